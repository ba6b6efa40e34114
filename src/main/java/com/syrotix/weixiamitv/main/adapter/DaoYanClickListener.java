/*
 * Handles a click on a slide item by storing its non-empty jump type in AppGlobals.jumpType. Only
 * when that type is "3" does it open ZZDaoYanActivity, passing the item's resource, author,
 * preview image and class fields as extras.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.OriginalActivity;
import com.syrotix.weixiamitv.main.ZZDaoYanActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class DaoYanClickListener implements View.OnClickListener {  
	private final SlideContentVo item; 

	final VideoListAdapter outer;
	  
		public DaoYanClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
		{  
		  outer = videoListAdapter;
		  this.item = item;  
		}  
	public final void onClick(View v)
	{
    	// A null or empty jump type leaves the value from an earlier click in place.
    	if(item.getJumpType() != null && !item.getJumpType().equals("")){
    		AppGlobals.jumpType = item.getJumpType();
    	}
		if(item.getJumpType() != null && item.getJumpType().equals("3")){
			Intent intent = new Intent(outer.context,ZZDaoYanActivity.class);
			intent.putExtra("resid",item.getResid1());
			intent.putExtra("resdetail",item.getResdetail1());
			intent.putExtra("resname",item.getResname1());
			intent.putExtra("authorid",item.getAuthorid());
			intent.putExtra("authorname",item.getAuthorname());
			intent.putExtra("preimgurl",item.getPreimg1());
			intent.putExtra("classcode",item.getClassid());
		 	// The launch goes through the static OriginalActivity instance; outer.context only
		 	// supplies the Intent's package context.
		 	OriginalActivity.instance.startActivity(intent);
		}
			
	}
    
	
	
}
