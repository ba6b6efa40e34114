/*
 * Package-private interface with no methods.
 */
package com.syrotix.weixiamitv.vedio;

interface VideoEventListener {

}
