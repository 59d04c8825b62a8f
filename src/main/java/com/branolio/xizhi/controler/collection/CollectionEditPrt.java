/*
 * Drives EditActivity, where collection groups and their items are edited. It loads the group list
 * on view creation, loads one group's items on request, and sends three kinds of edit requests,
 * each reporting 200, 201 or 400 back to the view. Every successful edit sets hasEdited, and
 * finishWithResult returns that flag as the "hasEdit" extra. CollectionFPrt reads that extra to
 * decide whether to reload its groups.
 */
package com.branolio.xizhi.controler.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.component.collection.CollectM;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.parser.CollectParser;
import com.branolio.xizhi.favor.EditActivity;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.jude.beam.expansion.BeamBasePresenter;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectionEditPrt extends BeamBasePresenter<EditActivity> {

    /**
     * Starts false and only ever turns true, once any edit reply carries code 200; it is never
     * reset while this presenter lives.
     */
    private boolean hasEdited;

    @Override
    protected void onCreate(@NonNull EditActivity view, Bundle state) {
        onCreateWithBundle(view, state);
    }

    @Override
    protected void onCreateView(@NonNull EditActivity view) {
        initView(view);
    }

    protected void onCreateWithBundle(@NonNull EditActivity activity, Bundle state) {
        super.onCreate(activity, state);
    }

    protected void initView(@NonNull EditActivity activity) {
        super.onCreateView(activity);
        loadInitialGroups();
    }

    private void loadInitialGroups() {
        loadGroups();
    }

    public void loadGroups() {
        // Groups are delivered inside doOnNext; subscribe() starts the request.
        CollectM.instance().getCollectGroupList().doOnNext(o -> {
            showGroups(o);
        }).subscribe();
    }

    private void showGroups(List<CollectGroupVo> groups) {
        // A null list is ignored. An empty list reports 201 and a non-empty one reports 200, with
        // the list passed either way; for example, three groups give onGroupsLoaded(200, groups).
        if (groups == null) return;
        if (groups.size() > 0) {
            getView().onGroupsLoaded(200, groups);
        } else {
            getView().onGroupsLoaded(201, groups);
        }
    }

    public void loadGroupItems(String groupId) {
        // Requests the group's items with the fixed arguments 1 and 10000. The group id is handed
        // on with the items so the view can match them to their group.
        CollectM.instance().getCollectionListInGroup(groupId, 1, 10000).doOnNext(o -> {
            showGroupItems(groupId, (List) o);
        }).subscribe();
    }

    private void showGroupItems(String groupId, List items) {
        if (items == null) return;
        if (items.size() > 0) {
            getView().onChildrenLoaded(200, groupId, items);
        } else {
            getView().onChildrenLoaded(201, groupId, items);
        }
    }

    public void updateGroup(String groupName) {
        // Sends groupName through cancelCollect; on code 200 the reply's data string is parsed
        // into a CollectGroupVo for the view.
        CollectM.instance().cancelCollect(groupName, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                handleResponse(s, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport errors report 400 with a fixed message, while a reply whose code is 0
                // reports nothing at all.
                getView().onGroupAdded(400, null, "服务器错误");
            }

            // The parameter named url holds the response body string.
            public void handleResponse(String url, Response response) {
                MapItem item = parseEditResponse(url);
                if (item.type == 200) {
                    hasEdited = true;
                    CollectGroupVo group = CollectParser.getInstance().parseCollectGroup(item.value);
                    getView().onGroupAdded(200, group, "");
                } else if (item.type != 0) {
                    getView().onGroupAdded(201, null, item.label);
                }
            }
        });
    }

    public void moveCollections(List<String> groups, List<String> items) {
        // Sends both id lists through updateCollectGroups and reports the outcome through
        // onDeleteDone.
        CollectM.instance().updateCollectGroups(groups, items, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                handleResponse(s, response);
            }

            @Override
            public void failure(RetrofitError error) {
                getView().onDeleteDone(400, "服务器错误");
            }

            public void handleResponse(String url, Response response) {
                MapItem item = parseEditResponse(url);
                if (item.type == 200) {
                    hasEdited = true;
                    getView().onDeleteDone(200, "");
                } else if (item.type != 0) {
                    getView().onDeleteDone(201, item.label);
                }
            }
        });
    }

    public void moveCollectionsToGroup(String groupId, List<String> groups, List<String> items) {
        // Follows the same flow as moveCollections but targets groupId, and echoes groupId in
        // every onMoveDone call, failures included.
        CollectM.instance().updateCollectGroup(groupId, groups, items, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                handleResponse(s, response);
            }

            @Override
            public void failure(RetrofitError error) {
                getView().onMoveDone(400, groupId, "服务器错误");
            }

            public void handleResponse(String url, Response response) {
                MapItem item = parseEditResponse(url);
                if (item.type == 200) {
                    hasEdited = true;
                    getView().onMoveDone(200, groupId, "");
                } else if (item.type != 0) {
                    getView().onMoveDone(201, groupId, item.label);
                }
            }
        });
    }

    /**
     * Returns RESULT_OK even when nothing was edited; hasEdit false then lets the caller skip
     * reloading.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("hasEdit", hasEdited);
        getView().setResult(EditActivity.RESULT_OK, intent);
        getView().finish();
    }

    /**
     * A missing or non-numeric code becomes 0 via optInt, which callers treat as no result. On a
     * parse exception, the trace is printed and the item is returned partly filled.
     */
    private MapItem parseEditResponse(String response) {
        MapItem item = new MapItem();
        try {
            JSONObject obj = new JSONObject(response);
            item.type = obj.optInt("code");
            if (item.type == 200) {
                item.value = obj.optString("data");
            } else {
                item.label = obj.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
