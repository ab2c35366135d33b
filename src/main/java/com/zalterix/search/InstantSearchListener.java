package com.zalterix.search;

import android.text.TextUtils;

import com.zalterix.list.NVPagedAdapter;
import com.zalterix.util.Constants;
import com.zalterix.util.Utils;
import com.zalterix.widget.SearchBar;

/**
 * Searches as the user types: once the text has rested for Constants.DEFAULT_SEARCH_DELAY ms (or
 * at once on the search key) it becomes the keyword and the attached adapter reloads; clearing the
 * text clears the keyword at once.
 */
public class InstantSearchListener implements SearchBar.OnSearchListener {
    private String keyword;
    private String typed;
    private NVPagedAdapter<?, ?> adapter;
    private final Runnable search = () -> {
        keyword = typed;
        adapter.resetList();
    };

    public void attachAdapter(NVPagedAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onTextChanged(SearchBar bar, String text) {
        typed = text.trim();
        Utils.handler.removeCallbacks(search);
        if (TextUtils.isEmpty(typed)) {
            keyword = null;
            adapter.resetEmptyList();
        } else if (!typed.equals(keyword)) {
            Utils.postDelayed(search, Constants.DEFAULT_SEARCH_DELAY);
        }
    }

    @Override
    public void onSearch(SearchBar bar, String text) {
        typed = text.trim();
        Utils.handler.removeCallbacks(search);
        if (!TextUtils.isEmpty(typed)) {
            search.run();
        }
    }
}
