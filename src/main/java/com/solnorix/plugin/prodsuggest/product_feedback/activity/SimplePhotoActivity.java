package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.imageloader.WuliuImageLoader;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 简单的图片查看页面
 */
public class SimplePhotoActivity extends BaseAdminPluginActivity {


    private String imageUrl;
    private String imagePath;

    /**
     * No stub image is set, so nothing shows while loading; the thumbnails drawable appears for an
     * empty URI or a failed load.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.thumbnails)
            .showImageOnFail(R.drawable.thumbnails)
            .displayer(new RoundedBitmapDisplayer(0))
            .build();

    /**
     * @param imageUrl 图片的url
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, SimplePhotoActivity.class);
        intent.putExtra("INTENT_IMAGE_URL", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleResourceId() {
        return 0;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.act_simple_photo;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set and setupView is called here, after super.onCreate, so the intent
        // extras are read once the activity exists.
        setContentView(R.layout.act_simple_photo);

        setupView();
    }

    @Override
    protected void setupView() {
        //读取参数
        readIntent();

        //设置图片
        ImageView photoIv = (ImageView) findViewById(R.id.iv_photo);
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoIv);
        // A tap on the photo closes the viewer.
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        WuliuImageLoader imageLoader = WuliuImageLoader.getInstance();

        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoader.displayImage(imageUrl, photoIv, imageOptions);
        } else if (!TextUtils.isEmpty(imagePath)) {
            imageLoader.displayImage("file://" + imagePath, photoIv, imageOptions);
        }
    }

    private void readIntent() {
        imageUrl = getIntent().getStringExtra("INTENT_IMAGE_URL");
        imagePath = getIntent().getStringExtra("INTENT_IMAGE_PATH");

        // finish() does not stop setupView, which goes on to create the attacher. With both extras
        // empty, neither load branch runs.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(imagePath)) {
            finish();
        }
    }
}
