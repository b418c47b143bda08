/*
 * Checks the filter screen both on its own and as a step in the list screen's round trip. In the
 * first test the list's title button starts the filter for a result. The filter activity is built
 * from that captured intent, given dates and statuses, and confirmed. Its result intent is then
 * handed back to the list through receiveResult, and the list reloads. The second test covers
 * which date combinations confirm accepts or refuses, and what cancel resets. Every helper that
 * clicks something idles the paused main looper afterwards, because the labels, toasts and
 * selection marks change only once posted work has run.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.FilterBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFilterActivityTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    @Test
    public void filterFromTheListLeavesOnlyMatchingSuggestions() throws Exception {
        FeedbackMainActivity main = Robolectric.buildActivity(FeedbackMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackMainActivity.class)).setup().get();
        ListView list = (ListView) main.findViewById(R.id.swipemenu_listview);
        // The list must hold its first page before the title button is used, or the filter could
        // start before any rows exist.
        FeedbackMainActivityTest.waitForRows(list, 15);
        main.findViewById(R.id.right_btn_container).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Building the filter from the intent the list actually sent makes it open with whatever
        // filter_param the list passed in.
        FeedbackFilterActivity filter = Robolectric.buildActivity(FeedbackFilterActivity.class, started.intent).setup().get();

        // Months are 0-based here, so month 10 shows as 11 in the label assertions below.
        pickDate(filter, R.id.tv_start_date, 2026, 10, 19);
        pickDate(filter, R.id.tv_due_date, 2026, 10, 25);
        assertEquals("2026-11-19", text(filter, R.id.tv_start_date));
        assertEquals("2026-11-25", text(filter, R.id.tv_due_date));
        // Index 0 is tapped twice and ends unselected, while 1 and 4 stay selected, so only "Read"
        // and "Solved" carry the star.
        tapStatus(filter, 0);
        tapStatus(filter, 1);
        tapStatus(filter, 4);
        tapStatus(filter, 0);
        assertEquals(Arrays.asList("Newly submitted", "Read*", "Not accepted", "Accepted", "Solved*", "Rated"),
                statuses(filter));

        filter.findViewById(R.id.btn_confirm).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The list receives the filter's own result intent, so the FilterBean it reads is the one
        // the confirm button produced.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        FeedbackMainActivityTest.waitForRows(list, 3);
        // Only three of the page's suggestions match both the date range and the two statuses, and
        // they keep the list's descending id order.
        assertEquals(Arrays.asList(119L, 116L, 114L), FeedbackMainActivityTest.ids(list));
    }

    @Test
    public void confirmNeedsBothDatesOrNoneInOrder() throws Exception {
        FeedbackFilterActivity empty = open();
        // With no dates and no status picked, confirm is accepted at once.
        empty.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());

        FeedbackFilterActivity filter = open();
        pickDate(filter, R.id.tv_start_date, 2026, 10, 25);
        // A start date alone is refused with the due-date prompt.
        assertConfirmRefused(filter, R.string.promt_unselected_due_date);
        pickDate(filter, R.id.tv_due_date, 2026, 10, 19);
        // Here the start (25) falls after the due date (19), and confirm is refused with the
        // invalid-date prompt.
        assertConfirmRefused(filter, R.string.promt_date_invalidate);

        // Cancel clears both dates, their labels and every status.
        tapStatus(filter, 2);
        filter.findViewById(R.id.btn_cancel).performClick();
        // The cancel's effects are read only after the looper has advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Not selected", text(filter, R.id.tv_start_date));
        assertEquals("Not selected", text(filter, R.id.tv_due_date));
        assertFalse(statuses(filter).toString().contains("*"));

        pickDate(filter, R.id.tv_due_date, 2026, 10, 19);
        // A due date alone is refused with the start-date prompt, which mirrors the earlier case.
        assertConfirmRefused(filter, R.string.promt_unselected_start_date);
        // Both dates on the same day count as a valid range.
        pickDate(filter, R.id.tv_start_date, 2026, 10, 19);
        filter.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        FilterBean result = (FilterBean) shadowOf(filter).getResultIntent().getSerializableExtra("filter_param");
        assertEquals(result.startDate, result.dueDate);
        // Cancel left no status selected, so the bean's status string is empty.
        assertEquals("", result.getFeedbackStatusStr());
    }

    private static FeedbackFilterActivity open() {
        return Robolectric.buildActivity(FeedbackFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackFilterActivity.class)).setup().get();
    }

    private static void assertConfirmRefused(FeedbackFilterActivity filter, int prompt) {
        filter.findViewById(R.id.btn_confirm).performClick();
        // A refusal is the matching prompt toast with the activity still open.
        assertEquals(filter.getString(prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
    }

    /** Opens the label's date picker, sets the day there and confirms it (month 0-based). */
    private static void pickDate(FeedbackFilterActivity filter, int label, int year, int month, int day) {
        filter.findViewById(label).performClick();
        // The click has just shown the picker, so the latest dialog is taken to be that picker's
        // DatePickerDialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // updateDate only moves the picker. The positive button is what passes the date to the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date callback update the label before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView statusCell(Activity activity, int index) {
        // Cells are taken as GridView children, so the index is a child position and the cell must
        // already be laid out.
        return (TextView) ((GridView) activity.findViewById(R.id.gd_status)).getChildAt(index).findViewById(R.id.tv_content);
    }

    private static void tapStatus(Activity activity, int index) {
        statusCell(activity, index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The six status cells' labels, a selected one marked with "*". */
    private static List<String> statuses(Activity activity) {
        List<String> cells = new ArrayList<String>();
        // All six status cells are read, which assumes the grid shows exactly six.
        for (int i = 0; i < 6; i++) {
            cells.add(statusCell(activity, i).getText() + (statusCell(activity, i).isSelected() ? "*" : ""));
        }
        return cells;
    }
}
