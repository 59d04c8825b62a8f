/*
 * Runs a two-step collect request: a call to CollectM's cancelCollect with the group id, whose
 * returned group is then passed to collectToGroup along with the key. Both steps fill one shared
 * CollectSelection, which goes to onSuccess only after the second step returns code 200. Responses
 * are JSON objects with code, data and msg fields, and parseResponse turns each one into a MapItem
 * before the code is checked.
 */
package com.branolio.xizhi.callback;

import com.branolio.xizhi.component.collection.CollectM;
import com.branolio.xizhi.component.model.CollectSelection;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.parser.CollectParser;
import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectRequester {

    /**
     * Reused across calls on this instance: each run overwrites group, key and company, so
     * onSuccess receives the same object every time.
     */
    private CollectSelection selection = new CollectSelection();

    public void addToGroup(final String groupId, final String key, final CollectCallback callback) {
        CollectM.instance().cancelCollect(groupId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                MapItem item = parseResponse(s);
                // Code 200 goes on to the next step. Any other nonzero code goes to onError with
                // the msg text. A code of 0, which optInt returns when the field is missing or not
                // numeric, reaches neither callback method.
                if (item.type == 200) {
                    CollectGroupVo groupVo = CollectParser.instance().parseCollectGroup(item.value);
                    selection.group = groupVo;
                    // The key stored here is the group id from the response, not the key argument.
                    // Step two uses that returned id, not the groupId passed in.
                    selection.key = groupVo.groupId;
                    addToCollection(groupVo.groupId, key, callback);
                } else if (item.type != 0 && callback != null) {
                    callback.onError(item.type, item.label);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    // Any Retrofit failure is reported as code 400 with an empty message.
                    callback.onError(400, "");
                }
            }
        });
    }

    private void addToCollection(String groupId, String key, final CollectCallback callback) {
        CollectM.instance().collectToGroup(groupId, key, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                MapItem item = parseResponse(s);
                if (item.type == 200) {
                    CollectComVo comVo = CollectParser.instance().parseCollectCom(item.value);
                    selection.company = comVo;
                    if (callback != null) {
                        // The result handed over is the whole selection, not comVo alone.
                        callback.onSuccess(selection);
                    }
                } else if (item.type != 0 && callback != null) {
                    callback.onError(item.type, item.label);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.onError(400, "");
                }
            }
        });
    }

    /**
     * On code 200 only value is filled from data; otherwise only label is filled from msg. Text
     * that is not valid JSON is printed and the item comes back as constructed.
     */
    private MapItem parseResponse(String s) {
        MapItem item = new MapItem();
        try {
            JSONObject json = new JSONObject(s);
            item.type = json.optInt("code");
            if (item.type == 200) {
                item.value = json.optString("data");
            } else {
                item.label = json.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

}
