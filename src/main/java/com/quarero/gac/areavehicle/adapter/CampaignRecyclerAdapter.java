/*
 * Displays a growing list of campaigns and picks each row's layout from the campaign's activity
 * code. setCampaigns replaces the list and appendCampaigns extends it, and both redraw everything.
 * getItemViewType maps the code to one of three types, onCreateViewHolder maps those types to two
 * holder classes, and onBindViewHolder fills the holder by its class and routes row taps to the
 * OnCampaignClickListener. loadImage is a separate helper that fetches a server-relative image
 * into an ImageView with rounded corners.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.squareup.picasso.Picasso;
import com.quarero.gac.areavehicle.bean.CampaignBean;
import com.quarero.gac.areavehicle.view.RoundedCornerTransformBuilder;

import java.util.List;

import dalvenix.tjtech.cc.core.net.NetConstants;
import dalvenix.tjtech.cc.core.utils.DateUtils;

public class CampaignRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type 1 is the fallback for unknown codes. Types 1 and 2 share one layout and holder, and
     * type 3 uses the recharge layout.
     */
    private static final int VIEW_TYPE_CAMPAIGN = 1;
    private static final int VIEW_TYPE_ACTIVITY = 2;
    private static final int VIEW_TYPE_RECHARGE = 3;
    /**
     * Activity codes compared against CampaignBean.getActivityCode in getItemViewType.
     */
    public final static String ACTIVITY_CODE_COMMON = "AC20190702";
    public final static String ACTIVITY_CODE_RECHARGE = "AC20190828";
    private Context context;
    private List<CampaignBean> campaigns;
    private OnCampaignClickListener clickListener;

    public List<CampaignBean> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignBean> campaigns) {
        this.campaigns = campaigns;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list itself is adopted, so later appends call addAll on
     * that caller-supplied list, which must therefore be mutable.
     */
    public void appendCampaigns(List<CampaignBean> campaigns) {
        if (this.campaigns == null) {
            this.campaigns = campaigns;
        } else {
            this.campaigns.addAll(campaigns);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_CAMPAIGN;
        if (campaigns != null) {
            CampaignBean vo = campaigns.get(position);
            // Switching on a String throws NullPointerException when the code is null; any code
            // other than the two constants keeps VIEW_TYPE_CAMPAIGN.
            switch (vo.getActivityCode()) {
                case ACTIVITY_CODE_COMMON:
                    type = VIEW_TYPE_ACTIVITY;
                    break;
                case ACTIVITY_CODE_RECHARGE:
                    type = VIEW_TYPE_RECHARGE;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    public void setOnCampaignClickListener(OnCampaignClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ACTIVITY:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
                return new CampaignRecyclerAdapter.CommonViewHolder(view);
            case VIEW_TYPE_CAMPAIGN:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
                return new CampaignRecyclerAdapter.CommonViewHolder(view);
            case VIEW_TYPE_RECHARGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list_recharge, parent, false);
                return new CampaignRecyclerAdapter.RechargeViewHolder(view);
            // getItemViewType only produces the three types above, so this branch is not reached
            // by this adapter's own types.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Common rows show the campaign name and a date range formatted with DateUtils.getAge.
        // Recharge rows show a fixed two-line title and dates from DateUtils.describeTimeAgo.
        // Neither branch sets tvMessage.
        CampaignBean campaign = campaigns.get(position);

        if (holder instanceof CommonViewHolder) {
            CommonViewHolder viewHolder = (CommonViewHolder) holder;
            viewHolder.tvTitle.setText(campaign.getActivityName());
            String start = DateUtils.getAge(campaign.getStartTime());
            String end = DateUtils.getAge(campaign.getEndTime());
            viewHolder.tvDate.setText(String.format("活动时间： %s - %s", start, end));
            viewHolder.llCamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read and null-checked at tap time, so it can be set or
                    // replaced after rows are bound.
                    if (clickListener != null) {
                        clickListener.onCampaignClick(campaign);
                    }
                }
            });
        } else if (holder instanceof RechargeViewHolder) {
            RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
            viewHolder.tvTitle.setText("成都开城\n充值送摩豆");
            String start = DateUtils.describeTimeAgo(campaign.getStartTime());
            String end = DateUtils.describeTimeAgo(campaign.getEndTime());
            viewHolder.tvDate.setText(String.format("活动时间： %s - %s", start, end));
            viewHolder.llCamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onCampaignClick(campaign);
                    }
                }
            });
        }
    }

    public void loadImage(String url, int placeHolderId, int errorId, ImageView imageView, Context context, int type) {
        // The address is serverAddress + "/download/" + url, so url "a.png" loads
        // serverAddress/download/a.png. Picasso shows placeHolderId while loading and errorId on
        // failure, and the transform rounds corners with radius 5 and a zero-width border.
        String imgSrc = NetConstants.serverAddress + "/download/" + url;
        Picasso.with(context)
                .load(imgSrc)
                .placeholder(placeHolderId)
                .error(errorId)
                .transform(new RoundedCornerTransformBuilder()
                        .borderColor(Color.BLACK)
                        .borderWidth(0f)
                        .cornerRadius(5f)
                        .oval(false)
                        .build())
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, unlike BottomSheetAdapter, which always reports at least one.
        return campaigns != null ? campaigns.size() : 0;
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.llCamp)
        LinearLayout llCamp;

        CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class RechargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.llCamp)
        LinearLayout llCamp;

        RechargeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single-method interface, so a lambda can be passed to setOnCampaignClickListener.
     */
    @FunctionalInterface
    public interface OnCampaignClickListener {
        void onCampaignClick(CampaignBean campaign);
    }
}
