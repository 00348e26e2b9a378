/*
 * Pairs the radio buttons of a group with fragments by position. addButtons tags each button with
 * its index, addFragments appends the fragments in the same order, and a shared click listener can
 * read the tag to pick the fragment from getFragments.
 */
package com.quareto.sociax.t4.unit;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签页：按钮与 Fragment 按序号对应，按钮的 tag 为页序号
 */
public class TabUtils {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<RadioButton> buttons = new ArrayList<>();

    public void addFragments(Fragment... list) {
        fragments.addAll(Arrays.asList(list));
    }

    public void addButtons(RadioGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the group must be a RadioButton, or the cast throws.
            RadioButton button = (RadioButton) group.getChildAt(i);
            button.setTag(i);
            buttons.add(button);
        }
    }

    public void setButtonOnClickListener(View.OnClickListener listener) {
        for (RadioButton button : buttons) {
            button.setOnClickListener(listener);
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setDefaultUI(Activity activity, int position) {
        // position must be below the number of buttons added.
        buttons.get(position).setChecked(true);
    }
}
