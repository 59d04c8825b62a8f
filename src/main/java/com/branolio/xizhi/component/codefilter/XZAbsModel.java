/*
 * Base model that reduces a raw API response string to the text of its data field, kept only when
 * the response's code field is 200. Subclasses pass each reply through extractData or one of its
 * aliases. Every other case gives an empty string: empty input, a missing or different code, or
 * malformed JSON.
 */
package com.branolio.xizhi.component.codefilter;

import android.text.TextUtils;

import com.jude.beam.model.AbsModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可对Api返回码进行过滤的AbsModel
 */

public class XZAbsModel extends AbsModel {
    //解析返回码
    protected String filterResponse(String json){
        String param ="";
        try {
            if (TextUtils.isEmpty(json)) return param;
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when code is absent or not a number, so such replies fall to the
            // default branch and yield an empty string.
            int code = jsonObject.optInt("code");

            switch (code) {
                case 200://成功
                    // optString returns data as text whatever its JSON type, so an array like
                    // [{...}] comes back as its JSON text for a parser; a missing data key gives
                    // an empty string.
                    return jsonObject.optString("data");

                case 201://结果为空
                    param = "";
                    break;

                default:
                    param ="";
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            param=  "";
        }

        return param;
    }



    protected String extractData(String json) {
        String data = "";

        try {
            if (TextUtils.isEmpty(json)) return data;
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");

            // There is no default branch here, but data already starts empty, so any code other
            // than 200 gives the same result, e.g. {"code":500} yields "".
            switch (code) {
                case 200://成功
                    data = jsonObject.optString("data");
                    break;

                case 201://结果为空
                    data = "";
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    // 各Model取结果的data部分
    protected String filterResult(String json) { return extractData(json); }
    protected String filterSeekResult(String json) { return extractData(json); }
    protected String extractResult(String json) { return extractData(json); }
}
