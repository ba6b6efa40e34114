/*
 * Holds a reference to an FZoneDetailsActivity; the constructor taking a byte ignores that byte.
 */
package com.syrotix.weixiamitv.main;

final class DetailsActivityHolder {
   final FZoneDetailsActivity activity;

   DetailsActivityHolder(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   DetailsActivityHolder(FZoneDetailsActivity activity, byte ignored) {
      this(activity);
   }
}
