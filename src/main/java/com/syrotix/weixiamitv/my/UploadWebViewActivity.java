/*
 * Screen holding a WebView whose data is loaded by UploadWebViewLoadThread, started from onCreate.
 * parseParams turns jsonText, a JSON array of name and value objects, into paramList. sendMessage
 * passes an upload URL to UploadWebViewHandler with what 1.
 */
package com.syrotix.weixiamitv.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.syrotix.weixiamitv.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadWebViewActivity extends BaseActivity {
	WebView webView;
	private Handler handler=new UploadWebViewHandler(this);
	public String jsonText="";
	public ArrayList<StringPair> paramList;
	public StringPair param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploagwebview);
		webView = (WebView) findViewById(R.id.WebView);
		new UploadWebViewLoadThread(this).start();
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		return super.onKeyDown(arg0, arg1);
	}

	/**
	 * Expects jsonText such as [{"name":"a","value":"1"}], which gives one StringPair (a, 1). If
	 * an item fails to parse, paramList keeps the pairs read before it. If the array itself fails,
	 * paramList is left as it was.
	 */
	public void parseParams() {
		try {
			// 先将String转为JSONArray对象
			JSONArray jsonArray = new JSONArray(jsonText);
			paramList = new ArrayList();
			// 循环解析数组对象
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
			    // A new pair is created for each item, and the param field ends up holding the
			    // last one added.
			    param=new StringPair();
				param.first = object.getString("name");
				param.second = object.getString("value");
				paramList.add(param);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
       /**
        * Handler.sendMessage may be called from any thread, and the message is handled on the
        * looper the handler was created on. The URL travels in obj, and what 1 identifies the
        * message.
        */
       public void sendMessage(String uploadUrl){
    	   Message msg=Message.obtain();
    	   msg.obj=uploadUrl;
    	   msg.what=1;
    	   handler.sendMessage(msg);
       }
}
