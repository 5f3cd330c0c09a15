/*
 * Connects a NewCouponAdapter.MyViewHolder to the views of one inflated coupon row and later
 * detaches it. The constructor fills each annotated holder field from the row view. unbind() sets
 * the same fields back to null so the holder stops referencing the views, and it may be called
 * only once per binding.
 */
package com.quarero.gac.areavehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class NewCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is kept so unbind() can clear it, and unbind() sets it to null to
     * mark the binding as released.
     */
    private NewCouponAdapter.MyViewHolder target;

    @UiThread
    public NewCouponAdapter$MyViewHolder_ViewBinding(NewCouponAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class.
        // ButterKnife's required lookup throws if the id is absent, and the quoted field name
        // appears in that error message. Adding a field to the holder needs a matching line here
        // and one in unbind().
        target.llCouponParent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_parent, "field 'llCouponParent'", LinearLayout.class);
        target.rlCouponLeft = Utils.findRequiredViewAsType(source, R.id.rl_coupon_left, "field 'rlCouponLeft'", LinearLayout.class);
        target.llCouponRight = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'llCouponRight'", LinearLayout.class);
        target.tvCouponItem2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_2, "field 'tvCouponItem2'", TextView.class);
        target.tvCouponItem3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_3, "field 'tvCouponItem3'", TextView.class);
        target.tvCouponItem4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_4, "field 'tvCouponItem4'", TextView.class);
        target.tvCouponItem5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_5, "field 'tvCouponItem5'", TextView.class);
        target.tvCouponItem6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_6, "field 'tvCouponItem6'", TextView.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tvCarTypeName'", TextView.class);
        target.tvCouponItem7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_7, "field 'tvCouponItem7'", TextView.class);
        target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
        target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCouponAdapter.MyViewHolder target = this.target;
        // A second unbind() call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCouponParent = null;
        target.rlCouponLeft = null;
        target.llCouponRight = null;
        target.tvCouponItem2 = null;
        target.tvCouponItem3 = null;
        target.tvCouponItem4 = null;
        target.tvCouponItem5 = null;
        target.tvCouponItem6 = null;
        target.tvCityName = null;
        target.tvCarTypeName = null;
        target.tvCouponItem7 = null;
        target.tvActivityTitle = null;
        target.cvMore = null;
    }
}
