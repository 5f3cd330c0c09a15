/*
 * Feeds a list of payment options to an AdapterView, showing each PayItem's icon and name in one
 * row. Rows are recycled. A new row gets a ViewHolder stored as its tag, and a reused row gets its
 * holder back from that tag before the item is drawn into it.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.PayItem;

import java.util.List;

public class PayBaseAdapter extends BaseAdapter {

    private List<PayItem> items;
    private Context context;

    public PayBaseAdapter(List<PayItem> payItems, Context context) {
        this.items = payItems;
        this.context = context;
    }

    /**
     * Leaves the list null, so getCount reports 0 and no row is requested.
     */
    public PayBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PayItem, so callers look the item up in their own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_adapter_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PayItem item = items.get(position);
        vh.ivPayIcon.setImageResource(item.getRes());
        vh.tvName.setText(item.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pay_icon)
        ImageView ivPayIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
