/*
 * Drives a personal page that shows the user's avatar and name, a blurred copy of an avatar behind
 * the header, a row of action entries built at runtime, and settings rows. Navigation and network
 * requests go to the MySettingFPrt presenter, except sharing, which starts ShareActivity directly.
 * Clicks arrive through onClick, wired by the generated binder, and through lambdas set on the
 * action items and the notice button. Results come back through onStatusChanged, onLoaded,
 * showUserInfo, showNewMessageIndicator and onUpdateChecked. BlurTask blurs a bitmap off the main
 * thread and layers the result onto rlTop.
 */
package com.branolio.xizhi.me;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.util.BitmapUtil;
import com.common.util.BlurUtil;
import com.common.util.ImageLoader;
import com.common.util.ToastUtil;
import com.common.widget.CenterDrawableTextView;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZDataFragment;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.common.ShareActivity;
import com.branolio.xizhi.controler.user.MySettingFPrt;
import com.branolio.xizhi.utils.ImageUrlUtil;
import com.branolio.xizhi.vo.ShareVo;
import com.branolio.xizhi.vo.user.MeInfoVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 个人空间相关页面
 */
@RequiresPresenter(MySettingFPrt.class)
public class MeFragment extends XZDataFragment<MySettingFPrt, List> implements
    View.OnClickListener,
    ObjectCallback, IntCallback {

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.cdtvName)
    CenterDrawableTextView cdtvName;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.ibNotice)
    ImageButton ibNotice;

    @BindView(R.id.tvVersionHasNew)
    TextView tvVersionHasNew;


    /**
     * Set when an update check starts and cleared in onUpdateChecked, so taps on rlCheckUpdate
     * while a check is pending are ignored.
     */
    private boolean checkingUpdate;


    /**
     * Icon of the message entry, captured in initActions. showLoggedOut and
     * showNewMessageIndicator dereference it, so initActions must have run before either is
     * called.
     */
    private ImageView msgIcon;


    public static MeFragment newInstance() {
        Bundle args = new Bundle();

        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindActivity(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment, container, false);
        // Binding here fills the @BindView fields that every later callback and presenter-driven
        // update uses.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 先建好操作项（消息图标），主持者随后即显示未读状态
        initActions();

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // getView() is null before onCreateView and after the view is destroyed, hence the check.
        // When the menu is marked hidden, the whole page is set to GONE.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.ivHead,
            R.id.cdtvName,
            R.id.rlShare,
            R.id.rlFeedback,
            R.id.rlCheckUpdate,
            R.id.rlAboutUs
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ivHead has no statements and falls through, so tapping either the avatar or the name
            // opens the profile.
            case R.id.ivHead:

            case R.id.cdtvName:

                getPresenter().openProfile();
                break;
            case R.id.rlShare:

                // The share payload is built from string resources plus a fixed logo image
                // address, then handed to ShareActivity under the "share" extra.
                ShareVo shareVo = new ShareVo();
                shareVo.setTitle(getString(R.string.app_share_title));
                shareVo.setSummary(getString(R.string.app_share_desc));
                shareVo.setImgType(1);
                shareVo.setShareType(0);
                shareVo.setTargetUrl(getString(R.string.app_share_url));
                shareVo.addImgUrl("http://img10.cdn.example/android_image/app_logo.jpg");
                shareVo.setAppShare(true);

                Intent intent = new Intent();
                intent.putExtra("share", shareVo);
                startActivityByClass(ShareActivity.class, intent);

                // Each row that records a TCAgent event does so after starting its action, and the
                // event label identifies which row was used.
                TCAgent.onEvent(getActivity(), "我", "分享次数");
                break;
            case R.id.rlFeedback:

                getPresenter().openFeedback();
                TCAgent.onEvent(getActivity(), "我", "意见反馈次数");
                break;
            case R.id.rlCheckUpdate:

                // This check stops a second tap during a running check from opening another
                // progress dialog or sending another request. Only onUpdateChecked clears the
                // flag.
                if (!checkingUpdate) {
                    showProgressDialog(R.string.me_checking_upate);
                    getPresenter().checkUpdate();
                    TCAgent.onEvent(getActivity(), "我", "检查更新次数");
                    checkingUpdate = true;
                }
                break;
            case R.id.rlAboutUs:

                getPresenter().openAbout();
                TCAgent.onEvent(getActivity(), "我", "关于我们次数");
                break;
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // The presenter is told about the status first. The view then adds the vip icon for 602
        // and, through showLoggedOut, resets itself for 601; any other value changes nothing here.
        getPresenter().onStateChanged(status);

        switch (status) {
            case 602:
                cdtvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
                break;
            default:
                break;
        }

        showLoggedOut(status);
    }

    @Override
    public void onLoaded(Object object) {
        // The loaded object is passed unchanged to the presenter, which decides whether the unread
        // indicator shows.
        getPresenter().setUnreadDotVisible(object);
    }

    public void showLoggedOut(int status) {
        // Only status 601 resets the page to its logged-out look; any other status leaves it as it
        // is.
        if (601 == status) {
            // 显示默认头像
            ivHead.setImageResource(R.drawable.default_head);
            cdtvName.setText(R.string.me_click_login);
            cdtvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            //  消息未读图标
            msgIcon.setImageResource(R.drawable.msg);
            //  默认未开启通知
            ibNotice.setImageResource(R.drawable.off);
            //  点击响应
            ibNotice.setOnClickListener(this::onLoginClick);

            // While logged out, the header background is the blurred default avatar rather than a
            // user portrait.
            applyHeaderBackground();
        }
    }

    void onLoginClick(View view) {
        getPresenter().openLogin();
    }

    public void showUserInfo(int netStatus, MeInfoVo meInfoVo) {
        // Nothing is updated unless netStatus is 200 and meInfoVo is not null; otherwise the
        // current display stays.
        if (200 == netStatus && meInfoVo != null) {
            if (!TextUtils.isEmpty(meInfoVo.portrait)) {
                // The portrait address gets the "!150.150" suffix through ImageUrlUtil before
                // loading. An empty portrait leaves the current head image in place.
                loadHeadImage(ImageUrlUtil.appendSuffix(meInfoVo.portrait, "!150.150"));
            }

            if (!TextUtils.isEmpty(meInfoVo.nickName)) {
                cdtvName.setText(meInfoVo.nickName);
            } else {
                // When there is no nickname, the mobile number is shown instead.
                cdtvName.setText(meInfoVo.mobile);
            }
            if (2 == meInfoVo.userType) {
                // The vip icon is only ever added here. A user whose userType is not 2 keeps
                // whatever left drawable cdtvName already has.
                cdtvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
            }

            // The push state is kept in the button's tag so that onNoticeClick can read and flip
            // it without asking the presenter.
            ibNotice.setTag(meInfoVo.pushState);
            ibNotice.setImageResource(1 == meInfoVo.pushState ? R.drawable.on : R.drawable.off);
            //  点击响应
            ibNotice.setOnClickListener(this::onNoticeClick);
        }
    }

    void onNoticeClick(View view) {
        // Toggles only when the tag is an Integer, which showUserInfo stores. A tag of 1 turns the
        // icon off, stores 0 and requests state 0; any other integer turns it on, stores 1 and
        // requests 1. The icon and tag change before the request is made, so they do not wait for
        // a reply.
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int state = (int) tag;
            //  更新点击图标
            ibNotice.setImageResource(1 == state ? R.drawable.off : R.drawable.on);
            ibNotice.setTag(1 == state ? 0 : 1);

            //  请求更新通知状态
            getPresenter().setPushState(1 == state ? 0 : 1);
        }
    }

    public void showNewMessageIndicator(boolean hasNew) {
        msgIcon.setImageResource(hasNew ? R.drawable.msg_hasnew : R.drawable.msg);
    }

    public void onUpdateChecked(int code) {
        // The dialog is dismissed and the flag reset for every code, but only 200 shows the
        // already-latest toast; other codes produce no message here.
        dismissProgressDialog();

        if (200 == code) {

            ToastUtil.show(getActivity(), R.string.me_already_latest_version);
        }

        checkingUpdate = false;
    }

    public void loadHeadImage(String headImage) {
        if (!TextUtils.isEmpty(headImage)) {
            // The same address is loaded twice. ImageLoader shows it in ivHead, and Glide decodes
            // a separate 72×72 bitmap that BlurTask blurs into the rlTop background.
            ImageLoader.displayImage(getActivity(), headImage, ivHead);


            Glide.with(getActivity()).load(headImage).asBitmap().into(new SimpleTarget<Bitmap>(72, 72) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // onResourceReady runs on the main thread, and the blur itself happens in
                    // BlurTask's background step.
                    if (bitmap != null) {


                        new BlurTask(MeFragment.this, rlTop).execute(bitmap);
                    }
                }
            }
            );
        }
    }

    public void showNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            cdtvName.setText(nickName);
        }
    }

    /**
     * 加载模糊后的默认头像作为背景
     */
    private void applyHeaderBackground() {
        // The layered default head drawable is rasterised with BitmapUtil so it can go through the
        // same BlurTask as a downloaded portrait.
        Drawable headDrawable = getResources().getDrawable(R.drawable.default_head_layer);
        //  转换为位图
        Bitmap bitmap = BitmapUtil.drawableToBitmap(headDrawable);
        //  模糊
        new BlurTask(this, rlTop).execute(bitmap);
    }

    private void initActions() {
        // The loop runs over titles while icons has three entries, so me_fragment_actions_title
        // must have no more than three items. Item i gets title i and icon i, and handleAction
        // maps indexes 0, 1 and 2 to messages, membership and orders.
        final String[] titles = getResources().getStringArray(R.array.me_fragment_actions_title);
        final int[] icons = new int[]{
                R.drawable.msg,
                R.drawable.member,
                R.drawable.order
        };

        for (int i = 0; i < titles.length; i++) {

            View actionItemView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.me_fragment_actions_item_layout, llActions, false);

            View vDivider = actionItemView.findViewById(R.id.vDivider);
            // The divider is shown on every item after the first, so it separates neighbouring
            // entries.
            if (i > 0)
                vDivider.setVisibility(View.VISIBLE);


            ImageView icon = (ImageView) actionItemView.findViewById(R.id.ivIcon);
            int resIcon = icons[i];
            icon.setImageResource(resIcon);
            // The entry whose icon is msg becomes msgIcon, the view later switched between the
            // read and unread images.
            if (R.drawable.msg == resIcon) {
                //  保存消息未读图标
                msgIcon = icon;
            }


            TextView text = (TextView) actionItemView.findViewById(R.id.tvTitle);
            text.setText(titles[i]);

            // i is copied to a final local for the lambda, so each item reports its own position.
            final int index = i;
            actionItemView.setOnClickListener(v -> onActionClick(index, v));

            llActions.addView(actionItemView);
        }
    }

    void onActionClick(int index, View clickedView) {
        handleAction(index);
    }

    /**
     * 处理点击的动作
     */
    private void handleAction(int index) {
        // Indexes come from initActions; an index outside 0 to 2 does nothing.
        switch (index) {
            case 0:

                getPresenter().openMessages();
                TCAgent.onEvent(getActivity(), "我", "查看消息次数");
                break;
            case 1:

                getPresenter().openVipPage();
                TCAgent.onEvent(getActivity(), "我", "查看成为会员次数");
                break;
            case 2:

                getPresenter().openOrders();
                TCAgent.onEvent(getActivity(), "我", "查看订单次数");
                break;
        }
    }


    /**
     * Blurs one bitmap off the main thread, then, back on the main thread, sets the result with a
     * semi-transparent drawable on top as the background of the given view.
     */
    @TargetApi(16)
    private class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private MeFragment fragment;
        private View view;

        public BlurTask(MeFragment fragment, View view) {
            this.fragment = new WeakReference<>(fragment).get();
            this.view = view;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap result = null;


            // Only the first bitmap passed to execute is used. A null array or null first element
            // gives a null result, which applyBackground then ignores.
            result = blurBitmap(params);

            return result;
        }

        protected Bitmap blurBitmap(Bitmap... params) {
            return (params != null && params[0] != null) ? BlurUtil.blur(params[0], 100, true) : null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread, so the view can be changed here.
            applyBackground(bitmap);
        }

        protected void applyBackground(Bitmap background) {
            // Results that arrive after the fragment has left its activity are dropped by the
            // isAdded and isDetached check below.
            super.onPostExecute(background);

            //  添加背景
            if (background != null && fragment.isAdded() && !fragment.isDetached()) {
                // getResources here is MeFragment's, reached because BlurTask is an inner class.
                Drawable background2 = new BitmapDrawable(getResources(), background);
                //  模糊图片加上一定的透明度
                Drawable semiTransparent = getResources().getDrawable(R.drawable.semi_transparent_bg);

                // The blurred bitmap is the bottom layer, and the semi-transparent drawable is
                // drawn over it.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background2, semiTransparent});
                // setBackground exists from API 16; older devices use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16)
                    view.setBackground(layerDrawable);
                else
                    view.setBackgroundDrawable(layerDrawable);
            }
        }
    }
}
