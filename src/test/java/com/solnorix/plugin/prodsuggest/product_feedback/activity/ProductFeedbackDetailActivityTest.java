/*
 * Checks the suggestion detail screen against the test server's data. Both open helpers build the
 * activity and block until the create-time label has text, which marks the first load as done. The
 * evaluation test also uses open, texts and answerRows. One test holds the very ProductFeedback
 * object the list shows and checks that opening its detail clears hasNewReply on it. Another
 * checks this stops once the list activity is destroyed. The other tests cover pictures with the
 * image viewer and a planned suggestion's schedule line.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ProductFeedback;
import com.solnorix.plugin.prodsuggest.view.PhotoItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductFeedbackDetailActivityTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    /** Opens the detail through the intent and waits for the first load. */
    static ProductFeedbackDetailActivity open(Intent intent) throws Exception {
        final ProductFeedbackDetailActivity detail =
                Robolectric.buildActivity(ProductFeedbackDetailActivity.class, intent).setup().get();
        final TextView createTime = (TextView) detail.findViewById(R.id.tv_feedback_create_time);
        // The label stays empty until the detail has loaded, so non-empty text is the signal that
        // the load is done.
        PluginTestSupport.waitUntil(() -> createTime.getText().length() > 0);
        return detail;
    }

    static ProductFeedbackDetailActivity open(long id) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProductFeedbackDetailActivity.class)
                .putExtra("suggestionId", id));
    }

    /** The shown texts of each answer row. */
    static List<List<String>> answerRows(ProductFeedbackDetailActivity detail) {
        ListView list = (ListView) detail.findViewById(R.id.swipemenu_listview);
        List<List<String>> rows = new ArrayList<>();
        // Every adapter position is rendered with a fresh view, so rows off screen are included
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            PluginTestSupport.visibleTexts(list.getAdapter().getView(i, null, list), texts);
            rows.add(texts);
        }
        return rows;
    }

    static List<String> texts(ProductFeedbackDetailActivity detail) {
        List<String> texts = new ArrayList<>();
        // The decor view covers the whole window, so the texts come from every part of the screen.
        PluginTestSupport.visibleTexts(detail.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void showsDetailWithImagesAndTapOpensViewer() throws Exception {
        ProductFeedbackDetailActivity detail = open(112);

        List<String> texts = texts(detail);
        // containsAll checks only that these texts are present, not their order.
        assertTrue(texts.containsAll(Arrays.asList("Waiting to be read", "Submitted: 2026-11-17 09:00", "Dispatch",
                "Bug", "The dispatch map shows a blank tile, see the two screenshots.", "No replies yet")));
        TextView status = (TextView) detail.findViewById(R.id.tv_suggestion_status);
        // A suggestion waiting to be read shows its status in ac5.
        assertEquals(detail.getResources().getColor(R.color.ac5), status.getCurrentTextColor());
        assertEquals(View.GONE, detail.findViewById(R.id.lin_apprise_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_evaluate).getVisibility());

        ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.ll_picture_container);
        // The two screenshots each become a PhotoItemView in the container.
        assertEquals(2, pictures.getChildCount());
        ((PhotoItemView) pictures.getChildAt(1)).imageView.performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(SimplePhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the second picture's URL on the test server's own port.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/seed-screen2.png",
                viewer.getStringExtra("INTENT_IMAGE_URL"));
    }

    @Test
    public void readDetailClearsNewReplyMarkOfListRow() throws Exception {
        FeedbackMainActivity main = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.swipemenu_listview);
        ListAdapter adapter = list.getAdapter();
        int position = position(adapter, 107);
        // The row object is kept, so the later check sees any change made to it in place.
        ProductFeedback row = (ProductFeedback) adapter.getItem(position);
        assertTrue(row.hasNewReply);

        // A null view is enough here, because only the position and id are passed on to the
        // started detail.
        list.performItemClick(null, position, adapter.getItemId(position));
        ProductFeedbackDetailActivity detail = open(shadowOf(main).getNextStartedActivity());

        // The object the list holds is now cleared, so the detail changed the list's own row.
        assertFalse(row.hasNewReply);
        assertTrue(texts(detail).containsAll(Arrays.asList("Accepted", "Bug,Usability", "No pictures")));
        List<List<String>> answers = answerRows(detail);
        // The detail shows three answer rows, and the second is checked field by field.
        assertEquals(3, answers.size());
        assertEquals(Arrays.asList("Lin Wei", "Staff no. W1001", "2026-11-11 10:05:00",
                "It happens on every note with line breaks too."), answers.get(1));
    }

    @Test
    public void aClosedListNoLongerHearsTheDetail() throws Exception {
        ActivityController<FeedbackMainActivity> main = Robolectric.buildActivity(FeedbackMainActivity.class).setup();
        ListAdapter adapter = ((ListView) main.get().findViewById(R.id.swipemenu_listview)).getAdapter();
        ProductFeedback row = (ProductFeedback) adapter.getItem(position(adapter, 107));
        // The list is destroyed before the detail opens.
        main.pause().stop().destroy();

        open(107);
        // With the list gone, the row it held keeps its mark.
        assertTrue(row.hasNewReply);
    }

    /** Waits for the list's first page, then gives the position of the suggestion's row. */
    private static int position(final ListAdapter adapter, long id) throws Exception {
        // More than two items is taken as the first page having arrived.
        PluginTestSupport.waitUntil(() -> adapter.getCount() > 2);
        int position = 0;
        // Items that are not ProductFeedback, such as header or footer views, are skipped until
        // the id matches.
        while (!(adapter.getItem(position) instanceof ProductFeedback)
                || ((ProductFeedback) adapter.getItem(position)).getId() != id) {
            position++;
        }
        return position;
    }

    @Test
    public void plannedSuggestionShowsScheduleDate() throws Exception {
        ProductFeedbackDetailActivity detail = open(109);

        TextView status = (TextView) detail.findViewById(R.id.tv_suggestion_status);
        assertEquals("Planned", status.getText().toString());
        // A planned suggestion uses the same ac1 colour as a submitted row in the list.
        assertEquals(detail.getResources().getColor(R.color.ac1), status.getCurrentTextColor());
        TextView schedule = (TextView) detail.findViewById(R.id.tv_suggestion_schedule);
        assertEquals(View.VISIBLE, schedule.getVisibility());
        // The schedule line appears only for this status and shows the planned date in its label.
        assertEquals("Planned for 2026-12-15", schedule.getText().toString());
    }
}
