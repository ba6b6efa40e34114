/*
 * Caches a search-result row's child views so ItemAdapter.getView can rebind a recycled row
 * without repeated findViewById lookups; an instance is stored as each row view's tag.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {  
	    	LinearLayout container; 
	        ImageView image;  
	        TextView title;  
	        TextView subtitle;  
	        Button button;  
	        
	        ViewHolder(ItemAdapter adapter) {
	        	this.adapter = adapter;
	        }
	        

		    final ItemAdapter adapter; 
	   }
