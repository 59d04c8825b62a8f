/*
 * Model for saved companies and their groups. Read methods fetch a JSON string from the service
 * API, turn a failed request into an empty string, cut out the data part with extractData, parse
 * it with the shared CollectParser and emit it through ResultTransformer. Write methods such as
 * cancelling or regrouping call the API directly with a Retrofit callback that receives a String
 * and parse nothing here.
 */
package com.branolio.xizhi.component.collection;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CollectParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.utils.ListUtils;
import com.branolio.xizhi.vo.CompanyCardVo;
import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;

import rx.Observable;

/**
 * 收藏相关
 */

public class CollectM extends XZAbsModel {
    /**
     * The CollectParser singleton, held once per model and used by all three parse helpers below.
     */
    private CollectParser parser = CollectParser.getInstance();

    public static CollectM instance() {
        return getInstance(CollectM.class);
    }

    /**
     * 获取API数据并转为实体类
     */
    public Observable<List<CollectGroupVo>> getCollectGroupList() {
        // onErrorReturn turns any request error into "", so the chain does not fail here:
        // extractData("") gives "", parseCollectGroups("") gives an empty list, and that list is
        // what reaches ResultTransformer.
        return ServiceFactory.getApi()
                .getCollectGroupList()
                .onErrorReturn(throwable -> "")
                .flatMap(this::parseCollectGroupList)
                .compose(new ResultTransformer<>());
    }

    final Observable parseCollectGroupList(String json) {
        String data = extractData(json);
        return Observable.just(data != null ? parser.parseCollectGroups(data) : null);
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(String collectId, Callback<String> callback) {
        ServiceFactory.getApi().cancelCollect(collectId, callback);
    }

    /**
     * 加入分组
     */
    public void collectToGroup(String groupId, String comKeys, Callback<String> callback) {
        ServiceFactory.getApi().collectToGroup(groupId, comKeys, callback);
    }

    /**
     * 批量取消收藏
     */
    public void cancelCollects(List<String> comKeys, Callback<String> callback) {
        ServiceFactory.getApi().cancelCollects(comKeys, callback);
    }

    /**
     * 取消收藏单个
     */
    public void cancelCollectSingle(String comKey, Callback<String> callback) {
        // Wraps the one key in a new list so the batch cancelCollects endpoint also serves single
        // removals.
        List<String> comKeys = new ArrayList<>();
        comKeys.add(comKey);
        ServiceFactory.getApi().cancelCollects(comKeys, callback);
    }

    /**
     * 更新收藏所在分组，多个
     * @param collectIds 需要调整分组的收藏ID
     * @param groups 要加入的分组ID
     */
    public void updateCollectGroups(List<String> collectIds, List<String> groups, Callback<String> callback) {
        // Only the group IDs are joined into one string by ListUtils.join; collectIds goes to the
        // API as a list.
        String groupsStr = ListUtils.join(groups);
        ServiceFactory.getApi().updateCollectGroups(collectIds, groupsStr, callback);
    }

    /**
     * 更新分组信息，单个
     */
    public void updateCollectGroup(String id, List<String> collectIds, List<String> groups, Callback<String> callback) {
        // Unlike updateCollectGroups, both the collect IDs and the group IDs are joined into
        // strings here.
        ServiceFactory.getApi().updateCollectGroup(id, ListUtils.join(collectIds), ListUtils.join(groups), callback);
    }

    /**
     * 获取分组中的公司列表
     */
    public Observable<List<CollectComVo>> getCollectionListInGroup(String groupId, int page, int pageSize) {
        // page and pageSize pass through unchanged, and a failed page request ends as an empty
        // list, as in getCollectGroupList.
        return ServiceFactory.getApi()
                .getCollectionListInGroup(groupId, page, pageSize)
                .onErrorReturn(throwable -> "")
                .flatMap(this::parseCollectionList)
                .compose(new ResultTransformer<>());
    }

    final Observable parseCollectionList(String json) {
        String data = extractData(json);
        return Observable.just(data != null ? parser.parseCollectComs(data) : null);
    }

    /**
     * 获取公司名片信息
     */
    public Observable<CompanyCardVo> getCompanyCard(String comKey) {
        return ServiceFactory.getApi().getCompanyCard(comKey)
                .onErrorReturn(throwable -> "")
                .flatMap(this::parseCompanyCard)
                .compose(new ResultTransformer<>());
    }

    final Observable parseCompanyCard(String json) {
        String data = extractData(json);
        // For a failed request or a {"code":201} reply the parser gets "" and returns null, so the
        // emitted card is null rather than an object.
        return Observable.just(data != null ? parser.parseCompanyCard(data) : null);
    }

}
