/*
 * Declares an empty final class with a public no-argument constructor and no state.
 */
package com.example.shop;

public final class Holder {
    public Holder() {
    }
}
