/*
 * Shows one topic-collection entry passed in by intent extras: the cover image, the uploader's
 * name, the detail text and the entry name in both title areas, then records a statistics event
 * labelled with that name. Both back controls close the screen.
 */
package com.syrotix.weixiamitv.main;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.util.ImageLoaderHelper;
import com.syrotix.weixiamitv.view.TitleView;

public class ZTZJDetailsActivity extends BasesActivity implements
		OnClickListener {

	private TitleView titleView;
	private ImageView coverView;
	private TextView authorText;
	private TextView titleText;
	private ImageLoaderHelper imageLoader;
	private ImageView backView;
	private TextView nameText;
	private String title;
	private String previewUrl;
	private String authorName;
	private String resDetail;
	private String classCode;
	private String resName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ztzj_details);
		titleView = (TitleView) findViewById(R.id.ztzj_details_title_view);
		titleView.leftButton.setOnClickListener(this);
		coverView = (ImageView) findViewById(R.id.ztzj_details_cover_imageview);
		authorText = (TextView) findViewById(R.id.ztzj_details_authorname_textview);
		titleText = (TextView) findViewById(R.id.ztzj_details_resdetail_textview);
		backView = (ImageView) findViewById(R.id.ztzj_details_title_back_imageview);
		nameText = (TextView) findViewById(R.id.ztzj_details_title_resname_textview);

		// Created before the extras are read, since the cover image is loaded through it below.
		imageLoader = new ImageLoaderHelper(this);
		backView.setOnClickListener(this);

		classCode = getIntent().getStringExtra("classcode");
		title = getIntent().getStringExtra("title");
		previewUrl = getIntent().getStringExtra("preimgurl");
		authorName = getIntent().getStringExtra("authorname");
		resDetail = getIntent().getStringExtra("resdetail");
		resName = getIntent().getStringExtra("resname");

		// A missing extra becomes "", so setText and the uploader prefix show nothing instead of
		// "null", and the event label below is never null.
		if (title == null)
			title = "";
		if (authorName == null)
			authorName = "";
		if (classCode == null)
			classCode = "";
		if (resDetail == null)
			resDetail = "";
		if (previewUrl == null)
			previewUrl = "";
		if (resName == null)
			resName = "";
		else
			imageLoader.display(previewUrl, coverView); // 预览图

		nameText.setText(resName);
		titleView.titleText.setText(resName);
		// The prefix "上传者:" means "uploader:".
		authorText.setText("上传者:" + authorName); // 主题征集作者名字
		titleText.setText(resDetail);

		// Records one Baidu StatService event occurrence, using the entry name as its label.
		StatService.onEvent(this, "20160809095803", resName, 1);
	}

	@Override
	public void onClick(View v) {
		// The header's left button and the back image both close the screen.
		switch (v.getId()) {
		case R.id.header_leftButton:
			finish();
			break;
		case R.id.ztzj_details_title_back_imageview:
			finish();
			break;
		}
	}
}
