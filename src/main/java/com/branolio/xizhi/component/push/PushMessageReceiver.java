/*
 * Handles MiPush callbacks. An arriving notification sets new-message flags through TDEventManager
 * and MainPrt. A tapped notification has its extras and JSON content parsed into a PushMessageVo,
 * which is sent to a newly started MainActivity. Successful command and registration results store
 * the registration id and alias, and message callbacks record the topic, or the alias when there
 * is no topic, in instance fields.
 */
package com.branolio.xizhi.component.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.controler.MainPrt;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.vo.message.PushMessageVo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 用于接收小米PUSH服务器发送过来的各种消息。
 */
public class PushMessageReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

    private final String TAG = "PushMessageReceiver";

    /**
     * Set from the first command argument when a register command succeeds, in either
     * onCommandResult or onReceiveRegisterResult.
     */
    private String mRegId;
    private String mStartTime;
    private String mEndTime;
    /**
     * Set by message callbacks when a message has an alias but no topic, and by successful
     * set-alias or unset-alias commands.
     */
    private String mAlias;
    private String mAccount;
    /**
     * Set by message callbacks whenever the message carries a non-empty topic.
     */
    private String mTopic;

    /**
     * PUSH消息透传监听者
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        String log = message.getContent();

        // Topic takes precedence: a message carrying both a topic and an alias updates only
        // mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        Message msg = Message.obtain();
        msg.obj = log;
    }

    /**
     * 用户点击PUSH通知消息时调用，打开主界面处理推送内容
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
        // This is the only callback that opens an activity; the pushed content reaches
        // MainActivity through clickResponse, not through the fields below.
        clickResponse(context, message);
        String log = message.getContent();

        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        Message msg = Message.obtain();
        if (message.isNotified()) {
           msg.obj =log;
        }
    }

    /**
     * 接收PUSH通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
        // Both flags are set to true as soon as a notification arrives, before any tap.
        TDEventManager.getInstance().notifySubscribers(true);
        MainPrt.setNewMessages(true);

        String log = message.getContent();

        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        Message msg = Message.obtain();
        msg.obj = log;

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or too-short argument list yields null instead of an index error; a register
        // result with one argument gives cmdArg1 equal to that id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log = "";
        if ("register".equals(command)) {
            // A result code of 0 counts as success; any other code leaves mRegId unchanged and
            // reads the failure reason instead.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            } else {
                log = message.getReason();
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            } else {
                log = message.getReason();
            }
        } else if ("unset-alias".equals(command)) {
            // On success, unset-alias stores its argument into mAlias exactly as set-alias does.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            } else {
                log = message.getReason();
            }
        } else {
            // Any other command, successful or not, only has its reason read.
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log = "";
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            } else {
                log = message.getReason();
            }
        } else {
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * 解析服务器推送过来的消息，并附带处理业务逻辑的一些信息
     *
     * @param message 推送消息详细信息
     */
    private PushMessageVo parserMessage(MiPushMessage message){
        PushMessageVo pm = new PushMessageVo();
        try {
            // msgtype comes from the message extras as a string. A missing key or non-numeric
            // value throws NumberFormatException, which the catch below absorbs, leaving pm with
            // its default fields.
            pm.msgType = Integer.valueOf(message.getExtra().get("msgtype"));
            // Parsed after msgType is set, so content that is not JSON still returns a
            // PushMessageVo with msgType filled in.
            JSONObject jsonObject = new JSONObject(message.getContent());
            switch (pm.msgType){
                case 2:{
                    // Type 2 carries only comguid, stored as comId.
                    pm.comId = jsonObject.optString("comguid");
                } break;

                //图片跳转
                case 3:{
                    // optString leaves missing keys as empty strings. For example, msgtype 3 with
                    // content {"picurl":"a"} gives picUrl a and an empty redirectUrl.
                    pm.picUrl = jsonObject.optString("picurl");
                    pm.redirectUrl = jsonObject.optString("redirecturl");
                } break;

                // Types 1 and 4 share one branch and both carry only a keyword.
                case 1:
                case 4:
                {
                    pm.keyWord = jsonObject.optString("keyword");
                }break;

                // Unknown types keep just msgType and no other field.
                default:
                {
                   break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            Log.e("PushMessageReceiver","推送消息解析异常！！！！！！！！！");
        }

        // Never null, even after a parse failure, so clickResponse can always attach it.
        return pm;
    }

    private void clickResponse(Context context, MiPushMessage message){
        // Parsing happens before the intent is built, and MainActivity receives the result under
        // the pushMsg key.
        PushMessageVo pm = parserMessage(message);
        Intent backIntent = new Intent(context, MainActivity.class);
        backIntent.putExtra("pushMsg", pm);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the one passed to this receiver.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(backIntent);
    }
}
