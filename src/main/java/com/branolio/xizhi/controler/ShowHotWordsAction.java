/*
 * RxJava Action1 bound to one HomeFPrt; it casts each emitted value to List and passes it to
 * showHotWords, the second doOnNext step in loadHotWords.
 */
package com.branolio.xizhi.controler;

import java.util.List;

import rx.functions.Action1;

final class ShowHotWordsAction implements Action1 {
    private final HomeFPrt presenter;

    private ShowHotWordsAction(HomeFPrt presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomeFPrt presenter) {
        return new ShowHotWordsAction(presenter);
    }

    @Override
    public void call(Object result) {
        presenter.showHotWords((List) result);
    }
}
