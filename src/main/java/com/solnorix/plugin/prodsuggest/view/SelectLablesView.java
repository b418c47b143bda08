/*
 * A grid of selectable labels of type T, each giving a name and an id, that tracks the selected
 * ids in a list shared with its inner adapter. setData clears the selection and swaps in new
 * labels. Tapping a cell toggles its id, or in single-select mode replaces the selection and
 * ignores taps on the cell already selected, then redraws the grid and tells the listener.
 * getSelectIds joins the selected ids with commas, in the order they were picked.
 */
package com.solnorix.plugin.prodsuggest.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.LabelItem;
import com.solnorix.plugincommons.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectLablesView<T extends LabelItem> extends FrameLayout {

    private OnLabelClickListener<T> listener;
    /**
     * An id is added only when its cell is not shown as selected, and remove(Object) drops the
     * first matching entry.
     */
    private List<String> selectedIds;
    private LabelAdapter adapter;
    /**
     * False by default, so the grid allows multiple selections until setSingleSelect(true) is
     * called.
     */
    private boolean singleSelect;

    public void setOnLabelClickListener(OnLabelClickListener<T> listener) {
        this.listener = listener;
    }

    public SelectLablesView(@NonNull  Context context) {
        this(context, null);
    }

    public SelectLablesView(@NonNull  Context context, @Nullable  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectLablesView(@NonNull  Context context, @Nullable  AttributeSet attrs, @AttrRes  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        selectedIds = new ArrayList<String>();
        WrapHeightGridView gridView = (WrapHeightGridView) LayoutInflater.from(getContext()).inflate(R.layout.view_select_lables, this)
                .findViewById(R.id.view_label_grid);
        adapter = new LabelAdapter(getContext());
        gridView.setAdapter(adapter);
    }

    public void setData( List<T> labels) {
        // Clearing first stops ids from the old labels from staying selected, or showing up in
        // getSelectIds, after the swap.
        selectedIds.clear();
        adapter.replaceItems(labels);
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public String getSelectIds() {
        // For example, picking ids "3" and then "7" gives "3,7", and no selection gives an empty
        // string.
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            buffer.append(selectedIds.get(i));
            if (i < selectedIds.size() - 1) {
                buffer.append(',');
            }
        }
        return buffer.toString();
    }

    public interface OnLabelClickListener<T> {

        void onLabelClick(T label);
    }

    private class LabelAdapter extends BaseListAdapter<T> {

        public LabelAdapter(Context context) {
            super(context, R.layout.item_business_type, new ArrayList<T>());
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            final T label = items.get(position);
            final TextView labelView = holder.findView(R.id.tv_content);
            labelView.setText(label.getLabelName());
            // The selected state is worked out again on every bind, because rows are reused and
            // this click handler is replaced each time.
            labelView.setSelected(selectedIds.contains(label.getLabelId()));
            labelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelView.isSelected()) {
                        // In single-select mode, tapping the selected label returns early: nothing
                        // is deselected or redrawn, and the listener is not called.
                        if (singleSelect) {
                            return;
                        }
                        selectedIds.remove(label.getLabelId());
                        labelView.setSelected(false);
                    } else {
                        if (singleSelect) {
                            // Clearing keeps at most one id selected, and notifyDataSetChanged
                            // below rebinds the other cells so their highlight goes.
                            selectedIds.clear();
                        }
                        selectedIds.add(label.getLabelId());
                        labelView.setSelected(true);
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener is called after the selection changes, both for selecting
                        // and for deselecting.
                        listener.onLabelClick(label);
                    }
                }
            });
            return convertView;
        }

    }
}
