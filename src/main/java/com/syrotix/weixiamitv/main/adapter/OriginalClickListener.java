/*
 * Handles a click on an original-video slide item by first storing its non-empty jump type in
 * AppGlobals.jumpType. It then picks the screen by that type: "1" opens YCSPVideoActivity and "2"
 * opens YCSPAllVideoActivity. Both receive the same five extras (resid, authorid, authorname,
 * classcode, resname) and are launched from the static OriginalActivity instance. Any other type,
 * null included, opens nothing.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.OriginalActivity;
import com.syrotix.weixiamitv.main.YCSPAllVideoActivity;
import com.syrotix.weixiamitv.main.YCSPVideoActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class OriginalClickListener implements View.OnClickListener {  
	private final SlideContentVo item; 

	final VideoListAdapter outer;
	  
		public OriginalClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
		{  
		  outer = videoListAdapter;
		  this.item = item;  
		}  
	
	public final void onClick(View v)
	{
		
    	// The global is set before branching, so it already holds this item's type by the time
    	// either activity starts.
    	if(item.getJumpType() != null && !item.getJumpType().equals("")){
    		AppGlobals.jumpType = item.getJumpType();
    	}
		// Example: jump type "2" skips this branch and opens YCSPAllVideoActivity below, while "3"
		// matches neither branch and only updates the global.
		if(item.getJumpType() != null && item.getJumpType().equals("1")){
        	Intent intent = new Intent(outer.context,YCSPVideoActivity.class);
        	intent.putExtra("resid",item.getResid1());
    		intent.putExtra("authorid",item.getAuthorid());
    		intent.putExtra("authorname",item.getAuthorname());
    		intent.putExtra("classcode",item.getClassid());
    		intent.putExtra("resname",item.getResname1());
    		OriginalActivity.instance.startActivity(intent);
		}else if(item.getJumpType() != null && item.getJumpType().equals("2")){
        	Intent intent = new Intent(outer.context,YCSPAllVideoActivity.class);
        	intent.putExtra("resid",item.getResid1());
    		intent.putExtra("authorid",item.getAuthorid());
    		intent.putExtra("authorname",item.getAuthorname());
    		intent.putExtra("classcode",item.getClassid());
    		intent.putExtra("resname",item.getResname1());
    		OriginalActivity.instance.startActivity(intent);
		}
			
	}
    
	
	
}
