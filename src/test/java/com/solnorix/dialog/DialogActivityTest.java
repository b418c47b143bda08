/*
 * Drives DialogActivity under Robolectric by passing CompactDialogParams in the "dialog_params"
 * intent extra, then checks what the screen shows and which events it posts to the shared
 * DialogEventDispatcher. The recorder listener, registered before each test, turns every posted
 * Event into a "dialogId:type" string in events. Each test can then assert the exact order of
 * posts as one list. tearDown unregisters the recorder and finishes any activity still open, so
 * nothing stays attached to the dispatcher for the next test.
 */
package com.solnorix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnorix.dialog.compact.CompactDialogParams;
import com.solnorix.dialog.compact.DialogActivity;
import com.solnorix.dialog.compact.DialogEventDispatcher;
import com.solnorix.dialog.compact.Event;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.dialog.model.DialogParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    /**
     * Compared through toString, so both order and duplicates count, as in [d3:DISMISS,
     * d3:DISMISS].
     */
    private final List<String> events = new ArrayList<String>();
    private final DialogEventDispatcher.EventListener<Event> recorder = new DialogEventDispatcher.EventListener<Event>() {
        @Override
        public void onEvent(Event event) {
            events.add(event.dialogId + ":" + event.type);
        }
    };
    /**
     * Holds the last activity built by start, so tearDown can finish it. A test that builds more
     * than one activity must finish the earlier ones itself.
     */
    private DialogActivity activity;

    @Before
    public void setUp() {
        DialogEventDispatcher.getInstance().register(recorder);
    }

    @After
    public void tearDown() {
        DialogEventDispatcher.getInstance().unregister(recorder);
        // A dialog left open stays registered with the dispatcher, which outlives the test.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * When params is null the extra is left out entirely, which is the case the no-params test
     * checks. setup() runs the lifecycle through resume, so the views exist before any assert.
     */
    private DialogActivity start(CompactDialogParams params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class);
        if (params != null) {
            intent.putExtra("dialog_params", params);
        }
        activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Each side (left, middle, right) is a container holding a view with the same dialog_btn id,
     * so the lookup goes through the side's id first.
     */
    private View button(int sideId) {
        return activity.findViewById(sideId).findViewById(Res.ViewIds.dialog_btn);
    }

    private String label(int sideId) {
        return ((TextView) button(sideId)).getText().toString();
    }

    @Test
    public void showsParamsAndATapPostsItsButton() {
        DialogParams params = new DialogParams();
        params.title = "Delete?";
        params.content = "It cannot be undone.";
        params.level = DialogLevel.WARN;
        params.leftBtnTxt = "Keep";
        // With 3, the left, middle and right buttons are all checked. Tests that pass 1 look up a
        // single button under dialog_container instead.
        start(new CompactDialogParams("d1", params, 3));

        assertEquals("Delete?", ((TextView) activity.findViewById(Res.ViewIds.dialog_tv_title)).getText().toString());
        TextView content = (TextView) activity.findViewById(Res.ViewIds.dialog_tv_content);
        assertEquals("It cannot be undone.", content.getText().toString());
        // The WARN level shows as the content text colour, the same colour resource
        // TwoButtonDialogTest expects for WARN.
        assertEquals(activity.getResources().getColor(Res.ColorIds.dialog_warn_alert_content_color), content.getCurrentTextColor());
        assertEquals("Keep", label(Res.ViewIds.dialog_btn_left));
        // Middle and right labels were not set in params, so default string resources appear.
        assertEquals(activity.getString(Res.StringIds.dialog_default_middle_btn), label(Res.ViewIds.dialog_btn_middle));
        assertEquals(activity.getString(Res.StringIds.dialog_default_right_btn), label(Res.ViewIds.dialog_btn_right));

        button(Res.ViewIds.dialog_btn_middle).performClick();
        assertEquals("[d1:MIDDLE]", events.toString());
        // A button tap only posts its event; unlike the close button, it leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void singleButtonHidesEmptyTitleAndCloseButton() {
        DialogParams params = new DialogParams();
        params.content = "Done.";
        params.showCloseBtn = false;
        start(new CompactDialogParams("d2", params, 1));

        // The title is GONE because it was never set, and the close button is GONE because
        // showCloseBtn is false.
        assertEquals(View.GONE, activity.findViewById(Res.ViewIds.dialog_tv_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(Res.ViewIds.close_dialog).getVisibility());
        View single = activity.findViewById(Res.ViewIds.dialog_container).findViewById(Res.ViewIds.dialog_btn);
        assertEquals(activity.getString(Res.StringIds.dialog_default_right_btn), ((TextView) single).getText().toString());
        single.performClick();
        assertEquals("[d2:SINGLE]", events.toString());
    }

    @Test
    public void dismissForItsIdClosesItAndReachesOthers() {
        start(new CompactDialogParams("d3", new DialogParams(), 2));

        // Events for other ids still reach the recorder but leave this dialog open.
        DialogEventDispatcher.getInstance().post(new Event("other", Event.TYPE.DISMISS));
        assertFalse(activity.isFinishing());

        // Cleared so that only the events caused by the matching DISMISS remain to compare.
        events.clear();
        DialogEventDispatcher.getInstance().post(new Event("d3", Event.TYPE.DISMISS));
        assertTrue(activity.isFinishing());
        // The DISMISS that finish posts arrives while the outside one is still being handed on.
        assertEquals("[d3:DISMISS, d3:DISMISS]", events.toString());
    }

    @Test
    public void closeButtonPostsCloseThenDismissAndFinishes() {
        start(new CompactDialogParams("d4", new DialogParams(), 2));
        // The close tap posts CLOSE first, then a DISMISS for the same id as the activity
        // finishes.
        activity.findViewById(Res.ViewIds.close_dialog).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("[d4:CLOSE, d4:DISMISS]", events.toString());
    }

    @Test
    public void withoutParamsFinishesAtOnceAndLeavesAnOpenDialogOpen() {
        DialogActivity open = start(new CompactDialogParams("d5", new DialogParams(), 1));
        // start overwrites activity, so the first dialog is kept in open and finished by hand at
        // the end; tearDown only finishes the last one.
        start(null);
        assertTrue(activity.isFinishing());
        // Without params the id is null, so the finish-time DISMISS is recorded as null:DISMISS,
        // and it does not match d5.
        assertEquals("[null:DISMISS]", events.toString());
        assertFalse(open.isFinishing());
        open.finish();
    }

    @Test
    public void aRotatedDialogListensOnlyThroughItsNewScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("dialog_params", new CompactDialogParams("d6", new DialogParams(), 1));
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, intent).setup();
        DialogActivity old = controller.get();
        // recreate() replaces the first instance with a new one built from the same intent. old is
        // kept to check that only the new screen reacts to the DISMISS.
        activity = controller.recreate().get();

        DialogEventDispatcher.getInstance().post(new Event("d6", Event.TYPE.DISMISS));
        assertTrue(activity.isFinishing());
        assertFalse(old.isFinishing());
        // One DISMISS is the posted one; the other comes from the new screen finishing.
        assertEquals("[d6:DISMISS, d6:DISMISS]", events.toString());
    }
}
