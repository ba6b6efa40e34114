// Stand-in for Baidu's kirin update agent: the user's answers to an update prompt.
package com.baidu.kirin;

public final class KirinConfig {
    public static final int CONFIRM_UPDATE = 1;
    public static final int LATER_UPDATE = 2;
}
