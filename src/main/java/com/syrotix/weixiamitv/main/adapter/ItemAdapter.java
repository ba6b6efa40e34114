/*
 * Lists search results by binding each ResourceItem to a listitem_search row that shows its name,
 * subtitle, type label and an image loaded through Universal Image Loader. Each row opens its item
 * through SearchResultClickListener. The constructor configures and initialises the process-wide
 * ImageLoader singleton, with a disk cache in the app's own cache directory. It also builds the
 * display options that getView uses for every image. Rows are recycled through ViewHolder tags,
 * and setItems swaps the list and refreshes the view.
 */
package com.syrotix.weixiamitv.main.adapter;

import com.syrotix.weixiamitv.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.syrotix.weixiamitv.view.item.ResourceItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public final class ItemAdapter extends BaseAdapter {

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * This is an untyped list; getItemAt casts each element to ResourceItem, so any other element
     * type throws inside getView and is caught there.
     */
    private List items;
    Context context;
    /**
     * Subdirectory name passed to StorageUtils.getOwnCacheDirectory for the image disk cache; it
     * is public and static, so changing it affects every adapter built afterwards.
     */
    public static String cacheDir = "imageloader/Cache";

    public ItemAdapter(Context context, ArrayList ret){

        this.context = context;
        this.items = ret;

        File imageCache = StorageUtils.getOwnCacheDirectory(context,cacheDir);

        // These defaults apply only to displayImage calls made without options; getView always
        // passes displayOptions instead.
        DisplayImageOptions config1 = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();

        // The memory cache limits come to 12 * 1024 = 12288 and the disk cache size to 32 * 1024 =
        // 32768. LIFO processing loads the most recently requested images first, which favours
        // rows that were just scrolled into view.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(config1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(12 * 1024))
                .memoryCacheSize(12 * 1024)
                .diskCacheSize(32 * 1024)
                .diskCache(new UnlimitedDiskCache(imageCache))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // ImageLoader is a singleton, so init runs again on the same instance each time an
        // ItemAdapter is constructed.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(config);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Loading, empty-URI and failure states all show icon_video_default. RGB_565 uses two
        // bytes per pixel instead of the four used by ARGB_8888, and EXACTLY scales the decoded
        // image to the target view's size.
        this.displayOptions = builder
                .showImageOnLoading(R.drawable.icon_video_default)
                .showImageForEmptyUri(R.drawable.icon_video_default)
                .showImageOnFail(R.drawable.icon_video_default)
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

    }

    /**
     * Keeps the given list reference itself, then tells the attached list view to redraw.
     */
    public final void setItems(List items){

        this.items = items;
        this.notifyDataSetChanged();
    }

    public final int getCount(){
        // A null list counts as zero rows, so the adapter is usable before any results exist.
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position){
        return this.getItemAt(position);
    }

    public final long getItemId(int position){
        // The position doubles as the id, so ids shift whenever the list contents change.
        return position;
    }

    private ResourceItem getItemAt(int position){
        return (ResourceItem)items.get(position);
    }

    /**
     * This is a field rather than a local; each getView call overwrites it, so it holds only the
     * holder of the row bound last.
     */
    ViewHolder holder = null;

    public final View getView(int position, View convertView, ViewGroup parent){

        try{
            final ResourceItem item = this.getItemAt(position);
            // With no recycled row available, a new one is inflated and its child views are cached
            // in a ViewHolder tag, so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_search, null);
                holder = new ViewHolder(this);
                holder.container = (LinearLayout)convertView.findViewById(R.id.listitem_search_layout);
                holder.image = (ImageView)convertView.findViewById(R.id.listitem_search_image);
                holder.title = (TextView)convertView.findViewById(R.id.listitem_search_title);
                holder.subtitle = (TextView)convertView.findViewById(R.id.listitem_search_subtitle);
                holder.button = (Button)convertView.findViewById(R.id.listitem_search_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.title.setText(item.getResName());
            holder.subtitle.setText(item.getSubtitle());
            holder.button.setText(item.getType());
            // A new listener is attached on every bind because a recycled row must now open the
            // item at the current position.
            holder.container.setOnClickListener(new SearchResultClickListener(this,item));
            imageLoader.displayImage(item.getImageUrl(),holder.image, displayOptions);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

}
