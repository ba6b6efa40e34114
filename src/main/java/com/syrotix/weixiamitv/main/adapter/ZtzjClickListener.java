/*
 * Stores a non-empty jump type in AppGlobals.jumpType, then opens a list screen for the item's
 * class id. Type "4" opens ZTZJMoreActivity, while "5" and "6" both open SSPMoreActivity with its
 * "type" extra set to "2" and "1" respectively. Every launch goes through the static
 * ZZFZONEActivity instance, and any other jump type opens nothing.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.SSPMoreActivity;
import com.syrotix.weixiamitv.main.ZTZJMoreActivity;
import com.syrotix.weixiamitv.main.ZZFZONEActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class ZtzjClickListener implements View.OnClickListener {  
	private final SlideContentVo item; 

	final VideoListAdapter outer;
	  
		public ZtzjClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
		{  
		outer = videoListAdapter;
		this.item = item;  
		}  
	public final void onClick(View v)
	{
    	// This runs even when no branch below matches, so an unmatched type such as "7" still
    	// replaces the stored value.
    	if(item.getJumpType() != null && !item.getJumpType().equals("")){
    		AppGlobals.jumpType = item.getJumpType();
    	}
		if(item.getJumpType() != null && item.getJumpType().equals("4")){
			Intent intent = new Intent(outer.context,ZTZJMoreActivity.class);
			intent.putExtra("classcode",item.getClassid());
			ZZFZONEActivity.instance.startActivity(intent);
		}else if(item.getJumpType() != null && item.getJumpType().equals("5")){
			Intent intent = new Intent(outer.context,SSPMoreActivity.class);
			intent.putExtra("classcode",item.getClassid());
			// The mapping is inverted: jump type "5" sends "2" here, and jump type "6" below sends
			// "1".
			intent.putExtra("type", "2");
			ZZFZONEActivity.instance.startActivity(intent);
		}else if(item.getJumpType() != null && item.getJumpType().equals("6")){
			Intent intent = new Intent(outer.context,SSPMoreActivity.class);
			intent.putExtra("classcode",item.getClassid());
			intent.putExtra("type", "1");
			ZZFZONEActivity.instance.startActivity(intent);
		}
	}
    
	
	
}
