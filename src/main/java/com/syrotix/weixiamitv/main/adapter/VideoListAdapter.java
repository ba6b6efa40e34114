/*
 * Feeds a ListView of mixed content rows: each SlideContentVo in items carries a type from 1 to 16
 * that picks a row layout, and getItemViewType, the inflate switch in getView and its bind switch
 * all key on that same value. The constructor configures the shared Universal Image Loader
 * instance, which every bind uses to fill thumbnails, with a default drawable while loading, for
 * an empty URL and on failure. Binding attaches click listeners built from this adapter and the
 * row's item. The public launch methods (openItem, openItemAlt, startVideoPlayer, openByType) read
 * the item's first or second entry and start a detail or player activity through a static activity
 * instance. Each launcher first overwrites the shared AppGlobals.jumpType with the item's jump
 * type when that is non-empty, then routes.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.live.PlayLiveActivity;
import com.syrotix.weixiamitv.live.ZZTVDetailActivity;
import com.syrotix.weixiamitv.main.PlayVideoNewActivity;
import com.syrotix.weixiamitv.main.SSPDitailsActivity;
import com.syrotix.weixiamitv.main.SlideMenuNewactivity;
import com.syrotix.weixiamitv.main.YCSPAllVideoActivity;
import com.syrotix.weixiamitv.main.YCSPVideoActivity;
import com.syrotix.weixiamitv.main.ZTZJDetailsActivity;
import com.syrotix.weixiamitv.main.ZZFZONEActivity;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.ADCarouselView;
import com.syrotix.weixiamitv.view.HorizontalListView;
import com.syrotix.weixiamitv.view.item.ChildItem;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Row data is read through itemAt, so items must hold SlideContentVo objects. Many row types show
 * two entries side by side, read through getters ending in 1 and 2, and the launch methods take a
 * flag or an Alt variant to choose between them.
 */
public final class VideoListAdapter extends BaseAdapter {

	int viewMode;
	/**
	 * Used to inflate rows, to build the image loader configuration and as the package context of
	 * every launch intent; the launches themselves go through static activity instances, not
	 * through this context.
	 */
	Context context;
	/**
	 * Relative directory name handed to StorageUtils.getOwnCacheDirectory in the constructor;
	 * being public static, it has to be changed before the first adapter is built to move the disk
	 * cache.
	 */
	public static String cacheDir = "imageloader/Cache";
	/**
	 * Raw list read by position and cast to SlideContentVo in itemAt; it may be null, which
	 * getCount reports as zero rows.
	 */
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private long lastClickTime = 0;
	/**
	 * Handed to each StringButtonAdapter created when a type 7 row is bound, so setListener must
	 * run before that bind for the new button strip to receive it.
	 */
	private SelectListener listener;
	/**
	 * Replaced on every type 7 bind, so it refers to the strip of the most recently bound type 7
	 * row.
	 */
	private StringButtonAdapter spanAdapter;
	@SuppressWarnings("rawtypes")
	private ArrayList itemNames = new ArrayList();
	private boolean enabled = true;
	/**
	 * sortOrder is passed to setSelected on each new type 7 strip and starts at 0.
	 */
	private int sortOrder = 0, offset = 0;

	/**
	 * Takes effect at the next type 7 bind, because the strip reads sortOrder only when getView
	 * creates its adapter; nothing here refreshes the list.
	 */
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Like setSortOrder, this reaches a strip only when a type 7 row is next bound.
	 */
	public final void setListener(SelectListener listener) {
		this.listener = listener;
	}

	/**
	 * The list is stored as given, and notifyDataSetChanged makes the ListView call getCount and
	 * getView again; a null list shows no rows.
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}


	@SuppressWarnings("rawtypes")
	public VideoListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		viewMode = 1;

		// Qualified with the class name because the local being declared has the same name; inside
		// its own initializer a plain cacheDir would mean this not yet assigned File.
		File cacheDir = StorageUtils
				.getOwnCacheDirectory(context, VideoListAdapter.cacheDir);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();
		// LIFO order loads the most recently requested image first, so rows just scrolled into
		// view are served before requests queued for rows already gone;
		// denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in the memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(12 * 1024))
				.memoryCacheSize(12 * 1024).diskCacheSize(32 * 1024)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// ImageLoader.getInstance() is a process-wide singleton, so this configuration serves the
		// whole app; Universal Image Loader ignores a second init while a configuration is active,
		// so a later adapter leaves the first one's settings in place.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		// RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, halving thumbnail
		// memory at the cost of transparency, and EXACTLY decodes each image scaled down to the
		// target view size. A null or empty URL shows the default drawable, as do loading and
		// failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_video_default)
				.showImageForEmptyUri(R.drawable.icon_video_default).showImageOnFail(R.drawable.icon_video_default)
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	@Override
	public final int getCount() {
		return items == null?0:items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the SlideContentVo itself; an index outside 0 to getCount()-1 throws from the
		// list.
		return itemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id names a slot, not an item, and changes meaning
		// after setItems.
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// ListView requires every getItemViewType result to lie in 0..getViewTypeCount()-1, here
		// 0..16. Types 1 to 16 fit, and 0 stands for every other type. A type 17 needs this raised,
		// since the recycler keeps one scrap list per type and cannot index one out of range.
		return 17;
	}

	private SlideContentVo itemAt(int position) {
		// A list element of another class fails here with ClassCastException; inside getView that
		// is caught, but getItemViewType and getItem let it propagate.
		return (SlideContentVo) items.get(position);
	}

	@Override
	public final int getItemViewType(int position) {
		// Types 1 to 16 also choose the layout in getView; any other type is reported as 0, and all
		// of those rows get the placeholder. ListView only hands back a convertView of
		// the same type, which is what lets the bind switch cast the tag and use the fields that
		// type's inflate case filled.
		int type = itemAt(position).getType();
		return type >= 1 && type <= 16 ? type : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// v starts as the recycled view, if any, and is replaced by a fresh inflation only when
		// there is none; ListView only hands in a view whose type matches this position.
		View v = convertView;
		// Any exception from here on, such as a failed cast or a call on a null getter result, is
		// printed and v is returned as it stands.
		try {
			final SlideContentVo item = itemAt(position);
			// Inflate and tag the row layout when no recycled view is available
			if (convertView == null) {
				switch (item.getType()) {
				case 1: {
					// Inflating with a null parent leaves attaching the row to ListView; without a
					// parent the layout root's own layout params are not applied.
					v = LayoutInflater.from(context).inflate(
							R.layout.layout_guide, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.carousel = (ADCarouselView) v
							.findViewById(R.id.guide_carousel);
					v.setTag(holder);
					break;
				}
				// Types 2, 3, 4, 8, 11 and 12 all inflate slide_item_template_10 but look up
				// different subsets of its views. Each bind case touches only the holder fields
				// its own inflate case filled, so a field added to a bind must also be looked up
				// in the matching case here.
				case 2: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_10, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.firstLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_first_layout);

					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.classNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.secondNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name_second);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.secondSummaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.secondImage = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage_second);
					holder.moreText = (TextView) v
							.findViewById(R.id.slide_item_template_10_more);
					v.setTag(holder);
					break;
				}
				// Same lookups as type 2 except moreText, which the type 3 bind never uses.
				case 3: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_10, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.firstLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_first_layout);

					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.classNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.secondNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name_second);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.secondSummaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.secondImage = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage_second);
					v.setTag(holder);
					break;
				}
				// Identical to type 3; the type 4 bind differs only in what it hides and which
				// texts it fills.
				case 4: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_10, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.firstLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_first_layout);

					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.classNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.secondNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name_second);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.secondSummaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.secondImage = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage_second);
					v.setTag(holder);
					break;
				}
				// Type 5 fills mainLayout, mainText, subText, countText and thumbImage, which no
				// other case sets, so only the type 5 bind may read them.
				case 5: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_13, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.mainLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_13_mainlayout);
					holder.mainText = (TextView) v
							.findViewById(R.id.slide_item_template_13_maintext);
					holder.subText = (TextView) v
							.findViewById(R.id.slide_item_template_10_right_leng);
					holder.countText = (TextView) v
							.findViewById(R.id.slide_item_template_13_sum);
					holder.thumbImage = (ImageView) v
							.findViewById(R.id.slide_item_template_13_iv);
					v.setTag(holder);
					break;
				}
				// Type 6 and type 9 share slide_item_template_7, but type 9 also looks up
				// titleText and infoLayout, which the type 6 bind does not touch.
				case 6: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_7, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.tagButton = (Button) v.findViewById(R.id.slide_item_template_1_tag);
					v.setTag(holder);
					break;
				}
				// The header is hidden once at inflation; because only type 7 rows are recycled
				// into this case, the bind never needs to hide it again.
				case 7: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_6, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.horizontalList = (HorizontalListView) v
							.findViewById(R.id.slide_item_template_6_hlv);
					holder.headerView = v.findViewById(R.id.slide_item_template_6_tv);
					holder.headerView.setVisibility(View.GONE);
					v.setTag(holder);
					break;
				}
				// Adds the tag layout and both tag buttons to the type 2 lookups, without
				// moreText.
				case 8: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_10, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.firstLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_first_layout);

					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.classNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.secondNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name_second);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.secondSummaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.secondImage = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage_second);
					holder.tagLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_tag_top);
					holder.tagButton = (Button) v.findViewById(R.id.slide_item_template_10_tag);
					holder.secondTagButton = (Button) v
							.findViewById(R.id.slide_item_template_10_tag_second);
					v.setTag(holder);
					break;
				}
				case 9: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_7, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.titleText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.tagButton = (Button) v
							.findViewById(R.id.slide_item_template_1_tag);
					v.setTag(holder);
					break;
				}
				// titleText and summaryText are bound to the classname and more ids of
				// template_11, so resname1 and resdetail1 from the bind appear in those views.
				case 10: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_11, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.titleText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_more);
					holder.image = (ImageView) v.findViewById(R.id.slide_item_template_10_bigimage);
					v.setTag(holder);
					break;
				}
				// The fullest lookup: the type 2 views plus both length texts, both tag buttons,
				// both button layouts and the tag layout, all of which the type 11 bind uses.
				case 11: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_10, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.firstLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_first_layout);

					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.classNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.secondNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name_second);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.secondSummaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.secondImage = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage_second);
					holder.moreText = (TextView) v
							.findViewById(R.id.slide_item_template_10_more);
					// leftLengthText is wired to the right_leng id and rightLengthText to
					// middle_leng; the binds go by the field names.
					holder.leftLengthText = (TextView) v
							.findViewById(R.id.slide_item_template_10_right_leng);
					holder.rightLengthText = (TextView) v
							.findViewById(R.id.slide_item_template_10_middle_leng);
					holder.tagButton = (Button)v.findViewById(R.id.slide_item_template_10_tag);
					holder.secondTagButton = (Button)v.findViewById(R.id.slide_item_template_10_tag_second);
					holder.firstButtonLayout = (LinearLayout)v.findViewById(R.id.slide_item_template_10_buttonlayout_first);
					holder.secondButtonLayout = (LinearLayout)v.findViewById(R.id.slide_item_template_10_buttonlayout_second);
					holder.tagLayout = (RelativeLayout)v.findViewById(R.id.slide_item_template_10_tag_top);
					v.setTag(holder);
					break;
				}
				// Same as type 11 except moreText, which the type 12 bind leaves alone.
				case 12: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_10, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.firstLayout = (RelativeLayout) v
							.findViewById(R.id.slide_item_template_10_first_layout);

					holder.infoLayout = (LinearLayout) v
							.findViewById(R.id.slide_item_template_10_linearlayout);
					holder.classNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_classname);
					holder.nameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name);
					holder.secondNameText = (TextView) v
							.findViewById(R.id.slide_item_template_10_name_second);
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.secondSummaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary_second);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					holder.secondImage = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage_second);
					holder.leftLengthText = (TextView) v
							.findViewById(R.id.slide_item_template_10_right_leng);
					holder.rightLengthText = (TextView) v
							.findViewById(R.id.slide_item_template_10_middle_leng);
					holder.tagButton = (Button)v.findViewById(R.id.slide_item_template_10_tag);
					holder.secondTagButton = (Button)v.findViewById(R.id.slide_item_template_10_tag_second);
					holder.firstButtonLayout = (LinearLayout)v.findViewById(R.id.slide_item_template_10_buttonlayout_first);
					holder.secondButtonLayout = (LinearLayout)v.findViewById(R.id.slide_item_template_10_buttonlayout_second);
					holder.tagLayout = (RelativeLayout)v.findViewById(R.id.slide_item_template_10_tag_top);
					v.setTag(holder);
					break;
				}
				// Only a summary line and one image are needed for type 13.
				case 13: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_17, null);
					ItemViewHolder holder = new ItemViewHolder();
					holder.summaryText = (TextView) v
							.findViewById(R.id.slide_item_template_10_summary);
					holder.image = (ImageView) v
							.findViewById(R.id.slide_item_template_10_bigimage);
					v.setTag(holder);
					break;
				}
				// Types 14, 15 and 16 inflate the same slide_item_template_8 with identical
				// lookups; the bind differs only in the click listener attached.
				case 14: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_8, null);
					ItemViewHolder holder = new ItemViewHolder();
						holder.titleText =  (TextView) v.findViewById(R.id.slide_item_template_10_summary_second);

						holder.image =  (ImageView) v.findViewById(R.id.slide_item_template_10_bigimage);
					v.setTag(holder);
					break;
				}
				case 15: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_8, null);
					ItemViewHolder holder = new ItemViewHolder();
						holder.titleText =  (TextView) v.findViewById(R.id.slide_item_template_10_summary_second);

						holder.image =  (ImageView) v.findViewById(R.id.slide_item_template_10_bigimage);
					v.setTag(holder);
					break;
				}
				case 16: {
					v = LayoutInflater.from(context).inflate(
							R.layout.slide_item_template_8, null);
					ItemViewHolder holder = new ItemViewHolder();

						holder.titleText =  (TextView) v.findViewById(R.id.slide_item_template_10_summary_second);

						holder.image =  (ImageView) v.findViewById(R.id.slide_item_template_10_bigimage);
					v.setTag(holder);
					break;
				}

				// Types outside 1 to 16 get a placeholder row with an empty holder; the bind
				// switch has no case for them, so nothing more is done.
				default: {
					v = LayoutInflater.from(context).inflate(
							R.layout.item_not_supported, null);
					ItemViewHolder holder = new ItemViewHolder();
					v.setTag(holder);
					break;
				}

				}
			}else{
				v.getTag();
			}

			// Bind the item's data to the row
			switch (item.getType()) {
			case 1:
			{
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// The carousel gets the item's ad list and jump type and is started on each bind,
				// including when a recycled carousel row is bound again.
				holder.carousel.setData(item.getAdList());
				holder.carousel.setJumpType(item.getJumpType());
				holder.carousel.start();
				break;
			}
			case 2: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();

				// Each listener is a new object holding this adapter and the current item, so a
				// click on a recycled row acts on the item bound last, not on the one the view
				// first showed.
				holder.moreText.setOnClickListener(new MoreClickListener(this,item));
				holder.image.setOnClickListener(new PlayVideoClickListener(this,item));
				holder.secondImage.setOnClickListener(new PlayVideoMClickListener(this,item));
				holder.classNameText.setText(item.getClassname());
				holder.nameText.setText(item.getResname1());
				holder.secondNameText.setText(item.getResname2());
				holder.summaryText.setText(item.getSummary1());
				holder.secondSummaryText.setText(item.getSummary2());

				// displayImage is asynchronous: the placeholder shows at once and the bitmap
				// replaces it when decoded; the loader ties the request to the ImageView, so
				// binding a recycled view to another URL supersedes its earlier load.
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				// CENTER_CROP fills the view and crops the overflow, for the placeholder and for
				// the loaded bitmap alike.
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageLoader.displayImage(item.getPreimg2(), holder.secondImage,
						displayOptions);
				holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				break;
			}
			case 3: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// Type 3 hides the heading strip that type 2 shows with the class name and more
				// link; since only type 3 views come back to this case, the GONE state never
				// reaches a type 2 row.
				holder.firstLayout.setVisibility(View.GONE);
				holder.nameText.setText(item.getResname1());
				holder.secondNameText.setText(item.getResname2());
				holder.summaryText.setText(item.getSummary1());
				holder.secondSummaryText.setText(item.getSummary2());
				holder.image.setOnClickListener(new PlayVideoMoreClickListener(this,item));
				holder.secondImage.setOnClickListener(new PlayVideoAltClickListener(this,item));

				imageLoader.displayImage(item.getPreimg1() , holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageLoader.displayImage(item.getPreimg2(), holder.secondImage,
						displayOptions);
				holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				break;
			}
			case 4: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();

				// Both the heading strip and the info block are hidden, and resname1 and resname2
				// go into the summary views rather than the name views.
				holder.firstLayout.setVisibility(View.GONE);
				holder.infoLayout.setVisibility(View.GONE);
				holder.summaryText.setText(item.getResname1());
				holder.secondSummaryText.setText(item.getResname2());
				holder.image.setOnClickListener(new PlayVideoOrClientClickListener(this,item));
				holder.secondImage.setOnClickListener(new PlayVideoOrClientAltClickListener(this,item));

				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageLoader.displayImage(item.getPreimg2(), holder.secondImage,
						displayOptions);
				holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 5: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// Both the thumbnail and the whole row layout are clickable, each with its own
				// listener built from this item.
				holder.mainText.setText(item.getName21());
				holder.subText.setText(item.getName22());
				holder.countText.setText(item.getNum23());
				holder.thumbImage.setOnClickListener(new FZoneDetailsClickListener(this,item));
				holder.mainLayout.setOnClickListener(new FZoneDetailsAltClickListener(this,item));
				imageLoader.displayImage(item.getPreimg21(), holder.thumbImage,
						displayOptions);
				holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 6: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// title1 goes in the name view, summary1 in the summary view, and the class name
				// on the tag button.
				holder.summaryText.setText(item.getSummary1());
				holder.nameText.setText(item.getTitle1());

				holder.tagButton.setText(item.getClassname());
				holder.image.setOnClickListener(new LiveClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 7: {
				final ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// The order matters here. A fresh list is made before the new adapter is built and
				// filled after, and notifyDataSetChanged comes last so the filled names
				// appear. getJujitypeList() must hold ChildItem elements or the cast fails.
				itemNames = new ArrayList();
				spanAdapter = new StringButtonAdapter(context, itemNames);
				spanAdapter.setListener(listener);
				spanAdapter.setSelected(sortOrder);
				// getJujitypeList() is read on each pass; a null list ends the bind with an
				// exception that the outer catch prints.
				for (int i = 0; i < item.getJujitypeList().size(); i++) {
					itemNames.add(((ChildItem) item.getJujitypeList().get(i)).getName());
				}
				// The new adapter is set on the horizontal list at every bind, replacing whatever
				// strip the recycled row held.
				holder.horizontalList.setListAdapter(spanAdapter);
				spanAdapter.notifyDataSetChanged();
				break;
			}
			case 8: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// Both tag buttons are made visible on every bind, whatever the layout's default.
				holder.tagButton.setVisibility(View.VISIBLE);
				holder.secondTagButton.setVisibility(View.VISIBLE);
				holder.tagButton.setText(item.getClassname());
				holder.secondTagButton.setText(item.getClassname2());
				holder.firstLayout.setVisibility(View.GONE);
				holder.nameText.setText(item.getResname1());
				holder.secondNameText.setText(item.getResname2());
				holder.summaryText.setText(item.getSummary1());
				holder.secondSummaryText.setText(item.getSummary2());
				// Both branches set the tag layout, so a recycled row never keeps the previous
				// item's state: an item with isodd "1" hides it, and a following item with isodd
				// null or "0" shows it again. INVISIBLE keeps its space, so the row height does
				// not change.
				if(item.getIsodd() != null && item.getIsodd().equals("1")){
					holder.tagLayout.setVisibility(View.INVISIBLE);
				}else{
					holder.tagLayout.setVisibility(View.VISIBLE);
				}

				holder.image.setOnClickListener(new FirstTypeClickListener(this,item));
				holder.secondImage.setOnClickListener(new SecondTypeClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageLoader.displayImage(item.getPreimg2(), holder.secondImage,
						displayOptions);
				holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				break;
			}
			case 9: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// The tag button receives its text and is then hidden, and infoLayout is hidden
				// too, leaving title1 in the summary view and resname1 in titleText.
				holder.summaryText.setText(item.getTitle1());
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(item.getResname1());
				holder.tagButton.setText(item.getTag());
				holder.tagButton.setVisibility(View.GONE);
				holder.infoLayout.setVisibility(View.GONE);
				holder.image.setOnClickListener(new OriginalClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 10: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// The image URL here comes from getResurl1, not from a preview getter as in the
				// other types.
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(item.getResname1());
				holder.summaryText.setText(item.getResdetail1());
				holder.image.setOnClickListener(new DaoYanClickListener(this,item));
				imageLoader.displayImage(item.getResurl1() , holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 11: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// moreText and both images each get a listener of their own, built from this
				// adapter and the item.
				holder.moreText.setOnClickListener(new ZtzjClickListener(this,item));
				holder.image.setOnClickListener(new SelectClickListener(this,item));
				holder.secondImage.setOnClickListener(new SelectDetailClickListener(this,item));

				holder.classNameText.setText(item.getClassname());
				holder.nameText.setText(item.getResname1());
				holder.secondNameText.setText(item.getResname2());
				holder.summaryText.setText(item.getSummary1());
				holder.secondSummaryText.setText(item.getSummary2());

				// These VISIBLE calls are provisional: the class name test further down runs later
				// and sets the final state, so with classname "视频" both buttons end GONE.
				holder.tagButton.setVisibility(View.VISIBLE);
				holder.secondTagButton.setVisibility(View.VISIBLE);
				holder.tagButton.setText(item.getTabType());
				holder.secondTagButton.setText(item.getTabType2());
				holder.leftLengthText.setVisibility(View.VISIBLE);
				holder.rightLengthText.setVisibility(View.VISIBLE);
				holder.leftLengthText.setText(item.getLeftTimelength());
				holder.rightLengthText.setText(item.getRightTimelength());
				// A tab type of "图片" hides that entry's button layout, while null or any other
				// value shows it; each test sets both states for the recycling reason given at
				// type 8.
				if(item.getTabType() != null && item.getTabType().equals("图片")){
					holder.firstButtonLayout.setVisibility(View.GONE);
				}else{
					holder.firstButtonLayout.setVisibility(View.VISIBLE);
				}

				if(item.getTabType2() != null && item.getTabType2().equals("图片")){
					holder.secondButtonLayout.setVisibility(View.GONE);
				}else{
					holder.secondButtonLayout.setVisibility(View.VISIBLE);
				}

				if(item.getClassname() != null && (item.getClassname().equals("图片") || item.getClassname().equals("视频"))){
					holder.tagButton.setVisibility(View.GONE);
					holder.secondTagButton.setVisibility(View.GONE);
				}else{
					holder.tagButton.setVisibility(View.VISIBLE);
					holder.secondTagButton.setVisibility(View.VISIBLE);
				}

				// The second entry is only shown when the row has one
				if (item.getResid2() != null && !item.getResid2().equals("")) {
					holder.tagLayout.setVisibility(View.VISIBLE);
					holder.secondNameText.setVisibility(View.VISIBLE);
				}else{
					// An empty or null resid2 makes the tag layout and second name INVISIBLE
					// rather than GONE, so the row keeps its height.
					holder.tagLayout.setVisibility(View.INVISIBLE);
					holder.secondNameText.setVisibility(View.INVISIBLE);
				}
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);


				imageLoader.displayImage(item.getPreimg2(), holder.secondImage,
						displayOptions);
				holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

				break;
			}
			case 12: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();

				// Type 12 applies the type 11 visibility rules with its own click listeners, and
				// hides the heading strip that type 11 shows.
				holder.classNameText.setText(item.getClassname());
				holder.tagButton.setVisibility(View.VISIBLE);
				holder.secondTagButton.setVisibility(View.VISIBLE);
				holder.tagButton.setText(item.getTabType());
				holder.secondTagButton.setText(item.getTabType2());

				holder.firstLayout.setVisibility(View.GONE);
				holder.nameText.setText(item.getResname1());

				holder.secondNameText.setText(item.getResname2());

				holder.summaryText.setText(item.getSummary1());

				holder.secondSummaryText.setText(item.getSummary2());

				holder.leftLengthText.setVisibility(View.VISIBLE);
				holder.rightLengthText.setVisibility(View.VISIBLE);
				holder.leftLengthText.setText(item.getLeftTimelength());
				holder.rightLengthText.setText(item.getRightTimelength());
				holder.image.setOnClickListener(new ItemPrimaryClickListener(this,item));
				holder.secondImage.setOnClickListener(new ItemSecondaryClickListener(this,item));

				if(item.getTabType() != null && item.getTabType().equals("图片")){
					holder.firstButtonLayout.setVisibility(View.GONE);
				}else{
					holder.firstButtonLayout.setVisibility(View.VISIBLE);
				}

				if(item.getTabType2() != null && item.getTabType2().equals("图片")){
					holder.secondButtonLayout.setVisibility(View.GONE);
				}else{
					holder.secondButtonLayout.setVisibility(View.VISIBLE);
				}

				if(item.getClassname() != null && (item.getClassname().equals("图片") || item.getClassname().equals("视频"))){
					holder.tagButton.setVisibility(View.GONE);
					holder.secondTagButton.setVisibility(View.GONE);
				}else{
					holder.tagButton.setVisibility(View.VISIBLE);
					holder.secondTagButton.setVisibility(View.VISIBLE);
				}

				if (item.getResid2() != null && !item.getResid2().equals("")) {
					holder.tagLayout.setVisibility(View.VISIBLE);
					holder.secondNameText.setVisibility(View.VISIBLE);
				}else{
					holder.tagLayout.setVisibility(View.INVISIBLE);
					holder.secondNameText.setVisibility(View.INVISIBLE);
				}

				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);


				imageLoader.displayImage(item.getPreimg2(), holder.secondImage,
						displayOptions);
				holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 13: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// The summary line shows resname1.
				String Url = item.getResname1();
				holder.summaryText.setText(Url);
				holder.image.setOnClickListener(new ZZTVDetailClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 14: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				// Types 14, 15 and 16 bind title1 and the first preview in the same way; only the
				// listener class differs.
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(item.getTitle1());
				holder.image.setOnClickListener(new PlayLiveFalseClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 15: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(item.getTitle1());
				holder.image.setOnClickListener(new PasswordPromptClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			case 16: {
				ItemViewHolder holder = (ItemViewHolder) v.getTag();
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(item.getTitle1());
				holder.image.setOnClickListener(new PlayLiveTrueClickListener(this,item));
				imageLoader.displayImage(item.getPreimg1(), holder.image,
						displayOptions);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			}
			}
		}
		catch(Exception e)
		{
			// The failure is only printed; the row keeps whatever was bound before the exception.
			e.printStackTrace();
		}
		return v;
	}

	/**
	 * Routes a tap on a row's first entry by jump type: "4" with tab type "图片" opens
	 * ZTZJDetailsActivity, "4" with "视频" goes to startVideoDetail, and "5" goes to launchDetail.
	 * The three tests are separate ifs but exclude one another, so at most one activity starts;
	 * any other jump type, or "4" with another tab type, starts nothing.
	 */
	public final void openItem(SlideContentVo item) {

		// AppGlobals.jumpType is overwritten only by a non-empty jump type; otherwise it keeps
		// whatever an earlier item stored. Every launcher below repeats this step.
		if(item.getJumpType() != null && !item.getJumpType().equals("")) {
			AppGlobals.jumpType = item.getJumpType();
		}

			// The literal comes first in each equals, so a null jump type or tab type just fails
			// the test.
			if("4".equals(item.getJumpType()) && "图片".equals(item.getTabType())){
				Intent intent = new Intent(context, ZTZJDetailsActivity.class);
				intent.putExtra("classcode", item.getClassid());
				intent.putExtra("title", item.getTitle1());
				intent.putExtra("preimgurl", item.getPreimg1());
				intent.putExtra("authorname", item.getAuthorname());
				intent.putExtra("resdetail", item.getResdetail1());
				intent.putExtra("resname", item.getResname1());
				// Started through ZZFZONEActivity.instance, which must be set when the tap
				// arrives; context only names the package for the intent's component.
				ZZFZONEActivity.instance.startActivity(intent);

			}
			if("4".equals(item.getJumpType()) && "视频".equals(item.getTabType())){
				// startVideoDetail repeats the jumpType update with the same value, so the second
				// write changes nothing.
				startVideoDetail(item, 1);
			}

			if("5".equals(item.getJumpType())){
				// Flag 1 makes launchDetail send the first entry's ids and texts.
				launchDetail(item, 1);
			}

	}

	/**
	 * Same routing as openItem, for the second entry. Title, image, detail, name and authorname
	 * come from the "2" getters, while classid is shared by both entries.
	 */
	public final void openItemAlt(SlideContentVo item) {
		if(item.getJumpType() != null && !item.getJumpType().equals("")) {
			AppGlobals.jumpType = item.getJumpType();
		}

			if("4".equals(item.getJumpType()) && "图片".equals(item.getTabType2())){
				Intent intent = new Intent(context, ZTZJDetailsActivity.class);
				intent.putExtra("classcode", item.getClassid());
				intent.putExtra("title", item.getTitle2());
				intent.putExtra("preimgurl", item.getPreimg2());
				intent.putExtra("authorname", item.getAuthorname2());
				intent.putExtra("resdetail", item.getResdetail2());
				intent.putExtra("resname", item.getResname2());
				ZZFZONEActivity.instance.startActivity(intent);

			}
			if("4".equals(item.getJumpType()) && "视频".equals(item.getTabType2())){
				// Flag 2 makes startVideoDetail send resid2 and the second authorname.
				startVideoDetail(item, 2);
			}

			if("5".equals(item.getJumpType())){
				launchDetail(item, 2);
			}

	}

	/**
	 * flag 1 sends the first entry's fields, authorname included, and any other value the
	 * second's. classid is the same either way.
	 */
	private void launchDetail(SlideContentVo item, int flag) {
		// SSPDitailsActivity receives resid, title, resurl, preimgurl, resdetail and resname for
		// the chosen entry, plus classcode and authorname; for example flag 2 sends getResid2() as
		// resid.
		Intent intent = new Intent(context, SSPDitailsActivity.class);
		if (item.getJumpType() != null && !item.getJumpType().equals("")) {
			AppGlobals.jumpType = item.getJumpType();
		}
		intent.putExtra("classcode", item.getClassid());
		intent.putExtra("authorname", flag == 1 ? item.getAuthorname() : item.getAuthorname2());
		// Any flag other than 1, including 0, selects the second entry.
		if (flag == 1) {
			intent.putExtra("resid", item.getResid1());
			intent.putExtra("title", item.getTitle1());
			intent.putExtra("resurl", item.getResurl1());
			intent.putExtra("preimgurl", item.getPreimg1());
			intent.putExtra("resdetail", item.getResdetail1());
			intent.putExtra("resname", item.getResname1());
		} else {
			intent.putExtra("resid", item.getResid2());
			intent.putExtra("title", item.getTitle2());
			intent.putExtra("resurl", item.getResurl2());
			intent.putExtra("preimgurl", item.getPreimg2());
			intent.putExtra("resdetail", item.getResdetail2());
			intent.putExtra("resname", item.getResname2());
		}

		// Started from ZZFZONEActivity.instance, so the detail screen joins that activity's task
		// and back stack.
		ZZFZONEActivity.instance.startActivity(intent);
	}

	/**
	 * Builds the same intent as startVideoPlayer; only resid and authorname depend on flag.
	 */
	private void startVideoDetail(SlideContentVo item, int flag) {
		if(item.getJumpType() != null && !item.getJumpType().equals("")) {
			AppGlobals.jumpType = item.getJumpType();
		}
		Intent intent = new Intent(context,PlayVideoNewActivity.class);
		intent.putExtra("classcode", item.getClassid());
		intent.putExtra("authorname", flag == 1 ? item.getAuthorname() : item.getAuthorname2());
		if (flag == 1) {
			intent.putExtra("resid", item.getResid1());
		}else{
			intent.putExtra("resid", item.getResid2());
		}
		// SINGLE_TOP makes Android deliver the intent to onNewIntent of a PlayVideoNewActivity
		// already on top instead of stacking a second player.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Launched from SlideMenuNewactivity.instance, which must be non-null when this runs.
		SlideMenuNewactivity.instance.startActivity(intent);

	}


	/**
	 * Public counterpart of startVideoDetail with the same extras. flag 1 picks resid1 and the first
	 * authorname, anything else the second's.
	 */
	public final void startVideoPlayer(SlideContentVo item, int flag) {
		Intent intent = new Intent(context, PlayVideoNewActivity.class);
		// Here the intent is built before the jumpType update, the reverse of startVideoDetail;
		// the order does not change the extras.
		if(item.getJumpType() != null && !item.getJumpType().equals("")) {
			AppGlobals.jumpType = item.getJumpType();
		}
		intent.putExtra("classcode", item.getClassid());
		intent.putExtra("authorname", flag == 1 ? item.getAuthorname() : item.getAuthorname2());
		if (flag == 1) {
			intent.putExtra("resid", item.getResid1());
		} else {
			intent.putExtra("resid", item.getResid2());
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		SlideMenuNewactivity.instance.startActivity(intent);

	}

	// flag 1 opens the first entry of the row, any other value the second one
	public final void openByType(SlideContentVo item, int flag) {
		if(item.getJumpType() != null && !item.getJumpType().equals("")) {
			AppGlobals.jumpType = item.getJumpType();
		}
		if (flag == 1) {
			// A null or empty class name skips every class and live test and falls through to the
			// plain player at the end of this branch.
			if (item.getClassname() != null && !item.getClassname().equals("")) {

				// Class tests run before the resname and title tests, so an item whose class name
				// matches is routed by class even if resname1 names a live channel; for example
				// classname "原创视频" with resname1 "ZZTV-1" opens YCSPVideoActivity.
				if (item.getClassname().equals("原创视频")) {
					Intent intent = new Intent(context, YCSPVideoActivity.class);
					intent.putExtra("resid", item.getResid1());
					intent.putExtra("authorid", item.getAuthorid());
					intent.putExtra("authorname", item.getAuthorname());
					intent.putExtra("classcode", item.getClassid());
					intent.putExtra("resname", item.getResname1());
					SlideMenuNewactivity.instance.startActivity(intent);
				} else if (item.getClassname().equals("漳视精品")
						|| item.getClassname().equals("漳籍导演")) {
					// Both listed class names open the same all-video activity with the same
					// extras.
					Intent intent = new Intent(context, YCSPAllVideoActivity.class);
					intent.putExtra("resid", item.getResid1());
					intent.putExtra("authorid", item.getAuthorid());
					intent.putExtra("authorname", item.getAuthorname());
					intent.putExtra("classcode", item.getClassid());
					intent.putExtra("resname", item.getResname1());
					SlideMenuNewactivity.instance.startActivity(intent);
				} else if (item.getClassname().equals("主题征集")
						|| item.getClassname().equals("随手拍")) {
					// These two classes reuse the first-entry video detail path, with its
					// SINGLE_TOP flag.
					startVideoDetail(item, 1);
				}else if(item.getResname1().equals("ZZTV-1") || item.getResname1().equals("漳州城市-1") ||item.getResname1().equals("漳州城市-2")){
					Intent intent = new Intent(context, ZZTVDetailActivity.class);
					intent.putExtra("resid", item.getResid1());
					intent.putExtra("classcode", item.getClassid());
					intent.putExtra("livedevid", item.getLivedevid());
					if(item.getResname1().equals("ZZTV-1")){
						intent.putExtra("type", "1");
					} else if(item.getResname1().equals("漳州城市-1")){
						intent.putExtra("type", "2");
					} else if(item.getResname1().equals("漳州城市-2")){
						intent.putExtra("type", "3");
					}
					intent.putExtra("livedevid", item.getLivedevid());
					// Live screens are started through LiveActivity.currentActivity rather than
					// the menu activity, so that static must be set when a live row is tapped.
					LiveActivity.currentActivity.startActivity(intent);
				} else if(item.getTitle1().equals("活动现场") || item.getTitle1().equals("主题直播") || item.getTitle1().equals("私人定制")){

					Intent intent = new Intent(context,PlayLiveActivity.class);
					intent.putExtra("resid", item.getResid1());
					intent.putExtra("classcode", item.getClassid());
					intent.putExtra("livedevid", item.getLivedevid());
					// istrue is "0" on this path.
					intent.putExtra("istrue", "0");
					LiveActivity.currentActivity.startActivity(intent);
				}

			} else {
				// An item without a class name plays its first entry directly, with the same
				// extras and flag as startVideoPlayer with flag 1.
				Intent intent = new Intent(context,PlayVideoNewActivity.class);
				intent.putExtra("classcode", item.getClassid());
				intent.putExtra("authorname", item.getAuthorname());
				intent.putExtra("resid", item.getResid1());
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				SlideMenuNewactivity.instance.startActivity(intent);
			}
		} else {
			// For the second entry the class tests use classname2. The YCSP branches send resid2,
			// classid2 and resname2; the live branches test resname2 and title2 and send resid2
			// with the row's one class id and device id.
			if (item.getClassname2() != null && !item.getClassname2().equals("")) {

				if (item.getClassname2().equals("原创视频")) {
					Intent intent = new Intent(context, YCSPVideoActivity.class);
					intent.putExtra("resid", item.getResid2());
					// authorid has one getter per row, so both entries send the same author id.
					intent.putExtra("authorid", item.getAuthorid());
					intent.putExtra("authorname", item.getAuthorname2());
					intent.putExtra("classcode", item.getClassid2());
					intent.putExtra("resname", item.getResname2());
					SlideMenuNewactivity.instance.startActivity(intent);
				} else if (item.getClassname2().equals("漳视精品")
						|| item.getClassname2().equals("漳籍导演")) {
					Intent intent = new Intent(context, YCSPAllVideoActivity.class);
					intent.putExtra("resid", item.getResid2());
					intent.putExtra("authorid", item.getAuthorid());
					intent.putExtra("authorname", item.getAuthorname2());
					intent.putExtra("classcode", item.getClassid2());
					intent.putExtra("resname", item.getResname2());
					SlideMenuNewactivity.instance.startActivity(intent);

				} else if (item.getClassname2().equals("主题征集")
						|| item.getClassname2().equals("随手拍")) {
					startVideoDetail(item, 2);
				}else if(item.getResname2().equals("ZZTV-1") || item.getResname2().equals("漳州城市-1") ||item.getResname2().equals("漳州城市-2")){
					Intent intent = new Intent(context, ZZTVDetailActivity.class);
					intent.putExtra("resid", item.getResid2());
					intent.putExtra("classcode", item.getClassid());
					intent.putExtra("livedevid", item.getLivedevid());
					if(item.getResname2().equals("ZZTV-1")){
						intent.putExtra("type", "1");
					} else if(item.getResname2().equals("漳州城市-1")){
						intent.putExtra("type", "2");
					} else if(item.getResname2().equals("漳州城市-2")){
						intent.putExtra("type", "3");
					}
					intent.putExtra("livedevid", item.getLivedevid());
					LiveActivity.currentActivity.startActivity(intent);
				} else if(item.getTitle2().equals("活动现场") || item.getTitle2().equals("主题直播") || item.getTitle2().equals("私人定制")){
					Intent intent = new Intent(context,PlayLiveActivity.class);
					intent.putExtra("resid", item.getResid2());
					intent.putExtra("classcode", item.getClassid());
					intent.putExtra("livedevid", item.getLivedevid());
					intent.putExtra("istrue", "0");
					LiveActivity.currentActivity.startActivity(intent);
				}
			} else {
				// This fallback sends classid2 as classcode, whereas startVideoPlayer with flag 2
				// sends the row's classid.
				Intent intent = new Intent(context,PlayVideoNewActivity.class);
				intent.putExtra("classcode", item.getClassid2());
				intent.putExtra("authorname", item.getAuthorname2());
				intent.putExtra("resid", item.getResid2());
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				SlideMenuNewactivity.instance.startActivity(intent);
			}


		}
	}
}
