/*
 * Base ListView adapter that stores a list and a context and answers count, item and id from the
 * list.
 */
package com.obberel.kdyapp.common.baseAdapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类, 子类只需实现 getView
 */
public abstract class XYBaseAdapter<T> extends BaseAdapter {
    protected List<T> data;
    protected Context context;

    public XYBaseAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this does not guard against a null list; callers must pass positions
        // below getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow the list order rather than the items.
        return position;
    }
}
