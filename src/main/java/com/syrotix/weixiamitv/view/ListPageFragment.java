/*
 * A pull-to-refresh list page. It inflates the list layout, registers itself as refresh listener
 * with auto load-more, and turns both gestures into a delayed round trip. A pull-refresh starts a
 * thread running ensureListView, which sleeps one second and posts a RefreshRunnable. A load-more
 * starts a thread that sleeps two seconds and posts a ReloadRunnable. Both go through the handler
 * built in the constructor, so they run on the thread that created the fragment.
 */
package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.customlistfragment.CustomListContentFragment;
import com.syrotix.weixiamitv.customlistfragment.LoadMoreMode;
import com.syrotix.weixiamitv.customlistfragment.RefreshListener;
import com.syrotix.weixiamitv.date.callback.DateCallback;
import com.syrotix.weixiamitv.main.adapter.Dismissable;

public final class ListPageFragment extends
        CustomListContentFragment implements RefreshListener {
    /**
     * Page index read from the arguments in onCreate.
     */
    private int position2;
    /**
     * Static, so every page shares the context from the most recent newInstance call.
     */
    private static Context appContext;
    /** Each page's own sources, given to newInstance. */
    Dismissable dataSource;
    /**
     * Set only by newInstance, so it stays null on a re-created page; RefreshRunnable checks for
     * that.
     */
    DateCallback scheduleSource;
    /**
     * Worker threads post their results back through this handler.
     */
    Handler handler;
    ArrayList items;

    /**
     * Only position goes into the arguments, so only it survives re-creation of the fragment.
     * Context lives in a static field; adapter and callback in the page's own fields.
     */
    public static ListPageFragment newInstance(int position, Context context, Dismissable adapter, DateCallback callback) {
        ListPageFragment fragment = new ListPageFragment();
        appContext = context;
        fragment.dataSource = adapter;
        fragment.scheduleSource = callback;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ListPageFragment() {
        // new Handler() binds to the current thread's Looper and throws on a thread without one,
        // so the fragment must be constructed on a looper thread.
        handler = new Handler();
        items = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come only from newInstance; without them getArguments() returns null and this
        // line throws.
        position2 = getArguments().getInt("position");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Returns no view when there is no container to attach to.
        if (container != null) view = inflater.inflate(R.layout.list_item, null);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getListView can reach the inflated list.
        setRefreshListener(this);
        setLoadMode(LoadMoreMode.AUTO_LOAD_MORE);
        // Multiple choice lets any number of rows stay checked; onListItemClick reads them back
        // through getCheckedItemPositions.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getArguments().getInt("index", 0);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        listView.getHeaderViewsCount();
        listView.getCheckedItemCount();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < positions.size(); i++) {

        }
    }

    /**
     * Blocks its caller for one second, so it must run off the UI thread, as DelayedLoadRunnable
     * arranges; the refresh itself is posted back to the handler.
     */
    public final void ensureListView() {
        try {
            Thread.sleep(1000l);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.post(new RefreshRunnable(this));
    }

    @Override
    public final void onPullRefresh() {
        // Each pull starts its own thread, so repeated pulls each post their own RefreshRunnable.
        new Thread(new DelayedLoadRunnable(this)).start();
    }

    @Override
    public final void onLoadMore() {
        // The two-second wait and the ReloadRunnable post happen inside DelayedUpdateRunnable.
        new Thread(new DelayedUpdateRunnable(this)).start();
    }
}
