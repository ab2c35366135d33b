/*
 * Shows a modal onboarding screen for the configured community as one merged list: a status-bar
 * spacer, a community detail card, a search bar, and a paged list of related communities from
 * "/community/related". A scroll listener builds a separate copy of the row at merge position 2
 * into the hover frame once the detail card scrolls under the status bar, and tells the list to
 * clip beneath it. The first page's response stores communitySource, which the search bar reads to
 * choose its section header. The background bitmap loaded in onViewCreated is also handed to the
 * search screen as its theme background.
 */
package com.zalterix.onboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityService;
import com.zalterix.community.search.MasterThemeHelper;
import com.zalterix.community.search.SearchCommunityListResponse;
import com.zalterix.community.tags.CommunityTagAdapter;
import com.zalterix.community.tags.CommunityTagFlowLayout;
import com.zalterix.config.ConfigService;
import com.zalterix.list.AdriftAdapter;
import com.zalterix.list.ListHoverFrame;
import com.zalterix.list.MergeAdapter;
import com.zalterix.list.NVListFragment;
import com.zalterix.list.StaticViewAdapter;
import com.zalterix.master.CommunitySearchListFragment;
import com.zalterix.master.explorer.CommunityListAdapter;
import com.zalterix.model.Community;
import com.zalterix.util.Tag;
import com.zalterix.util.Utils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.image.NVImageLoader;
import com.zalterix.widget.NVImageView;
import com.zalterix.widget.NVListView;
import com.zalterix.widget.OnSizeChangedListener;
import com.zalterix.widget.StatusBarPlaceHolder;

import java.util.Iterator;
import java.util.List;

public class RecommendationKeywordFragment extends NVListFragment {

    /**
     * Returned by SearchBarAdapter.getItem for every position.
     */
    static final Tag SEARCH = new Tag("search");
    /**
     * Both source constants are compared with the first page's communitySource to pick the search
     * bar's section header text.
     */
    public static final String COMMUNITY_SOURCE_SEARCH = "search";  //相关社区
    public static final String COMMUNITY_SOURCE_TRENDING = "trending";  //推荐社区
    /**
     * Read once in onListViewCreated, then used as the scroll threshold for showing the hover bar
     * and as the top of the clip offset.
     */
    private int statusBarOverlaySize;
    private Community community;
    /**
     * Stays null until the first related page arrives, and while null the search bar keeps its
     * header hidden.
     */
    private String communitySource;
    SearchBarAdapter searchBarAdapter;
    RecommendCommunityListAdapter recommendCommunityListAdapter;
    private ListHoverFrame hoverLayout;
    private MergeAdapter mergeAdapter;
    /**
     * Can be null if the loader returns nothing, and the same bitmap is reused as the search
     * screen's background in onSearchClickListener.
     */
    private Bitmap bmp;
    private CommunityDetailAdapter communityDetailAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        NVContext nvContext = Utils.getNVContext(getContext());
        ConfigService configService = (ConfigService) getService("config");
        CommunityService communityService = (CommunityService) nvContext.getService("community");
        // Looked up from the configured community id; the detail card and the related-list filter
        // both read this instance.
        community = communityService.getCommunity(configService.getCommunityId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_standalone_recommendation, container, false);
    }

    @Override
    public boolean isModal() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hoverLayout = (ListHoverFrame) view.findViewById(R.id.hover_layout);
        NVImageView bgView = (NVImageView) view.findViewById(R.id.bg);
        Rect rect = new Rect();
        // The visible display frame gives the window size, and the bitmap is requested at half of
        // each side, for example 1080x1920 becomes 540x960.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        NVImageLoader imageLoader = (NVImageLoader) getService("imageLoader");
        bmp = imageLoader.getLocal("assets://icon-community.jpg", rect.width() / 2, rect.height() / 2, true);
        // A null bitmap leaves the background without an image instead of wrapping null.
        bgView.setImageDrawable(bmp == null ? null : new BitmapDrawable(bmp));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removes the action bar back icon and its click, leaving the detail card's enter button,
        // which calls finish(), as the on-screen exit.
        ImageView imageView = (ImageView) getActivity().getActionBar().getCustomView().findViewById(R.id.actionbar_back);
        imageView.setImageDrawable(null);
        imageView.setClickable(false);
    }

    @Override
    public int getCustomTheme() {
        return R.style.AminoTheme_Overlay;
    }


    /**
     * The add order fixes merged positions: spacer first, then the detail card, the search bar,
     * and the related list, and the scroll listener's checks on positions 1 and 2 depend on this
     * order.
     */
    protected ListAdapter createAdapter(Bundle savedInstanceState) {
        mergeAdapter = new MergeAdapter(this);
        recommendCommunityListAdapter = new RecommendCommunityListAdapter();
        searchBarAdapter = new SearchBarAdapter();
        communityDetailAdapter = new CommunityDetailAdapter(this);
        StaticViewAdapter staticViewAdapter = new StaticViewAdapter();
        staticViewAdapter.addViews(new StatusBarPlaceHolder(getContext()));
        mergeAdapter.addAdapter(staticViewAdapter);
        mergeAdapter.addAdapter(communityDetailAdapter);
        mergeAdapter.addAdapter(searchBarAdapter);
        mergeAdapter.addAdapter(recommendCommunityListAdapter);
        return mergeAdapter;
    }

    @Override
    protected void onListViewCreated(final ListView list, Bundle savedInstanceState) {
        super.onListViewCreated(list, savedInstanceState);
        statusBarOverlaySize = getStatusBarOverlaySize();
        list.setDivider(null);
        list.setDividerHeight(0);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the hover bar when position 2 or later is at the top, or when the detail
                // card (position 1) is at the top and its bottom has reached the status bar, e.g.
                // with an overlay of 72 a card bottom at 70 qualifies and one at 80 does not.
                boolean showHover = false;
                if (firstVisibleItem == 1) {
                    View first = view.getChildAt(0);
                    if (first != null && first.getBottom() <= statusBarOverlaySize) {
                        showHover = true;
                    }
                }
                if (firstVisibleItem >= 2) {
                    showHover = true;
                }
                if (showHover) {
                    // Adds the hover view only when the frame is empty, so repeated scroll events
                    // do not stack copies.
                    if (hoverLayout.getChildCount() == 0) {
                        // A null convertView makes the merge adapter build a fresh view, so the
                        // list's own row is left untouched.
                        View hoverView = mergeAdapter.getView(2, null, hoverLayout);
                        hoverLayout.addView(hoverView);
                        // Once the hover bar is measured, the clip rect's top becomes status bar
                        // plus bar height, e.g. 72 + 120 = 192.
                        hoverLayout.setOnSizeChangedListener(new OnSizeChangedListener() {
                            @Override
                            public void onSizeChanged(int w, int h) {
                                if (list instanceof NVListView) {
                                    ((NVListView) list).setClipOffsetRect(new Rect(0, statusBarOverlaySize + h, 0, 0));
                                }
                            }
                        });
                    }
                } else {
                    // Scrolling back up removes the pinned bar and resets the clip offset to zero.
                    hoverLayout.removeAllViews();
                    if (list instanceof NVListView) {
                        ((NVListView) list).setClipOffsetRect(new Rect(0, 0, 0, 0));
                    }
                }
            }
        });
    }

    @Override
    public Drawable getListSelector() {
        StateListDrawable d = new StateListDrawable();
        // White with alpha 0x33, about 20% opacity, shared by the pressed and focused states; the
        // normal state is transparent.
        int color = 0x33FFFFFF;
        d.addState(STATE_PRESSED,new ColorDrawable(color));
        d.addState(STATE_FOCUSED,new ColorDrawable(color));
        d.addState(STATE_NORMAL,new ColorDrawable(Color.TRANSPARENT));
        return d;
    }

    /**
     * Saves the current background bitmap as the dynamic theme background before opening the
     * search list, so that screen can draw it.
     */
    View.OnClickListener onSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MasterThemeHelper masterThemeHelper = new MasterThemeHelper(RecommendationKeywordFragment.this);
            masterThemeHelper.saveDynamicThemeBg(new BitmapDrawable(bmp));
            Intent intent = FragmentWrapperActivity.intent(CommunitySearchListFragment.class);
            intent.putExtra("Source", "Standalone Onboarding");
            // Formatting the int 0x8C000000 with %06X prints all eight hex digits, giving
            // "#8C000000".
            intent.putExtra("overlayBackground", String.format("#%06X", 0x8C000000));
            startActivity(intent);
        }
    };

    /**
     * Builds the community card on every getView call, with a new tag adapter and a new
     * enter-button listener each time.
     */
    private class CommunityDetailAdapter extends AdriftAdapter {

        public CommunityDetailAdapter(NVContext ctx) {
            super(ctx);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = createView(R.layout.item_recommend_community_detail, parent, convertView);
            NVImageView iv = (NVImageView) cell.findViewById(R.id.icon);
            iv.setImageUrl(community.icon);
            TextView tvName = (TextView) cell.findViewById(R.id.name);
            // Joins the localized greeting and the community name over two lines, ending with "!".
            tvName.setText(getString(R.string.welcome_to) + "\n" + community.name + "!");
            CommunityTagFlowLayout communityTagFlowLayout = (CommunityTagFlowLayout)cell.findViewById(R.id.community_tags_layout);
            CommunityTagAdapter communityTagAdapter = new CommunityTagAdapter(getContext(), community.communityTagList);
            communityTagFlowLayout.setCommunityTagAdapter(communityTagAdapter);
            TextView enter = (TextView) cell.findViewById(R.id.enter);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendationKeywordFragment.this.finish();
                }
            });
            return cell;
        }
    }


    /**
     * Renders the search bar with a dark theme, and the section header follows communitySource.
     */
    private class SearchBarAdapter  extends AdriftAdapter {
        public SearchBarAdapter() {
            super(RecommendationKeywordFragment.this);
            setDarkTheme(true);
        }

        @Override
        public Object getItem(int position) {
            return SEARCH;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View cell = createView(R.layout.item_recomend_community_search_bar, viewGroup, convertView);
            TextView tvSearchHint = (TextView) cell.findViewById(R.id.hint);
            tvSearchHint.setText(getString(R.string.join_more_community));
            cell.findViewById(R.id.search_btn).setOnClickListener(onSearchClickListener);
            TextView sectionHeader = (TextView) cell.findViewById(com.zalterix.lib.R.id.section_header);
            // INVISIBLE rather than GONE keeps the header's space, so the row height does not
            // change when the source arrives; a source matching neither constant leaves the
            // layout's own header text.
            sectionHeader.setVisibility(communitySource == null ? View.INVISIBLE : View.VISIBLE);
            if (Utils.isStringEquals(communitySource, COMMUNITY_SOURCE_SEARCH)) {
                sectionHeader.setText(R.string.similar_communities);
            } else if (Utils.isStringEquals(communitySource, COMMUNITY_SOURCE_TRENDING)) {
                sectionHeader.setText(com.zalterix.lib.R.string.trending_communities);
            }
            return cell;
        }
    }

    /**
     * Pages related communities with a dark theme, tags the first page, and drops the configured
     * community from each page.
     */
    private class RecommendCommunityListAdapter extends CommunityListAdapter {

        @Override
        protected boolean isDarkTheme() {
            return true;
        }

        public RecommendCommunityListAdapter() {
            super(RecommendationKeywordFragment.this);
            setDarkTheme(true);
            source = "Standalone Onboarding";
        }

        @Override
        protected List<Community> filterResponseList(List<Community> list) {
            // A null list from the base filter is passed through unchanged.
            list = super.filterResponseList(list);
            if (list == null) {
                return null;
            }
            // Removing through the iterator allows entries to be dropped during the loop without a
            // ConcurrentModificationException.
            for (Iterator<Community> iterator = list.iterator(); iterator.hasNext(); ) {
                Community c = iterator.next();
                if (Utils.isStringEquals(community.id(), c.id())) {
                    iterator.remove();
                }
            }
            return list;
        }

        @Override
        protected void onPageResponse(ApiRequest req, SearchCommunityListResponse resp, boolean refresh) {
            super.onPageResponse(req, resp, refresh);
            // Only the start-0 request carries this tag, so later pages do not overwrite
            // communitySource; the change notification lets views rebind and pick up the new
            // source.
            if ("start0".equals(req.tag())) {
                communitySource = resp.communitySource;
                notifyDataSetChanged();
            }
        }


        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            ApiRequest.Builder builder = ApiRequest.builder();
            builder.path("/community/related");
            builder.param("start", start);
            builder.param("size", size);
            builder.param("language", getSearchLanguage());
            // stoptime is sent only when non-empty, so a first load omits it.
            if (!TextUtils.isEmpty(stopTime)) {
                builder.param("stoptime", stopTime);
            }
            if (start == 0) {
                builder.tag("start0");
            }
            return builder.build();
        }

        /**
         * The list-end footer appears only when the list has no items.
         */
        @Override
        public boolean showListEnd(int count) {
            return count == 0;
        }
    }
}
