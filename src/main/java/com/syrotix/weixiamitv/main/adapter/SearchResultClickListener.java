/*
 * Opens the screen for a clicked search-result row, choosing the target first by the item's type
 * label and then by its resource name. Every launch goes through the static SearchsActivity
 * instance and carries the resource id and class code, plus author or live-device extras depending
 * on the target. Type checks come first, so a name check is reached only when the type is
 * non-empty and matches none of the listed labels. The final else covers everything left over and
 * opens ClientActivity.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.live.PlayLiveActivity;
import com.syrotix.weixiamitv.live.ZZTVDetailActivity;
import com.syrotix.weixiamitv.main.PlayVideoNewActivity;
import com.syrotix.weixiamitv.main.SearchsActivity;
import com.syrotix.weixiamitv.main.YCSPAllVideoActivity;
import com.syrotix.weixiamitv.main.YCSPVideoActivity;
import com.syrotix.weixiamitv.my.ClientActivity;
import com.syrotix.weixiamitv.view.item.ResourceItem;

/**
 * The adapter is kept only for its context, which becomes the package context of each Intent.
 */
final class SearchResultClickListener implements View.OnClickListener {  public SearchResultClickListener(ItemAdapter adapter, ResourceItem item) {
        super();
        this.outer = adapter;
		this.item = item;
	}
	final ItemAdapter outer;
	private final ResourceItem item;
  	
      public final void onClick(View v)
      {
        // A null or empty type is treated like the two labels in the fourth branch:
        // PlayVideoNewActivity is opened with class code, author name and resource id.
        if(item.getType()==null||item.getType().equals("")){
        	Intent intent = new Intent(outer.context,PlayVideoNewActivity.class);
    		intent.putExtra("classcode",item.getClassCode());
    		intent.putExtra("authorname",item.getAuthorName());
    		intent.putExtra("resid",item.getResId());
    		SearchsActivity.instance.startActivity(intent);
        }else if(item.getType().equals("原创视频")){
        	Intent intent = new Intent(outer.context,YCSPVideoActivity.class);
        	intent.putExtra("resid",item.getResId());
			intent.putExtra("authorid",item.getAuthorId());
			intent.putExtra("authorname",item.getAuthorName());
			intent.putExtra("classcode",item.getClassCode());
			intent.putExtra("resname",item.getResName());
			SearchsActivity.instance.startActivity(intent);
        }else if(item.getType().equals("漳视精品")||item.getType().equals("漳籍导演")){
        	Intent intent = new Intent(outer.context,YCSPAllVideoActivity.class);
        	intent.putExtra("resid",item.getResId());
			intent.putExtra("authorid",item.getAuthorId());
			intent.putExtra("authorname",item.getAuthorName());
			intent.putExtra("classcode",item.getClassCode());
			intent.putExtra("resname",item.getResName());
			SearchsActivity.instance.startActivity(intent);
        }else if(item.getType().equals("主题征集")||item.getType().equals("随手拍")){
        	Intent intent = new Intent(outer.context,PlayVideoNewActivity.class);
    		intent.putExtra("classcode",item.getClassCode());
    		intent.putExtra("authorname",item.getAuthorName());
    		intent.putExtra("resid",item.getResId());
    		SearchsActivity.instance.startActivity(intent);
        }else if(item.getResName().equals("ZZTV-1")||item.getResName().equals("漳州城市-1")||item.getResName().equals("漳州城市-2")){
    		Intent ocintent = new Intent(outer.context,ZZTVDetailActivity.class);
    		ocintent.putExtra("resid",item.getResId());
    		ocintent.putExtra("classcode",item.getClassCode());
    		ocintent.putExtra("livedevid",item.getLiveDevId());
    		// Each of the three names maps to a "type" extra in listed order; for example,
    		// "ZZTV-1" gives "1" and the last name gives "3".
    		if(item.getResName().equals("ZZTV-1")){
    			ocintent.putExtra("type","1");
    		}else if(item.getResName().equals("漳州城市-1")){
    			ocintent.putExtra("type","2");
    		}else if(item.getResName().equals("漳州城市-2")){
    			ocintent.putExtra("type","3");
    		}
    		SearchsActivity.instance.startActivity(ocintent);
        }else if(item.getResName().equals("活动现场")||item.getResName().equals("主题直播")){
        	Intent intent = new Intent(outer.context,PlayLiveActivity.class);
    		intent.putExtra("resid",item.getResId());
    		intent.putExtra("classcode",item.getClassCode());
    		intent.putExtra("livedevid",item.getLiveDevId());
    		// The istrue extra is always "0" for both names in this branch.
    		intent.putExtra("istrue","0");
    		SearchsActivity.instance.startActivity(intent);
        }else{
	        Intent intent =  new Intent(outer.context,ClientActivity.class);
			intent.putExtra("resid",item.getResId());
			intent.putExtra("classcode",item.getClassCode());
			intent.putExtra("livedevid",item.getLiveDevId());
			SearchsActivity.instance.startActivity(intent);
        }
      }

}
