/*
 * Drives a grid of ImageEntity items for the return-location flow, backed by a list from the
 * caller that this adapter changes in place. Entries of type -1 are drawn as an add tile showing a
 * count label; the other entries show a photo with a delete button. Taps on a photo report its
 * position, taps on the tile report its entity, and both go through one PictureListener. Deleting
 * removes the entity from the shared list and rebinds every row. A list of maxCount + 1 entries is
 * counted as maxCount, so its last index is never bound.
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

public class MySimpleAdapterForReturnLocation extends RecyclerView.Adapter<MySimpleAdapterForReturnLocation.ViewHolder> {
    //存储图片的集合
    protected ArrayList<ImageEntity> images;
    //上下文
    private Context context;
    //itemView的宽
    private final int itemWidth;
    //支持最大添加照片的张数
    private int maxCount = 3;
    /**
     * This may stay null; every callback below checks for that first.
     */
    private PictureListener listener;

    /**
     * The caller's list object is used directly, so deletions here change it, and outside edits
     * need a notify call to be drawn.
     */
    public MySimpleAdapterForReturnLocation(Context context, ArrayList<ImageEntity> images, int itemWidth) {
        this.images = images;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * No redraw happens here; the limit applies to later count and label computations.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public PictureListener getListener() {
        return listener;
    }

    public void setListener(PictureListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, viewGroup, false);
        //itemView的宽为itemWidth，高是宽乘 2/3比例
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.width = itemWidth;
        params.height = (int) (itemWidth / 1.5);
        // The cast above needs a GridLayoutManager on the RecyclerView, or it throws
        // ClassCastException. Height is itemWidth / 1.5, truncated: 240 gives 160, and 241 gives
        // 160 as well (from 160.67).
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ImageEntity path = images.get(i);
        // Type -1 is the add tile; every other type is a picture.
        if (path.getType() != -1) {
            viewHolder.delPictureIv.setVisibility(View.VISIBLE);
            viewHolder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(context, viewHolder.feedbackPictureIv, path.getPath());
            // Passes the position captured when this row was bound. A delete calls
            // notifyDataSetChanged, which rebinds the rows, so the captured value is renewed.
            viewHolder.feedbackPictureIv.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onPictureClick(i);
                }
            });

        /* 根据图片路径获取图片并显示图片，删除图片的点击事件*/
            viewHolder.delPictureIv.setTag(path);
            // Removes the entity tagged on this bind through remove(Object), which drops the first
            // equal element. The full rebind then also updates the tile's count label and
            // visibility.
            viewHolder.delPictureIv.setOnClickListener(view -> {
                images.remove(view.getTag());
                notifyDataSetChanged();
            });
            viewHolder.llFrontShow.setVisibility(View.GONE);
        } else {
            viewHolder.llFrontShow.setVisibility(View.VISIBLE);
            viewHolder.delPictureIv.setVisibility(View.GONE);
            // The tile's picture box is hidden once the list reaches maxCount + 1.
            if (images.size() == maxCount + 1) {
                viewHolder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                viewHolder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            viewHolder.llFrontShow.setTag(path);
            viewHolder.llFrontShow.setOnClickListener(view -> {
                if (null != listener) {
                    listener.onAddPicture((ImageEntity) view.getTag());
                }
            });
            viewHolder.feedbackPictureIv.setVisibility(View.GONE);
            // The key must be a resource id for View.setTag(int, Object); the click below reads
            // the entity back with the same key.
            viewHolder.feedbackPictureIv.setTag(R.id.feedback_picture_iv, path);
            viewHolder.feedbackPictureIv.setOnClickListener(view -> {
                if (null != listener) {
                    listener.onAddPicture((ImageEntity) view.getTag(R.id.feedback_picture_iv));
                }
            });
            // With maxCount 4 and a list of three entries, the count is 3, so the text is "2/4".
            viewHolder.tv_unit.setText((getItemCount() - 1) + "/" + maxCount);
        }
    }

    @Override
    public int getItemCount() {
        // For maxCount 3, a size of 4 yields 3 and hides index 3; any other size is returned as
        // is, including 0.
        if (images.size() == maxCount + 1) {
            //如果集合的size为支持最大添加照片的张数+1,则返回maxCount
            return maxCount;
        } else {
            //否则返回集合的size
            return images.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids belong to slots and not to entities.
        return i;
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for both row kinds: onPictureClick for a photo's position, and onAddPicture for
     * the entity tagged on the add tile.
     */
    public interface PictureListener {

        void onPictureClick(int position);

        void onAddPicture(ImageEntity imageEntity);
    }
}
