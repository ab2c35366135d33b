package com.zalterix.onlinestatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.list.NVListFragment;

/**
 * The online-members bar at the bottom of a screen. It shows only beside a fragment that has
 * one (HasOnlineMembersBar), and lifts that fragment's list by its height so no row stays under it.
 */
public class OnlineMembersBarFragment extends NVFragment {
    public interface HasOnlineMembersBar {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.online_members_bar, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setVisibility(View.GONE);
        for (Fragment f : getFragmentManager().getFragments()) {
            if (f instanceof HasOnlineMembersBar) {
                view.setVisibility(View.VISIBLE);
                if (f instanceof NVListFragment) {
                    view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                        ListView list = ((NVListFragment) f).getListView();
                        if (list != null && list.getPaddingBottom() != b - t) {
                            list.setClipToPadding(false);
                            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), b - t);
                        }
                    });
                }
            }
        }
    }
}
