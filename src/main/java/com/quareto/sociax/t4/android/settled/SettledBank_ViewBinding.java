/*
 * Connects a SettledBank to its views. The constructor finds every required view under source,
 * casts it to the field's type and assigns it to the target. It attaches a listener that forwards
 * to target.onClick on the five clickable views: back, tv_next, both card-side labels and the next
 * button. unbind reverses this by nulling the fourteen view fields and detaching the five
 * listeners, and it throws if the bindings were already cleared.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;

public class SettledBank_ViewBinding<T extends SettledBank> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held here so that unbind can detach their listeners after the
     * target's own fields are nulled.
     */
    private View titleLeftView;
    private View nextView;
    private View zhengmianView;
    private View fanmianView;
    private View buttonNextView;

    @UiThread
    public SettledBank_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
        target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageButton.class);
        titleLeftView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then forwards to the target's onClick.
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
        // This id comes from com.quareto.tschat.R rather than this module's R. The layout must
        // still contain it or binding throws.
        target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
        target.mEdBankId = Utils.findRequiredViewAsType(source, R.id.ed_bank_id, "field 'mEdBankId'", EditText.class);
        target.mEdCardId = Utils.findRequiredViewAsType(source, R.id.ed_card_id, "field 'mEdCardId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_zhengmian, "field 'mTvZhengmian' and method 'onClick'");
        target.mTvZhengmian = Utils.castView(view, R.id.tv_zhengmian, "field 'mTvZhengmian'", TextView.class);
        zhengmianView = view;
        // Both card-side labels go to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgZhengmian = Utils.findRequiredViewAsType(source, R.id.img_zhengmian, "field 'mImgZhengmian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_fanmian, "field 'mTvFanmian' and method 'onClick'");
        target.mTvFanmian = Utils.castView(view, R.id.tv_fanmian, "field 'mTvFanmian'", TextView.class);
        fanmianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgFanmian = Utils.findRequiredViewAsType(source, R.id.img_fanmian, "field 'mImgFanmian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onClick'");
        target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
        buttonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLinZhengmian = Utils.findRequiredViewAsType(source, R.id.lin_zhengmian, "field 'mLinZhengmian'", LinearLayout.class);
        target.mLinFanmian = Utils.findRequiredViewAsType(source, R.id.lin_fanmian, "field 'mLinFanmian'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the null check and the clearing work on one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitleCenter = null;
        target.mTvTitleLeft = null;
        target.mTvNext = null;
        target.mRlTitle = null;
        target.mEdName = null;
        target.mEdBankId = null;
        target.mEdCardId = null;
        target.mTvZhengmian = null;
        target.mImgZhengmian = null;
        target.mTvFanmian = null;
        target.mImgFanmian = null;
        target.mButtonNext = null;
        target.mLinZhengmian = null;
        target.mLinFanmian = null;

        // Detaching the listeners stops the views from calling back into the target after unbind.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        zhengmianView.setOnClickListener(null);
        zhengmianView = null;
        fanmianView.setOnClickListener(null);
        fanmianView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;

        // Cleared last, so a second unbind call fails the check above and throws.
        this.target = null;
    }
}
