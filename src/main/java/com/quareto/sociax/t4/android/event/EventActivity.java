/*
 * Screen with a date label and a button. The button opens a CalendarPopup anchored to itself, and
 * a picked date, when positive, is shown in year-month-day form.
 */
package com.quareto.sociax.t4.android.event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.popup.CalendarPopup;
import com.quareto.sociax.t4.android.video.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 活动：在日历上选一天，日历标出有活动的日子
 */
public class EventActivity extends BaseActivity {

    private TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        dateText = (TextView) findViewById(R.id.tv_date);
        findViewById(R.id.btn_pick_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CalendarPopup.Builder(EventActivity.this)
                        .setListener(new CalendarPopup.DateSelectedListener() {
                            @Override
                            public void onDateSelected(long date) {
                                // The listener receives a time in seconds, and a value of zero or
                                // less leaves the label unchanged.
                                if (date > 0) {
                                    // The seconds value is a long, so multiplying it by 1000 does
                                    // not overflow; for example, 1700000000 becomes 1700000000000
                                    // ms before formatting with the China locale.
                                    dateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(date * 1000)));
                                }
                            }
                        })
                        .build()
                        .show(v, 0, 0, 0);
            }
        });
    }
}
