/*
 * Walks through the feedback form AddProductFeedbackActivity against FeedbackServer. The user
 * picks a module and tags from grids loaded from the server, types content, adds photos through
 * the host picker, and submits, which uploads the photos. The tests then check that
 * FeedbackMainActivity's list and the detail screen show the new item. Each test gets a fresh
 * server from ServerRule and a temporary image file that setUp names in host.pick.image, so every
 * photo pick returns the same bytes; tearDown clears the property. Network answers arrive on the
 * main looper, so helpers wait with waitUntil, and settle is used where a test must show that
 * nothing was sent.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static com.solnorix.plugin.prodsuggest.PluginTestSupport.settle;
import static com.solnorix.plugin.prodsuggest.PluginTestSupport.visibleTexts;
import static com.solnorix.plugin.prodsuggest.PluginTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ProductFeedback;
import com.solnorix.plugin.prodsuggest.view.PhotoItemView;
import com.solnorix.plugin.prodsuggest.view.SelectPhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddProductFeedbackActivityTest {

    /**
     * Fixed image bytes written to the picked file. The first test downloads each uploaded photo
     * and compares it with these.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8Dw"
            + "HwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * TemporaryFolder removes the picked file after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    @Before
    public void setUp() throws Exception {
        File image = temp.newFile("picked.png");
        Files.write(image.toPath(), PNG);
        System.setProperty("host.pick.image", image.getAbsolutePath());
    }

    @After
    public void tearDown() {
        System.clearProperty("host.pick.image");
    }

    @Test
    public void createsSuggestionWithTwoPhotosThatListAndDetailShow() throws Exception {
        final FeedbackMainActivity list = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.swipemenu_listview);
        // Waiting for the first data row fixes which item led the list before a new one is added.
        waitUntil(() -> firstRow(rows) != null);
        tapThrottled(list.findViewById(R.id.tv_add_suggestion));
        // The form is started for result. Its intent is reused both to build the form and later to
        // deliver RESULT_OK back to the list.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddProductFeedbackActivity add = openForm(addIntent);

        assertEquals(Arrays.asList("Orders", "Dispatch", "Billing", "Reports", "Account"),
                texts(add.findViewById(R.id.view_select_port)));
        assertEquals(Arrays.asList("Bug", "Feature request", "Usability", "Performance", "Other"),
                texts(add.findViewById(R.id.view_select_type)));
        // tv_apply_type toggles the type grid: the first tap hides it and the second shows it
        // again.
        add.findViewById(R.id.tv_apply_type).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.view_select_type).getVisibility());
        add.findViewById(R.id.tv_apply_type).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_select_type).getVisibility());

        // module is single choice: the second pick replaces the first
        clickLabel(add, R.id.view_select_port, "Orders");
        clickLabel(add, R.id.view_select_port, "Dispatch");
        clickLabel(add, R.id.view_select_type, "Bug");
        // Tags allow several choices, so Bug and Usability both stay picked and come back as
        // Bug,Usability.
        clickLabel(add, R.id.view_select_type, "Usability");
        ((EditText) add.findViewById(R.id.et_content)).setText("  Karte lädt nicht: Größe & Straße 运单  ");
        // Two picks give two photo tiles plus the add tile.
        pickPhotos(add, 2);
        tapThrottled(add.findViewById(R.id.btn_submit));

        List<String> dialogTexts = new ArrayList<String>();
        // The latest dialog is the upload progress dialog, read right after the tap while the
        // upload is still pending.
        Dialog progress = ShadowDialog.getLatestDialog();
        visibleTexts(progress.getWindow().getDecorView(), dialogTexts);
        assertEquals(Arrays.asList(add.getString(R.string.ac_file_uploading)), dialogTexts);
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The progress dialog is gone by the time the form has finished.
        assertFalse(progress.isShowing());

        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        // 120 is the id the first row had before, as the failed-upload test also shows. A
        // different first id means the reload put the new item on top.
        waitUntil(() -> firstRow(rows).getId() != 120);
        assertEquals("Dispatch", firstRow(rows).moduleName);
        assertEquals("Bug,Usability", firstRow(rows).tagsName);

        // performItemClick takes the adapter position, so header views are counted in.
        int position = rows.getHeaderViewsCount();
        rows.performItemClick(null, position, rows.getItemIdAtPosition(position));
        // Robolectric records the started detail intent without launching it, so the activity is
        // built from that intent here.
        final ProductFeedbackDetailActivity detail = Robolectric.buildActivity(ProductFeedbackDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.tv_feedback_content);
        waitUntil(() -> content.getText().length() > 0);
        // The content comes back with its surrounding spaces trimmed.
        assertEquals("Karte lädt nicht: Größe & Straße 运单", content.getText().toString());
        ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.ll_picture_container);
        assertEquals(2, pictures.getChildCount());
        for (int i = 0; i < 2; i++) {
            ((PhotoItemView) pictures.getChildAt(i)).imageView.performClick();
            // Each photo's viewer intent carries its URL on the server. Reading it back proves the
            // upload stored the exact bytes.
            String url = shadowOf(detail).getNextStartedActivity().getStringExtra("INTENT_IMAGE_URL");
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(PNG, in.readAllBytes());
            }
        }
    }

    @Test
    public void missingTypeOrBlankContentIsRefusedWithoutSending() throws Exception {
        AddProductFeedbackActivity add = openForm(null);
        clickLabel(add, R.id.view_select_port, "Billing");
        ((EditText) add.findViewById(R.id.et_content)).setText("Some text");
        tapThrottled(add.findViewById(R.id.btn_submit));
        assertEquals(add.getString(R.string.pro_select_type_tip_str), ShadowToast.getTextOfLatestToast());

        clickLabel(add, R.id.view_select_type, "Other");
        ((EditText) add.findViewById(R.id.et_content)).setText("   ");
        tapThrottled(add.findViewById(R.id.btn_submit));
        assertEquals(add.getString(R.string.pro_add_content_tip_str), ShadowToast.getTextOfLatestToast());

        // no upload dialog, nothing sent, the form stays open
        settle();
        // null means no upload dialog was shown, so no submit got as far as uploading.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(add.isFinishing());
    }

    @Test
    public void failedUploadShowsToastAndCreatesNothing() throws Exception {
        AddProductFeedbackActivity add = openForm(null);
        clickLabel(add, R.id.view_select_type, "Bug");
        ((EditText) add.findViewById(R.id.et_content)).setText("Photo lost");
        SelectPhotoView photos = pickPhotos(add, 2);
        // the first photo uploads, the second is gone by the time it is sent
        assertTrue(new File(((PhotoItemView) photos.getChildAt(1)).filePath).delete());
        tapThrottled(add.findViewById(R.id.btn_submit));
        // settle rather than waitUntil, because the form is expected to stay open after the failed
        // upload.
        settle();

        assertEquals(add.getString(R.string.upload_picture_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // A fresh list screen asks the server again. Its first row still has id 120, so no item
        // was created.
        final ListView rows = (ListView) Robolectric.buildActivity(FeedbackMainActivity.class).setup().get()
                .findViewById(R.id.swipemenu_listview);
        waitUntil(() -> firstRow(rows) != null);
        assertEquals(120, firstRow(rows).getId());
    }

    @Test
    public void photoTilesStopAtFourDeleteAndOpenTheViewer() throws Exception {
        AddProductFeedbackActivity add = openForm(null);
        SelectPhotoView photos = pickPhotos(add, 4);
        // Four photos plus the add tile make five children; at four photos the add tile is hidden.
        assertEquals(5, photos.getChildCount());
        assertEquals(View.GONE, photos.getChildAt(4).getVisibility());
        // Copied before the deletions, so the original order of the picked files stays known.
        List<File> picked = new ArrayList<File>(photos.getSelectPhoto());

        // delete the first, then the last: indexes follow the removals, the add tile comes back
        ((PhotoItemView) photos.getChildAt(0)).deleteButton.performClick();
        ((PhotoItemView) photos.getChildAt(2)).deleteButton.performClick();
        // Trace: tiles [p0, p1, p2, p3, add]. Deleting index 0 gives [p1, p2, p3, add]; deleting
        // index 2 then removes p3, leaving [p1, p2, add]. That is three children, with the add
        // tile at index 2 visible again.
        assertEquals(3, photos.getChildCount());
        assertEquals(View.VISIBLE, photos.getChildAt(2).getVisibility());
        assertEquals(Arrays.asList(picked.get(1), picked.get(2)), photos.getSelectPhoto());

        ((PhotoItemView) photos.getChildAt(1)).imageView.performClick();
        Intent viewer = shadowOf(add).getNextStartedActivity();
        assertEquals(SimplePhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("file://" + picked.get(2).getAbsolutePath(), viewer.getStringExtra("INTENT_IMAGE_URL"));
    }

    /** Opens the form and waits until both label grids have loaded. */
    private static AddProductFeedbackActivity openForm(Intent intent) throws Exception {
        final AddProductFeedbackActivity add = Robolectric.buildActivity(AddProductFeedbackActivity.class, intent)
                .setup().get();
        // Both grids fill from the server; five labels in each means both loads are done.
        waitUntil(() -> texts(add.findViewById(R.id.view_select_port)).size() == 5
                && texts(add.findViewById(R.id.view_select_type)).size() == 5);
        return add;
    }

    /**
     * count is the number of photos to pick. After the i-th pick the view must hold i photos plus
     * the add tile.
     */
    private static SelectPhotoView pickPhotos(AddProductFeedbackActivity add, final int count) throws Exception {
        final SelectPhotoView photos = (SelectPhotoView) add.findViewById(R.id.view_sel_photo);
        for (int i = 1; i <= count; i++) {
            // A final copy for the lambda; for example, i = 1 waits for 2 children.
            final int children = i + 1;
            ((PhotoItemView) photos.getChildAt(photos.getChildCount() - 1)).imageView.performClick();
            waitUntil(() -> photos.getChildCount() == children);
        }
        return photos;
    }

    /** Taps a throttled button past its interval since the last tap (the test clock starts near 0). */
    private static void tapThrottled(View button) {
        // Advancing the clock before every tap also allows two taps in a row within one test, as
        // the refused-submit test does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
    }

    private static void clickLabel(Activity activity, int selectorId, String name) {
        // Each selector holds a view_label_grid whose children each carry a tv_content label.
        ViewGroup grid = (ViewGroup) activity.findViewById(selectorId).findViewById(R.id.view_label_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.tv_content);
            // contentEquals compares against the label's CharSequence directly.
            if (name.contentEquals(label.getText())) {
                label.performClick();
                return;
            }
        }
        // A missing label fails the test rather than silently picking nothing.
        throw new AssertionError("no label " + name);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        visibleTexts(view, out);
        return out;
    }

    private static ProductFeedback firstRow(ListView rows) {
        int position = rows.getHeaderViewsCount();
        // Returns null until the list holds a row besides its headers and footers. The position
        // skips headers; for example, one header makes it 1.
        return rows.getCount() - rows.getFooterViewsCount() > position
                ? (ProductFeedback) rows.getItemAtPosition(position) : null;
    }
}
