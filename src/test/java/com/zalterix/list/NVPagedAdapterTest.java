/*
 * Tests NVPagedAdapter through RecentAdapter, a small subclass that pages community 101's recent
 * members two at a time against the members fixture. Binding a row through getView starts a load;
 * setUp binds row 0 to load the first page, and binding the last row asks for the next page.
 * RecentAdapter records the stopTime passed to each createRequest, so tests can check that every
 * page after the first is read as of one fixed time. The tests also cover the loading, error and
 * end marker rows, retrying through onItemClick, and restoring from a saved Bundle.
 */
package com.zalterix.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.model.User;
import com.zalterix.model.api.UserListResponse;
import com.zalterix.testing.Api;
import com.zalterix.util.http.ApiRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NVPagedAdapterTest {
    @Rule
    public final Api api = new Api("/members/members.json");
    private RecentAdapter adapter;
    private ViewGroup parent;

    /** New members of community 101, two a page. */
    static class RecentAdapter extends NVPagedAdapter<User, UserListResponse> {
        /**
         * Records the stopTime passed to each request in order; index 0 is the first page.
         */
        final List<String> stopTimes = new ArrayList<>();

        RecentAdapter(NVContext ctx) {
            super(ctx);
        }

        @Override
        protected ApiRequest createRequest(int start, int size, String stopTime) {
            stopTimes.add(stopTime);
            ApiRequest.Builder b = ApiRequest.builder().communityId(101).path("user-profile")
                    .param("type", "recent").param("start", start).param("size", size);
            // stoptime is sent only when the adapter supplies one, which it does not for the first
            // page.
            if (stopTime != null) b.param("stoptime", stopTime);
            return b.build();
        }

        @Override
        protected Class<User> dataType() {
            return User.class;
        }

        @Override
        protected Class<? extends UserListResponse> responseType() {
            return UserListResponse.class;
        }

        @Override
        protected int pageSize() {
            // With pages of two, four members fill two pages and the third request comes back
            // empty.
            return 2;
        }

        @Override
        protected View getItemView(Object obj, View convertView, ViewGroup parent) {
            // Rows are blank views because the tests look only at data and marker items.
            return new View(parent.getContext());
        }
    }

    @Before
    public void setUp() throws Exception {
        parent = new FrameLayout(NVApplication.instance());
        adapter = new RecentAdapter(NVApplication.instance());
        // Binding row 0 of an empty adapter starts the first request, which fills rawList.
        adapter.getView(0, null, parent);
        Api.waitFor(() -> adapter.rawList() != null);
    }

    private List<String> names(NVPagedAdapter<User, ?> a) {
        List<String> names = new ArrayList<>();
        for (User u : a.rawList()) names.add(u.nickname);
        return names;
    }

    /** Binds the last row, which asks for the next page while it is the loading row. */
    private void bindLastRow() {
        adapter.getView(adapter.getCount() - 1, null, parent);
    }

    @Test
    public void laterPagesAreReadAsOfTheFirstPageAndAShortPageEndsTheList() {
        assertEquals(Arrays.asList("Dan", "Ben"), names(adapter));
        // Someone joins after the first page; page two, asked as of the first page, doesn't shift.
        ArrayNode members = (ArrayNode) api.server.data.path("members").path("101");
        // The new member's joinedTime is after the first page was read, so a request as of that
        // time leaves them out.
        members.addObject().put("uid", "u-bea").put("role", 0).put("joinedTime", Instant.now().plusSeconds(5).toString());
        bindLastRow();
        Api.waitFor(() -> adapter.rawList().size() == 4);
        assertEquals(Arrays.asList("Dan", "Ben", "Cleo", "Ava"), names(adapter));
        // Only the first request has no stopTime; the second carries one.
        assertNull(adapter.stopTimes.get(0));
        assertNotNull(adapter.stopTimes.get(1));

        // A full page may have more after it; the empty page after it ends the list.
        assertSame(NVPagedAdapter.LOADING, adapter.getItem(4));
        bindLastRow();
        Api.waitFor(() -> adapter.getItem(4) != NVPagedAdapter.LOADING);
        // The empty third page turns the trailing row into LIST_END, and the count of 5 is four
        // members plus that marker.
        assertSame(NVPagedAdapter.LIST_END, adapter.getItem(4));
        assertEquals(5, adapter.getCount());
        // The third request reuses the second one's stopTime, so later pages never move the time
        // forward.
        assertEquals(adapter.stopTimes.get(1), adapter.stopTimes.get(2));
    }

    @Test
    public void aFailedPageKeepsTheRowsAndItsRowRetries() {
        JsonNode all = api.server.data.path("members").path("101");
        ((ObjectNode) api.server.data.get("members")).remove("101");
        bindLastRow();
        Api.waitFor(() -> adapter.getItem(2) == NVPagedAdapter.ERROR);
        assertEquals(Arrays.asList("Dan", "Ben"), names(adapter));

        ((ObjectNode) api.server.data.get("members")).set("101", all);
        // Clicking the ERROR row retries that page once the data is back.
        adapter.onItemClick(adapter, 2, adapter.getItem(2), null, null);
        Api.waitFor(() -> adapter.rawList().size() == 4);
        assertEquals(Arrays.asList("Dan", "Ben", "Cleo", "Ava"), names(adapter));
    }

    @Test
    public void savedStateComesBackWithoutARequest() {
        Bundle state = adapter.onSaveInstanceState();
        RecentAdapter restored = new RecentAdapter(NVApplication.instance());
        restored.onRestoreInstanceState(state);
        assertEquals(Arrays.asList("Dan", "Ben"), names(restored));
        // Restoring from the Bundle sends no request, and since the saved page was full, the
        // trailing row is LOADING again.
        assertTrue(restored.stopTimes.isEmpty());
        assertSame(NVPagedAdapter.LOADING, restored.getItem(2));
    }
}
