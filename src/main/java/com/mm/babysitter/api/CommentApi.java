/*
 * Wraps the server's waiter, follow, comment and service-item requests as one-line calls on
 * ApiClient. Each method builds a body, either from key and value pairs given to params in turn or
 * from a query object passed whole. It names the path from ApiUrls and the type the answer is read
 * into, and hands the callback on to post, which answers it later. No state is kept between calls,
 * so the methods may be called at any time and in any order.
 */
package com.mm.babysitter.api;

import com.mm.babysitter.model.AuthInfo;
import com.mm.babysitter.model.Comment;
import com.mm.babysitter.model.CommentEvent;
import com.mm.babysitter.model.ScheduleItem;
import com.mm.babysitter.model.ShopQuery;
import com.mm.babysitter.model.WaiterSearchVO;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.model.WorkItemVO;
import com.mm.babysitter.model.WorkVO;

import java.util.List;

/** The waiters' requests: lists, details, schedules, follows (and the user's), comments and praise. */
public class CommentApi extends ApiClient {

    /** One page of the waiters the user follows. */
    public void getConcernList(String token, int page, ApiCallback<List<WaiterVO>> callback) {
        // The user is named by the token here, while the follow calls below name them by uid; page
        // is passed through as given.
        post(ApiUrls.CONCERN_LIST, params("token", token, "page", page), listOf(WaiterVO.class), callback);
    }

    public void getWaiterList(WaiterSearchVO search, ApiCallback<List<WaiterVO>> callback) {
        // The search object is passed whole as the body rather than wrapped by params, so whatever
        // it carries is sent and nothing is added.
        post(ApiUrls.WAITER_LIST, search, listOf(WaiterVO.class), callback);
    }

    public void getWaiterDetail(String waiterId, ApiCallback<WaiterVO> callback) {
        post(ApiUrls.WAITER_DETAIL, params("waiterId", waiterId), WaiterVO.class, callback);
    }

    /** The number of families the waiter has served. */
    public void getServiceStats(String waiterId, ApiCallback<Integer> callback) {
        // The count comes back as one Integer, with no model around it.
        post(ApiUrls.WAITER_STATS, params("waiterId", waiterId), Integer.class, callback);
    }

    /** Other waiters of the same kind and city, a page of them. */
    public void getRecommendList(String uid, String waiterId, int page, int size, ApiCallback<List<WaiterVO>> callback) {
        post(ApiUrls.WAITER_RECOMMEND, params("uid", uid, "waiterId", waiterId, "page", page, "size", size),
                listOf(WaiterVO.class), callback);
    }

    /** The waiter's ten scores of the level's abilities, for the radar. */
    public void getLevelScores(String waiterId, String level, ApiCallback<int[]> callback) {
        // The answer is read straight into an int array rather than through listOf.
        post(ApiUrls.WAITER_SCORES, params("waiterId", waiterId, "level", level), int[].class, callback);
    }

    public void getPhotos(String waiterId, ApiCallback<List<String>> callback) {
        post(ApiUrls.WAITER_PHOTOS, params("waiterId", waiterId), listOf(String.class), callback);
    }

    /** The schedule in pages of five months. */
    public void getSchedule(String waiterId, ApiCallback<List<WorkVO>> callback) {
        // This method and getWorkList both ask for the same waiter's schedule by id, but they read
        // the answer into different models, WorkVO and WorkItemVO.
        post(ApiUrls.WAITER_SCHEDULE, params("waiterId", waiterId), listOf(WorkVO.class), callback);
    }

    /** The schedule, month by month. */
    public void getWorkList(String waiterId, ApiCallback<List<WorkItemVO>> callback) {
        post(ApiUrls.WAITER_WORK_LIST, params("waiterId", waiterId), listOf(WorkItemVO.class), callback);
    }

    public void getAuthInfo(String waiterId, ApiCallback<AuthInfo> callback) {
        post(ApiUrls.WAITER_AUTH, params("waiterId", waiterId), AuthInfo.class, callback);
    }

    /** The service options (days and costs) for a start date (yyyy-MM-dd) and a baby count. */
    public void getServiceCost(String waiterId, String startDate, int babyCount, ApiCallback<List<WaiterSvcItemVO>> callback) {
        post(ApiUrls.WAITER_COST, params("waiterId", waiterId, "startDate", startDate, "babyCount", babyCount),
                listOf(WaiterSvcItemVO.class), callback);
    }

    public void followWaiter(String uid, String waiterId, ApiCallback<Object> callback) {
        // The answer is read as a plain Object, with no model; unfollowWaiter sends the same uid
        // and waiterId pair to the removing path.
        post(ApiUrls.FOLLOW, params("uid", uid, "waiterId", waiterId), Object.class, callback);
    }

    public void unfollowWaiter(String uid, String waiterId, ApiCallback<Object> callback) {
        post(ApiUrls.UNFOLLOW, params("uid", uid, "waiterId", waiterId), Object.class, callback);
    }

    public void getFollowStatus(String uid, String waiterId, ApiCallback<Boolean> callback) {
        // The answer is read as a Boolean: whether this uid follows this waiter.
        post(ApiUrls.FOLLOW_STATUS, params("uid", uid, "waiterId", waiterId), Boolean.class, callback);
    }

    /** How many users follow the waiter. */
    public void getConcernCount(String waiterId, ApiCallback<Integer> callback) {
        post(ApiUrls.FOLLOW_COUNT, params("waiterId", waiterId), Integer.class, callback);
    }

    /** Asks for an interview with the waiter, to be called back on the phone. */
    public void submitInterview(String token, String waiterId, String phone, ApiCallback<Object> callback) {
        // The phone number is sent as given; nothing here checks its form.
        post(ApiUrls.INTERVIEW, params("token", token, "waiterId", waiterId, "phone", phone), Object.class, callback);
    }

    public void getCommentSummary(String waiterId, ApiCallback<CommentEvent> callback) {
        post(ApiUrls.COMMENT_SUMMARY, params("waiterId", waiterId), CommentEvent.class, callback);
    }

    /** A page of the waiter's comments, newest first, with the user's praise marked. */
    public void getCommentPage(String token, String waiterId, int page, int size, ApiCallback<List<Comment>> callback) {
        post(ApiUrls.COMMENT_PAGE, params("token", token, "waiterId", waiterId, "page", page, "size", size),
                listOf(Comment.class), callback);
    }

    /** Adds a comment, or a reply when it has a parent; answers the comment stored. */
    public void addComment(String token, Comment comment, ApiCallback<Comment> callback) {
        // The comment object goes under the single key comment beside the token, rather than as
        // the whole body as in getWaiterList.
        post(ApiUrls.COMMENT_ADD, params("token", token, "comment", comment), Comment.class, callback);
    }

    public void praise(String token, int commentId, ApiCallback<Object> callback) {
        // cancelPraise, at the end of this class, sends the same token and comment id to the
        // opposite path.
        post(ApiUrls.COMMENT_PRAISE, params("token", token, "commentId", commentId), Object.class, callback);
    }

    /** A page of the service items of a type in a city. */
    public void getSvcList(String svcType, String cityId, int page, ApiCallback<List<WaiterSvcItemVO>> callback) {
        // Service items of a city come back in the same WaiterSvcItemVO model as a waiter's own
        // items and costs.
        post(ApiUrls.SVC_LIST, params("svcType", svcType, "cityId", cityId, "page", page), listOf(WaiterSvcItemVO.class), callback);
    }

    /** A page of the shops' service items of a type in a city. */
    public void getShopList(ShopQuery query, ApiCallback<List<WaiterSvcItemVO>> callback) {
        // The query object is passed whole as the body, as with the waiter search.
        post(ApiUrls.SVC_SHOPS, query, listOf(WaiterSvcItemVO.class), callback);
    }

    /** The waiter's own service items of the mode. */
    public void getSvcItems(String waiterId, String modeType, ApiCallback<List<WaiterSvcItemVO>> callback) {
        post(ApiUrls.SVC_ITEMS, params("waiterId", waiterId, "modeType", modeType), listOf(WaiterSvcItemVO.class), callback);
    }

    /** The waiter's busy half-hour slots of today and the next three days. */
    public void getOccupy(String waiterId, ApiCallback<List<ScheduleItem>> callback) {
        // Each busy slot comes back as one ScheduleItem in the list.
        post(ApiUrls.SVC_OCCUPY, params("waiterId", waiterId), listOf(ScheduleItem.class), callback);
    }

    public void cancelPraise(String token, int commentId, ApiCallback<Object> callback) {
        post(ApiUrls.COMMENT_UNPRAISE, params("token", token, "commentId", commentId), Object.class, callback);
    }
}
