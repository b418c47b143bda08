/*
 * Holds the feedback list filter, which is a date range plus a set of selectable processing
 * statuses. getFeedbackStatuses builds the status list lazily. getFeedbackStatusStr turns the
 * selected entries into a comma-separated id string. resetData clears the dates and selections but
 * keeps the same list objects. MyFeedbackListRequest.buildQueryParams reads all of this to build
 * its query.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.utils.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterBean implements Serializable {

    /**
     * Zero means unset; buildQueryParams sends the range only when both dates are positive.
     */
    public long startDate;
    public long dueDate;
    public List<FeedbackStatusBean> feedbackStatuses;

    /**
     * Builds the six statuses with ids 1 to 6 once, then always returns the same list, so
     * selections persist. Needs AppContext's context for the labels.
     */
    public List<FeedbackStatusBean> getFeedbackStatuses() {
        if (feedbackStatuses != null) {
            return feedbackStatuses;
        } else {
            feedbackStatuses = new ArrayList<>();
            // The double-brace initializer creates an anonymous ArrayList subclass, and its
            // elements are copied into the plain ArrayList held in the field.
            feedbackStatuses.addAll(new ArrayList<FeedbackStatusBean>() {
                {
                    add(new FeedbackStatusBean(1, AppContext.getContext().getString(R.string.new_sbumit)));
                    add(new FeedbackStatusBean(2, AppContext.getContext().getString(R.string.has_read)));
                    add(new FeedbackStatusBean(3, AppContext.getContext().getString(R.string.pf_not_accept)));
                    add(new FeedbackStatusBean(4, AppContext.getContext().getString(R.string.pf_accept)));
                    add(new FeedbackStatusBean(5, AppContext.getContext().getString(R.string.pf_status_completed)));
                    add(new FeedbackStatusBean(6, AppContext.getContext().getString(R.string.pf_status_evaluated)));
                }
            });
            return feedbackStatuses;
        }

    }

    public String getFeedbackStatusStr() {
        // Returns null, not an empty string, when the list was never built; buildQueryParams
        // treats both as no status filter.
        if (feedbackStatuses == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < feedbackStatuses.size(); i++) {
            FeedbackStatusBean bean = feedbackStatuses.get(i);
            if (bean.isSelected) {
                // The comma goes before every id except the first; with ids 2 and 4 selected the
                // result is "2,4", and with none selected it is "".
                if (builder.length() == 0) {
                    builder.append(bean.id);
                } else {
                    builder.append(',');
                    builder.append(bean.id);
                }
            }
        }
        return builder.toString();

    }

    public void resetData() {
        startDate = 0;
        dueDate = 0;
        // Requires the status list to exist, so call getFeedbackStatuses first; a null list here
        // throws NullPointerException.
        for (FeedbackStatusBean statusBean : feedbackStatuses) {
            statusBean.isSelected = false;
        }
    }
}
