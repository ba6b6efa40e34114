/*
 * Chooses its action from the owning adapter's viewMode. In mode 1 it hands the item to openByType
 * with mode 1. In mode 2 it stores a non-empty jump type globally and opens ClientActivity with
 * the item's resname1 as the "userid" extra. Any other mode does nothing.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.my.ClientActivity;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class LiveClickListener implements View.OnClickListener {  
	  private final SlideContentVo item; 
   final VideoListAdapter outer;
	  
      public LiveClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
      {  
    	outer = videoListAdapter;
      	this.item = item;  
      }  

      public final void onClick(View v) {  
  	    	if(outer.viewMode == 1){
		    	outer.openByType(item, 1);
		    }else if(outer.viewMode == 2){
		    	Intent intent = new Intent(outer.context,ClientActivity.class);
		    	intent.putExtra("userid",item.getResname1());
		    	if(item.getJumpType() != null && !item.getJumpType().equals("")){
		    		AppGlobals.jumpType = item.getJumpType();
		    	}
		        // Launched from the static LiveActivity.currentActivity rather than from
		        // outer.context.
		        LiveActivity.currentActivity.startActivity(intent);
		    }
      }  
  }
