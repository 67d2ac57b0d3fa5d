/*
 * Shows recently opened documents as a paged grid of thumbnails with a page indicator. When there
 * is nothing to show, an empty view appears instead, holding a progress spinner while loading and
 * an image once the list is empty. loadFiles runs a RecentLoadTask whose result reaches
 * onFilesLoaded, which builds a new PreviewPagerAdapter, copies the grid sizes into it and
 * attaches it to the pager. Favorite broadcasts trigger a reload, while thumbnail broadcasts
 * refresh the existing adapter. Loads asked for while not resumed wait for onResume through
 * pendingLoad.
 */
package com.fendavio.office.namager.content;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.estrong.office.document.editor.pro.R;

import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.ThumbnailCache;
import com.fendavio.office.namager.local.LocalFileManager;
import com.fendavio.office.namager.observer.BroadcastObserver;
import com.fendavio.office.namager.widget.IconPageIndicator;
import com.tf.thinkdroid.common.util.LayoutDirectionUtil;
import com.tf.thinkdroid.common.widget.CheckedStateListener;

import java.util.ArrayList;

/**
 * Fragment for displaying recently opened documents as preview
 * thumbnails.
 */
public class RecentPreviewFragment extends Fragment implements ViewPager.OnPageChangeListener, PreviewDataListener {

    /**
     * Read from integer resources in onCreate and copied into PreviewPagerAdapter's static fields
     * on every load.
     */
    public static int rowCount;
    public static int colCount;
    public static int maxCount;
    public PreviewPagerAdapter adapter;

    /**
     * True until the first onFilesLoaded; it gates the right-to-left jump to the last page and
     * limits onListEmpty to the first load.
     */
    private boolean firstLoad = true;

    private RecentPreviewViewPager pager;
    private BroadcastObserver thumbnailObserver;
    private BroadcastObserver favoriteObserver;
    private IconPageIndicator pageIndicator;
    private View emptyView;
    private RecentLoadTask loadTask;
    /**
     * Set when loadFiles runs unforced while not resumed; onResume then starts the load.
     */
    private boolean pendingLoad;
    FileOperator fileOperator;
    /** Set by RecentFragment; handed to each adapter for long presses on previews. */
    CheckedStateListener checkedStateListener;
    /**
     * Set by the thumbnail observer; onResume refreshes the adapter once and clears it.
     */
    boolean pendingNotify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_preview, null);

        emptyView = view.findViewById(R.id.recent_preview_empty);

        pager = view.findViewById(R.id.recent_preview_pager);
        pageIndicator = view.findViewById(R.id.recent_preview_pager_indicator);
        pageIndicator.setOnPageChangeListener(this);
        pageIndicator.setFocusable(false);

        // Thumbnail changes only mark the adapter stale until onResume, while favorite changes
        // start a load at once if the fragment is resumed.
        thumbnailObserver = new BroadcastObserver(getActivity(), BroadcastObserver.TYPE_THUMBNAIL, new Runnable() {

            @Override
            public void run() {
                pendingNotify = true;
            }
        });
        thumbnailObserver.register(getActivity());
        favoriteObserver = new BroadcastObserver(getActivity(), BroadcastObserver.TYPE_FAVORITE, new Runnable() {

            @Override
            public void run() {
                loadFiles(false);
            }
        });
        favoriteObserver.register(getActivity());

        if (isAdded()) {
            // Hide pager and display progress indicator while loading
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.recent_empty_progress).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.recent_empty_image).setVisibility(View.GONE);
        }

        IntentFilter filter = new IntentFilter(
                "com.tf.intent.action.SAVE_THUMBNAIL");
        // Registered here and unregistered in onDestroyView, so it lives as long as the view;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        return view;
    }

    /**
     * Unlike the thumbnail observer, this refresh runs at once, even while the fragment is paused.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if (pendingLoad) {
            // The load runs 500 ms after resuming and is forced so loadFiles does not test
            // isResumed again. pendingNotify is cleared because the load builds a fresh adapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFiles(true);
                }
            }, 500);

            pendingLoad = false;
            pendingNotify = false;
        }

        if (pendingNotify && adapter != null) {
            adapter.notifyDataSetChanged();
            pendingNotify = false;
        }
    }

    /**
     * Callback of the load task, passes the returned list of files and
     * initializes the pager once file loading has completed.
     */
    @Override
    public final void onFilesLoaded(ArrayList files) {
        if (isAdded() && getActivity() != null) {
            // create adapter for pager
            adapter = new PreviewPagerAdapter(getActivity(), files, new RecentItemListener(this));
            // The statics must be set before setAdapter, which calls getCount and builds pages
            // from them.
            PreviewPagerAdapter.rowCount = rowCount;
            PreviewPagerAdapter.colCount = colCount;
            PreviewPagerAdapter.maxCount = maxCount;
            adapter.slideInLeftAnim = slideInLeftAnim;
            adapter.slideOutRightAnim = slideOutRightAnim;
            adapter.slideInRightAnim = slideInRightAnim;
            adapter.slideOutLeftAnim = slideOutLeftAnim;
            adapter.checkedStateListener = checkedStateListener;
            pager.setAdapter(adapter);

            pageIndicator.setViewPager(pager);
            pageIndicator.notifyDataSetChanged();

            // hide progress indicator or empty message
            if (files.size() == 0) {
                pageIndicator.setVisibility(View.GONE);
                showEmptyState();
            } else {
                pageIndicator.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            // Right-to-left mirrors item order in itemIndex, so the first items sit on the last
            // page; on the first load the pager starts there, e.g. setCurrentItem(1) for two
            // pages.
            if (firstLoad && LayoutDirectionUtil.isRtl(getActivity())) {
                pager.setCurrentItem(adapter.getCount() - 1);
            }

            firstLoad = false;
        }
    }

    @Override
    public final void onListEmpty() {
        // After the first load, an empty result leaves the current pager or empty view as it is.
        if (firstLoad) {
            showEmptyState();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Closes any open item menu on each page view attached to the pager. Rows are the
        // LinearLayout children; column spacers have neither id, so findViewById returns null for
        // them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            int rowCount = page.getChildCount();
            for (int row = 0; row < rowCount; row++) {
                if (!(page.getChildAt(row) instanceof LinearLayout)) {
                    continue; // spacer between rows
                }
                LinearLayout rowGroup = (LinearLayout) page.getChildAt(row);
                int colCount = rowGroup.getChildCount();
                for (int col = 0; col < colCount; col++) {
                    View frame = rowGroup.getChildAt(col);
                    View menuArea = frame.findViewById(R.id.recent_preview_item_menubar);
                    if (menuArea != null) {
                        menuArea.setVisibility(View.GONE);
                    }
                    View titleBar = frame.findViewById(R.id.recent_preview_item_titlebar);
                    if (titleBar != null) {
                        titleBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Hide the ViewPager and display empty view
     */
    private void showEmptyState() {
        if (isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.recent_empty_progress).setVisibility(View.GONE);
            emptyView.findViewById(R.id.recent_empty_image).setVisibility(View.VISIBLE);
        }
    }

    /**
     * force starts a task even when the fragment is not resumed; otherwise the load waits for
     * onResume. An earlier task is cancelled, so only the latest one calls onFilesLoaded.
     */
    void loadFiles(boolean force) {
        // cancel(false) does not interrupt a running load. The thread pool lets this load run
        // beside other AsyncTasks instead of queuing on the serial default.
        if (force || isResumed()) {
            if (loadTask != null) {
                loadTask.cancel(false);
            }

            loadTask = new RecentLoadTask(getActivity());
            loadTask.setListener(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            pendingLoad = true;
        }
    }

    private Animation slideInLeftAnim;
    private Animation slideOutRightAnim;
    private Animation slideOutLeftAnim;
    private Animation slideInRightAnim;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forced because the fragment is not resumed yet; otherwise the first load would wait for
        // onResume and its 500 ms delay.
        loadFiles(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the adapter, file operator and grid sizes across
        // configuration changes. onCreate and onDestroy run once, while onCreateView and
        // onDestroyView run with each new activity.
        setRetainInstance(true);
        Activity act = getActivity();
        fileOperator = new LocalFileManager(act);

        Resources resources = getResources();
        rowCount = resources
                .getInteger(R.integer.recent_preview_row_count);
        colCount = resources
                .getInteger(R.integer.recent_preview_col_count);
        maxCount = resources
                .getInteger(R.integer.recent_preview_max_count);

        slideInLeftAnim = AnimationUtils.loadAnimation(act, R.anim.slide_in_left);
        slideOutRightAnim = AnimationUtils.loadAnimation(act, R.anim.slide_out_right);
        slideOutLeftAnim = AnimationUtils.loadAnimation(act, R.anim.slide_out_left);
        slideInRightAnim = AnimationUtils.loadAnimation(act, R.anim.slide_in_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Thumbnails are dropped only when the retained fragment is really destroyed, not on a
        // configuration change.
        ThumbnailCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        // Releases the two observers and the receiver registered in onCreateView.
        if (activity != null) {
            thumbnailObserver.unregister(activity);
            favoriteObserver.unregister(activity);
            activity.unregisterReceiver(receiver);
        }
    }

    /**
     * Set by RecentItemListener to elapsedRealtime on each favorite click.
     */
    long lastClickTime;
}
