/*
 * Binds ActivityCanYuTaskSuccess's 27 view fields and its click handler. The constructor finds
 * each view by id in source and assigns it to the activity's package-visible field. For six views
 * it also attaches a debouncing listener that forwards to the activity's single onClick. Those six
 * views are kept in this object's own fields, so unbind can detach their listeners after nulling
 * the activity's references. A second unbind throws IllegalStateException.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityCanYuTaskSuccess_ViewBinding<T extends ActivityCanYuTaskSuccess> implements Unbinder {
  protected T target;

  private View viewTvTitleLeft;

  private View viewImgJuanzheng10;

  private View viewImgZidingyi;

  private View viewTvImmediateCollection;

  private View viewLinCollectionDetail;

  private View viewViewBackground;

  @UiThread
  public ActivityCanYuTaskSuccess_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing. Fields assigned before the failing lookup stay set
    // on the activity.
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    // This is the first of six clickable views. Each one is found, cast, remembered in a field
    // here and given a listener that calls target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    viewTvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rl_title is looked up through com.quareto.tschat.R rather than the app's R, so that id must
    // exist in the inflated layout.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    target.mTvJian10 = Utils.findRequiredViewAsType(source, R.id.tv_jian10, "field 'mTvJian10'", TextView.class);
    // The option icons share onClick with the rest, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_juanzheng10, "field 'mImgJuanzheng10' and method 'onClick'");
    target.mImgJuanzheng10 = Utils.castView(view, R.id.img_juanzheng10, "field 'mImgJuanzheng10'", ImageView.class);
    viewImgJuanzheng10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_zidingyi, "field 'mImgZidingyi' and method 'onClick'");
    target.mImgZidingyi = Utils.castView(view, R.id.img_zidingyi, "field 'mImgZidingyi'", ImageView.class);
    viewImgZidingyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'mTvText3'", TextView.class);
    target.mTvJianyong = Utils.findRequiredViewAsType(source, R.id.tv_jianyong, "field 'mTvJianyong'", TextView.class);
    // The settle button's clicks end in submitCollection through onClick. Debouncing drops a
    // second tap that comes before the listener re-enables itself.
    view = Utils.findRequiredView(source, R.id.tv_immediate_collection, "field 'mTvImmediateCollection' and method 'onClick'");
    target.mTvImmediateCollection = Utils.castView(view, R.id.tv_immediate_collection, "field 'mTvImmediateCollection'", TextView.class);
    viewTvImmediateCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvHowMoney = Utils.findRequiredViewAsType(source, R.id.tv_how_money, "field 'mTvHowMoney'", TextView.class);
    target.mTvTextDetail = Utils.findRequiredViewAsType(source, R.id.tv_text_detail, "field 'mTvTextDetail'", TextView.class);
    // The detail row and the background further down both feed the same open/close branch in
    // onClick.
    view = Utils.findRequiredView(source, R.id.lin_collection_detail, "field 'mLinCollectionDetail' and method 'onClick'");
    target.mLinCollectionDetail = Utils.castView(view, R.id.lin_collection_detail, "field 'mLinCollectionDetail'", LinearLayout.class);
    viewLinCollectionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_money, "field 'mTvDetailMoney'", TextView.class);
    target.mTvDetailJuanzheng10 = Utils.findRequiredViewAsType(source, R.id.tv_detail_juanzheng_10, "field 'mTvDetailJuanzheng10'", TextView.class);
    target.mTvDetailJuanzheng10Money = Utils.findRequiredViewAsType(source, R.id.tv_detail_juanzheng10_money, "field 'mTvDetailJuanzheng10Money'", TextView.class);
    target.mLinDetailJuanzheng = Utils.findRequiredViewAsType(source, R.id.lin_detail_juanzheng, "field 'mLinDetailJuanzheng'", LinearLayout.class);
    target.mTvDetailYongjin5 = Utils.findRequiredViewAsType(source, R.id.tv_detail_yongjin5, "field 'mTvDetailYongjin5'", TextView.class);
    target.mLindetail = Utils.findRequiredViewAsType(source, R.id.lindetail, "field 'mLindetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_background, "field 'mViewBackground' and method 'onClick'");
    // The field is a plain View, so no cast is needed and the found view is stored as is.
    target.mViewBackground = view;
    viewViewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 27 fields drops the activity's references to the view tree, so they no longer
    // hold the views after unbinding.
    target.mTvTitleCenter = null;
    target.mTvTitleLeft = null;
    target.mRlTitle = null;
    target.mTvTitleName = null;
    target.mTvType = null;
    target.mTvUserName = null;
    target.mTvCreateTime = null;
    target.mTvEndTime = null;
    target.mTvMoney = null;
    target.mTvText1 = null;
    target.mTvJian10 = null;
    target.mImgJuanzheng10 = null;
    target.mTvText2 = null;
    target.mImgZidingyi = null;
    target.mTvText3 = null;
    target.mTvJianyong = null;
    target.mTvImmediateCollection = null;
    target.mTvHowMoney = null;
    target.mTvTextDetail = null;
    target.mLinCollectionDetail = null;
    target.mTvDetailMoney = null;
    target.mTvDetailJuanzheng10 = null;
    target.mTvDetailJuanzheng10Money = null;
    target.mLinDetailJuanzheng = null;
    target.mTvDetailYongjin5 = null;
    target.mLindetail = null;
    target.mViewBackground = null;

    // The listeners are detached through the views kept here, because the activity's fields were
    // nulled above and no longer point to the views.
    viewTvTitleLeft.setOnClickListener(null);
    viewTvTitleLeft = null;
    viewImgJuanzheng10.setOnClickListener(null);
    viewImgJuanzheng10 = null;
    viewImgZidingyi.setOnClickListener(null);
    viewImgZidingyi = null;
    viewTvImmediateCollection.setOnClickListener(null);
    viewTvImmediateCollection = null;
    viewLinCollectionDetail.setOnClickListener(null);
    viewLinCollectionDetail = null;
    viewViewBackground.setOnClickListener(null);
    viewViewBackground = null;

    // Clearing target last makes any later unbind call hit the check at the top.
    this.target = null;
  }
}
