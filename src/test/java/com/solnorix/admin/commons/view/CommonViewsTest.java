/*
 * Runs two custom views under Robolectric: ContainsEmojiEditText, which must undo an inserted
 * emoji but keep ordinary text, and AutoWrapLinearLayout, which must wrap children onto new rows
 * when the width runs out.
 */
package com.solnorix.admin.commons.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void insertedEmojiIsUndoneOtherTextIsKept() {
        ContainsEmojiEditText editText = new ContainsEmojiEditText(context);
        editText.setText("ab");
        editText.setSelection(2);
        // Inserted at the cursor as one surrogate pair.
        editText.getText().insert(2, "\uD83D\uDE00");
        assertEquals("ab", editText.getText().toString());

        // The selection end is still 2 after the undo, so cd lands at the end.
        editText.getText().insert(editText.getSelectionEnd(), "cd");
        assertEquals("abcd", editText.getText().toString());
    }

    @Test
    public void childrenThatDoNotFitGoToTheNextRow() {
        // Six 100x40 children in 300 px make two full rows; a hidden seventh takes no room.
        AutoWrapLinearLayout layout = new AutoWrapLinearLayout(context);
        for (int i = 0; i < 7; i++) {
            View child = new View(context);
            child.setMinimumWidth(100);
            child.setMinimumHeight(40);
            child.setVisibility(i == 6 ? View.GONE : View.VISIBLE);
            layout.addView(child, new LinearLayout.LayoutParams(100, 40));
        }
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // Two rows of 40 px each.
        assertEquals(80, layout.getMeasuredHeight());
        // 300 px fits three 100 px children per row: index 2 is last on row 0 at x 200, index 3
        // starts row 1.
        assertPosition(layout.getChildAt(2), 200, 0);
        assertPosition(layout.getChildAt(3), 0, 40);
        assertPosition(layout.getChildAt(5), 200, 40);
    }

    /**
     * Also checks the width, so a child placed right but stretched still fails.
     */
    private static void assertPosition(View view, int left, int top) {
        assertEquals(left, view.getLeft());
        assertEquals(top, view.getTop());
        assertEquals(100, view.getWidth());
    }
}
