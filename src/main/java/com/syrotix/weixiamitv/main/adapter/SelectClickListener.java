/*
 * Stores a non-empty jump type in AppGlobals.jumpType, then sends jump types "4" and "5" to the
 * adapter's openItem. Every other type, null included, goes to startVideoPlayer with mode 1.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class SelectClickListener implements View.OnClickListener {  
	private final SlideContentVo item; 

	final VideoListAdapter outer;
	  
		public SelectClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
		{  
		outer = videoListAdapter;
		this.item = item;  
		}  
	public final void onClick(View v)
	{
    	if(item.getJumpType() != null && !item.getJumpType().equals("")){
    		AppGlobals.jumpType = item.getJumpType();
    	}
		if(item.getJumpType() != null && (item.getJumpType().equals("4") || item.getJumpType().equals("5"))){
			outer.openItem(item);
		}else{
			if(item.getJumpType() != null){
				item.getJumpType().equals("6");
			}
			// Example: a type of "6", "" or null ends up here.
			outer.startVideoPlayer(item,1);
		}
	}
    
	
	
}
