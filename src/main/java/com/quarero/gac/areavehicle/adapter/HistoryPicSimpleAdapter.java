/*
 * Shows a grid of picture thumbnails from an ImageEntity list held by the caller, and gives every
 * cell the same fixed width. RecyclerView creates and binds rows through createHolder and
 * bindHolder. Binding loads the entry's path into the thumbnail and reports thumbnail taps by
 * position to the optional PicClickListener. It also wires the delete icon to remove its entry
 * from the shared list and redraw. getItemCount uses maxCount to decide how many rows are visible.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class HistoryPicSimpleAdapter extends RecyclerView.Adapter<HistoryPicSimpleAdapter.ViewHolder>{
    private Context context;
    /**
     * The adapter keeps the caller's own list object. Removals made here are visible to the
     * caller, and the caller's own changes need a notify call before they show.
     */
    protected ArrayList<ImageEntity> pictures;//已有图片
    private PicClickListener pictureListener;

    private int maxCount = 3;
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private boolean editable;//是否可操作
    private final int itemWidth;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    public HistoryPicSimpleAdapter(Context context,ArrayList<ImageEntity> pictures, int itemWidth, boolean editable) {
        this.pictures = pictures;
        this.context = context;
        this.itemWidth = itemWidth;
        this.editable = editable;
    }

    public PicClickListener getPictureListener() {
        return pictureListener;
    }

    public void setPictureListener(PicClickListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int type) {
        // The view is inflated with the parent but not attached to it, so RecyclerView's layout
        // manager supplies the layout params. The cast below needs those params to be
        // GridLayoutManager params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, viewGroup, false);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        layoutParams.width = itemWidth;
        // The height is two thirds of the width, truncated. A width of 300 gives 200, and a width
        // of 100 gives 66.
        layoutParams.height = (int) (itemWidth / 1.5);
        view.setLayoutParams(layoutParams);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(ViewHolder viewHolder, int i) {
        ImageEntity imageEntity = pictures.get(i);
        // entries of type -1 are left untouched
        if (imageEntity.getType() != -1) {
            viewHolder.feedbackPictureIv.setVisibility(View.VISIBLE);
            viewHolder.delPictureIv.setVisibility(View.GONE);
            ImageLoader.loadImage(imageEntity.getPath(), viewHolder.feedbackPictureIv,context);
            // The lambda captures the position i from bind time, so it reports the position the
            // row had when it was last bound.
            viewHolder.feedbackPictureIv.setOnClickListener(view -> {
                if (pictureListener != null) {
                    pictureListener.onPicClick(i);
                }
            });

            // The entity is stored on the icon as its tag. The click handler then removes that
            // object from pictures (matched by equals) and redraws every row.
            viewHolder.delPictureIv.setTag(imageEntity);
            viewHolder.delPictureIv.setOnClickListener(view -> {
                ImageEntity tempImageEntity = (ImageEntity) view.getTag();
                pictures.remove(tempImageEntity);
                notifyDataSetChanged();
            });
            viewHolder.llFrontShow.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_picture_iv)
        ImageView feedbackPictureIv;
        @BindView(R.id.del_picture_iv)
        ImageView delPictureIv;
        @BindView(R.id.tvPercent)
        TextView tvPercent;
        @BindView(R.id.progress_bar_frame)
        FrameLayout progressBarFrame;
        @BindView(R.id.item_feedback_pic_rl)
        RelativeLayout itemFeedbackPicRl;
        @BindView(R.id.ll_front_show)
        LinearLayout llFrontShow;
        @BindView(R.id.tv_unit)
        TextView tv_unit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PicClickListener { void onPicClick(int position); }

    @Override
    public int getItemCount() {
        // A list holding exactly maxCount+1 entries shows only its first maxCount. Any other size
        // is shown in full, so with the default of 3, four entries show three rows, while five
        // entries show five.
        return pictures.size() == maxCount+1? maxCount:pictures.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
