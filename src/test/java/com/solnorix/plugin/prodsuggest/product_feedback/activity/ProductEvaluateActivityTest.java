/*
 * Runs the evaluation round trip from the detail screen. The detail for suggestion 110 shows the
 * evaluate button. That button starts ProductEvaluateActivity for result with request code 2 and
 * the id under "SuggestionId", whose case differs from the detail's "suggestionId". A score of 2
 * with no remark is refused with a toast. With a remark the submit goes to the server and the
 * screen finishes with RESULT_OK. Passing that result back makes the detail reload and show the
 * evaluation in place of the button.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;
import com.solnorix.plugin.prodsuggest.view.ProperRatingBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductEvaluateActivityTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    @Test
    public void lowScoreNeedsRemarkThenDetailShowsEvaluation() throws Exception {
        final ProductFeedbackDetailActivity detail = ProductFeedbackDetailActivityTest.open(110);
        View evaluateButton = detail.findViewById(R.id.tv_evaluate);
        assertEquals(View.VISIBLE, evaluateButton.getVisibility());
        evaluateButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(110, started.intent.getLongExtra("SuggestionId", -1));

        final ProductEvaluateActivity evaluate =
                Robolectric.buildActivity(ProductEvaluateActivity.class, started.intent).setup().get();
        ProperRatingBar bar = (ProperRatingBar) evaluate.findViewById(R.id.m_rating_bar);
        assertEquals(5, bar.getChildCount());
        // Tapping the second star selects it and every star before it.
        bar.getChildAt(1).performClick();
        for (int i = 0; i < 5; i++) {
            // Only children 0 and 1 end up selected, which is a score of 2.
            assertEquals(i < 2, bar.getChildAt(i).isSelected());
        }

        View submit = evaluate.findViewById(R.id.m_submit_btn);
        submit.performClick();
        assertEquals(evaluate.getString(R.string.pro_eva_toast), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open, so the remark can be added.
        assertFalse(evaluate.isFinishing());

        ((EditText) evaluate.findViewById(R.id.m_content_edit)).setText(" Took a week & 3 mails ");
        submit.performClick();
        // Finishing follows the server's answer, so the test waits for it rather than checking at
        // once.
        PluginTestSupport.waitUntil(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());

        // The detail reloads on RESULT_OK even with no data intent.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        final View appraise = detail.findViewById(R.id.lin_apprise_view);
        PluginTestSupport.waitUntil(() -> appraise.getVisibility() == View.VISIBLE);
        assertTrue(ProductFeedbackDetailActivityTest.texts(detail).containsAll(
                Arrays.asList("Score: 2", "Took a week & 3 mails")));
        // Once the suggestion is evaluated, the evaluate button is hidden.
        assertEquals(View.GONE, evaluateButton.getVisibility());
    }
}
