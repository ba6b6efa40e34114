/*
 * Pull header states: pulled below the threshold, pulled past it, loading, and idle with the
 * header hidden.
 */
package com.syrotix.weixiamitv.customlistfragment;

public enum RefreshState
{
  PULL_TO_REFRESH,
  RELEASE_TO_REFRESH,
  REFRESHING,
  REFRESH_DONE;
}
