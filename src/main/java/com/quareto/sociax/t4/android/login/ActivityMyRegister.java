/*
 * Runs a two-step sign-up form on Android that collects a profile and submits it. Step one checks
 * the password and its confirmation. Step two collects a nickname, sex, hometown, avatar, school,
 * work region, hospital, department and specialty. The work choices cascade: a work region result
 * requests hospitals, a hospital pick requests departments, and a department pick requests
 * specialties, and each pick clears the levels below it. The avatar is chosen from the gallery or
 * camera, cropped, and uploaded on a worker thread. The registration request also runs on a worker
 * thread, and RegisterHandler sorts both kinds of reply by msg.arg1; a successful registration
 * logs in and opens the home screen through loginListener.
 */
package com.quareto.sociax.t4.android.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.QuaretoActivity;
import com.quareto.sociax.t4.android.biangen.ActivitySchool;
import com.quareto.sociax.t4.android.popup.ActionSheet;
import com.quareto.sociax.t4.android.img.RoundImageView;
import com.quareto.sociax.t4.android.temp.ImageUploadHelper;
import com.quareto.sociax.t4.android.user.ActivityEditLocationInfo;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.model.ModelRegister;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.model.Region;
import com.quareto.sociax.t4.unit.UriUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息节点
 *
 */
public class ActivityMyRegister extends QuaretoAbscractActivity{
    //基础控件
    private LinearLayout stepOneLayout,stepTwoLayout;
    private Button nextButton;
    private EditText nameEdit,passwordEdit,passwordAgainEdit,introEdit;
    private TextView regionView,sexView,hospitalView,departmentView,goodAtView,hometownView,schoolView;
    private ImageView backButton;
    private RoundImageView avatarView;

    //选择组件
    private OptionsPickerView sexPicker,hospitalPicker,departmentPicker,goodAtPicker;

    //自定义组件layout
    private LinearLayout sexLayout,hospitalLayout,departmentLayout,goodAtLayout;

    private LinearLayout schoolLayout,cityLayout,workCityLayout;
    private InputMethodManager inputManager;
    private SmallDialog progressDialog;

    //传递参数
    private boolean hasRegData = false;
    private boolean hasAvatar = false;
    /**
     * hometownCodes and regionCodes hold the id arrays returned by the location picker and stay
     * null until such a result arrives. regionCodes is read at indexes 0 to 2 for the hospital,
     * department and specialty requests; hometownCodes is read by Region ordinals in
     * submitRegister.
     */
    private String[] regData,hometownCodes,regionCodes;
    /**
     * Holds either "ONE" or "TWO". The next button validates the passwords while it is "ONE" and
     * then switches it to "TWO", where the same button runs checkInput. Nothing in this class sets
     * it back to "ONE".
     */
    private String step = "ONE";
    /**
     * uploadWhat (8) marks registration replies in msg.arg1. Avatar upload messages leave arg1 at
     * its default of 0, and that is how RegisterHandler tells the two apart.
     */
    private int requestSchool = 5,requestAddress = 6,requestCamera = 7,uploadWhat = 8;

    //条件参数
    private String addressType = "home";
    /**
     * Both location rows share request code 123. This value is set to "home" or "work" just before
     * the picker is launched, so onActivityResult knows which field the result belongs to.
     */
    private ArrayList<String> sexItems = new ArrayList<String>();
    private ArrayList<String> hospitalNames = new ArrayList<String>();
    private ArrayList<String> departmentNames = new ArrayList<String>();
    private ArrayList<String> goodAtNames = new ArrayList<String>();
    /**
     * Holds the sex picker index as a string, "0" for the first item and "1" for the second.
     * submitRegister parses it, and checkInput makes sure it is set by requiring sexView text,
     * which is only written in the same listener.
     */
    private String sexValue;
    /**
     * hospitalId, departmentId and goodAtId are set from the picked list items. The department and
     * specialty ids go back to 0 whenever a choice above them changes.
     */
    private int hospitalId;
    private int departmentId;
    private int goodAtId;

    //数据源
    private List<DictItem> hospitalList;
    private List<DictItem> departmentList;
    private List<DictItem> goodAtList;
    /**
     * Filled only by regionListener. While it is null, fillRegionItems adds no rows.
     */
    private List<RegionItem> regionList;

    //添加头像
    private ImageUploadHelper imageHelper;
    /**
     * Decoded from the cropped image. Once it is non-null, hasAvatar becomes true at the end of
     * every later OK result.
     */
    Bitmap avatarBitmap = null;
    /**
     * The file path sent with the avatar upload. It is set to the crop path after a camera shot,
     * or to the first selected file after a gallery pick.
     */
    String avatarPath = "";
    private RegisterHandler handler;
    /**
     * avatarUrl, avatarHeight and avatarWidth are set together by RegisterHandler after a
     * successful upload. They are kept as strings and parsed to int in submitRegister, and
     * checkInput requires all three.
     */
    private String avatarUrl;
    private String avatarHeight;
    private String avatarWidth;

    //学校选择
    private PopupWindow abbrPopup;
    private boolean schoolPicked;
    List<TextView> spinnerItems = new ArrayList<>();
    private LinearLayout spinnerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // initViews must run before bindListeners, because the listeners are attached to the views
        // and pickers that initViews creates. In the other order, bindListeners would dereference
        // null fields.
        initViews();
        bindListeners();
    }


    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(com.quareto.tschat.R.drawable.img_back,this);
    }

    @Override
    public String getTitleText() {
        return  "完善资料";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_perfect;
    }


    /**
     * Reads the intent extras, creates the wait dialog, the image helper, the handler and the
     * pickers, and looks up every view. The sex picker gets its two fixed items here; the other
     * three pickers stay empty until their list callbacks supply data.
     */
    private void initViews() {
        // Created here on the UI thread, so messages sent from the worker threads are handled on
        // that thread.
        handler = new RegisterHandler();
        inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        hasRegData = this.getIntent().hasExtra("reg_data");
        regData = this.getIntent().getStringArrayExtra("reg_data");
        //实例化基本控件
        progressDialog = new SmallDialog(this,getString(com.quareto.tschat.R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        //头像参数
        imageHelper = new ImageUploadHelper(this);
        backButton = (ImageView)findViewById(R.id.tv_title_left);

        // The two password fields are found through the ed_phone and ed_phone_again ids.
        passwordEdit = (EditText)findViewById(R.id.ed_phone);
        passwordAgainEdit = (EditText)findViewById(R.id.ed_phone_again);
        stepTwoLayout = (LinearLayout)findViewById(R.id.ll_step_two);
        stepOneLayout = (LinearLayout)findViewById(R.id.ll_step_one);
        nameEdit = (EditText)findViewById(R.id.ed_name);
        introEdit = (EditText)findViewById(R.id.ed_intro);

        cityLayout = (LinearLayout)findViewById(R.id.ll_city);
        schoolLayout = (LinearLayout)findViewById(R.id.ll_school);
        workCityLayout = (LinearLayout)findViewById(R.id.lin_work_city);
        sexLayout = (LinearLayout)findViewById(R.id.lin_user_sex);
        hospitalLayout = (LinearLayout)findViewById(R.id.lin_work_hospital);
        departmentLayout = (LinearLayout)findViewById(R.id.lin_department);
        goodAtLayout = (LinearLayout)findViewById(R.id.lin_good_work);

        nextButton = (Button)findViewById(R.id.bt_next_step);

        hometownView = (TextView)findViewById(R.id.tv_hometown);
        schoolView = (TextView)findViewById(R.id.ed_school);
        regionView = (TextView)findViewById(R.id.tv_region);
        sexView = (TextView)findViewById(R.id.tv_sex);
        hospitalView = (TextView)findViewById(R.id.tv_hospital);
        departmentView = (TextView)findViewById(R.id.tv_department);
        goodAtView = (TextView)findViewById(R.id.tv_good);

        avatarView = (RoundImageView)findViewById(R.id.tv_face);
        sexPicker = new OptionsPickerView(this);
        sexItems.add("男");
        sexItems.add("女");
        sexPicker.setPicker(sexItems);
        sexPicker.setCyclic(false);

        hospitalPicker = new OptionsPickerView(this);
        departmentPicker = new OptionsPickerView(this);
        goodAtPicker = new OptionsPickerView(this);

        // Opens ActivitySchool with request code 110. onActivityResult copies that screen's
        // "school" extra into schoolView.
        schoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMyRegister.this,ActivitySchool.class);
                startActivityForResult(intent,110);
            }
        });

        // Called last because the popup's rows write into schoolView, which must already be looked
        // up.
        initAbbrPopup();
    }


    /**
     * Builds the drop-down popup from the spinner_list layout and fills it with region rows. The
     * popup does not take focus, and a background drawable is set together with outside-touchable
     * so that a touch outside the popup dismisses it.
     */
    private void initAbbrPopup() {
        View view = View.inflate(this, R.layout.spinner_list, null);
        spinnerLayout = view.findViewById(R.id.rv_spinner_list);
        fillRegionItems();
        abbrPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        abbrPopup.setOutsideTouchable(true);
        abbrPopup.setFocusable(false);
        abbrPopup.getSoftInputMode();
        abbrPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Adds up to six region names as tappable rows. For example, 10 regions give rows for indexes
     * 0 to 5, and 4 regions give rows 0 to 3. A tap writes that name into schoolView, sets
     * schoolPicked, removes all rows and dismisses the popup. Rows are appended to spinnerLayout
     * and spinnerItems without clearing them first.
     */
    private void fillRegionItems() {
        if (regionList != null && regionList.size() > 0) {
            if (regionList.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    View itemView = View.inflate(this, R.layout.item_spinner_tv, null);
                    TextView itemText = itemView.findViewById(R.id.tv_spinner_item);
                    itemText.setText(regionList.get(i).getName());
                    spinnerItems.add(itemText);
                    itemText.setTag(Integer.valueOf(i));
                    // A final copy of the loop index, so each anonymous listener captures its own
                    // row's position.
                    final int index = i;
                    itemText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            schoolView.setText(regionList.get(index).getName());
                            schoolPicked = true;
                            // Clears the rows so the next fill starts from an empty layout.
                            spinnerLayout.removeAllViews();
                            abbrPopup.dismiss();
                        }
                    });
                    spinnerLayout.addView(itemView);
                    abbrPopup.showAsDropDown(schoolView);
                }
            }
            else {
                for (int i = 0; i < regionList.size(); i++) {
                    View itemView = View.inflate(this, R.layout.item_spinner_tv, null);
                    TextView itemText = itemView.findViewById(R.id.tv_spinner_item);
                    itemText.setText(regionList.get(i).getName());
                    spinnerItems.add(itemText);
                    itemText.setTag(Integer.valueOf(i));
                    final int index = i;
                    itemText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            schoolView.setText(regionList.get(index).getName());
                            schoolPicked = true;
                            spinnerLayout.removeAllViews();
                            abbrPopup.dismiss();
                        }
                    });
                    spinnerLayout.addView(itemView);
                    abbrPopup.showAsDropDown(schoolView);
                }
            }
        }
    }

    /**
     * Wires every click and picker callback. The three work pickers depend on each other: each is
     * opened only when the field above it has text, and each pick requests the list for the next
     * level.
     */
    private void bindListeners()
    {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityMyRegister.this.finish();
            }
        });

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the shared request code 123 is used, so the result lands in the
                // hometown fields.
                addressType  = "home";
                final Intent intent = new Intent(ActivityMyRegister.this,ActivityEditLocationInfo.class);
                startActivityForResult(intent,123);
            }
        });

        workCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the pending location result as the work region, which also triggers the
                // hospital request.
                addressType  = "work";
                final Intent intent = new Intent(ActivityMyRegister.this,ActivityEditLocationInfo.class);
                startActivityForResult(intent,123);
            }
        });

        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexPicker.show();
            }
        });

        hospitalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check looks only at the region text, not at whether the hospital list has
                // arrived. Before the first reply, the picker opens with whatever items it holds.
                if(regionView.getText().toString().equals(""))
                    ToastUtils.showToast("请先选择工作地区");
                else
                    hospitalPicker.show();
            }
        });

        departmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate one level down: the department picker opens only after a hospital name
                // is shown.
                if(hospitalView.getText().toString().equals(""))
                    ToastUtils.showToast("请先选择工作医院");
                else
                    departmentPicker.show();
            }
        });

        goodAtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The specialty picker opens only after a department name is shown.
                if(departmentView.getText().toString().equals(""))
                    ToastUtils.showToast("请先选择工作科室");
                else
                    goodAtPicker.show();
            }
        });

        //头像点击事件
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAvatarPicker(view);
            }
        });

        sexPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = sexItems.get(options1);
                sexView.setText(tx);
                // Stores the index rather than the label, for example "1" for the second item,
                // because submitRegister parses it as an int.
                sexValue = options1+"";
            }
        });

        hospitalPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = hospitalNames.get(options1);
                hospitalView.setText(tx);
                hospitalId = Integer.valueOf(hospitalList.get(options1).getHospitalId());

                // Clears the department and specialty choices so a stale pair can't stay with the
                // new hospital. departmentListener then refills the department picker.
                departmentView.setText("");
                departmentId = 0;
                goodAtView.setText("");
                goodAtId = 0;
                try {
                    // Uses the work region codes at indexes 0 to 2. They are non-null here,
                    // because the hospital picker opens only when regionView has text, and that
                    // text is written together with regionCodes. An ApiException is caught without
                    // any message.
                    new Api.DepartmentListApi().getDepartmentList(regionCodes[0],regionCodes[1],regionCodes[2], String.valueOf(hospitalList.get(options1).getHospitalId()),"","",departmentListener);
                }catch(ApiException e){}

            }
        });

        departmentPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = departmentNames.get(options1);
                departmentView.setText(tx);
                // Clears only the specialty, then asks for specialties of this hospital and
                // department. goodAtListener refills the specialty picker.
                departmentId = Integer.valueOf(departmentList.get(options1).getDepartmentId());
                goodAtView.setText("");
                goodAtId = 0;

                try {
                    new Api.DepartmentListApi().getGoodAtList(regionCodes[0],regionCodes[1],regionCodes[2], String.valueOf(hospitalId),String.valueOf(departmentList.get(options1).getDepartmentId()),
                            "",goodAtListener);
                }catch(ApiException e){}

            }
        });

        goodAtPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = goodAtNames.get(options1);
                goodAtView.setText(tx);
                goodAtId = Integer.valueOf(goodAtList.get(options1).getGoodAtId());
            }
        });

        // One button drives both steps. In step one it checks, in order, an empty password, an
        // empty confirmation and a mismatch, and shows the first failure. In step two it hands off
        // to checkInput.
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if(step.equals("ONE"))
                {
                    if(passwordEdit.getText().toString().equals(""))
                    {
                        Toast.makeText(ActivityMyRegister.this,"请输入您的密码",Toast.LENGTH_LONG).show();
                    }
                    else if(passwordAgainEdit.getText().toString().equals(""))
                    {
                        Toast.makeText(ActivityMyRegister.this,"请再次您的密码",Toast.LENGTH_LONG).show();
                    }
                    else if(!passwordAgainEdit.getText().toString().equals(passwordEdit.getText().toString()))
                    {
                        Toast.makeText(ActivityMyRegister.this,"请确认您的密码",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Hides step one and shows step two. Setting step to "TWO" sends the next
                        // click to checkInput.
                        stepOneLayout.setVisibility(View.GONE);
                        stepTwoLayout.setVisibility(View.VISIBLE);
                        step = "TWO";
                    }
                }
                else if(step.equals("TWO"))
                {
                    checkInput();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri imageUri;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110://选择学校
                    schoolView.setText(data.getStringExtra("school"));
                    break;
                case 123://选择地址
                    // Joins the non-empty names with a trailing space; for example, "A", "" and
                    // "C" become "A C ". The id array is stored unchanged, empty entries included,
                    // which is why submitRegister checks the city and area codes for emptiness.
                    String[] areaAddress = data.getStringArrayExtra("extra_abbr_names");
                    StringBuilder names = new StringBuilder();
                    for (String name : areaAddress) {
                        if (!TextUtils.isEmpty(name)) {
                            names.append(name).append(" ");
                        }
                    }
                    if(addressType.equals("home")){
                        hometownCodes = data.getStringArrayExtra("extra_abbr_ids");
                        hometownView.setText(names.toString());
                    }
                    else if(addressType.equals("work")){
                        // A new work region clears the hospital, department and specialty text and
                        // the department and specialty ids, then requests hospitals for the new
                        // codes. hospitalListener replaces the hospital picker's items.
                        regionCodes = data.getStringArrayExtra("extra_abbr_ids");
                        regionView.setText(names.toString());
                        hospitalView.setText("");
                        goodAtId = 0;
                        departmentView.setText("");
                        departmentId = 0;
                        goodAtView.setText("");
                        goodAtId = 0;
                        try{
                            new Api.DepartmentListApi().getHospitalList(regionCodes[0],regionCodes[1],regionCodes[2],"","","",hospitalListener);
                        }catch(ApiException e){
                            Toast.makeText(this,"api异常",Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case ImageUploadHelper.REQUEST_CAMERA:
                    //系统相机拍照返回
                    imageUri = Uri.fromFile(new File(imageHelper.getCropPath()));
                    imageHelper.startCrop(imageUri,0,0);
                    avatarPath = imageHelper.getCropPath();
                    break;
                case 156:
                    // The gallery is opened with max_select_count 1, so only the first entry is
                    // used. An empty or null list leaves the avatar unchanged.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if(images!=null&& images.size()>0) {
                        avatarPath = images.get(0);
                        Uri uri = UriUtils.pathToUri(this, avatarPath);
                        imageHelper.startCrop(uri, 0, 0);
                    }
                    break;
                case ImageUploadHelper.REQUEST_CROP:
                    // Decodes the cropped file and starts the upload. The upload sends this bitmap
                    // together with the file at avatarPath, which after a gallery pick is the
                    // original image rather than the crop.
                    if(!TextUtils.isEmpty(imageHelper.getCropPath())) {
                        avatarBitmap = imageHelper.decodeBitmap(imageHelper.getCropPath());
                        uploadAvatar();
                    }
                    break;
                default://没有指定请求码的情况
                    break;
            }
            // Runs after every OK result, so hasAvatar becomes true as soon as any crop has been
            // decoded, before the upload finishes.
            if(avatarBitmap!=null){
                hasAvatar = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the wait dialog and uploads on a new thread. The message keeps arg1 at 0, so
     * RegisterHandler treats it as an avatar reply. On ApiException, obj stays null, and the
     * handler then only dismisses the dialog.
     */
    private void uploadAvatar() {
        progressDialog.show();
        new Thread(new Runnable() {

            @Override
            public void run() {
                Quareto application = (Quareto) getApplication();
                Object uploadResult = null;
                Message message = handler.obtainMessage();
                try {
                    uploadResult = application.getUploadApi().uploadAvatar(avatarBitmap,new File(avatarPath));
                } catch (ApiException e) {
                    e.printStackTrace();
                }
                message.obj = uploadResult;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Shows three actions. Position 0 opens the single-image gallery with no camera tile, under
     * request code 156. Position 1 starts the helper's camera capture. Any other position
     * dismisses the sheet.
     */
    private void showAvatarPicker(View v) {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(v.getContext());
        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // 打开本地图库选取图片
                    Intent intent = new Intent(ActivityMyRegister.this, MultiImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("show_camera", false);
                    intent.putExtra("select_count_mode", 1);
                    intent.putStringArrayListExtra("default_list", new ArrayList<String>());
                    startActivityForResult(intent, 156);
                } else if (position == 1) {
                    // 启动系统拍照获取图片
                    imageHelper.takePhoto();
                } else {
                    builder.dismiss();
                }
            }
        });
        List<String> actionItems = new ArrayList<String>();
        String[] items = new String[]{"本地", "拍照", "取消"};
        Collections.addAll(actionItems, items);
        builder.showItems(actionItems);
    }

    /**
     * Checks the nickname, sex, hometown and avatar in that order, and stops at the first failure
     * with a toast. The work region, hospital, department, specialty, school and intro are
     * optional. The passwords were already checked in step one.
     */
    protected void checkInput() {
        // 检测昵称
        if( nameEdit.getText().toString().trim().length() == 0 ){
            Toast.makeText(getApplicationContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(sexView.getText().toString().trim())){
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
            return;
        }
        // submitRegister reads the hometown codes.
        if(hometownCodes == null){
            Toast.makeText(this,"请选择家乡",Toast.LENGTH_SHORT).show();
            return;
        }

        // All three values are written only after the server accepts the upload, so a cropped but
        // failed upload still blocks submission here.
        if(avatarUrl == null || avatarWidth == null || avatarHeight == null){
            Toast.makeText(this,"请上传头像",Toast.LENGTH_SHORT).show();
            return;
        }
        submitRegister();

    }

    /* 注册 */
    private void submitRegister()
    {
        progressDialog.setContent("请稍后...");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject registerResult;
                Quareto application = (Quareto) getApplication();

                ModelRegister modelRegister = new ModelRegister();
                modelRegister.setUsername(nameEdit.getText().toString().trim());
                modelRegister.setPassword(passwordEdit.getText().toString().trim());
                // Parses "0" or "1" from the sex picker.
                modelRegister.setSex(Integer.parseInt(sexValue));

                modelRegister.setPhone(getIntent().getStringExtra("phone"));
                // The verification code from the previous screen is trimmed and sent as an int.
                modelRegister.setCode(Integer.parseInt(getIntent().getStringExtra("code").trim()));
                modelRegister.setAvatarUrl(avatarUrl);
                // The avatar size strings come from the upload reply and are parsed here into
                // ints.
                modelRegister.setAvatarH(Integer.parseInt(avatarHeight));
                modelRegister.setAvatarW(Integer.parseInt(avatarWidth)); //头像

                // Sends the work region text, trimmed, so "A C " becomes "A C".
                modelRegister.setLocation(regionView.getText().toString().trim());
                String intro = introEdit.getText().toString().trim();
                // A literal "null" or an empty intro is sent as an empty string.
                if(intro != null && !intro.equals("null") && !intro.equals(""))
                   modelRegister.setIntro(introEdit.getText().toString().trim());
                else
                    modelRegister.setIntro("");

                // The province code is always parsed. The city and area codes are set only when
                // non-empty, because the location picker can return blank entries.
                modelRegister.setProvince(Integer.parseInt(hometownCodes[Region.PROVINCE.ordinal()]));
                if (!TextUtils.isEmpty(hometownCodes[Region.CITY.ordinal()])) {
                    modelRegister.setCity(Integer.parseInt(hometownCodes[Region.CITY.ordinal()]));
                }
                if (!TextUtils.isEmpty(hometownCodes[Region.AREA.ordinal()])) {
                    modelRegister.setArea(Integer.parseInt(hometownCodes[Region.AREA.ordinal()]));
                }

                // The school text goes into the Edu_end field.
                modelRegister.setEdu_end(schoolView.getText().toString().trim());
                // Hos_id is the chosen hospital, 0 when none has been picked.
                modelRegister.setHos_id(hospitalId+"");

                try {
                    Message message = handler.obtainMessage();
                    // The API result is turned into a JSONObject through its string form. On any
                    // exception the handler gets a registration message without a result.
                    registerResult = new JSONObject(application.getRegisterApi().register(modelRegister).toString());
                    // arg1 set to uploadWhat makes RegisterHandler take the registration branch.
                    message.arg1 = uploadWhat;
                    message.obj = registerResult;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Log.d(this.getClass().toString(), e.toString());
                    // Sends what 0 with arg1 uploadWhat and no obj, so the handler shows the
                    // generic registration failure toast.
                    handler.obtainMessage(0, uploadWhat, 0).sendToTarget();
                }
            }
        }).start();

        progressDialog.show();
    }

    /**
     * Runs on the UI thread and handles both worker replies. When arg1 equals uploadWhat, the
     * message is a registration result; otherwise it is an avatar upload result.
     */
    class RegisterHandler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == uploadWhat) {
                JSONObject result;
                // A null result means the request threw, so a generic failure toast is shown.
                if((result = (JSONObject) msg.obj)!=null) {
                    try {
                        if (result.getInt("status") == 1) {
                            // After a status of 1, the phone number from the intent and the
                            // entered password are used to log in. The outcome goes to
                            // loginListener.
                            new Api.DepartmentListApi().login(getIntentData().getString("phone"), passwordEdit.getText().toString(),loginListener);
                        }else {
                            String errorMsg;
                            // The error text is read from "message", or else from "msg". If
                            // neither key exists, getString throws, and the catch only prints the
                            // trace, so no toast appears.
                            if(result.has("message")) {
                                errorMsg = result.getString("message");
                            } else {
                                errorMsg = result.getString("msg");
                            }
                            Toast.makeText(ActivityMyRegister.this,errorMsg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ActivityMyRegister.this,"注册失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            } else {
                // A null obj, from a failed upload call, falls through to dismissing the dialog.
                // Otherwise the reply's string form is parsed, and status 0 means the upload was
                // rejected.
                if(msg.obj!=null) {
                    try {
                        JSONObject result = new JSONObject(msg.obj.toString());
                        if (result.getInt("status") == 0) {
                            Toast.makeText(ActivityMyRegister.this, R.string.upload_false, Toast.LENGTH_LONG).show();
                        } else {
                            // The url and both sizes are taken from the "data" object. The preview
                            // is updated only after they are all read, so a reply with missing
                            // keys shows the failure toast and keeps the old picture.
                            avatarUrl = result.getJSONObject("data").getString("picurl");
                            avatarWidth = result.getJSONObject("data").getString("picwidth");
                            avatarHeight = result.getJSONObject("data").getString("picheight");
                            avatarView.setImageBitmap(avatarBitmap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityMyRegister.this, R.string.upload_false, Toast.LENGTH_LONG).show();
                    }
                }
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Replaces hospitalList and rebuilds hospitalNames in the same order, so picker indexes match
     * list indexes. With no hospitals, a toast is shown and the picker keeps its previous items.
     */
    final ApiCallbackHolder.ApiCallback hospitalListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            hospitalList = ((DictResponse)data).getDictItems();
            hospitalNames.clear();
            for(int index=0;index<hospitalList.size();index++)
                hospitalNames.add(hospitalList.get(index).getHospitalName());
            if(hospitalNames.size()>0){
                hospitalPicker.setPicker(hospitalNames);
                hospitalPicker.setCyclic(false);
            }
            else{
                Toast.makeText(ActivityMyRegister.this,"该地区暂无医院信息",Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityMyRegister.this,"api执行sb",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Same pattern for departments. Every department pick reads departmentList at the chosen
     * index, so departmentNames must stay in step with it.
     */
    final ApiCallbackHolder.ApiCallback departmentListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            departmentList = ((DictResponse)data).getDictItems();
            departmentNames.clear();
            for(int index=0;index<departmentList.size();index++)
                departmentNames.add(departmentList.get(index).getDepartmentName());
            if(departmentNames.size()>0){
                departmentPicker.setPicker(departmentNames);
                departmentPicker.setCyclic(false);
            }
            else{
                Toast.makeText(ActivityMyRegister.this,"暂无科室信息",Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityMyRegister.this,"api执行sb",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Same pattern for specialties, feeding goodAtPicker and the goodAtId lookup.
     */
    final ApiCallbackHolder.ApiCallback goodAtListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            goodAtList = ((DictResponse)data).getDictItems();
            goodAtNames.clear();
            for(int index=0;index<goodAtList.size();index++)
                goodAtNames.add(goodAtList.get(index).getGoodAtName());
            if(goodAtNames.size()>0){
                goodAtPicker.setPicker(goodAtNames);
                goodAtPicker.setCyclic(false);
            }
            else{
                Toast.makeText(ActivityMyRegister.this,"暂无疾病信息",Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityMyRegister.this,"api执行sb",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Stores the region items and, when there are any, adds them as popup rows and hides the
     * keyboard from schoolView's window.
     */
    final ApiCallbackHolder.ApiCallback regionListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            regionList = ((DictResponse)data).getRegionItems();
            if (regionList != null && regionList.size() > 0) {
                fillRegionItems();
                inputManager.hideSoftInputFromWindow(schoolView.getWindowToken(), 0);
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityMyRegister.this,"api执行sb",Toast.LENGTH_LONG).show();
        }
    };

    /*
    * 注册成功后登录接口的回调函数
    */

    final ApiCallbackHolder.ApiCallback loginListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            if(data instanceof  ModelUser){
                ModelUser user = (ModelUser) data;
                Api.UserInfoApi userApi = new Api.UserInfoApi();
                userApi.loadUserInfo(user, this);
            }else if(data instanceof ListData){
                ListData users = (ListData) data;
                if(users!=null&&users.size()==1){
                    ModelUser user = (ModelUser) users.get(0);
                    // The user is made current and stored in the local database before the home
                    // screen starts.
                    Quareto.setCurrentUser(user);
                    UserSqlHelper userSql = UserSqlHelper.getInstance(ActivityMyRegister.this);
                    userSql.addUser(user, true);
                    String uname = user.getUserName();
                    // The user name is added to the stored site users only when it isn't already
                    // there, so repeated logins add no duplicates.
                    if (!userSql.hasUname(uname)) {
                        userSql.addSiteUser(uname);
                    }

                    Intent intent = new Intent(ActivityMyRegister.this, ActivityHomePageMain.class);
                    // The new_user flag tells ActivityHomePageMain that this login follows a
                    // sign-up.
                    intent.putExtra("new_user",true);
                    startActivity(intent);

                    // Both the QuaretoActivity instance and this screen are finished so that Back
                    // from the home screen does not return to registration.
                    QuaretoActivity.getInstance().finish();
                    finish();
                }
            }
        }

        @Override
        public void onError(Object errorMsg) {
            // Registration already returned status 1, so a failed login sends the user to
            // ActivityLogin and closes this screen.
            startActivity(new Intent(ActivityMyRegister.this,ActivityLogin.class));
            finish();
        }
    };
}
