/*
 * Shows chosen images in a RecyclerView grid, plus one entry of type -1 that acts as the add
 * button. Each item is sized from itemWidth at a 3:2 width-to-height ratio, and bindItem switches
 * each entry between image mode and add-button mode. The pictures list is the caller's own object,
 * so a delete made here changes the caller's list. getItemCount and the add-button counter both
 * read maxPicCount, so set it before the list is shown. Taps go to OnPictureClickListener.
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

/**
 * 类描述：
 * 需要添加的地址图片
 * type 为 -1 时为添加按钮
 */
public class ReturnLocationSimpleAdapter extends RecyclerView.Adapter {
    protected ArrayList<ImageEntity> pictures;
    private Context context;
    private final int itemWidth;
    private OnDeleteListener onDeleteListener;
    private int maxPicCount = 3;//最多添加的图片数量
    private OnPictureClickListener pictureClickListener;

    public ReturnLocationSimpleAdapter(Context context, ArrayList<ImageEntity> pictures, int itemWidth) {
        this.pictures = pictures;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setMaxPicCount(int maxPicCount) {
        this.maxPicCount = maxPicCount;
    }

    public OnPictureClickListener getPictureClickListener() {
        return pictureClickListener;
    }

    public void setPictureClickListener(OnPictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    /**
     * The view is inflated with the parent so it gets layout params from the RecyclerView's layout
     * manager. The cast below needs that manager to be a GridLayoutManager, or it throws
     * ClassCastException. Height is itemWidth / 1.5 truncated, so 300 px wide gives 200 px high.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic, parent, false);
        //设置布局
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.width = itemWidth;
        params.height = (int) (itemWidth / 1.5);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    /**
     * Runs for every bound row, so the delete-state callback fires on each bind and not only when
     * the list size changes.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        ImageEntity entity = pictures.get(position);
        if (onDeleteListener != null) {
            if (pictures.size() <= 1) {
                onDeleteListener.onDeleteStateChanged(true);
            } else {
                onDeleteListener.onDeleteStateChanged(false);
            }
        }
        // Any type other than -1 is a real image: it gets its delete badge and a loaded picture,
        // and the add panel is hidden.
        if (entity.getType() != -1) {
            holder.delPictureIv.setVisibility(View.VISIBLE);
            holder.feedbackPictureIv.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(context, holder.feedbackPictureIv, entity.getPath());
            // Reports the position captured at this bind. The full refresh after a delete rebinds
            // rows, so positions are captured again.
            holder.feedbackPictureIv.setOnClickListener(v -> {
                if (pictureClickListener != null) {
                    pictureClickListener.onPictureClick(position);
                }
            });
            holder.delPictureIv.setTag(entity);
            holder.delPictureIv.setOnClickListener(v -> {
                // Removes the entity stored in the tag, matched by equals, so the first equal
                // entry goes whatever the row's position is. notifyDataSetChanged then rebinds
                // every row, which also refreshes the counter text and the delete-state callback.
                pictures.remove(v.getTag());
                notifyDataSetChanged();
            });
            holder.llFrontShow.setVisibility(View.GONE);
        } else {
            //默认显示添加图片按钮
            holder.llFrontShow.setVisibility(View.VISIBLE);
            holder.delPictureIv.setVisibility(View.GONE);
            //如果达到个数限制，不显示添加按钮
            if (pictures.size() == maxPicCount + 1) {
                // With the default limit of 3, a list of four entries hides the whole item frame,
                // not just the add panel.
                holder.itemFeedbackPicRl.setVisibility(View.GONE);
            } else {
                holder.itemFeedbackPicRl.setVisibility(View.VISIBLE);
            }
            holder.llFrontShow.setTag(entity);
            holder.llFrontShow.setOnClickListener(v -> {
                if (pictureClickListener != null) {
                    pictureClickListener.onImageClick((ImageEntity) v.getTag());
                }
            });

            holder.feedbackPictureIv.setVisibility(View.GONE);
            // The entity is stored under a keyed tag and read back with the same key in the click
            // handler below.
            holder.feedbackPictureIv.setTag(R.id.feedback_picture_iv, entity);
            holder.feedbackPictureIv.setOnClickListener(v -> {
                if (pictureClickListener != null) {
                    pictureClickListener.onImageClick((ImageEntity) v.getTag(R.id.feedback_picture_iv));
                }
            });
            // The label is the row count minus the add entry, over the limit. With the default
            // limit of 3 and a list of two images plus the add entry, getItemCount is 3 and the
            // text reads 2/3.
            holder.tv_unit.setText((getItemCount() - 1) + "/" + maxPicCount);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        // A list one longer than the limit reports only maxPicCount rows, so the last list entry
        // is not bound. For example, a limit of 3 with 4 entries gives 3 rows.
        if (pictures.size() == maxPicCount + 1) {
            return maxPicCount;
        }
        return pictures.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow positions rather than entities.
        return position;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and each id must exist in
     * item_feedback_pic.
     */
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 图片列表不超过一项时回调 true，否则回调 false
     */
    public interface OnDeleteListener {
        void onDeleteStateChanged(boolean delete);
    }

    /**
     * 点击监听
     */
    public interface OnPictureClickListener {
        void onPictureClick(int position);

        void onImageClick(ImageEntity entity);
    }

}
