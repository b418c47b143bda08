/*
 * Checks TwoButtonDialog shown over a plain Robolectric activity: the texts set before show(), the
 * default labels used when a resource id is 0, and how taps reach the DialogCallback. The callback
 * set in setUp asserts it was handed this same dialog and records "side:isShowing" into calls.
 * From that string a test can tell whether the dialog was already dismissed when the callback ran.
 */
package com.solnorix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.solnorix.dialog.listener.DialogCallback;
import com.solnorix.dialog.model.DialogLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoButtonDialogTest {
    private Activity activity;
    private TwoButtonDialog dialog;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new TwoButtonDialog(activity, Res.StyleIds.Dialog_Style);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onLeftButtonClick(Dialog d, View v) {
                assertSame(dialog, d);
                calls.add("left:" + d.isShowing());
            }

            @Override
            public void onRightButtonClick(Dialog d, View v) {
                assertSame(dialog, d);
                calls.add("right:" + d.isShowing());
            }
        });
    }

    private TextView text(int id) {
        return (TextView) dialog.findViewById(id);
    }

    private TextView button(int sideId) {
        return (TextView) dialog.findViewById(sideId).findViewById(Res.ViewIds.dialog_btn);
    }

    @Test
    public void showsTitleContentAndGivenOrDefaultLabels() {
        // A resource id of 0 makes the dialog fall back to its default title; 0 for the right
        // button likewise gives the default right label.
        dialog.setTitleText(0);
        dialog.setContentText("Saved.");
        // Any string resource works as a label; the middle default is used here only as a known
        // text to compare against.
        dialog.setLeftButtonText(Res.StringIds.dialog_default_middle_btn);
        dialog.setRightButtonText(0);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(Res.StringIds.dialog_default_title), text(Res.ViewIds.dialog_tv_title).getText().toString());
        assertEquals("Saved.", text(Res.ViewIds.dialog_tv_content).getText().toString());
        assertEquals(activity.getString(Res.StringIds.dialog_default_middle_btn), button(Res.ViewIds.dialog_btn_left).getText().toString());
        assertEquals(activity.getString(Res.StringIds.dialog_default_right_btn), button(Res.ViewIds.dialog_btn_right).getText().toString());
    }

    @Test
    public void buttonTapDismissesThenCallsBack() {
        dialog.show();
        // The tap dismisses before calling back, so each recorded entry ends in false.
        button(Res.ViewIds.dialog_btn_right).performClick();
        assertFalse(dialog.isShowing());

        // The same dialog can be shown again after a tap has dismissed it, and the second tap is
        // recorded after the first.
        dialog.show();
        button(Res.ViewIds.dialog_btn_left).performClick();
        assertEquals("[right:false, left:false]", calls.toString());
    }

    @Test
    public void closeButtonDismissesWithoutCallback() {
        dialog.show();
        // The close button only dismisses and reaches neither callback method.
        dialog.findViewById(Res.ViewIds.close_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void levelPicksContentColourOnShow() {
        // colours and levels are parallel arrays: index i pairs a level with the content colour
        // expected after show().
        int[] colours = {Res.ColorIds.dialog_ordinary_alert_content_color,
                Res.ColorIds.dialog_important_alert_content_color, Res.ColorIds.dialog_warn_alert_content_color};
        DialogLevel[] levels = {DialogLevel.ALERT, DialogLevel.IMPORTANT, DialogLevel.WARN};
        for (int i = 0; i < levels.length; i++) {
            dialog.setLevel(levels[i]);
            dialog.show();
            // The level name is the failure message, so a mismatch says which level failed. The
            // colour is read after show(), since that is when the level takes effect.
            assertEquals(levels[i].name(), activity.getResources().getColor(colours[i]),
                    text(Res.ViewIds.dialog_tv_content).getCurrentTextColor());
            // Dismissing each round lets the next show() apply the next level.
            dialog.dismiss();
        }
    }
}
