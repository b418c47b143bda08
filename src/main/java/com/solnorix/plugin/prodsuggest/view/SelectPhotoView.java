/*
 * A wrapping row of photo tiles that ends with an add tile. Tapping the add tile asks the host
 * service for an image, and each path it returns is saved as a File and shown as a PhotoItemView
 * placed just before the add tile. Deleting a tile drops its File and view, renumbers the tiles,
 * and shows the add tile again when the child count is at most maxSelectNum. Adding a tile hides
 * it once the count is greater than maxSelectNum. All of this depends on the add tile staying the
 * last child.
 */
package com.solnorix.plugin.prodsuggest.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solnorix.admin.commons.view.AutoWrapLinearLayout;
import com.solnorix.host.HostService;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugin.prodsuggest.bean.PhotoInfo;
import com.solnorix.plugin.prodsuggest.product_feedback.activity.SimplePhotoActivity;
import com.solnorix.plugin.prodsuggest.product_feedback.util.ImageDisplayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.impl.cookie.DateUtils;

public class SelectPhotoView extends AutoWrapLinearLayout {

    /**
     * Defaults to 0: if setSelectNum is never called, the first photo makes the count 2 > 0 and
     * hides the add tile.
     */
    private int maxSelectNum;
    /**
     * Goes up on every tap, so file names differ within one view, e.g. the third tap asks for
     * "<MMddHHmmss>invoice3.jpg".
     */
    private int pickCount;
    private List<File> selectedFiles;
    private LinearLayout.LayoutParams itemLayoutParams;

    public SelectPhotoView(Context context) {
        super(context);
        initView();
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        selectedFiles = new ArrayList<File>();
        itemLayoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_60),
                (int) getResources().getDimension(R.dimen.dimen_60));
        itemLayoutParams.setMargins((int) getResources().getDimension(R.dimen.dimen_5),
                (int) getResources().getDimension(R.dimen.dimen_5), (int) getResources().getDimension(R.dimen.dimen_5),
                (int) getResources().getDimension(R.dimen.dimen_5));
        // The add tile has no callback, and this listener replaces the image listener set in
        // initView, so only a pick can happen from it.
        PhotoItemView item = new PhotoItemView(getContext());
        item.imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_add));
        item.deleteButton.setVisibility(View.GONE);
        item.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCount++;
                String fileName = DateUtils.formatDate(new Date(), "MMddHHmmss") + "invoice" + pickCount + ".jpg";
                // The cast needs the view to be created with an Activity context; any other
                // context throws ClassCastException here.
                HostServiceClient.getInstance().selectImage((Activity) getContext(), SelectImageMode.MODE_DEFAULT, false, "product_suggest",
                    fileName, new HostService.Callback() {
                        public void onData(String filePath) {
                            // A null or empty path adds nothing.
                            if (!TextUtils.isEmpty(filePath)) {
                                addPhoto(filePath);
                            }
                        }
                    });
            }
        });
        addView(item, itemLayoutParams);
    }

    private void removeItem(int index, String filePath) {
        // Drops every File whose absolute path equals filePath; with a null path only the view is
        // removed.
        if (null != filePath) {
            Iterator<File> iterator = selectedFiles.iterator();
            while (iterator.hasNext()) {
                File next = iterator.next();
                if (next.getAbsolutePath().equals(filePath)) {
                    iterator.remove();
                }
            }
        }
        removeItemAt(index);
    }

    private void removeItemAt(int index) {
        removeViewAt(index);
        int count = getChildCount();
        // With maxSelectNum 3, deleting one of three photos leaves 3 children; 3 <= 3, so the add
        // tile, always the last child, is shown again.
        if (count <= maxSelectNum) {
            View addButton = getChildAt(count - 1);
            if (!addButton.isShown()) {
                addButton.setVisibility(View.VISIBLE);
            }
        }
        // Removing a view shifts the tiles after it to the left; without renumbering, a later
        // delete would remove the wrong view.
        updateIndexes();
    }

    private void updateIndexes() {
        // The cast assumes every child is a PhotoItemView, the add tile included.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ((PhotoItemView) getChildAt(i)).setIndexInParent(i);
        }
    }

    public void setSelectNum(final int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    private void addPhoto(String filePath) {
        File file = new File(filePath);
        selectedFiles.add(file);
        PhotoInfo photo = new PhotoInfo();
        photo.setId(-1L);
        photo.setUrl("file://" + filePath);
        addPhotoItem(photo, filePath);
    }

    /**
     * Public callers can add tiles here directly, but such tiles are not added to selectedFiles.
     */
    public void addPhotoItem(PhotoInfo photo, String filePath) {
        PhotoItemView item = new PhotoItemView(getContext());
        // The add tile's position, so the new tile goes just before it: with two photos and the
        // add tile (3 children), it goes at index 2.
        int index = getChildCount() - 1;
        item.setIndexInParent(index);
        item.setFilePath(filePath);
        item.setPhotoInfo(photo);
        item.setCallBack(new PhotoItemView.PhotoItemCallback() {
            @Override
            public void onDeleteClick(PhotoInfo photo, int index, String filePath) {
                removeItem(index, filePath);
            }

            @Override
            public void onPhotoClick(PhotoInfo photo) {
                SimplePhotoActivity.start(getContext(), photo.getUrl());
            }
        });
        ImageDisplayHelper.display(photo.getUrl(), item.imageView);
        addView(item, index, itemLayoutParams);
        int count = getChildCount();
        View addButton = getChildAt(count - 1);
        // Child count includes the add tile: with maxSelectNum 3, the third photo makes 4 > 3, so
        // the add tile is hidden and no more than three photos can be added through it.
        if (count > maxSelectNum) {
            addButton.setVisibility(View.GONE);
        }
    }

    public List<File> getSelectPhoto() {
        // Returns the internal list itself, so changes made by the caller affect this view's
        // state.
        return selectedFiles;
    }

}
