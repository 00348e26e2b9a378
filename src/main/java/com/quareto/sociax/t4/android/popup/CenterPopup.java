/*
 * A PopupWindow that shows a given view centred on screen. create picks one of three constructors.
 * With a parent, it builds a full-screen dimmed popup shown over the parent at once. With no
 * parent and showNow given, it builds a full-screen dimmed popup in the window of the anchor's
 * activity, shown now or on a later show(). With neither, it builds a wrap-content popup on a
 * clear background, shown at once. show sets the shown flag and dismiss clears it.
 */
package com.quareto.sociax.t4.android.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanyes.sociax.android.R;

public class CenterPopup extends PopupWindow {
    private View anchor;
    private View parentView;
    private boolean shown;

    public interface ViewCallback {
        void onViewReady(View view);
    }

    private CenterPopup(View anchor, View parent) {
        this.anchor = anchor;
        this.parentView = parent;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.filter_window_animstyle);
        // The colour is ARGB black at alpha 0xb0, which is 176 of 255, drawn behind the content
        // across the whole screen.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setContentView(anchor);
        // Shown at the centre of the parent's window with no offset, directly from the
        // constructor.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
    }

    /**
     * Same full-screen setup, but positioned in the window of anchor's activity, as anchor is not
     * in a window yet. It is shown only when showNow is true; otherwise show() must be called later.
     */
    private CenterPopup(View anchor, boolean showNow) {
        this.anchor = anchor;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.filter_window_animstyle);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setContentView(anchor);
        if (showNow) {
            // The cast needs the anchor's context to be an Activity. A view inflated with any
            // other context makes it throw ClassCastException.
            showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            update();
        }
    }

    private CenterPopup(View anchor) {
        this.anchor = anchor;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Uses wrap-content size with a fully transparent background. Since outside touches are
        // off, taps around the view do not close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.filter_window_animstyle);
        setContentView(anchor);
        showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        update();
    }

    /**
     * Positions against parentView when one was given, otherwise in the window of anchor's
     * activity.
     */
    public void show() {
        if (parentView == null) {
            showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
        shown = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    /**
     * showNow is a Boolean object, so null means it was not given. It matters only when parent is
     * null. viewCallback is called in every branch, so it must not be null.
     */
    public static CenterPopup create(View anchor, View parent, ViewCallback viewCallback, Boolean showNow) {
        CenterPopup centerPopup;
        if (showNow != null && parent == null) {
            // onViewReady runs before the popup is built, so the callback can fill in the view
            // before any constructor shows it.
            viewCallback.onViewReady(anchor);
            centerPopup = new CenterPopup(anchor, showNow);
        } else {
            if (parent == null) {
                viewCallback.onViewReady(anchor);
                centerPopup = new CenterPopup(anchor);
            } else {
                viewCallback.onViewReady(anchor);
                centerPopup = new CenterPopup(anchor, parent);
            }
        }

        return centerPopup;
    }
}
