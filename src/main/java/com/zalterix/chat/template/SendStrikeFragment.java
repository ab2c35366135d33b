/*
 * Lets the user pick a message template from a paged list and send its edited text as a strike
 * against the author or owner of an attached object. onCreate reads the object and its user from
 * the hosting activity's intent extras before any view exists, and onViewCreated then fills or
 * hides the header from that user. Tapping a template stores its content, slides the list out and
 * the editor in, and moves step from 0 to 1; a back press at step 1 reverses the slide. The send
 * button posts the text with a description of the object and closes the activity on success.
 */
package com.zalterix.chat.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.community.CommunityService;
import com.zalterix.config.ConfigService;
import com.zalterix.list.NVListFragment;
import com.zalterix.list.NVPagedAdapter;
import com.zalterix.model.Blog;
import com.zalterix.model.ChatMessage;
import com.zalterix.model.ChatThread;
import com.zalterix.model.Comment;
import com.zalterix.model.Community;
import com.zalterix.model.Item;
import com.zalterix.model.NVObject;
import com.zalterix.model.User;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.AndroidBug5497Workaround;
import com.zalterix.util.Constants;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.SoftKeyboard;
import com.zalterix.util.Utils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.widget.NicknameView;
import com.zalterix.widget.ThumbImageView;

import java.util.List;

public class SendStrikeFragment extends NVListFragment implements View.OnClickListener {

    /**
     * Object the strike is attached to; it stays null when the intent has no extras or attachType
     * matches no case in handleBundle, and sendStrike then does nothing.
     */
    NVObject mObject;
    /**
     * User shown in the header: the thread owner, the object's author, or the object itself for a
     * user; null hides the header views.
     */
    User mUser;
    private View templateListFrame;
    private View strikeContentEditFrame;
    private EditText edtStrikeContent;
    private View sendStrikeProgress;
    private View btnSendStrike;
    /**
     * Content of the picked template, set in onItemClick, copied into the editor when its slide-in
     * starts and cleared when the editor slides out.
     */
    private String templateContent;
    /**
     * 0 while the template list is shown, 1 while the editor is shown; onBackPressed relies on
     * these two values only.
     */
    private int step;
    int mObjType;
    int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            handleBundle(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_template_fragment_layout, container, false);
        // Top padding grows by the status bar overlay size so the layout starts below it.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarOverlaySize(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AndroidBug5497Workaround.assistActivity(getActivity());
        setTitle(null);
        templateListFrame = view.findViewById(R.id.template_container);
        strikeContentEditFrame = view.findViewById(R.id.strike_container);
        edtStrikeContent = (EditText) strikeContentEditFrame.findViewById(R.id.edit);

        // keep the parent from stealing touches so the edit text can scroll itself
        edtStrikeContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.edit:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // ACTION_MASK strips the pointer index bits so the action compares
                        // correctly under multi-touch; only a lift hands touch interception back
                        // to the parent.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the EditText itself, so cursor placement and
                // scrolling still work.
                return false;
            }
        });

        edtStrikeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText done when the editor slides in, so the
                // send button tracks whether any text is present.
                updateStrikeEditView();
            }
        });
        btnSendStrike = strikeContentEditFrame.findViewById(R.id.send);
        btnSendStrike.setOnClickListener(this);
        sendStrikeProgress = strikeContentEditFrame.findViewById(R.id.request_progress);

        // A fresh view always shows the list first, so step and the picked content are reset to
        // match it.
        step = 0;
        templateContent = null;
        if (mUser != null) {
            ThumbImageView avatar = (ThumbImageView) view.findViewById(R.id.avatar);
            avatar.setImageUrl(mUser.icon());
            NicknameView nickname = (NicknameView) view.findViewById(R.id.nickname);
            nickname.setUser(mUser);
            TextView strike = (TextView) view.findViewById(R.id.strike_count);
            strike.setText(mUser.getStrikeSpanStr(getContext()));
        } else {
            // Without a user, the avatar, nickname, strike count and template_to views are hidden
            // rather than left blank.
            view.findViewById(R.id.avatar).setVisibility(View.GONE);
            view.findViewById(R.id.nickname).setVisibility(View.GONE);
            view.findViewById(R.id.strike_count).setVisibility(View.GONE);
            view.findViewById(R.id.template_to).setVisibility(View.GONE);
        }

        view.findViewById(R.id.chat_template_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected ListAdapter createAdapter(Bundle savedInstanceState) {
        return new ChatTemplateAdapter();
    }

    /**
     * Returns whether the back press was consumed: false at step 0 so the activity handles it, and
     * true at step 1 after animating back to the list and setting step to 0. Any other step value
     * is reported as consumed with no change.
     */
    public boolean onBackPressed() {
        boolean handled = true;
        if (step == 0) {
            handled = false;
        } else if (step == 1) {
            showTemplateList();
            step--;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                sendStrike();
                break;
        }
    }

    /**
     * Posts the editor text to the strike path of the attached object's uid, with a body shaped
     * like {content, attachedObject: {objectId, objectType, parentId, parentType}}. The progress
     * view is shown before the request and hidden only on failure, since success finishes the
     * activity.
     */
    private void sendStrike() {
        if (mObject != null) {
            sendStrikeProgress.setVisibility(View.VISIBLE);
            ApiRequest.Builder builder = new ApiRequest.Builder().post().path("/user-profile/" + mObject.uid() + "/strike");
            ObjectNode params = JacksonUtils.createObjectNode();
            params.put("content", edtStrikeContent.getText().toString());
            ObjectNode attachedObject = JacksonUtils.createObjectNode();
            attachedObject.put("objectId", mObject.id());
            attachedObject.put("objectType", mObject.objectType());
            // Parent fields are sent only for objects with a non-empty parentId; a Comment
            // supplies its own parentType, a ChatMessage always sends 12, and any other type sends
            // parentId alone.
            if (!TextUtils.isEmpty(mObject.parentId())) {
                attachedObject.put("parentId", mObject.parentId());
                if (mObject instanceof Comment) {
                    attachedObject.put("parentType", ((Comment) mObject).parentType);
                } else if (mObject instanceof ChatMessage) {
                    attachedObject.put("parentType", 12);
                }

            }
            params.put("attachedObject", attachedObject);
            builder.body(params);
            builder.timeout(2000);
            ApiService apiService = (ApiService) getService("api");
            apiService.exec(builder.build(), new ApiResponseListener<ApiResponse>(ApiResponse.class) {
                @Override
                public void onFinish(ApiRequest req, ApiResponse resp) throws Exception {
                    super.onFinish(req, resp);
                    // On success the hosting activity is finished, if still attached, and the
                    // toast is shown through the application, which outlives a detached screen.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(NVApplication.instance(), NVApplication.instance().getString(com.zalterix.lib.R.string.success), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String body, ApiResponse resp, Throwable throwable) {
                    super.onFail(req, statusCode, headers, body, resp, throwable);
                    // The toast shows the raw response body text; hiding the progress lets the
                    // user retry with the same text.
                    Toast.makeText(NVApplication.instance(), body, Toast.LENGTH_LONG).show();
                    sendStrikeProgress.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Send is enabled only for non-empty text, so the button is disabled after clearing the field
     * and enabled after typing one character. The null check guards calls made before
     * onViewCreated assigns the button.
     */
    private void updateStrikeEditView() {
        if (btnSendStrike != null) {
            btnSendStrike.setEnabled(!TextUtils.isEmpty(edtStrikeContent.getText().toString()));
        }
    }

    /**
     * Slides the list out by its own width toward the start side and slides the editor in from the
     * end side, 200 ms each. In RTL layouts the signs flip, so the list moves from 0 to +1 instead
     * of from 0 to -1.
     */
    private void showEditStrikeContent() {
        Animation listAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f);
        if (Utils.isRtl()) {
            listAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation
                    .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        listAnimation.setDuration(200);
        if (templateListFrame != null) {
            listAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The list is hidden only after it has slid fully out, so it stays visible
                    // during the slide.
                    templateListFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            templateListFrame.startAnimation(listAnimation);
        }

        Animation editorAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f);
        if (Utils.isRtl()) {
            editorAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0f, Animation
                    .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        editorAnimation.setDuration(200);
        if (strikeContentEditFrame != null) {
            editorAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Filling the editor here also sets the send button state for the template's
                    // text.
                    strikeContentEditFrame.setVisibility(View.VISIBLE);
                    if (edtStrikeContent != null) {
                        edtStrikeContent.setText(templateContent);
                    }
                    updateStrikeEditView();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The keyboard opens only once the editor has reached its place.
                    SoftKeyboard.showSoftKeyboard(edtStrikeContent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            strikeContentEditFrame.startAnimation(editorAnimation);
        }
    }

    /**
     * Reverse of showEditStrikeContent: the list slides back in from the start side and the editor
     * slides out to the end side, 200 ms each, with the signs flipped for RTL.
     */
    private void showTemplateList() {
        Animation listAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.0f, Animation
                .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        if (Utils.isRtl()) {
            listAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.0f, Animation
                    .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        listAnimation.setDuration(200);
        if (templateListFrame != null) {
            listAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The list must be visible as it starts sliding in.
                    templateListFrame.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            templateListFrame.startAnimation(listAnimation);
        }

        Animation editorAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        if (Utils.isRtl()) {
            editorAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1, Animation
                    .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        }
        editorAnimation.setDuration(200);
        if (strikeContentEditFrame != null) {
            editorAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // After this, the editor text is refilled only by the next template choice;
                    // the text already in the editor is left as is until then.
                    templateContent = null;
                    SoftKeyboard.hideSoftKeyboard(edtStrikeContent);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The editor is hidden after it has slid out, so the slide remains visible.
                    strikeContentEditFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            strikeContentEditFrame.startAnimation(editorAnimation);
        }
    }

    /**
     * attachType picks the model class that the attachObject JSON is read into, and the user comes
     * from that object: the owner for type 12, the author for message, blog, comment and item, and
     * the object itself for a user. An unmatched type leaves both fields null; a missing
     * attachType reads as 0 and goes through the same switch.
     */
    private void handleBundle(Bundle bundle) {
        mObjType = bundle.getInt("attachType");
        String objStr = bundle.getString("attachObject");
        mode = bundle.getInt("launchMode", 0);
        switch (mObjType) {
            case 12:
                mObject = JacksonUtils.readAs(objStr, ChatThread.class);
                // The null checks keep a null result from readAs from failing on the cast; mUser
                // then stays null on a fresh fragment.
                if (mObject != null) mUser = ((ChatThread) mObject).owner();
                break;
            case Constants.TYPE_MESSAGE:
                mObject = JacksonUtils.readAs(objStr, ChatMessage.class);
                if (mObject != null) mUser = ((ChatMessage) mObject).author;
                break;
            case Constants.TYPE_BLOG:
                mObject = JacksonUtils.readAs(objStr, Blog.class);
                if (mObject != null) mUser = ((Blog) mObject).author;
                break;
            case Constants.TYPE_COMMENT:
                mObject = JacksonUtils.readAs(objStr, Comment.class);
                if (mObject != null) mUser = ((Comment) mObject).author;
                break;
            case Constants.TYPE_USER:
                mObject = JacksonUtils.readAs(objStr, User.class);
                mUser = mObject != null ? (User) mObject : null;
                break;
            case Constants.TYPE_ITEM:
                mObject = JacksonUtils.readAs(objStr, Item.class);
                if (mObject != null) mUser = ((Item) mObject).author;
                break;
        }

    }

    /**
     * Pages through the message templates, showing each one's title in a single row type; a tap on
     * a template opens the editor.
     */
    private class ChatTemplateAdapter extends NVPagedAdapter<MessageTemplate, MessageTemplateListResponse> {

        public ChatTemplateAdapter() {
            super(SendStrikeFragment.this);
        }

        @Override
        protected Class<MessageTemplate> dataType() {
            return MessageTemplate.class;
        }

        @Override
        protected Class<? extends MessageTemplateListResponse> responseType() {
            return MessageTemplateListResponse.class;
        }

        /**
         * start and size come from the paging base class. The Accept-Language header carries the
         * current community's primary language and is omitted when the community is not found or
         * has no language.
         */
        @Override
        protected ApiRequest createRequest(int start, int size, String extra) {
            ConfigService config = (ConfigService) getService("config");
            CommunityService communityService = (CommunityService) getService("community");
            Community community = communityService.getCommunity(config.getCommunityId());
            String lang = community == null ? null : community.primaryLanguage;

            ApiRequest.Builder builder = new ApiRequest.Builder().path("/admin/message-template")
                    .param("start", start).param("size", size);

            if (!TextUtils.isEmpty(lang)) {
                builder.headers("Accept-Language", lang);
            }
            return builder.build();
        }

        /**
         * One row layout serves every template, so the type count is 1 and every item is type 0.
         */
        @Override
        protected int getItemTypeCount() {
            return 1;
        }

        @Override
        protected int getItemType(Object obj) {
            return 0;
        }

        @Override
        protected View getItemView(Object obj, View convertView, ViewGroup parent) {
            View view = createView(R.layout.chat_template_item_layout, parent, convertView);
            TextView title = (TextView) view.findViewById(R.id.template_title);
            title.setText(((MessageTemplate) obj).title);
            return view;
        }

        @Override
        public boolean onItemClick(ListAdapter adapter, int position, Object data, View cell, View subview) {
            boolean handled = true;
            if (data instanceof MessageTemplate) {
                // The content is stored before showEditStrikeContent because the editor's slide-in
                // reads it when it starts; step becomes 1 so that back returns to the list.
                templateContent = ((MessageTemplate) data).content;
                showEditStrikeContent();
                step = 1;
            } else {
                // Rows that are not templates fall back to the paging adapter's default click
                // handling.
                handled = super.onItemClick(adapter, position, data, cell, subview);
            }
            return handled;
        }
    }
}
