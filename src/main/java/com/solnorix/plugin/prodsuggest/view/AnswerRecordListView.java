/*
 * A ListView that shows answer records (creator name, work number, formatted creation time and
 * answer text) through a private adapter set up in the constructor chain. setData hands a new list
 * to that adapter, and onMeasure requests a very large AT_MOST height so the list measures to the
 * height of all its rows. setEmpty builds a centred message view and adds it to the list's parent,
 * so it can only run once the list is attached to a ViewGroup.
 */
package com.solnorix.plugin.prodsuggest.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.AnswerRecordsBean;
import com.solnorix.utils.collections.CollectionUtil;
import com.solnorix.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerRecordListView extends ListView {

    private AnswerRecordAdapter answerAdapter;

    public AnswerRecordListView(Context context) {
        this(context, null);
    }

    public AnswerRecordListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerRecordListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors funnel into this one, so the adapter always exists before
        // setData can be called.
        initAdapter();
    }

    private void initAdapter() {
        answerAdapter = new AnswerRecordAdapter(getContext());
        setAdapter(answerAdapter);
    }

    public void setData(@NonNull List<AnswerRecordsBean> records) {
        // An empty list leaves the rows already shown in place; only a non-empty list replaces
        // them.
        if (!CollectionUtil.isEmpty(records)) {
            answerAdapter.replaceItems(records);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two:
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 bits left for the size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setEmpty(String emptyMessage) {
        // The message view starts GONE, and setEmptyView then shows it and hides the list whenever
        // the adapter has no items.
        TextView empty = new TextView(getContext());
        empty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        empty.setText(emptyMessage);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(GONE);
        ((ViewGroup)this.getParent()).addView(empty);
        this.setEmptyView(empty);
    }

    private class AnswerRecordAdapter extends BaseListAdapter<AnswerRecordsBean> {

        public AnswerRecordAdapter(Context context) {
            // Starts with an empty list, which replaceItems fills later; each row is inflated from
            // item_communicate_record_view.
            super(context, R.layout.item_communicate_record_view, new ArrayList<AnswerRecordsBean>());
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            AnswerRecordsBean record = items.get(position);
            TextView tvUserName = holder.findView(R.id.tv_user_name);
            TextView tvUserId = holder.findView(R.id.tv_user_id);
            TextView tvTime = holder.findView(R.id.tv_time);
            TextView tvContent = holder.findView(R.id.tv_content);

            tvUserName.setText(record.creatorName);
            // The work number is passed as the format argument of the pro_record_workno string.
            tvUserId.setText(getContext().getString(R.string.pro_record_workno, record.creatorWorkNo));
            tvTime.setText(DateUtil.format(record.createTime, "yyyy-MM-dd HH:mm:ss"));
            tvContent.setText(record.answer);
            return convertView;
        }
    }

}
