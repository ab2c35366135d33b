/*
 * Lays out one checkable container per adapter tag and tracks which positions the user has
 * selected. The adapter produces the views and a preset checked set, and updateChildViews rebuilds
 * every child from them. The adapter's change callback clears the selection and triggers that
 * rebuild. Taps go through doSelect, which enforces the selection cap, toggles the container's
 * checked state and updates selectedPositions, then notifies the select listener and the tag-click
 * listener in that order. User choices are kept only in selectedPositions and never written back
 * to the adapter, so a rebuild restores the adapter's preset.
 */
package com.zalterix.community.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.lib.R;
import com.zalterix.util.Utils;
import com.zalterix.util.layouts.NVFlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Adds one TagViewContainer per adapter tag, up to maxTagCount, with optional start and end items
 * around them. Selected tag positions are kept in selectedPositions.
 */
public class CommunityTagFlowLayout extends NVFlowLayout
    implements TagAdapter.OnDataChangedListener {
  private static final String TAG = "CommunityTagFlowLayout";
  public static final int DEFAULT_LEFT_RIGHT_MARGIN_DP = 0;
  public static final int DEFAULT_TOP_BOTTOM_MARGIN_DP = 0;
  private OnTagClickListener onTagClickListener;
  private OnSelectListener onSelectListener;
  private int leftRightMargin;

  public void setCanCheckTag(boolean canCheckTag) {
    this.canCheckTag = canCheckTag;
  }

  /**
   * Public and settable; when false, taps leave the selection untouched but still reach both
   * listeners.
   */
  public boolean canCheckTag = true;
  private int topBottomMargin;
  /**
   * Selected adapter positions; the start item is not counted here, and the end item never enters
   * the set.
   */
  private Set<Integer> selectedPositions;
  CommunityTagAdapter communityTagAdapter;
  /**
   * Selection cap: zero or negative means unlimited, and 1 makes a tap move the single selection
   * rather than be refused.
   */
  private int mSelectedMax;

  public CommunityTagFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.selectedPositions = new HashSet<>();
    this.mSelectedMax = -1;
    TypedArray ta =
        context.obtainStyledAttributes(attrs, R.styleable.CommunityTagFlowLayout);

    this.mSelectedMax = ta.getInt(R.styleable.CommunityTagFlowLayout_tag_selected_limitation, -1);
    ta.recycle();
    this.init();
  }

  public CommunityTagFlowLayout(Context context) {
    this(context, null);
  }

  private void init() {
    // Both margins come from 0 dp constants, so tags get zero margins.
    this.leftRightMargin = (int) Utils.dpToPx(this.getContext(), DEFAULT_LEFT_RIGHT_MARGIN_DP);
    this.topBottomMargin = (int) Utils.dpToPx(this.getContext(), DEFAULT_TOP_BOTTOM_MARGIN_DP);
  }

  /**
   * Adapter callback fired from notifyDataChanged; dropping user selections first lets the rebuild
   * refill the set from the adapter's checked positions alone.
   */
  public void onChanged() {
    this.selectedPositions.clear();
    this.updateChildViews();
  }

  public void setOnSelectListener(OnSelectListener onSelectListener) {
    this.onSelectListener = onSelectListener;
    if (onSelectListener != null) {
      // Only ever turns clickable on; passing null later does not undo it.
      this.setClickable(true);
    }
  }

  public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
    this.onTagClickListener = onTagClickListener;
    if (onTagClickListener != null) {
      this.setClickable(true);
    }
  }

  public void setCommunityTagAdapter(CommunityTagAdapter adapter) {
    this.communityTagAdapter = adapter;
    // Becomes the adapter's single change listener, replacing any earlier one, then rebuilds at
    // once.
    this.communityTagAdapter.setOnDataChangedListener(this);
    this.selectedPositions.clear();
    this.updateChildViews();
  }

  /**
   * Callers clear selectedPositions first; called on its own, it adds the adapter's checked
   * positions to whatever is already selected. Without an adapter it does nothing.
   */
  public void updateChildViews() {
    if (this.communityTagAdapter != null) {
      this.removeAllViews();
      HashSet<Integer> checkedPositions = this.communityTagAdapter.getCheckedPositions();
      View itemView;
      if (this.showStartItem) {
        TagViewContainer startItemContainer = new TagViewContainer(this.getContext());
        itemView = this.communityTagAdapter.getStartItemView(startItemContainer);
        // Position -1 marks the start item apart from tags, which are numbered from 0.
        itemView.setTag(R.id.tag_pos, -1);
        // Lets the item draw the container's checked and pressed states.
        itemView.setDuplicateParentStateEnabled(true);
        startItemContainer.addView(itemView);
        this.addView(startItemContainer);
        // Layout params exist only after addView supplies the layout's defaults; margins are set
        // only if those params support them.
        ViewGroup.LayoutParams lp = startItemContainer.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
          ((ViewGroup.MarginLayoutParams) lp).leftMargin = this.leftRightMargin;
          ((ViewGroup.MarginLayoutParams) lp).rightMargin = this.leftRightMargin;
          ((ViewGroup.MarginLayoutParams) lp).topMargin = this.topBottomMargin;
          ((ViewGroup.MarginLayoutParams) lp).bottomMargin = this.topBottomMargin;
          startItemContainer.setLayoutParams(lp);
        }
      }

      // Stops at the adapter count or maxTagCount, whichever comes first; a maxTagCount of 0 or
      // less shows every tag. With 8 tags and maxTagCount 5, positions 0 to 4 are shown.
      for (int i = 0;
          i < this.communityTagAdapter.getCount()
              && (this.maxTagCount <= 0 || i < this.maxTagCount);
          ++i) {
        int pos = i;
        TagViewContainer tagViewContainer = new TagViewContainer(this.getContext());
        itemView = this.communityTagAdapter.getView(tagViewContainer, i,
            this.communityTagAdapter.getItem(i));
        itemView.setTag(R.id.tag_pos, i);
        itemView.setDuplicateParentStateEnabled(true);
        // Taps are wired only when a tag-click listener is set, so an OnSelectListener on its own
        // never hears of taps.
        if (this.onTagClickListener != null) {
          tagViewContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
              CommunityTagFlowLayout.this.doSelect(tagViewContainer, pos);
            }
          });
        }

        tagViewContainer.addView(itemView);
        this.addView(tagViewContainer);
        ViewGroup.LayoutParams lp = tagViewContainer.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
          ((ViewGroup.MarginLayoutParams) lp).leftMargin = this.leftRightMargin;
          ((ViewGroup.MarginLayoutParams) lp).rightMargin = this.leftRightMargin;
          ((ViewGroup.MarginLayoutParams) lp).topMargin = this.topBottomMargin;
          ((ViewGroup.MarginLayoutParams) lp).bottomMargin = this.topBottomMargin;
          tagViewContainer.setLayoutParams(lp);
        }

        // Adapter-preset positions are shown checked; preset positions cut off by maxTagCount have
        // no container but still enter selectedPositions below.
        if (checkedPositions.contains(i)) {
          tagViewContainer.setChecked(true);
        }
      }

      if (this.showEndItem) {
        // The end item is added without a TagViewContainer, so its taps never change the
        // selection; they report position getCount(), one past the last tag.
        itemView = this.communityTagAdapter.getEndItemView(this);
        this.addView(itemView);
        if (this.onTagClickListener != null) {
          itemView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
              CommunityTagFlowLayout.this.doSelect(v, CommunityTagFlowLayout.this.communityTagAdapter
                  .getCount());
            }
          });
        }
      }

      this.selectedPositions.addAll(checkedPositions);
    }
  }

  public void setMaxSelectCount(int count) {
    // Clears every selection when there are more than the new cap allows: with 3 selected, a count
    // of 2 empties the set, while a count of 3 keeps it.
    if (this.selectedPositions.size() > count) {
      Log.w(TAG, "your pre-selected count is more than current one");
      this.selectedPositions.clear();
    }

    this.mSelectedMax = count;
  }

  public Set<Integer> getSelectedList() {
    // Returns a copy, so callers cannot alter the layout's selection through it.
    return new HashSet<>(this.selectedPositions);
  }

  private void doSelect(View child, int position) {
    if (this.canCheckTag && child instanceof TagViewContainer) {
      if (!((TagViewContainer) child).isChecked()) {
        // The swap branch runs only with a cap of 1 and exactly one tag already selected;
        // otherwise taps add tags until the cap is reached.
        if (this.mSelectedMax != 1 || this.selectedPositions.size() != 1) {
          // At the cap the tap is dropped before any listener runs: with a cap of 2 and {0, 3}
          // selected, tapping 5 does nothing.
          if (this.mSelectedMax > 0 && this.selectedPositions.size() >= this.mSelectedMax) {
            return;
          }

          ((TagViewContainer) child).setChecked(true);
          this.selectedPositions.add(position);
        } else {
          // single selection: move the check from the previous tag to this one
          Integer preIndex = this.selectedPositions.iterator().next();
          // A previous tag hidden by maxTagCount has no container to uncheck.
          View pre = this.getChildAt(preIndex + (this.showStartItem ? 1 : 0));
          if (pre instanceof TagViewContainer) {
            ((TagViewContainer) pre).setChecked(false);
          }
          ((TagViewContainer) child).setChecked(true);
          this.selectedPositions.remove(preIndex);
          this.selectedPositions.add(position);
        }
      } else {
        ((TagViewContainer) child).setChecked(false);
        this.selectedPositions.remove(position);
      }
    }

    if (this.onSelectListener != null) {
      // Each listener call gets a fresh copy of the selection; the tag-click listener's boolean
      // result is ignored.
      this.onSelectListener.onSelected(new HashSet<>(this.selectedPositions));
    }

    if (this.onTagClickListener != null) {
      this.onTagClickListener.onTagClick(child, position, this);
    }

  }

  public interface OnTagClickListener {
    boolean onTagClick(View view, int position, NVFlowLayout parent);
  }

  public interface OnSelectListener {
    void onSelected(Set<Integer> selected);
  }
}
