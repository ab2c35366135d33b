/*
 * Lets a user pick community tags: it loads every tag the server has for the community, shows them
 * in a flow-laid list, and moves tapped tags into the selection layout, then submits the chosen
 * names plus any typed text. allTagList is the shared state: a sorted list of server tags minus
 * the selected ones, which the browse adapter shows, the tag-removed listener inserts back into,
 * and SearchTagTask filters on a background thread. searchKeyword tells which page is showing and
 * which search result is still current. The submit button and the back-press prompt both come from
 * comparing the selection and the typed text with submittedTagList, which onCreate reads before
 * onViewCreated wires the views and starts the tag request.
 */
package com.zalterix.community.tags.choose;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentOnBackListener;
import com.zalterix.app.FragmentWillFinishListener;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVFragment;
import com.zalterix.community.tags.CommunityTagView;
import com.zalterix.community.tags.data.AllCommunityTagListResponse;
import com.zalterix.community.tags.data.CommunityTagRepository;
import com.zalterix.model.Community;
import com.zalterix.model.CommunityTag;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.CollectionUtils;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Log;
import com.zalterix.util.SoftKeyboard;
import com.zalterix.util.Utils;
import com.zalterix.util.dialog.ActionSheetDialog;
import com.zalterix.util.dialog.ProgressDialog;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.util.statistics.StatisticsService;
import com.zalterix.widget.ACMAlertDialog;
import com.zalterix.widget.NVImageView;
import com.zalterix.widget.NVStatusLayout;
import com.zalterix.widget.ScrollDetectFrameLayout;
import com.zalterix.widget.recycleview.layoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Works as a modal, global overlay screen inside its wrapper activity, and takes back presses and
 * finish notices to guard unsaved changes and hide the keyboard.
 */
public class ChooseCommunityTagFragment extends NVFragment implements FragmentOnBackListener, FragmentWillFinishListener {
    /**
     * community tag list submitted to server
     */
    List<CommunityTag> submittedTagList = new ArrayList<>();
    /**
     * Sorted server tags that are not currently selected; the browse adapter holds this same list,
     * so changes here must be followed by adapter notifications or a new adapter.
     */
    List<CommunityTag> allTagList = new ArrayList<>();
    /**
     * all tags returned by the server
     */
    private HashSet<CommunityTag> allTagHashSet;
    /**
     * Latest search started; it is cancelled before each new one starts so older searches stop
     * early.
     */
    private SearchTagTask searchTask;
    /**
     * Shake animation for the limit alert, loaded on first use and then reused.
     */
    private Animation animation;
    /**
     * user entered text
     */
    String searchKeyword;
    /**
     * Community id from the "cid" parameter, passed to the repository and to each adapter.
     */
    int cid;
    Community community;
    private View browseLayout;
    /**
     * Kept as a field so that rebuilding the view or returning to the full list keeps the tag list
     * showing instead of the browse prompt once the user has opened it.
     */
    private boolean browseClicked;
    private RecyclerView recyclerView;
    private NVStatusLayout statusLayout;
    /**
     * Points at either the full-list adapter or a search-result adapter; the two are told apart by
     * whether its list is allTagList.
     */
    private CommunityTagsAdapter communityTagsAdapter;

    private AddCommunityTagFlowLayout selectedTagsFlowLayout;
    private View limitAlertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_community_tag, container, false);
    }

    @Override
    public int getCustomTheme() {
        return R.style.AminoTheme_Overlay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_community_traits);
        cid = getIntParam("cid");
        // A missing or unreadable community parameter gives null, and the screen closes at once,
        // since the repository and the views below all need it.
        community = JacksonUtils.readAs(getStringParam("community"), Community.class);
        if (community == null) {
            finish();
            return;
        }
        JsonNode onlyAllowOfficialTag = JacksonUtils.nodePath(community.configuration, "general", "onlyAllowOfficialTag");
        // Free typing is allowed only when the configuration holds the flag and it is false; a
        // missing flag means official tags only.
        allowEdit = onlyAllowOfficialTag != null && !onlyAllowOfficialTag.asBoolean();
        communityTagRepository = new CommunityTagRepository(this, cid);
        // May be null; isTagListChanged, sendRequest and the zero-state statistics check each
        // treat null as "nothing submitted yet".
        submittedTagList = JacksonUtils.readListAs(getStringParam("submitted"), CommunityTag.class);

        //window is not resized when the soft keyboard shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    @Override
    public boolean isModal() {
        return true;
    }


    @Override
    public boolean isGlobal() {
        return true;
    }

    /**
     * Read by onViewCreated for the flow layout and by sendRequest to decide whether to open the
     * keyboard.
     */
    public boolean allowEdit = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ImageView) getActivity().getActionBar().getCustomView().findViewById(R.id.actionbar_back)).setImageResource(R.drawable.ic_back_cross);
        if (getActivity() instanceof FragmentWrapperActivity) {
            FragmentWrapperActivity fragmentWrapperActivity = (FragmentWrapperActivity) getActivity();
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.community_tag_submit_tv, null);
            fragmentWrapperActivity.setRightView(R.string.submit, view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitTags();
                }
            });
            // Submit stays off until changeSubmitStatus finds an edit or a changed selection.
            fragmentWrapperActivity.setRightViewEnabled(false);
        }
        // The zero-state event fires only on first creation, not on restore, and only when nothing
        // was submitted before.
        if (savedInstanceState == null && (submittedTagList == null || submittedTagList.isEmpty())) {
            ((StatisticsService) getService("statistics")).event("Community Traits -- Zero State").source(getStringParam("Source")).userPropInc("Community Traits Zero State");
        }
    }

    /**
     * Built in onCreate for this cid; serves both the tag load and the submit.
     */
    CommunityTagRepository communityTagRepository;

    private void submitTags() {
        //submit
        if (selectedTagsFlowLayout != null) {
            // The submitted list is the full set of names: every selected tag plus the trimmed
            // typed text, if any, as one more tag. If selectedTagList is null, an empty list is
            // sent.
            List<String> list = new ArrayList<>();
            if (selectedTagsFlowLayout.selectedTagList != null) {
                for (CommunityTag communityTag : selectedTagsFlowLayout.selectedTagList) {
                    list.add(communityTag.name);
                }
                if (selectedTagsFlowLayout.getEditText() != null) {
                    String typedText = selectedTagsFlowLayout.getEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(typedText)) {
                        list.add(typedText);
                    }
                }
            }

            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.show();
            // The dialog is dismissed only while the fragment is still attached; success closes
            // the screen, failure keeps it open and shows the server message.
            communityTagRepository.addTags(list, new ApiResponseListener<ApiResponse>(ApiResponse.class) {
                @Override
                public void onFinish(ApiRequest req, ApiResponse resp) throws Exception {
                    super.onFinish(req, resp);
                    if (getActivity() != null) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                }

                @Override
                public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                    super.onFail(req, statusCode, headers, message, resp, t);
                    if (getActivity() != null) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onBackPressed(NVActivity activity) {
        // Returning true keeps the back press here while the discard sheet is up; with no changes,
        // or outside a wrapper activity, false lets the normal back handling close the screen.
        boolean isBackHandled = false;
        if (activity instanceof FragmentWrapperActivity) {
            if (anyChanges()) {
                ActionSheetDialog dlg = new ActionSheetDialog(activity);
                dlg.addItem(R.string.discard_changes, true);
                dlg.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Index 0 is the single "discard changes" item; cancelling the sheet
                            // does nothing, so the edits stay.
                            case 0:
                                activity.finish();
                                break;
                        }
                    }
                });
                dlg.show();
                isBackHandled = true;
            }
        }
        return isBackHandled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a community the screen is already finishing.
        if (community == null) {
            return;
        }
        NVImageView background = (NVImageView) getView().findViewById(R.id.community_promotion_image);
        background.setImageMedia(community.getLaunchImage());
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(flowLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ScrollDetectFrameLayout frameLayout = (ScrollDetectFrameLayout) getView().findViewById(R.id.scroll_detect);
        frameLayout.setScrollDetectListener(new ScrollDetectFrameLayout.ScrollDetectListener() {
            @Override
            public void onScrollChecked() {
                //hide keyboard when scrolled.
                SoftKeyboard.hideSoftKeyboard(getContext());
            }
        });
        browseLayout = getView().findViewById(R.id.browse_layout);
        TextView promptMessage = (TextView) browseLayout.findViewById(R.id.prompt_message);
        promptMessage.setText(getContext().getResources().getString(R.string.community_trait_prompt_message, AddCommunityTagFlowLayout.MAX_TAG_COUNT));
        browseLayout.findViewById(R.id.browse_tags).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseClicked = true;
                browseLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Restores the page that was last chosen, since browseClicked survives a rebuilt view.
        browseLayout.setVisibility(browseClicked ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(browseClicked ? View.VISIBLE : View.GONE);
        selectedTagsFlowLayout = (AddCommunityTagFlowLayout) getView().findViewById(R.id.community_tags_layout);
        // When free typing is off, tapping the edit area opens the browse list the same way the
        // browse button does.
        View.OnClickListener disabledEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browseClicked = true;
                browseLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        };
        selectedTagsFlowLayout.disabledEditClickListener = disabledEditClickListener;
        selectedTagsFlowLayout.setAllowEdit(allowEdit);
        selectedTagsFlowLayout.setTagEditListener(new AddCommunityTagFlowLayout.TagEditListener() {
            @Override
            public void afterTextChangedNotEmpty(String string) {
                changeSubmitStatus();
                // Over the limit, no search runs and an empty result page is shown (a null list
                // gives 0 items).
                boolean beyondCharLimit = string.length() > AddCommunityTagFlowLayout.MAX_TAG_LENGTH;
                limitAlertView.setVisibility(beyondCharLimit ? View.VISIBLE : View.GONE);
                // Cancelling without interrupting only sets a flag that the task's loop checks for
                // each tag.
                if (searchTask != null) {
                    searchTask.cancel(false);
                }

                if (!beyondCharLimit) {
                    searchKeyword = string;
                    // The task keeps this list reference, so a list replaced later by sendRequest
                    // is not searched by tasks already running.
                    searchTask = new SearchTagTask(allTagList, searchKeyword);
                    searchTask.execute();
                } else {
                    //text length beyond limit: show an empty search result page.
                    goToSearchResultPage(null);
                }
            }

            @Override
            public void afterTextChangedEmpty() {
                changeSubmitStatus();
                // Clearing the text leaves search mode and shows the full list again.
                goToAllTagListPage();
            }

            @Override
            public void onSaveTextBeyondLimit() {
                if (limitAlertView != null) {
                    if (animation == null) {
                        animation = AnimationUtils.loadAnimation(getContext(), R.anim.alert_shake);
                    }
                    limitAlertView.startAnimation(animation);
                }
            }
        });

        selectedTagsFlowLayout.setCommunityTagTransformer(new AddCommunityTagFlowLayout.CommunityTagTransformer() {
            @Override
            public CommunityTag transform(CommunityTag communityTag) {
                // Matching uses CommunityTag equality; on a hit the list's own instance replaces
                // the incoming one and leaves the list. Tags clicked in the adapter are removed
                // from allTagList before being added, so this lookup mostly affects tags added by
                // other paths.
                int index = allTagList.indexOf(communityTag);
                if (index != -1) {
                    /**
                     * allTaglist may contain other properties.
                     */
                    communityTag = allTagList.get(index);
                    allTagList.remove(index);
                }
                return communityTag;
            }
        });

        selectedTagsFlowLayout.setOnTagRemovedListener(new AddCommunityTagFlowLayout.onTagRemovedListener() {
            @Override
            public void onTagRemoved(CommunityTag communityTag) {
                // Only tags the server returned go back into the list, so a removed tag that was
                // typed by hand just disappears. allTagHashSet and the adapter are both set in the
                // same response handler, so the adapter exists here.
                if (allTagHashSet != null && allTagHashSet.contains(communityTag)) {
                    // Needs allTagList kept sorted, as sendRequest sorts it. A negative result
                    // means absent: for example -3 gives insertion point 2, which keeps the order;
                    // a non-negative result means it is already listed, and nothing is added.
                    int index = Collections.binarySearch(allTagList, communityTag);
                    if (index < 0) {
                        int i = -index - 1;
                        allTagList.add(i, communityTag);
                        // Search results are a list of their own, which this does not change.
                        if (communityTagsAdapter.list == allTagList) {
                            communityTagsAdapter.notifyItemInserted(i);
                        }
                    }
                }
            }
        });
        selectedTagsFlowLayout.setOnSelectedChangedListener(new AddCommunityTagFlowLayout.onSelectedChangedListener() {
            @Override
            public void onChanged(List<CommunityTag> communityTags) {
                changeSubmitStatus();
            }
        });

        // These are added before the tag request returns; sendRequest removes the submitted tags
        // from allTagList itself.
        selectedTagsFlowLayout.addCommunityTagList(submittedTagList);

        statusLayout = (NVStatusLayout) getView().findViewById(R.id.status_layout);
        statusLayout.setOnErrorRetryListener(new NVStatusLayout.onErrorRetryListener() {
            @Override
            public void onErrorRetry() {
                sendRequest();
            }
        });
        // Looked up after the edit listener is set; the listener only reads it once text changes.
        limitAlertView = getView().findViewById(R.id.limit_alert);
        sendRequest();
    }

    private void changeSubmitStatus() {
        // Called from the edit and selection callbacks, after onActivityCreated has set up the
        // submit view on the wrapper activity.
        FragmentWrapperActivity fragmentWrapperActivity = (FragmentWrapperActivity) getActivity();
        fragmentWrapperActivity.setRightViewEnabled(canSubmitEnable());
    }

    private boolean isEditTextEmpty() {
        // Whitespace-only text counts as not empty here, though submitTags trims it away before
        // sending.
        return selectedTagsFlowLayout == null || selectedTagsFlowLayout.getEditText() == null || TextUtils.isEmpty(selectedTagsFlowLayout.getEditText().getText().toString());
    }

    private boolean isEditTextBeyondLimit() {
        // Measured on the raw text, so surrounding spaces count toward the limit.
        return selectedTagsFlowLayout != null && selectedTagsFlowLayout.getEditText() != null && selectedTagsFlowLayout.getEditText().getText().length() > AddCommunityTagFlowLayout.MAX_TAG_LENGTH;
    }

    private boolean isTagListChanged() {
        boolean isEqual;
        if (submittedTagList == null) {
            //submitted tag list could be null.
            isEqual = CollectionUtils.getSize(selectedTagsFlowLayout.selectedTagList) == 0;
        } else {
            // List equality depends on order, so the same tags in a different order count as a
            // change.
            isEqual = submittedTagList.equals(selectedTagsFlowLayout.selectedTagList);

        }
        return !isEqual;
    }

    private boolean canSubmitEnable() {
        // Text over the length limit always blocks submit; otherwise any typed text or a changed
        // selection allows it. Example: selection same as submitted and text "art" gives enabled,
        // while an over-length text gives disabled whatever the selection.
        return !isEditTextBeyondLimit() && (!isEditTextEmpty() || isTagListChanged());
    }

    private boolean anyChanges() {
        // Same test as canSubmitEnable without the length limit, so over-length text still
        // triggers the discard prompt.
        return !isEditTextEmpty() || isTagListChanged();
    }

    private void goToAllTagListPage() {
        // Guards against being called before the views are looked up in onViewCreated.
        if (browseLayout != null && recyclerView != null) {
            browseLayout.setVisibility(browseClicked ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(browseClicked ? View.VISIBLE : View.GONE);
            // Setting the keyword to null marks browse mode: it stops keyword highlighting, tells
            // the item click handler not to treat this as a search, and makes any pending search
            // result no longer current.
            searchKeyword = null;
            communityTagsAdapter = new CommunityTagsAdapter(cid, allTagList);
            recyclerView.setAdapter(communityTagsAdapter);
        }
    }

    private void goToSearchResultPage(List<CommunityTag> communityTags) {
        // A search result is always shown in the list, even if the user never pressed browse; a
        // null list shows no items.
        browseLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        communityTagsAdapter = new CommunityTagsAdapter(cid, communityTags);
        recyclerView.setAdapter(communityTagsAdapter);
    }

    private void sendRequest() {
        // Called on view creation and on retry from the error state; each success rebuilds
        // allTagList and its adapter from scratch.
        statusLayout.showLoading();
        /**
         * get all community tag list
         */
        communityTagRepository.getAllTags(new ApiResponseListener<AllCommunityTagListResponse>(AllCommunityTagListResponse.class) {
            @Override
            public void onFinish(ApiRequest req, AllCommunityTagListResponse resp) throws Exception {
                super.onFinish(req, resp);
                statusLayout.showContent();
                // Merging user and official tags through a set drops a tag listed in both, as
                // judged by CommunityTag equality and hash.
                allTagHashSet = new HashSet<>();
                if (resp.userCommunityTagList != null) {
                    allTagHashSet.addAll(resp.userCommunityTagList);
                }
                if (resp.officialCommunityTagList != null) {
                    allTagHashSet.addAll(resp.officialCommunityTagList);
                }
                allTagList = new ArrayList<>(allTagHashSet);
                // The sort order is what onTagRemoved's binary search depends on when it puts tags
                // back.
                Collections.sort(allTagList);
                //if tag already submitted.remove selected tags.
                if (submittedTagList != null) {
                    // Submitted tags are already in the selection layout, so they are taken out of
                    // the browsable list.
                    for (CommunityTag tag : submittedTagList) {
                        allTagList.remove(tag);
                    }
                }

                if (allTagList == null) {
                    allTagList = new ArrayList<>();
                }
                communityTagsAdapter = new CommunityTagsAdapter(cid, allTagList);
                recyclerView.setAdapter(communityTagsAdapter);
                EditText editText = selectedTagsFlowLayout.getEditText();
                // The keyboard opens only when free typing is allowed and the edit text exists.
                if (editText != null && allowEdit) {
                    SoftKeyboard.showSoftKeyboard(editText);
                }
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                super.onFail(req, statusCode, headers, message, resp, t);
                statusLayout.showError(message);
            }
        });
    }

    /**
     * Filters a tag list for the typed keyword on a background thread; only the result whose
     * keyword still matches the current searchKeyword is shown.
     */
    public class SearchTagTask extends AsyncTask<Void, Void, List<CommunityTag>> {

        /**
         * all tag list removed submitted tags.
         */
        List<CommunityTag> allTagList;
        String keyword;

        public SearchTagTask(List<CommunityTag> allTagList, String keyword) {
            this.allTagList = allTagList;
            this.keyword = keyword;
        }

        @Override
        protected List<CommunityTag> doInBackground(Void... params) {
            // An empty list is returned when there is no source list, so the result page then
            // shows no items.
            ArrayList<CommunityTag> searchResult = new ArrayList<>();
            if (allTagList != null) {
                // Loops over a copy taken at the start rather than the shared list, which the main
                // thread may change while the search runs.
                ArrayList<CommunityTag> allTagListCopy = new ArrayList<>(allTagList);
                for (CommunityTag communityTag : allTagListCopy) {
                    // A cancelled task returns early with what it has; AsyncTask then calls
                    // onCancelled instead of onPostExecute, so those partial results are never
                    // shown.
                    if (isCancelled()) {
                        Log.d("search community task is cancelled");
                        return searchResult;
                    }
                    // Case-insensitive substring match: keyword "Art" matches a tag named "Smart
                    // art". Null tags and tags without a name are skipped.
                    if (communityTag != null && communityTag.name != null && communityTag.name.toLowerCase().contains(keyword.toLowerCase())) {
                        searchResult.add(communityTag);
                    }
                }
                return searchResult;
            }
            return searchResult;
        }

        @Override
        protected void onPostExecute(List<CommunityTag> communityTags) {
            if (Utils.isStringEquals(searchKeyword,keyword)) {
                //string equals means this task is the latest task witch need to show search result.
                goToSearchResultPage(communityTags);
            }
        }
    }

    /**
     * Hides the soft keyboard as the hosting activity is about to finish.
     */
    @Override
    public void willFinish(NVActivity activity) {
        SoftKeyboard.hideSoftKeyboard(getContext());
    }


    /**
     * Shows either the shared allTagList (browse) or a separate search-result list; tapping a row
     * moves that tag into the selection layout.
     */
    public class CommunityTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int cid;
        /**
         * May be null for an empty search page; getItemCount treats null as zero items.
         */
        List<CommunityTag> list;

        public CommunityTagsAdapter(int cid, List<CommunityTag> list) {
            this.cid = cid;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_community_tag_layout, parent, false);
            return new CommunityTagViewHolder(view);


        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommunityTagViewHolder && list.get(position) instanceof CommunityTag) {
                CommunityTag boundTag = this.list.get(position);
                ((CommunityTagView) holder.itemView).setSearchKeyword(searchKeyword);
                ((CommunityTagView) holder.itemView).setColorful(false);
                ((CommunityTagView) holder.itemView).setCommunityTag(boundTag);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // earlier removals shift rows; the range check skips clicks on rows
                        // already being removed.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition >= 0 && adapterPosition < list.size()) {
                            if (list.get(adapterPosition) instanceof CommunityTag) {
                                // At the limit an alert explains the maximum and nothing moves;
                                // below it the tag is taken from this list and added to the
                                // selection.
                                if (selectedTagsFlowLayout.selectedTagList.size() == AddCommunityTagFlowLayout.MAX_TAG_COUNT) {
                                    ACMAlertDialog alertDialog = new ACMAlertDialog(getContext());
                                    alertDialog.setMessage(getString(R.string.choose_up_three_community_traits, AddCommunityTagFlowLayout.MAX_TAG_COUNT));
                                    alertDialog.addButton(android.R.string.ok, null);
                                    alertDialog.show();
                                } else {
                                    /**
                                     * add this item to selected tag layout
                                     */
                                    CommunityTag communityTag = list.get(adapterPosition);
                                    // In browse mode this list is allTagList itself, so this
                                    // single removal also updates the shared list.
                                    list.remove(adapterPosition);
                                    notifyItemRemoved(adapterPosition);
                                    boolean isSearch = searchKeyword != null;
                                    // A search list is separate, so the tag is also removed from
                                    // allTagList, and the full list replaces the search page with
                                    // a new adapter. isSearch is read before that, because
                                    // goToAllTagListPage clears searchKeyword.
                                    if (searchKeyword != null) {
                                        /**
                                         * search result should be remove from all tag list.
                                         */
                                        allTagList.remove(communityTag);
                                        //search result should be clear up after choosed one tag.
                                        goToAllTagListPage();
                                    }
                                    // Adding the tag also fires the selection-changed listener,
                                    // which updates the submit button.
                                    selectedTagsFlowLayout.addCommunityTag(communityTag);
                                    ((StatisticsService) getService("statistics")).event("Community Traits -- Adds Traits").source(isSearch ? "Search Results" : "Browse Traits").userPropInc("Adds Community Traits");
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list, used for the over-limit search page, shows as empty.
            return list == null ? 0 : list.size();
        }

        /**
         * Plain holder; the row view itself is the CommunityTagView that onBindViewHolder fills.
         */
        private class CommunityTagViewHolder extends RecyclerView.ViewHolder {

            public CommunityTagViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
