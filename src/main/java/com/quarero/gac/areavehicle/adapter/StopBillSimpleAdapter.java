/*
 * Shows a grid of photo tiles for a caller-supplied list of ImageEntity, where an entry of type -1
 * is drawn as an upload tile and every other entry as a loaded picture. Deleting a picture removes
 * it from that same list, calls PictureListener.onPictureCountChanged and rebuilds the grid, while
 * taps on the upload tile go to onPictureClick. Tile size comes from itemWidth, and maxCount
 * limits how many rows are shown.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.ImageEntity;

import java.util.ArrayList;

import dalvenix.tjtech.cc.core.utils.ImageLoader;

public class StopBillSimpleAdapter extends RecyclerView.Adapter {
    /**
     * The list given to the constructor, not a copy; delete clicks remove from it in place, so the
     * caller sees the change.
     */
    protected ArrayList<ImageEntity> images;
    private PictureListener listener;
    private Context context;
    /**
     * Fixed at construction; when true the delete button is hidden.
     */
    private boolean readOnly;
    /**
     * Changing it through setMaxCount does not refresh the grid.
     */
    private int maxCount = 3;
    private final int itemWidth;

    public StopBillSimpleAdapter(Context context, ArrayList<ImageEntity> imagePaths, int itemWidth, boolean mReadOnly) {
        this.images = imagePaths;
        this.context = context;
        this.itemWidth = itemWidth;
        this.readOnly = mReadOnly;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public PictureListener getListener() {
        return listener;
    }

    public void setListener(PictureListener listener) {
        this.listener = listener;
    }


    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        // The cast requires the RecyclerView to use a GridLayoutManager, since those are the
        // params that inflating against parent yields.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        layoutParams.width = itemWidth;
        // Tiles keep a 3:2 ratio; a width of 300 gives a height of 200.
        layoutParams.height = (int) (itemWidth / 1.5);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    public void bindItemView(ViewHolder holder, int position) {
        ImageEntity entity = images.get(position);
        // Type -1 marks the upload tile; any other type is a picture.
        if (entity.getType() != -1) {
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            if (readOnly) {
                holder.delPictureIv.setVisibility(View.GONE);
                ImageLoader.loadImage(entity.getPath(), holder.feedbackPictureIv, context);
            } else {
                holder.delPictureIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, holder.feedbackPictureIv, entity.getPath());
            }
            // Clears a click handler this holder may still carry from being bound as the upload
            // tile.
            holder.feedbackPictureIv.setOnClickListener(null);
            holder.delPictureIv.setTag(entity);
            holder.delPictureIv.setOnClickListener(view -> {
                // remove(Object) drops the first entry equal to the tagged one, and the listener
                // is told before the grid redraws.
                images.remove(view.getTag());
                listener.onPictureCountChanged();
                notifyDataSetChanged();
            });
            holder.llFrontShow.setVisibility(View.GONE);
        } else {
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);
            // When the list holds one entry more than maxCount, the upload tile's frame is hidden.
            if (images.size() == maxCount + 1) {
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            holder.llFrontShow.setTag(entity);
            holder.llFrontShow.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPictureClick((ImageEntity) view.getTag());
                }
            });
            holder.feedbackPictureIv.setVisibility(View.GONE);
            holder.feedbackPictureIv.setTag(entity);
            holder.feedbackPictureIv.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPictureClick((ImageEntity) view.getTag());
                }
            });
            holder.tv_unit.setText("上传照片");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // With maxCount 3 and four entries only three rows are reported, so the fourth entry is
        // not shown; otherwise every entry gets a row.
        if (images.size() == maxCount + 1) {
            return maxCount;
        }
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_picture_iv)
        ImageView feedbackPictureIv;
        @BindView(R.id.del_picture_iv)
        ImageView delPictureIv;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tvPercent)
        TextView tvPercent;
        @BindView(R.id.progress_bar_frame)
        FrameLayout progressBarFrame;
        @BindView(R.id.item_feedback_pic_rl)
        RelativeLayout itemFeedbackPicRl;
        @BindView(R.id.ll_front_show)
        LinearLayout llFrontShow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onPictureClick gets the tapped upload entry; onPictureCountChanged follows each deletion.
     */
    public interface PictureListener {
        void onPictureClick(ImageEntity path);

        void onPictureCountChanged();
    }

}
