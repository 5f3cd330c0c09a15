/*
 * Shows recharge amounts as check boxes in an AdapterView, with at most one checked. setAmounts
 * supplies the labels and selectedPosition holds the single selected row, which getView reflects
 * by checking only that row. Each check or uncheck updates selectedPosition, reports the amount
 * through AmountSelectListener and refreshes all rows, so a previously checked box is redrawn
 * unchecked.
 */
package com.quarero.gac.areavehicle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;

public class RechargeListAdapter extends BaseAdapter {
    private int[] amounts;
    private int selectedPosition = -1; // -1表示未选择
    private AmountSelectListener listener;

    @Override
    public Object getItem(int i) {
        return getItemValue(i);
    }



    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public AmountSelectListener getListener() {
        return listener;
    }

    public void setListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    /**
     * No refresh is triggered here, so rows already shown keep their old labels until the next
     * notifyDataSetChanged.
     */
    public void setAmounts(int[] amounts) {
        this.amounts = amounts;
    }



    @Override
    public int getCount() {
        return amounts == null ? 0 : amounts.length;
    }

    /**
     * Returns the position, which getItem passes on; it is not the amount.
     */
    public Integer getItemValue(int position) {
        return position;
    }
    
    /**
     * Maps the selected position to a fixed amount without reading the amounts array. Position 0
     * gives 100 and position 3 gives 1000, while anything outside 0 to 5, including the -1 of no
     * selection, gives -1.
     */
    public int getSelectedAmount()
    {
    	if(selectedPosition == 0)
    	{
    		return 100;
    	}
    	else if(selectedPosition == 1)
    	{
    		return 300;
    	}
    	else if(selectedPosition == 2)
    	{
    		return 500;
    	}
    	else if(selectedPosition == 3)
    	{
    		return 1000;
    	}
    	else if(selectedPosition == 4)
    	{
    		return 3000;
    	}
    	else if(selectedPosition == 5)
    	{
    		return 5000;
    	}
    	else
    	{
    		// 未选择返回-1
    		return -1;
    	}
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 在复选框上标记当前位置
        viewHolder.btnMoney.setTag(R.id.account_telphone, position);
        // 绑定数据
        viewHolder.btnMoney.setText(amounts[position] + "元");
        
        // 显示选中状态
        viewHolder.btnMoney.setChecked(selectedPosition == position);

        // The position tag is set before setChecked because a recycled box still has the previous
        // listener attached, which may fire during setChecked and reads this tag. That listener
        // therefore reads the box's current row, not the row it was created for.
        viewHolder.btnMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 获取选中的标记的索引值
                if (b) {
                    int position = (int) compoundButton.getTag(R.id.account_telphone);
                    selectedPosition = position;

                    // 通过接口回传选中的金额
                    if (null != listener) {
                        // Sends the amount from getSelectedAmount as text, for example "500" for
                        // position 2.
                        listener.onAmountSelected(String.valueOf(getSelectedAmount()));
                    }
                    // 刷新列表
                    notifyDataSetChanged();
                } else {
                    int position = (int) compoundButton.getTag(R.id.account_telphone);
                    // Unchecking matters only for the selected row. Other boxes set unchecked
                    // during a refresh leave the selection alone and trigger no further refresh.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                        if (null != listener) {
                            listener.onAmountSelected(""); //取消选中时传空字符串
                        }
                        // 刷新列表
                        notifyDataSetChanged();
                    }

                }
            }
        });
        return convertView;
    }

    public interface AmountSelectListener {
        /**
         * 金额选择回调接口
         * @param amount 选中的金额，未选中时传空字符串
         */
        void onAmountSelected(String amount);
    }

    static class ViewHolder {
        @BindView(R.id.btn_money)
        CheckBox btnMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
