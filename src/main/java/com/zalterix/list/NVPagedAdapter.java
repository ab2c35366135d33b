/*
 * Loads a list from the API in pages through the "api" service and serves it as rows plus one
 * status row. load keeps at most one request in pending; a refresh replaces a pending page load,
 * and replies for a request that is no longer pending are dropped. Each reply goes through
 * onPageResponse, failures set failed and may show a toast, and queued refresh callbacks all run
 * when the refreshing request ends. The items, next offset, stop time and end flag are saved and
 * restored together.
 */
package com.zalterix.list;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.zalterix.amino.R;
import com.zalterix.app.NVContext;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.model.api.ListResponse;
import com.zalterix.util.Callback;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Log;
import com.zalterix.util.Tag;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page from the API. The first page's timestamp becomes the stoptime of
 * the pages after it, so they are read as of that moment; a page shorter than pageSize() ends the
 * list. Below the items one extra row tells the state: loading (binding it asks for the next
 * page, so only a shown list loads), a failed page (tap to retry) or the list end.
 */
public abstract class NVPagedAdapter<T, L extends ListResponse<T>> extends NVAdapter {
    /**
     * Marker objects returned by getItem for the status row; compared by identity.
     */
    static final Tag LOADING = new Tag("loading");
    static final Tag ERROR = new Tag("error");
    static final Tag LIST_END = new Tag("end");

    private List<T> list;
    /**
     * Offset of the next page, counted in raw server items before filtering, so filtering never
     * shifts later pages.
     */
    private int nextStart;
    /**
     * Timestamp of the first page's response; null until that page arrives.
     */
    private String stopTime;
    private boolean end;
    /**
     * failedRefresh records whether the failed request was a refresh, so tapping the error row
     * retries the same kind of load.
     */
    private boolean failed, failedRefresh;
    private ApiRequest pending;
    /**
     * Whether the pending request is a refresh; a second refresh while one is pending is dropped,
     * not restarted.
     */
    private boolean pendingRefresh;
    /**
     * Callbacks waiting for the current refresh; each runs once.
     */
    private final List<Callback<Integer>> refreshCallbacks = new ArrayList<>();

    public NVPagedAdapter(NVContext context) {
        super(context);
    }

    /** The request for one page, or null to fetch nothing. stopTime is null for the first page. */
    protected abstract ApiRequest createRequest(int start, int size, String stopTime);

    protected abstract Class<T> dataType();

    protected abstract Class<? extends L> responseType();

    /** Reads a saved item when dataType() alone can't (e.g. a polymorphic type). */
    protected JsonDeserializer<T> dataDeserializer() {
        return null;
    }

    protected abstract View getItemView(Object obj, View convertView, ViewGroup parent);

    protected int getItemTypeCount() {
        return 1;
    }

    protected int getItemType(Object obj) {
        return 0;
    }

    protected int pageSize() {
        return 25;
    }

    /** The items of a page that go into the list. */
    protected List<T> filterResponseList(List<T> list) {
        return list;
    }

    /** Whether the end row shows once all pages are in. */
    public boolean showListEnd(int count) {
        return count > 0;
    }

    /** Whether a failed page shows its message in a toast. */
    protected boolean showErrorToast(ApiResponse apiResponse) {
        return true;
    }

    /** The loaded items, null before the first page. */
    public List<T> rawList() {
        return list;
    }

    /** Puts one page into the list; refresh when it starts the list anew. */
    protected void onPageResponse(ApiRequest req, L resp, boolean refresh) {
        // A page without a list counts as zero items, which also ends the list.
        List<T> raw = resp.list() == null ? new ArrayList<T>() : resp.list();
        int rawSize = raw.size();
        if (refresh) {
            list = null; // a new start: the filter sees no earlier items
        }
        List<T> page = filterResponseList(raw);
        // First page, or first after a refresh: starts an empty list at offset 0 and takes this
        // response's timestamp as the stop time.
        if (list == null) {
            list = new ArrayList<>();
            nextStart = 0;
            stopTime = resp.timestamp;
        }
        if (page != null) {
            list.addAll(page);
        }
        // e.g. pageSize 25: a full page of 25 raw items moves nextStart to 25 and keeps loading; a
        // page of 12, even if the filter kept 5, ends the list.
        nextStart += rawSize;
        end = rawSize < pageSize();
    }

    @Override
    public void refresh(int what, Callback<Integer> callback) {
        if (callback != null) {
            refreshCallbacks.add(callback);
        }
        // A refresh replaces a pending page load; if a refresh is already pending, the callback
        // runs when that one ends.
        load(true);
    }

    /** Drops the items and loads the list again from its first page. */
    public void resetList() {
        // Aborting first keeps a reply to the old request from appending to the cleared list.
        abort();
        list = null;
        nextStart = 0;
        stopTime = null;
        end = false;
        // Notifies before loading so the progress shows (list null, not failed) while the first
        // page loads.
        notifyDataSetChanged();
        load(true);
    }

    /** Shows an empty, ended list without asking the server. */
    public void resetEmptyList() {
        abort();
        list = new ArrayList<>();
        nextStart = 0;
        stopTime = null;
        // Empty and ended: the status row is the end row only when showListEnd(0) allows it.
        end = true;
        failed = false;
        notifyDataSetChanged();
    }

    @Override
    public boolean isListShown() {
        // Ready once any page arrived or a load failed, so a failure replaces the progress with
        // the list and its empty view.
        return list != null || failed;
    }

    @Override
    public void onDetach() {
        abort();
    }

    private void abort() {
        if (pending != null) {
            ((ApiService) getService("api")).abort(pending);
            pending = null;
        }
    }

    private void load(final boolean refresh) {
        if (pending != null) {
            // A pending load stays when this call is a page load or the pending one is already a
            // refresh; only a refresh replaces a page load.
            if (!refresh || pendingRefresh) {
                return;
            }
            abort();
        }
        // The error row goes away as soon as a retry starts; observers are told only if a failure
        // was set.
        boolean wasFailed = failed;
        failed = false;
        // A refresh asks for offset 0 with no stop time; a page load continues at nextStart as of
        // stopTime.
        final ApiRequest req = createRequest(refresh ? 0 : nextStart, pageSize(), refresh ? null : stopTime);
        if (wasFailed) {
            notifyDataSetChanged();
        }
        // A null request loads nothing; waiting refresh callbacks still run, with status 0.
        if (req == null) {
            finishRefresh(0);
            return;
        }
        pending = req;
        pendingRefresh = refresh;
        ((ApiService) getService("api")).exec(req, new ApiResponseListener<L>(responseType()) {
            @Override
            public void onFinish(ApiRequest r, L resp) {
                // Replies for an aborted or replaced request are ignored.
                if (r != pending) return;
                pending = null;
                onPageResponse(r, resp, refresh);
                notifyDataSetChanged();
                if (refresh) finishRefresh(0);
            }

            @Override
            public void onFail(ApiRequest r, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                if (r != pending) return;
                pending = null;
                failed = true;
                failedRefresh = refresh;
                notifyDataSetChanged();
                if (showErrorToast(resp)) {
                    Toast.makeText(getContext(), TextUtils.isEmpty(message) ? "Network error" : message, Toast.LENGTH_SHORT).show();
                }
                // Refresh callbacks get the HTTP status, or -1 when there was none, so 0 means
                // success or nothing to load.
                if (refresh) finishRefresh(statusCode == 0 ? -1 : statusCode);
            }
        });
    }

    private void finishRefresh(int status) {
        // Copied and cleared first, so a callback that calls refresh again queues for the next
        // round, not this one.
        List<Callback<Integer>> callbacks = new ArrayList<>(refreshCallbacks);
        refreshCallbacks.clear();
        for (Callback<Integer> c : callbacks) {
            c.call(status);
        }
    }

    /**
     * ERROR after a failure with items shown (with none, no row), LOADING while pages remain, else
     * LIST_END if showListEnd allows; e.g. 10 items with end false give 11 rows, the last LOADING.
     */
    private Tag extraRow() {
        int count = list == null ? 0 : list.size();
        if (failed) {
            return count > 0 ? ERROR : null;
        }
        if (!end) {
            return LOADING;
        }
        return showListEnd(count) ? LIST_END : null;
    }

    @Override
    public int getCount() {
        return (list == null ? 0 : list.size()) + (extraRow() == null ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        return list != null && position < list.size() ? list.get(position) : extraRow();
    }

    @Override
    public int getViewTypeCount() {
        // Item types take 0..n-1, then four more: loading n, error n+1, end n+2, empty-list end
        // n+3.
        return getItemTypeCount() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item == LOADING) return getItemTypeCount();
        if (item == ERROR) return getItemTypeCount() + 1;
        // An end row below no items has its own type because it inflates a different layout.
        if (item == LIST_END) return getItemTypeCount() + (list.isEmpty() ? 3 : 2);
        return getItemType(item);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Object item = getItem(position);
        // The error row stays enabled so it can be tapped to retry.
        return item != LOADING && item != LIST_END;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item == LOADING) {
            // Binding the loading row is what fetches the next page, so pages load as the list
            // reaches its bottom; rebinds while a request is pending start nothing.
            if (pending == null) {
                load(false);
            }
            return createView(R.layout.normal_loading_list_item, parent, convertView);
        }
        View v;
        if (item == ERROR) {
            v = createView(R.layout.normal_error_list_item, parent, convertView);
        } else if (item == LIST_END) {
            v = createView(list.isEmpty() ? R.layout.empty_list_end_item : R.layout.normal_list_end_item, parent, convertView);
        } else {
            return getItemView(item, convertView, parent);
        }
        // Status rows whose layout root is a TextView get white text on a dark theme, grey
        // otherwise.
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(isDarkTheme() ? Color.WHITE : Color.GRAY);
        }
        return v;
    }

    @Override
    public boolean onItemClick(ListAdapter adapter, int position, Object item, View cell, View subview) {
        if (item == ERROR) {
            // A failed refresh restarts from the first page; a failed page load asks for the same
            // nextStart again.
            load(failedRefresh);
            return true;
        }
        return super.onItemClick(adapter, position, item, cell, subview);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle b = new Bundle();
        // Before the first page no list is saved, so a restore leaves the adapter empty and it
        // loads anew.
        if (list != null) {
            b.putString("list", JacksonUtils.safeWriteAsString(list));
        }
        b.putInt("nextStart", nextStart);
        b.putString("stopTime", stopTime);
        b.putBoolean("end", end);
        return b;
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        String json = state.getString("list");
        if (json == null) {
            return;
        }
        ObjectMapper mapper = JacksonUtils.DEFAULT_MAPPER;
        JsonDeserializer<T> deserializer = dataDeserializer();
        if (deserializer != null) {
            // A copy of the default mapper carries the custom deserializer, so other readers of
            // the default mapper are unaffected.
            mapper = mapper.copy().registerModule(new SimpleModule().addDeserializer(dataType(), deserializer));
        }
        try {
            // The element type is given explicitly because T is erased at run time; if parsing
            // throws, nothing is changed and the error is logged.
            list = mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(ArrayList.class, dataType()));
            nextStart = state.getInt("nextStart");
            stopTime = state.getString("stopTime");
            end = state.getBoolean("end");
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("unable to restore the list", e);
        }
    }
}
