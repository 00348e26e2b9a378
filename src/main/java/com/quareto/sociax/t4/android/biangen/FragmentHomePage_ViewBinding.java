/*
 * Binds views found under a layout root into fields of the home-page fragment and routes clicks on
 * eight of them to the fragment's single onClick method. The constructor looks up each id with
 * ButterKnife's Utils, casts it to the field's type and attaches a DebouncingOnClickListener where
 * a click handler is wanted. The eight clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind clears all of this and may be called only once per
 * instance.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.view.MyNoScrollListView;

/**
 * The type bound lets the binding write straight into the fragment's fields, so those fields
 * cannot be private in FragmentHomePage.
 */
public class FragmentHomePage_ViewBinding<T extends FragmentHomePage> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses this as its
   * already-unbound flag.
   */
  protected T target;

  /**
   * This and the seven similar fields below hold only the views that got a click listener, so that
   * unbind can remove each listener.
   */
  private View imgSelectView;

  private View lingFinddoctorView;

  private View linFindacitvityView;

  private View linGongyiView;

  private View linHelpView;

  private View imgZhitongcheView;

  private View linGoodPeopleView;

  private View linDynamicView;

  /**
   * Must run on the main thread, and source must be the inflated root that contains every id
   * below; a missing id makes the lookup throw.
   */
  @UiThread
  public FragmentHomePage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that is raised when the id is absent or
    // has the wrong view type.
    view = Utils.findRequiredView(source, R.id.img_select, "field 'mImgSelect' and method 'onClick'");
    target.mImgSelect = Utils.castView(view, R.id.img_select, "field 'mImgSelect'", ImageView.class);
    imgSelectView = view;
    // The clicked view is passed through unchanged, so the shared onClick must tell the eight
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A single step does lookup and cast, and the view is not stored here because it has no
    // listener to remove later.
    target.mEdSelect = Utils.findRequiredViewAsType(source, R.id.ed_select, "field 'mEdSelect'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ling_finddoctor, "field 'mLingFinddoctor' and method 'onClick'");
    target.mLingFinddoctor = Utils.castView(view, R.id.ling_finddoctor, "field 'mLingFinddoctor'", LinearLayout.class);
    lingFinddoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_findacitvity, "field 'mLinFindacitvity' and method 'onClick'");
    target.mLinFindacitvity = Utils.castView(view, R.id.lin_findacitvity, "field 'mLinFindacitvity'", LinearLayout.class);
    linFindacitvityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gongyi, "field 'mLinGongyi' and method 'onClick'");
    target.mLinGongyi = Utils.castView(view, R.id.lin_gongyi, "field 'mLinGongyi'", LinearLayout.class);
    linGongyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_help, "field 'mLinHelp' and method 'onClick'");
    target.mLinHelp = Utils.castView(view, R.id.lin_help, "field 'mLinHelp'", LinearLayout.class);
    linHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhitongche, "field 'mImgZhitongche' and method 'onClick'");
    target.mImgZhitongche = Utils.castView(view, R.id.img_zhitongche, "field 'mImgZhitongche'", ImageView.class);
    imgZhitongcheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_good_people, "field 'mLinGoodPeople' and method 'onClick'");
    target.mLinGoodPeople = Utils.castView(view, R.id.lin_good_people, "field 'mLinGoodPeople'", LinearLayout.class);
    linGoodPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list views are bound without click listeners, so item clicks must be wired by the
    // fragment itself.
    target.mListGoodPeople = Utils.findRequiredViewAsType(source, R.id.list_good_people, "field 'mListGoodPeople'", MyNoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.lin_dynamic, "field 'mLinDynamic' and method 'onClick'");
    target.mLinDynamic = Utils.castView(view, R.id.lin_dynamic, "field 'mLinDynamic'", LinearLayout.class);
    linDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last two lookups also get no listener, so unbind only nulls their fragment fields.
    target.mListDynamic = Utils.findRequiredViewAsType(source, R.id.list_dynamic, "field 'mListDynamic'", MyNoScrollListView.class);
    target.mImgApp = Utils.findRequiredViewAsType(source, R.id.img_app, "field 'mImgApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail loudly instead of hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, any fragment code that touches these views after unbind will get a
    // NullPointerException.
    target.mImgSelect = null;
    target.mEdSelect = null;
    target.mLingFinddoctor = null;
    target.mLinFindacitvity = null;
    target.mLinGongyi = null;
    target.mLinHelp = null;
    target.mImgZhitongche = null;
    target.mLinGoodPeople = null;
    target.mListGoodPeople = null;
    target.mLinDynamic = null;
    target.mListDynamic = null;
    target.mImgApp = null;

    // The anonymous listeners capture target, so removing them from the views drops the views'
    // reference back to the fragment.
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    lingFinddoctorView.setOnClickListener(null);
    lingFinddoctorView = null;
    linFindacitvityView.setOnClickListener(null);
    linFindacitvityView = null;
    linGongyiView.setOnClickListener(null);
    linGongyiView = null;
    linHelpView.setOnClickListener(null);
    linHelpView = null;
    imgZhitongcheView.setOnClickListener(null);
    imgZhitongcheView = null;
    linGoodPeopleView.setOnClickListener(null);
    linGoodPeopleView = null;
    linDynamicView.setOnClickListener(null);
    linDynamicView = null;

    // Cleared last, so that the guard above rejects any later call.
    this.target = null;
  }
}
