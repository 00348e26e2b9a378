/*
 * Builds a title bar in code: a blue RelativeLayout 48 dp tall holding a back icon on the left
 * that finishes the activity, the activity's title text in the centre, and a text button on the
 * right. Callers add getView to their layout and attach their own click handling to getRight.
 */
package com.quareto.sociax.component;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

/**
 * 标题栏：左边返回，中间标题，右边文字按钮
 */
public class CustomTitle {

    private final RelativeLayout layout;
    private final TextView right;

    public CustomTitle(final Activity activity, int backIconRes, String rightText) {
        // 48 dp in pixels, so density 2.0 gives 96; the same value sizes the square back button
        // and sets the right padding.
        int height = (int) (48 * activity.getResources().getDisplayMetrics().density);
        layout = new RelativeLayout(activity);
        layout.setId(com.quareto.tschat.R.id.rl_title);
        layout.setBackgroundColor(activity.getResources().getColor(com.quareto.tschat.R.color.blue));
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));

        ImageView back = new ImageView(activity);
        back.setImageResource(backIconRes);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(height, height);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(back, backParams);

        TextView title = new TextView(activity);
        title.setTextColor(activity.getResources().getColor(com.quareto.tschat.R.color.white));
        title.setTextSize(18);
        // The activity must be a QuaretoAbscractActivity, or this cast throws ClassCastException.
        title.setText(((QuaretoAbscractActivity) activity).getTitleText());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(title, titleParams);

        right = new TextView(activity);
        right.setTextColor(activity.getResources().getColor(com.quareto.tschat.R.color.white));
        right.setGravity(Gravity.CENTER);
        // The horizontal padding is a quarter of the bar height, which is 24 px at density 2.0.
        right.setPadding(height / 4, 0, height / 4, 0);
        right.setText(rightText);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(right, rightParams);
    }

    public View getView() {
        return layout;
    }

    public View getRight() {
        // Exposed so that callers can set a click listener on it, since it has none of its own.
        return right;
    }
}
