/*
 * Keeps a row of up to three chosen community tags followed by a single text field for typing new
 * ones. Submitting text from the keyboard builds a tag, passes it through the transformer and
 * appends it through addCommunityTag. Tapping a tag opens a remove sheet that ends in
 * removeSelectedTagView. Both paths keep selectedTagList matched to the child views, notify the
 * listeners, pick the keyboard action and remove or re-add the field as the count reaches or
 * leaves the cap.
 */
package com.zalterix.community.tags.choose;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.community.tags.CommunityTagFlowLayout;
import com.zalterix.community.tags.CommunityTagView;
import com.zalterix.lib.R;
import com.zalterix.model.CommunityTag;
import com.zalterix.util.CollectionUtils;
import com.zalterix.util.SoftKeyboard;
import com.zalterix.util.Utils;
import com.zalterix.util.dialog.ActionSheetDialog;
import com.zalterix.util.statistics.StatisticsService;

import java.util.ArrayList;
import java.util.List;

public class AddCommunityTagFlowLayout extends CommunityTagFlowLayout {

    /**
     * At this count the text field is removed, and any further addCommunityTag call returns
     * without adding.
     */
    public static final int MAX_TAG_COUNT = 3;

    // maximum number of characters a single tag may have
    static final int MAX_TAG_LENGTH = 20;

    /**
     * With no transformer set, submitted text is never turned into a tag; the field is only
     * cleared.
     */
    CommunityTagTransformer communityTagTransformer;
    TagEditListener tagEditListener;
    onSelectedChangedListener onSelectedChangedListener;
    onTagRemovedListener onTagRemovedListener;

    /**
     * Tags in display order. Tag views are inserted at index size(), ahead of the text field, so
     * tag i is always child i, which removeSelectedTagView relies on.
     */
    List<CommunityTag> selectedTagList = new ArrayList<>();
    private boolean allowEdit = true;

    /**
     * Only read when updateEditText runs, so it must be set before setAllowEdit(false) to take
     * effect.
     */
    public View.OnClickListener disabledEditClickListener;

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
        updateEditText();
    }

    /**
     * Does nothing while the field is absent; addEditText calls this again, so a re-added field
     * gets the current allowEdit state.
     */
    private void updateEditText() {
        EditText editText = getEditText();
        if (editText == null) return;
        if (allowEdit) {
            editText.setKeyListener(TextKeyListener.getInstance());
            editText.setOnClickListener(null);
            editText.setFocusable(true);
            editText.setBackgroundResource(com.zalterix.amino.R.drawable.add_community_tag_bg);
        } else {
            editText.setKeyListener(null);
            editText.setFocusable(false);
            editText.setOnClickListener(disabledEditClickListener);
            editText.setBackgroundResource(com.zalterix.amino.R.drawable.add_community_tag_bg_disabled);
        }
    }

    public void setCommunityTagTransformer(CommunityTagTransformer communityTagTransformer) {
        this.communityTagTransformer = communityTagTransformer;
    }

    public void setTagEditListener(TagEditListener tagEditListener) {
        this.tagEditListener = tagEditListener;
    }

    public void setOnSelectedChangedListener(onSelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    public void setOnTagRemovedListener(onTagRemovedListener onTagRemovedListener) {
        this.onTagRemovedListener = onTagRemovedListener;
    }

    interface CommunityTagTransformer {

        CommunityTag transform(CommunityTag communityTag);
    }

    public interface TagEditListener {

        void afterTextChangedEmpty();

        void afterTextChangedNotEmpty(String s);

        void onSaveTextBeyondLimit();
    }

    public interface onSelectedChangedListener {

        void onChanged(List<CommunityTag> tagList);
    }

    public interface onTagRemovedListener {

        void onTagRemoved(CommunityTag communityTag);
    }

    public AddCommunityTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers, inflater included, run before this body, so the inflater is ready
        // when the field is built.
        addEditText();
    }

    /**
     * The tag view the sheet was opened for, shared by the click, remove and dismiss handlers.
     */
    View selectedView;

    /**
     * Returns early if a field with id add_tag already exists, so calling it after every removal
     * never creates a second field.
     */
    private void addEditText() {
        if (findViewById(R.id.add_tag) != null) return;
        final EditText editText = (EditText) inflater.inflate(com.zalterix.amino.R.layout.add_community_tag_edit_text, this, false);
        editText.setInputType(editText.getInputType() | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS | EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        updateEditTextImeOption(editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Next are both handled because updateEditTextImeOption switches between
                // them; a hardware Enter key-down submits too.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String text = v.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // The limit is checked on the raw text while the tag stores trimmed text;
                        // overlong text stays in the field and only the listener is told.
                        if (text.length() > MAX_TAG_LENGTH) {
                            if (tagEditListener != null) {
                                tagEditListener.onSaveTextBeyondLimit();
                            }
                        } else {
                            CommunityTag communityTag = new CommunityTag(text.trim());
                            if (communityTagTransformer != null) {
                                // indexOf uses CommunityTag.equals, so a tag already in the list
                                // is skipped before the transformer sees it; a null result from
                                // transform also adds nothing.
                                if (selectedTagList.indexOf(communityTag) == -1) {
                                    communityTag = communityTagTransformer.transform(communityTag);
                                    if (communityTag != null) {
                                        addCommunityTag(communityTag);
                                        ((StatisticsService) Utils.getNVContext(getContext()).getService("statistics")).event("Community Traits -- Adds Traits").source("Search").userPropInc("Adds Community Traits");
                                    }
                                }
                            }
                            // Cleared whenever the length fits, whether or not a tag was added.
                            editText.setText(null);
                        }
                    }
                    // Returning true consumes the action, including for empty text, so the default
                    // keyboard handling does not run.
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Red warns as soon as the text passes 20 characters, before submit rejects it.
                editText.setTextColor(text.length() > MAX_TAG_LENGTH ? Color.RED : Color.WHITE);
                if (tagEditListener != null) {
                    if (!TextUtils.isEmpty(text)) {
                        tagEditListener.afterTextChangedNotEmpty(text);
                    } else {
                        tagEditListener.afterTextChangedEmpty();
                    }
                }


            }
        });

        // Appended last so it always follows the tag views.
        addView(editText, getChildCount());
        updateEditText();
    }

    private void removeEditText() {
        View editText = findViewById(R.id.add_tag);
        if (editText == null) return;
        // Hides the keyboard first so it does not stay open after its field is gone.
        SoftKeyboard.hideSoftKeyboard(getContext());
        removeView(editText);
    }

    /**
     * Initialized as a field so addEditText can use it from the constructor.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());

    public void addCommunityTag(CommunityTag communityTag) {
        if (selectedTagList.size() >= MAX_TAG_COUNT) return;

        CommunityTagView communityTagView = (CommunityTagView) inflater.inflate(com.zalterix.amino.R.layout.item_community_tag_layout, this, false);
        communityTagView.setColorful(false);
        communityTagView.setCommunityTag(communityTag);
        communityTagView.setOnClickListener(onTagClickListener);

        // Inserting at the list size places the view after existing tags and before the text
        // field.
        addView(communityTagView, selectedTagList.size());
        final EditText editText = getEditText();
        selectedTagList.add(communityTag);
        if (onSelectedChangedListener != null) {
            // Passes the layout's own list, so later adds and removals change what the listener
            // holds.
            onSelectedChangedListener.onChanged(selectedTagList);
        }
        // Run after the add so the count is current: with 2 tags the next submit is the last, so
        // Done is shown.
        updateEditTextImeOption(editText);
        if (editText != null) {
            editText.setText(null);
        }

        // Reaching the cap removes the field; removeSelectedTagView brings it back.
        if (selectedTagList.size() == MAX_TAG_COUNT) {
            removeEditText();
        }
    }

    private void updateEditTextImeOption(EditText editText) {
        if (editText == null) return;
        // With 0 or 1 tags the action is Next; with 2 it is Done; at 3 the field is gone.
        int imeOption = CollectionUtils.getSize(selectedTagList) == MAX_TAG_COUNT - 1 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT;
        editText.setImeOptions(imeOption);
    }

    View.OnClickListener onTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedView = v;
            // Highlights the tag while the sheet is open; the dismiss handler clears it.
            v.setSelected(true);

            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
            actionSheetDialog.addItem(R.string.remove, true);
            actionSheetDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Index 0 is the only item added, the remove entry.
                        case 0:
                            removeSelectedTagView();
                            break;
                    }
                }
            });
            actionSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismiss, whether the tag was removed or the sheet was
                    // cancelled.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                }
            });
            actionSheetDialog.show();
        }
    };

    private void removeSelectedTagView() {
        int indexOfView = indexOfChild(selectedView);
        // Rejects views that are not tags, such as the text field, whose index is at or past the
        // list size.
        if (indexOfView < 0 || indexOfView >= selectedTagList.size()) return;
        CommunityTag communityTag = selectedTagList.get(indexOfView);
        if (onTagRemovedListener != null) {
            // Called before removal, so the listener still sees the tag in the list and layout.
            onTagRemovedListener.onTagRemoved(communityTag);
        }
        removeView(selectedView);
        selectedTagList.remove(indexOfView);
        if (onSelectedChangedListener != null) {
            onSelectedChangedListener.onChanged(selectedTagList);
        }

        // This is null if the field was removed at the cap; addEditText then sets the action for
        // the new field.
        final EditText editText = getEditText();
        updateEditTextImeOption(editText);
        if (selectedTagList.size() < MAX_TAG_COUNT) {
            addEditText();
        }
    }

    public EditText getEditText() {
        // Null while three tags are selected, because the field has been removed.
        return (EditText) findViewById(R.id.add_tag);
    }

    public void addCommunityTagList(List<CommunityTag> communityTagList) {
        if (communityTagList != null) {
            // Each call stops at the cap, so items past the third are ignored.
            for (CommunityTag communityTag : communityTagList) {
                addCommunityTag(communityTag);
            }
        }

    }


}
