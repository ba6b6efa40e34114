/*
 * Keeps link navigation inside the WebView, because returning false lets the WebView load the URL
 * itself. It also updates the activity's refresh time each time a page finishes loading.
 */
package com.syrotix.weixiamitv.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailsWebViewClient extends WebViewClient {
   final FZoneDetailsActivity activity;
   
   DetailsWebViewClient(FZoneDetailsActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      return false;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      activity.updateRefreshTime();
   }
}
