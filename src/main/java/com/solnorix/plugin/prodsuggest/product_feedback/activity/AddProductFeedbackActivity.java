/*
 * Form for creating a product suggestion. The user picks one module tag and any number of type
 * tags from two collapsible tag panels, writes a description and attaches photos. Both tag lists
 * are fetched when the data load runs visible, and each fetch's success toggles its panel.
 * Submitting checks that a type is chosen and the text is non-blank, then uploads the selected
 * photos. The returned URLs are joined with commas and sent in the create request, which on
 * success returns RESULT_OK and closes the screen.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.ThrottledClickListener;
import com.solnorix.admin.commons.upload.UploadTask;
import com.solnorix.admin.commons.bean.UploadItem;
import com.solnorix.model.JsonParser;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ModuleTagListBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.TypeTagBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.UploadFileBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.UploadFileResponse;
import com.solnorix.plugin.prodsuggest.product_feedback.request.CreateSuggestionRequest;
import com.solnorix.plugin.prodsuggest.product_feedback.request.ModuleTagListRequest;
import com.solnorix.plugin.prodsuggest.product_feedback.request.TypeTagListRequest;
import com.solnorix.plugin.prodsuggest.view.SelectLablesView;
import com.solnorix.plugin.prodsuggest.view.SelectPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductFeedbackActivity extends BaseAdminPluginActivity implements View.OnClickListener {
    /**
     * Single-select panel for module tags; its selection is sent, but submit does not require one.
     */
    private SelectLablesView<ModuleTagListBean> portSelector;
    /**
     * Multi-select panel for type tags; at least one must be chosen before submit proceeds.
     */
    private SelectLablesView<TypeTagBean> typeSelector;

    private EditText contentEdit;
    private TextView portView;
    private TextView typeView;
    private SelectPhotoView photoView;

    @Override
    protected int getTitleResourceId() {
        return R.string.pro_add_suggestion_title;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.add_pro_suggestion;
    }

    @Override
    protected void setupView() {
        super.setupView();
        portSelector = (SelectLablesView) findViewById(R.id.view_select_port);
        typeSelector = (SelectLablesView) findViewById(R.id.view_select_type);
        photoView = (SelectPhotoView) findViewById(R.id.view_sel_photo);
        // Sets the photo picker's selection number to 4.
        photoView.setSelectNum(4);

        portView = (TextView) findViewById(R.id.tv_apply_port);
        typeView = (TextView) findViewById(R.id.tv_apply_type);

        TextView descLabel = (TextView) findViewById(R.id.tv_desc_label);
        contentEdit = (EditText) findViewById(R.id.et_content);
        portView.setOnClickListener(this);
        typeView.setOnClickListener(this);

        View submitBtn = findViewById(R.id.btn_submit);
        // Submit goes through ThrottledClickListener, which forwards single clicks into onClick
        // and its btn_submit case; the two tag headers call this activity's onClick directly.
        submitBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                AddProductFeedbackActivity.this.onClick(v);
            }
        });
        // Label strings are parsed as HTML so markup in the resources renders.
        portView.setText(Html.fromHtml(getString(R.string.pro_apply_port)));
        typeView.setText(Html.fromHtml(getString(R.string.pro_apply_type)));
        descLabel.setText(Html.fromHtml(getString(R.string.feedback_desc_label)));

        portSelector.setSingleSelect(true);
        typeSelector.setSingleSelect(false);
    }

    @Override
    protected void initData(boolean isVisible) {
        super.initData(isVisible);
        // Tags load only when initData is told the screen is visible.
        if (isVisible) {
            loadTags();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_type:
                toggleSelector(typeView, typeSelector);
                break;
            case R.id.tv_apply_port:
                toggleSelector(portView, portSelector);
                break;
            case R.id.btn_submit:

                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
    }

    /**
     * Module tags are not checked here, so a suggestion can go out with an empty module id string.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(this.typeSelector.getSelectIds())) {
            showToast(R.string.pro_select_type_tip_str);
            return;
        }

        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.pro_add_content_tip_str);
            return;
        }

        // Once validation passes, photos upload first; the create request is sent only from the
        // upload success callback.
        uploadPhotos();
    }

    public void uploadPhotos() {
        List<File> photos = photoView.getSelectPhoto();
        List uploadFiles = new ArrayList();
        for(File file : photos) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("file", "file://" + file.getAbsolutePath());
            params.put("fileType", "SUGGESTION");
            uploadFiles.add(new UploadFileBean(this, params));
        }

        new UploadTask<UploadItem>(this, uploadFiles) {
            @Override
            public void onSuccess(List<UploadItem> results) {
                // Joins the url field of each non-empty result in result order; a result list of
                // A, empty, B yields "A,B".
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < results.size(); i++) {
                    String jsonValue = results.get(i).result;
                    if (!TextUtils.isEmpty(jsonValue)) {
                        UploadFileResponse resp = JsonParser.getParser().fromJson(jsonValue, UploadFileResponse.class);
                        // A comma goes before every URL except the first, so the string has no
                        // leading or trailing comma.
                        if (builder.length() > 0) {
                            builder.append(',');
                        }
                        builder.append(resp.url);
                    }
                }
                AddProductFeedbackActivity.this.submitFeedback(builder.toString());
            }

            @Override
            public void onFailure(List<UploadItem> errors) {
                // On upload failure only a toast is shown; no create request is sent and the form
                // keeps its contents.
                AddProductFeedbackActivity.this.showToast(R.string.upload_picture_failed);
            }
        };

    }

    /**
     * imageUrls is the comma-joined URL list and may be empty.
     */
    private void submitFeedback(String imageUrls) {
        // Selections and text are read again at send time, after the upload finishes, rather than
        // captured during validation.
        String suggestModuleIds = this.portSelector.getSelectIds();
        String suggestTypeIds = this.typeSelector.getSelectIds();
        String content = contentEdit.getText().toString().trim();

        CreateSuggestionRequest request = new CreateSuggestionRequest(this, CreateSuggestionRequest.buildParams(suggestModuleIds, suggestTypeIds, content, imageUrls)) {
            @Override
            public void onSuccess(Void returnValue) {
                handleSuccess(returnValue);
            }

            // Runs the base onSuccess handling first, then returns RESULT_OK to the caller and
            // closes the screen.
            public void handleSuccess(Void returnValue) {
                super.onSuccess(returnValue);
                AddProductFeedbackActivity.this.setResult(RESULT_OK);
                AddProductFeedbackActivity.this.finish();
            }
        };

        request.execute();
    }




    /**
     * Fires both tag requests back to back without waiting. Each request fills its own panel, so
     * either one may arrive first.
     */
    private void loadTags() {
        TypeTagListRequest typeTagListRequest = new TypeTagListRequest(this) {
            @Override
            public void onSuccess(List<TypeTagBean> returnValue) {
                handleSuccess(returnValue);
            }

            public void handleSuccess(List<TypeTagBean> beanList) {
                super.onSuccess(beanList);
                // The panel is toggled before its data is set; if the user had already opened it,
                // this closes it.
                AddProductFeedbackActivity.this.toggleSelector(typeView, typeSelector);
                typeSelector.setData(beanList);
            }
        };
        typeTagListRequest.execute();

        ModuleTagListRequest moduleTagListRequest = new ModuleTagListRequest(this) {
            @Override
            public void onSuccess(List<ModuleTagListBean> returnValue) {
                handleSuccess(returnValue);
            }

            public void handleSuccess(List<ModuleTagListBean> beanList) {
                super.onSuccess(beanList);
                AddProductFeedbackActivity.this.toggleSelector(portView, portSelector);
                portSelector.setData(beanList);
            }
        };
        moduleTagListRequest.execute();
    }


    /**
     * Keeps the header's selected state and the panel's visibility in step: selected means shown.
     * Each call flips both.
     */
    private void toggleSelector(TextView view, SelectLablesView selector) {
        if (view.isSelected()) {
            view.setSelected(false);
            selector.setVisibility(View.GONE);
        } else {
            view.setSelected(true);
            selector.setVisibility(View.VISIBLE);
        }
    }



}
