/*
 * Mutable pair of two public strings, both null until assigned.
 */
package com.syrotix.weixiamitv.my;

public final class StringPair {

    public String first;
    public String second;
}
