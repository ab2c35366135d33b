/*
 * Holds shared constants: feedback form addresses for four languages, the default API base
 * address, a search delay, and integer codes. The codes cover follow relations, online state,
 * object and media types, report reasons, blog and category kinds, admin actions and
 * notifications. Further codes cover chat threads, feed pages, and community joining, listing,
 * probation, ranking and request states. Nothing here chooses among the values, so callers pick a
 * constant and compare codes against the one group they belong to.
 */
package com.zalterix.util;

/**
 * These codes are grouped by field, and numbers repeat across groups.
 */
public class Constants {
    /**
     * There is one form per language suffix and no fallback, so a language without its own
     * constant must be mapped to one of these four by the caller.
     */
    public static final String FEEDBACK_URL_EN = "https://feedback.example/to/form-en";
    public static final String FEEDBACK_URL_ES = "https://feedback.example/to/form-es";
    public static final String FEEDBACK_URL_PT = "https://feedback.example/to/form-pt";
    public static final String FEEDBACK_URL_AR = "https://feedback.example/to/form-ar";

    // The API's base address, unless the "apiBaseUrl" setting names another.
    public static final String API_BASE_URL = "https://api.example/api/v1";

    /**
     * The direction is seen from the user: FORWARD means the user follows, and BACKWARD means the
     * user is followed. Swapping the two users therefore swaps 1 and 2, while 0 and 3 stay the
     * same.
     */
    public static final int MEMBERSHIP_STATUS_NONE = 0;     // 无
    public static final int MEMBERSHIP_STATUS_FORWARD = 1;    // 单方关注 user 是单方关注中的 from
    public static final int MEMBERSHIP_STATUS_BACKWARD = 2;   // 单方关注 user 是单方关注中的 to
    public static final int MEMBERSHIP_STATUS_MUTUAL = 3;     // 互关

    /**
     * None (0) is not the same as offline (2), so a test for offline must compare with 2 rather
     * than check for zero.
     */
    public static final int USER_ONLINE_STATUS_NONE = 0;    // 没有
    public static final int USER_ONLINE_STATUS_ONLINE = 1;    // 在线
    public static final int USER_ONLINE_STATUS_OFFLINE = 2;   // 离线


    /**
     * Code 6 is unassigned, so these object codes jump from 5 to 7. More TYPE_ codes follow
     * further down at 13, 14 and 16 to 20.
     */
    public static final int TYPE_USER = 0;

    //Blog
    public static final int TYPE_BLOG = 1;

    //Item
    public static final int TYPE_ITEM = 2;

    //评论
    public static final int TYPE_COMMENT = 3;

    //博客分类
    public static final int TYPE_BLOG_CATEGORY = 4;

    //博客分类item连接的tag
    public static final int TYPE_BLOG_CATEGORY_ITEM_TAG = 5;

    //对话的message
    public static final int TYPE_MESSAGE = 7;

    /**
     * Report reasons leave gaps (0, 2, 4, then 100 to 102, then 200), so a code cannot serve as an
     * index into a list of reasons.
     */
    public static final int DISABLE_USER_REASON_TYPE_BULLYING = 0;
    public static final int DISABLE_USER_REASON_TYPE_SPAM = 2;
    public static final int DISABLE_USER_REASON_TYPE_OFF_TOPIC = 4;
    public static final int DISABLE_USER_REASON_TYPE_SEXUALLY_EXPLICIT = 100;
    public static final int DISABLE_USER_REASON_TYPE_VIOLENT_CONTENT = 101;
    public static final int DISABLE_USER_REASON_TYPE_INAPPROPRIATE_REQUESTS = 102;
    public static final int DISABLE_USER_REASON_TYPE_OTHERS = 200;


    //Media type
    public static final int OBJECT_TYPE_IMAGE = 100;
    /**
     * The media codes 100 to 103 reuse the values of the report reasons above. For example, 101 is
     * both MUSIC and VIOLENT_CONTENT, so a number is only meaningful once its field is known.
     */
    public static final int OBJECT_TYPE_MUSIC = 101;
    public static final int OBJECT_TYPE_VIDEO = 102;
    public static final int OBJECT_TYPE_YOUTUBE = 103;

    public static final int DEFAULT_SEARCH_DELAY = 250;

    public static final int BLOG_TYPE_NORMAL = 0;
    public static final int BLOG_TYPE_CROSSPOST = 1;
    public static final int BLOG_TYPE_REPOST = 2;
    public static final int BLOG_TYPE_QA = 3;
    public static final int BLOG_TYPE_POLL = 4;

    //Admin Action Type
    public static final int ADMIN_HIDE_USER = 18;
    public static final int ADMIN_UNHIDE_USER = 19;

    public static final int ADMIN_OBJECT_STATUS = 110;

    /**
     * The pair that adds and removes a feature is 114 and 116, not consecutive, and 207 sits
     * between them in the source. Declaration order therefore says nothing about the numbers.
     */
    public static final int ADMIN_OBJECT_FEATURED = 114; // feature object in the community
    public static final int ADMIN_SET_USER_MEMBERSHIP_TITLE = 207;

    public static final int ADMIN_OBJECT_REMOVE_FEATURED = 116; // remove object from feature in the community

    public static final int FEATURED_TYPE_NONE = 0;
    public static final int FEATURED_TYPE_NORMAL = 1;
    public static final int FEATURED_TYPE_PINNED = 2;


    public static final int BLOG_CATEGORY_TYPE_NORMAL = 0;
    public static final int BLOG_CATEGORY_TYPE_SECTIONHEADER = 1;
    public static final int BLOG_CATEGORY_TYPE_FEATURED = 2;
    //最佳测验
    public static final int BLOG_CATEGORY_TYPE_BEST_QUIZZES = 3;

    //community item
    public static final int TYPE_COMMUNITY = 16;
    public static final int TYPE_COMMUNITY_COLLECTION = 17;
    public static final int TYPE_COMMUNITY_INVITATION = 18;
    public static final int TYPE_COMMUNITY_MEMBERSHIP_REQUEST = 19;

    public static final int TYPE_BOOKMARK = 20;

    /**
     * These fill part of the gap between TYPE_MESSAGE (7) and TYPE_COMMUNITY (16), and 15 stays
     * unassigned.
     */
    public static final int TYPE_ITEM_CATEGORY = 13;
    public static final int TYPE_ITEM_SUBMISSION = 14;

    //通知类型
    public static final int NOTIFICATION_TYPE_RESERVED = 0;
    /**
     * Codes 5 to 8 are unassigned, so notification types run from 0 to 4 and resume at 9.
     */
    public static final int NOTIFICATION_TYPE_USER_MEMBERSHIP = 1;      //用户关注
    public static final int NOTIFICATION_TYPE_USER_MEMBERSHIP_INVITATION = 2;   //用户社区关注
    public static final int NOTIFICATION_TYPE_COMMENT = 3;              //回复
    public static final int NOTIFICATION_TYPE_COMMENT_QUOTED = 4;       //组合回复


    public static final int NOTIFICATION_TYPE_VOTE_UP = 9;
    public static final int NOTIFICATION_TYPE_VOTE_DOWN = 10;


    public static final int NOTIFICATION_TYPE_REPOST = 11;              //转载


    public static final int NOTIFICATION_TYPE_POLL_OPTION_ADDED = 12;
    public static final int NOTIFICATION_TYPE_POLL_OPTION_APPROVED = 13;
    public static final int NOTIFICATION_TYPE_POLL_OPTION_VOTED_UP = 14;

    public static final int NOTIFICATION_TYPE_POLL_ENDED_GENERAL = 15;
    public static final int NOTIFICATION_TYPE_POLL_ENDED_OWNER = 16;
    public static final int NOTIFICATION_TYPE_POLL_ENDED_CONTESTANT = 17;


    //<editor-fold desc="chat notification">
    public static final int NOTIFICATION_TYPE_CHAT_MESSAGE_RECEIVED = 18;
    /**
     * Chat codes run from 18 to 23, and the knowledge base approval continues at 24, so
     * notification types have no gaps from 9 through 24.
     */
    public static final int NOTIFICATION_TYPE_CHAT_MESSAGE_TYPING = 19;
    public static final int NOTIFICATION_TYPE_CHAT_THREAD_USER_OBSERVING = 20;
    public static final int NOTIFICATION_TYPE_CHAT_THREAD_INVITE_RECEIVED = 21;   //收到对方的聊天邀请
    public static final int NOTIFICATION_TYPE_CHAT_THREAD_JOIN_REQUEST_RECEIVED = 22;   //收到加入聊天的请求
    public static final int NOTIFICATION_TYPE_CHAT_THREAD_JOIN_REQUEST_APPROVED = 23;  //被拉入群，同意我进群了
    //</editor-fold>


    //去认同知识库投稿
    public static final int NOTIFICATION_TYPE_KNOWLEDGE_BASE_REQUEST_APPROVED = 24;


    /**
     * These values 0 to 2 are also used by the community join types and listed states below, so
     * the field decides the meaning.
     */
    public static final int CHAT_THREAD_TYPE_SINGLE = 0;
    public static final int CHAT_THREAD_TYPE_GROUP = 1;
    public static final int CHAT_THREAD_TYPE_PUBLIC = 2;


    /**
     * Feed pages start at 1, so zero names no page in this group.
     */
    public static final int NEWSFEED_PAGE_TYPE_FRONT_PAGE = 1;
    public static final int NEWSFEED_PAGE_TYPE_FOLLOWING = 2;
    public static final int NEWSFEED_PAGE_TYPE_LATEST = 3;
    public static final int NEWSFEED_PAGE_TYPE_PUBLIC_CHAT = 4;
    public static final int NEWSFEED_PAGE_TYPE_POLLS = 5;
    public static final int NEWSFEED_PAGE_TYPE_QUIZZES = 6;
    public static final int NEWSFEED_PAGE_TYPE_CATALOG = 7;


    /**
     * This add and remove pair is consecutive, unlike the admin feature pair 114 and 116.
     */
    public static final int OP_BLOG_ADD_TO_BEST_QUIZZES = 240;
    public static final int OP_BLOG_REMOVE_FROM_BEST_QUIZZES = 241;


    /**
     * 加入方式  0：自由 1:需要同意  2：邀请
     */

    public static final int COMMUNITY_JOIN_TYPE_OPEN = 0;
    public static final int COMMUNITY_JOIN_TYPE_REQUESTED = 1;
    public static final int COMMUNITY_JOIN_TYPE_INVITE = 2;


    /**
     * 公开信息
     */

    public static final int COMMUNITY_LISTED_STATUS_NONE = 0;
    public static final int COMMUNITY_LISTED_STATUS_UNLISTED = 1;
    public static final int COMMUNITY_LISTED_STATUS_LISTED = 2;


    /**
     * TYPE_COMMUNITY_MEMBERSHIP_REQUEST 的 status
     */
    public static final int COMMUNITY_MEMBERSHIP_REQUEST_SUBMITTED = 2001;

    /**
     * 状态
     */
    public static final int COMMUNITY_PROBATION_STATUS_OFF = 0;
    public static final int COMMUNITY_PROBATION_STATUS_ON = 1;


    /**
     * ranking
     */
    public static final int COMMUNITY_RANKING_TYPE_NONE = 0;

    public static final int COMMUNITY_RANKING_TYPE_TIME_SPENT_OF_LAST_24_HOURS = 1;            //活动时间榜
    public static final int COMMUNITY_RANKING_TYPE_TIME_SPENT_OF_LAST_7_DAYS = 2;            //周榜
    public static final int COMMUNITY_RANKING_TYPE_REPUTATION_OF_ALL_TIME = 3;                //力量塔

    public static final int COMMUNITY_RANKING_TYPE_CHECKIN = 4;

    public static final int COMMUNITY_RANKING_TYPE_QUIZ_SCORE_ALL_TIME = 5;                //总排名，以quiz score 排序


    /**
     * 我申请加入
     */
    public static final int COMMUNITY_REQUEST_STATUS_NONE = 0;          //没申请
    /**
     * Only PENDING (1) is unresolved. NONE (0) means no request was made, which must not be
     * confused with REJECTED (3).
     */
    public static final int COMMUNITY_REQUEST_STATUS_PENDING = 1;       //审核中
    public static final int COMMUNITY_REQUEST_STATUS_APPROVED = 2;      //通过
    public static final int COMMUNITY_REQUEST_STATUS_REJECTED = 3;      //拒绝
}
