/*
 * Fetches a page of messages of a given type as an Rx stream: the raw API body is filtered, parsed
 * into message value objects, then passed through a shared result transformer.
 */
package com.branolio.xizhi.component.message;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.MessageJsonParser;
import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.vo.message.MessageEntityVo;

import java.util.List;

import rx.Observable;

public class MessageM extends XZAbsModel {
    private MessageJsonParser parser = MessageJsonParser.getInstance();

    public static MessageM get(){
        return getInstance(MessageM.class);
    }

    /**
     * 获取消息列表
     */
    public Observable<List<MessageEntityVo>> getMessageList(int type,int pageSize){
        return ServiceFactory.getApi()
                .getMessageList(type,pageSize)
                .onErrorReturn(throwable -> "")
                .flatMap(this::parseMessageBody)
                .compose(new ResultTransformer<>());
    }

    final Observable parseMessageBody(String body) {
        String content = filterResult(body);
        return Observable.just(content != null ? parser.parseMessageList(content) : null);
    }
}
