/*
 * Builds a members screen as one scrolling list by chaining sub-adapters in a MergeAdapter: a
 * search bar row, a header with the founders list, a curators header with the curators list, a
 * title row with recent members, and finally search results. Every sub-adapter's row count reads
 * the keyword held by instantSearchListener. With an empty keyword the headers and member lists
 * show and search results report zero rows; with text the reverse holds, and only the search bar
 * stays in both modes. Rows whose item is the SECTION tag become hover headers. The keyword is
 * saved and restored along with the search result adapter's state.
 */
package com.zalterix.members;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.list.HoverAdapter;
import com.zalterix.list.MergeAdapter;
import com.zalterix.list.NVAdapter;
import com.zalterix.list.NVListFragment;
import com.zalterix.model.api.UserListResponse;
import com.zalterix.onlinestatus.OnlineMembersBarFragment;
import com.zalterix.search.InstantSearchListener;
import com.zalterix.user.list.UserListExAdapter;
import com.zalterix.util.DateTimeFormatter;
import com.zalterix.util.Tag;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.statistics.StatisticsService;
import com.zalterix.widget.NicknameView;
import com.zalterix.widget.SearchBar;

public class PeopleListFragment extends NVListFragment implements HoverAdapter, OnlineMembersBarFragment.HasOnlineMembersBar {

    /**
     * Sentinel item returned by every header adapter; isHover compares by identity, so only this
     * exact instance marks a row as a header.
     */
    static final Tag SECTION = new Tag("section");
    public MergeAdapter mergeAdapter;
    LeaderAdapter mLeaderAdapter;
    FounderAdapter mFounderAdapter;
    FoundersTitleAdapter mFoundersTitleAdapter;
    LeadersTitleAdapter mLeaderTitleAdapter;
    DateTimeFormatter datetime;
    SearchAdapter searchAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Shared keyword source: every getCount below consults it, so typing flips the whole list
     * between browse mode and search mode without swapping adapters.
     */
    InstantSearchListener instantSearchListener = new InstantSearchListener();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.members));
        // Keeps the window from resizing or panning when the soft keyboard opens over the search
        // bar.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        datetime = DateTimeFormatter.getInstance(getContext());
        // Adds the online members bar only on first creation and only when this is the root
        // fragment. On recreation the fragment manager restores the existing bar, so adding it
        // again would duplicate it.
        if (savedInstanceState == null && isRootFragment()) {
            OnlineMembersBarFragment onlineBar = new OnlineMembersBarFragment();
            Bundle args = new Bundle();
            args.putString("Source", "Members");
            onlineBar.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, onlineBar, "onlineMembers").commit();
        }
        // Logged only on first creation, so a restore after rotation does not count as another
        // page open.
        if (savedInstanceState == null) {
            ((StatisticsService)getService("statistics")).event("Members Page Opened").userPropInc("Members Page Opened Total").source(getStringParam("Source"));
        }
        setScrollToHideKeyboard(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View emptyRetry = view.findViewById(R.id.empty_retry);
        if (emptyRetry != null) {
            emptyRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no keyword the whole list adapter is refreshed; while searching only
                    // the search results are reloaded, since the other rows report zero anyway.
                    if (TextUtils.isEmpty(instantSearchListener.getKeyword())) {
                        if (getListAdapter() instanceof NVAdapter) {
                            ((NVAdapter)getListAdapter()).refresh(2, null);
                        }
                    } else if (searchResultAdapter != null) {
                        searchResultAdapter.refresh(2, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onListViewCreated(ListView lv, Bundle savedInstanceState) {
        super.onListViewCreated(lv, savedInstanceState);
        // This fragment answers isHover itself, by checking which rows carry the SECTION item.
        setHoverAdapter(this);
        setEmptyView(com.zalterix.lib.R.layout.empty_view_top);
    }

    @Override
    protected ListAdapter createAdapter(Bundle savedInstanceState) {
        mergeAdapter = new MergeAdapter(this) {
            public boolean isEmpty() {
                // while searching, only the search results decide emptiness
                if (!TextUtils.isEmpty(instantSearchListener.getKeyword())) {
                    // Returns false if searchResultAdapter has not been assigned yet, which
                    // suppresses the empty view rather than showing it too early.
                    return searchResultAdapter != null && searchResultAdapter.getCount() == 0;
                }
                return super.isEmpty();
            }

            @Override
            public boolean hasStableIds() {
                return true;
            }
        };
        mFounderAdapter = new FounderAdapter();
        mLeaderAdapter = new LeaderAdapter();
        mFoundersTitleAdapter = new FoundersTitleAdapter();
        mLeaderTitleAdapter = new LeadersTitleAdapter();
        searchAdapter = new SearchAdapter();
        // The order of addAdapter calls fixes the row order. The search bar comes first so it
        // stays on top in both modes.
        mergeAdapter.addAdapter(searchAdapter);
        mergeAdapter.addAdapter(mFoundersTitleAdapter);
        mergeAdapter.addAdapter(mFounderAdapter, true);
        mergeAdapter.addAdapter(mLeaderTitleAdapter);
        mergeAdapter.addAdapter(mLeaderAdapter);
        mergeAdapter.addAdapter(new TitleAdapter());
        mergeAdapter.addAdapter(new NewMemberAdapter());
        // Search results go last. While searching, every other adapter except the search bar
        // reports zero rows, so the results appear directly below the bar.
        searchResultAdapter = new SearchResultAdapter();
        mergeAdapter.addAdapter(searchResultAdapter);
        instantSearchListener.attachAdapter(searchResultAdapter);
        return mergeAdapter;
    }

    @Override
    public boolean isHover(int position) {
        // The position is resolved through the merge adapter, so it indexes the combined rows.
        // Example: with a keyword, position 0 is the search bar, whose item is null, so it is not
        // a hover row.
        return mergeAdapter != null && mergeAdapter.getItem(position) == SECTION;
    }

    /**
     * Adds one disabled header row above the founders list. Unlike the curators header, it shows
     * whenever the keyword is empty, even if no founders have loaded.
     */
    class FoundersTitleAdapter extends NVAdapter {

        public FoundersTitleAdapter() {
            super(PeopleListFragment.this);
        }

        @Override
        public int getCount() {
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) ? 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return SECTION;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = createView(R.layout.member_title_layout, parent, convertView);
            TextView titleText = convertView.findViewById(R.id.title);
            titleText.setText(getString(com.zalterix.lib.R.string.leaders));
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

    }

    /**
     * Header above the curators list. Its count depends on mLeaderAdapter, so that adapter must
     * exist before this one is asked for its count.
     */
    class LeadersTitleAdapter extends NVAdapter {
        public LeadersTitleAdapter() {
            super(PeopleListFragment.this);
        }

        // hidden while searching or when there are no curators
        @Override
        public int getCount() {
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) && mLeaderAdapter.getCount() > 0 ? 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return SECTION;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = createView(R.layout.member_title_layout, parent, convertView);
            TextView titleText = convertView.findViewById(R.id.title);
            titleText.setText(getString(com.zalterix.lib.R.string.curators));
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    /**
     * Title row above the recent members. The layout is inflated as is, with no text set here.
     */
    private class TitleAdapter extends NVAdapter {

        public TitleAdapter() {
            super(PeopleListFragment.this);
        }

        @Override
        public int getCount() {
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) ? 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return SECTION;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Although the item is SECTION, this row is also reported as a hover header by
            // isHover.
            return createView(R.layout.people_list_title, parent, convertView);
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    /**
     * Always exactly one row, even during a search, so the search bar never leaves the list. It
     * forwards text events to the shared listener.
     */
    private class SearchAdapter extends NVAdapter implements SearchBar.OnSearchListener {

        SearchBar searchBar;
        /**
         * Tracked per adapter instance, so a new SearchAdapter from createAdapter can log the
         * search once again.
         */
        boolean searchEventLogged;
        public SearchAdapter() {
            super(PeopleListFragment.this);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The SearchBar is inflated once and the same instance is returned on every call. Its
            // text and listener therefore persist while other row counts change around it.
            if (searchBar == null) {
                searchBar = (SearchBar)createView(R.layout.search_bar, parent, convertView);
                searchBar.setOnSearchListener(this);
                searchBar.setBackgroundColor(Color.WHITE);
            }
            return searchBar;
        }

        @Override
        public void onTextChanged(SearchBar bar, String text) {
            // Forwarded first, so the shared keyword is already updated when the list next asks
            // for row counts. Clearing the text back to empty never logs.
            instantSearchListener.onTextChanged(bar, text);
            // log the search event only once per adapter
            if (!searchEventLogged && !TextUtils.isEmpty(text)) {
                ((StatisticsService)getService("statistics")).event("Search Member").source("Member List").userPropInc("Search Member Total");
                searchEventLogged = true;
            }
        }

        @Override
        public void onSearch(SearchBar bar, String text) {
            instantSearchListener.onSearch(bar, text);
        }
    }

    /**
     * Pages "recent" user profiles for the browse view, with a row layout shared with the other
     * member lists.
     */
    class NewMemberAdapter extends UserListExAdapter {

        public NewMemberAdapter() {
            super(PeopleListFragment.this);
            source = "Members List";
        }

        @Override
        protected int layoutId() {
            return R.layout.user_item_ex;
        }

        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            ApiRequest.Builder b = ApiRequest.builder().path("/user-profile");
            b.param("type", "recent");
            b.param("start", start);
            b.param("size", size);
            // stoptime is sent only when the caller has one, so the first page request omits it.
            if (!TextUtils.isEmpty(stopTime)) {
                b.param("stoptime", stopTime);
            }
            return b.build();
        }

        @Override
        protected View getItemView(Object obj, View convertView, ViewGroup parent) {
            // setRole1 below runs after the base binding, so its value replaces whatever the base
            // set on the nickname view for this row.
            View view = super.getItemView(obj, convertView, parent);
            NicknameView nicknameView = view.findViewById(R.id.nickname);
            nicknameView.setRole1(null, 0);
            return view;
        }

        @Override
        public int getCount() {
            // Hides the rows instead of clearing them. The base count is reported again as soon as
            // the keyword becomes empty.
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) ? super.getCount() : 0;
        }
    }


    /**
     * Pages "leaders" profiles, shown under the first header.
     */
    class FounderAdapter extends UserListExAdapter {

        public FounderAdapter() {
            super(PeopleListFragment.this);
            source = "Members List";
        }

        @Override
        protected int layoutId() {
            return R.layout.user_item_ex;
        }

        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            ApiRequest.Builder b = ApiRequest.builder().path("/user-profile");
            b.param("type", "leaders");
            b.param("start", start);
            b.param("size", size);
            if (!TextUtils.isEmpty(stopTime)) {
                b.param("stoptime", stopTime);
            }
            return b.build();
        }

        @Override
        protected int pageSize() {
            // Requests up to 100 profiles per page for this list.
            return 100;
        }

        @Override
        protected View getItemView(Object obj, View convertView, ViewGroup parent) {
            View view = super.getItemView(obj, convertView, parent);
            NicknameView nicknameView = view.findViewById(R.id.nickname);
            nicknameView.setRole1(null, 0);
            return view;
        }

        @Override
        public int getCount() {
            // Same keyword gating as the other browse lists.
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) ? super.getCount() : 0;
        }

        @Override
        public boolean isListShown() {
            return super.isListShown();
        }
    }


    /**
     * Pages "curators" profiles. Its count also decides whether LeadersTitleAdapter shows its
     * header, so the header disappears when no curators are loaded.
     */
    class LeaderAdapter extends UserListExAdapter {

        public LeaderAdapter() {
            super(PeopleListFragment.this);
            source = "Members List";
        }

        @Override
        protected int layoutId() {
            return R.layout.user_item_ex;
        }

        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            ApiRequest.Builder b = ApiRequest.builder().path("/user-profile");
            b.param("type", "curators");
            b.param("start", start);
            b.param("size", size);
            if (!TextUtils.isEmpty(stopTime)) {
                b.param("stoptime", stopTime);
            }
            return b.build();
        }

        @Override
        protected View getItemView(Object obj, View convertView, ViewGroup parent) {
            View view = super.getItemView(obj, convertView, parent);
            NicknameView nicknameView = view.findViewById(R.id.nickname);
            nicknameView.setRole1(null, 0);
            return view;
        }

        @Override
        public int getCount() {
            // Returning 0 during search also hides the curators header, through
            // LeadersTitleAdapter.getCount.
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) ? super.getCount() : 0;
        }

        @Override
        protected void onPageResponse(ApiRequest req, UserListResponse resp, boolean refresh) {
            super.onPageResponse(req, resp, refresh);
        }
    }


    /**
     * Loads profiles matching the keyword by name. It is the only adapter that shows rows while a
     * keyword is set.
     */
    class SearchResultAdapter extends UserListExAdapter {

        public SearchResultAdapter() {
            super(PeopleListFragment.this);
            source = "Members List";
        }

        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            ApiRequest.Builder b = ApiRequest.builder().path("/user-profile");
            b.param("type", "name");
            // The keyword is read when each request is built, so every page uses the text current
            // at that moment.
            b.param("q", instantSearchListener.getKeyword());
            b.param("start", start);
            b.param("size", size);
            b.param("cv", "1.2");
            // Gives the request 20 * 1000 = 20000 ms with no retries.
            b.timeout(20 * 1000);
            b.retry(0);
            if (!TextUtils.isEmpty(stopTime)) {
                b.param("stoptime", stopTime);
            }
            return b.build();
        }


        @Override
        public void onRestoreInstanceState(Bundle bundle) {
            super.onRestoreInstanceState(bundle);
            // A missing key yields a null keyword, which TextUtils.isEmpty treats as empty, so the
            // list comes back in browse mode. The notify then recounts rows under the restored
            // keyword.
            instantSearchListener.setKeyword(bundle.getString("keyword"));
            notifyDataSetChanged();
        }

        @Override
        public Bundle onSaveInstanceState() {
            Bundle data = super.onSaveInstanceState();
            // The keyword is persisted only through this adapter's state bundle, so search mode
            // survives recreation together with the loaded results.
            data.putString("keyword", instantSearchListener.getKeyword());
            return data;
        }

        @Override
        public int getCount() {
            // The inverse of the browse lists: zero rows with no keyword, otherwise the base
            // count.
            return TextUtils.isEmpty(instantSearchListener.getKeyword()) ? 0 : super.getCount();
        }

        @Override
        protected int layoutId() {
            return R.layout.user_item_ex;
        }
    }

}
