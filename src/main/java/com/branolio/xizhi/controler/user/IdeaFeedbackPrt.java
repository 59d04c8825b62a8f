/*
 * Presenter for FeedbackActivity that sends one feedback entry through MySettingM, with its image
 * paths joined into one string, and reports the outcome to the view. The reply is parsed into a
 * MapItem, and codes 200 and other non-zero codes lead to showSubmitResult. A network failure is
 * shown as 400.
 */
package com.branolio.xizhi.controler.user;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.user.MySettingM;
import com.branolio.xizhi.me.FeedbackActivity;
import com.branolio.xizhi.utils.ListUtils;
import com.jude.beam.expansion.BeamBasePresenter;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdeaFeedbackPrt extends BeamBasePresenter {

    @Override
    protected void onCreate( @NonNull Object view, Bundle savedState) {
        initActivity((FeedbackActivity) view, savedState);
    }

    @Override
    protected void onCreateView( @NonNull Object view) {
        initView((FeedbackActivity) view);
    }

    protected void initActivity(@NonNull FeedbackActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull FeedbackActivity view) {
        super.onCreateView(view);
    }

    /**
     * type, description, items and value go to the model unchanged; only imagePaths is
     * transformed, by ListUtils.join, before the call.
     */
    public void submitFeedback(int type, String description, int items, String value, List<String> imagePaths) {
        String images = ListUtils.join(imagePaths);

        MySettingM.getModel()
                .updateInfo(type, description, items, value, images, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        // The cast assumes the model delivers the body as a String.
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);

                        // Any non-zero code other than 200 is collapsed to 201, so the view
                        // receives only 200, 201 or 400. Code 0 shows nothing.
                        if (item.type == 200) {
                            ((FeedbackActivity) getView()).showSubmitResult(200, item.label);
                        } else if (item.type != 0) {
                            ((FeedbackActivity) getView()).showSubmitResult(201, item.label);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ((FeedbackActivity) getView()).showSubmitResult(400, "服务器错误");
                    }
                });
    }

    /**
     * label is filled only for codes other than 200. A missing code reads as 0, and a body that
     * fails to parse is logged and returned unfilled.
     */
    private MapItem parseResponse(String s) {
        MapItem item = new MapItem();

        try {
            JSONObject jsonObject  = new JSONObject(s);
            item.type = jsonObject.optInt("code");
            if (item.type == 200) {
                item.value = jsonObject.optString("data");
            } else {
                item.label = jsonObject.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }
}
