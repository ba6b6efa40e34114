/*
 * Builds the home list's rows from CommentItem entries and picks a layout by each entry's type:
 * titled rows, dividers, comment rows with an action image, a strip of tab buttons, a strip of
 * avatars, and a row with a button. The constructor also configures the shared ImageLoader. Taps
 * inside rows go through small listener classes that read this adapter's package-visible listener
 * fields at tap time. The nested strips get new TabButtonAdapter or AvatarAdapter instances on
 * every bind.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.syrotix.weixiamitv.view.HorizontalListView;
import com.syrotix.weixiamitv.view.item.CommentItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HomeAdapter extends BaseAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * All getView calls share this field and each call overwrites it, so it refers to the current
     * row's holder only during that call.
     */
    HomeViewHolder holder = null;
    Context context;
    /**
     * Holds CommentItem entries and keeps the caller's list itself; a null list gives a count of
     * zero.
     */
    private List items;
    private ArrayList tabItems = new ArrayList();
    private TabButtonAdapter tabAdapter;
    private ArrayList avatarItems = new ArrayList();
    private AvatarAdapter avatarAdapter;
    private SelectListener tabSelectListener;
    private ChildClickListener childClickListener;
    private Animation slideAnimation;
    public static String cacheDir = "imageloader/Cache";
    private int visibleCount = 0;
    private long lastClickTime = 0;

    public Object getItem(int position) {
        return getEntry(position);
    }

    /**
     * The next three listeners are package-visible because TitleClickListener, CoverClickListener
     * and VideoItemClickListener call them directly on a tap; a null one surfaces only as an
     * exception when its view is tapped.
     */
    ItemClickListener itemClickListener;
    ItemSelectListener itemSelectListener;
    ItemActionListener videoListener;

    /**
     * 构造方法
     *
     * @param context
     *            上下文
     * @param items
     *            数据源
     */
    public HomeAdapter(Context context, ArrayList items, ItemClickListener itemClickListener, ItemSelectListener itemSelectListener, ItemActionListener videoListener) {
        this.context = context;
        this.items = items;
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.tv_down_in);
        this.itemClickListener = itemClickListener;
        this.itemSelectListener = itemSelectListener;
        this.videoListener = videoListener;

		/* 初始化imageloader */
        File cacheFolder = StorageUtils.getOwnCacheDirectory(context, cacheDir);
        // These defaults apply to any load without its own options: decoded images are cached in
        // memory and files on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
        // LIFO processing starts the most recently requested image first, so rows just scrolled
        // into view load before rows already passed.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(12288)).memoryCacheSize(12288).diskCacheSize(32768).diskCache(new UnlimitedDiskCache(cacheFolder)).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // This configures the process-wide singleton; Universal Image Loader keeps its first
        // configuration and only logs a warning on a later init, so a second HomeAdapter does not
        // change it.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        // These are per-view options: the error drawable is shown while loading, for an empty URI
        // and on failure. RGB_565 uses half the memory per pixel of ARGB_8888, and EXACTLY scales
        // down to the target view size.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
    }

    /**
     * Set this before type 5 rows are bound. Each AvatarAdapter takes the listener at
     * construction, so a later change reaches a strip only after that row is rebound.
     */
    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Casts without a check, so a non-CommentItem element or an out-of-range index throws
     * ClassCastException or IndexOutOfBoundsException.
     */
    private CommentItem getEntry(int index) {
        return (CommentItem) items.get(index);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * ListView keeps one recycle pool per type, so getItemViewType must return 0 to 6. Types 1 to
     * 6 have their own layouts, and any other value in that range falls to the default divider.
     */
    public int getViewTypeCount() {
        return 7;
    }

    public int getItemViewType(int position) {
        return getEntry(position).getType();
    }

    /**
     * Like the child listener, this is read when a type 4 row is bound, not when a tab is tapped.
     */
    public void setTabSelectListener(SelectListener listener) {
        this.tabSelectListener = listener;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        int summaryId;
        try {
            // Any exception from here on, such as a bad element in getEntry, is printed, and
            // convertView is returned as it stood.
            final CommentItem entry = getEntry(position);

            switch (entry.getType()) {
                case 1:
                    // Views are looked up only when the row is first inflated; a recycled row,
                    // which the list hands back only for the same type, reuses them through the
                    // tag.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.home_cat1_item, null);
                        holder = new HomeViewHolder(this);
                        holder.headerView = (TextView) convertView.findViewById(R.id.cat1Title);
                        holder.titleView = (TextView) convertView.findViewById(R.id.title);
                        holder.summaryView = (TextView) convertView.findViewById(R.id.info);
                        holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb);
                        holder.flagView = (ImageView) convertView.findViewById(R.id.flag);
                        convertView.setTag(holder);
                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }

                    holder.titleView.setText(entry.getName());
                    holder.summaryView.setText(entry.getComment());

                    // The summary view's id is the same in every row, so TitleClickListener
                    // reports that id, not the position, to ItemClickListener.
                    summaryId = holder.summaryView.getId();
                    holder.summaryView.setOnClickListener(new TitleClickListener(this, holder.summaryView, parent, position, summaryId));
                    holder.thumbView.setOnClickListener(new CoverClickListener(this, holder.thumbView, parent, position, holder.thumbView.getId()));
                    // A listener with an empty body makes the flag clickable, so a tap on the flag
                    // is taken by it and does nothing.
                    holder.flagView.setOnClickListener(new NoOpClickListener(this));
                    break;
                case 2:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.home_item_divider, null);
                        holder = new HomeViewHolder(this);
                        convertView.setTag(holder);
                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }

                    break;
                case 3:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.home_cat2_item, null);
                        holder = new HomeViewHolder(this);
                        holder.nameView = (TextView) convertView.findViewById(R.id.cat2Name);
                        holder.genreView = (TextView) convertView.findViewById(R.id.cat2Genre);
                        holder.timeView = (TextView) convertView.findViewById(R.id.cat2Time);
                        holder.countView = (TextView) convertView.findViewById(R.id.num);
                        holder.durationView = (TextView) convertView.findViewById(R.id.cat2Duration);
                        holder.avatarView = (ImageView) convertView.findViewById(R.id.cat2Avatar);
                        holder.actionImage = (ImageView) convertView.findViewById(R.id.action);
                        convertView.setTag(holder);

                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }
                    holder.nameView.setText(entry.getName());
                    holder.genreView.setText(entry.getComment());
                    holder.timeView.setText(entry.getTime());
                    holder.countView.setText(entry.getLikeCount());

                    // summaryId is reused here to hold the action image's view id, which is passed
                    // on as itemId.
                    summaryId = holder.actionImage.getId();

                    // Comment id, author and review flag are captured now; later changes to the
                    // entry are only seen after the row is bound again.
                    holder.actionImage.setOnClickListener(new VideoItemClickListener(this, holder.actionImage, parent, position, summaryId, entry.getId(), entry.getUserid(), entry.isReview()));

                    break;
                case 4:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.activity_child_item, null);
                        holder = new HomeViewHolder(this);
                        holder.performerList = (HorizontalListView) convertView.findViewById(R.id.buttonlist);
                        holder.divider = convertView.findViewById(R.id.divider);
                        convertView.setTag(holder);
                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }
                    // After binding, the tabItems and tabAdapter fields point at whichever type 4
                    // row was bound last.
                    tabItems = entry.getTabItems();
                    // A new TabButtonAdapter starts with no tab highlighted, so a selection made
                    // in the strip is lost whenever this row is rebound.
                    tabAdapter = new TabButtonAdapter(context, tabItems);
                    tabAdapter.setListener(tabSelectListener);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.performerList.setListAdapter(tabAdapter);
                    tabAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.home_performer_list, null);
                        holder = new HomeViewHolder(this);
                        holder.avatarList = (HorizontalListView) convertView.findViewById(R.id.performer_list);
                        convertView.setTag(holder);
                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }
                    // Avatars follow the same pattern: a new AvatarAdapter per bind over the
                    // entry's list, using the current childClickListener.
                    avatarItems = entry.getAvatarItems();
                    avatarAdapter = new AvatarAdapter(context, avatarItems, childClickListener);
                    holder.avatarList.setListAdapter(avatarAdapter);
                    avatarAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.home_more_item, null);
                        holder = new HomeViewHolder(this);
                        holder.playButton = (Button) convertView.findViewById(R.id.performer_more_bt);
                        convertView.setTag(holder);
                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }
                    // The button is shown only when isOwner is true; otherwise GONE removes it
                    // from the layout.
                    if (entry.isOwner()) {
                        holder.playButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.playButton.setVisibility(View.GONE);
                    }
                    // The listener keeps the entry itself, so the resource id and name are read at
                    // tap time.
                    holder.playButton.setOnClickListener(new PerformerClickListener(this, entry));
                    break;
                // Any other type, including 0, is shown as a divider like type 2.
                default:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.home_item_divider, null);
                        holder = new HomeViewHolder(this);
                        convertView.setTag(holder);
                    } else {
                        holder = (HomeViewHolder) convertView.getTag();
                    }
                    break;
            }

        } catch (Exception e) {
            // Failures are only printed, so a row that fails part-way keeps whatever was bound
            // before the failure.
            e.printStackTrace();
        }

        return convertView;

    }

}
