/*
 * Connects DetailsofChargesProcessingActivity to its layout: the constructor looks up each
 * annotated view by id, stores it in the matching activity field, and attaches a click listener on
 * titleLeftGroup that calls onViewClicked. unbind undoes this by nulling those fields and removing
 * the listener, and may run only once per binding.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;

public class DetailsofChargesProcessingActivity_ViewBinding implements Unbinder {
	/**
	 * Held so unbind can clear the activity's fields; set to null in unbind, which marks the
	 * binding as cleared.
	 */
	private DetailsofChargesProcessingActivity target;

	/**
	 * Kept only so unbind can remove the click listener installed on it.
	 */
	private View titleLeftGroupView;

	/**
	 * Uses the window's decor view as the search root, so setContentView has to run before
	 * binding, as onCreate does.
	 */
	@UiThread
	public DetailsofChargesProcessingActivity_ViewBinding(DetailsofChargesProcessingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DetailsofChargesProcessingActivity_ViewBinding(final DetailsofChargesProcessingActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup fails with an exception if the id is absent under source; the quoted text
		// names the field in that message, and the typed form also checks the view's class.
		target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tv_left_title = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tv_left_title'", TextView.class);
		target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
		target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
		target.tvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'tvMileageMoney'", TextView.class);
		target.tvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'tvTimeMoney'", TextView.class);
		target.tvTotalbalance = Utils.findRequiredViewAsType(source, R.id.tv_totalbalance, "field 'tvTotalbalance'", TextView.class);
		target.rvBillInstructions = Utils.findRequiredViewAsType(source, R.id.rv_detailsof_billing_instructions, "field 'rvBillInstructions'", RecyclerView.class);
		target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
		target.payAmont = Utils.findRequiredViewAsType(source, R.id.payAmont, "field 'payAmont'", TextView.class);
		target.paidAmont = Utils.findRequiredViewAsType(source, R.id.paidAmont, "field 'paidAmont'", TextView.class);
		// These four are used only for visibility changes, so they are bound as plain View without
		// a type check.
		target.hideGroup0 = Utils.findRequiredView(source, R.id.hideGroup0, "field 'hideGroup0'");
		target.hideGroup1 = Utils.findRequiredView(source, R.id.hideGroup1, "field 'hideGroup1'");
		target.hideGroup2 = Utils.findRequiredView(source, R.id.hideGroup2, "field 'hideGroup2'");
		target.groupCost = Utils.findRequiredView(source, R.id.groupCost, "field 'groupCost'");
		// The description names the method instead of a field, for the error message when
		// titleLeftGroup is missing.
		view = Utils.findRequiredView(source, R.id.titleLeftGroup, "method 'onViewClicked'");
		titleLeftGroupView = view;
		// DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
		// been handled, so a fast double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DetailsofChargesProcessingActivity target = this.target;
		// A second call finds target null and throws, because target is cleared before the fields
		// are.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivLeftIcon = null;
		target.tvTitle = null;
		target.tv_left_title = null;
		target.tvTotalMileage = null;
		target.tvTotalDuration = null;
		target.tvMileageMoney = null;
		target.tvTimeMoney = null;
		target.tvTotalbalance = null;
		target.rvBillInstructions = null;
		target.payType = null;
		target.payAmont = null;
		target.paidAmont = null;
		target.hideGroup0 = null;
		target.hideGroup1 = null;
		target.hideGroup2 = null;
		target.groupCost = null;

		// Removing the listener drops the anonymous listener's reference to the activity.
		titleLeftGroupView.setOnClickListener(null);
		titleLeftGroupView = null;
	}
}
