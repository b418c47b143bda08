/*
 * Filter editor for the feedback list. It receives a FilterBean under "filter_param", or starts a
 * fresh one if there is none. The user picks a start and due date through date pickers and toggles
 * status chips in a grid. Every edit changes that one filter object in place. Cancel resets it and
 * the labels without leaving the screen. Confirm returns the bean under the same key with
 * RESULT_OK only when both dates are set or both unset, and start is not after due.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.ui.toast.ToastManager;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.FeedbackStatusBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.FilterBean;
import com.solnorix.plugincommons.widget.WrapHeightGridView;
import com.solnorix.utils.date.DateUtil;

import java.util.Calendar;

public class FeedbackFilterActivity extends BaseAdminPluginActivity {
    private TextView startDateView;
    private TextView dueDateView;
    private WrapHeightGridView statusGrid;
    private Button cancelButton;
    private Button confirmButton;
    private StatusAdapter statusAdapter;
    /**
     * The filter being edited: the date listeners, the reset button and the status adapter all
     * write to it, and Confirm returns it. A date value of 0 means unset.
     */
    private FilterBean filter;

    @Override
    protected int getTitleResourceId() {
        return R.string.filter;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_product_feedback_filter;
    }

    @Override
    protected void setupView() {
        super.setupView();
        statusGrid = (WrapHeightGridView) findViewById(R.id.gd_status);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        dueDateView = (TextView) findViewById(R.id.tv_due_date);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        this.filter = (FilterBean) intent.getSerializableExtra("filter_param");
        // Without the extra a new FilterBean is used, so filter is non-null for every listener
        // below.
        if (null == filter) {
            filter = new FilterBean();
        }
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no start date chosen the picker opens on today; otherwise it opens on the
                // saved date.
                if (filter.startDate == 0) {
                    showDatePicker(true, Calendar.getInstance().getTimeInMillis());
                } else {
                    showDatePicker(true, filter.startDate);
                }
            }
        });

        dueDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filter.dueDate == 0) {
                    showDatePicker(false, Calendar.getInstance().getTimeInMillis());
                } else {
                    showDatePicker(false, filter.dueDate);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the bean's data and notifies the adapter so the grid redraws from it;
                // both date labels go back to unselected and the screen stays open.
                filter.resetData();
                statusAdapter.notifyDataSetChanged();
                startDateView.setText(R.string.unselected);
                dueDateView.setText(R.string.unselected);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invalid dates show a toast and keep the screen open, so nothing is returned.
                if (validateDates()) {
                    Intent intent = new Intent();
                    intent.putExtra("filter_param", filter);
                    FeedbackFilterActivity.this.setResult(RESULT_OK, intent);
                    FeedbackFilterActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initData(boolean isVisible) {
        // Passes true to the base whatever isVisible is, while the local setup below still checks
        // isVisible.
        super.initData(true);
        if (isVisible) {
            if (filter.startDate != 0) {
                String startDate = formatDate(filter.startDate);
                startDateView.setText(startDate);
            }

            if (filter.dueDate != 0) {
                String dueDate = formatDate(filter.dueDate);
                dueDateView.setText(dueDate);
            }

            // statusAdapter is created only here, so it stays null until initData runs with
            // isVisible true; the Cancel listener needs it set.
            statusAdapter = new StatusAdapter(this);
            statusGrid.setAdapter(statusAdapter);
        }
    }

    /**
     * Returns false with a toast when exactly one date is set or start is after due. With start
     * set and due 0 the due-date prompt shows. With both 0 the result is valid, since 0 > 0 is
     * false, and a start equal to due is also valid.
     */
    private boolean validateDates() {
        String errorMsg = null;
        if (filter.startDate > 0 && filter.dueDate <= 0) {
            errorMsg = getString(R.string.promt_unselected_due_date);
        } else if (filter.startDate <= 0 && filter.dueDate > 0) {
            errorMsg = getString(R.string.promt_unselected_start_date);
        } else if (filter.startDate > filter.dueDate) {
            errorMsg = getString(R.string.promt_date_invalidate);
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            ToastManager.getInstance().show(errorMsg);
            return false;
        }

        return true;
    }


    /**
     * millisecond seeds the picker's initial year, month and day. The chosen day is stored as
     * local midnight in startDate or dueDate and shown as yyyy-MM-dd.
     */
    private void showDatePicker(final boolean isStartDate, long millisecond) {
        Calendar initialDate = Calendar.getInstance();
        initialDate.setTimeInMillis(millisecond);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so they pass through
                // unchanged.
                Calendar theDate = buildCalendar(year, monthOfYear, dayOfMonth);

                if (isStartDate) {
                    filter.startDate = theDate.getTimeInMillis();
                    String formattedDate = formatDate(filter.startDate);
                    startDateView.setText(formattedDate);
                } else {
                    filter.dueDate = theDate.getTimeInMillis();
                    String formattedDate = formatDate(filter.dueDate);
                    dueDateView.setText(formattedDate);
                }
            }
        }, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));
        if (isStartDate) {
            dialog.setTitle(R.string.start_date);
        } else {
            dialog.setTitle(R.string.due_date);
        }
        dialog.show();
    }

    /**
     * Starts from the current time and clears hour, minute, second and millisecond. Two picks of
     * the same day therefore give equal millis, and a same-day start and due pass validation.
     */
    Calendar buildCalendar(int year, int monthOfYear, int dayOfMonth) {
        Calendar aDate = Calendar.getInstance();
        aDate.set(Calendar.YEAR, year);
        aDate.set(Calendar.MONTH, monthOfYear);
        aDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        aDate.set(Calendar.HOUR_OF_DAY, 0);
        aDate.set(Calendar.MINUTE, 0);
        aDate.set(Calendar.SECOND, 0);
        aDate.set(Calendar.MILLISECOND, 0);
        return aDate;
    }

    private String formatDate(long millisecond) {
        return DateUtil.format(millisecond, "yyyy-MM-dd");
    }


    /**
     * Grid adapter over the filter's status list; each chip's selected state shows the bean's
     * isSelected, and a tap flips it.
     */
    private class StatusAdapter extends BaseListAdapter<FeedbackStatusBean> {

        public StatusAdapter(Context context) {
            super(context, R.layout.item_business_type, filter.getFeedbackStatuses());
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            final FeedbackStatusBean status = this.items.get(position);
            final TextView contentView = holder.findView(R.id.tv_content);
            contentView.setSelected(status.isSelected);
            contentView.setText(status.desc);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips from the view's current selected state, then redraws so every chip
                    // re-reads its bean.
                    status.isSelected = !contentView.isSelected();
                    StatusAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }


    }
}
