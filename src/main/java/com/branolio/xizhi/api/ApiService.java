/*
 * Declares the server's HTTP endpoints for Retrofit 1, grouped as company data, code tables,
 * favourites, discovery articles, user account and orders. There are two call styles. Methods
 * returning an rx Observable issue their request when the Observable is subscribed. Void methods
 * that take a Callback<String> start the request at once and report success or failure to that
 * callback. GET methods put their @Query values in the URL, and @FormUrlEncoded POST methods send
 * their @Field values as a form body.
 */
package com.branolio.xizhi.api;

import com.branolio.xizhi.service.DELETE;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import rx.Observable;

/**
 * 析知服务端接口（Retrofit 1）：返回体均为 {"code","msg","data"} 形式的JSON文本，
 * 由 GsonConverter 原样交给各 parser 解析。
 */
public interface ApiService {

    /* ---------- 公司 ---------- */

    @GET("/api/company/info")
    Observable<String> fetchCompanyInfo(@Query("comguid") String comGuid);

    /**
     * Uses the status path, not the info path of fetchCompanyInfo, though both take the same
     * comguid; the result is delivered to the Callback rather than through a subscription.
     */
    @GET("/api/company/status")
    void enqueueCompanyInfo(@Query("comguid") String comGuid, Callback<String> callback);

    /**
     * Every filter except keyword and industry is a primitive int, so it is always sent, 0
     * included. Only the two String filters can be dropped, since Retrofit 1 leaves out null query
     * values. Time and capital each travel as a start/end pair of bounds, and sort is passed
     * through as an int code.
     */
    @GET("/api/company/search")
    Observable<String> fetchComsBySeek(@Query("keyword") String keyword, @Query("scope") int scope,
                                       @Query("industry") String industry, @Query("region") int region,
                                       @Query("starttime") int startTime, @Query("endtime") int endTime,
                                       @Query("startcapital") int startCapital, @Query("endcapital") int endCapital,
                                       @Query("page") int page, @Query("pagesize") int pageSize,
                                       @Query("sort") int sort);

    /**
     * Takes only the keyword and region filters of the search above and reports on the Callback.
     */
    @GET("/api/company/count")
    void enqueueComs(@Query("keyword") String keyword, @Query("region") int region, Callback<String> callback);

    /**
     * The date bounds here are named buildstart/buildend, not the starttime/endtime of
     * fetchComsBySeek, so values cannot be sent under the other endpoint's names; status is an
     * extra int filter that is always sent.
     */
    @GET("/api/company/area")
    Observable<String> getComsByArea(@Query("industry") String industry, @Query("region") int region,
                                     @Query("buildstart") int buildStart, @Query("buildend") int buildEnd,
                                     @Query("startcapital") int startCapital, @Query("endcapital") int endCapital,
                                     @Query("status") int status, @Query("page") int page,
                                     @Query("pagesize") int pageSize);

    /**
     * The names form field is one String, so any joining of several names into it is done by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/api/company/around")
    Observable<String> fetchRoundComList(@Field("names") String names);

    /**
     * Keyed by the same comguid query as fetchCompanyInfo.
     */
    @GET("/api/company/card")
    Observable<String> getCompanyCard(@Query("comguid") String comGuid);

    /**
     * Paged with page and pagesize and not tied to a company.
     */
    @GET("/api/search/hotwords")
    Observable<String> fetchHotWords(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * This and the seven endpoints below it, business through exceptions, take only comguid and no
     * paging, so each returns its whole list in one response.
     */
    @GET("/api/company/business")
    Observable<String> fetchBusinessRecord(@Query("comguid") String comGuid);

    @GET("/api/company/reports")
    Observable<String> fetchYearReportList(@Query("comguid") String comGuid);

    @GET("/api/company/changes")
    Observable<String> fetchChangeRecordList(@Query("comguid") String comGuid);

    @GET("/api/company/investments")
    Observable<String> fetchInvestRelation(@Query("comguid") String comGuid);

    @GET("/api/company/auctions")
    Observable<String> fetchSaleRecordList(@Query("comguid") String comGuid);

    @GET("/api/company/executed")
    Observable<String> fetchExecutedList(@Query("comguid") String comGuid);

    @GET("/api/company/discredit")
    Observable<String> fetchLossCreditList(@Query("comguid") String comGuid);

    @GET("/api/company/exceptions")
    Observable<String> fetchBusinessExList(@Query("comguid") String comGuid);

    @GET("/api/company/judgements")
    Observable<String> fetchCourtJudgeList(@Query("comguid") String comGuid, @Query("page") int page,
                                           @Query("pagesize") int pageSize);

    @GET("/api/company/announcements")
    Observable<String> fetchCourtNoticeList(@Query("comguid") String comGuid, @Query("page") int page,
                                            @Query("pagesize") int pageSize);

    @GET("/api/company/patents")
    Observable<String> fetchPatentList(@Query("comguid") String comGuid, @Query("page") int page,
                                       @Query("pagesize") int pageSize);

    @GET("/api/company/copyrights")
    Observable<String> fetchCopyrightList(@Query("comguid") String comGuid, @Query("page") int page,
                                          @Query("pagesize") int pageSize);

    @GET("/api/company/softwares")
    Observable<String> fetchSoftwareRightList(@Query("comguid") String comGuid, @Query("page") int page,
                                              @Query("pagesize") int pageSize);

    @GET("/api/company/trademarks")
    Observable<String> fetchTrademarkList(@Query("comguid") String comGuid, @Query("page") int page,
                                          @Query("pagesize") int pageSize);

    /* ---------- 码表 ---------- */

    @GET("/api/config/regions")
    Observable<String> fetchRegionResult(@Query("version") int version);

    /**
     * Takes the same int version query as the region table above, always sent even when 0.
     */
    @GET("/api/config/industries")
    Observable<String> fetchIndustryMap(@Query("version") int version);

    /* ---------- 收藏 ---------- */

    @GET("/api/collect/groups")
    Observable<String> getCollectGroupList();

    /** 新建分组 */
    @FormUrlEncoded
    @POST("/api/collect/group/add")
    void cancelCollect(@Field("groupname") String groupName, Callback<String> callback);

    /**
     * Both groupid and comguid are sent as form fields; a null String field is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("/api/collect/add")
    void collectToGroup(@Field("groupid") String groupId, @Field("comguid") String comGuid, Callback<String> callback);

    /** 取消收藏：请求体为逗号分隔的收藏ID */
    @DELETE("/api/collect")
    void cancelCollects(@Body List<String> collectIds, Callback<String> callback);

    /** 删除收藏，并删除已清空的所选分组 */
    @FormUrlEncoded
    @POST("/api/collect/remove")
    void updateCollectGroups(@Field("ids") List<String> collectIds, @Field("groups") String groupIds,
                             Callback<String> callback);

    /** 移动收藏到分组，并删除已清空的来源分组 */
    @FormUrlEncoded
    @POST("/api/collect/move")
    void updateCollectGroup(@Field("groupid") String groupId, @Field("ids") String collectIds,
                            @Field("groups") String srcGroupIds, Callback<String> callback);

    /**
     * groupId is a String query, so passing null leaves groupid out of the URL, while page and
     * pagesize are always sent.
     */
    @GET("/api/collect/list")
    Observable<String> getCollectionListInGroup(@Query("groupid") String groupId, @Query("page") int page,
                                                @Query("pagesize") int pageSize);

    /* ---------- 发现 ---------- */

    @GET("/api/article/roll")
    Observable<String> getRollArticleList(@Query("page") int page, @Query("count") int count,
                                          @Query("newest") int newestTime);

    /**
     * Article endpoints page with page and count, not the pagesize used by company and collect
     * lists.
     */
    @GET("/api/article/labels")
    Observable<String> getRollLableList(@Query("page") int page, @Query("count") int count);

    /**
     * Same paging as getRollArticleList, but filters by a label String instead of the newest time.
     */
    @GET("/api/article/roll/label")
    Observable<String> getRollArticleListByLable(@Query("page") int page, @Query("count") int count,
                                                 @Query("label") String label);

    /**
     * Sends only the article id as field id to the article praise path; no label is sent.
     */
    @FormUrlEncoded
    @POST("/api/article/praise")
    void requestArticleByLable(@Field("id") String articleId, Callback<String> callback);

    /**
     * A callback-style GET that takes one int since value and no paging.
     */
    @GET("/api/article/roll/new")
    void requestArticleById(@Query("since") int since, Callback<String> callback);

    /**
     * Company-scoped articles: comguid plus the page/count paging of the article endpoints.
     */
    @GET("/api/article/company")
    Observable<String> getComRollArticle(@Query("comguid") String comGuid, @Query("page") int page,
                                         @Query("count") int count);

    /**
     * Paper history pages with pagesize, unlike the article endpoints above it.
     */
    @GET("/api/paper/history")
    Observable<String> getPaperArticleOldList(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Picks one paper by an int time value.
     */
    @GET("/api/paper/day")
    Observable<String> getSpecifiedPaperArticleVo(@Query("time") int time);

    /**
     * Counterpart of requestArticleByLable for the paper praise path; it also sends only the id.
     */
    @FormUrlEncoded
    @POST("/api/paper/praise")
    void requestArticleByTag(@Field("id") String articleId, Callback<String> callback);

    /* ---------- 用户 ---------- */

    @FormUrlEncoded
    @POST("/api/user/login")
    void login(@Field("mobile") String mobile, @Field("password") String password, Callback<String> callback);

    /**
     * Third-party login: sex and type are always sent as ints, while a null openid, nickname,
     * userpic or sign is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/user/login/third")
    void loginDetailed(@Field("openid") String openId, @Field("nickname") String nickName,
                       @Field("userpic") String avatar, @Field("sex") int sex, @Field("type") int type,
                       @Field("sign") String sign, Callback<String> callback);

    /**
     * Sends only the mobile number; the code checked by the endpoints below is the one this
     * request asks for.
     */
    @FormUrlEncoded
    @POST("/api/code/send")
    void sendRegisterCode(@Field("mobile") String mobile, Callback<String> callback);

    /**
     * Posts mobile and code to the code-check path with no password. registerWithCode and
     * resetPassword send the same three fields, mobile, code and password, to different paths.
     */
    @FormUrlEncoded
    @POST("/api/code/check")
    void register(@Field("mobile") String mobile, @Field("code") String code, Callback<String> callback);

    @FormUrlEncoded
    @POST("/api/user/register")
    void registerWithCode(@Field("mobile") String mobile, @Field("code") String code,
                          @Field("password") String password, Callback<String> callback);

    @FormUrlEncoded
    @POST("/api/user/password/reset")
    void resetPassword(@Field("mobile") String mobile, @Field("code") String code,
                       @Field("password") String password, Callback<String> callback);

    /**
     * Posts mobile, code and password, like registerWithCode, but to the bind-mobile path.
     */
    @FormUrlEncoded
    @POST("/api/user/bind/mobile")
    void bindSan(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password,
                 Callback<String> callback);

    /**
     * Posts the third-party openid and its int type to the bind-third path.
     */
    @FormUrlEncoded
    @POST("/api/user/bind/third")
    void verifyCode(@Field("openid") String openId, @Field("type") int type, Callback<String> callback);

    /**
     * No parameters; the request carries nothing that identifies the user.
     */
    @GET("/api/user/me")
    Observable<String> getMeInfo();

    /**
     * The push switch is an int field, always sent.
     */
    @FormUrlEncoded
    @POST("/api/user/push")
    void fetchById(@Field("ispush") int pushState, Callback<String> callback);

    @FormUrlEncoded
    @POST("/api/user/push/alias")
    void fetchByKey(@Field("alias") String alias, Callback<String> callback);

    /**
     * sex is always sent, while a null portrait or nickname is left out of the form, so those
     * fields can be omitted one at a time.
     */
    @FormUrlEncoded
    @POST("/api/user/profile")
    void updateField(@Field("sex") int sex, @Field("userpic") String portrait, @Field("nickname") String nickName,
                     Callback<String> callback);

    /**
     * images is one String field, so several images have to be joined into it by the caller.
     */
    @FormUrlEncoded
    @POST("/api/feedback")
    void updateInfo(@Field("type") int type, @Field("content") String content, @Field("items") int items,
                    @Field("contact") String contact, @Field("images") String images, Callback<String> callback);

    /**
     * Despite the name, it GETs the app-update path with an int devtype.
     */
    @GET("/api/app/update")
    void fetchCount(@Query("devtype") int devType, Callback<String> callback);

    /**
     * Message list paged with page and pagesize.
     */
    @GET("/api/message/list")
    Observable<String> getMessageList(@Query("page") int page, @Query("pagesize") int pageSize);

    /* ---------- 订单 ---------- */

    @GET("/api/order/configs")
    Observable<String> getOrderConfigs();

    /**
     * Order list with no paging parameters.
     */
    @GET("/api/order/list")
    Observable<String> getOrderEntities();

    /**
     * Order id goes in the URL as the id query.
     */
    @GET("/api/order/detail")
    Observable<String> getOrderDetail(@Query("id") String orderId);

    /**
     * Both vip type and pay type are int codes passed through unchanged.
     */
    @FormUrlEncoded
    @POST("/api/pay/charge")
    void createCharge(@Field("viptype") int vipType, @Field("paytype") int payType, Callback<String> callback);

    /**
     * Charges an existing order by its id instead of a vip/pay type pair.
     */
    @FormUrlEncoded
    @POST("/api/pay/charge/order")
    void createChargeByOrder(@Field("id") String orderId, Callback<String> callback);
}
