/*
 * Declares an empty final class with no fields or methods.
 */
package com.syrotix.weixiamitv.util;

public final class Placeholder {
}
