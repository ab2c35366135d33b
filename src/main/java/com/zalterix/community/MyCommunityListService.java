/*
 * Keeps the joined-community list for the whole app. refresh aborts any request still running,
 * then either clears the list when no account is signed in or asks the server for the first 100
 * joined communities. update swaps in the result and calls onListChanged on each observer still
 * referenced. Both an account-changed local broadcast and every addObserver call trigger refresh.
 */
package com.zalterix.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zalterix.account.AccountService;
import com.zalterix.app.NVContext;
import com.zalterix.master.CommunityListResponse;
import com.zalterix.model.Community;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The communities the signed-in user has joined ("myCommunityList" service): loaded again when
 * an observer joins (so a new screen hears the list) and on each account change (empty when
 * signed out); observers hear each new list.
 */
public class MyCommunityListService {
    public interface MyCommunityListObserver {
        void onSuggestListChanged(MyCommunityListService s, CommunityListResponse resp);

        void onListChanged(MyCommunityListService s, MyCommunityListResponse resp, Integer flag);

        void onReminderChanged(MyCommunityListService s);
    }

    private final NVContext context;
    /** Held weakly: observers such as the headlines fragment never remove themselves. */
    private final Set<MyCommunityListObserver> observers = Collections.newSetFromMap(new WeakHashMap<MyCommunityListObserver, Boolean>());
    private List<Community> list = new ArrayList<>();
    /**
     * The request in flight, if any; refresh aborts it so that only the latest request's result
     * reaches update.
     */
    private ApiRequest pending;

    public MyCommunityListService(NVContext context) {
        this.context = context;
        // Registered once, for the service's life; each account change reloads the list for the
        // new account.
        LocalBroadcastManager.getInstance(context.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refresh();
            }
        }, new IntentFilter(AccountService.ACTION_ACCOUNT_CHANGED));
    }

    public void addObserver(MyCommunityListObserver observer) {
        observers.add(observer);
        // Each new observer causes a full reload, and every observer, not only the new one, hears
        // the result.
        refresh();
    }

    public List<Community> list() {
        return list;
    }

    public void refresh() {
        ApiService api = context.getService("api");
        if (pending != null) {
            api.abort(pending);
            pending = null;
        }
        // When signed out no request is made, and update(null) empties the list and passes
        // observers a null response.
        if (!((AccountService) context.getService("account")).hasAccount()) {
            update(null);
            return;
        }
        // Asks for the first page only: start 0, size 100, so a user in more communities gets the
        // first 100.
        pending = ApiRequest.builder().global().path("community/joined").param("start", 0).param("size", 100).build();
        api.exec(pending, new ApiResponseListener<MyCommunityListResponse>(MyCommunityListResponse.class) {
            @Override
            public void onFinish(ApiRequest req, MyCommunityListResponse resp) {
                // Cleared before update, so an observer calling refresh from its callback does not
                // try to abort this finished request.
                pending = null;
                update(resp);
            }
        });
    }

    private void update(MyCommunityListResponse resp) {
        // A null response or a missing communityList gives a fresh empty list, so list() does not
        // return null.
        list = resp == null || resp.communityList == null ? new ArrayList<Community>() : resp.communityList;
        // Copies the observers first, since the weak set can drop collected entries, and an
        // observer may add itself again while being called.
        for (MyCommunityListObserver o : new ArrayList<>(observers)) {
            o.onListChanged(this, resp, null);
        }
    }
}
