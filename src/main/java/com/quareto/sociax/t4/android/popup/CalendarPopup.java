/*
 * Shows a month calendar in a popup, marks the days of the shown month that have events, and
 * reports a picked day to a listener in Unix seconds. Builder gathers the activity, listener, size
 * and request values. The constructor runs init, which inflates the calendar, moves it to today
 * and wires the date and month listeners. Each load clears the marks, requests the event days for
 * currentTime from the event API, and marks the returned day numbers within year and month.
 * Picking a day stores its time and dismisses the popup. The dismiss listener then hands
 * selectedTime to the listener and restores the window alpha that show had dimmed.
 */
package com.quareto.sociax.t4.android.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanyes.sociax.android.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.log.Logger;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarPopup {
    private MaterialCalendarView calendarView;
    private PopupWindow popupWindow;
    private int animStyle;
    private Activity activity;
    private int width;
    private int height;
    private DateSelectedListener listener;
    /**
     * Holds the seconds of the last picked day. It starts at 0 and is never reset, so a dismissal
     * with no pick reports 0 the first time and the previous pick after that.
     */
    private long selectedTime = 0;
    private String userId;
    private String appKey;
    private String sign;
    private List<Integer> eventDays = new ArrayList<>();
    /**
     * One-based, unlike Calendar.MONTH, so January is 1. The marking step passes month - 1 back to
     * CalendarDay.from.
     */
    private int month;
    private int year;
    /**
     * Milliseconds of the time sent with the event request, which divides it by 1000. It starts as
     * now and later takes the calendar day passed to each month change.
     */
    private long currentTime;

    public interface DateSelectedListener {
        void onDateSelected(long date);
    }

    private CalendarPopup(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.animStyle = builder.animStyle;
        this.width = builder.width;
        this.height = builder.height;
        this.userId = builder.userId;
        this.appKey = builder.appKey;
        this.sign = builder.sign;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.event_date_pop, null);
        calendarView = (MaterialCalendarView) contentView.findViewById(R.id.calendarView);
        // Days shown from neighbouring months cannot be tapped, so a pick always falls in the
        // displayed month.
        calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        final Date date = new Date();
        currentTime = date.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendarView.setCurrentDate(calendar);
        // Calendar.MONTH counts from 0, so adding 1 turns January's 0 into 1.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        loadEventDays();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // The picked day's milliseconds become seconds; for example, 86,400,000 ms becomes
                // 86400. Dismissing right away means one tap closes the popup, and the listener is
                // called from onDismiss rather than here.
                selectedTime = date.getCalendar().getTime().getTime() / 1000;
                dismiss();
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                Logger.log("setOnMonthChangedListener" + date.getYear() + date.getMonth() + date.getDay());
                month = date.getMonth() + 1;
                year = date.getYear();
                // Moving currentTime to the newly shown month makes the reload below ask about
                // that month rather than the one shown at start.
                currentTime = date.getCalendar().getTime().getTime();
                loadEventDays();
            }
        });
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false); // 禁止点击弹窗外部关闭popwindow
        if (animStyle != 0)
            popupWindow.setAnimationStyle(animStyle);
        // Runs on every dismissal, picked or not, so the listener is always called with whatever
        // selectedTime holds.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDateSelected(selectedTime);
                }
                onDismissed();
            }
        });
    }

    private void loadEventDays() {
        // Event days are shown through the calendar's selection, so old marks must be cleared
        // first. A day the user taps also shows as selected until the next load.
        calendarView.clearSelection();
        Quareto.getApp().getEventApi().getEventDays(userId, appKey, Long.toString(currentTime / 1000L), sign,
                new ApiCallbackHolder.ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        String result = (String) data;
                        Logger.log("getEventDays success " + result);
                        try {
                            // The response is read as a JSON object whose keys are day numbers,
                            // each parsed with Integer.valueOf. If the body is not valid JSON, the
                            // constructor throws before any day is added, so nothing gets marked.
                            Iterator<String> dayKeys = new JSONObject(result).keys();
                            while (dayKeys.hasNext())
                                eventDays.add(Integer.valueOf(dayKeys.next()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // mark every day of the shown month that has events
                        for (int i = 0; i < eventDays.size(); i++)
                            calendarView.setDateSelected(CalendarDay.from(year, month - 1, eventDays.get(i)), true);

                        // Emptied after marking so that the next response starts from an empty
                        // list rather than adding to this one.
                        eventDays.clear();
                    }

                    @Override
                    public void onError(Object data) {
                        // Failures are only logged. The marks cleared at the start of the load
                        // stay cleared.
                        Logger.log("getEventDays " + data);
                    }
                });
    }

    protected void onDismissed() {
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // The alpha applies to the whole activity window behind the popup. verticalMargin is set
        // to 100 on both dimming and restoring.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        attributes.verticalMargin = 100;
        activity.getWindow().setAttributes(attributes);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void show(View anchor, int xoff, int yoff, int gravity) {
        // Every show reloads event days for currentTime before the popup appears.
        loadEventDays();
        dimBackground();
        try {
            // The gravity overload of showAsDropDown needs API 19, as the TargetApi note says.
            // Catching Throwable also covers NoSuchMethodError on older platforms, which then fall
            // back to plain offsets.
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (Throwable t) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }

        // update() is skipped on API 24 and called on every other level.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            popupWindow.update();
        }
    }

    protected void dimBackground() {
        setWindowAlpha(0.8f);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private Activity activity;
        private CalendarPopup popup;
        /**
         * The default listener does nothing, so a popup built without setListener reports no pick.
         */
        private DateSelectedListener listener = new DateSelectedListener() {

            @Override
            public void onDateSelected(long date) {
            }
        };
        private int animStyle = 0;
        /**
         * Width and height default to WRAP_CONTENT. setHeight replaces only the height.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private String userId;
        private String appKey;
        private String sign;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setListener(DateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public CalendarPopup build() {
            // Each build makes a new popup. Its constructor already inflates the view and starts
            // the first event-day load.
            popup = new CalendarPopup(this);
            return popup;
        }
    }
}
