/*
 * Shows a headline feed of posts from the user's joined communities, and covers it with a lock
 * view when too few communities are joined. The list is a MergeAdapter: a status-bar-sized top
 * spacer, the headline feed interleaved with divider rows, and a bottom spacer. The lock state
 * comes from three places: account-change broadcasts, the joined-community list observer, and the
 * joined count in the first page's response. All three end in setJoinedCommunitySize or
 * updateLockView, which share the shouldLock and joinedCommunitySize fields; those fields are also
 * kept in the instance state. Scrolling fades the status-bar placeholder's background in and out.
 */
package com.zalterix.headlines;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.zalterix.account.AccountService;
import com.zalterix.amino.R;
import com.zalterix.community.CommunityLaunchHelper;
import com.zalterix.community.CommunityService;
import com.zalterix.community.MyCommunityListResponse;
import com.zalterix.community.MyCommunityListService;
import com.zalterix.community.widget.CommunitySummaryInfoLayout;
import com.zalterix.config.ConfigService;
import com.zalterix.feed.BaseFeedListAdapter;
import com.zalterix.feed.FeedListItem;
import com.zalterix.list.AdriftAdapter;
import com.zalterix.list.DividerAdapter;
import com.zalterix.list.MergeAdapter;
import com.zalterix.list.NVListFragment;
import com.zalterix.master.CommunityListResponse;
import com.zalterix.master.MasterAppearanceChangedListener;
import com.zalterix.master.MasterTabFragment;
import com.zalterix.model.Blog;
import com.zalterix.model.Community;
import com.zalterix.model.Feed;
import com.zalterix.model.Media;
import com.zalterix.model.User;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.notification.Notification;
import com.zalterix.services.EnterCommunityHelper;
import com.zalterix.util.Callback;
import com.zalterix.util.Constants;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.SharedPreferencesHelper;
import com.zalterix.util.StringUtils;
import com.zalterix.util.Utils;
import com.zalterix.util.ViewUtils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.widget.NVImageView;
import com.zalterix.widget.PushButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HeadlineListFragment extends NVListFragment implements View.OnClickListener, MyCommunityListService.MyCommunityListObserver, MasterAppearanceChangedListener {


    /**
     * Server status code for which the adapter's showErrorToast returns false.
     */
    public static final int API_ERR_HEADLINE_FEED_MIN_JOINED_COMMUNITIES_REQUIRED = 3000;
    /**
     * A joined count below this locks the view; the first page's response saves headline times
     * only when the count is above it. So 2 locks, 3 unlocks without saving, and 4 unlocks and
     * saves.
     */
    public static final int JOINED_COMMUNITY_LOCK_SIZE = 3;
    CommunityService communityService;
    /**
     * Both views stay null until onViewCreated finds them; updateLockView switches their
     * visibility.
     */
    View lockView, listFrame;
    MyCommunityListService myCommunityListService;
    HeadlinePreferencesHelper headlinePreferencesHelper;
    /**
     * Changed only through updateLockView(boolean), which drops calls made while there is no view,
     * so a restored value can survive until the view exists.
     */
    boolean shouldLock = false;
    /**
     * Besides the lock decision, a nonzero value while locked shows the blur image and keeps the
     * list frame visible under the lock view.
     */
    int joinedCommunitySize = 0;
    HeadLineAdapter headLineAdapter;
    View statusbarPlaceHolder;
    /**
     * Registered in onCreate and unregistered in onDestroy; headLineAdapter is only created in
     * createAdapter, so it is null-checked before its list is cleared for the new account.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AccountService.ACTION_ACCOUNT_CHANGED.equals(action)) {
                updateLockViewByAccountStatus();
                if (headLineAdapter != null)
                    headLineAdapter.resetList();
            }
        }
    };


    /**
     * A signed-out user counts as zero joined communities, which locks the view; a signed-in user
     * is unlocked at once, and the real count comes later through onListChanged or the first
     * page's response.
     */
    private void updateLockViewByAccountStatus() {
        AccountService accountService = (AccountService) getService("account");
        User user = accountService.getUserProfile();
        if (user == null) {
            setJoinedCommunitySize(0);
        } else {
            updateLockView(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the lock state before the view exists; onViewCreated then recomputes it from
        // the account status.
        if (savedInstanceState != null) {
            shouldLock = savedInstanceState.getBoolean("shouldLock");
            joinedCommunitySize = savedInstanceState.getInt("joinedCommunitySize");
        }
        communityService = (CommunityService) getService("community");
        myCommunityListService = (MyCommunityListService) getService("myCommunityList");
        // List changes from this service arrive in onListChanged and update the joined count.
        myCommunityListService.addObserver(this);
        registerLocalReceiver(receiver, new IntentFilter(AccountService.ACTION_ACCOUNT_CHANGED));
        headlinePreferencesHelper = new HeadlinePreferencesHelper(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The theme listener is attached only between onStart and onStop, and only when the parent
        // fragment is a MasterTabFragment.
        if (getParentFragment() instanceof MasterTabFragment) {
            ((MasterTabFragment) getParentFragment()).addMasterThemeChangedListener(this);
        }
    }

    @Override
    public void onStop() {
        if (getParentFragment() instanceof MasterTabFragment) {
            ((MasterTabFragment) getParentFragment()).removeMasterThemeChangeListener(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        unregisterLocalReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_headline_layout, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lockView = view.findViewById(R.id.headline_lock_layout);
        listFrame = view.findViewById(R.id.list_frame);
        // Must run after lockView and listFrame are found, because updateLockView switches their
        // visibility.
        updateLockViewByAccountStatus();

        // Until this is assigned, updateHeadLineTitleView does nothing, so scroll events that come
        // earlier are ignored.
        statusbarPlaceHolder = view.findViewById(R.id.status_placeholder);

    }


    @Override
    public boolean isSwipeRefresh() {

        return true;
    }

    @Override
    protected void onListViewCreated(ListView list, Bundle savedInstanceState) {
        super.onListViewCreated(list, savedInstanceState);
        // Row separation comes from the divider rows of MyDividerAdapter, so the ListView's own
        // divider is turned off.
        list.setDivider(null);
        list.setDividerHeight(0);
        list.setOnScrollListener(scrollListener);
    }


    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (view.getFirstVisiblePosition() == 0) {
                View v = view.getChildAt(0);
                // Before the first layout the list has no rows to measure.
                if (v == null) {
                    return;
                }
                // The alpha rises from 0 to 255 as the first row scrolls up past the top. Example:
                // height 200 and top -50 give 1 - 150/200 = 0.25, so 255 * 0.25 = 63.75, which
                // truncates to 63.
                int alpha = (int) (255.0 * (1.0f - (float) (v.getHeight() + v.getTop()) / (float) v.getHeight()));
                updateHeadLineTitleView(alpha);
            } else {
                // Once the first row is off screen, the placeholder is fully opaque.
                updateHeadLineTitleView(255);
            }
        }
    };

    /**
     * Changes the alpha of the placeholder's current background drawable instead of creating a new
     * one, then sets it back on the view.
     */
    private void updateHeadLineTitleView(int alpha) {
        if (statusbarPlaceHolder != null) {
            Drawable drawable = statusbarPlaceHolder.getBackground();
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
            statusbarPlaceHolder.setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected ListAdapter createAdapter(Bundle savedInstanceState) {
        // Row order is: top spacer, headline feed with dividers, bottom spacer.
        FitTopAdapter fitTopAdapter = new FitTopAdapter();
        HeadlineFitBottomAdapter fitBottomAdapter = new HeadlineFitBottomAdapter();
        headLineAdapter = new HeadLineAdapter();
        MyDividerAdapter dividerAdapter = new MyDividerAdapter();
        // The divider adapter wraps the headline adapter and inserts rows inflated from
        // item_headline_divider.
        dividerAdapter.setAdapter(headLineAdapter);
        MergeAdapter m = new MergeAdapter(this);
        m.addAdapter(fitTopAdapter);
        m.addAdapter(dividerAdapter, true);
        m.addAdapter(fitBottomAdapter);
        return m;
    }


    /**
     * A spacer row padded at the top by the status-bar height, so the first headline starts below
     * the status bar.
     */
    private class FitTopAdapter extends AdriftAdapter {

        int statusBarHeight = Utils.getStatusBarHeight(getContext());

        public FitTopAdapter() {
            super(HeadlineListFragment.this);
            // Falls back to 24dp when the measured height is 0 or greater than half the headline
            // title top margin. Example: with a 40px margin, any height above 20px is replaced.
            if (statusBarHeight == 0 || statusBarHeight > (HeadlineListFragment.this.getResources().getDimension(R.dimen.headline_title_top_margin) / 2)) {
                statusBarHeight = (int) Utils.dpToPx(getContext(), 24);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View cell = createView(R.layout.item_headline_fittop_layout, parent, convertView);
            // The top padding is applied again on every call, so recycled views get it too.
            cell.setPadding(cell.getPaddingLeft(), statusBarHeight, cell.getPaddingRight(), cell.getPaddingBottom());
            return cell;
        }
    }

    private class HeadlineFitBottomAdapter extends AdriftAdapter {
        public HeadlineFitBottomAdapter() {
            super(HeadlineListFragment.this);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            return createView(R.layout.item_headlline_fit_bottom_layout, parent, convertView);
        }
    }

    private class MyDividerAdapter extends DividerAdapter {

        public MyDividerAdapter() {
            super(HeadlineListFragment.this);
        }

        @Override
        protected int getDividerLayoutId() {
            return R.layout.item_headline_divider;
        }
    }

    /**
     * Pages through feed/headlines, keeps community info for each community id taken from the
     * responses, and picks a row layout by post type.
     */
    private class HeadLineAdapter extends BaseFeedListAdapter<Feed, HeadlineListResponse> {
        /**
         * These constants double as view types; getItemTypeCount returns NORMAL_NO_IMAGE + 1 = 4,
         * so a new type must stay below that or the count must grow.
         */
        protected static final int HEADLINE_TYPE_BLOG = 0;
        protected static final int HEADLINE_TYPE_QUIZ = 1;
        protected static final int HEADLINE_TYPE_POLL = 2;
        protected static final int HEADLINE_TYPE_NORMAL_NO_IMAGE = 3;

        /**
         * Keyed by ndcId and filled from each page's communityInfoMapping; both maps are saved as
         * JSON in the instance state.
         */
        HashMap<Integer, Community> feedRelatedCommunityList = new HashMap<>();
        /**
         * For each community, the timestamp of the response that last supplied it; this is passed
         * to CommunityLaunchHelper.
         */
        HashMap<Integer, String> communityTimestamps = new HashMap<>();
        HeadlineLaunchHelper launchHelper;

        public HeadLineAdapter() {
            super(HeadlineListFragment.this);
            // Used as the stat source for cells and passed to the launch helper.
            source = "Headlines";
            launchHelper = new HeadlineLaunchHelper(HeadlineListFragment.this, source);
            setDarkTheme(true);
        }

        @Override
        public void refresh(int what, final Callback<Integer> callback) {
            refreshMonitorStart(what, callback);
            // Calls the base refresh between the monitor start and end calls, with bit 0x200 ORed
            // into the flags.
            super.refresh(what | 0x200, callback);
            refreshMonitorEnd();

        }


        @Override
        public Bundle onSaveInstanceState() {
            Bundle bundle = super.onSaveInstanceState();
            bundle.putString("communityList", JacksonUtils.safeWriteAsString(feedRelatedCommunityList));
            bundle.putString("communityTimestamps", JacksonUtils.safeWriteAsString(communityTimestamps));
            return bundle;
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            // Each map is replaced only when its JSON parses to a non-null result; otherwise its
            // current entries stay.
            HashMap<Integer, String> timestamps = JacksonUtils.readMapAs(savedInstanceState.getString("communityTimestamps"), Integer.class, String.class);
            if (timestamps != null) {
                communityTimestamps.clear();
                communityTimestamps.putAll(timestamps);
            }
            HashMap<Integer, Community> communityList = JacksonUtils.readMapAs(savedInstanceState.getString("communityList"), Integer.class, Community.class);
            if (communityList != null) {
                feedRelatedCommunityList.clear();
                feedRelatedCommunityList.putAll(communityList);
            }

        }

        @Override
        protected Class<Feed> dataType() {
            return Feed.class;
        }

        @Override
        protected JsonDeserializer<Feed> dataDeserializer() {
            return new Feed.FeedDeserializer();
        }

        @Override
        protected Class<? extends HeadlineListResponse> responseType() {
            return HeadlineListResponse.class;
        }

        @Override
        protected int getItemTypeCount() {
            return HEADLINE_TYPE_NORMAL_NO_IMAGE + 1;
        }

        @Override
        protected int getItemType(Object obj) {
            Feed feed = (Feed) obj;
            AccountService account = (AccountService) getService("account");
            User user = account.getUserProfile();

            // Disabled posts get -1, outside the 0..3 headline types; getItemView then falls
            // through to the normal layout.
            if (feed.isDisabledForUser(user)) {
                return -1;
            } else if (feed instanceof Blog) {
                Blog b = (Blog) feed;
                // 6: quiz
                if (b.type == Constants.BLOG_TYPE_POLL && b.polloptList != null)
                    return HEADLINE_TYPE_POLL;
                else if (b.type == 6)
                    return HEADLINE_TYPE_QUIZ;
                else if (feed.firstMedia() != null)
                    return HEADLINE_TYPE_BLOG;
                else
                    return HEADLINE_TYPE_NORMAL_NO_IMAGE;
            } else {
                // Non-blog posts are told apart only by whether they have a first media item.
                if (feed.firstMedia() != null)
                    return HEADLINE_TYPE_BLOG;
                else
                    return HEADLINE_TYPE_NORMAL_NO_IMAGE;

            }
        }


        @Override
        protected ApiRequest createRequest(int start, final int size, String stopTime) {
            AccountService accountService = (AccountService) getService("account");
            if (!accountService.hasAccount()) {
                resetEmptyList();
                return null;
            }

            final ApiRequest.Builder builder = ApiRequest.builder().path("feed/headlines");
            builder.param("start", start);
            builder.param("size", size);
            if (!TextUtils.isEmpty(stopTime))
                builder.param("stoptime", stopTime);

            // The tag marks the first page, so onPageResponse updates the lock state and the
            // headline times only for that page.
            if (start == 0)
                builder.tag("start0");
            return builder.build();


        }

        @Override
        protected List<Feed> filterResponseList(List<Feed> list) {
            // Removes incoming posts whose ids are already loaded before the base filtering runs,
            // so overlapping pages don't show duplicates. Example: loaded {a,b} and incoming {b,c}
            // leave {c}. A copy is filtered, so the caller's list is not changed.
            List<? extends Feed> loaded = rawList();
            List<Feed> filtered;
            if (loaded != null) {
                ArrayList<Feed> newItems = new ArrayList<>(list);
                Iterator<Feed> itr = newItems.iterator();
                while (itr.hasNext()) {
                    Feed feed = itr.next();
                    if (Utils.containsId(loaded, feed.id()))
                        itr.remove();
                }
                filtered = super.filterResponseList(newItems);
            } else
                filtered = super.filterResponseList(list);
            return filtered;
        }

        @Override
        protected void openFeedDetail(Feed feed, int position) {
            // The post's community is prepared for entry before the detail screen opens; the
            // intent also carries the community id and the fromHeadline flag.
            launchHelper.prepareEnterCommunity(feed.ndcId);

            Intent in = openFeedDetailIntent(feed, position);
            in.putExtra(ConfigService.KEY_COMMUNITY_ID, feed.ndcId);
            in.putExtra("fromHeadline", true);
            startActivity(in);
        }

        @Override
        protected void onFeedQuizStarted(Blog quiz) {
            // Same community preparation as for opening a detail, done before the base class
            // starts the quiz.
            launchHelper.prepareEnterCommunity(quiz.ndcId);
            super.onFeedQuizStarted(quiz);
        }

        @Override
        public void comment(Feed feed) {
            // Prepares the post's community, then passes its id to the base comment call.
            launchHelper.prepareEnterCommunity(feed.ndcId);
            super.comment(feed, feed.ndcId);
        }

        @Override
        public boolean onItemClick(ListAdapter adapter, int position, Object item, View cell, View subview) {
            boolean r;
            // A tap on the community header opens that community with the cached info and
            // timestamp, either of which may be null if not cached; every other tap goes to the
            // base class.
            if (item instanceof Feed && subview != null && subview.getId() == R.id.community_info) {
                Community c = getCommunityInfo(((Feed) item).ndcId);
                // The entry source is set before the launch call.
                EnterCommunityHelper.SOURCE.set("Headline Title");
                CommunityLaunchHelper communityLaunchHelper = new CommunityLaunchHelper(this);
                communityLaunchHelper.launch(((Feed) item).ndcId, c, getCommunityTimestamp(((Feed) item).ndcId), null, null, null, null, false);
                r = true;
            } else {
                r = super.onItemClick(adapter, position, item, cell, subview);
            }
            return r;
        }

        private String getCommunityTimestamp(int ndcId) {
            return communityTimestamps == null ? null : communityTimestamps.get(ndcId);
        }

        @Override
        protected View getItemView(Object obj, View convertView, ViewGroup parent) {
            Feed feed = (Feed) obj;
            View cell = null;
            // A recycled view that is not a FeedListItem is returned unchanged; a FeedListItem is
            // rebound; with no view, a layout is inflated by type.
            if (convertView != null) {
                if (convertView instanceof FeedListItem)
                    cell = convertView;
                else
                    return convertView;
            }
            if (cell == null) {
                // Type -1 (a disabled post) and HEADLINE_TYPE_BLOG both use the normal layout.
                int type = getItemType(feed);
                int layout;
                if (type == HEADLINE_TYPE_QUIZ) {
                    layout = R.layout.item_feed_headline_quiz;
                } else if (type == HEADLINE_TYPE_POLL) {
                    layout = R.layout.item_feed_headline_poll;
                } else if (type == HEADLINE_TYPE_NORMAL_NO_IMAGE) {
                    layout = R.layout.item_feed_headline_normal_no_image;
                } else
                    layout = R.layout.item_feed_headline_normal;
                cell = inflater.inflate(layout, parent, false);
                ((FeedListItem) cell).setStatSource(source);
            }

            // Listeners are attached on every bind, so a recycled cell is wired the same way as a
            // newly inflated one.
            View v = cell.findViewById(R.id.feed_toolbar_vote);
            if (v != null) {
                v.setOnClickListener(subviewClickListener);
                v.setOnLongClickListener(subviewLongClickListener);
            }
            v = cell.findViewById(R.id.feed_toolbar_comment);
            if (v != null)
                v.setOnClickListener(subviewClickListener);
            v = cell.findViewById(R.id.start_quiz);
            if (v != null)
                v.setOnClickListener(subviewClickListener);
            // The share button is hidden in headline cells.
            v = cell.findViewById(R.id.feed_toolbar_share);
            if (v != null)
                v.setVisibility(View.GONE);
            CommunitySummaryInfoLayout communitySummaryInfoLayout = (CommunitySummaryInfoLayout) cell.findViewById(R.id.community_info);
            if (communitySummaryInfoLayout != null) {
                communitySummaryInfoLayout.setOnClickListener(subviewClickListener);
            }
            // The header is shown only when this post's community is cached; otherwise it is set
            // to GONE, so a recycled cell does not show another community.
            Community c = getCommunityInfo(feed.ndcId);
            if (c != null && communitySummaryInfoLayout != null) {
                communitySummaryInfoLayout.setCommunity(c, null);
                communitySummaryInfoLayout.setVisibility(View.VISIBLE);
            } else if (communitySummaryInfoLayout != null) {
                communitySummaryInfoLayout.setVisibility(View.GONE);
            }
            v = cell.findViewById(R.id.image);

            Media media = feed.firstMedia();
            // The image is set only when the cell has an NVImageView and the post has media.
            if (v instanceof NVImageView && media != null) {
                NVImageView imageView = (NVImageView) v;
                imageView.setImageMedia(media);
            }
            ((FeedListItem) cell).setFeed(feed);
            v = cell.findViewById(R.id.feed_toolbar);
            if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // The toolbar gets a 10dp top margin when the compact content is blank, and 0
                // otherwise.
                lp.topMargin = StringUtils.isTrimEmpty(feed.compactContent()) ? (int) Utils.dpToPx(getContext(), 10) : 0;
            }
            ((FeedListItem) cell).setProgress(progressList != null && progressList.contains(feed.id()));
            // Each bind installs a newly built selector background.
            cell.setBackgroundDrawable(getSelectorDrawableForCell());
            return cell;
        }


        private boolean isDarkThemeBackground(int type) {
            return type == HEADLINE_TYPE_NORMAL_NO_IMAGE;
        }

        private Community getCommunityInfo(int ndcId) {
            return feedRelatedCommunityList == null ? null : feedRelatedCommunityList.get(ndcId);
        }

        private Drawable getSelectorDrawableForCell() {
            // StateListDrawable uses the first state that matches, so pressed and focused are
            // added before the normal entry.
            StateListDrawable d = new StateListDrawable();
            d.addState(HeadlineListFragment.STATE_PRESSED, new ColorDrawable(0xFFE4E4E4));
            d.addState(HeadlineListFragment.STATE_FOCUSED, new ColorDrawable(0xFFE4E4E4));
            d.addState(HeadlineListFragment.STATE_NORMAL, new ColorDrawable(Color.WHITE));
            return d;
        }

        /**
         * The base class handles the page first. For the first page only, when there are headlines
         * and more than 3 joined communities, the created time of entry 0 and the current time are
         * saved; after that the joined count is always applied, and it may lock the view.
         */
        @Override
        protected void onPageResponse(ApiRequest req, HeadlineListResponse resp, boolean refresh) {
            super.onPageResponse(req, resp, refresh);
            if ("start0".equals(req.tag())) {
                if (resp.headlinePostList != null && resp.headlinePostList.size() != 0 && resp.numberOfJoinedCommunities > JOINED_COMMUNITY_LOCK_SIZE) {
                    Headline lastHeadline = resp.headlinePostList.get(0);
                    headlinePreferencesHelper.saveLastHeadLineTime(lastHeadline.createdTime.getTime());
                    headlinePreferencesHelper.saveLastCheckTime(new Date().getTime());

                }
                HeadlineListFragment.this.setJoinedCommunitySize(resp.numberOfJoinedCommunities);
            }
            // Every page's mapping is merged into the caches and stamped with that response's
            // timestamp; a later page overwrites earlier entries for the same id.
            if (resp.communityInfoMapping != null) {
                for (Map.Entry<Integer, Community> e : resp.communityInfoMapping.entrySet()) {
                    feedRelatedCommunityList.put(e.getKey(), e.getValue());
                    communityTimestamps.put(e.getKey(), resp.timestamp);
                }

            }

            launchHelper.onPageResponse(resp);


        }

        @Override
        protected boolean showErrorToast(ApiResponse apiResponse) {
            // A null response goes to the base class; the min-joined status returns false; any
            // other status returns true without calling the base class.
            if (apiResponse == null) {
                return super.showErrorToast(apiResponse);
            }
            if (apiResponse.statusCode == API_ERR_HEADLINE_FEED_MIN_JOINED_COMMUNITIES_REQUIRED)
                return false;
            else {
                return true;
            }
        }

        @Override
        public void onNotification(Notification n) {
            super.onNotification(n);
            // Deleting a community clears the headline list; "new" and other actions get only the
            // base handling.
            if (n.obj instanceof Community) {
                if (!"new".equals(n.action)) {
                    if ("delete".equals(n.action)) {

                        resetList();
                    }

                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.join) {
            // The open source is recorded before switching the parent to the Explore tab. This assumes
            // the parent is a MasterTabFragment.
            MasterTabFragment.EXPLORE_TAB_OPEN_SOURCE.set("Headlines Button");
            ((MasterTabFragment) getParentFragment()).setTabIndex(MasterTabFragment.EXPLORE_TAB);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("shouldLock", shouldLock);
        outState.putInt("joinedCommunitySize", joinedCommunitySize);
    }

    @Override
    public void onSuggestListChanged(MyCommunityListService s, CommunityListResponse resp) {

    }

    /**
     * The joined count is taken from the size of the observed list.
     */
    @Override
    public void onListChanged(MyCommunityListService s, MyCommunityListResponse resp, Integer flag) {
        setJoinedCommunitySize(s.list().size());
    }

    @Override
    public void onReminderChanged(MyCommunityListService s) {

    }

    /**
     * Every count update recomputes the lock. Example: 0 locks with the blur hidden; 2 locks with
     * the blur and list frame visible; 3 unlocks.
     */
    private void setJoinedCommunitySize(int size) {
        joinedCommunitySize = size;
        updateLockView(joinedCommunitySize < JOINED_COMMUNITY_LOCK_SIZE);
    }

    @Override
    public void onMasterAppearanceChanged(int indicatorColor) {
        // Applies the lock view again with the current flag, so the join button picks up the new
        // theme color.
        updateLockView();
    }


    /**
     * Before a view exists it returns without storing the flag.
     */
    private void updateLockView(boolean shouldLock) {
        if (getView() == null) return;
        this.shouldLock = shouldLock;
        updateLockView();
    }

    private void updateLockView() {
        if (getView() == null) return;
        if (lockView != null) {
            // When locked, the list frame becomes INVISIBLE, so it keeps its layout space; when
            // the user has any joined communities, the blur and the list are shown again behind
            // the lock view.
            lockView.setVisibility(shouldLock ? View.VISIBLE : View.GONE);
        }
        if (listFrame != null) {
            listFrame.setVisibility(shouldLock ? View.INVISIBLE : View.VISIBLE);
        }
        if (shouldLock) {
            View blurView = getView().findViewById(R.id.blur_image);
            if (blurView != null) {
                boolean isLockingJoinedCommunities = joinedCommunitySize > 0;
                blurView.setVisibility(isLockingJoinedCommunities ? View.VISIBLE : View.GONE);
                if (isLockingJoinedCommunities && listFrame != null) {
                    listFrame.setVisibility(View.VISIBLE);
                }

            }
            View btnJoin = getView().findViewById(R.id.join);
            if (btnJoin != null) {
                btnJoin.setOnClickListener(this);
                // The join button uses the saved master theme color; 0 is treated as unset and
                // replaced by the default color.
                SharedPreferencesHelper helper = new SharedPreferencesHelper(this);
                int color = helper.getMasterThemeColor();
                if (color == 0) {
                    color = getResources().getColor(R.color.color_default);
                }
                ((PushButton) btnJoin).setColor(color);
            }
            TextView emptyMessage = (TextView) lockView.findViewById(R.id.headline_empty_message);
            if (emptyMessage != null) {
                // The message is formatted with the lock threshold, 3.
                emptyMessage.setText(getString(R.string.headline_empty_message, HeadlineListFragment.JOINED_COMMUNITY_LOCK_SIZE));
            }
            TextView buttonText = (TextView) btnJoin.findViewById(R.id.button_text);
            if (buttonText != null) {
                ViewUtils.setMontserratExtraBoldTypeface(buttonText);
            }


        }
    }

    /**
     * Scrolls to the top and refreshes, but only while the fragment is added and its list view
     * exists.
     */
    public void onNewerFeedFetched() {
        if (isAdded() && getListView() != null) {
            getListView().smoothScrollToPosition(0);
            onRefresh();
        }
    }
}
