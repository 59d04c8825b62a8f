/*
 * A lazily created singleton that turns JSON array text into a list of MessageEntityVo using
 * fastjson.
 */
package com.branolio.xizhi.component.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.branolio.xizhi.vo.message.MessageEntityVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表解析类
 */
public class MessageJsonParser {
    private static MessageJsonParser instance;

    private MessageJsonParser() {
    }

    /**
     * The method is synchronized so that two threads making the first call at the same time cannot
     * create two instances.
     */
    public static synchronized MessageJsonParser getInstance() {
        if (instance == null) {
            instance = new MessageJsonParser();
        }
        return instance;
    }

    public List<MessageEntityVo> parseMessageList(String data) {
        // Callers get three outcomes: null input returns null, empty text returns an empty list,
        // and text that fails to parse also returns an empty list after its stack trace is
        // printed.
        if (data == null) return null;
        if (TextUtils.isEmpty(data)) return new ArrayList<>(0);
        try {
            return JSON.parseArray(data, MessageEntityVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>(0);
        }
    }
}
