/*
 * Collects a real name, a bank card number, an ID-card number and a photo of each side of the ID
 * card. It submits them either as bank info or, together with the intent's extras, as a doctor
 * certification. Each card side goes through the same steps: a click records the side in cardSide,
 * then the user picks a gallery image or takes a photo. The image is cropped and uploaded on a
 * background thread, and UploadHandler stores the returned attach id for that side. The intent's
 * "type" extra chooses the submit path, and submission is refused until both attach ids are
 * filled.
 */
package com.quareto.sociax.t4.android.settled;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.popup.ActionSheet;
import com.quareto.sociax.t4.android.temp.ImageUploadHelper;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.t4.unit.UriUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡信息填写
 */

public class SettledBank extends QuaretoAbscractActivity {
    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_bank_id)
    EditText mEdBankId;
    @BindView(R.id.ed_card_id)
    EditText mEdCardId;
    @BindView(R.id.tv_zhengmian)
    TextView mTvZhengmian;
    @BindView(R.id.img_zhengmian)
    ImageView mImgZhengmian;
    @BindView(R.id.tv_fanmian)
    TextView mTvFanmian;
    @BindView(R.id.img_fanmian)
    ImageView mImgFanmian;
    @BindView(R.id.lin_zhengmian)
    LinearLayout mLinZhengmian;
    @BindView(R.id.lin_fanmian)
    LinearLayout mLinFanmian;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Carries an image through setSourcePath, startCrop and getCropPath; onActivityResult and
     * uploadImage both read the crop path from it.
     */
    private ImageUploadHelper photoPicker;
    /**
     * Target file of the last camera capture; onActivityResult crops it only if it exists when the
     * camera returns.
     */
    private File cameraFile;
    private SmallDialog progressDialog;
    private UploadHandler uploadHandler;

    /**
     * Tag put on upload result messages; UploadHandler skips its parsing for messages with any
     * other what value.
     */
    public int uploadWhat = 4;

    /**
     * An empty string means that side has not been uploaded yet. UploadHandler stores the server's
     * attach id here as a string, and both submit methods refuse to send while either id is empty.
     */
    private String frontAttachId = "";
    private String backAttachId = "";
    /**
     * Set to "zheng" or "fan" by the tap that opens the picker. UploadHandler reads it when the
     * result arrives, so the result goes to whichever side was tapped last.
     */
    private String cardSide;
    /**
     * Decoded cropped image. It is set on the UI thread before the upload thread starts, and it is
     * shown in that side's image view once the upload succeeds.
     */
    Bitmap selectedBitmap = null;
    String selectedPath = "";

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData uses the view fields, so it runs after the base class setup in initActivity.
        super.initActivity(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settled_bank;
    }

    private void initData() {
        photoPicker = new ImageUploadHelper(this, mTvZhengmian);
        progressDialog = new SmallDialog(this, getString(com.quareto.tschat.R.string.please_wait));
        uploadHandler = new UploadHandler();
        // The launching intent must carry a "type" extra: getStringExtra returns null when it is
        // absent, and equals would then throw. "service" only relabels the button; any other value
        // fills the name from the "true_name" extra and locks the field.
        if (getIntent().getStringExtra("type").equals("service")) {
            mButtonNext.setText("提交资料");
        } else {
            String true_name = getIntent().getStringExtra("true_name");
            mEdName.setText(true_name);
            // Clearing clickable and both focus flags keeps the user from editing the prefilled
            // name.
            mEdName.setClickable(false);
            mEdName.setFocusableInTouchMode(false);
            mEdName.setFocusable(false);
        }
    }

    private void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_title_left, R.id.tv_next, R.id.tv_zhengmian, R.id.tv_fanmian, R.id.button_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.button_next:
                // button_next and tv_next make the same choice: "service" submits bank info, and
                // any other type submits the doctor certification.
                if (getIntent().getStringExtra("type").equals("service")) {
                    submitBankCard();
                } else {
                    submitDoctorCertify();
                }
                break;
            case R.id.tv_next:
                if (getIntent().getStringExtra("type").equals("service")) {
                    submitBankCard();
                } else {
                    submitDoctorCertify();
                }
                break;
            case R.id.tv_zhengmian:
                // The side is recorded before the dialog opens, because the picking, cropping and
                // upload steps that follow do not carry it.
                cardSide = "zheng";
                showImageSourceDialog();
                break;
            case R.id.tv_fanmian:
                cardSide = "fan";
                showImageSourceDialog();
                break;
        }
    }

    public void showImageSourceDialog() {
        final ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow items: 0 opens the gallery, 1 the camera, anything else
                // dismisses.
                if (position == 0) {
                    // The pick returns under request code 156, which onActivityResult matches to
                    // read the first path in select_result.
                    Intent intent = new Intent(SettledBank.this, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", false);
                    intent.putExtra("select_count_mode", 0);
                    intent.putStringArrayListExtra("default_list", new ArrayList<>());
                    SettledBank.this.startActivityForResult(intent, 156);
                } else if (position == 1) {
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

    private void takePhoto() {
        // Without external storage there is nowhere to write the capture, so the method stops
        // after a toast.
        if (!UnitSociax.isExitsSdcard()) {
            ToastUtils.showToast("SD卡不存在，不能拍照");
            return;
        }
        cameraFile = new File(Environment.getExternalStorageDirectory(),
                "quareto_cache");
        if (!cameraFile.exists()) {
            cameraFile.mkdirs();
        }

        // The file is named after the current time in milliseconds, so each capture gets its own
        // file in quareto_cache.
        cameraFile = new File(cameraFile, System.currentTimeMillis()
                + ".jpg");
        // EXTRA_OUTPUT has the camera write the image to cameraFile, so onActivityResult reads
        // that file instead of the returned intent.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile)), ImageUploadHelper.REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageUploadHelper.REQUEST_CAMERA:
                    // This check also covers a camera that returns OK without having written the
                    // file.
                    if (cameraFile != null && cameraFile.exists()) {
                        String path = cameraFile.getAbsolutePath();
                        photoPicker.setSourcePath(path);
                        photoPicker.startCrop(Uri.fromFile(new File(path)), 0, 0);
                    }
                    break;
                case 156:
                    // Only the first selected path is used; a null or empty list leaves the
                    // current state unchanged.
                    List<String> selectedPaths = data.getStringArrayListExtra("select_result");
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        selectedPath = selectedPaths.get(0);
                        photoPicker.setSourcePath(selectedPath);
                        photoPicker.startCrop(UriUtils.pathToUri(this, selectedPath), 0, 0);
                    }
                    break;
                case ImageUploadHelper.REQUEST_CROP:
                    // An empty crop path means no crop was produced, so no upload starts.
                    if (!TextUtils.isEmpty(photoPicker.getCropPath())) {
                        selectedBitmap = photoPicker.decodeBitmap(photoPicker.getCropPath());
                        uploadImage();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private  void uploadImage(){
        // The dialog stays up until UploadHandler dismisses it on the UI thread.
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Quareto quareto = (Quareto) getApplication();
                Message message = uploadHandler.obtainMessage();
                message.what = uploadWhat;
                // 上传失败时发送 false
                Object uploadResult = false;
                String uploadPath = photoPicker.getCropPath().replace("file://", "");
                File file = new File(uploadPath);
                try {
                    // This network call runs off the UI thread, and its result object goes to the
                    // handler as it is.
                    uploadResult = quareto.getApi().uploadImage(selectedBitmap, file);
                } catch (ApiException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                } finally {
                    // Sending from finally means the handler runs and dismisses the dialog whether
                    // the upload returned or threw.
                    message.obj = uploadResult;
                    uploadHandler.sendMessage(message);
                    // deleteOnExit only registers the file for removal when the VM ends, so the
                    // file stays on disk until then.
                    file.deleteOnExit();
                }
            }
        }).start();
    }



    /**
     * Created in initData on the UI thread, so it uses that thread's looper and handleMessage can
     * touch views.
     */
    class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == uploadWhat) {
                try {
                    // The text must be JSON such as {"status":1,"data":[{"attach_id":42}]}. On
                    // failure the upload thread sends Boolean false, whose text "false" is not a
                    // JSON object. The parse then throws JSONException and the catch shows the
                    // failure toast.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    int status = jsonObject.getInt("status");
                    // A status of 0 is treated as failure; any other value is read as success.
                    if (status == 0) {
                        ToastUtils.showToast("上传失败");
                    } else {
                        // Only the first entry of data is used; with the example above, the side's
                        // id becomes "42".
                        JSONObject data = (JSONObject) jsonObject.getJSONArray("data").get(0);
                        if (cardSide.equals("zheng")) {
                            frontAttachId = "" + data.getInt("attach_id");
                            mTvZhengmian.setVisibility(View.GONE);
                            mLinZhengmian.setVisibility(View.VISIBLE);
                            mImgZhengmian.setImageBitmap(selectedBitmap);
                        } else if (cardSide.equals("fan")) {
                            backAttachId = "" + data.getInt("attach_id");
                            mTvFanmian.setVisibility(View.GONE);
                            mLinFanmian.setVisibility(View.VISIBLE);
                            mImgFanmian.setImageBitmap(selectedBitmap);
                        }
                        // Once both sides hold ids, the next button's background changes; nothing
                        // here changes it back.
                        if (!frontAttachId.equals("") && !backAttachId.equals("")) {
                            mButtonNext.setBackgroundResource(R.drawable.bg_settled_button_next_two);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.upload_false);
                }

                progressDialog.dismiss();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Used by submitDoctorCertify. On success it shows the returned message, opens the home and
     * closes this screen.
     */
    final ApiCallback serviceCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            Toast.makeText(SettledBank.this, data.toString(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(SettledBank.this,ActivityHomePageMain.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onError(Object msg) {
            Toast.makeText(SettledBank.this, msg.toString(), Toast.LENGTH_LONG).show();
        }
    };

    public void submitDoctorCertify() {
        // The checks run in order and stop at the first failure, so only one toast is shown. This
        // path does not require a bank card number.
        if (mEdName.getText().toString().equals("")) {
            ToastUtils.showToast("请填写真实姓名");
        } else if (mEdCardId.getText().toString().equals("") || mEdCardId.getText().toString().length() != 18) {
            ToastUtils.showToast("请填写正确的身份证号");
        } else if (backAttachId.equals("") || frontAttachId.equals("")) {
            ToastUtils.showToast("请上传身份证正反照");
        } else {
            try {
                // The other certification fields come from extras set by the screen that opened
                // this one; a missing extra is passed on as null.
                String uid = Quareto.getCurrentUser().getUid() + "";
                String doctor_certify = getIntent().getStringExtra("doctor_certify");
                String true_name = mEdName.getText().toString();
                String bank_id = mEdBankId.getText().toString();
                String card_id = mEdCardId.getText().toString();
                String card_front = frontAttachId;
                String card_back = backAttachId;
                String remark = getIntent().getStringExtra("remark");
                String address = getIntent().getStringExtra("address");
                String hospital_name = getIntent().getStringExtra("hospital");
                String department_name = getIntent().getStringExtra("department");
                String professional = getIntent().getStringExtra("title");
                String currently_duties = getIntent().getStringExtra("duties");
                String provinceIds = getIntent().getStringExtra("addressId");
                String hospitalId = getIntent().getStringExtra("hospitalId");
                String departmentId = getIntent().getStringExtra("departmentId");
                String workNameUrl = getIntent().getStringExtra("WorkNameUrl");
                Log.e("settledBank",hospitalId+"kankan"+uid);
                // The result is delivered to serviceCallback; an ApiException thrown by the call
                // itself is caught below and shown as a toast.
                new Api.DepartmentListApi().applyDoctorCertify(workNameUrl,provinceIds, hospitalId, departmentId, address, hospital_name, department_name, professional, currently_duties, uid, getIntent().getStringExtra("tag_id"), getIntent().getStringExtra("server_id"),
                        doctor_certify, true_name, bank_id, card_id, card_front, card_back, remark, serviceCallback);
            } catch (ApiException e) {
                Toast.makeText(SettledBank.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Used by submitBankCard. On success it closes this screen without opening the home.
     */
    final ApiCallback bankCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            Toast.makeText(SettledBank.this, data.toString(), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(Object msg) {
            Toast.makeText(SettledBank.this, msg.toString(), Toast.LENGTH_LONG).show();
        }
    };


    public void submitBankCard() {
        // Same checks as submitDoctorCertify, with a non-empty bank card number also required.
        if (mEdName.getText().toString().equals("")) {
            ToastUtils.showToast("请填写真实姓名");
        } else if (mEdBankId.getText().toString().equals("")) {
            ToastUtils.showToast("请填写正确的银行卡号");
        } else if (mEdCardId.getText().toString().equals("") || mEdCardId.getText().toString().length() != 18) {
            ToastUtils.showToast("请填写正确的身份证号");
        } else if (backAttachId.equals("") || frontAttachId.equals("")) {
            ToastUtils.showToast("请上传身份证正反照");
        } else {
            try {
                String uid = Quareto.getCurrentUser().getUid() + "";
                String true_name = mEdName.getText().toString();
                String bank_id = mEdBankId.getText().toString();
                String card_id = mEdCardId.getText().toString();
                String card_front = frontAttachId;
                String card_back = backAttachId;
                // On success bankCallback closes this screen; errors are shown as toasts.
                new Api.DepartmentListApi().submitBankInfo(uid, true_name, bank_id, card_id, card_front, card_back, bankCallback);
            } catch (ApiException e) {
                Toast.makeText(SettledBank.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
