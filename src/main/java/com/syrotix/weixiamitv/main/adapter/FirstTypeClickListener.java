/*
 * Forwards its slide item to the owning VideoListAdapter's openByType with mode 1;
 * SecondTypeClickListener does the same with mode 2.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class FirstTypeClickListener implements View.OnClickListener {
	private final SlideContentVo item;

	final VideoListAdapter outer;
	  
      public FirstTypeClickListener(VideoListAdapter videoListAdapter, SlideContentVo item)  
      {  
      	outer = videoListAdapter;
      	this.item = item;  
      }  

      public final void onClick(View v) {  
    	  outer.openByType(item, 1);
      }  
  }
