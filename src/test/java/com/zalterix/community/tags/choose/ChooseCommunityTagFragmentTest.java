/*
 * Runs the screen for choosing community traits inside FragmentWrapperActivity, against a server
 * seeded with trait data. open signs in user u-ava, builds a community whose configuration sets
 * onlyAllowOfficialTag, and passes it and any submitted traits as JSON extras. Tests type into the
 * chip layout's edit text, click rows of the suggestion RecyclerView and remove chips through an
 * action sheet. They then check the chips, allTagList, the limit and discard dialogs, and what the
 * server stored. One test first points the API base URL at an unreachable address to force the
 * retry view.
 */
package com.zalterix.community.tags.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.account.AccountService;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.model.Community;
import com.zalterix.model.CommunityTag;
import com.zalterix.model.User;
import com.zalterix.testing.Api;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.dialog.ActionSheetDialog;
import com.zalterix.util.http.ApiService;
import com.zalterix.widget.ACMAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseCommunityTagFragmentTest {
    @Rule
    public final Api api = new Api("/traits/tags.json");
    private FragmentWrapperActivity activity;
    private ChooseCommunityTagFragment fragment;
    private RecyclerView recycler;
    private AddCommunityTagFlowLayout chips;

    /**
     * Opens with no submitted traits.
     */
    private void open(boolean onlyOfficial) {
        open(onlyOfficial, null);
    }

    private void open(boolean onlyOfficial, String submitted) {
        ((AccountService) NVApplication.instance().getService("account")).setAccount(JacksonUtils.readAs("{\"uid\":\"u-ava\"}", User.class));
        Community c = new Community();
        c.ndcId = 101;
        c.name = "Sketchbook";
        // The general.onlyAllowOfficialTag setting decides whether traits can be typed freely;
        // officialOnlyCommunityOpensTheListInsteadOfTyping sets it to true.
        c.configuration = JacksonUtils.DEFAULT_MAPPER.createObjectNode().set("general",
                JacksonUtils.DEFAULT_MAPPER.createObjectNode().put("onlyAllowOfficialTag", onlyOfficial));
        Intent i = FragmentWrapperActivity.intent(ChooseCommunityTagFragment.class)
                .putExtra("cid", 101).putExtra("community", JacksonUtils.writeAsString(c)).putExtra("submitted", submitted);
        activity = Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup().get();
        fragment = (ChooseCommunityTagFragment) activity.getRootFragment();
        recycler = activity.findViewById(R.id.recycler);
        chips = activity.findViewById(R.id.community_tags_layout);
    }

    private static List<String> names(List<CommunityTag> tags) {
        List<String> names = new ArrayList<>();
        for (CommunityTag t : tags) names.add(t.name);
        return names;
    }

    /**
     * Clicking a chip opens an action sheet, and its first item removes that chip.
     */
    private void remove(int chip) {
        chips.getChildAt(chip).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(0).performClick();
    }

    /**
     * RecyclerView creates no view holders until it is measured and laid out, so pick first lays
     * it out at a fixed 1080 by 1500 size.
     */
    private void layout() {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1500);
    }

    private void pick(int position) {
        layout();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void choosesTraitsAndSubmits() {
        open(false);
        Api.waitFor(() -> recycler.getAdapter() != null);
        // allTagList holds every trait from the server before any is chosen.
        assertEquals(List.of("Anime", "Artsy", "Kind", "Manga", "Sketch"), names(fragment.allTagList));
        activity.findViewById(R.id.browse_tags).performClick();
        assertEquals(View.VISIBLE, recycler.getVisibility());

        chips.getEditText().setText("AN");
        // Filtering is asynchronous; "AN" matches two traits, Anime and Manga.
        Api.waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        pick(0);
        assertEquals(List.of("Anime"), names(chips.selectedTagList));
        // A picked trait leaves allTagList.
        assertEquals(List.of("Artsy", "Kind", "Manga", "Sketch"), names(fragment.allTagList));
        pick(0);
        pick(0);
        // The next picks at position 0 take Artsy and then Kind, the first of the remaining
        // traits, so after a pick the list is no longer filtered by "AN".
        assertEquals(List.of("Anime", "Artsy", "Kind"), names(chips.selectedTagList));
        pick(0);
        // A fourth pick shows an alert dialog instead of adding a chip, so the chips stop at
        // three.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ACMAlertDialog);
        assertEquals(3, chips.selectedTagList.size());
        ShadowDialog.getLatestDialog().dismiss();

        // Removing chip 1, Artsy, puts it back into allTagList in alphabetical order.
        remove(1);
        assertEquals(List.of("Anime", "Kind"), names(chips.selectedTagList));
        assertEquals(List.of("Artsy", "Manga", "Sketch"), names(fragment.allTagList));

        EditText edit = chips.getEditText();
        // Twenty-one characters turn the text red and show the limit alert, and Done then adds no
        // chip.
        edit.setText("abcdefghijklmnopqrstu");
        assertEquals(Color.RED, edit.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.limit_alert).getVisibility());
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, chips.selectedTagList.size());
        // Cozy is left typed but not confirmed, yet the submission below still includes it.
        edit.setText("Cozy");

        // Back with unsaved changes asks through an action sheet whose first item is Discard
        // Changes, and the activity stays open.
        activity.onBackPressed();
        Dialog discard = ShadowDialog.getLatestDialog();
        assertTrue(discard instanceof ActionSheetDialog && discard.isShowing());
        TextView discardItem = (TextView) ((ViewGroup) discard.findViewById(R.id.action_sheet_items)).getChildAt(0);
        assertEquals("Discard Changes", discardItem.getText().toString());
        assertFalse(activity.isFinishing());
        discard.dismiss();

        // The submit button is the first child of the action bar's right button group.
        ViewGroup right = activity.getActionBar().getCustomView().findViewById(R.id.actionbar_right_btn);
        assertTrue(right.getChildAt(0).isEnabled());
        right.getChildAt(0).performClick();
        Api.waitFor(() -> activity.isFinishing());
        // Submissions are stored per uid, so u-ben's existing entry stays beside u-ava's new list.
        assertEquals("{\"u-ben\":[\"Manga\"],\"u-ava\":[\"Anime\",\"Kind\",\"Cozy\"]}", api.server.data.path("communityTags").path("101").path("submitted").toString());
    }

    @Test
    public void removesSubmittedTraitsBeforeTheListAndWhileSearching() {
        String base = api.server.baseUrl();
        // Port 1 on localhost refuses connections, so the first load fails and shows the retry
        // view; commit writes the setting before open reads it.
        PreferenceManager.getDefaultSharedPreferences(NVApplication.instance()).edit().putString(ApiService.PREF_API_BASE_URL, "http://127.0.0.1:1/api/v1").commit();
        open(false, "[{\"name\":\"Anime\"},{\"name\":\"Kind\"}]");
        Api.waitFor(() -> activity.findViewById(R.id.empty_retry).isShown());
        // Submitted traits are chips before any list loads, so a chip can be removed even though
        // the load failed.
        remove(1);
        assertEquals(List.of("Anime"), names(chips.selectedTagList));

        PreferenceManager.getDefaultSharedPreferences(NVApplication.instance()).edit().putString(ApiService.PREF_API_BASE_URL, base).commit();
        activity.findViewById(R.id.empty_retry).performClick();
        // Waits until the retried load has filled allTagList.
        Api.waitFor(() -> fragment.allTagList.size() == 3);
        chips.getEditText().setText("AN");
        // Anime is already a chip, so only one trait matches "AN" here.
        Api.waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        // Removing Anime while the filter is on puts it back in allTagList, and after a new layout
        // the list still shows one row.
        remove(0);
        layout();
        assertEquals(1, recycler.getChildCount());
        assertEquals(List.of("Anime", "Artsy", "Manga", "Sketch"), names(fragment.allTagList));
    }

    @Test
    public void missingCommunityClosesTheScreen() {
        // Without a community extra the fragment finishes the activity during setup.
        activity = Robolectric.buildActivity(FragmentWrapperActivity.class,
                FragmentWrapperActivity.intent(ChooseCommunityTagFragment.class).putExtra("cid", 101)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void officialOnlyCommunityOpensTheListInsteadOfTyping() {
        open(true);
        Api.waitFor(() -> recycler.getAdapter() != null);
        EditText edit = chips.getEditText();
        // When only official traits are allowed, the edit text cannot take focus. A click on it
        // opens the suggestion list instead and hides the browse row.
        assertFalse(edit.isFocusable());
        edit.performClick();
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.browse_layout).getVisibility());
    }

    @Test
    public void backWithoutChangesClosesAtOnce() {
        open(false);
        Api.waitFor(() -> recycler.getAdapter() != null);
        // With nothing changed, back finishes at once without the discard sheet.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
