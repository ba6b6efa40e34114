/*
 * Works like SelectClickListener but for the detail view. After storing a non-empty jump type
 * globally, it sends types "4" and "5" to the adapter's openItemAlt. Every other type, null
 * included, goes to startVideoPlayer with mode 2.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class SelectDetailClickListener implements View.OnClickListener {  
	private final SlideContentVo item; 

	final VideoListAdapter outer;
	  
		public SelectDetailClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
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
			outer.openItemAlt(item);
		}else{
			if(item.getJumpType() != null){
				item.getJumpType().equals("6");
			}
			outer.startVideoPlayer(item,2);
		}
	}
    
	
	
}
