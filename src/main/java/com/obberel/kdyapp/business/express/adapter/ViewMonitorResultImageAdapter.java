/*
 * Shows each TakeExpressPhotos item of a monitor result as a thumbnail in a RecyclerView. Items
 * with file type 1 are loaded from their URL through Glide, with rounded corners and the default
 * picture as placeholder and error image. Every other type shows the default picture directly.
 * Tapping a thumbnail reports the view and its bind-time position to the click listener held by
 * the base adapter.
 */
package com.obberel.kdyapp.business.express.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.common.baseAdapter.BaseRecyclerAdapter;

import java.util.List;

public class ViewMonitorResultImageAdapter extends BaseRecyclerAdapter<QryExpressMonitorBean.TakeExpressPhotos, RecyclerView.ViewHolder> {

    public ViewMonitorResultImageAdapter(Context context, List<QryExpressMonitorBean.TakeExpressPhotos> list) {
        super(context, list);

    }

    protected class ViewInventoryHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewInventoryHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }

    @Override
    public ViewInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_monitor_result_item, parent, false);
        return new ViewInventoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewInventoryHolder viewInventoryHolder = (ViewInventoryHolder) holder;

        QryExpressMonitorBean.TakeExpressPhotos takeExpressPhotos = list.get(position);

        if (takeExpressPhotos.getFileType() == 1) {
            // Glide's RoundedCorners radius is in pixels, so 10 is not scaled by screen density.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10))
                    .placeholder(R.mipmap.monitor_default_picture)
                    .error(R.mipmap.monitor_default_picture);

            Glide.with(mContext).load(takeExpressPhotos.getUrl()).apply(requestOptions).into(viewInventoryHolder.imageView);
        } else {
            // Other file types only show the default picture
            Glide.with(mContext).clear(viewInventoryHolder.imageView);
            // The clear before this cancels any load started for an earlier item in this recycled
            // view. Without it, that load could finish later and replace the default picture.
            viewInventoryHolder.imageView.setImageResource(R.mipmap.monitor_default_picture);
        }

        // mOnClickListener is called without a null check here, so it must be set before a
        // thumbnail is tapped.
        viewInventoryHolder.imageView.setOnClickListener(v -> mOnClickListener.onItemClick(v, position));
    }
}
