/*
 * Background search request for SearchsActivity. It sends the keyword, the activity's page as
 * offset and pageSize as rows to CodeConstants.code1033, and stores a success reply's list in
 * activity.searchJson. Results go back through postMessage: 111 for a non-empty list, 102 for a
 * non-success result, and 101 otherwise. keyword must be set before start, which PullDownHandler,
 * PullUpHandler and SearchKeyListener2 each do.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：搜索请求
 */
final class SearchThread extends Thread {
    String keyword = "";
    final SearchsActivity activity;

    SearchThread(SearchsActivity searchsActivity) {
        activity = searchsActivity;
    }

    @Override
    public final void run() {
        Logger.error("begin request");
        ApiClient client = new ApiClient();
        JSONObject param = new JSONObject();

        try {
            param.put("hotkey", keyword);
            // page holds an item offset, not a page number. SearchHandler adds pageSize to it
            // after each filled reply, giving 0, 10, 20 with pageSize 10.
            param.put("offset", activity.page + "");
            param.put("rows", activity.pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = client.request(CodeConstants.code1033, param);
        if (result != null && !result.equals("")) {
            try {
                JSONObject jobj = new JSONObject(result);
                String jsonStr = jobj.getString("message");
                if (jsonStr != null && !jsonStr.equals("")) {
                    JSONObject jobj2 = new JSONObject(jsonStr);
                    String flag = jobj2.getString("result");

                    if (flag != null && !flag.equals("")
                            && flag.equals("success")) {
                        activity.searchJson = jobj2.getString("list");
                        if (activity.searchJson != null && !activity.searchJson.equals("")) {
                            activity.postMessage("", 111);
                        } else {
                            activity.postMessage("", 101);
                        }
                    } else {
                        // For 102, SearchHandler clears searchJson and chooses its toast by
                        // whether page is above zero.
                        activity.postMessage("", 102);
                    }
                } else {
                    activity.postMessage("", 101);
                }
            } catch (Exception e) {
                activity.postMessage("", 101);
                e.printStackTrace();
            }
        } else {
            activity.postMessage("", 101);
        }
    }
}
