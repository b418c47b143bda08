/*
 * Checks BaseListAdapter's item replacement, appending, clearing and range handling, using a bare
 * subclass whose bindView returns the convert view and an observer that counts change notices.
 */
package com.solnorix.admin.commons.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DataSetObserver;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    private int changes;

    @Test
    public void replaceAddClearAndOutOfRangeItem() {
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(RuntimeEnvironment.getApplication(), 0, null) {
            @Override
            public View bindView(int position, View convertView, ViewHolder holder) {
                return convertView;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });

        // Replacing drops a and b, then d is appended, giving c and d.
        adapter.replaceItems(Arrays.asList("a", "b"));
        adapter.replaceItems(Arrays.asList("c"));
        adapter.addItems(Arrays.asList("d"));
        assertEquals(Arrays.asList("c", "d"), adapter.getItems());
        assertEquals("d", adapter.getItem(1));
        // Positions past either end give null instead of throwing.
        assertNull(adapter.getItem(2));
        assertNull(adapter.getItem(-1));

        adapter.clear();
        assertEquals(0, adapter.getCount());
        // Two replaces, one add and one clear: each notified once.
        assertEquals(4, changes);
    }
}
