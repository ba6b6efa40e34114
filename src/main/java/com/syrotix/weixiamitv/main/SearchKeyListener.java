/*
 * Starts a search when Enter is pressed in SearchActivity's input. It hides the keyboard, resets
 * the offset and the result list, and starts a SearchRequestThread when the keyword is not blank;
 * a blank keyword gets a toast instead.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchKeyListener implements View.OnKeyListener
{

	final SearchActivity activity;

	SearchKeyListener(SearchActivity searchActivity)
	{
		activity = searchActivity;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_ENTER)
		{
			if (!activity.searchStarted)
			{
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive())
				{
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					activity.keyword = activity.searchInput.getText().toString();
					if (activity.keyword.length() > 0 && !"".equals(activity.keyword.trim()))
					{
						activity.offset = 0;
						activity.results.clear();
						activity.resultAdapter.notifyDataSetChanged();
						// 请求匹配的结果
						SearchRequestThread resultsThread2 = new SearchRequestThread(activity);
						resultsThread2.keyword = activity.keyword;
						resultsThread2.start();
					}
					else
					{
						activity.showToast("搜索内容不能为空！");
					}
				}
			}
			// The flag flips on every Enter event. Because one key press delivers both a down and
			// an up event, only one event of each pair runs the search.
			activity.searchStarted = !activity.searchStarted;
			return true;
		}
		return false;
	}
}
