/*
 * Wraps a settings presenter as an Rx Action1, so each emitted MeInfoVo is passed to updateMeInfo
 * together with the QQ flag fixed when the action was created.
 */
package com.branolio.xizhi.controler.user;

import com.branolio.xizhi.vo.user.MeInfoVo;

import rx.functions.Action1;

final class OauthSettingAction implements Action1<MeInfoVo> {

    private final MySettingFPrt settingPrt;
    private final boolean qqAuthEnabled;

    private OauthSettingAction(MySettingFPrt settingPresenter, boolean qqAuthEnabled) {
        settingPrt = settingPresenter;
        this.qqAuthEnabled = qqAuthEnabled;
    }

    /**
     * The constructor is private, so this factory is the only way to build the action, and the
     * flag cannot change afterwards.
     */
    public static Action1<MeInfoVo> create(MySettingFPrt settingPresenter, boolean qqAuthEnabled) {
        return new OauthSettingAction(settingPresenter, qqAuthEnabled);
    }

    @Override
    public void call(MeInfoVo infoVo) {
        settingPrt.updateMeInfo(qqAuthEnabled, infoVo);
    }
}
