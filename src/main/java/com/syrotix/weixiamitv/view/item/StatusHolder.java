/*
 * Two boolean queries an implementing item answers: isReady and isActive.
 */
package com.syrotix.weixiamitv.view.item;

public interface StatusHolder {
    boolean isReady();

    boolean isActive();

}
