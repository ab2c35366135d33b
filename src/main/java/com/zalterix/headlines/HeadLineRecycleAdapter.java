/*
 * Shows a list of headline feeds in a RecyclerView. setResponse takes a HeadlineListResponse,
 * indexes its communities by key into a SparseArray, keeps its feed list and refreshes the view.
 * Each feed gets view type 0 when it has a first media item and 1 otherwise, which picks a layout
 * with or without an image. Binding fills the image, title and community summary, and gives
 * media-less rows a background built from the feed's community. Row clicks go to onItemClicked, an
 * empty protected hook.
 */
package com.zalterix.headlines;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.NVContext;
import com.zalterix.community.widget.CommunitySummaryInfoLayout;
import com.zalterix.feed.FeedHelper;
import com.zalterix.model.Community;
import com.zalterix.model.Feed;
import com.zalterix.util.ViewUtils;
import com.zalterix.widget.NVImageView;

import java.util.List;
import java.util.Map;

public class HeadLineRecycleAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * Keyed by community id from the response mapping; it is null until setResponse is first
     * called, and lookups then return null.
     */
    protected SparseArray<Community> communitySparseArray;
    protected List<Feed> feeds;
    protected NVContext context;

    public HeadLineRecycleAdapter(NVContext context) {
        this.context = context;
    }

    public void setResponse(HeadlineListResponse resp) {
        // Index the communities by their ndcId
        communitySparseArray = new SparseArray<>();
        for (Map.Entry<Integer, Community> e : resp.communityInfoMapping.entrySet()) {
            communitySparseArray.put(e.getKey(), e.getValue());
        }

        // The list is replaced as a whole, so notifyDataSetChanged redraws every row with no
        // per-item diff.
        feeds = resp.list();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a feed whose firstMedia() is null gets type 1 and the no-image layout.
        Feed feed = feeds.get(position);
        if (feed.firstMedia() != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryViewHolder galleryViewHolder;
        // Both branches build the same holder class but inflate different layouts, so a view
        // missing from a layout comes back null from findViewById; binding null-checks each one
        // for that reason.
        if (viewType == 0) {
            View view = LayoutInflater.from(context.getContext()).inflate(R.layout.item_headline_recycle_layout, parent, false);
            galleryViewHolder = new GalleryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context.getContext()).inflate(R.layout.item_headline_recycle_layout_no_image, parent, false);
            galleryViewHolder = new GalleryViewHolder(view);
        }

        return galleryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GalleryViewHolder) {
            GalleryViewHolder viewHolder = (GalleryViewHolder) holder;

            final Feed feed = feeds.get(position);

            if (feed != null) {
                if (viewHolder.imgBg != null) {
                    if (feed.firstMedia() != null)
                        viewHolder.imgBg.setImageMedia(feed.firstMedia()); // the feed may not have media.
                }

                if (viewHolder.tvTitle != null) {
                    viewHolder.tvTitle.setText(feed.title());
                }

                // c is null when the feed's ndcId is not in the mapping, and it is passed on as is
                // to setCommunity and to the background drawable.
                Community c = getCommunityInfo(feed.ndcId);
                if (viewHolder.communityInfo != null) {
                    viewHolder.communityInfo.setCommunity(c, ViewUtils.getMontserratExtraBoldTypeface(context.getContext()));
                }

                // Only media-less rows get the community-themed background; rows with an image are
                // left untouched.
                if (viewHolder.cellBg!= null && feed.firstMedia() == null) {
                    viewHolder.cellBg.setBackgroundDrawable(getThemeColorSelectorDrawableForCell(c));
                }

                // The listener is set again on every bind, so a recycled view reports the feed now
                // at its position rather than the one it showed before.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClicked(feed);
                    }
                });
            }
        }
    }

    protected void onItemClicked(Feed feed) {

    }

    @Override
    public int getItemCount() {
        // Returns zero before the first setResponse, so the list shows as empty instead of reading
        // a null list.
        return feeds != null ? feeds.size() : 0;
    }

    private Community getCommunityInfo(int ndcId) {
        return communitySparseArray == null ? null : communitySparseArray.get(ndcId);
    }

    private Drawable getThemeColorSelectorDrawableForCell(Community c) {
        // Builds a new FeedHelper on every call and passes 4.0f through to getTextOnlyBackground
        // as given.
        return new FeedHelper(context).getTextOnlyBackground(c, 4.0f);
    }

    /**
     * Looks up all four views once, when the holder is created; any view the inflated layout lacks
     * stays null.
     */
    protected class GalleryViewHolder extends RecyclerView.ViewHolder {
        View cellBg;
        NVImageView imgBg;
        TextView tvTitle;
        CommunitySummaryInfoLayout communityInfo;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            cellBg = itemView.findViewById(R.id.feed_bg);
            imgBg = (NVImageView) itemView.findViewById(R.id.image);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            communityInfo = (CommunitySummaryInfoLayout) itemView.findViewById(R.id.community_info);
        }
    }
}
