// Stand-in for Baidu's kirin update agent: the outcome of an update check.
package com.baidu.kirin.objects;

public enum KirinCheckState {
    ALREADY_UP_TO_DATE, NEWER_VERSION_FOUND
}
