/*
 * Tests for the events screen's date-picker popup and two generic popup builders, driven through
 * Robolectric. The first test opens events from a home tile, pages the popup's
 * MaterialCalendarView across two months, and checks which days are marked as event days. It then
 * clicks one day cell and expects its formatted date to be written back on the events screen.
 * marked sorts selected day numbers so the comparison does not depend on selection order, and
 * dayCell walks the view tree to find a clickable cell by date. The second test checks that
 * EditPopup passes typed text to its confirm listener and that CenterPopup shows content prepared
 * by its callback.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.event.EventActivity;
import com.quareto.sociax.t4.android.popup.CenterPopup;
import com.quareto.sociax.t4.android.popup.EditPopup;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventTest extends AppTestBase {

    /**
     * Only the day-of-month is kept, so this assumes every selected date lies in the month being
     * checked.
     */
    private static List<Integer> marked(MaterialCalendarView calendar) {
        List<Integer> days = new ArrayList<>();
        for (CalendarDay day : calendar.getSelectedDates()) {
            days.add(day.getDay());
        }
        java.util.Collections.sort(days);
        return days;
    }

    /** The calendar's cell of this day (the library's day cells are CheckedTextViews with getDate()). */
    private static View dayCell(View view, CalendarDay day) throws Exception {
        if (view instanceof CheckedTextView) {
            // A CheckedTextView without getDate would throw NoSuchMethodException and fail the
            // test, so the tree must contain no other CheckedTextViews.
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            // A public method declared on a non-public class cannot be invoked reflectively from
            // another package unless access checks are turned off.
            getDate.setAccessible(true);
            if (day.equals(getDate.invoke(view))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void activityTileOpensEventsWhoseCalendarMarksEventDaysAndHandsBackTheDay() throws Exception {
        ActivityHomePageMain home = start(ActivityHomePageMain.class, null);
        tap(home.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView().findViewById(R.id.lin_findacitvity));
        EventActivity events = start(EventActivity.class, next(home));
        tap(events.findViewById(R.id.btn_pick_date));
        settle();
        MaterialCalendarView calendar = (MaterialCalendarView) popup().findViewById(R.id.calendarView);
        // Pins the calendar to a known month so the marked days do not depend on today's date.
        calendar.setCurrentDate(CalendarDay.from(2026, 11, 1));
        settle();
        assertEquals(java.util.Arrays.asList(5, 18, 24), marked(calendar));
        // Paging forward must replace the marks with that month's event days rather than add to
        // them.
        calendar.goToNext();
        settle();
        assertEquals(java.util.Arrays.asList(9), marked(calendar));

        // CalendarDay months count from zero, so month index 0 appears as "01" in the text. The
        // cell is on the month shown after goToNext; otherwise dayCell returns null and this line
        // throws.
        dayCell(calendar, CalendarDay.from(2027, 0, 20)).performClick();
        settle();
        assertEquals("2027-01-20", ((TextView) events.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void editPopupHandsTypedTextToConfirmAndCenterPopupShowsItsContent() {
        Activity screen = start(EventActivity.class, null);
        // A one-element array is used because the anonymous listener can only capture effectively
        // final locals but still needs to write its result back.
        final String[] confirmed = new String[1];
        EditPopup edit = new EditPopup.Builder(screen).setTitle("备注").setConfirmListener(new EditPopup.ConfirmListener() {
            @Override
            public void onConfirm(String text) {
                confirmed[0] = text;
            }
        }).build();
        // Any view serves as the anchor; the screen's date button is simply one that exists.
        edit.show(screen.findViewById(R.id.btn_pick_date), 0, 0, android.view.Gravity.CENTER);
        View content = popup();
        assertEquals("备注", ((TextView) content.findViewById(R.id.event_et_title)).getText().toString());
        ((EditText) content.findViewById(R.id.event_et_et)).setText("带上病历");
        content.findViewById(R.id.event_et_confirm_tv).performClick();
        assertEquals("带上病历", confirmed[0]);

        TextView body = new TextView(screen);
        // The callback fills the content view, and the trailing null leaves the last option unset.
        // The assertions check that the popup is already showing after create, with the text set
        // by the callback.
        CenterPopup center = CenterPopup.create(body, screen.findViewById(R.id.btn_pick_date), new CenterPopup.ViewCallback() {
            @Override
            public void onViewReady(View view) {
                ((TextView) view).setText("活动须知");
            }
        }, null);
        assertTrue(center.isShowing());
        assertEquals("活动须知", ((TextView) center.getContentView()).getText().toString());
    }
}
