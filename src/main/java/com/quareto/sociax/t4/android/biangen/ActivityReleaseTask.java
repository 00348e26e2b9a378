/*
 * Runs a form screen for publishing a task. On create it requests service types, task types and
 * priority tags, and their callbacks fill the fields that the popups and the priority buttons read
 * later. Clicks choose one task type, any number of service types (their ids joined by commas), a
 * priority, a pay mode, an end date, an area returned by ActivityEditLocationInfo, and images. An
 * image goes from the gallery or camera to a crop, then to an upload on a background thread;
 * UploadHandler then appends the returned attach id and shows a thumbnail. submitTask checks the
 * fields in a fixed order, and releaseCallback opens the pay screen in bounty mode or the success
 * screen otherwise.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangenBean.OptionListBean;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;
import com.quareto.sociax.t4.android.biangenBean.TagListBean;
import com.quareto.sociax.t4.android.popup.ActionSheet;
import com.quareto.sociax.t4.android.popup.ServiceTypeAdapter;
import com.quareto.sociax.t4.android.popup.TaskTypeAdapter;
import com.quareto.sociax.t4.android.temp.ImageUploadHelper;
import com.quareto.sociax.t4.android.user.ActivityEditLocationInfo;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.t4.unit.UriUtils;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain fields shared by the click handlers, the API callbacks and
 * onActivityResult, and submitTask reads all of it at once when the form is sent.
 */
public class ActivityReleaseTask extends BaseActivity {


    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.lin_task_type)
    LinearLayout mLinTaskType;
    @BindView(R.id.ed_select_tasktype)
    EditText mEdSelectTasktype;
    @BindView(R.id.tv_jinji)
    TextView mTvJinji;
    @BindView(R.id.tv_bendi)
    TextView mTvBendi;
    @BindView(R.id.ed_need_tital)
    EditText mEdNeedTital;
    @BindView(R.id.lin_service_type)
    LinearLayout mLinServiceType;
    @BindView(R.id.ed_select_sericetype)
    EditText mEdSelectSericetype;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.img_add_img)
    ImageView mImgAddImg;
    @BindView(R.id.list)
    HorizontalScrollView mList;
    @BindView(R.id.lin_service_area)
    LinearLayout mLinServiceArea;
    @BindView(R.id.ed_select_area)
    EditText mEdSelectArea;
    @BindView(R.id.ed_time)
    EditText mEdTime;
    @BindView(R.id.ed_miaosu)
    EditText mEdMiaosu;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv_youxian)
    TextView mTvYouxian;
    @BindView(R.id.tv_gongyi)
    TextView mTvGongyi;
    @BindView(R.id.lin_shanjin)
    LinearLayout mLinShanjin;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.ed_id_card)
    EditText mEdIdCard;
    @BindView(R.id.ed_money)
    EditText mEdMoney;


    /**
     * Date-only picker; the chosen day is written into mEdTime and later sent as the end time.
     */
    private TimePickerView timePicker;
    /**
     * Set by takePhoto before the camera starts and read back when the REQUEST_CAMERA result
     * arrives.
     */
    private File photoFile;
    /**
     * Tracks the source and crop paths of the current image and decodes the cropped bitmap for
     * upload.
     */
    private ImageUploadHelper imageHelper;
    private SmallDialog loadingDialog;
    /**
     * Receives the upload thread's result message so that the response is handled on the thread
     * that created it.
     */
    private UploadHandler uploadHandler;

    private ServiceTypeBean serviceType = new ServiceTypeBean();
    private OptionListBean taskTypeData = new OptionListBean();
    /**
     * Stays null until priorityCallback succeeds; the two priority buttons read items 0 and 1 from
     * it.
     */
    private TagListBean priorityData;
    /**
     * Second-level service types flattened from serviceTypeCallback; the service-type popup lists
     * these, and their selected flags drive serviceTypeNames and serviceTypeIds.
     */
    private List<ServiceTypeBean.DataEntity.ChildEntityS> serviceTypeChildren = new ArrayList<>();
    private String serviceTypeNames = "";
    private String serviceTypeIds = "";
    /**
     * Ids returned by the location screen; submitTask requires a non-empty array and parses
     * indices 0, 1 and 2 as integers.
     */
    private String areaIds[];
    /**
     * urgent and localFirst are never both true: turning on either button turns the other off.
     */
    private boolean urgent = false;
    private boolean localFirst = false;

    /**
     * Message tag that UploadHandler checks before it parses msg.obj.
     */
    public int uploadWhat = 4;

    private PopupWindow serviceTypePopup;
    private View serviceTypePopupView;
    private TextView serviceTypeSureView;
    private ServiceTypeAdapter serviceTypeAdapter;
    private ListView serviceTypeList;

    private PopupWindow taskTypePopup;
    private View taskTypePopupView;
    private TextView taskTypeSureView;
    private TaskTypeAdapter taskTypeAdapter;
    private ListView taskTypeList;

    /**
     * Comma-terminated list of uploaded attachment ids, for example "12,15,"; submitTask cuts the
     * final comma before sending.
     */
    private String attachIds = "";
    /**
     * Empty means no priority is chosen, and submitTask refuses to send until one is.
     */
    private String priorityId = "";
    /**
     * "1" (the default) sends no bounty, and "0" shows the bounty row and makes a bounty amount
     * required.
     */
    private String payMode = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_task);
        ButterKnife.bind(this);
        // The callback fields are assigned when the object is constructed, so they already exist
        // when they are handed to the API here.
        loadInitialData();

        // Starts on the current day with no wrap-around scrolling, and the user can cancel it.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {

                // Overwrites any earlier choice, so only the last selected day is submitted.
                mEdTime.setText(formatDate(date));
            }
        });


        // The helper is created with the commit button as its view argument, and the crop and
        // upload steps in onActivityResult depend on it.
        imageHelper = new ImageUploadHelper(this, mTvCommit);
        // Shown by uploadImage and dismissed by UploadHandler once the upload message arrives.
        loadingDialog = new SmallDialog(this, getString(com.quareto.tschat.R.string.please_wait));
        uploadHandler = new UploadHandler();

    }

    /**
     * Builds a new formatter on each call and returns a four-digit year, then a two-digit month
     * and a two-digit day, joined by hyphens.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateStyle = new SimpleDateFormat("yyyy-MM-dd");

        return dateStyle.format(date);


    }

    /**
     * One handler for every clickable view; the row and its edit field both open the same popup,
     * so either tap works.
     */
    @OnClick({R.id.tv_title_left, R.id.lin_service_type, R.id.ed_select_sericetype, R.id.ed_select_area, R.id.lin_task_type, R.id.ed_select_tasktype, R.id.tv_jinji, R.id.tv_bendi, R.id.img_add_img, R.id.ed_time, R.id.tv_youxian, R.id.tv_gongyi, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.lin_service_type:
                showServiceTypePopup(mLinServiceType);
                break;
            case R.id.ed_select_sericetype:
                showServiceTypePopup(mLinServiceType);
                break;
            case R.id.ed_select_area:
                Intent intent = new Intent(this, ActivityEditLocationInfo.class);
                // Request code 123 is matched in onActivityResult, where the area ids and names
                // are read.
                startActivityForResult(intent, 123);
                break;
            case R.id.lin_task_type:
                showTaskTypePopup(mLinTaskType);
                break;
            case R.id.ed_select_tasktype:
                showTaskTypePopup(mLinTaskType);
                break;
            case R.id.tv_jinji:
                // Items 0 and 1 of priorityData belong to the urgent and local-first buttons,
                // matching the labels set in priorityCallback. priorityData is null until that
                // callback succeeds, and the buttons do nothing until then.
                if (priorityData == null) break;
                // priorityId is set before the toggle check. If the button was already on, the
                // next branch clears it again, so a second tap leaves no priority, and submitTask
                // then stops at the tag check.
                priorityId = priorityData.getItems().get(0).getId() + "";
                if (urgent) {
                    priorityId = "";
                    urgent = false;
                    mTvJinji.setTextColor(getResources().getColor(R.color.gray_text));
                    mTvJinji.setBackgroundResource(R.drawable.bg_button_gray);
                } else {
                    // Choosing urgent also clears localFirst and greys the other button, so only
                    // one highlight is shown.
                    urgent = true;
                    localFirst = false;
                    mTvJinji.setTextColor(getResources().getColor(R.color.color_ji));
                    mTvJinji.setBackgroundResource(R.drawable.bg_task_ji);
                    mTvBendi.setTextColor(getResources().getColor(R.color.gray_text));
                    mTvBendi.setBackgroundResource(R.drawable.bg_button_gray);

                }
                break;
            case R.id.tv_bendi:
                if (priorityData == null) break;
                // Mirrors the urgent case using item 1. If urgent was on, this replaces its id
                // with the local-first id.
                priorityId = priorityData.getItems().get(1).getId() + "";
                if (localFirst) {
                    priorityId = "";
                    localFirst = false;
                    mTvBendi.setTextColor(getResources().getColor(R.color.gray_text));
                    mTvBendi.setBackgroundResource(R.drawable.bg_button_gray);
                } else {
                    urgent = false;
                    localFirst = true;
                    mTvBendi.setTextColor(getResources().getColor(R.color.color_ji));
                    mTvBendi.setBackgroundResource(R.drawable.bg_task_ji);
                    mTvJinji.setTextColor(getResources().getColor(R.color.gray_text));
                    mTvJinji.setBackgroundResource(R.drawable.bg_button_gray);
                }
                break;
            case R.id.img_add_img:
                showImageChooser();
                break;
            case R.id.ed_time:
                timePicker.show();
                break;
            case R.id.tv_youxian:
                // Bounty mode: shows the bounty row; submitTask then requires mEdMoney and parses
                // it as an integer.
                payMode = "0";
                mLinShanjin.setVisibility(View.VISIBLE);
                mTvGongyi.setTextColor(getResources().getColor(R.color.gray_text));
                mTvGongyi.setBackgroundResource(R.drawable.bg_button_gray);
                mTvYouxian.setTextColor(getResources().getColor(R.color.color_ji));
                mTvYouxian.setBackgroundResource(R.drawable.bg_task_ji);
                break;
            case R.id.tv_gongyi:
                // Free mode: hides the bounty row, and bounty is sent as 0 whatever mEdMoney
                // holds.
                payMode = "1";
                mLinShanjin.setVisibility(View.GONE);
                mTvYouxian.setTextColor(getResources().getColor(R.color.gray_text));
                mTvYouxian.setBackgroundResource(R.drawable.bg_button_gray);
                mTvGongyi.setTextColor(getResources().getColor(R.color.color_ji));
                mTvGongyi.setBackgroundResource(R.drawable.bg_task_ji);
                break;
            case R.id.tv_commit:
                submitTask();
                break;
        }
    }

    /**
     * The popup, list and adapter are built on the first call only. The data and listeners are set
     * again on every call, so a taskTypeData replaced by taskTypeCallback shows on the next open.
     */
    private void showTaskTypePopup(View v) {
        if (taskTypePopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            taskTypePopupView = layoutInflater.inflate(R.layout.pop_group_list_task_type, null);
            taskTypeList = (ListView)taskTypePopupView.findViewById(R.id.lvGroup);
            taskTypeSureView = (TextView)taskTypePopupView.findViewById(R.id.tv_sure);
            taskTypeAdapter = new TaskTypeAdapter(this);
            taskTypeList.setAdapter(taskTypeAdapter);
            taskTypePopup = new PopupWindow(taskTypePopupView, LinearLayout.LayoutParams.WRAP_CONTENT, UnitSociax.dip2px(this, 250));
        }
        taskTypeAdapter.setData(this.taskTypeData);
        taskTypePopup.setFocusable(true);
        taskTypePopup.setOutsideTouchable(true);
        taskTypePopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        // Horizontal offset passed to showAsDropDown, taken from half the screen width minus half
        // the popup's set width.
        int xLoc = screenWidth / 2 - taskTypePopup.getWidth() / 2;
        taskTypePopup.showAsDropDown(v, xLoc, 0);
        // Dims the whole window while the popup is open; the dismiss listener restores full
        // opacity.
        this.setBackgroundAlpha(0.5f);
        taskTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                ActivityReleaseTask.this.setBackgroundAlpha(1f);
            }

        });
        this.taskTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every selection first, so the check below always finds the tapped row
                // unselected and marks it. After a tap only that row is selected, which makes this
                // a single choice.
                for (int i = 0; i < ActivityReleaseTask.this.taskTypeData.getItems().size(); i++){
                    ActivityReleaseTask.this.taskTypeData.getItems().get(i).setSelected(false);
                }
                if (ActivityReleaseTask.this.taskTypeData.getItems().get(position).isSelected()){
                    ActivityReleaseTask.this.taskTypeData.getItems().get(position).setSelected(false);
                } else {
                    ActivityReleaseTask.this.taskTypeData.getItems().get(position).setSelected(true);
                }
                ActivityReleaseTask.this.taskTypeAdapter.setData(ActivityReleaseTask.this.taskTypeData);
            }
        });
        this.taskTypeSureView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes the text of the selected item, not its id, into the field, and submitTask
                // sends that text. With nothing selected the field keeps its old value.
                for (int i = 0; i < ActivityReleaseTask.this.taskTypeData.getItems().size(); i++){
                    if (ActivityReleaseTask.this.taskTypeData.getItems().get(i).isSelected()){
                        mEdSelectTasktype.setText(ActivityReleaseTask.this.taskTypeData.getItems().get(i).getText());
                    }
                }
                ActivityReleaseTask.this.taskTypePopup.dismiss();
            }
        });

    }

    /**
     * Same lazy build as the task-type popup, but as a multi-select over serviceTypeChildren.
     */
    private void showServiceTypePopup(View v) {
        if (serviceTypePopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            serviceTypePopupView = layoutInflater.inflate(R.layout.pop_group_list_release, null);
            serviceTypeList = (ListView)serviceTypePopupView.findViewById(R.id.lvGroup);
            serviceTypeSureView = (TextView)serviceTypePopupView.findViewById(R.id.tv_sure);
            serviceTypeAdapter = new ServiceTypeAdapter(this);
            serviceTypeList.setAdapter(serviceTypeAdapter);
            serviceTypePopup = new PopupWindow(serviceTypePopupView, LinearLayout.LayoutParams.WRAP_CONTENT, UnitSociax.dip2px(this, 250));
        }
        serviceTypeAdapter.setData(this.serviceTypeChildren);
        serviceTypePopup.setFocusable(true);
        serviceTypePopup.setOutsideTouchable(true);
        serviceTypePopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int xLoc = screenWidth / 2 - serviceTypePopup.getWidth() / 2;
        serviceTypePopup.showAsDropDown(v, xLoc, 0);
        this.setBackgroundAlpha(0.5f);
        serviceTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                ActivityReleaseTask.this.setBackgroundAlpha(1f);
            }

        });
        this.serviceTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // serviceTypeNames collects child names and serviceTypeIds collects child ids, each
                // entry followed by a comma. A selected name/id pair "Plumbing"/7 adds "Plumbing,"
                // and "7,".
                String nameEntry = ActivityReleaseTask.this.serviceTypeChildren.get(position).getName() + ",";
                String idEntry = ActivityReleaseTask.this.serviceTypeChildren.get(position).getId() + ",";
                // A tap toggles the row: the row's entry is removed from both strings or appended
                // to them.
                if (ActivityReleaseTask.this.serviceTypeChildren.get(position).isSelected()){
                    ActivityReleaseTask.this.serviceTypeChildren.get(position).setSelected(false);
                    ActivityReleaseTask.this.serviceTypeNames = ActivityReleaseTask.this.serviceTypeNames.replace(nameEntry,"");
                    ActivityReleaseTask.this.serviceTypeIds = ActivityReleaseTask.this.serviceTypeIds.replace(idEntry,"");

                } else {
                    ActivityReleaseTask.this.serviceTypeChildren.get(position).setSelected(true);
                    ActivityReleaseTask.this.serviceTypeNames += nameEntry;
                    ActivityReleaseTask.this.serviceTypeIds += idEntry;
                }
                ActivityReleaseTask.this.serviceTypeAdapter.setData(ActivityReleaseTask.this.serviceTypeChildren);
            }
        });
        this.serviceTypeSureView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming rebuilds both strings from the selected flags, in list order, and
                // discards the order built up by the taps.
                ActivityReleaseTask.this.serviceTypeNames = "";
                ActivityReleaseTask.this.serviceTypeIds = "";
                for (int i = 0; i < ActivityReleaseTask.this.serviceTypeChildren.size(); i++){
                    if (ActivityReleaseTask.this.serviceTypeChildren.get(i).isSelected()) {
                        ActivityReleaseTask.this.serviceTypeNames += ActivityReleaseTask.this.serviceTypeChildren.get(i).getName() + ",";
                        ActivityReleaseTask.this.serviceTypeIds += ActivityReleaseTask.this.serviceTypeChildren.get(i).getId() + ",";
                    }
                }
                // The trailing comma is cut from both strings only when at least one item is
                // selected, e.g. "3,7," becomes "3,7". With nothing selected, serviceTypeIds
                // stays "" and submitTask stops at the service-type check.
                if (ActivityReleaseTask.this.serviceTypeNames.length() > 1) {
                    String names = ActivityReleaseTask.this.serviceTypeNames.substring(0, ActivityReleaseTask.this.serviceTypeNames.length() - 1);
                    ActivityReleaseTask.this.serviceTypeIds = ActivityReleaseTask.this.serviceTypeIds.substring(0, ActivityReleaseTask.this.serviceTypeIds.length() - 1);
                    ActivityReleaseTask.this.mEdSelectSericetype.setText(names);
                }
                ActivityReleaseTask.this.serviceTypePopup.dismiss();
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window; 0.5 dims it behind a popup and 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Makes three separate requests. An ApiException thrown at call time is ignored, and that data
     * keeps its default: an empty bean for the service and task types, or null for priorities.
     */
    public void loadInitialData(){
        try {
            new Api.DepartmentListApi().getServiceTypes(serviceTypeCallback);
        } catch (ApiException e) {

        }
        try {
            new Api.DepartmentListApi().loadTaskTypes(taskTypeCallback);
        } catch (ApiException e) {

        }
        try {
            new Api.DepartmentListApi().loadTaskTags(priorityCallback);
        } catch (ApiException e) {

        }
    }
    /**
     * Reads every field first, then sends only when each check passes. The first failing check
     * shows its toast and nothing is sent.
     */
    public void submitTask(){
        String name = mEdNeedTital.getText().toString();
        String level = priorityId;
        String taskTypes = serviceTypeIds;
        String contact = mEdPhone.getText().toString();
        String description = mEdMiaosu.getText().toString();
        String images = attachIds;
        String idCard = mEdIdCard.getText().toString();
        // Cuts the trailing comma from the attachment list, so "12,15," becomes "12,15". With no
        // uploads, images stays "".
        if (attachIds.length() > 0){
            images = attachIds.substring(0, attachIds.length() - 1);
        }
        String contactName = mEdName.getText().toString();
        int bounty = 0;
        // The bounty is parsed only in bounty mode and only when the field is not empty. Input
        // such as "12.5" throws NumberFormatException, shows a toast and returns before any other
        // check runs.
        if (payMode.equals("0") && !mEdMoney.getText().toString().equals("")){
            try {
                bounty = Integer.valueOf(mEdMoney.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请填写正确的任务赏金");
                return;
            }
        }
        String uid = Quareto.getCurrentUser().getUid() + "";
        String endTime = mEdTime.getText().toString();
        String taskType = mEdSelectTasktype.getText().toString();
        // Checks run in this order: title, priority, service types, phone, description, contact,
        // end time, area, ID card and bounty. Only the first problem is reported.
        if (name.equals("")){
            ToastUtils.showToast("请先填写任务标题");
        } else if (level.equals("")){
            ToastUtils.showToast("请先选择任务标签");
        } else if (taskTypes.equals("")){
            ToastUtils.showToast("请先选择任务服务类型");
        } else if (contact.equals("")){
            ToastUtils.showToast("请先填写手机号");
        } else if (description.equals("")){
            ToastUtils.showToast("请先填写任务描述");
        } else if (contactName.equals("")){
            ToastUtils.showToast("请先填写联系人");
        } else if (endTime.equals("")){
            ToastUtils.showToast("请先选择任务结束时间");
        } else if (areaIds == null || areaIds.length == 0){
            ToastUtils.showToast("请先选择任务地区");
        } else if (idCard.equals("")){
            ToastUtils.showToast("请先输入身份证号");
        } else if (payMode.equals("0") && mEdMoney.getText().toString().equals("")){
            ToastUtils.showToast("请先填写任务赏金");
        } else {
            try {
                // The first three area ids become integers, so the location screen must return at
                // least three numeric entries. The task type is sent as the text shown in its
                // field.
                new Api.DepartmentListApi()
                        .releaseTask(idCard, payMode, name, level, taskTypes, contact, description, images,
                                contactName, bounty, uid, endTime, taskType, Integer.valueOf(areaIds[0]), Integer.valueOf(areaIds[1]), Integer.valueOf(areaIds[2]), releaseCallback);
            } catch (ApiException e) {
                // Only an ApiException thrown at call time lands here; a failure reported later
                // comes through releaseCallback.onError.
                ToastUtils.showToast(e.getMessage());
            }
        }
    }

    /**
     * Appends the second-level children of each top-level child. For example, children A with [x,
     * y] and B with [] give [x, y]. The list is not cleared, so another success would add
     * duplicates.
     */
    final ApiCallback serviceTypeCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object result) {
            serviceType = (ServiceTypeBean) result;
            for (int i = 0; i < serviceType.getData().getChildren().size(); i++){
                if (serviceType.getData().getChildren().get(i).getChildren().size() > 0) {
                    serviceTypeChildren.addAll(serviceType.getData().getChildren().get(i).getChildren());
                }
            }
        }

        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityReleaseTask.this, error.toString(), Toast.LENGTH_LONG).show();
        }
    };

    final ApiCallback taskTypeCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object result) {
            // Replaces the whole bean; the task-type popup picks it up the next time it opens.
            taskTypeData = (OptionListBean) result;
        }

        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityReleaseTask.this, error.toString(), Toast.LENGTH_LONG).show();
        }
    };

    final ApiCallback priorityCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object result) {
            // Sets the button labels from items 0 and 1, so the tag list needs at least two items.
            priorityData = (TagListBean) result;
            mTvJinji.setText(priorityData.getItems().get(0).getName());
            mTvBendi.setText(priorityData.getItems().get(1).getName());
        }

        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityReleaseTask.this, error.toString(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * On success, bounty mode goes to the pay screen with the bounty and the job id taken from
     * result.toString(). Free mode goes to the success screen. Both finish this activity.
     */
    final ApiCallback releaseCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object result) {
            if (payMode.equals("0")){
                Intent intent = new Intent(ActivityReleaseTask.this, ActivityReleaseTaskPayMoney.class);
                intent.putExtra("servertype", serviceTypeNames);
                // Local-first is checked before urgent. With neither set, no "tag" extra is added.
                if (localFirst){
                    intent.putExtra("tag", "优先选择本地");
                } else if (urgent){
                    intent.putExtra("tag", "紧急");
                }
                intent.putExtra("detail", mEdMiaosu.getText().toString());
                intent.putExtra("bounty", mEdMoney.getText().toString());
                intent.putExtra("jobId", result.toString());

                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(ActivityReleaseTask.this, ActivityReleaseSuccess.class);
                intent.putExtra("servertype", serviceTypeNames);
                if (localFirst){
                    intent.putExtra("tag", "优先选择本地");
                } else if (urgent){
                    intent.putExtra("tag", "紧急");
                }
                intent.putExtra("detail", mEdMiaosu.getText().toString());
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityReleaseTask.this, error.toString(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Rows are matched by position: 0 opens the gallery picker, 1 starts the camera, and any other
     * row closes the sheet.
     */
    public void showImageChooser(){
        final ActionSheet.ActionSheetBuilder sheetBuilder = new ActionSheet.ActionSheetBuilder(this);

        sheetBuilder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    Intent intent = new Intent(ActivityReleaseTask.this, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", false);
                    // 设置模式：单选
                    intent.putExtra("select_count_mode", 0);
                    // 默认选择
                    intent.putStringArrayListExtra("default_list", new ArrayList<String>());
                    // Request code 156 is matched in onActivityResult, and only the first selected
                    // path is used.
                    startActivityForResult(intent, 156);
                } else if (position == 1) {
                    takePhoto();
                } else {
                    sheetBuilder.dismiss();
                }
            }
        });
        List<String> list = new ArrayList<String>();
        list.add("本地图片");
        list.add("拍照");
        list.add("取消");
        sheetBuilder.showItems(list);
    }

    private void takePhoto() {

        // Without external storage there is no place for the photo file, so the camera is not
        // started.
        if (!UnitSociax.isExitsSdcard()) {
            ToastUtils.showToast("SD卡不存在，不能拍照");
            return;
        }

        // Photos go into a quareto_cache folder on external storage, created on first use. Each
        // file is named by the current millisecond time.
        photoFile = new File(Environment.getExternalStorageDirectory(), "quareto_cache");
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }

        photoFile = new File(photoFile, System.currentTimeMillis() + ".jpg");

        // EXTRA_OUTPUT makes the camera write the full image to photoFile. That is why the result
        // handler reads the file and not the returned intent.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)),
                ImageUploadHelper.REQUEST_CAMERA
        );


    }
    /**
     * The cropped bitmap is written on the main thread, read by the upload thread, and shown by
     * addImageView after the upload succeeds.
     */
    Bitmap photoBitmap = null;
    String photoPath = "";
    /**
     * Only RESULT_OK results are handled. Gallery (156) and camera results both lead to startCrop,
     * whose REQUEST_CROP result decodes the bitmap and starts the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case ImageUploadHelper.REQUEST_CROP: {
                    // An empty crop path means there is nothing to decode, so no upload starts.
                    if (!TextUtils.isEmpty(imageHelper.getCropPath())) {
                        photoBitmap = imageHelper.decodeBitmap(imageHelper.getCropPath());
                        uploadImage();
                    }
                }
                break;

                case ImageUploadHelper.REQUEST_CAMERA:
                    // Checks that photoFile was set and that the camera actually wrote the file
                    // before cropping it.
                    if (photoFile != null && photoFile.exists()) {
                        String localPath = photoFile.getAbsolutePath();

                        imageHelper.setSourcePath(localPath);
                        imageHelper.startCrop(
                                Uri.fromFile(new File(localPath)),
                                0, 0
                        );

                    }
                    break;
                case 123:
                    // The id array is stored for submitTask. The names are shown with blanks
                    // skipped and a space after each, so ["A", "", "C"] shows as "A C ".
                    areaIds = data.getStringArrayExtra("extra_abbr_ids");
                    String[] areaNames = data.getStringArrayExtra("extra_abbr_names");
                    StringBuilder pos = new StringBuilder();
                    for (String a : areaNames) {
                        if (!TextUtils.isEmpty(a))
                            pos.append(a).append(" ");
                    }
                    mEdSelectArea.setText(pos.toString());
                    break;
                case 156:
                    // Gallery results come back under "select_result". The first path becomes the
                    // crop source, and an empty list starts nothing.
                    List<String> photoPaths = data.getStringArrayListExtra("select_result");
                    if (photoPaths != null && photoPaths.size() > 0){
                        photoPath = photoPaths.get(0);
                        imageHelper.setSourcePath(photoPath );
                        imageHelper.startCrop(
                                UriUtils.pathToUri(this, photoPath ), 0, 0
                        );
                    }
                    break;
            }
        }
    }


    /**
     * Created in onCreate with no looper argument, so it is bound to the main thread; the toasts
     * and addImageView run there.
     */
    class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == uploadWhat) {
                try {
                    // msg.obj is the upload response, or Boolean false if the API threw. "false"
                    // is not a JSON object, so it raises JSONException and shows the upload_false
                    // toast.
                    JSONObject result = new JSONObject(msg.obj.toString());
                    int status = result.getInt("status");
                    // Status 0 means the upload failed. Otherwise the thumbnail is added and the
                    // first data entry's attach_id is appended, so an id of 42 adds "42,".
                    if (status == 0) {
                        ToastUtils.showToast("上传失败");
                    } else {
                        addImageView();
                        JSONArray dataArr = result.getJSONArray("data");
                        JSONObject obj = (JSONObject) dataArr.get(0);

                        attachIds += obj.getInt("attach_id") + ",";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.upload_false);
                }
                loadingDialog.dismiss();
            }
            loadingDialog.dismiss();
        }

    }
    /**
     * Shows the wait dialog, then uploads the cropped bitmap and file from a new thread, because
     * the network call cannot run on the main thread.
     */
    private void uploadImage() {
        loadingDialog.show();
        new Thread(new Runnable() {

            @Override
            public void run() {
                Quareto app = (Quareto) getApplication();
                Message msg = uploadHandler.obtainMessage();// 获取消息对象
                msg.what = uploadWhat;// 设置消息标记
                Object data = false;
                File file = new File(imageHelper.getCropPath().replace("file://", ""));
                try {
                    data = app.getApi().uploadImage(photoBitmap, file);
                } catch (ApiException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                } finally {
                    // Runs in finally so that a message is always sent, and the handler always
                    // dismisses the dialog, even when the upload threw.
                    msg.obj = data;
                    uploadHandler.sendMessage(msg);
                    // Marks the cropped file for deletion when the VM exits, not right away.
                    file.deleteOnExit();
                }
            }
        }).start();
    }

    /**
     * Adds one thumbnail per successful upload, in the same order as the ids in attachIds, using
     * the current photoBitmap.
     */
    public void addImageView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_release_task_add_img,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.add_img);
        imageView.setImageBitmap(photoBitmap);
        mLinearlayout.addView(view);
    }
}
