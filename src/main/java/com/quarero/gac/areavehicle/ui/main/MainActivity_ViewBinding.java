/*
 * Connects MainActivity to its layout with ButterKnife's Utils. The constructor looks up each
 * required view by id under a source view, stores typed views in the activity's fields, and gives
 * every clickable one a debounced listener that forwards to the single target.onViewClicked
 * handler. Each view that gets a listener is also kept in a field of this class. unbind later
 * clears the activity's fields, detaches those listeners and drops its own references. Any binding
 * added to the constructor therefore needs a matching line in unbind, and the activity must not
 * use the bound fields after unbind.
 */
package com.quarero.gac.areavehicle.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.view.CircleImageView;
import com.quarero.gac.areavehicle.view.DragImageView;
import com.quarero.gac.areavehicle.view.SuspendButtonLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which nulls it first; a non-null value marks the
   * bindings as still live.
   */
  private MainActivity target;

  /**
   * Each View field of this class keeps one view that gets a click listener below, only so unbind
   * can remove that listener; this one holds iv_left_icon.
   */
  private View view2131297786;

  private View view2131299611;

  private View view2131297181;

  private View view2131297777;

  private View view2131298423;

  private View view2131298736;

  private View view2131298219;

  private View view2131299030;

  private View view2131297082;

  private View view2131297332;

  private View view2131297795;

  private View view2131297021;

  private View view2131296476;

  private View viewIconMore;

  private View view2131298905;

  private View view2131297812;

  private View view2131298176;

  /**
   * view2131298680, view2131298683 and view2131298686 hold iv_choice, iv_radar and tv_navi, which
   * get listeners but no field in the activity.
   */
  private View view2131298680;

  private View view2131298683;

  private View view2131298686;

  private View viewFabLocation;

  private View viewFabService;

  private View view2131298198;

  private View viewRbTrip;

  private View viewRbMessage;

  private View viewRbAbout;

  private View viewUserBill;

  /**
   * Must run on the main thread and uses the window's decor view as the search root. It therefore
   * has to run after the activity's content view is set; otherwise the required lookups find
   * nothing and fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    // view is a scratch slot reused for each clickable view: looked up once, cast into the
    // activity field, saved in this class's field, then given its listener.
    View view;
    // findRequiredView fails with an error quoting this description when the id is missing under
    // source, so a layout without iv_left_icon stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks the found view against CircleImageView; if the layout uses another class for
    // this id, binding fails here rather than at first use.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", CircleImageView.class);
    view2131297786 = view;
    // Every listener calls the same onViewClicked, so the activity must tell the views apart by
    // the View it receives. The debouncing base class drops taps that arrive before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no reference in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131299611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // drawerLayout is checked against the support-library DrawerLayout, so the layout must use
    // that same class.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent of the others, so the order of these lines does not change the
    // result.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.llCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'llCardInfo'", LinearLayout.class);
    target.tvCardLastTime = Utils.findRequiredViewAsType(source, R.id.tv_card_last_time, "field 'tvCardLastTime'", TextView.class);
    target.ll_site_info = Utils.findRequiredViewAsType(source, R.id.ll_site_info, "field 'll_site_info'", LinearLayout.class);
    target.llStationInfo = Utils.findRequiredViewAsType(source, R.id.ll_station_info, "field 'llStationInfo'", LinearLayout.class);
    target.tvSiteInfoFee = Utils.findRequiredViewAsType(source, R.id.tv_site_info_fee, "field 'tvSiteInfoFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_statuion_name, "field 'tvStatuionName' and method 'onViewClicked'");
    target.tvStatuionName = Utils.castView(view, R.id.tv_statuion_name, "field 'tvStatuionName'", TextView.class);
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_station_details and tv_statuion_name just above both forward to onViewClicked, each under
    // its own id.
    view = Utils.findRequiredView(source, R.id.tv_station_details, "field 'tvStationDetails' and method 'onViewClicked'");
    target.tvStationDetails = Utils.castView(view, R.id.tv_station_details, "field 'tvStationDetails'", TextView.class);
    view2131298423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_vehicleCount, "field 'tvVehicleCount'", TextView.class);
    target.tvParkingLotCount = Utils.findRequiredViewAsType(source, R.id.tv_parkingLotCount, "field 'tvParkingLotCount'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view2131298736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine, like chooseGroup, changeGroup, iconMarginSlide and distanceTooLong below, is stored
    // as a plain View with no type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // fab_refresh is cast to ImageView, so its layout element has to be an ImageView or a subclass
    // of one.
    view = Utils.findRequiredView(source, R.id.fab_refresh, "field 'fabRefresh' and method 'onViewClicked'");
    target.fabRefresh = Utils.castView(view, R.id.fab_refresh, "field 'fabRefresh'", ImageView.class);
    view2131298219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_bottom fills the field llCardParent, so a search by field name alone will not find
    // its layout entry.
    target.llCardParent = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llCardParent'", LinearLayout.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    // btn_main_public_use_car is bound to suspendButtonLayout and must be that custom class in the
    // layout.
    target.suspendButtonLayout = Utils.findRequiredViewAsType(source, R.id.btn_main_public_use_car, "field 'suspendButtonLayout'", SuspendButtonLayout.class);
    // top_city_name fills cityName and lly_city_name fills llyCityName; both forward clicks to
    // onViewClicked, each with its own View.
    view = Utils.findRequiredView(source, R.id.top_city_name, "field 'cityName' and method 'onViewClicked'");
    target.cityName = Utils.castView(view, R.id.top_city_name, "field 'cityName'", TextView.class);
    view2131299030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_city_name, "field 'llyCityName' and method 'onViewClicked'");
    target.llyCityName = Utils.castView(view, R.id.lly_city_name, "field 'llyCityName'", LinearLayout.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivNewGift is checked against the app's DragImageView class.
    target.ivNewGift = Utils.findRequiredViewAsType(source, R.id.iv_new_gift, "field 'ivNewGift'", DragImageView.class);
    // addParkRecord, btn_for_corporate, btn_for_private, btn_go and recommandLocation are assigned
    // the found View directly, without castView, so any element type passes.
    view = Utils.findRequiredView(source, R.id.addParkRecord, "field 'addParkRecord' and method 'onViewClicked'");
    target.addParkRecord = view;
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_for_corporate, "field 'btn_for_corporate' and method 'onViewClicked'");
    target.btn_for_corporate = view;
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_for_private, "field 'btn_for_private' and method 'onViewClicked'");
    target.btn_for_private = view;
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_go and iv_go are different ids, both wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onViewClicked'");
    target.btn_go = view;
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseGroup = Utils.findRequiredView(source, R.id.chooseGroup, "field 'chooseGroup'");
    // iconMore is kept both as the activity's ImageView field and in viewIconMore, the same view
    // twice, so unbind clears it in both places.
    view = Utils.findRequiredView(source, R.id.iconMore, "field 'iconMore' and method 'onViewClicked'");
    target.iconMore = Utils.castView(view, R.id.iconMore, "field 'iconMore'", ImageView.class);
    viewIconMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconChange, "field 'iconChange' and method 'onViewClicked'");
    target.iconChange = Utils.castView(view, R.id.iconChange, "field 'iconChange'", ImageView.class);
    view2131298905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeGroup = Utils.findRequiredView(source, R.id.changeGroup, "field 'changeGroup'");
    target.iconMarginSlide = Utils.findRequiredView(source, R.id.iconMarginSlide, "field 'iconMarginSlide'");
    target.distanceTooLong = Utils.findRequiredView(source, R.id.distanceTooLong, "field 'distanceTooLong'");
    // iconMarginSlideGroup is typed as LinearLayout, while iconMarginSlide just above is a plain
    // View.
    target.iconMarginSlideGroup = Utils.findRequiredViewAsType(source, R.id.iconMarginSlideGroup, "field 'iconMarginSlideGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recommandLocation, "field 'recommandLocation' and method 'onViewClicked'");
    target.recommandLocation = view;
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only a listener: no activity field is set and the description
    // names just the method. The activity meets these views only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_violation, "method 'onViewClicked'");
    view2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup still goes through findRequiredView, so these listener-only views are just as
    // mandatory in the layout.
    view = Utils.findRequiredView(source, R.id.iv_choice, "method 'onViewClicked'");
    view2131298680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radar, "method 'onViewClicked'");
    view2131298683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navi, "method 'onViewClicked'");
    view2131298686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fab_location and fab_service are kept in viewFabLocation and viewFabService rather than
    // numbered fields; unbind treats them the same way.
    view = Utils.findRequiredView(source, R.id.fab_location, "method 'onViewClicked'");
    viewFabLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_service, "method 'onViewClicked'");
    viewFabService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_about2 and rb_about below are separate ids, each with its own listener and its own field
    // in this class.
    view = Utils.findRequiredView(source, R.id.rb_about2, "method 'onViewClicked'");
    view2131298198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_trip, "method 'onViewClicked'");
    viewRbTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_message, "method 'onViewClicked'");
    viewRbMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_about, "method 'onViewClicked'");
    viewRbAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // user_bill is the last binding. A new one goes after it here and needs its field declared
    // above and its release added to unbind.
    view = Utils.findRequiredView(source, R.id.user_bill, "method 'onViewClicked'");
    viewUserBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call trips the check above.
    this.target = null;

    // After these fields are nulled, MainActivity code that runs after unbind sees null instead of
    // the views; the listener-only views have no fields to clear.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.drawerLayout = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvStatus = null;
    target.phone = null;
    target.rlRoot = null;
    target.ivTitle = null;
    target.llCardInfo = null;
    target.tvCardLastTime = null;
    target.ll_site_info = null;
    target.llStationInfo = null;
    target.tvSiteInfoFee = null;
    target.tvStatuionName = null;
    target.tvStationDetails = null;
    target.tvAddress = null;
    target.tvVehicleCount = null;
    target.tvParkingLotCount = null;
    target.tvDistance = null;
    target.ivGo = null;
    target.vLine = null;
    target.fabRefresh = null;
    target.llCardParent = null;
    target.tvProcess = null;
    target.suspendButtonLayout = null;
    target.cityName = null;
    target.llyCityName = null;
    target.ivNewGift = null;
    target.addParkRecord = null;
    target.btn_for_corporate = null;
    target.btn_for_private = null;
    target.btn_go = null;
    target.chooseGroup = null;
    target.iconMore = null;
    target.iconChange = null;
    target.changeGroup = null;
    target.iconMarginSlide = null;
    target.distanceTooLong = null;
    target.iconMarginSlideGroup = null;
    target.recommandLocation = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer keep the activity reachable; the field is then nulled too.
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
    view2131299611.setOnClickListener(null);
    view2131299611 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    view2131298423.setOnClickListener(null);
    view2131298423 = null;
    view2131298736.setOnClickListener(null);
    view2131298736 = null;
    view2131298219.setOnClickListener(null);
    view2131298219 = null;
    view2131299030.setOnClickListener(null);
    view2131299030 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    viewIconMore.setOnClickListener(null);
    viewIconMore = null;
    view2131298905.setOnClickListener(null);
    view2131298905 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
    view2131298680.setOnClickListener(null);
    view2131298680 = null;
    view2131298683.setOnClickListener(null);
    view2131298683 = null;
    view2131298686.setOnClickListener(null);
    view2131298686 = null;
    // The same detach-then-null pair repeats for every view kept in this class, in the order they
    // were bound.
    viewFabLocation.setOnClickListener(null);
    viewFabLocation = null;
    viewFabService.setOnClickListener(null);
    viewFabService = null;
    view2131298198.setOnClickListener(null);
    view2131298198 = null;
    viewRbTrip.setOnClickListener(null);
    viewRbTrip = null;
    viewRbMessage.setOnClickListener(null);
    viewRbMessage = null;
    viewRbAbout.setOnClickListener(null);
    viewRbAbout = null;
    viewUserBill.setOnClickListener(null);
    viewUserBill = null;
  }
}
