/*
 * Shows a feedback form where the user picks a category tag, types up to 500 characters, can
 * attach up to three images and a contact method, and then hands everything to the IdeaFeedbackPrt
 * presenter. Images follow a chain: a bottom picker chooses camera or gallery, onActivityResult
 * turns the result into a File, ImageCompressTask compresses it off the main thread, and
 * ImageUploadTask sends it to Upyun. On success it appends the returned URL to imageUrls and adds
 * a tile to the grid. Upload and delete keep imageUrls and the grid adapter in step. Views are
 * bound in onCreate before initTagsAndGrid runs in onPostCreate.
 */
package com.branolio.xizhi.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.BitmapUtil;
import com.common.util.ImageLoader;
import com.common.util.KeyboardUtil;
import com.common.util.PermissionUtil;
import com.common.util.ToastUtil;
import com.common.widget.FixedGridView;
import com.common.widget.PopBottomWindow;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.common.VirtualCameraActivity;
import com.branolio.xizhi.controler.user.IdeaFeedbackPrt;
import com.branolio.xizhi.jni.AppCommon;
import com.jude.beam.bijection.RequiresPresenter;
import com.upyun.library.common.UploadManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(IdeaFeedbackPrt.class)
public class FeedbackActivity extends XZBeamBaseActivity<IdeaFeedbackPrt> implements View.OnClickListener {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.fixedGridView)
    FixedGridView fixedGridView;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvContactType)
    TextView tvContactType;
    @BindView(R.id.edtContact)
    EditText edtContact;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llComplete)
    LinearLayout llComplete;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    /**
     * This is the category sent with the submission, one more than the selected tag index.
     * initTagsAndGrid sets it to 1 to match the preselected first tag.
     */
    private int feedbackType = 0;    //反馈类型
    /**
     * This is the contact method sent with the submission. It is 0 until the user picks from the
     * contact picker, and after that it is the picked index plus one.
     */
    private int contactType = 0;    //联系方式类型
    /**
     * This grid tile has type 1 and opens the image source picker. It is removed while three
     * images are shown and added back when one is deleted.
     */
    private ImageItem addImageItem;
    private SelectedImageAdapter imageAdapter;

    /**
     * Holds the full URLs of uploaded images in upload order, sent with the feedback. removeImage
     * drops an entry when its tile is deleted.
     */
    private List<String> imageUrls = new ArrayList<>();

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                tvCount.setText(R.string.me_feedback_count_count);
                disableButton(tvSubmit);
            } else {
                String count = getString(R.string.me_feedback_count_count_format, s.length());
                tvCount.setText(count);
                enableButton(tvSubmit);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_feedback_activity);
        initTitleBar((Activity) this);
        // Binding has to happen before initViews, which reads the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate has bound the views, so tagFlowLayout and fixedGridView are
        // already set.
        initTagsAndGrid();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // These request codes match the ones passed by openCamera (1) and openGallery (2).
        switch (requestCode) {
            case 1:
                handleCameraResult(data);
                break;
            case 2:
                handleGalleryResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.tvContact, R.id.tvContactType, R.id.tvSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar ids reach this method through the listeners registered in initViews,
            // not through the OnClick annotation.
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.common_title_bar_tv_right:
                // The right title text is only visible while the keyboard is up, so here it acts
                // as a done button.
                KeyboardUtil.hideKeyboard(this);
                break;
            case R.id.tvSubmit:
                submitFeedback();
                break;
            // Both contact views open the same picker: tvContact before a method is chosen, and
            // tvContactType afterwards.
            case R.id.tvContact:
                KeyboardUtil.hideKeyboard(this);
                showContactPicker();
                break;
            case R.id.tvContactType:
                KeyboardUtil.hideKeyboard(this);
                showContactPicker();
                break;
            default:
                break;
        }
    }

    public void showSubmitResult(int responseCode, String desc) {
        // Code 200 replaces the form with the completion panel. Any other code shows the server
        // message, or a generic failure text if that message is empty.
        if (200 == responseCode) {
            scrollView.setVisibility(View.GONE);
            llComplete.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(desc)) {
                ToastUtil.showToast(this, desc);
            } else {
                ToastUtil.showToast(this, R.string.tip_execution_fail);
            }
        }

    }

    private void submitFeedback() {
        // The content is trimmed, so text made only of whitespace counts as empty.
        String content = edtContent.getEditableText().toString().trim();
        // A submission needs either text or at least one uploaded image.
        if (TextUtils.isEmpty(content) && imageUrls.isEmpty()) {
            ToastUtil.showToast(this, R.string.me_feedback_empty_tip);
            return;
        }
        // The limit applies to the trimmed length: 501 characters is rejected and 500 passes.
        if (content.length() > 500) {
            ToastUtil.showToast(this, R.string.me_feedback_content_too_long_tip);
            return;
        }
        // The contact text is sent untrimmed, and it may be empty when no contact method was
        // chosen.
        String contactTypeStr = edtContact.getText().toString();

        getPresenter().submitFeedback(feedbackType, content, contactType, contactTypeStr, imageUrls);
    }

    private void initViews() {
        setTitleLeftClickListener((View.OnClickListener) this);
        setTitle(R.string.me_feedback_activity);
        setTitleRightText(R.string.finish);
        setTitleRightTextColor(R.color.color_th_selector);
        setTitleRightClickListener(this);
        // This stays hidden until setSubmitState sees the keyboard open.
        setTitleRightTextVisibility(View.GONE);

        tvComplete.setText(R.string.tip_submit_success);

        edtContent.addTextChangedListener(contentWatcher);
        // Switches the right side of the title bar whenever the keyboard appears or hides.
        KeyboardUtil.setSizeChangeListener(this, this::setSubmitState);

    }


    /**
     * While the keyboard is shown, the right title text replaces the right image, and the reverse
     * happens when it hides. The width arguments are not used.
     */
    void setSubmitState(int w, int oldw, boolean hasKeyboard) {
        if (hasKeyboard) {
            setTitleRightImageVisibility(View.GONE);
            setTitleRightTextVisibility(View.VISIBLE);
        } else {
            setTitleRightImageVisibility(View.VISIBLE);
            setTitleRightTextVisibility(View.GONE);
        }
    }

    private void initTagsAndGrid() {
        String[] tags = getResources().getStringArray(R.array.me_feedback_tag);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView view = (TextView) LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.me_feedback_tag_text_view
                        , tagFlowLayout, false);
                view.setText(t);
                return view;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // The first tag is preselected, so feedbackType is set to 1 on the next line to agree with
        // it.
        tagAdapter.setSelectedList(new int[]{0});
        feedbackType = 1;
        tagFlowLayout.setOnTagClickListener(this::onTagClick);

        imageAdapter = new SelectedImageAdapter(this);
        addImageItem = new ImageItem();
        addImageItem.setType(1);
        // The grid starts with only the add tile.
        imageAdapter.addItemAt(0, addImageItem);
        fixedGridView.setAdapter(imageAdapter);
        fixedGridView.setOnItemClickListener(this::onGridItemClick);
    }

    boolean onTagClick(View view, int position, FlowLayout parent) {
        // Returning true reports the tag click as handled.
        return onTagSelected(position);
    }

    final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        onImageItemSelected(parent, position);
    }

    private void onImageItemSelected(AdapterView<?> parent, int position) {
        ImageItem item = (ImageItem) parent.getItemAtPosition(position);
        // Only the add tile reacts to a tap. Image tiles are removed through their delete icon,
        // which the adapter handles.
        if (1 == item.getType()) {
            KeyboardUtil.hideKeyboard(this);
            showImageSourcePicker();
        }
    }

    private boolean onTagSelected(int position) {
        // Stores one more than the tag index, so the third tag (index 2) gives 3.
        feedbackType = position + 1;
        return true;
    }

    private void disableButton(TextView tvSubmit) {
        // Making the view not clickable stops onClick from firing, and the dimmed color and
        // background show that state.
        tvSubmit.setClickable(false);
        tvSubmit.setTextColor(getResources().getColor(R.color.color_f_80));
        tvSubmit.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void enableButton(TextView tvSubmit) {
        tvSubmit.setClickable(true);
        tvSubmit.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        tvSubmit.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }

    private void showContactPicker() {
        PopBottomWindow.Builder builder = new PopBottomWindow.Builder(this);
        builder.setItems(R.array.me_feedback_contact, this::onContactTypeSelected);
        // The picker is anchored to the activity root at the bottom centre, with no offset.
        builder.build().showAtLocation(getRootLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    final void onContactTypeSelected(View v, int position) {
        selectContactType(position);
    }

    private void selectContactType(int position) {
        String[] types = getResources().getStringArray(R.array.me_feedback_contact);
        // On the first choice, the placeholder is swapped for the type label and the contact
        // input. Later choices only update those two views.
        if (View.VISIBLE == tvContact.getVisibility()) {
            tvContact.setVisibility(View.GONE);
            tvContactType.setVisibility(View.VISIBLE);
            edtContact.setVisibility(View.VISIBLE);
        }

        // Positions 0, 1 and 2 set number, phone and email input types. Any other position keeps
        // the previous input type.
        if (0 == position) {
            edtContact.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (1 == position) {
            edtContact.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (2 == position) {
            edtContact.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        edtContact.requestFocus();
        tvContactType.setText(types[position]);
        // The index plus one is stored, so 0 still means that nothing was chosen.
        contactType = position + 1;
        KeyboardUtil.showKeyboard(edtContact);
    }

    private void showImageSourcePicker() {
        PopBottomWindow.Builder builder = new PopBottomWindow.Builder(this);
        builder.setItems(R.array.image_from, this::onImageSourceSelected);
        builder.build().showAtLocation(getRootLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void onImageSourceSelected(View v, int position) {
        handleImageSource(position);
    }

    private void handleImageSource(int position) {
        // Position 0 is the camera and 1 is the gallery. Each needs its permission first, and a
        // missing permission shows a toast without opening anything. Other positions do nothing.
        switch (position) {
            case 0:
                if (!PermissionUtil.hasCameraPermission(this)) {
                    ToastUtil.showToast(this, R.string.camera_no_permission);
                    return;
                }
                openCamera();
                break;
            case 1:
                if (!PermissionUtil.hasStoragePermission(this)) {
                    ToastUtil.showToast(this, R.string.storage_no_permission);
                    return;
                }
                openGallery();
                break;
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 sends the picked image to handleGalleryResult.
        startActivityForResult(intent, 2);
    }

    private void handleGalleryResult(Intent data) {
        // Each missing step (no intent, no URI, no resolvable file) ends quietly without
        // compressing anything.
        if (null == data) {
            return;
        }
        Uri uri = data.getData();
        if (null == uri) {
            return;
        }
        File file = getPathFromUri(uri);
        if (null == file) {
            return;
        }
        new ImageCompressTask().execute(file);
    }


    /**
     * 图片压缩异步任务
     * params：源图文件 progress：无 result：目标图文件
     */
    private class ImageCompressTask extends AsyncTask<File, Void, File> {

        /**
         * This runs on a worker thread, so compression does not block the UI.
         */
        @Override
        protected File doInBackground(File... params) {
            //图片压缩
            return compressImage(params);
        }

        @Override
        protected void onPostExecute(File targetFile) {
            //图片压缩完成后上传图片
            onCompressed(targetFile);
        }

        protected File compressImage(File... params) {
            // Only the first file is used, and any extra arguments are ignored.
            File srcFile = params[0];

            // 压缩
            return BitmapUtil.compress(srcFile);
        }

        protected void onCompressed(File targetFile) {
            // A null result means compression produced no file, and nothing is uploaded.
            super.onPostExecute(targetFile);
            // 压缩成功，进行上传
            if (null != targetFile) {
                new ImageUploadTask(FeedbackActivity.this).execute(targetFile);
            }
        }
    }

    /**
     * 图片上传异步任务
     * params：图片文件 progress：上传进度 result：无
     */
    class ImageUploadTask extends AsyncTask<File, Integer, Void> {

        /**
         * This activity is used to show and update the loading dialog and to reach imageUrls.
         */
        private FeedbackActivity activity;

        public ImageUploadTask(FeedbackActivity activity) {
            WeakReference<FeedbackActivity> mRef = new WeakReference<>(activity);
            this.activity = mRef.get();
        }

        @Override
        protected Void doInBackground(File... params) {
            return uploadImage(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opens at 0 percent before the upload starts.
            String msg = activity.getString(R.string.me_uploading_image_format, 0);
            activity.showLoadingDialog(msg);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgressText(values);
        }

        protected Void uploadImage(File... params) {
            File targetFile = params[0];
            // The value from AppCommon is passed to formUpload together with the bucket and path
            // parameters.
            String powerCode = AppCommon.getUpyunSecret();
            UploadManager uploadManager = UploadManager.getInstance();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("bucket", AppCommon.getUpyunBucket()); // 空间名

            // The path is sent as a template string, and no placeholder is filled in on this side.
            paramsMap.put("path", "/uploads/{year}{mon}{day}/{random32}{.suffix}");

            // The result and progress come back through the two method references. This method
            // returns null straight away, and the task's own result is not used.
            uploadManager.formUpload(targetFile, paramsMap, powerCode, this::onUploadFinished
                    , this::onUploadProgress);

            return null;
        }

        void onUploadFinished(boolean isSuccess, String result) {
            handleUploadResponse(isSuccess, result);
        }

        private void onUploadProgress(long done, long total) {
            publishUploadProgress(done, total);
        }

        void publishUploadProgress(long done, long total) {
            // The percentage is computed in long arithmetic before the cast. For example, 512 of
            // 2048 bytes gives 51200 / 2048 = 25.
            publishProgress((int) (done * 100 / total));
        }

        private void handleUploadResponse(boolean isSuccess, String result) {
            // The dialog is closed whether the upload succeeded or failed.
            activity.dismissLoadingDialog();
            if (isSuccess) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String imagePath = jsonObject.optString("url");
                    // The response holds a relative url, which is appended to the host from
                    // AppCommon to form the stored address.
                    String url = AppCommon.getUpyunHost() + imagePath;
                    activity.imageUrls.add(url);
                    // When three tiles exist before adding, the add tile is dropped, so the grid
                    // holds at most three images. For example, [img2, img1, add] becomes [img3,
                    // img2, img1].
                    if (3 == imageAdapter.getCount()) {
                        imageAdapter.removeItem(addImageItem);
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.setType(2);
                    imageItem.setPath(url);
                    // New images go to the front, which keeps the add tile last.
                    imageAdapter.addItemAt(0, imageItem);
                    // Setting the adapter again makes the grid redraw with the updated list.
                    fixedGridView.setAdapter(imageAdapter);
                } catch (JSONException e) {
                    // A malformed response is only logged, and no URL or tile is added.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(activity, R.string.me_upload_image_failed);
            }
        }

        protected void updateProgressText(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage from publishUploadProgress.
            String msg = activity.getString(R.string.me_uploading_image_format, values[0]);
            activity.updateLoadingDialog(msg);
        }
    }

    private File getPathFromUri(Uri uri) {
        // Reads the file system path from the media DATA column.
        String[] datas = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, datas, null, null, null);
            if (null != cursor) {
                // If the cursor is empty, getString throws, and the catch below turns that into a
                // null result.
                cursor.moveToFirst();
                String sPath = cursor.getString(cursor.getColumnIndex(datas[0]));
                if (!TextUtils.isEmpty(sPath)) {
                    return new File(sPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setClass(this, VirtualCameraActivity.class);
        // Request code 1 sends the result to handleCameraResult.
        startActivityForResult(intent, 1);
    }

    // 处理从相机获取结果
    private void handleCameraResult(Intent data) {
        // The camera screen returns the captured file as a serializable extra named file. A
        // missing or deleted file is skipped.
        File file = (File) data.getSerializableExtra("file");
        if (null != file && file.exists()) {
            new ImageCompressTask().execute(file);
        }
    }

    /**
     * Holds the grid tiles in display order: uploaded images of type 2 and the add tile of type 1.
     */
    class SelectedImageAdapter extends BaseAdapter {

        private List<ImageItem> items = new ArrayList<>();
        private Context context;

        public SelectedImageAdapter(Context context) {
            this.context = context;
        }

        public void addItemAt(int position, ImageItem item) {
            items.add(position, item);
        }

        public void addItem(ImageItem item) {
            items.add(item);
        }

        public void removeItem(ImageItem item) {
            items.remove(item);
        }

        public boolean containsItem(ImageItem item) {
            return items.contains(item);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used by the grid click handler, which reads the item by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            // Reuses the recycled view and its holder when one is given, and inflates only for a
            // new tile.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.me_feedback_grid_item, parent, false);
                holder = new ImageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            ImageItem item = (ImageItem) getItem(position);
            // Type 1 is the add tile, shown with a placeholder image and no delete icon. Any other
            // type is an uploaded image, loaded from its URL and shown with a delete icon.
            if (item.getType() == 1) {
                holder.ivImage.setImageResource(R.drawable.default_pic);
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                ImageLoader.display(context, item.getPath(), holder.ivImage);
                holder.ivDelete.setVisibility(View.VISIBLE);
                // The listener is set on every bind, so a reused view deletes the item it
                // currently shows.
                holder.ivDelete.setOnClickListener(v -> onRemoveClick(item, v));
            }

            return convertView;
        }

        void onRemoveClick(ImageItem item, View v) {
            removeImage(item);
        }

        private void removeImage(ImageItem item) {
            removeItem(item);
            // Removing an image frees a slot, so the add tile is appended at the end if it had
            // been dropped at three images.
            if (!containsItem(addImageItem)) {
                addItem(addImageItem);
            }
            // The grid is refreshed before the URL is dropped from imageUrls.
            notifyDataSetChanged();

            // 从参数里移除该Url
            imageUrls.remove(item.getPath());
        }
    }

    /**
     * Caches the two image views of a grid tile so that getView skips findViewById when a view is
     * reused.
     */
    private static class ImageViewHolder {

        public ImageViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        }

        private ImageView ivImage;
        private ImageView ivDelete;

    }

    /**
     * One grid tile: type 1 for the add tile, or 2 for an uploaded image whose full URL is stored
     * in path.
     */
    class ImageItem {

        private String path;
        private int type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
