/*
 * Binds the trip details screen's layout views into fields of TripDetailsActivity using Butter
 * Knife and wires the screen's clickable views to the activity's single onViewClicked handler. The
 * constructor does all lookups at once, so the layout must already be set on the activity, and
 * every id must be present with the expected type. Views with click listeners are also kept in
 * this object's own fields. That lets unbind later detach their listeners. unbind reverses both
 * steps and may run only once per binding.
 */
package com.quarero.gac.areavehicle.ui.trip.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.CustomRatingView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TripDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views. Set to null by unbind, and that null is how a
     * second unbind call is detected.
     */
    private TripDetailsActivity target;

    /**
     * Views that had a click listener attached, seven in all. They are kept only so unbind can
     * detach those listeners; views bound purely as fields are not stored here.
     */
    private View ivLeftIconView;
    private View ivRightIconView;
    private View rlytSheetEnterView;
    private View routedetailEnlargeIvView;
    private View routedetailNarrowIvView;
    private View rlEvaluateView;
    private View btnSubmitView;

    /**
     * Uses the window's decor view as the lookup root, so an id anywhere in the activity's window
     * can be found.
     */
    @UiThread
    public TripDetailsActivity_ViewBinding(TripDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses the required variants: a missing id or a view of the wrong class throws
     * immediately, so the layout and this binding must change together.
     */
    @UiThread
    public TripDetailsActivity_ViewBinding(final TripDetailsActivity target, View source) {
        this.target = target;

        View view;

        // The description string is only used to build the exception message when the id is
        // absent, naming both the field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. All seven
        // listeners forward to the same onViewClicked(v), so the activity must tell the sources
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field-only binding with no listener; findRequiredViewAsType finds and casts in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        ivRightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.routedetailPayment = Utils.findRequiredViewAsType(source, R.id.routedetail_payment, "field 'routedetailPayment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlyt_routedetail_sheet_enter, "field 'rlytRoutedetailSheetEnter' and method 'onViewClicked'");
        // The element with this id must be a TextView or a subclass, otherwise castView throws
        // even though the view was found.
        target.rlytRoutedetailSheetEnter = Utils.castView(view, R.id.rlyt_routedetail_sheet_enter, "field 'rlytRoutedetailSheetEnter'", TextView.class);
        rlytSheetEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.routedetailNo = Utils.findRequiredViewAsType(source, R.id.routedetail_no, "field 'routedetailNo'", TextView.class);
        target.payAddressReservationNameTv = Utils.findRequiredViewAsType(source, R.id.pay_address_reservation_name_tv, "field 'payAddressReservationNameTv'", TextView.class);
        target.payAddressReservationTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_address_reservation_time_tv, "field 'payAddressReservationTimeTv'", TextView.class);
        target.payAddressReturnNameTv = Utils.findRequiredViewAsType(source, R.id.pay_address_return_name_tv, "field 'payAddressReturnNameTv'", TextView.class);
        target.payAddressReturnTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_address_return_time_tv, "field 'payAddressReturnTimeTv'", TextView.class);
        target.routedetaillactivityFlyt = Utils.findRequiredViewAsType(source, R.id.routedetaillactivity_flyt, "field 'routedetaillactivityFlyt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.routedetail_enlarge_iv, "field 'routedetailEnlargeIv' and method 'onViewClicked'");
        target.routedetailEnlargeIv = Utils.castView(view, R.id.routedetail_enlarge_iv, "field 'routedetailEnlargeIv'", ImageView.class);
        routedetailEnlargeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.routedetail_narrow_iv, "field 'routedetailNarrowIv' and method 'onViewClicked'");
        target.routedetailNarrowIv = Utils.castView(view, R.id.routedetail_narrow_iv, "field 'routedetailNarrowIv'", ImageView.class);
        routedetailNarrowIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
        target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
        target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
        target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
        target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
        target.rlEvaluate = Utils.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
        rlEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.routedetailCommentstext = Utils.findRequiredViewAsType(source, R.id.routedetail_commentstext, "field 'routedetailCommentstext'", TextView.class);
        target.routedetailCommentsllyt = Utils.findRequiredViewAsType(source, R.id.routedetail_commentsllyt, "field 'routedetailCommentsllyt'", LinearLayout.class);
        // These two use app and library view classes, so the layout must declare exactly these
        // types (or subclasses) for the casts to succeed.
        target.routecomentRatingBar = Utils.findRequiredViewAsType(source, R.id.routecoment_ratingBar, "field 'routecomentRatingBar'", CustomRatingView.class);
        target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
        target.etTextarea = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'etTextarea'", EditText.class);
        target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
        target.rlTextarea = Utils.findRequiredViewAsType(source, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llCommentstr = Utils.findRequiredViewAsType(source, R.id.ll_commentstr, "field 'llCommentstr'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripDetailsActivity target = this.target;
        // Guards against a double unbind. The target reference is the only state that records
        // whether binding is still active.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a call that re-enters during the teardown still
        // sees the bindings as cleared.
        this.target = null;

        // Nulling each field drops the activity's references to the views. The list mirrors every
        // assignment in the constructor, so a newly bound field needs a matching line here.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.routedetailPayment = null;
        target.rlytRoutedetailSheetEnter = null;
        target.routedetailNo = null;
        target.payAddressReservationNameTv = null;
        target.payAddressReservationTimeTv = null;
        target.payAddressReturnNameTv = null;
        target.payAddressReturnTimeTv = null;
        target.routedetaillactivityFlyt = null;
        target.routedetailEnlargeIv = null;
        target.routedetailNarrowIv = null;
        target.ivCarLoading = null;
        target.tvBrandName = null;
        target.tvSeriesName = null;
        target.tvPlateLicenseNo = null;
        target.tvSustainedMileage = null;
        target.tvTimeCost = null;
        target.tvEvaluate = null;
        target.rlEvaluate = null;
        target.routedetailCommentstext = null;
        target.routedetailCommentsllyt = null;
        target.routecomentRatingBar = null;
        target.idFlowlayout = null;
        target.etTextarea = null;
        target.rpNumTv = null;
        target.rlTextarea = null;
        target.btnSubmit = null;
        target.llComment = null;
        target.llCommentstr = null;

        // The anonymous listeners capture the activity. Detaching them removes that reference from
        // the views back to the activity, and nulling the stored view drops this object's own
        // reference.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        ivRightIconView.setOnClickListener(null);
        ivRightIconView = null;
        rlytSheetEnterView.setOnClickListener(null);
        rlytSheetEnterView = null;
        routedetailEnlargeIvView.setOnClickListener(null);
        routedetailEnlargeIvView = null;
        routedetailNarrowIvView.setOnClickListener(null);
        routedetailNarrowIvView = null;
        rlEvaluateView.setOnClickListener(null);
        rlEvaluateView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
