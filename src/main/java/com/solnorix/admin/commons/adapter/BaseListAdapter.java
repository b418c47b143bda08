/*
 * Base for list adapters that keep their rows in a List and let subclasses fill each row. getView
 * inflates layoutRes only when no recycled view is given, stores a ViewHolder in the view's tag,
 * and hands both to bindView; the holder then caches child lookups by id, so later binds of a
 * recycled row skip findViewById. replaceItems, addItems and clear change the list and notify the
 * attached view.
 */
package com.solnorix.admin.commons.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List 适配器基类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;
    protected int layoutRes;

    public BaseListAdapter(Context context, int layoutRes, List<T> list) {
        this.context = context;
        // A null list becomes an empty ArrayList; otherwise the caller's list is kept, so changes
        // made through either side are seen by both.
        this.items = (list == null ? new ArrayList<T>() : list);
        this.layoutRes = layoutRes;
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return (position < items.size() && position >= 0 ? this.items.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            try {
                view = View.inflate(context, layoutRes, null);
            } catch (Exception e) {
                // When inflation throws, the data is cleared, an Activity context is finished and
                // an empty View is returned so the list still receives a view.
                clear();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return new View(context);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        return bindView(position, view, holder);
    }

    /**
     * 绑定数据
     */
    public abstract View bindView(int position, View convertView,
                                  ViewHolder holder);

    public class ViewHolder {
        private View root;

        public ViewHolder(View root) {
            this.root = root;
        }

        private SparseArray<View> views = new SparseArray<View>();

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int resId) {
            View view = views.get(resId);
            if (view == null) {
                view = root.findViewById(resId);
                views.put(resId, view);
            }
            return (T) view;
        }
    }

    /**
     * 重置适配器里面的数据
     */
    public void replaceItems(List<T> list) {
        // list must be non-null and must not be the adapter's own list from getItems, because
        // clearing first would empty it before addAll.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }




}
