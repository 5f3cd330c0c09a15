/*
 * ListView adapter over a list it holds by reference. Count, items and ids come straight from that
 * list, and getView reuses the row view and rewrites all four text fields on every call.
 */
package cn.brivotro.arealibrary.module.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brivotro.arealibrary.R;
import cn.brivotro.arealibrary.entity.RL_ViolationListEntity;

import java.util.List;

/**
 * 违章列表：每行显示时间、地点、违章内容和处理状态
 */
public class RL_ViolationAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is stored as given, not copied; changes to it appear only after the caller calls
     * notifyDataSetChanged.
     */
    private List<RL_ViolationListEntity> dataList;

    public RL_ViolationAdapter(Context context, List<RL_ViolationListEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they don't stay stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated only when there is no recycled view; passing parent with
        // attachToRoot false keeps the row's layout params without adding it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rl_item_violation, parent, false);
        }
        // Every field is set on each call, because a recycled view still holds the previous row's
        // text; status 0 shows as unprocessed and anything else as processed.
        RL_ViolationListEntity entity = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.rl_violation_time)).setText(entity.getIllegalTime());
        ((TextView) convertView.findViewById(R.id.rl_violation_place)).setText(entity.getPlace());
        ((TextView) convertView.findViewById(R.id.rl_violation_content)).setText(entity.getIllegalContent());
        ((TextView) convertView.findViewById(R.id.rl_violation_state)).setText(entity.getStatus() == 0 ? "未处理" : "已处理");
        return convertView;
    }
}
