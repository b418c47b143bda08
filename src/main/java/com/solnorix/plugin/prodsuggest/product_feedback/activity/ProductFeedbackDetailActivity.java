/*
 * Shows one suggestion loaded by SuggestionDetailRequest for the id in the "suggestionId" extra:
 * creation time, module, tags, text, photos, answer records, evaluation and status label. After
 * each successful load it posts "feedback_detail_read" with the id on the EventBus, which the list
 * screen uses to clear its new-reply mark. The evaluate button opens ProductEvaluateActivity
 * (request 2) and the answer button opens AddAnswerActivity (request 1). An OK result from either
 * reloads the detail, so bindDetail has to handle being run repeatedly on the same views. Tapping
 * a photo opens it in SimplePhotoActivity.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.admin.commons.view.AutoWrapLinearLayout;
import com.solnorix.common.wiget.HorizontalFlowChartView;
import com.solnorix.imageloader.WuliuImageLoader;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.prodsuggest.bean.PhotoInfo;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.AnswerRecordsBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.SuggestionDetailVO;
import com.solnorix.plugin.prodsuggest.product_feedback.util.EventBus;
import com.solnorix.plugin.prodsuggest.product_feedback.request.SuggestionDetailRequest;
import com.solnorix.plugin.prodsuggest.view.AnswerRecordListView;
import com.solnorix.plugin.prodsuggest.view.PhotoItemView;
import com.solnorix.utils.collections.CollectionUtil;
import com.solnorix.utils.date.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFeedbackDetailActivity extends BaseAdminPluginActivity implements View.OnClickListener {
    HorizontalFlowChartView flowChart;
    private TextView createTimeView;
    private TextView businessView;
    private TextView tagView;
    private TextView contentView;
    private AutoWrapLinearLayout pictureContainer;
    private TextView statusView;
    private TextView scheduleView;
    private TextView evaluateButton;
    private View appraiseView;
    private TextView appraiseStarView;
    private TextView appraiseContentView;
    private AnswerRecordListView answerList;
    private long suggestionId;


    /**
     * The thumbnails drawable is shown while loading, for an empty URI and on failure. Images are
     * cached in memory only, and a corner radius of 0 keeps the corners square.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.thumbnails)
            .showImageForEmptyUri(R.drawable.thumbnails).showImageOnFail(R.drawable.thumbnails).cacheInMemory(true)
            .cacheOnDisc(false).displayer(new RoundedBitmapDisplayer(0)).build();

    @Override
    protected int getTitleResourceId() {
        return R.string.product_feedback_detail;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.product_feedback_detail;
    }

    @Override
    protected void setupView() {
        super.setupView();
        flowChart = (HorizontalFlowChartView) findViewById(R.id.HorizontalFlowChartView_order);
        createTimeView = (TextView) findViewById(R.id.tv_feedback_create_time);
        businessView = (TextView) findViewById(R.id.tv_feedback_business);
        tagView = (TextView) findViewById(R.id.tv_feedback_tag);
        contentView = (TextView) findViewById(R.id.tv_feedback_content);
        pictureContainer = (AutoWrapLinearLayout) findViewById(R.id.ll_picture_container);
        statusView = (TextView) findViewById(R.id.tv_suggestion_status);
        scheduleView = (TextView) findViewById(R.id.tv_suggestion_schedule);
        answerList = (AnswerRecordListView) findViewById(R.id.swipemenu_listview);
        appraiseView = findViewById(R.id.lin_apprise_view);
        appraiseStarView = (TextView) findViewById(R.id.tv_apprise_star);
        appraiseContentView = (TextView) findViewById(R.id.tv_apprise_content);

        evaluateButton = (TextView) findViewById(R.id.tv_evaluate);
        evaluateButton.setOnClickListener(this);
        findViewById(R.id.tv_answer).setOnClickListener(this);


        // The id must be read before loadDetail sends it. A missing extra gives -1, which is still
        // sent.
        readSuggestionId();

        // The flow chart gets five labelled steps with the current step set to 0, and bindDetail
        // never changes it afterwards.
        flowChart.setText(new String[]{

                getString(R.string.pf_status_added), getString(R.string.pf_status_read),
                getString(R.string.pf_status_reply), getString(R.string.pf_status_completed),
                getString(R.string.pf_status_evaluated)});
        flowChart.setCircleSum(5);
        flowChart.setNowCircle(0);

        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("suggestionId", suggestionId);

        new SuggestionDetailRequest(this, params) {
            @Override
            public void onSuccess(final SuggestionDetailVO data) {
                super.onSuccess(data);
                bindDetail(data);

                // The event is posted only after a successful bind, so the list clears its
                // new-reply flag only once the detail has been shown. The id is boxed as a Long,
                // which the list parses back to a long.
                EventBus.getInstance().post("feedback_detail_read", Long.valueOf(suggestionId));
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both request codes reload, so a new answer or evaluation appears. Cancelled results
            // change nothing.
            if (1 == requestCode || 2 == requestCode) {
                loadDetail();
            }
        }
    }

    private void bindDetail(final SuggestionDetailVO data) {
        List<AnswerRecordsBean> answerRecordsBeans = data.answerRecords;
        // The empty-list text is set only once, on the first load with no answer records. setData
        // still runs with the null or empty list.
        if (CollectionUtil.isEmpty(answerRecordsBeans)) {
            if (answerList.getEmptyView() == null) {
                answerList.setEmpty(getString(R.string.pro_no_reocrd_data_str));
            }
        }
        answerList.setData(answerRecordsBeans);

        String star = data.score;
        // The evaluation block shows only when score is non-empty. For example, a score of "4" is
        // put into the star format string and the remark is shown below it.
        if (TextUtils.isEmpty(star)) {
            appraiseView.setVisibility(View.GONE);
        } else {
            appraiseView.setVisibility(View.VISIBLE);
            appraiseStarView.setText(String.format(getResources().getString(R.string.pro_evaluate_star), star));
            appraiseContentView.setText(data.remark);
        }
        createTimeView.setText(getString(R.string.feedback_submit_time, DateUtil.format(data.createTime, "yyyy-MM-dd HH:mm")));

        /**
         * 只有工单在已解决或未受理时才需要展示评价按钮。
         **/
        switch (data.processStatus) {
            // processStatus codes other than 3, 5 and 6 match no case, so the button keeps its
            // layout visibility or the one set by a previous bind.
            case 3:
            case 5:
                evaluateButton.setVisibility(View.VISIBLE);
                break;

            case 6://已评
                evaluateButton.setVisibility(View.GONE);
                break;
        }

        // status is a separate field from processStatus and has its own codes. Codes 1, 2 and 4 to
        // 10 get a label; anything else hides it. A reload starts from a shown label and no schedule.
        statusView.setVisibility(View.VISIBLE);
        scheduleView.setVisibility(View.GONE);
        switch (data.status) {
            case 1:
                //待查阅状态
                statusView.setText(R.string.feedback_status_pending);
                statusView.setTextColor(getResources().getColor(R.color.ac5));
                break;
            case 2:
                //已查阅状态
                statusView.setText(R.string.feedback_status_read);
                statusView.setTextColor(getResources().getColor(R.color.ac5));
                break;
            case 4:
                statusView.setText(R.string.answer_status_done);
                statusView.setTextColor(getResources().getColor(R.color.ac1));
                break;
            case 5:
            case 6:
                //受理状态
                statusView.setText(R.string.feedback_status_accept);
                statusView.setTextColor(getResources().getColor(R.color.ac1));
                break;
            case 7:
            case 10:
                statusView.setText(R.string.feedback_status_reject);
                statusView.setTextColor(getResources().getColor(R.color.ac3));
                break;
            case 8:
                //待确认状态
                statusView.setText(R.string.feedback_status_confirm);
                statusView.setTextColor(getResources().getColor(R.color.ac5));
                break;
            case 9:
                //开发计划状态
                statusView.setText(R.string.answer_status_schedule);
                statusView.setTextColor(getResources().getColor(R.color.ac1));
                // Only status 9 shows scheduleView.
                scheduleView.setVisibility(View.VISIBLE);
                // The schedule date is formatted to the day, unlike the creation time, which goes
                // to the minute.
                scheduleView.setText(getString(R.string.suggestion_schedule_time, DateUtil.format(data.scheduleTime, "yyyy-MM-dd")));
                break;
            default:
                statusView.setVisibility(View.GONE);
                break;
        }
        businessView.setText(data.moduleName);
        tagView.setText(data.bizTypeNames);
        contentView.setText(data.suggestion);

        List<String> images = data.images;
        // Clearing first keeps photos from piling up across reloads. An empty images list puts a
        // bold "no picture" text in their place instead.
        pictureContainer.removeAllViews();
        if (!images.isEmpty()) {
            for (String image : images) {
                addPhoto(image);
            }
        } else {
            TextView noPicTextView = new TextView(this);
            noPicTextView.setTextColor(getResources().getColor(R.color.ac4));
            noPicTextView.setText(getString(R.string.no_picture));
            noPicTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            noPicTextView.setGravity(Gravity.CENTER);
            // The placeholder spans the full width, is one dimen_60 tall like a photo tile, and
            // has a dimen_5 margin on each side.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.dimen_60));
            textParams.setMargins((int) getResources().getDimension(R.dimen.dimen_5),
                    (int) getResources().getDimension(R.dimen.dimen_5),
                    (int) getResources().getDimension(R.dimen.dimen_5),
                    (int) getResources().getDimension(R.dimen.dimen_5));
            pictureContainer.addView(noPicTextView, textParams);
        }
    }

    /**
     * Builds a dimen_60 square tile with dimen_5 margins for one image URL. The delete button is
     * hidden and the delete callback does nothing, while a tap opens the URL in
     * SimplePhotoActivity. The image is loaded through the shared loader with imageOptions.
     */
    private void addPhoto(final String url) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dimen_60), (int) getResources().getDimension(R.dimen.dimen_60));

        lp.setMargins((int) getResources().getDimension(R.dimen.dimen_5),
                (int) getResources().getDimension(R.dimen.dimen_5),
                (int) getResources().getDimension(R.dimen.dimen_5),
                (int) getResources().getDimension(R.dimen.dimen_5));

        PhotoInfo photoInfo = new PhotoInfo();
        PhotoItemView photoItemView = new PhotoItemView(this);
        photoInfo.setUrl(url);
        photoItemView.setPhotoInfo(photoInfo);
        photoItemView.setDeleteButtonVisibility(View.GONE);
        photoItemView.setCallBack(new PhotoItemView.PhotoItemCallback() {
            @Override
            public void onDeleteClick(final PhotoInfo photoInfo, final int position, final String url) {
            }

            @Override
            public void onPhotoClick(final PhotoInfo photoInfo) {
                SimplePhotoActivity.start(ProductFeedbackDetailActivity.this, photoInfo.getUrl());
            }
        });
        WuliuImageLoader.getInstance().displayImage(photoInfo.getUrl(), photoItemView.imageView, imageOptions);

        pictureContainer.addView(photoItemView, lp);
    }

    /**
     * 读取意见ID
     */
    private void readSuggestionId() {
        // This is the key the list screen writes. Without it the id defaults to -1.
        suggestionId = getIntent().getLongExtra("suggestionId", -1);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_evaluate:
                Intent evaluateIntent = new Intent(this, ProductEvaluateActivity.class);
                // The evaluate screen reads the id under "SuggestionId", while AddAnswerActivity
                // receives it under "id", so each target has its own key.
                evaluateIntent.putExtra("SuggestionId", suggestionId);
                startActivityForResult(evaluateIntent, 2);
                break;
            case R.id.tv_answer:
                Intent answerIntent = new Intent(this, AddAnswerActivity.class);
                answerIntent.putExtra("id", suggestionId);
                startActivityForResult(answerIntent, 1);
                break;
        }
    }
}
