// Replacement of the library OkGo (com.lzy.okgo) for this app: the cache modes the app names; no cache is kept.
package com.lzy.okgo.cache;

/**
 * In this stub, neither mode changes how a request is sent, and FIRST_CACHE_THEN_REQUEST never
 * returns a stored answer.
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
