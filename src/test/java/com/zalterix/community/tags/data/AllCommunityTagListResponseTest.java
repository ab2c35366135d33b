/*
 * Checks how AllCommunityTagListResponse.list() combines the official and user tag lists read from
 * JSON. The first test expects one list sorted by name with repeats dropped, and the second
 * expects an empty list when both keys are absent.
 */
package com.zalterix.community.tags.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalterix.model.CommunityTag;
import com.zalterix.util.JacksonUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AllCommunityTagListResponseTest {
    @Test
    public void listMergesUserAndOfficialTagsSortedWithoutDuplicates() {
        AllCommunityTagListResponse resp = JacksonUtils.readAs("{\"statusCode\":0,"
                + "\"officialCommunityTagList\":[{\"name\":\"Kind\"},{\"name\":\"Artsy\"}],"
                + "\"userCommunityTagList\":[{\"name\":\"Nerdy\"},{\"name\":\"Kind\"}]}", AllCommunityTagListResponse.class);
        List<String> names = new ArrayList<>();
        for (CommunityTag t : resp.list()) {
            names.add(t.name);
        }
        // Kind appears in both input lists but only once here, and the expected order Artsy, Kind,
        // Nerdy is alphabetical rather than the order in the input.
        assertEquals(List.of("Artsy", "Kind", "Nerdy"), names);
    }

    @Test
    public void listIsEmptyWhenBothListsAreMissing() {
        assertTrue(JacksonUtils.readAs("{}", AllCommunityTagListResponse.class).list().isEmpty());
    }
}
