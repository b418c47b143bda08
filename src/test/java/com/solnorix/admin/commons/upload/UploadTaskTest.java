/*
 * Checks UploadTask against a fake Uploader that records each item's id and keeps its callback, so
 * the test decides when and how each upload ends. The first run shows that uploads go one at a
 * time and that failures are reported with their items; the second run, on the same items, shows
 * that only the failed one is sent again and that success hands back the whole list.
 */
package com.solnorix.admin.commons.upload;

import static org.junit.Assert.*;

import android.app.Activity;

import com.solnorix.admin.commons.bean.UploadItem;
import com.solnorix.admin.commons.executor.Uploader;
import com.solnorix.admin.commons.listener.UploadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    /** Holds each upload's callback until the test answers it. */
    private final List<Object> calls = new ArrayList<Object>();
    private UploadCallback<String> pending;
    private List<UploadItem> succeeded;
    private List<UploadItem> failed;

    private final Uploader<String> uploader = new Uploader<String>() {
        @Override
        public void upload(UploadCallback<String> callback, Map<String, Object> params) {
            calls.add(params.get("id"));
            pending = callback;
        }
    };

    @Test
    public void uploadsOneAtATimeAndRetriesOnlyTheFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<UploadItem> items = new ArrayList<UploadItem>();
        for (int i = 1; i <= 3; i++) {
            items.add(new UploadItem(Collections.<String, Object>singletonMap("id", i), uploader));
        }

        start(activity, items);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the first item has been sent: the task waits for its callback before sending the
        // next.
        assertEquals(Arrays.<Object>asList(1), calls);
        // Each answer makes the task send the next item at once, replacing pending, so these three
        // lines answer items 1, 2 and 3 in turn.
        pending.onSuccess("url-1");
        pending.onFailure("error");
        pending.onSuccess("url-3");
        assertEquals(Arrays.<Object>asList(1, 2, 3), calls);
        assertEquals(Arrays.asList(items.get(1)), failed);
        assertEquals("url-3", items.get(2).result);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        calls.clear();
        start(activity, items);
        pending.onSuccess("url-2");
        // Only item 2, the one that failed, is sent again.
        assertEquals(Arrays.<Object>asList(2), calls);
        // The success callback gets the very list passed in, with all three items, not just the
        // retried one.
        assertSame(items, succeeded);
        assertEquals("url-2", items.get(1).result);
    }

    private void start(Activity activity, List<UploadItem> items) {
        // Constructing the task starts it; no other call is needed.
        new UploadTask<UploadItem>(activity, items) {
            @Override
            public void onSuccess(List<UploadItem> list) {
                succeeded = list;
            }

            @Override
            public void onFailure(List<UploadItem> list) {
                failed = list;
            }
        };
    }
}
