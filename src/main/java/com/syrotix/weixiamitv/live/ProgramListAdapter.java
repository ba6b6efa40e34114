/*
 * BaseAdapter that shows ProgramItem rows, each with an image, a title and a subtitle built from
 * the series. getView inflates aaa_program_list_body only when no recycled row is offered and
 * caches its three views in a ViewHolder tag, so reused rows are only rebound. Elements are cast
 * to ProgramItem, so every element of the list must be one.
 */
package com.syrotix.weixiamitv.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

import java.util.List;

public final class ProgramListAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    /**
     * Scratch reference to the row being bound; after drawing it holds the last item shown.
     */
    private ProgramItem currentItem;

    public ProgramListAdapter(List items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The item's own id is the row id, so two items with the same id share a row id.
        return ((ProgramItem) this.items.get(position)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's root layout params are not applied; the
            // list attaches the row itself.
            convertView = this.inflater.inflate(R.layout.aaa_program_list_body, null);
            viewHolder.image = ((ImageView) convertView.findViewById(R.id.program_image));
            viewHolder.title = ((TextView) convertView.findViewById(R.id.program_title));
            viewHolder.subtitle = ((TextView) convertView.findViewById(R.id.program_description));
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, so no findViewById calls are
            // repeated.
            viewHolder = ((ViewHolder) convertView.getTag());
        }
        this.currentItem = ((ProgramItem) this.items.get(position));
        viewHolder.image.setImageResource(this.currentItem.getImageResource());
        viewHolder.title.setText(this.currentItem.getTitle());
        // The prefix means TV series; series "5" shows as 电视剧:5.
        viewHolder.subtitle.setText("电视剧:" + this.currentItem.getSeries());
        return convertView;
    }


}
