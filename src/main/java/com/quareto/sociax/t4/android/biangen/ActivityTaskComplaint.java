/*
 * Lets the user write text and attach up to five photos, then posts them as a task message (type
 * extra "chat") or as a task appeal (any other type). Each photo goes from the gallery or camera
 * to a crop step, then to a background upload. Its JSON reply reaches UploadHandler on the UI
 * thread, and a successful upload adds the bitmap to the grid and its attach_id to a
 * comma-terminated id string. Both submit paths need text and at least one uploaded id, drop the
 * trailing comma and share submitCallback, which opens ActivityTaskSuccess and closes this screen.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.popup.ActionSheet;
import com.quareto.sociax.t4.android.img.NoScrollGridView;
import com.quareto.sociax.t4.android.temp.ImageUploadHelper;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.t4.unit.UriUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：申诉 和 留言
 */

public class ActivityTaskComplaint extends BaseActivity {

    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.grid_photo)
    NoScrollGridView mGridPhoto;
    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.lin_zhuyi)
    LinearLayout mLinZhuyi;
    @BindView(R.id.tv_tishi)
    TextView mTvTishi;
    @BindView(R.id.ed_apple_detail)
    EditText mEdAppleDetail;
    /**
     * Target file for the camera shot; takePhoto sets it and onActivityResult reads it back when
     * the camera returns, and it is null until a shot is started.
     */
    private File photoFile;
    /**
     * Holds the source and crop paths across the crop round trip; the crop path is read on the UI
     * thread and again by the upload thread.
     */
    private ImageUploadHelper tempImageHelper;

    private UploadHandler uploadHandler;
    /**
     * Message code that UploadHandler checks before parsing a message as an upload reply.
     */
    public int uploadMessageWhat = 0x04;
    private SmallDialog loadingDialog;
    private int attachId;
    private ImageGridAdapter photoAdapter;
    /**
     * Bitmaps of successful uploads in upload order; its size caps picking at five and it feeds
     * the grid adapter.
     */
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    /**
     * Every uploaded attach_id followed by a comma, e.g. "12,34,"; while it is empty, both submit
     * paths refuse to send.
     */
    private String attachIds = "";
    /**
     * Value of the "type" extra: "chat" selects the message path and anything else the appeal
     * path.
     */
    private String entryType = "";

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_task_complaint);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Reads the type extra, relabels the screen for messages, then creates the helper, dialog,
     * handler and adapter that the upload flow uses once the grid is tapped.
     */
    public void initData() {
        entryType = getIntent().getStringExtra("type");
        if (entryType.equals("appeal")) {
            mLinZhuyi.setVisibility(View.GONE);
        } else {
            mLinZhuyi.setVisibility(View.GONE);
            mTvTishi.setText("为了让发布者更清楚了解任务完成情况，系统建议您提交部分照片。");
            mTvTitleCenter.setText("留言");
            mButtonNext.setText("提交留言");
        }
        tempImageHelper = new ImageUploadHelper(this);
        loadingDialog = new SmallDialog(this, getString(com.quareto.tschat.R.string.please_wait));
        uploadHandler = new UploadHandler();
        photoAdapter = new ImageGridAdapter(this);
        mGridPhoto.setAdapter(photoAdapter);
        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first grid cell opens the picker, and only while fewer than five photos
                // are held; taps on other cells do nothing.
                if (position == 0) {
                    if (selectedBitmaps.size() < 5) showPhotoPicker();
                    else
                        ToastUtils.showToast("最多提供5张图片");
                }
            }
        });
    }

    /**
     * Both bound views route here, and the view id picks between closing the screen and
     * submitting.
     */
    @OnClick({R.id.tv_title_left, R.id.button_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.button_next:
                if (entryType.equals("chat")) {
                    submitMessage();
                } else {
                    submitAppeal();
                }
                break;
        }
    }


    //提交留言
    public void submitMessage() {
        // Checks run in order: empty text first, then no uploaded photo, and a request is sent
        // only when both pass.
        if (mEdAppleDetail.getText().toString().equals("")) {
            ToastUtils.showToast("系统建议您请先填写申诉内容");
        } else if (attachIds.length() == 0) {
            ToastUtils.showToast("系统建议您请先上传图片");
        } else {
            String submitIds = attachIds;
            // Drops the trailing comma, so "12,34," is posted as "12,34"; this check always passes
            // here because the empty case was rejected above.
            if (submitIds.length() > 0) {
                submitIds = submitIds.substring(0, submitIds.length() - 1);
            }
            try {
                // The result arrives on submitCallback, which both submit paths share.
                new Api.DepartmentListApi().postTaskMessage(Quareto.getCurrentUser().getUid() + "",
                        getIntent().getStringExtra("jobId"),
                        mEdAppleDetail.getText().toString(),
                        submitIds, "",
                        "recruited",
                        submitCallback);
            } catch (ApiException e) {
                Toast.makeText(ActivityTaskComplaint.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 提交申诉
     */
    public void submitAppeal() {
        if (mEdAppleDetail.getText().toString().equals("")) {
            ToastUtils.showToast("系统建议您请先填写申诉内容");
        } else if (attachIds.length() == 0) {
            ToastUtils.showToast("系统建议您请先上传图片");
        } else {
            String submitIds = attachIds;
            if (submitIds.length() > 0) {
                submitIds = submitIds.substring(0, submitIds.length() - 1);
            }
            // Appending "" turns a missing jobId extra into the text "null" rather than a null
            // reference.
            String jobId = getIntent().getStringExtra("jobId") + "";
            Log.e("Tag", jobId);
            try {
                // Posts with the fixed value "release" in third position; the reply arrives on
                // submitCallback, as it does for messages.
                new Api.DepartmentListApi().postTaskAppeal(Quareto.getCurrentUser().getUid() + "",
                        jobId, "release",
                        mEdAppleDetail.getText().toString(), submitIds,
                        submitCallback);
            } catch (ApiException e) {
                Toast.makeText(ActivityTaskComplaint.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Shows a three-item action sheet; the gallery and camera choices start activities whose
     * results land in onActivityResult.
     */
    public void showPhotoPicker() {
        final ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow items below: 0 gallery, 1 camera, 2 cancel.
                if (position == 0) {// 本地相册上传
                    Intent it = new Intent(ActivityTaskComplaint.this, MultiImageSelectorActivity.class);
                    // whether show camera
                    it.putExtra("show_camera", false);
                    // select mode
                    it.putExtra("select_count_mode", 0);
                    it.putStringArrayListExtra("default_list",
                            new ArrayList<String>());
                    // 156 is the request code that onActivityResult matches for the gallery
                    // result.
                    startActivityForResult(it, 156);
                } else if (position == 1) {// 拍照上传
                    takePhoto();
                } else {
                    builder.dismiss();
                }
            }
        });
        List<String> items = new ArrayList<>();
        items.add("本地图片");
        items.add("拍照");
        items.add("取消");
        builder.showItems(items);
    }

    /**
     * @Discription 拍照上传
     */
    private void takePhoto() {
        // Without external storage there is nowhere to write the shot, so the camera is not
        // opened.
        if (!UnitSociax.isExitsSdcard()) {
            ToastUtils.showToast("SD卡不存在，不能拍照");
            return;
        }
        // Shots go under quareto_cache on external storage, named by current millis, so each shot
        // gets a new file.
        photoFile = new File(Environment.getExternalStorageDirectory(), "quareto_cache");
        if (!photoFile.exists())
            photoFile.mkdirs();
        photoFile = new File(photoFile, System.currentTimeMillis() + ".jpg");
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile)), ImageUploadHelper.REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, which leaves the photos and ids already held
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 156:
                List<String> path = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, even if the selector returns several.
                if (path != null && path.size() > 0) {
                    selectedImagePath = path.get(0);
                    tempImageHelper.setSourcePath(selectedImagePath);
                    tempImageHelper.startCrop(UriUtils.pathToUri(this, selectedImagePath), 0, 0);
                }
                break;

            case ImageUploadHelper.REQUEST_CAMERA:
                // The camera writes into photoFile; if it is null or no file appeared, nothing is
                // cropped.
                if (photoFile != null && photoFile.exists()) {
                    final String localPath = photoFile.getAbsolutePath();
                    tempImageHelper.setSourcePath(localPath);
                    tempImageHelper.startCrop(Uri.fromFile(new File(localPath)), 0, 0);
                }
                break;

            case ImageUploadHelper.REQUEST_CROP:
                // Decodes the cropped image into currentBitmap before uploading, because the
                // handler later adds that same bitmap to the grid.
                if (!TextUtils.isEmpty(tempImageHelper.getCropPath())) {
                    currentBitmap = tempImageHelper.decodeBitmap(tempImageHelper.getCropPath());
                    uploadPhoto();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Bitmap of the photo being uploaded; each crop result replaces it, and the handler adds
     * whatever it holds when the reply arrives.
     */
    Bitmap currentBitmap = null;

    /**
     * Shows the loading dialog, uploads on a new thread and posts one message to uploadHandler,
     * whose handling dismisses the dialog.
     */
    private void uploadPhoto() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Quareto application = (Quareto) getApplication();
                Message msg = uploadHandler.obtainMessage();
                msg.what = uploadMessageWhat;
                File image = new File(tempImageHelper.getCropPath().replace("file://", ""));
                // stays false unless the upload returns a result
                msg.obj = false;
                try {
                    msg.obj = application.getApi().uploadImage(currentBitmap, image);
                } catch (ApiException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                } finally {
                    // Sent in finally, so the handler runs even when the upload throws; the crop
                    // file is only marked for deletion when the VM exits.
                    uploadHandler.sendMessage(msg);
                    image.deleteOnExit();
                }
            }
        }).start();
    }

    /**
     * Created in initData on the UI thread, so its messages are handled there and may touch views
     * and the adapter.
     */
    class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == uploadMessageWhat) {
                try {
                    // A failed upload leaves msg.obj as false, whose text "false" is not JSON, so
                    // parsing throws and the upload_false toast is shown.
                    JSONObject resultJson = new JSONObject(msg.obj.toString());

                    int status = resultJson
                            .getInt("status");

                    // A status of 0 counts as a refused upload, and any other value counts as
                    // success.
                    if (status == 0) {
                        ToastUtils.showToast("上传失败");
                    } else {

                        // Only the first entry of data is used; for example, attach_id 34 with
                        // attachIds "12," gives "12,34," and a second grid image.
                        JSONObject dataJson = ((JSONObject) resultJson
                                .getJSONArray("data").get(0));
                        attachId = dataJson.getInt("attach_id");
                        selectedBitmaps.add(currentBitmap);
                        attachIds = attachIds + dataJson.getInt("attach_id") + ",";
                        photoAdapter.setImages(selectedBitmaps);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.upload_false);

                }
                loadingDialog.dismiss();
            }
            // Runs for every message, whether or not it was an upload reply.
            loadingDialog.dismiss();

        }

    }

    /**
     * Path of the last gallery pick, passed to the helper as the crop source.
     */
    String selectedImagePath = "";

    /**
     * Shared by both submit paths; on success it opens the success screen with a type label that
     * chooses its texts, then finishes this screen.
     */
    final ApiCallbackHolder.ApiCallback submitCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object result) {
            if (entryType.equals("chat")) {
                Intent intent = new Intent(ActivityTaskComplaint.this, ActivityTaskSuccess.class);
                intent.putExtra("type", "任务留言");
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityTaskComplaint.this, ActivityTaskSuccess.class);
                intent.putExtra("type", "任务申诉");
                startActivity(intent);
            }
            finish();
        }

        @Override
        public void onError(Object error) {
            // Shows the error's text as a long toast and keeps the form and uploaded ids, so the
            // user can submit again.
            Toast.makeText(ActivityTaskComplaint.this, error.toString(), Toast.LENGTH_LONG).show();
        }
    };

}
