/*
 * Declares no methods; CustomListView keeps a field of this type.
 */
package com.syrotix.weixiamitv.customlistfragment;

public abstract interface SwipeListener
{
}
