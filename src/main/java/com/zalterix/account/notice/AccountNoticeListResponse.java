/*
 * Holds a deserialized page of account notices and hands the notice list to the generic list
 * accessor.
 */
package com.zalterix.account.notice;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalterix.model.api.ListResponse;

import java.util.List;

public class AccountNoticeListResponse extends ListResponse<AccountNotice> {
	public int noticeCount;

	@JsonDeserialize(contentAs = AccountNotice.class)
	public List<AccountNotice> noticeList;

	@Override
	public List<AccountNotice> list() {
		return noticeList;
	}

}
