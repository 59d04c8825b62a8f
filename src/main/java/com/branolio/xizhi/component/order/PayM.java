/*
 * Starts a payment either from an order id and pay type or from a charge string. Each path asks
 * the API to create a charge. On success, it reads the charge from the response's data field and
 * hands it to the Pingpp SDK with the stored activity. Results go to a PayResultListener as 400
 * when the request fails or no charge comes back, and as 200 just before the SDK is started. The
 * activity and listener live in fields of the shared instance and are read when a callback fires,
 * so each start call replaces those used by any response still pending.
 */
package com.branolio.xizhi.component.order;

import android.app.Activity;
import android.util.Log;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.service.ServiceFactory;
import com.pingplusplus.android.Pingpp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PayM extends XZAbsModel {

    /**
     * Read inside the Retrofit callbacks at response time, not captured when the request is made.
     */
    private PayResultListener listener;
    private Activity activity;

    public static PayM sharedInstance() {
        return getInstance(PayM.class);
    }

    public void startPaymentById(Activity act, int orderId, int payType, PayResultListener listener) {

        // Both fields are set before the request goes out, so the callback always finds this
        // call's activity and listener.
        this.activity = act;
        this.listener = listener;

        requestPrepay(orderId, payType);
    }

    public void startPaymentByCharge(Activity act, String charge, PayResultListener listener) {

        // Same order as startPaymentById: store the activity and listener first, then send the
        // charge string to createChargeByOrder as is.
        this.activity = act;
        this.listener = listener;

        requestCharge(charge);
    }

    private void requestPrepay(int orderId, int payType) {
        // Success forwards the body string through onResponse to launchPingpp; failure never
        // reaches the SDK.
        ServiceFactory.getApi().createCharge(orderId, payType, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                onResponse(s, response);
            }

            public void onResponse(String content, Response response) {
                launchPingpp(content);
            }

            @Override
            public void failure(RetrofitError error) {
                // Any Retrofit error reports 400; with no listener set, the failure goes
                // unreported.
                if (listener != null) {
                    listener.onPayResult(400);
                }
            }
        });

    }

    private void requestCharge(String charge) {

        // Same callback shape as requestPrepay, with only the API call differing.
        ServiceFactory.getApi().createChargeByOrder(charge, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                onResponse(s, response);
            }

            public void onResponse(String content, Response response) {
                launchPingpp(content);
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onPayResult(400);
                }
            }
        });

    }

    /**
     * The response must be a JSON object whose data field holds the charge to pass to
     * Pingpp.createPayment.
     */
    private void launchPingpp(String response) {

        // Starts empty, so a JSON parse failure falls through to the 400 branch.
        String charge = "";
        try {
            JSONObject json = new JSONObject(response);
            // optString yields an empty string when data is missing. For example, {"data":"abc"}
            // gives charge abc and a 200, while {} gives a 400.
            charge = json.optString("data");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if (charge == null || charge.isEmpty()) {
            if (listener != null) {
                listener.onPayResult(400);
            }
        } else {

            if (listener != null) {
                // 200 is sent before createPayment runs, so it means a charge was obtained, not
                // that the payment finished.
                listener.onPayResult(200);
            }
            Log.d("charge", charge);
            Pingpp.createPayment(this.activity, charge);
        }

    }

    /**
     * This class only ever sends 200 or 400.
     */
    public interface PayResultListener {
        void onPayResult(int successCode);
    }

}
