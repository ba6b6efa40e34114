// Stand-in for Baidu Mobile Statistics: when collected logs are sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    SET_TIME_INTERVAL
}
