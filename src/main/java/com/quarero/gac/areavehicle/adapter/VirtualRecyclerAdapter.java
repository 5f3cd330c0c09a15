/*
 * Lists message entities in a RecyclerView, showing each one's title, content and creation date,
 * and reports taps with the message and its position. onCreateViewHolder and onBindViewHolder
 * delegate to createItemViewHolder and bindViewHolder. bindViewHolder stores the message and its
 * position as two tags on the root layout, and the click listener reads both back. setMessages
 * replaces the list and addMessages appends to it; both refresh every row.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.MessageEntity;

import java.util.List;

public class VirtualRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Null until data is supplied; getItemCount treats null as zero rows, but getMessage and
     * bindViewHolder need it set.
     */
    private List<MessageEntity> messages;
    private Context context;
    private OnMessageClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public List<MessageEntity> getMessages() {
        return messages;
    }

    public MessageEntity getMessage(int pos) {
        return messages.get(pos);
    }

    public void setMessages(List<MessageEntity> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessages(List<MessageEntity> messages) {
        if (this.messages == null) {
            // With no list held yet, the passed list itself becomes the backing list, so later
            // appends also change the caller's list.
            this.messages = messages;
        } else {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }


    /**
     * Static, so the holder keeps no reference to the adapter; click handling is wired up in
     * bindViewHolder instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tm_message_center_tv_1)
        TextView tvRemark;
        @BindView(R.id.tm_message_center_tv_2)
        TextView tvAmount;
        @BindView(R.id.tm_message_center)
        TextView tvTitle;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    public void setOnItemClickListener(OnMessageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Records the parent's context each time a holder is created.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center_item, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        MessageEntity messageEntity = messages.get(position);
        messageEntity.getMessageSysType();
        //message
        holder.tvRemark.setText(messageEntity.getContent());
        //时间
        holder.tvAmount.setText(messageEntity.getCreatedDate());
        //标题
        holder.tvTitle.setText(messageEntity.getTitle());

        holder.llRoot.setTag(messageEntity);
        // The keyed tag carries the position alongside the message held in the plain tag, so one
        // view holds both values the listener needs; the position is the one from bind time.
        holder.llRoot.setTag(R.id.ll_root, position);
        // Each bind attaches a new listener, replacing the previous one on the recycled root view.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int pos = (int) v.getTag(R.id.ll_root);
                    itemClickListener.onMessageClick(pos, (MessageEntity) v.getTag());
                }
            }
        });
    }

    @FunctionalInterface
    public interface OnMessageClickListener {
        /**
         * i is the position recorded when the row was last bound.
         */
        void onMessageClick(int i, MessageEntity messageEntity);
    }
}
