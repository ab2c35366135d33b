/*
 * Shows an endlessly looping, self-scrolling list of community templates under a hint overlay
 * whose button closes the screen. onCreate reads the template list from a localized JSON asset.
 * onViewCreated builds a merged adapter: a status bar spacer row, then the templates. It also
 * restores that adapter's saved state. Each onResume jumps to the top and starts an animator that
 * scrolls the list a few pixels per frame, and onPause cancels the animator and any pending
 * row-stepping callback.
 */
package com.zalterix.account;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.list.AdriftAdapter;
import com.zalterix.list.MergeAdapter;
import com.zalterix.list.NVAdapter;
import com.zalterix.list.NVArrayAdapter;
import com.zalterix.list.StaticViewAdapter;
import com.zalterix.modulization.template.AminoTemplate;
import com.zalterix.transition.TransitionLayout;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Utils;
import com.zalterix.webview.AssetsLocalizationManager;
import com.zalterix.widget.GradientView;
import com.zalterix.widget.NVListView;
import com.zalterix.widget.StatusBarPlaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MasterTemplateHintFragment extends AccountBaseFragment {
    NVAdapter adapter;
    NVListView listView;
    /**
     * Corner radius in pixels, read once in onCreate and given to each row's gradient view.
     */
    private int templatePickerRadius;
    TemplateAdapter templateAdapter;
    TopAdapter topAdapter;
    List<AminoTemplate> templateList;
    private int screenHeight;
    /**
     * Vertical offset, in pixels, used when stepping row by row.
     */
    private int paddingTop;
    private static final int DELAY_FIRST_TIME = 1000;
    private static final int FRAME_SCROLL_DURATION = 1000;
    /**
     * With STEP_HEIGHT this moves the list about 10 px per 40 ms animator cycle, roughly 250 px
     * per second, less the fractions lost when each frame's delta is cast to int.
     */
    private static final int STEP_DURATION = 40;
    private static final int STEP_HEIGHT = 10; // px
    private static final int FRAME_DELAY_FIRST_TIME = 1000;
    private static final int FRAME_DELAY_DURATION = 1600;

    /**
     * List position last targeted by the row stepper. Position 0 is the status bar spacer, so 1 is
     * the first template row.
     */
    private int curPos = 1;
    ValueAnimator va;
    /**
     * Animated value seen on the previous frame, so each update scrolls only the increase since
     * then.
     */
    private float lastProgress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the flag only when hosted by LoginActivity; any other host is left untouched.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity)getActivity()).isFinishingCreateAccount = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputStream is = new AssetsLocalizationManager(this, "ndc_template").getLocalAssetFileInputStream(".json");
        try{
            // If reading or parsing fails, templateList stays null and TemplateAdapter.getItem
            // falls back to the base adapter.
            templateList  = JacksonUtils.DEFAULT_MAPPER.readValue(is, JacksonUtils.DEFAULT_MAPPER.getTypeFactory().constructCollectionType(ArrayList.class,AminoTemplate.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        templatePickerRadius = getResources().getDimensionPixelSize(R.dimen.template_picker_radius);
        screenHeight = Utils.getScreenSize(getActivity()).y;
        paddingTop = getResources().getDimensionPixelSize(R.dimen.template_hint_padding_top);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return  inflater.inflate(R.layout.master_template_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        // Setting even a null listener makes the hint layout clickable, so taps on it are consumed
        // and do not reach the list underneath.
        view.findViewById(R.id.hint_layout).setOnClickListener(null);
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is 1 when the "newAccount" parameter is true, otherwise 0.
                finishWithResult(true, getBooleanParam("newAccount") ? 1 : 0, null);
            }
        });
        listView =  (NVListView) view.findViewById(android.R.id.list);
        listView.setDivider(null);
        // Adds the status bar overlay height to the existing top padding, keeping the first row
        // clear of the bar.
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop() + getStatusBarOverlaySize(),
                listView.getPaddingRight(), listView.getPaddingBottom());
        Bundle state = (savedInstanceState != null) ? savedInstanceState.getBundle("adapter") : null;
        adapter = createAdapter();
        if (adapter != null) {
            // State saved under "adapter" in onSaveInstanceState is applied before onAttach and
            // before the list sees the adapter.
            if (state != null) {
                adapter.onRestoreInstanceState(state);
            }
            adapter.onAttach();
            listView.setAdapter(adapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            // Each resume restarts from the top with curPos back at 1, so scrolling does not
            // continue from where a pause left it.
            listView.setSelection(0);
            curPos = 1;
            startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // va is null until the first onResume that found a list view.
        if (va != null) {
            va.cancel();
        }
        // Stops the self-reposting row stepper; otherwise it would keep scheduling itself while
        // paused.
        Utils.handler.removeCallbacks(scrollToNextRowRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Pairs with the onAttach call made in onViewCreated.
            adapter.onDetach();
        }
    }

    @Override
    protected boolean addStatusBarMargin() {
        return  false;
    }

    private NVAdapter createAdapter() {
        // Adding order sets list positions: the spacer is position 0 and templates start at 1.
        MergeAdapter mergeAdapter = new MergeAdapter(this);
        StaticViewAdapter staticAdapter = new StaticViewAdapter();
        StatusBarPlaceHolder statusBarPlaceHolder = new StatusBarPlaceHolder(getContext());
        staticAdapter.addViews(statusBarPlaceHolder);
        templateAdapter = new TemplateAdapter(AminoTemplate.class, templateList);
        mergeAdapter.addAdapter(staticAdapter);
        mergeAdapter.addAdapter(templateAdapter);
        return mergeAdapter;
    }

    private class TemplateAdapter extends NVArrayAdapter<AminoTemplate> {

        public TemplateAdapter(Class<AminoTemplate> type, List<AminoTemplate> objects) {
            super(MasterTemplateHintFragment.this, type, objects);
        }

        @Override
        public int getCount() {
            // Effectively endless: 1073741823 rows, with getItem wrapping each position back into
            // the real list.
            return  Integer.MAX_VALUE  / 2;
        }

        @Override
        public AminoTemplate getItem(int position) {
            // Wraps with modulo. With 5 templates, position 7 maps to index 2 and position 10 to
            // index 0.
            return (templateList != null && templateList.size() > 0) ? (templateList.get(position % templateList.size())) : super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AminoTemplate aminoTemplate = getItem(position);
            View item = createView(R.layout.amino_template_picker_item, parent, convertView);
            // getContext is only usable while the fragment is attached, so drawables are skipped
            // after detach.
            if (isAdded()) {
                Drawable background = aminoTemplate.getBackgroundDrawable(getContext());
                item.findViewById(R.id.container).setBackgroundDrawable(background);
            }

            GradientView shadow = (GradientView) item.findViewById(R.id.gradient);
            shadow.setRadius(templatePickerRadius);
            shadow.setColor(0xffffff,0x33FFFFFF);
            View collapseLayout = item.findViewById(R.id.collapse);
            View expandLayout = item.findViewById(R.id.expand);
            // Both visibilities are set on every bind because a reused convertView may carry
            // another row's state.
            collapseLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.GONE);
            setUpCollapseLayout(aminoTemplate, collapseLayout);
            ((TransitionLayout) item.findViewById(R.id.container)).setTransitionManager(null);
            return item;
        }

        private void setUpCollapseLayout(AminoTemplate aminoTemplate, View collapseLayout) {
            ImageView icon = (ImageView) collapseLayout.findViewById(R.id.icon);
            // Same attachment guard as the background in getView.
            if (isAdded()) {
                Drawable iconDrawable = aminoTemplate.getIconDrawable(getContext());
                icon.setImageDrawable(iconDrawable);
            }
            TextView title = (TextView) collapseLayout.findViewById(R.id.title);
            title.setText(aminoTemplate.title);
            TextView subtitle = (TextView) collapseLayout.findViewById(R.id.subTitle);
            subtitle.setText(aminoTemplate.subtitle);
        }
    }

    private class TopAdapter extends AdriftAdapter {

        public TopAdapter() {
            super(MasterTemplateHintFragment.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = createView(R.layout.amino_template_picker_list_top, parent, convertView);
            return item;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter !=  null) {
            Bundle adapterState = adapter.onSaveInstanceState();
            if (adapterState != null) {
                // The key must match the one onViewCreated reads back.
                outState.putBundle("adapter", adapterState);
            }
        }

    }

    private void startAutoScroll() {
        // A new animator replaces va on every call; the previous one was cancelled in onPause.
        va = ValueAnimator.ofFloat(0, 1);

        // 每帧之间的时间为40ms
        va.setDuration(STEP_DURATION);
        // 匀速
        va.setInterpolator(new LinearInterpolator(getContext(), null));
        // 一直重复
        va.setRepeatCount(ValueAnimator.INFINITE);
        // 监听值更新，并根据变化滚动列表
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当值变小，说明进入新一轮重复，从头计算
                float curProgress =  (float) animation.getAnimatedValue();

                // Example: last 0.9 and current 0.1 means a wrap, so last resets to 0 and this
                // frame scrolls (0.1 - 0) * 10 = 1 px.
                lastProgress = curProgress <  lastProgress ? 0 : lastProgress;
                // The cast truncates, so a delta of 0.25 gives 2.5 and scrolls only 2 px.
                listView.smoothScrollBy( (int)((curProgress - lastProgress )* STEP_HEIGHT) , 0);
                lastProgress = curProgress;
            }
        });
        // The first scroll starts one second after resume, which leaves the rows time to lay out
        // at the top.
        Utils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A pause within the delay cancels the start; the next resume starts again.
                if (isResumed()) {
                    va.start();
                }
            }
        }, DELAY_FIRST_TIME);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void startRowByRowScroll() {
        // The first step comes after one second; the runnable then repeats itself every 1.6
        // seconds.
        Utils.postDelayed(scrollToNextRowRunnable, FRAME_DELAY_FIRST_TIME);
    }

    Runnable scrollToNextRowRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before scrolling keeps the chain alive; it stops only when onPause removes
            // the callback.
            Utils.postDelayed(scrollToNextRowRunnable, FRAME_DELAY_DURATION);
            // Brings the next row to paddingTop pixels above the list top.
            listView.smoothScrollToPositionFromTop(++curPos, paddingTop *-1);
        }
    };
}
