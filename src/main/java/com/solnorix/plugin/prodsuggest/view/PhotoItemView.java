/*
 * A tile that shows one photo with a delete button, inflated from a layout when it is constructed.
 * Clicks on the image or the delete button go to a PhotoItemCallback, together with the PhotoInfo,
 * index and file path last set through the setters, and with no callback set a click does nothing.
 * The tile never updates its own index, so whoever adds or removes tiles has to reset it with
 * setIndexInParent.
 */
package com.solnorix.plugin.prodsuggest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.bean.PhotoInfo;

public class PhotoItemView extends RelativeLayout {

    public ImageView imageView;
    public ImageButton deleteButton;
    private PhotoInfo photoInfo;
    private PhotoItemCallback callBack;
    private int indexInParent;
    public String filePath;

    public PhotoItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot set to true puts the layout's views inside this
        // RelativeLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.self_delete_image, this, true);
        deleteButton = (ImageButton) findViewById(R.id.imgb_delete);
        imageView = (ImageView) findViewById(R.id.img_picture);
        deleteButton.setOnClickListener(deleteClickListener);
        imageView.setOnClickListener(imageClickListener);
    }

    public void setDeleteButtonVisibility(int visibility) {
        deleteButton.setVisibility(visibility);
    }

    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * initView attaches them.
     */
    private final OnClickListener deleteClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (null != callBack) {
                // Passes the values as they are at click time: a value that was never set arrives
                // as null, or as 0 for the index.
                callBack.onDeleteClick(photoInfo, indexInParent, filePath);
            }
        }
    };

    private final OnClickListener imageClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (null != callBack) {
                // A caller can swap out this listener on imageView, and then it and the callback
                // are no longer used for image clicks.
                callBack.onPhotoClick(photoInfo);
            }
        }
    };

    public void setCallBack(PhotoItemCallback callBack) {
        this.callBack = callBack;
    }

    public void setIndexInParent(int index) {
        this.indexInParent = index;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public interface PhotoItemCallback {

        void onDeleteClick(PhotoInfo photo, int index, String filePath);

        void onPhotoClick(PhotoInfo photo);
    }

}
