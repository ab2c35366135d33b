/*
 * Runs a community search: a submitted query sets the adapter's keyword and reloads from the first
 * page, while a blank query resets to an empty list with no end row. The adapter starts empty and
 * ended, so nothing is fetched before a search. With an overlay colour, the background layers that
 * colour over the theme drawable and the rows use the dark style.
 */
package com.zalterix.master;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zalterix.amino.R;
import com.zalterix.community.search.MasterThemeHelper;
import com.zalterix.list.NVListFragment;
import com.zalterix.master.explorer.CommunityListAdapter;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.widget.SearchBar;

/**
 * Searches communities by keyword (the search key of the search bar) and lists them. Arguments:
 * "Source" (where entering a found community is reported from) and "overlayBackground" (a colour
 * laid over the master's dynamic theme background, which the screen then draws behind a dark list).
 */
public class CommunitySearchListFragment extends NVListFragment implements SearchBar.OnSearchListener {
    /**
     * The adapter createAdapter returns, kept typed so searches can set its keyword.
     */
    private SearchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.incubator_community_explorer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the keyboard when the user drags the results.
        setScrollToHideKeyboard(true);
        ((SearchBar) view.findViewById(R.id.search_bar)).setOnSearchListener(this);
        String overlay = getStringParam("overlayBackground");
        if (overlay != null) {
            Drawable bg = new MasterThemeHelper(this).getDynamicThemeBg();
            // Color.parseColor throws IllegalArgumentException for a string it can't parse.
            Drawable color = new ColorDrawable(Color.parseColor(overlay));
            view.setBackground(bg == null ? color : new LayerDrawable(new Drawable[]{bg, color}));
        }
    }

    @Override
    protected ListAdapter createAdapter(Bundle savedInstanceState) {
        adapter = new SearchAdapter();
        adapter.setDarkTheme(getStringParam("overlayBackground") != null);
        // Empty and ended, so no loading row shows and no page is requested before the first
        // search.
        adapter.resetEmptyList();
        return adapter;
    }

    @Override
    public void onTextChanged(SearchBar bar, String text) {
        // Clearing the box resets at once; non-blank text waits for an explicit search.
        if (text.trim().isEmpty()) {
            onSearch(bar, text);
        }
    }

    @Override
    public void onSearch(SearchBar bar, String text) {
        // Trimmed so " cats " and "cats" search alike; a blank query becomes null, which also
        // hides the end row.
        adapter.keyword = text.trim();
        if (adapter.keyword.isEmpty()) {
            adapter.keyword = null;
            adapter.resetEmptyList();
        } else {
            // Aborts any running search and loads the new keyword from offset 0.
            adapter.resetList();
        }
    }

    private class SearchAdapter extends CommunityListAdapter {
        String keyword;

        SearchAdapter() {
            super(CommunitySearchListFragment.this);
            String from = getStringParam("Source");
            source = from == null ? "Explore" : from;
        }

        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            // stopTime is not sent; paging uses start and size alone.
            return ApiRequest.builder().global().path("community/search").param("q", keyword)
                    .param("start", start).param("size", size).param("language", getSearchLanguage()).build();
        }

        @Override
        public boolean showListEnd(int count) {
            // A search that found nothing says so; before any search the list is just empty.
            return keyword != null;
        }
    }
}
