/*
 * Lists the user's product feedback, fetched page by page by MyFeedbackListRequest using the
 * current FilterBean, with pull-down to reload and pull-up to append the next page. The title-bar
 * right button opens FeedbackFilterActivity (request 1) and the add button opens
 * AddProductFeedbackActivity (request 2). An OK result from either screen resets to page 1 and
 * reloads. Tapping a row opens ProductFeedbackDetailActivity, which posts "feedback_detail_read"
 * on the EventBus; this activity registers for that event in setupView, unregisters in onDestroy,
 * and clears the row's new-reply flag when it arrives. page is shared by all loads and is advanced
 * only inside a successful response.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.listener.ThrottledClickListener;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.FilterBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ProductFeedback;
import com.solnorix.plugin.prodsuggest.product_feedback.util.EventBus;
import com.solnorix.plugin.prodsuggest.product_feedback.util.EventListener;
import com.solnorix.plugin.prodsuggest.product_feedback.request.MyFeedbackListRequest;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackMainActivity extends BaseAdminPluginActivity implements View.OnClickListener, EventListener {
    private SwipeMenuListView feedbackList;

    private FeedbackAdapter adapter;
    private Context context;
    /**
     * Holds the next page number to request. It starts at 1, reload() resets it, and each
     * successful load increments it, so a request that never reaches onSuccess leaves it unchanged
     * and the next footer pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Holds the filter criteria sent with every list query. It is created empty in onViewCreated,
     * handed to the filter screen, and replaced by that screen's result.
     */
    private FilterBean filter;

    @Override
    protected int getTitleResourceId() {
        return R.string.my_product_feedback;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.my_product_feedback_list;
    }

    @Override
    protected void setupView() {
        super.setupView();

        // The event name must match the one the detail screen posts, and it must be the same
        // string passed to unregister in onDestroy.
        EventBus.getInstance().register("feedback_detail_read", this);

        // Kept so the item click listener can build the detail Intent from it.
        context = this;

        mTitleBarWidget.setRightBtnVisibility(View.VISIBLE);
        mTitleBarWidget.setRightBtnText(getString(R.string.select));
        feedbackList = (SwipeMenuListView) findViewById(R.id.swipemenu_listview);
        // The add button's tap is routed through onClick, so its switch handles both this button
        // and any other view passed to it.
        findViewById(R.id.tv_add_suggestion).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(final View view) {
                FeedbackMainActivity.this.onClick(view);
            }
        });
    }

    @Override
    protected void onViewCreated(final boolean isViewCreated) {
        super.onViewCreated(isViewCreated);
        // Filter and adapter are created before the first load because loadList and the success
        // callback read both of them.
        if (isViewCreated) {
            filter = new FilterBean();
            adapter = new FeedbackAdapter(this);

            feedbackList.setAdapter(adapter);

            // Passing true makes the first page replace the adapter contents and end the header
            // refresh.
            loadList(true);
        }
    }

    @Override
    public void onRightBtnClick(final View view) {
        super.onRightBtnClick(view);
        Intent intent = new Intent(this, FeedbackFilterActivity.class);
        // The FilterBean travels as a Serializable extra under "filter_param", and
        // onActivityResult reads the result back under the same key.
        intent.putExtra("filter_param", filter);
        // Request code 1 marks a filter result and code 2 an added feedback; onActivityResult
        // switches on these codes.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_add_suggestion:
                startActivityForResult(new Intent(this, AddProductFeedbackActivity.class), 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        feedbackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Only the row's id is passed on, under "suggestionId", the key the detail screen
                // reads.
                ProductFeedback data = (ProductFeedback) adapter.getItem((int) id);

                Intent intent = new Intent(context, ProductFeedbackDetailActivity.class);
                intent.putExtra("suggestionId", data.getId());

                startActivity(intent);
            }
        });
        // A pull-down starts again from page 1, while a pull-up at the footer fetches page and
        // appends it.
        feedbackList.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                reload();
            }
        });
        feedbackList.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                loadList(false);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the list keeps its current page and filter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A filter result without data leaves the old filter in place and skips the
                    // reload.
                    if (data != null) {
                        filter = (FilterBean) data.getSerializableExtra("filter_param");
                        reload();
                    }
                    break;
                case 2:
                    reload();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEvent(String eventName, Object obj) {
        if ("feedback_detail_read".equals(eventName)) {
            if (obj != null) {
                // The payload is the suggestion id, which the detail screen posts as a Long. It is
                // parsed from its string form, so an object whose string is not a number throws
                // NumberFormatException here.
                long id = Long.parseLong(String.valueOf(obj));
                // Only the first row with this id whose new-reply flag is set gets cleared and
                // redrawn. If the row was already read, the loop finds nothing and no redraw
                // happens.
                for (ProductFeedback feedback : adapter.getItems()) {
                    if (id == feedback.getId() && feedback.hasNewReply) {
                        feedback.hasNewReply = false;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the setupView registration using the same event name.
        EventBus.getInstance().unregister("feedback_detail_read", this);
        super.onDestroy();
    }

    private void reload() {
        // Resetting to 1 before loading makes the request ask for the first page, and the true
        // flag makes its result replace the list.
        page = 1;
        loadList(true);
    }

    /**
     * The query is built from page and filter when the request is created. The reload flag decides
     * whether the response replaces the items and ends the header refresh, or appends them and
     * ends the footer refresh. A reload also re-enables footer paging, which an earlier short page
     * may have switched off.
     */
    private void loadList(final boolean reload) {
        new MyFeedbackListRequest(this, MyFeedbackListRequest.buildQueryParams(page, filter)) {
            @Override
            public void onSuccess(final List<ProductFeedback> data) {
                super.onSuccess(data);
                // Incremented on every success, even for an empty page, so the next footer pull
                // asks for the following page.
                page++;
                if (reload) {
                    feedbackList.finishHeaderRefresh();
                    feedbackList.setRefreshFooterEnable(true);
                    adapter.replaceItems(data);
                } else {
                    feedbackList.finishFooterRefresh();
                    adapter.addItems(data);
                }
                // A page with fewer than 15 items is treated as the last one. For example, 15
                // items on page 1 leave paging on and the next pull asks for page 2, while 7 items
                // switch it off. Because this check runs after the reload branch, a short first
                // page switches off the footer it just re-enabled.
                if (data.size() < 15) {
                    feedbackList.setRefreshFooterEnable(false);
                }
            }
        }.execute();
    }

    /**
     * Binds one row per ProductFeedback. It starts from an empty list that replaceItems and
     * addItems fill.
     */
    private static class FeedbackAdapter extends BaseListAdapter<ProductFeedback> {
        public FeedbackAdapter(final Context context) {
            super(context, R.layout.my_pro_feedback_item, new ArrayList<ProductFeedback>());
        }

        @Override
        public View bindView(final int position, final View convertView, final ViewHolder holder) {
            ProductFeedback data = items.get(position);
            TextView tv_create_time = holder.findView(R.id.tv_create_time);
            TextView tv_feedback_order_status = holder.findView(R.id.tv_feedback_order_status);
            TextView tv_module_name = holder.findView(R.id.tv_module_name);
            TextView tv_module_type = holder.findView(R.id.tv_module_type);

            // Rows are recycled, so the module line has to be set visible again in the else branch
            // after an earlier row hid it. It is hidden when moduleName is null or empty.
            if (TextUtils.isEmpty(data.moduleName)) {
                holder.findView(R.id.ll_module_name).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.ll_module_name).setVisibility(View.VISIBLE);
                tv_module_name.setText(data.moduleName);
            }

            tv_module_type.setText(data.tagsName);
            tv_create_time.setText(DateUtil.format(data.createTime, "yyyy-MM-dd HH:mm"));

            // The status label is reset to visible on every bind because a recycled row may have
            // been hidden by the default branch. processStatus codes 1 to 6 each get a label and
            // colour, and any other code hides the label.
            tv_feedback_order_status.setVisibility(View.VISIBLE);
            switch (data.getProcessStatus()) {
                case 1://已添加
                    tv_feedback_order_status.setText(context.getString(R.string.pf_status_added));
                    tv_feedback_order_status.setTextColor(context.getResources().getColor(R.color.ac1));
                    break;
                case 2://已查阅
                    tv_feedback_order_status.setText(context.getString(R.string.pf_status_read));
                    tv_feedback_order_status.setTextColor(context.getResources().getColor(R.color.c_1));
                    break;
                case 3://未受理
                    tv_feedback_order_status.setText(context.getString(R.string.pf_not_accept));
                    tv_feedback_order_status.setTextColor(context.getResources().getColor(R.color.ac3));
                    break;
                case 4://已受理
                    tv_feedback_order_status.setText(context.getString(R.string.pf_accept));
                    tv_feedback_order_status.setTextColor(context.getResources().getColor(R.color.ac5));
                    break;
                case 5://已解决
                    tv_feedback_order_status.setText(context.getString(R.string.pf_status_completed));
                    tv_feedback_order_status.setTextColor(context.getResources().getColor(R.color.ac5));
                    break;
                case 6://已评价
                    tv_feedback_order_status.setText(context.getString(R.string.pf_status_evaluated));
                    tv_feedback_order_status.setTextColor(context.getResources().getColor(R.color.ac4));
                    break;
                default:
                    tv_feedback_order_status.setVisibility(View.GONE);
                    break;
            }
            return convertView;
        }
    }
}
