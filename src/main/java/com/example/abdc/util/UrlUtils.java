/*
 * Splits url query text into a map, using only the text after the first ? and before any #.
 */
package com.example.abdc.util;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * Splits the query of a url into its parameters. The values stay encoded; callers decode
     * them.
     */
    public static Map<String, String> getQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Empty pairs, as from &&, are skipped, and a later duplicate key replaces the earlier
        // one. For a?x=1&y&x=2#t the map holds x=2 and y with an empty value.
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                // The pair is split at the first =, so for k=a=b the value is a=b.
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
