/*
 * Connects a SettledDoctor's view fields to the views in an inflated layout and routes clicks from
 * ten of those views to the target's single onClick method. The constructor looks up each view by
 * resource id and assigns it to the matching target field. For each clickable view it also keeps
 * its own reference and attaches a debouncing listener. unbind later clears the target fields,
 * detaches those listeners and drops the target. Construction happens on the UI thread against a
 * fully inflated source, and unbind may run only once per binding.
 */
package com.quareto.sociax.t4.android.settled;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

/**
 * The generic bound lets a subclass of SettledDoctor reuse this binding; target is held only until
 * unbind, which sets it to null as the marker that the bindings are cleared.
 */
public class SettledDoctor_ViewBinding<T extends SettledDoctor> implements Unbinder {
  protected T target;

  /**
   * Each private View field below keeps one clickable view so unbind can remove its listener after
   * the target's own field has been nulled; all are non-null from construction until unbind.
   */
  private View titleLeftView;

  private View nextView;

  private View imgUpView;

  private View buttonNextView;

  private View imgZhengshuView;

  /**
   * llChangeWorkAreaView, llChangeWorkHospitalView and llChangeWorkDepartmentView hold the views
   * with ids ll_change_work_address, ll_change_work_host and ll_change_work_keshi, so match them
   * to the layout by id, not by name.
   */
  private View llChangeWorkAreaView;

  private View llChangeWorkHospitalView;

  private View llChangeWorkDepartmentView;

  private View tvZhengmianView;

  private View tvFanmianView;

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
   * when the id is absent from source, and castView throws when the view has another class, so a
   * layout that lacks one of these ids or uses another widget type fails here instead of leaving a
   * null field.
   */
  @UiThread
  public SettledDoctor_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be cast for the field, stored
    // for unbind and given a listener; the description names both field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once; every listener passes the view itself,
    // so target.onClick has to tell the ten sources apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from com.quareto.tschat.R, not the app's own R, so it must stay defined in
    // that package's resources.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onClick'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    imgUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhengshu, "field 'mImgZhengshu' and method 'onClick'");
    target.mImgZhengshu = Utils.castView(view, R.id.img_zhengshu, "field 'mImgZhengshu'", ImageView.class);
    imgZhengshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTextUp = Utils.findRequiredViewAsType(source, R.id.tv_text_up, "field 'mTvTextUp'", TextView.class);
    target.mLinImg = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'mLinImg'", LinearLayout.class);
    target.mEdUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'mEdUserName'", EditText.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_work_address, "field 'mLlChangeWorkAddress' and method 'onClick'");
    target.mLlChangeWorkAddress = Utils.castView(view, R.id.ll_change_work_address, "field 'mLlChangeWorkAddress'", LinearLayout.class);
    llChangeWorkAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWorkHost = Utils.findRequiredViewAsType(source, R.id.tv_work_host, "field 'mTvWorkHost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_work_host, "field 'mLlChangeWorkHost' and method 'onClick'");
    target.mLlChangeWorkHost = Utils.castView(view, R.id.ll_change_work_host, "field 'mLlChangeWorkHost'", LinearLayout.class);
    llChangeWorkHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWorkKeshi = Utils.findRequiredViewAsType(source, R.id.tv_work_keshi, "field 'mTvWorkKeshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_work_keshi, "field 'mLlChangeWorkKeshi' and method 'onClick'");
    target.mLlChangeWorkKeshi = Utils.castView(view, R.id.ll_change_work_keshi, "field 'mLlChangeWorkKeshi'", LinearLayout.class);
    llChangeWorkDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTvWorkZhicheng is bound as an EditText in spite of its tv_ prefix, so the widget with id
    // tv_work_zhicheng must be an EditText or a subclass, or castView throws.
    target.mTvWorkZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_work_zhicheng, "field 'mTvWorkZhicheng'", EditText.class);
    target.mEdWorkZhiwei = Utils.findRequiredViewAsType(source, R.id.ed_work_zhiwei, "field 'mEdWorkZhiwei'", EditText.class);
    target.mSrcView = Utils.findRequiredViewAsType(source, R.id.src_view, "field 'mSrcView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhengmian, "field 'mTvZhengmian' and method 'onClick'");
    target.mTvZhengmian = Utils.castView(view, R.id.tv_zhengmian, "field 'mTvZhengmian'", TextView.class);
    tvZhengmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgZhengmian = Utils.findRequiredViewAsType(source, R.id.img_zhengmian, "field 'mImgZhengmian'", ImageView.class);
    target.mLinZhengmian = Utils.findRequiredViewAsType(source, R.id.lin_zhengmian, "field 'mLinZhengmian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fanmian, "field 'mTvFanmian' and method 'onClick'");
    target.mTvFanmian = Utils.castView(view, R.id.tv_fanmian, "field 'mTvFanmian'", TextView.class);
    tvFanmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgFanmian = Utils.findRequiredViewAsType(source, R.id.img_fanmian, "field 'mImgFanmian'", ImageView.class);
    target.mLinFanmian = Utils.findRequiredViewAsType(source, R.id.lin_fanmian, "field 'mLinFanmian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be collected while the target itself lives on;
    // any later use of these fields in the target sees null.
    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mTvNext = null;
    target.mRlTitle = null;
    target.mTvName = null;
    target.mImgUp = null;
    target.mButtonNext = null;
    target.mImgZhengshu = null;
    target.mTvTextUp = null;
    target.mLinImg = null;
    target.mEdUserName = null;
    target.mTvWorkAddress = null;
    target.mLlChangeWorkAddress = null;
    target.mTvWorkHost = null;
    target.mLlChangeWorkHost = null;
    target.mTvWorkKeshi = null;
    target.mLlChangeWorkKeshi = null;
    target.mTvWorkZhicheng = null;
    target.mEdWorkZhiwei = null;
    target.mSrcView = null;
    target.mTvZhengmian = null;
    target.mImgZhengmian = null;
    target.mLinZhengmian = null;
    target.mTvFanmian = null;
    target.mImgFanmian = null;
    target.mLinFanmian = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target, so a view that outlives the binding would otherwise keep the target
    // reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    imgUpView.setOnClickListener(null);
    imgUpView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    imgZhengshuView.setOnClickListener(null);
    imgZhengshuView = null;
    llChangeWorkAreaView.setOnClickListener(null);
    llChangeWorkAreaView = null;
    llChangeWorkHospitalView.setOnClickListener(null);
    llChangeWorkHospitalView = null;
    llChangeWorkDepartmentView.setOnClickListener(null);
    llChangeWorkDepartmentView = null;
    tvZhengmianView.setOnClickListener(null);
    tvZhengmianView = null;
    tvFanmianView.setOnClickListener(null);
    tvFanmianView = null;

    // Clearing target last is what arms the guard at the top of this method for any later call.
    this.target = null;
  }
}
