/*
 * Fetches one page of the user's own feedback with authentication; buildQueryParams turns a page
 * number and a FilterBean into the query map.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.FilterBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ProductFeedback;
import com.solnorix.utils.date.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFeedbackListRequest extends BaseFeedbackRequest<List<ProductFeedback>> {
    public MyFeedbackListRequest(Activity ctx, Map<String, Object> param) {
        super(ctx, "/mobile/suggestion/list-mine", param, new TypeToken<List<ProductFeedback>>() {}.getType());
    }

    @Override
    protected boolean isAuthRequired() {
        return true;
    }

    public static Map<String, Object> buildQueryParams(int pn, @NonNull FilterBean filterBean) {
        Map<String, Object> result = new HashMap<>();
        result.put("pn", pn);
        result.put("ps", 15);
        String processStatusStr = filterBean.getFeedbackStatusStr();
        // The status filter is added only when at least one status is selected; a null or empty
        // string from getFeedbackStatusStr leaves it out.
        if (!TextUtils.isEmpty(processStatusStr)) {
            result.put("processStatus", processStatusStr);
        }
        long startDate = filterBean.startDate;
        long endDate = filterBean.dueDate;
        // Dates are sent only when both are set and the range is not reversed. For example, a
        // start of 0, or a due date before the start, sends neither date, while equal dates send a
        // single-day range.
        if (startDate > 0 && endDate > 0) {
            if (endDate >= startDate) {
                result.put("startDate", DateUtil.format(startDate, "yyyy-MM-dd"));
                result.put("endDate", DateUtil.format(endDate, "yyyy-MM-dd"));
            }
        }
        return result;
    }
}
