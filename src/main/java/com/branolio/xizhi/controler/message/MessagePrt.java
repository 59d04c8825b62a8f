/*
 * Presenter for the message list that pages through MessageM fifteen items at a time and feeds
 * each page to the framework's refresh or load-more subscriber. Creation goes through initActivity
 * and initView, each of which calls the matching super hook first, and initView then starts a
 * refresh so the first page loads as soon as the view exists. A refresh resets paging to page 1
 * and stores the first message's addTime under "newest_msg". Load-more advances the page. Both
 * paths turn a null result into an empty list.
 */
package com.branolio.xizhi.controler.message;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.common.util.Prefs;
import com.branolio.xizhi.component.message.MessageM;
import com.branolio.xizhi.me.MessageActivity;
import com.branolio.xizhi.vo.message.MessageEntityVo;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MessagePrt extends BeamListActivityPresenter {

    private final int pageSize = 15;
    /**
     * Starts at the int default 0 until onRefresh sets it to 1.
     */
    private int pageIndex;

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        initActivity((MessageActivity) view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamListActivity view) {
        initView((MessageActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        initView((MessageActivity) view);
    }

    protected void initActivity(@NonNull MessageActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull MessageActivity view) {
        super.onCreateView(view);

        // Loads page 1 immediately after the base view setup.
        onRefresh();
    }

    @Override
    public void onRefresh(){
        pageIndex = 1;
        MessageM.get().getMessageList(pageIndex, pageSize)
                .flatMap(new Func1<List<MessageEntityVo>, Observable<List<MessageEntityVo>>>() {
                    @Override
                    public Observable<List<MessageEntityVo>> call(List<MessageEntityVo> messageEntityVos) {
                        List<MessageEntityVo> list = messageEntityVos;
                        // Replacing null with an empty list means the refresh subscriber always
                        // receives a list.
                        if(list == null){
                            list = new ArrayList<MessageEntityVo>(0);
                        }else if (list.size() > 0){
                            // remember the newest message time
                            Prefs.put("newest_msg", messageEntityVos.get(0).addTime);
                            Prefs.apply();
                        }
                        return Observable.just(list);
                    }
                })
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore(){
        // The index is incremented before the request, so the first load-more after a refresh asks
        // for page 2.
        pageIndex ++;
        MessageM.get().getMessageList(pageIndex, pageSize)
                .flatMap(new Func1<List<MessageEntityVo>, Observable<List<MessageEntityVo>>>() {
                    @Override
                    public Observable<List<MessageEntityVo>> call(List<MessageEntityVo> messageEntityVos) {
                        List<MessageEntityVo> list = messageEntityVos;
                        // Later pages only normalise null. They never update the stored newest
                        // time.
                        if(list == null){
                            list = new ArrayList<MessageEntityVo>(0);
                        }
                        return Observable.just(list);
                    }
                })
                .unsafeSubscribe(getMoreSubscriber());
    }
}
