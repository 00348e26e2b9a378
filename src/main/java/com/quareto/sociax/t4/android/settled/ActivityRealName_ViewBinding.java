/*
 * Connects an ActivityRealName to its views. The constructor finds each required view under
 * source, casts it and stores it in the target's field. It also puts a click listener on each of
 * the two buttons that forwards to target.onClick. unbind reverses this by clearing the fields and
 * the listeners, and it may run only once.
 */
package com.quareto.sociax.t4.android.settled;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class ActivityRealName_ViewBinding<T extends ActivityRealName> implements Unbinder {
    protected T target;

    /**
     * The button views are kept here as well as in the target, so unbind can still detach their
     * listeners after the target's fields are set to null.
     */
    private View titleLeftView;
    private View buttonNextView;

    @UiThread
    public ActivityRealName_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and its message names the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
        target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageButton.class);
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
        target.mEdCardId = Utils.findRequiredViewAsType(source, R.id.ed_card_id, "field 'mEdCardId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onClick'");
        target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
        buttonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitleLeft = null;
        target.mEdName = null;
        target.mEdCardId = null;
        target.mButtonNext = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;

        this.target = null;
    }
}
