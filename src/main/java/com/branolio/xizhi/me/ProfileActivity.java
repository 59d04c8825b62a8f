/*
 * Shows and edits the signed-in user's profile. renderProfile fills the avatar, nickname, gender,
 * membership, mobile and third-party binding rows from a MeInfoVo, and the setters and bind-result
 * callbacks update single rows later. Row taps arrive in onClick and either call the PersonInfoPrt
 * presenter or open a bottom picker or confirm dialog built with this activity, and handlers such
 * as onSourceSelected, onGenderPicked and onLogoutConfirmed forward to the private steps. Changing
 * the avatar runs a fixed chain: permission check, camera or gallery, system crop, then
 * onActivityResult with code 3 calls uploadPortrait, which compresses the image on a background
 * task and uploads it to UpYun with progress shown. portraitFile and cropOutputUri carry the
 * chosen and cropped image between those steps, and ignoreBindCallback links the bind-result
 * handlers to dispatchBindToggle.
 */
package com.branolio.xizhi.me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.BitmapUtil;
import com.common.util.FileUtil;
import com.common.util.ImageLoader;
import com.common.util.NotificationUtil;
import com.common.util.PermissionUtil;
import com.common.util.RandomUtil;
import com.common.util.ScreenUtil;
import com.common.util.ToastUtil;
import com.common.widget.ConfirmDialog;
import com.common.widget.PopBottomWindow;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.common.VirtualCameraActivity;
import com.branolio.xizhi.controler.user.PersonInfoPrt;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.utils.ImageUrlUtil;
import com.branolio.xizhi.vo.user.MeInfoVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;
import com.upyun.library.common.UploadManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(PersonInfoPrt.class)
public class ProfileActivity extends XZBeamBaseActivity<PersonInfoPrt> implements View.OnClickListener, IntCallback {

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as camera and
     * grantResults[1] as storage for request code 100.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.rlMember)
    RelativeLayout rlMember;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.ivMemberArrow)
    ImageView ivMemberArrow;

    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.rlMobile)
    RelativeLayout rlMobile;
    @BindView(R.id.ivMobileArrow)
    ImageView ivMobileArrow;

    @BindView(R.id.llAccountBind)
    LinearLayout llAccountBind;
    /**
     * Unbound QQ and Weixin check boxes keyed 1 and 2, filled by renderProfile and read by
     * onQqBindResult and onWxBindResult; a row that is already bound gets no entry.
     */
    private Map<Integer, CheckBox> accountBindBoxes = new HashMap<>();
    /**
     * Set just before a check box is unchecked from code so the next call to dispatchBindToggle
     * returns early instead of starting a new bind; that call also clears it.
     */
    private boolean ignoreBindCallback;
    /**
     * The "bound" labels for the same rows, keyed 1 for QQ and 2 for Weixin, shown once a bind
     * succeeds.
     */
    private Map<Integer, TextView> accountBoundViews = new HashMap<>();

    /**
     * 拍照或者从相册选取的文件
     */
    private File portraitFile;

    /**
     * Where cropImage asked the crop screen to write its output; uploadPortrait prefers this file
     * over portraitFile when it exists and is non-empty.
     */
    private Uri cropOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_profile_activity);

        initActivity(this);
        // ButterKnife.bind must follow setContentView so the required views can be found.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so a cancelled crop uploads nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Codes match the startActivityForResult calls: 1 comes from openCamera, 2 from
        // openGallery, and both lead to cropImage, whose result arrives as 3.
        switch (requestCode) {
            case 3://上传头像
                uploadPortrait();
                break;
            case 1://拍照
                onCameraResult(data);
                break;
            case 2://从相册选取
                onGalleryResult(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {//打开相机
            // Both grants are required for the camera; denying either shows a notice instead.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                NotificationUtil.show(this, getString(R.string.camera_no_permission), R.id.root_layout
                        , Effects.standard);
            }
        } else if (requestCode == 110) {//打开相册
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                NotificationUtil.show(this, getString(R.string.storage_no_permission), R.id.root_layout
                        , Effects.standard);
            }
        }
    }

    @OnClick({R.id.rlHead, R.id.rlNickname
            , R.id.rlGender, R.id.tvLogout, R.id.rlMember})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // rlMobile is not in the @OnClick list; it reaches this method only when renderProfile
            // sets this activity as its listener because no mobile number is present.
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
            case R.id.rlHead://头像
                showAvatarSourceDialog();
                TCAgent.onEvent(this, "我", "编辑个人资料次数");
                break;
            case R.id.rlNickname://昵称
                getPresenter().editNickName();
                TCAgent.onEvent(this, "我", "编辑个人资料次数");
                break;
            case R.id.rlGender://性别
                // The gender row's tag holds the sex value renderProfile stored; a missing or
                // non-Integer tag falls back to 0 before the picker opens.
                int genderIndex = 0;
                Object gender = v.getTag();
                if (gender != null && gender instanceof Integer) {
                    genderIndex = (int) gender;
                }
                showGenderPicker(genderIndex);
                TCAgent.onEvent(this, "我", "编辑个人资料次数");
                break;
            case R.id.rlMember://会员
                getPresenter().openMemberPage();
                break;
            case R.id.rlMobile://手机号
                getPresenter().bindMobile();
                break;
            case R.id.tvLogout://退出当前账号
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the presenter's finishWithResult rather than the default finish.
        getPresenter().finishWithResult();
    }

    @Override
    public void onStatusChanged(int status) {
        // Status 602 changes the member label; every status, including 602, is passed on to the
        // presenter.
        if (602 == status) {
            tvMember.setText(R.string.me_member);
        }
        getPresenter().setUserType(status);
    }

    public void renderProfile(MeInfoVo meInfoViewResult) {
        // A null result leaves every row as it was.
        if (meInfoViewResult != null) {
            //头像
            if (!TextUtils.isEmpty(meInfoViewResult.portrait)) {
                ImageLoader.load(this,
                        ImageUrlUtil.appendStyle(meInfoViewResult.portrait, "!150.150")
                        , ivHead);
            } else {
                ivHead.setImageResource(R.drawable.default_head);
            }
            //昵称
            tvNickname.setText(meInfoViewResult.nickName);
            //性别
            if (meInfoViewResult.sex != 0) {
                // Reached only for a non-zero sex, so 0 leaves the gender text as it was; 1 shows
                // male and any other value shows female.
                int genderText = meInfoViewResult.sex == 1
                        ? R.string.male : R.string.female;
                tvGender.setText(genderText);
            }
            // The raw sex is kept as the row's tag even when it is 0; onClick passes it to
            // showGenderPicker.
            tvGender.setTag(meInfoViewResult.sex);
            //会员
            if (meInfoViewResult.userType == 2) {
                // userType 2 marks a member: the row stops responding to taps and its arrow is
                // hidden; any other value shows the not-member label.
                rlMember.setClickable(false);
                tvMember.setText(R.string.me_member);
                ivMemberArrow.setVisibility(View.GONE);
            } else {//非会员
                tvMember.setText(R.string.me_not_member);
            }
            //手机号
            if (TextUtils.isEmpty(meInfoViewResult.mobile)) {
                // An empty mobile gives rlMobile this activity as its listener, so taps reach
                // onClick's bind-mobile case; a present number hides the arrow instead.
                tvMobile.setText(R.string.me_mobile_empty);
                rlMobile.setOnClickListener(this);
            } else {
                tvMobile.setText(meInfoViewResult.mobile);
                ivMobileArrow.setVisibility(View.GONE);
            }
            //账户绑定
            String[] threeOpenSourcesName = getResources().getStringArray(R.array.me_account_bind);
            int sourceCount = threeOpenSourcesName.length;
            // One row per entry of me_account_bind; index 0 is treated as QQ and 1 as Weixin, and
            // any later entry gets a title but no box or label handling.
            for (int i = 0; i < sourceCount; i++) {
                View accountBindView = LayoutInflater.from(this)
                        .inflate(R.layout.me_profile_account_bind_item, llAccountBind, false);
                ((TextView) accountBindView.findViewById(R.id.tvTitle))
                        .setText(threeOpenSourcesName[i]);
                CheckBox bindCheckBox = (CheckBox) accountBindView.findViewById(R.id.checkBox);
                TextView boundText = (TextView) accountBindView.findViewById(R.id.tvBound);
                // The listener is created with i (0 or 1), the value dispatchBindToggle switches
                // on, while the maps use keys 1 and 2; an already-bound account only shows its
                // label and gets no map entry.
                if (i == 0) {//qq
                    if (1 == meInfoViewResult.qqBind) {//已绑定
                        boundText.setVisibility(View.VISIBLE);
                    } else {//未绑定
                        bindCheckBox.setVisibility(View.VISIBLE);
                        bindCheckBox.setChecked(false);
                        accountBindBoxes.put(1, bindCheckBox);
                        accountBoundViews.put(1, boundText);
                        bindCheckBox.setOnCheckedChangeListener(
                                ProfileCheckChangeListener.create(this, i));
                    }
                } else if (1 == i) {//微信
                    if (1 == meInfoViewResult.wxBind) {//已绑定
                        boundText.setVisibility(View.VISIBLE);
                    } else {//未绑定
                        bindCheckBox.setVisibility(View.VISIBLE);
                        bindCheckBox.setChecked(false);
                        accountBindBoxes.put(2, bindCheckBox);
                        accountBoundViews.put(2, boundText);
                        // The Weixin row uses a different listener class than the QQ row, created
                        // with i in the same way.
                        bindCheckBox.setOnCheckedChangeListener(
                                ProfileToggleListener.create(this, i));
                    }
                }
                llAccountBind.addView(accountBindView);
                //分割线
                if (i < sourceCount - 1) {
                    // A divider is added after every row except the last, so two sources give row,
                    // divider, row.
                    View dividerView = LayoutInflater.from(this)
                            .inflate(R.layout.common_divider_view, llAccountBind, false);
                    llAccountBind.addView(dividerView);
                }
            }
        }
    }

    /**
     * Both this and onBindSwitchChanged ignore the button and checked state and forward only the
     * index, so checking and unchecking a box each reach dispatchBindToggle.
     */
    final void onBindSwitchToggled(int index, CompoundButton buttonView, boolean isChecked) {
        dispatchBindToggle(index);
    }

    /**
     * 第三方登录,选择绑定
     *
     * @param bindIndex   0:qq 1:微信
     * @param buttonView
     * @param isChecked
     */
    void onBindSwitchChanged(int bindIndex, CompoundButton buttonView, boolean isChecked) {
        dispatchBindToggle(bindIndex);
    }

    /**
     * 修改昵称后重新设置
     *
     * @param nickname
     */
    public void setNickname(String nickname) {
        // An unchanged non-empty nickname is not set again; an empty current label takes the new
        // value.
        String original = tvNickname.getText().toString();
        if (!TextUtils.isEmpty(original) && original.equals(nickname)) {
            return;
        }
        tvNickname.setText(nickname);
    }

    /**
     * 设置手机号
     *
     * @param mobile
     */
    public void setMobile(String mobile) {
        // An empty number is ignored; otherwise the row shows it, hides its arrow and stops
        // responding to taps.
        if (!TextUtils.isEmpty(mobile)) {
            tvMobile.setText(mobile);
            ivMobileArrow.setVisibility(View.GONE);
            rlMobile.setClickable(false);
        }
    }

    /**
     * qq授权登陆结果回调
     *
     * @param code
     * @param message
     */
    public void onQqBindResult(int code, String message) {
        // The box exists only if the QQ row was unbound when renderProfile ran; without it, a
        // failure shows just the toast and a success just reveals the label if present.
        CheckBox qqBindBox = null;
        if (accountBindBoxes.containsKey(1)) {
            qqBindBox = accountBindBoxes.get(1);
        }
        // Any code other than 200 is handled as a failure: the server message or a generic failure
        // toast is shown and the box is unchecked.
        if (200 != code) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showText(this, message);
            } else {
                ToastUtil.showRes(this, R.string.tip_execution_fail);
            }
            if (qqBindBox != null) {
                // Raised before setChecked so dispatchBindToggle skips its next call instead of
                // starting another bind.
                ignoreBindCallback = true;
                qqBindBox.setChecked(false);
            }
        } else {
            // On success the box is hidden and the "bound" label shown, matching how renderProfile
            // draws a bound account.
            if (qqBindBox != null) {
                qqBindBox.setVisibility(View.GONE);
            }
            if (accountBoundViews.containsKey(1)) {
                accountBoundViews.get(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 微信授权登陆结果回调
     *
     * @param code
     * @param message
     */
    public void onWxBindResult(int code, String message) {
        // Same flow as onQqBindResult, using key 2 for the Weixin box and label.
        CheckBox wxBindBox = null;
        if (accountBindBoxes.containsKey(2)) {
            wxBindBox = accountBindBoxes.get(2);
        }
        if (200 != code) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showText(this, message);
            } else {
                ToastUtil.showRes(this, R.string.tip_execution_fail);
            }
            if (wxBindBox != null) {
                ignoreBindCallback = true;
                wxBindBox.setChecked(false);
            }
        } else {
            if (wxBindBox != null) {
                wxBindBox.setVisibility(View.GONE);
            }
            if (accountBoundViews.containsKey(2)) {
                accountBoundViews.get(2).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setTitleBarListener(this);
        setTitle(R.string.me_profile_activity);
    }

    /**
     * 分发第三方登陆点击事件
     *
     * @param position 微信或qq
     */
    private void dispatchBindToggle(int position) {
        // A pending ignore flag consumes one call, whether that call came from a user tap or from
        // a programmatic uncheck.
        if (ignoreBindCallback) {
            ignoreBindCallback = false;
            return;
        }
        // 0 starts a QQ bind and 1 a Weixin bind; other positions do nothing.
        switch (position) {
            case 0:
                getPresenter().bindQQ();//qq登录
                break;
            case 1:
                getPresenter().bindWeixin();//微信登录
                break;
        }
    }

    /**
     * 选择头像来源
     */
    private void showAvatarSourceDialog() {
        PopBottomWindow.Builder builder = new PopBottomWindow.Builder(this);
        builder.setItems(R.array.image_from, ProfilePopItemListener.create(this));
        PopBottomWindow popWindow = builder.create();
        popWindow.showAtLocation(getRootLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 头像来源弹窗根据来源请求权限
     *
     * @param view
     * @param source
     */
    void onSourceSelected(View view, int source) {
        requestAvatarSource(source);
    }

    /**
     * 跳转到相机或者相册时,需要相关权限
     *
     * @param source
     */
    private void requestAvatarSource(int source) {
        // 0 is the camera, which needs camera and storage permission (request 100); 1 is the
        // gallery, which needs only storage (request 110). With permissions already held the
        // source opens at once; otherwise onRequestPermissionsResult opens it after the grant.
        switch (source) {
            case 0://相机
                if (PermissionUtil.hasCameraPermission(this) && PermissionUtil.hasStoragePermission(this)) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, cameraPermissions, 100);
                }
                break;
            case 1://相册
                if (!PermissionUtil.hasStoragePermission(this)) {
                    ActivityCompat.requestPermissions(this, storagePermissions, 110);
                } else {
                    openGallery();
                }
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI);
        // Result code 2 sends the picked image to onGalleryResult.
        startActivityForResult(intent, 2);
    }

    /**
     * 相册返回的数据
     *
     * @param data
     */
    private void onGalleryResult(Intent data) {
        if (data == null) {
            return;
        }
        Uri imageUri = data.getData();
        if (imageUri != null) {
            // The file path is resolved only as a fallback for uploadPortrait; the crop itself
            // works from the content Uri.
            portraitFile = getFileFromUri(imageUri);
            cropImage(data.getData());
        }
    }

    /**
     * Resolves a content Uri to a File through the media store's DATA column; it returns null when
     * the query gives no cursor, the path is empty, or an exception is thrown, and the cursor is
     * closed in every case.
     */
    private File getFileFromUri(Uri uri) {
        File file = null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                String imagePath = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(imagePath)) {
                    file = new File(imagePath);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * 跳转到拍照界面
     */
    private void openCamera() {
        Intent intent = new Intent();
        intent.setClass(this, VirtualCameraActivity.class);
        // Code 1 routes the result to onCameraResult, which reads the photo from the "file" extra.
        startActivityForResult(intent, 1);
    }

    /**
     * 照相返回的数据
     *
     * @param data
     */
    private void onCameraResult(Intent data) {
        File file = (File) data.getSerializableExtra("file");
        // A missing or deleted file stops the flow here; otherwise it becomes the upload fallback
        // and is sent to crop.
        if (file != null && file.exists()) {
            portraitFile = file;
            cropImage(Uri.fromFile(file));
        }
    }

    /**
     * 调用系统裁剪
     */
    private void cropImage(Uri uri) {
        //创建调整头像Intent对象
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置指定的高度或宽度
        int widthAndHeight = (int) (ScreenUtil.getScreenWidth(ProfileActivity.this) * 0.8f);
        intent.putExtra("outputX", widthAndHeight);
        intent.putExtra("outputY", widthAndHeight);
        intent.putExtra("noFaceDetection", false);//人脸检测
        // A random 16-character name gives each crop its own file; the parent folder is created if
        // needed and any same-named file is replaced by an empty one.
        File outFile = FileUtil.getFile(RandomUtil.randomString(16) + ".jpg");
        try {
            File outPutDir = outFile.getParentFile();
            if (!outPutDir.exists()) {
                outPutDir.mkdirs();
            }
            if (outFile.exists()) {
                outFile.delete();
            }
            outFile.createNewFile();
            // cropOutputUri and the output extras are set only if file creation succeeds; after an
            // IOException the crop still starts but cropOutputUri keeps its earlier value.
            cropOutputUri = Uri.fromFile(outFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Result code 3 leads onActivityResult to uploadPortrait.
        startActivityForResult(intent, 3);
    }

    /**
     * Chooses which file to compress: the crop output if it exists with some content, else
     * portraitFile if it exists. The error notice appears only when there was no crop Uri and no
     * usable portraitFile; a crop Uri with neither file present does nothing.
     */
    private void uploadPortrait() {
        if (cropOutputUri != null) {
            File file = new File(cropOutputUri.getPath());
            //检查文件是否存在
            if (file.exists() && file.length() > 0) {
                new CompressPortraitTask().execute(file);
            } else if (portraitFile != null && portraitFile.exists()) {
                new CompressPortraitTask().execute(portraitFile);
            }
        } else if (portraitFile != null && portraitFile.exists()) {
            new CompressPortraitTask().execute(portraitFile);
        } else {
            NotificationUtil.show(this, getString(R.string.me_upload_portrait_failed), R.id.root_layout
                    , Effects.standard);
        }
    }

    private void showGenderPicker(int selectedGender) {
        PopBottomWindow.Builder builder = new PopBottomWindow.Builder(this);
        builder.setItems(R.array.gender, ProfilePopIndexedListener.create(this, selectedGender));
        PopBottomWindow popWindow = builder.create();
        popWindow.showAtLocation(getRootLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void onGenderPicked(int index, View view, int selected) {
        applyGender(selected, index);
    }

    /**
     * @param which 保存的性别
     * @param index 原有的性别
     */
    private void applyGender(int which, int index) {
        String[] genders = getResources().getStringArray(R.array.gender);
        // The label shows the picked entry of the gender array, then which is remapped before
        // saving: position 0 becomes sex 1 unless index is already 1, position 1 becomes 2 unless
        // index is already 2, and every other case becomes 0. For example which 1 with index 0
        // saves 2, and which 0 with index 1 saves 0.
        tvGender.setText(genders[which]);
        //修改性别
        which = 0 == which && 1 != index ? 1 : (1 == which && 2 != index ? 2 : 0);
        getPresenter().setSex(which);
        getPresenter().saveProfile();
    }

    private void showLogoutDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.me_logout_exit_tip);
        builder.setMessageGravity(Gravity.CENTER);
        // Only the positive button has a listener; back presses and outside taps cancel the dialog
        // without a logout.
        builder.setPositiveButton(R.string.ok, ProfileDialogClickListener.create(this));
        builder.setNegativeButton(R.string.cancel, null);
        ConfirmDialog confirmDialog = builder.create();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
    }

    void onLogoutConfirmed(DialogInterface dialog, int which) {
        getPresenter().logout();
    }

    /**
     * 压缩头像任务
     */
    private class CompressPortraitTask extends AsyncTask<File, Void, File> {

        /**
         * doInBackground runs on a worker thread and onPostExecute on the main thread, so
         * compression stays off the UI and the upload task is started from the UI thread.
         */
        @Override
        protected File doInBackground(File... params) {
            return compressPortrait(params);
        }

        @Override
        protected void onPostExecute(File file) {
            onCompressionDone(file);
        }

        /**
         * 压缩头像
         *
         * @param params
         * @return
         */
        protected File compressPortrait(File[] params) {
            File file = params[0];
            file = BitmapUtil.compress(file);
            return file;
        }

        /**
         * 压缩完成后上传头像
         *
         * @param file
         */
        protected void onCompressionDone(File file) {
            super.onPostExecute(file);
            // A null from compression ends the flow without any message.
            if (file != null) {
                new UploadPortraitTask(ProfileActivity.this).execute(file);
            }
        }
    }

    /**
     * 上传头像后台任务
     */
    class UploadPortraitTask extends AsyncTask<File, Integer, Void> {

        private ProfileActivity activity;

        public UploadPortraitTask(ProfileActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress starts at 0 percent; the format string takes the percent as its argument.
            String progress = activity.getString(R.string.me_uploading_portrait_format, 0);
            activity.showProgress(progress);
        }

        @Override
        protected Void doInBackground(File... params) {
            return uploadFile(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgressText(values);
        }

        /**
         * 上传头像文件
         *
         * @param params
         * @return
         */
        protected Void uploadFile(File[] params) {
            File file = params[0];
            String form_secret = AppCommon.getUpyunSecret();
            UploadManager uploadManager = UploadManager.getInstance();
            Map<String, Object> params_map = new HashMap<>();
            params_map.put("bucket", AppCommon.getUpyunBucket());
            // The save path is a template whose placeholders for date, a random part and the
            // suffix are expanded by the upload service.
            params_map.put("path", "/uploads/{year}{mon}{day}/{random32}{.suffix}");
            // UploadCompleteListener routes the result to onUploadComplete; the progress forwarder
            // is built from this task too.
            uploadManager.formUpload(file, params_map, form_secret,
                    UploadCompleteListener.create(this), UploadProgressForwarder.create(this));
            // The task returns nothing; the outcome is handled by the listeners.
            return null;
        }


        /**
         * 上传头像回调
         *
         * @param isSuccess
         * @param result
         */
        void onUploadComplete(boolean isSuccess, String result) {
            handleUploadResult(isSuccess, result);
        }

        /**
         * 上传头像进度回调
         *
         * @param progress
         * @param total
         */
        void onUploadProgress(long progress, long total) {
            reportProgress(progress, total);
        }

        /**
         * 更新进度条
         *
         * @param progress
         * @param total
         */
        private void reportProgress(long progress, long total) {
            // Multiplying in long before dividing keeps small ratios: 512 of 2048 bytes gives 25.
            // total must be non-zero, as long division by zero throws.
            int percent = (int) (100 * progress / total);
            // publishProgress hands the percent to onProgressUpdate on the main thread.
            publishProgress(percent);
        }

        /**
         * 上传头像结果回调
         *
         * @param isSuccess
         * @param result
         */
        private void handleUploadResult(boolean isSuccess, String result) {
            // The progress display is dismissed before the outcome is checked, so it closes on
            // success, failure and a bad JSON reply alike.
            activity.dismissProgress();
            if (isSuccess) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The stored portrait is the upload host plus the reply's url field; the view
                    // loads a 150.150 styled variant while the presenter keeps the full URL.
                    String portrait = AppCommon.getUpyunHost() + jsonObject.optString("url");
                    //加载头像
                    String scaleUrl =
                            ImageUrlUtil.appendStyle(portrait, "!150.150");
                    ImageLoader.load(activity, scaleUrl, activity.ivHead);
                    //保存用户头像
                    getPresenter().setPortrait(portrait);
                    //通知更新用户信息
                    getPresenter().saveProfile();
                } catch (JSONException e) {
                    // A malformed reply is only logged; no toast is shown and the profile is not
                    // saved.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showRes(activity, R.string.me_upload_portrait_failed);
            }
        }

        /**
         * 更新进度条UI
         *
         * @param progress
         */
        protected void updateProgressText(Integer... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is the latest percent from reportProgress.
            String text = activity.getString
                    (R.string.me_uploading_portrait_format, progress[0]);
            activity.updateProgress(text);
        }
    }
}
