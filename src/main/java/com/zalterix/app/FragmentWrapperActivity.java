/*
 * Builds its screen from an intent made by intent(). onCreate creates the named fragment first so
 * that its custom theme is set before super.onCreate, and adds it under tag "root" only on a fresh
 * start. It also wires a custom action-bar view whose back button, title and right slot the
 * fragment drives through setTitle and setRightView.
 */
package com.zalterix.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.lib.R;

/**
 * Hosts one fragment, named by the intent, under an action bar with a back button, the title
 * and an optional right view. The intent's extras are the fragment's arguments.
 */
public class FragmentWrapperActivity extends NVActivity {
    /**
     * Extra holding the fragment's class name; since all extras become the fragment's arguments,
     * the fragment sees it too.
     */
    public static final String KEY_FRAGMENT = "__fragment";

    private TextView titleView;
    private ViewGroup rightContainer;
    private View rightView;

    public static Intent intent(Class<? extends Fragment> fragmentClass) {
        // The application context only names the component; whichever context calls startActivity
        // with this intent decides how it is launched.
        Intent i = new Intent(NVApplication.instance(), FragmentWrapperActivity.class);
        i.putExtra(KEY_FRAGMENT, fragmentClass.getName());
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity gets its fragment back from the saved state, but its theme again.
        Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(KEY_FRAGMENT), getIntent().getExtras());
        // setTheme only takes effect on this window when called before super.onCreate and before
        // any view is inflated.
        if (fragment instanceof NVFragment && ((NVFragment) fragment).getCustomTheme() != 0) {
            setTheme(((NVFragment) fragment).getCustomTheme());
        }
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        // Without an action bar, titleView and rightContainer stay null, which is why
        // onTitleChanged checks titleView.
        if (actionBar != null) {
            View custom = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setCustomView(custom);
            custom.findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routed through onBackPressed so a visible FragmentOnBackListener fragment
                    // can consume the press first.
                    onBackPressed();
                }
            });
            titleView = (TextView) custom.findViewById(R.id.actionbar_title);
            rightContainer = (ViewGroup) custom.findViewById(R.id.actionbar_right_btn);
            // Shows the title as it is now; later changes reach the view through onTitleChanged.
            titleView.setText(getTitle());
        }
        // On recreation the fragment manager restores the root fragment itself, so adding it again
        // would stack a second copy; in that case the instance made above serves only for its
        // theme.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "root").commit();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Finds the fragment added under tag root, including the restored instance after recreation.
     */
    public Fragment getRootFragment() {
        return getSupportFragmentManager().findFragmentByTag("root");
    }

    /**
     * Puts the given view at the right of the action bar, showing the given text.
     */
    public void setRightView(int textId, TextView view, View.OnClickListener listener) {
        view.setText(textId);
        view.setOnClickListener(listener);
        // Replaces whatever was in the right slot; rightView keeps the view so that
        // setRightViewEnabled can toggle it later.
        rightContainer.removeAllViews();
        rightContainer.addView(view);
        rightView = view;
    }

    public void setRightViewEnabled(boolean enabled) {
        // Before any setRightView call there is nothing to toggle, so this does nothing.
        if (rightView != null) {
            rightView.setEnabled(enabled);
        }
    }
}
