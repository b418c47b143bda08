/*
 * Tests replying to a feedback item against FeedbackServer. The detail screen starts
 * AddAnswerActivity for result, the reply is sent, and once the result is delivered back the
 * detail reloads and shows it. submit fills the reply box and taps the title bar's right button,
 * which is how the screen sends a reply.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddAnswerActivityTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    private static AddAnswerActivity submit(Intent intent, String reply) {
        AddAnswerActivity answer = Robolectric.buildActivity(AddAnswerActivity.class, intent).setup().get();
        ((EditText) answer.findViewById(R.id.et_answer_content)).setText(reply);
        answer.findViewById(R.id.right_btn_container).performClick();
        return answer;
    }

    @Test
    public void answerIsSentAndDetailReloadsWithIt() throws Exception {
        // The detail screen for item 105 already holds one answer, so the new one is expected at
        // index 1 once the list has two rows.
        final ProductFeedbackDetailActivity detail = ProductFeedbackDetailActivityTest.open(105);
        detail.findViewById(R.id.tv_answer).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The request code and the item id are checked because the answer screen receives exactly
        // this intent below.
        assertEquals(1, started.requestCode);
        assertEquals(105, started.intent.getLongExtra("id", 0));

        // Surrounding spaces plus &, %, + and non-ASCII characters check both trimming and that
        // the text survives the request unchanged.
        final AddAnswerActivity answer = submit(started.intent, "  Still seen on 2.3 & 50% of phones: ünï+code  ");
        PluginTestSupport.waitUntil(answer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());

        // Delivering RESULT_OK to the detail screen is what makes it load its answers again.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        PluginTestSupport.waitUntil(() -> ProductFeedbackDetailActivityTest.answerRows(detail).size() == 2);
        List<String> added = ProductFeedbackDetailActivityTest.answerRows(detail).get(1);
        // The first two texts of the new row come from the server's data for the replying user,
        // not from what was typed.
        assertEquals(Arrays.asList("Lin Wei", "Staff no. W1001"), added.subList(0, 2));
        // Index 3 is the reply text, with its surrounding spaces trimmed.
        assertEquals("Still seen on 2.3 & 50% of phones: ünï+code", added.get(3));
    }

    @Test
    public void blankReplyOnlyShowsHint() throws Exception {
        AddAnswerActivity answer = submit(new Intent(RuntimeEnvironment.getApplication(), AddAnswerActivity.class)
                .putExtra("id", 105L), "   ");

        // A reply made only of spaces counts as blank, so only the hint toast appears.
        assertEquals(answer.getString(R.string.pro_add_answer), ShadowToast.getTextOfLatestToast());
        // settle gives any request time to complete. The screen staying open shows no reply was
        // sent and accepted.
        PluginTestSupport.settle();
        assertFalse(answer.isFinishing());
    }
}
