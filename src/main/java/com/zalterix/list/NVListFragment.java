/*
 * Builds a list screen. After inflating the layout it swaps the list view for a frame that holds
 * the list (optionally inside a pull-to-refresh layout), a centred progress bar, an optional empty
 * view and a top hover frame. The adapter is created once per fragment instance, restored from the
 * "adapter" bundle and attached, and it is detached only in onDestroy, so it outlives view
 * recreation while the observer is registered per view. Each data change runs updateListState,
 * which sets the list, progress and empty visibility and rebuilds the pinned hover row; scrolling
 * refreshes the hover row too.
 */
package com.zalterix.list;

import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.util.SoftKeyboard;
import com.zalterix.widget.NVListView;

/**
 * A screen around one list (the view with id android.R.id.list). The adapter from createAdapter
 * is kept for the fragment's life and its state across recreation; a progress shows until it is
 * ready, the empty view when it is empty, and hover rows stay pinned over the list's top.
 */
public abstract class NVListFragment extends NVFragment {
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_NORMAL = {};

    private ListView listView;
    private ListAdapter adapter;
    private FrameLayout listFrame;
    private SwipeRefreshLayout swipeLayout;
    private View progressView, emptyView;
    private ListHoverFrame hoverFrame;
    private HoverAdapter hoverAdapter;
    /**
     * Adapter position of the row now shown in the hover frame, or -1 for none; updateHover
     * compares against it so the pinned view is rebuilt only when the position changes.
     */
    private int hoverPosition = -1;
    private boolean scrollToHideKeyboard;

    /**
     * A single observer instance, so the same object can be unregistered in onDestroyView.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateListState();
        }

        @Override
        public void onInvalidated() {
            updateListState();
        }
    };

    /**
     * Called on the first onViewCreated of the fragment instance only; for an NVAdapter result,
     * the adapter's own state is then restored from the "adapter" entry of savedInstanceState.
     */
    protected abstract ListAdapter createAdapter(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(android.R.id.list);
        // Puts a FrameLayout at the list's index with the list's layout params, so the frame takes
        // the list's place and the list, progress, empty and hover views stack inside it.
        ViewGroup parent = (ViewGroup) listView.getParent();
        int index = parent.indexOfChild(listView);
        parent.removeView(listView);
        listFrame = new FrameLayout(getContext());
        parent.addView(listFrame, index, listView.getLayoutParams());
        View content = listView;
        if (isSwipeRefresh()) {
            swipeLayout = new SwipeRefreshLayout(getContext());
            swipeLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            swipeLayout.setOnRefreshListener(this::onRefresh);
            content = swipeLayout;
        }
        // Children stack in this order: list content, then the progress bar, then the hover frame
        // on top; setEmptyView inserts the empty view just below the hover frame.
        listFrame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(getContext());
        listFrame.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hoverFrame = new ListHoverFrame(getContext());
        listFrame.addView(hoverFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        Drawable selector = getListSelector();
        if (selector != null) {
            listView.setSelector(selector);
        }
        // Clicks reach only NVAdapter adapters, passed the row's item and cell with a null
        // subview.
        listView.setOnItemClickListener((list, cell, position, id) -> {
            if (adapter instanceof NVAdapter) {
                ((NVAdapter) adapter).onItemClick(adapter, position, adapter.getItem(position), cell, null);
            }
        });
        AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
                // Hides the keyboard only when a drag starts, and only after
                // setScrollToHideKeyboard(true).
                if (scrollToHideKeyboard && state == SCROLL_STATE_TOUCH_SCROLL) {
                    SoftKeyboard.hideSoftKeyboard(v);
                }
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                updateHover();
            }
        };
        // On an NVListView the listener is added through addOnScrollListener; otherwise it takes
        // the ListView's single OnScrollListener slot.
        if (listView instanceof NVListView) {
            ((NVListView) listView).addOnScrollListener(scrollListener);
        } else {
            listView.setOnScrollListener(scrollListener);
        }
        onListViewCreated(listView, savedInstanceState);

        // Skipped when the view is recreated for the same fragment instance: the existing adapter
        // is reused and its state is not restored again.
        if (adapter == null) {
            adapter = createAdapter(savedInstanceState);
            if (adapter instanceof NVAdapter) {
                // savedInstanceState is null on a first start, so the adapter bundle is looked up
                // only when it exists.
                Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle("adapter");
                if (state != null) {
                    ((NVAdapter) adapter).onRestoreInstanceState(state);
                }
                ((NVAdapter) adapter).onAttach();
            }
        }
        listView.setAdapter(adapter);
        if (adapter != null) {
            // Registered per view and removed in onDestroyView, so a later view never leaves the
            // observer registered twice.
            adapter.registerDataSetObserver(observer);
        }
        // Sets the first visibilities now, since a ready or restored adapter may fire no change.
        updateListState();
    }

    /** Called once the list is found, before it gets its adapter. */
    protected void onListViewCreated(ListView list, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        // With the list gone, updateListState and updateHover do nothing until the next view
        // exists.
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The adapter outlives each view, so it is detached only when the fragment itself is
        // destroyed.
        if (adapter instanceof NVAdapter) {
            ((NVAdapter) adapter).onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter instanceof NVAdapter) {
            Bundle state = ((NVAdapter) adapter).onSaveInstanceState();
            if (state != null) {
                // Stored under "adapter", the key onViewCreated reads back.
                outState.putBundle("adapter", state);
            }
        }
    }

    public ListView getListView() {
        return listView;
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    /** Whether the list can be pulled down to refresh. */
    public boolean isSwipeRefresh() {
        return false;
    }

    /** The rows' selector, or null for the list's own. */
    public Drawable getListSelector() {
        return null;
    }

    /**
     * Starts the spinner whether called by a pull or directly, asks an NVAdapter to refresh with
     * what=1, and stops the spinner when the callback fires, whatever its status.
     */
    public void onRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
        if (adapter instanceof NVAdapter) {
            ((NVAdapter) adapter).refresh(1, status -> {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            });
        }
    }

    public void setScrollToHideKeyboard(boolean hide) {
        scrollToHideKeyboard = hide;
    }

    public void setHoverAdapter(HoverAdapter hoverAdapter) {
        this.hoverAdapter = hoverAdapter;
        // Forgets the pinned position so updateHover compares afresh against the new rule.
        hoverPosition = -1;
        updateHover();
    }

    /** The view shown over the list while its adapter has nothing to show. */
    public void setEmptyView(int layoutId) {
        // Replaces any earlier empty view; needs onViewCreated to have run, since listFrame is
        // made there.
        if (emptyView != null) {
            listFrame.removeView(emptyView);
        }
        emptyView = getLayoutInflater().inflate(layoutId, listFrame, false);
        // Inserted at the hover frame's index, so it sits over the list and progress but under the
        // pinned hover row.
        listFrame.addView(emptyView, listFrame.indexOfChild(hoverFrame));
        updateListState();
    }

    private void updateListState() {
        if (listView == null) {
            return;
        }
        // An adapter that is not an NVAdapter, or none, counts as ready. INVISIBLE keeps the
        // list's space in the frame while the progress shows.
        boolean shown = !(adapter instanceof NVAdapter) || ((NVAdapter) adapter).isListShown();
        listView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        progressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            // The empty view shows only for a ready, empty list, so a loading list shows the
            // progress alone; e.g. ready with 0 items shows it, ready with 2 hides it.
            emptyView.setVisibility(shown && adapter != null && adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // After a data change positions may have shifted, so the pinned row is dropped and rebuilt
        // from scratch.
        hoverPosition = -1;
        hoverFrame.removeAllViews();
        updateHover();
    }

    /** Pins the nearest hover row at or above the first visible one, unless that row is still whole. */
    private void updateHover() {
        if (hoverAdapter == null || listView == null || adapter == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int pos = -1;
        // Scans back from the first visible position, clamped to the last adapter index; e.g.
        // first=7 with hover rows at 2 and 5 gives 5. With no items the loop doesn't run and pos
        // stays -1.
        for (int p = Math.min(first, adapter.getCount() - 1); p >= 0; p--) {
            if (hoverAdapter.isHover(p)) {
                pos = p;
                break;
            }
        }
        View top = listView.getChildAt(0);
        // A hover row that is itself the first visible row and still fully below the list's top
        // edge needs no pinned copy; once it scrolls partly off (top < 0) it is pinned.
        if (pos == first && (top == null || top.getTop() >= 0)) {
            pos = -1;
        }
        if (pos != hoverPosition) {
            hoverFrame.removeAllViews();
            if (pos >= 0) {
                // A fresh view with no convertView, so the pinned copy shares no recycled view
                // with the list.
                hoverFrame.addView(adapter.getView(pos, null, hoverFrame));
            }
            hoverPosition = pos;
        }
    }
}
