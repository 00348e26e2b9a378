/*
 * Collects a doctor's application details on one screen and hands them on to the SettledBank
 * screen. The work area comes back from a location picker started for result, and the hospital and
 * department lists are fetched through callbacks that fill option pickers. An ID card side is
 * picked from the gallery or the camera, then cropped, then uploaded on a worker thread.
 * UploadHandler then stores that side's attachment id on the main thread. Going on needs a work
 * area and both sides uploaded; the texts, the area ids and both attachment ids then travel to
 * SettledBank as intent extras.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.biangenBean.OptionListBean;
import com.quareto.sociax.t4.android.popup.ActionSheet;
import com.quareto.sociax.t4.android.login.DictItem;
import com.quareto.sociax.t4.android.login.DictResponse;
import com.quareto.sociax.t4.android.temp.ImageUploadHelper;
import com.quareto.sociax.t4.android.user.ActivityEditLocationInfo;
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

public class SettledDoctor extends QuaretoAbscractActivity {

    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.ll_change_work_address)
    LinearLayout mLlChangeWorkAddress;
    @BindView(R.id.tv_work_zhicheng)
    EditText mTvWorkZhicheng;
    @BindView(R.id.tv_work_host)
    TextView mTvWorkHost;
    @BindView(R.id.ll_change_work_host)
    LinearLayout mLlChangeWorkHost;
    @BindView(R.id.tv_work_keshi)
    TextView mTvWorkKeshi;
    @BindView(R.id.ll_change_work_keshi)
    LinearLayout mLlChangeWorkKeshi;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_zhengmian)
    TextView mTvZhengmian;
    @BindView(R.id.lin_zhengmian)
    LinearLayout mLinZhengmian;
    @BindView(R.id.tv_fanmian)
    TextView mTvFanmian;
    @BindView(R.id.lin_fanmian)
    LinearLayout mLinFanmian;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.ed_user_name)
    EditText mEdUserName;
    @BindView(R.id.src_view)
    ScrollView mSrcView;
    @BindView(R.id.tv_text_up)
    TextView mTvTextUp;
    @BindView(R.id.img_up)
    ImageView mImgUp;
    @BindView(R.id.lin_img)
    LinearLayout mLinImg;
    @BindView(R.id.ed_work_zhiwei)
    EditText mEdWorkZhiwei;

    @BindView(R.id.img_zhengshu)
    ImageView mImgZhengshu;
    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R.id.img_zhengmian)
    ImageView mImgZhengmian;
    @BindView(R.id.img_fanmian)
    ImageView mImgFanmian;
    /**
     * Shown while an upload runs; it is dismissed whether the upload succeeds or fails.
     */
    private SmallDialog loadingDialog;
    private UploadHandler uploadHandler;
    /**
     * Kept as a field because the camera returns no data for this request; the REQUEST_CAMERA
     * result branch reads the photo from this path.
     */
    private File cameraFile;
    private String selectedImagePath = "";
    /**
     * Becomes true only once both the front and back previews are visible, and no shown code sets
     * it back to false.
     */
    private boolean imagesUploaded;//标识图片是否上传成功
    /**
     * Holds "zheng" or "fan", set by the two side buttons before the picker opens; UploadHandler
     * reads it to decide which attachment id and preview the upload fills. The image buttons
     * img_zhengshu and img_up leave it unchanged, so their upload goes to whichever side was
     * chosen last, or to neither while it is still null.
     */
    private String imageSide; // 在操作哪面的图片
    private ImageUploadHelper imageUploadHelper;
    /**
     * Both stay 0 until an upload with a non-zero status returns an attach_id for that side.
     */
    private int certifyAttachId, backAttachId; // 正面和反面图片的id
    /**
     * Message code put on the upload result; UploadHandler only handles messages with this value.
     */
    public int uploadWhat = 4;
    private String addressText;
    /**
     * Filled only from the location result; the submit branches read indexes 0 to 2 of both
     * arrays.
     */
    private String[] addressNames;
    private String[] addressIds;
    private int hospitalId;
    /**
     * Kept in the same order as hospitalNames, so one picker index selects both the name and its
     * id.
     */
    private List<DictItem> hospitals;
    private List<DictItem> departments;

    private Intent intent;//获来自上一个页面携带来的的数据
    private ArrayList<String> hospitalNames = new ArrayList<>();
    private ArrayList<String> departmentNames = new ArrayList<>();

    private OptionsPickerView departmentPicker;
    private OptionsPickerView hospitalPicker;

    /**
     * The decoded crop, shared by the upload thread, which sends it, and the handler, which shows
     * it as the preview.
     */
    Bitmap bitmap=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settled_doctor;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's initActivity does the activity setup. initComponents must run before
        // bindPickerListeners, because binding dereferences the two picker fields it creates.
        super.initActivity(savedInstanceState);
        initComponents();
        bindPickerListeners();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    private void initComponents() {
        intent = getIntent();

        // The helper manages the source and crop paths across the crop round trip and decodes the
        // cropped file.
        imageUploadHelper = new ImageUploadHelper(this, mTvName);
        loadingDialog = new SmallDialog(this, getString(com.quareto.tschat.R.string.please_wait));
        // Built here on the main thread with no Looper argument, so its messages are handled on
        // the main thread even though the upload thread sends them.
        uploadHandler = new UploadHandler();
        hospitalPicker = new OptionsPickerView(this);
        departmentPicker = new OptionsPickerView(this);
    }

    private void bindPickerListeners() {
        hospitalPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes hospitalNames and hospitals alike, because hospitalListener
                // fills both lists in one loop in the same order.
                final String hospital = hospitalNames.get(options1);
                mTvWorkHost.setText(hospital);
                // The chosen hospital's id is stored here, but the forwarded "hospitalId" extra is
                // an empty string, as coded below.
                hospitalId = Integer.valueOf(hospitals.get(options1).getHospitalId());

                Log.d("settledBank","" + hospitalId);
            }
        });

        departmentPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // departmentNames holds whatever list the last department callback filled, so the
                // index matches the list shown in the picker.
                final String department = departmentNames.get(options1);
                mTvWorkKeshi.setText(department);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_title_left, R.id.button_next,R.id.ll_change_work_keshi,R.id.tv_next,R.id.tv_zhengmian,R.id.tv_fanmian,R.id.ll_change_work_address,R.id.img_zhengshu,R.id.img_up,R.id.ll_change_work_host})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            // Only reachable once a work area is chosen and both image sides are uploaded.
            // addressIds and addressNames are set only by the result of request 123, and each
            // needs at least three entries here.
            case R.id.button_next:
                if (addressIds == null) {
                    ToastUtils.showToast("请填写工作地区");
                } else if(imagesUploaded){
                    // For ids {"a","b","c"} the result is "a,b,c" and the names become "x y z".
                    // The extras below are the same as in the tv_next branch.
                    final String addressId = addressIds[0] + "," + addressIds[1] + "," + addressIds[2];
                    final String address = addressNames[0] + " " + addressNames[1] + " " + addressNames[2];
                    String hospital = mTvWorkHost.getText().toString();
                    String department = mTvWorkKeshi.getText().toString();
                    String title = mTvWorkZhicheng.getText().toString();
                    String duties = mEdWorkZhiwei.getText().toString();
                    String trueName = mEdUserName.getText().toString();

                    Intent activityIntent = new Intent(this, SettledBank.class);
                    // The front and back attachment ids are sent as strings under these keys; the
                    // hospital and department ids are sent as empty strings.
                    activityIntent.putExtra("doctor_certify", "" + certifyAttachId);
                    activityIntent.putExtra("WorkNameUrl", "" + backAttachId);
                    activityIntent.putExtra("address", address);
                    activityIntent.putExtra("hospital", hospital);
                    activityIntent.putExtra("department", department);
                    activityIntent.putExtra("title", title);
                    activityIntent.putExtra("duties", duties);
                    activityIntent.putExtra("true_name", trueName);
                    activityIntent.putExtra("type", "noumal");
                    activityIntent.putExtra("addressId", addressId);
                    activityIntent.putExtra("hospitalId", "");
                    activityIntent.putExtra("departmentId", "");
                    // tag_id and server_id are passed through unchanged from the intent that
                    // opened this screen, and are null if that intent lacked them.
                    activityIntent.putExtra("tag_id", intent.getStringExtra("tag_id"));
                    activityIntent.putExtra("server_id", intent.getStringExtra("server_id"));
                    startActivity(activityIntent);

                }else {
                    ToastUtils.showToast("请先上传图片");
                }
                break;
            case R.id.ll_change_work_keshi:
                try {
                    // The result reaches departmentListListener, which opens the department picker
                    // once the list arrives.
                    new Api.DepartmentListApi().requestList(departmentListListener);
                } catch (ApiException e) {
                    // the list simply stays closed when the request cannot be made
                }
                break;
            case R.id.tv_next:
                // The checks run in order and only the first empty field is reported. A non-empty
                // work area text means the location result has set addressIds and addressNames,
                // since that is the only place the text is set in the shown code. The duties field
                // is not checked and may be empty.
                if (mTvWorkAddress.getText().toString().equals("")) {
                    ToastUtils.showToast("请填写工作地区");
                } else if (mEdUserName.getText().toString().equals("")) {
                    ToastUtils.showToast("请填写真实姓名");
                } else if (mTvWorkHost.getText().toString().equals("")) {
                    ToastUtils.showToast("请填写工作医院");
                } else if (mTvWorkKeshi.getText().toString().equals("")) {
                    ToastUtils.showToast("请填写工作科室");
                } else if (mTvWorkZhicheng.getText().toString().equals("")) {
                    ToastUtils.showToast("请填写职称");
                } else {
                    if(imagesUploaded){
                        // Builds the same values and extras as the button_next branch, after the
                        // field checks above have passed.
                        final String addressId = addressIds[0] + "," + addressIds[1] + "," + addressIds[2];
                        final String address = addressNames[0] + " " + addressNames[1] + " " + addressNames[2];
                        String hospital = mTvWorkHost.getText().toString();
                        String department = mTvWorkKeshi.getText().toString();
                        String title = mTvWorkZhicheng.getText().toString();
                        String duties = mEdWorkZhiwei.getText().toString();
                        String trueName = mEdUserName.getText().toString();
                        Intent activityIntent = new Intent(this, SettledBank.class);
                        activityIntent.putExtra("doctor_certify", "" + certifyAttachId);
                        activityIntent.putExtra("WorkNameUrl", "" + backAttachId);
                        activityIntent.putExtra("address", address);
                        activityIntent.putExtra("hospital", hospital);
                        activityIntent.putExtra("department", department);
                        activityIntent.putExtra("title", title);
                        activityIntent.putExtra("duties", duties);
                        activityIntent.putExtra("true_name", trueName);
                        activityIntent.putExtra("type", "noumal");
                        activityIntent.putExtra("addressId", addressId);
                        activityIntent.putExtra("hospitalId", "");
                        activityIntent.putExtra("departmentId", "");
                        activityIntent.putExtra("tag_id", intent.getStringExtra("tag_id"));
                        activityIntent.putExtra("server_id", intent.getStringExtra("server_id"));
                        startActivity(activityIntent);

                    }else {
                        ToastUtils.showToast("请先上传图片");
                    }

                }
                break;
            case R.id.tv_zhengmian:
                imageSide = "zheng";
                showImageSourceDialog();
                break;
            case R.id.tv_fanmian:
                imageSide = "fan";
                showImageSourceDialog();
                break;
            case R.id.ll_change_work_address:
                Intent addressIntent = new Intent(SettledDoctor.this, ActivityEditLocationInfo.class);
                // Request code 123 is matched in onActivityResult, which reads the area id and
                // name arrays from the result.
                startActivityForResult(addressIntent, 123);
                break;
            case R.id.ll_change_work_host:
                // The hospitals are those of the chosen work area.
                if (addressIds == null) {
                    ToastUtils.showToast("请先选择工作地区");
                } else {
                    try {
                        // The three area ids are sent together with three empty strings; the reply
                        // goes to hospitalListener, which fills and opens the hospital picker.
                        new Api.DepartmentListApi().getHospitalList(addressIds[0], addressIds[1], addressIds[2], "", "", "", hospitalListener);
                    } catch (ApiException e) {
                    }
                }
                break;
            case R.id.img_zhengshu:
                showImageSourceDialog();
                break;
            case R.id.img_up:
                showImageSourceDialog();
                break;
        }
    }

    /**
     * 打开图片选择菜单
     */
    public void showImageSourceDialog() {
        // Offers three items by index: 0 opens the single-image gallery picker under request 156,
        // 1 opens the camera, and any other index, here "cancel", only dismisses the sheet.
        final ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(
                SettledDoctor.this);
        builder.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int which, long id) {
                        if (which == 0) {
                            // The camera entry is hidden in the gallery so that taking a photo
                            // goes through openCamera, and the empty default list means nothing
                            // starts preselected.
                            Intent intent = new Intent(SettledDoctor.this, MultiImageSelectorActivity.class);
                            // 是否显示拍摄图片
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                            // 选择模式
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
                            // 默认选择
                            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, new ArrayList<String>());
                            startActivityForResult(intent, 156);
                        } else if (which == 1) {
                            openCamera();
                        } else {
                            builder.dismiss();
                        }
                    }
                });
        List<String> list = new ArrayList<String>();
        list.add("本地图片");
        list.add("拍照");
        list.add("取消");
        builder.showItems(list);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Needs external storage. Without it the user only gets a toast, and cameraFile keeps its
        // earlier value.
        if (UnitSociax.isExitsSdcard()) {
            cameraFile = new File(Environment.getExternalStorageDirectory(), "quareto_cache");
            if (!cameraFile.exists()) {
                cameraFile.mkdirs();
            }
            // The name comes from the current time in milliseconds, so each shot gets a new file
            // inside the quareto_cache folder.
            cameraFile = new File(cameraFile, System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile)), ImageUploadHelper.REQUEST_CAMERA);
        } else {
            ToastUtils.showToast("SD卡不存在，不能拍照");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    // 封装地址数据
                    addressIds = data.getStringArrayExtra("extra_abbr_ids");
                    addressNames = data.getStringArrayExtra("extra_abbr_names");
                    StringBuilder stringBuilder = new StringBuilder();
                    // Empty names are skipped, so {"A","","C"} displays "A C " with a trailing
                    // space. The id and name arrays themselves are kept whole for the three-part
                    // values built at submit time.
                    for (String name : addressNames) {
                        if (!TextUtils.isEmpty(name)) {
                            stringBuilder.append(name).append(" ");
                        }
                    }
                    addressText = stringBuilder.toString();
                    mTvWorkAddress.setText(addressText);
                    break;
                case ImageUploadHelper.REQUEST_CAMERA:// 拍照
                    if (cameraFile != null && cameraFile.exists()) {
                        String photoPath = cameraFile.getAbsolutePath();
                        // Both image sources converge on startCrop, and its outcome returns under
                        // REQUEST_CROP.
                        imageUploadHelper.setSourcePath(photoPath);
                        imageUploadHelper.startCrop(Uri.fromFile(new File(photoPath)), 0, 0);
                    }
                    break;
                case 156: // 图库选取
                    List<String> resultList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // Only the first path is used, matching the single-select mode requested in
                    // showImageSourceDialog.
                    if (resultList != null && resultList.size() > 0) {
                        selectedImagePath = resultList.get(0);
                        imageUploadHelper.setSourcePath(selectedImagePath);
                        imageUploadHelper.startCrop(UriUtils.pathToUri(this, selectedImagePath), 0, 0);
                    }
                    break;
                case ImageUploadHelper.REQUEST_CROP:
                    //这里返回裁剪后的数据
                    if (!TextUtils.isEmpty(imageUploadHelper.getCropPath())) {
                        bitmap=imageUploadHelper.decodeBitmap(imageUploadHelper.getCropPath());
                        uploadImage();
                    }
                    break;
            }
        }
    }

    /**
     * Runs the network upload off the main thread and reports back through uploadHandler. The
     * upload sends both the decoded bitmap and the cropped file.
     */
    private void uploadImage() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Quareto application = (Quareto) getApplication();
                // Obtaining the message from uploadHandler makes it target that handler, so
                // sendMessage below delivers it to the main thread.
                Message message = uploadHandler.obtainMessage();
                message.what = uploadWhat;
                File file = new File(imageUploadHelper.getCropPath().replace("file://", ""));
                // reported to the handler whenever the upload does not return a result
                message.obj = false;
                try {
                    message.obj = application.getApi().uploadImage(bitmap, file);
                } catch (ApiException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                } finally {
                    // The finally block sends the message on success and on ApiException alike, so
                    // the handler always runs. deleteOnExit only marks the file for deletion when
                    // the VM ends.
                    uploadHandler.sendMessage(message);
                    file.deleteOnExit();
                }
            }
        }).start();
    }

    /**
     * Interprets the upload reply as JSON, an object with a status and a data array whose first
     * element holds attach_id.
     */
    class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == uploadWhat) {
                try {
                    // When the upload failed, obj is Boolean false. new JSONObject("false") then
                    // throws JSONException, which shows the upload_false toast.
                    JSONObject result = new JSONObject(msg.obj.toString());
                    // A status of 0 means the server refused the image; any other value is read as
                    // success.
                    if(result.getInt("status")==0){
                        ToastUtils.showToast("上传失败");
                    }else{
                        // Only the first element of the data array is read, since one image is
                        // sent per upload.
                        JSONObject data = (JSONObject) result.getJSONArray("data").get(0);
                        if ("zheng".equals(imageSide)) {
                            certifyAttachId = data.getInt("attach_id");
                            mTvZhengmian.setVisibility(View.GONE);
                            mLinZhengmian.setVisibility(View.VISIBLE);
                            mImgZhengmian.setImageBitmap(bitmap);
                        } else if ("fan".equals(imageSide)) {
                            backAttachId = data.getInt("attach_id");
                            mTvFanmian.setVisibility(View.GONE);
                            mLinFanmian.setVisibility(View.VISIBLE);
                            mImgFanmian.setImageBitmap(bitmap);
                        }
                        // The button background changes after any successful upload, even when
                        // only one side is done. Going on still waits for imagesUploaded.
                        mButtonNext.setBackgroundResource(R.drawable.bg_settled_button_next_two);
                        // Each side's preview becomes visible only after its own successful
                        // upload, so both being visible means both ids are set.
                        if(mLinFanmian.getVisibility() == View.VISIBLE && mLinZhengmian.getVisibility() == View.VISIBLE){
                            imagesUploaded = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.upload_false);
                }
                loadingDialog.dismiss();
            }

            // Runs for every message, whatever its what, so the loading dialog never stays open
            // after the handler runs.
            loadingDialog.dismiss();
        }
    }

    /**
     * Answers the getHospitalList request made from the work host row, with items for the chosen
     * area.
     */
    final ApiCallbackHolder.ApiCallback hospitalListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            //把请求到的数据显示出来
            hospitals = ((DictResponse) data).getDictItems();
            // Cleared before refilling, so a new area's list replaces the old one instead of
            // adding to it; with no items the picker is not shown.
            hospitalNames.clear();
            if (hospitals.size() == 0) {
                Toast.makeText(SettledDoctor.this, "该地区暂无医院信息", Toast.LENGTH_LONG).show();
            } else {
                for (int i = 0; i < hospitals.size(); i++) {
                    hospitalNames.add(hospitals.get(i).getHospitalName());
                }
                hospitalPicker.setPicker(hospitalNames);
                hospitalPicker.setCyclic(false);
                hospitalPicker.show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(SettledDoctor.this, "api执行sb", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Fills the same departmentNames list and picker as departmentListListener, but reads DictItem
     * department names instead of option texts.
     */
    final ApiCallbackHolder.ApiCallback departmentListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            //把请求到的数据显示出来
            departments = ((DictResponse) data).getDictItems();
            departmentNames.clear();
            if (departments.size() == 0) {
                Toast.makeText(SettledDoctor.this, "该医院暂无科室信息", Toast.LENGTH_LONG).show();
            } else {
                for (int i = 0; i < departments.size(); i++) {
                    departmentNames.add(departments.get(i).getDepartmentName());
                }
                departmentPicker.setPicker(departmentNames);
                departmentPicker.setCyclic(false);
                departmentPicker.show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(SettledDoctor.this, "api执行sb", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * On success it shows the reply text and closes this screen; on error it shows the error text.
     */
    final ApiCallbackHolder.ApiCallback submitListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            Toast.makeText(SettledDoctor.this, data.toString(), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(SettledDoctor.this, errorMsg.toString(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Answers the department list request from the work department row; each option's text becomes
     * one entry of the department picker.
     */
    final ApiCallbackHolder.ApiCallback departmentListListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            OptionListBean list = (OptionListBean) data;
            // Cleared first so a repeated request does not duplicate entries; the picker opens
            // even when the list is empty.
            departmentNames.clear();
            for (int i = 0; i < list.getItems().size(); i++) {
                departmentNames.add(list.getItems().get(i).getText());
            }
            departmentPicker.setPicker(departmentNames);
            departmentPicker.setCyclic(false);
            departmentPicker.show();
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(SettledDoctor.this, errorMsg.toString(), Toast.LENGTH_LONG).show();
        }
    };
}
