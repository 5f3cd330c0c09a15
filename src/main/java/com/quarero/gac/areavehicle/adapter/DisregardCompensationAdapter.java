/*
 * Shows each deductible-waiver option as a selectable card in a BaseQuickAdapter list, with a link
 * that opens the matching agreement page. convert styles the card from the item's check flag. It
 * then compares the option's type with the literal "基础保障" to pick a price pair: that type shows
 * the basic limit and unit prices, and every other type shows the full ones. The same comparison,
 * made again when the link is tapped, chooses between the basic and full agreement URLs passed to
 * WebViewActivity.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.DisregardResponse;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;

import java.util.List;

public class DisregardCompensationAdapter extends BaseQuickAdapter<DisregardResponse, BaseViewHolder> {

    public DisregardCompensationAdapter(@Nullable List<DisregardResponse> data) {
        super(R.layout.item_disregard_compensation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DisregardResponse item) {
        // The check flag drives both the card background and the tick icon, and each branch sets
        // both, so a recycled holder never keeps the previous item's look.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.rel_item_user_car, R.drawable.bg_car_package_selected);
            helper.setVisible(R.id.img_item_check_2, true);
        } else {
            helper.setBackgroundRes(R.id.rel_item_user_car, R.drawable.bg_car_package_unselect);
            helper.setVisible(R.id.img_item_check_2, false);
        }
        helper.setText(R.id.tv_item_use_car_2_1, item.getDisregardType());

        if ("基础保障".equals(item.getDisregardType())){
            // Appending "" turns each price into a String for setText, whatever its declared type.
            helper.setText(R.id.tv_item_by, item.getBasicInsuranceLimitPrice() + "");
            helper.setText(R.id.tv_item_money, item.getBasicInsuranceUnitPrice() + "");
        } else {
            helper.setText(R.id.tv_item_by, item.getFullInsuranceLimitPrice() + "");
            helper.setText(R.id.tv_item_money, item.getFullInsuranceUnitPrice() + "");
        }

        /**
         * 查看免赔协议
         */
        helper.getView(R.id.tv_icon_free_agreement).setOnClickListener(new View.OnClickListener() {
            // The listener reads the item captured when this row was bound, so the opened
            // agreement follows that option's type.
            @Override
            public void onClick(View view) {
                String agree;
                if ("基础保障".equals(item.getDisregardType())){
                     agree = AppConstants.getNoFreeBasicUrl();
                } else {
                     agree = AppConstants.getNoFreeAllUrl();
                }
                // 跳转到免赔协议
                Intent mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title",mContext.getResources().getString(R.string.activity_appointment_order_deductible));
                mIntent.putExtra("url",agree);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
                // Activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        });
    }
}
