package com.zalterix.account.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * A notice to the account, such as a warning or a strike.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountNotice {
    public String noticeId;
    public int type;
    public String title;
    public String content;
    public Date createdTime;
}
