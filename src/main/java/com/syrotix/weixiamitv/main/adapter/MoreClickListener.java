/*
 * Opens MoreGridActivity for the item's class, passing its class id and name as the "classcode"
 * and "classname" extras, and launches it from the static SlideMenuNewactivity instance.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.MoreGridActivity;
import com.syrotix.weixiamitv.main.SlideMenuNewactivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class MoreClickListener implements View.OnClickListener {  
	  private final SlideContentVo item; 

 final VideoListAdapter outer;
	  
      public MoreClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
      {  
    	  outer = videoListAdapter;
      	this.item = item;  
      }  

    public final void onClick(View v)
    {//name,classcode
  	Intent intent = new Intent(outer.context,MoreGridActivity.class);
  	intent.putExtra("classcode",item.getClassid());
  	intent.putExtra("classname",item.getClassname());
  	// Only a non-empty jump type overwrites AppGlobals.jumpType; otherwise the value from the
  	// previous click carries over.
  	if(item.getJumpType() != null && !item.getJumpType().equals("")){
  		AppGlobals.jumpType = item.getJumpType();
  	}
  	SlideMenuNewactivity.instance.startActivity(intent);
  
    }        

  }
