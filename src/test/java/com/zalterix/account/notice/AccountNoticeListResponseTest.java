/*
 * Parses a notice list response from JSON with JacksonUtils and checks that list() returns the
 * response's own noticeList field, with the entries in JSON order.
 */
package com.zalterix.account.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalterix.util.JacksonUtils;

import org.junit.Test;

public class AccountNoticeListResponseTest {
    @Test
    public void listReturnsNoticeList() {
        AccountNoticeListResponse resp = JacksonUtils.readAs("{\"noticeCount\":2,\"noticeList\":["
                + "{\"noticeId\":\"n1\",\"title\":\"Warning\"},{\"noticeId\":\"n2\",\"title\":\"Strike\"}]}", AccountNoticeListResponse.class);
        // assertSame requires the very noticeList instance, not an equal copy.
        assertSame(resp.noticeList, resp.list());
        assertEquals(2, resp.list().size());
        assertEquals("Strike", resp.list().get(1).title);
    }
}
