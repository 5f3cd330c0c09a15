/*
 * Shows a tabbed list of history records whose layout depends on a boolean mode passed in the
 * launch intent. onCreate reads the mode, picks the tab titles and the visible controls, and then
 * checkLogin builds one history fragment per tab and links a title navigator to the ViewPager. The
 * activity loads no data itself. Filter taps and search-box edits are posted on the default
 * EventBus, and the fragments it created receive them and reload. Clicks arrive through
 * onViewClicked, which the matching view-binding class wires up.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.tjtech.indicator.MagicIndicator;
import cc.tjtech.indicator.ViewPagerHelper;
import cc.tjtech.indicator.buildins.commonnavigator.CommonNavigator;
import cc.tjtech.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cc.tjtech.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationBean;

import org.greenrobot.eventbus.EventBus;

public class UseCaRequestHistoryActivity extends TLDBaseActivity implements TextWatcher {


    @BindView(R.id.centerTitle)
    TextView centerTitle;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.right)
    View right;
    @BindView(R.id.login_switch)
    ViewPager loginSwitch;
    @BindView(R.id.viewpager_indicator)
    MagicIndicator viewpagerIndicator;
    @BindView(R.id.filterGroup)
    LinearLayout filterGroup;
    @BindView(R.id.filter)
    View filter;
    @BindView(R.id.filter5)
    View filter5;
    /**
     * One fragment per tab, at the same index as its title. The array is created in onCreate and
     * filled in checkLogin.
     */
    private Fragment[] fragments;
    private String[] titles;
    private static final String KEY_TYPE_REQUEST = "keyTypeRequest";
    //请求模式，否则列表模式
    boolean requestMode;

    /**
     * requestMode travels as a boolean extra under KEY_TYPE_REQUEST. onCreate reads it back with a
     * default of false, so an intent without the extra opens list mode.
     */
    public static void start(Context context, boolean requestMode) {
        Intent starter = new Intent(context, UseCaRequestHistoryActivity.class);
        starter.putExtra(KEY_TYPE_REQUEST, requestMode);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_request_history);
        ButterKnife.bind(this);
        requestMode = getIntent().getBooleanExtra(KEY_TYPE_REQUEST, false);

        // Request mode shows the title, the right-hand button (which opens UseCarRequestActivity)
        // and five tabs, and hides the search box and the fifth filter option. List mode does the
        // reverse and has four tabs.
        if (requestMode) {
            searchText.setVisibility(View.GONE);
            centerTitle.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            filter5.setVisibility(View.GONE);
            titles = new String[]{"全部", "待审批", "已批准", "已驳回", "已撤回"};
            fragments = new Fragment[titles.length];
        } else {
            searchText.setVisibility(View.VISIBLE);
            centerTitle.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            filter5.setVisibility(View.VISIBLE);

            titles = new String[]{"全部", "待审批", "已批准", "已驳回"};
            fragments = new Fragment[titles.length];
        }
        // The listener is added in both modes, but edits can only come in list mode, where the box
        // is visible.
        searchText.addTextChangedListener(this);
        // Must run after titles and fragments are set, because it sizes the tabs and the pager
        // from them.
        checkLogin();
        // Marks the first child of the filter panel as selected at start; the fragments themselves
        // begin with SortType.One.
        filterGroup.getChildAt(0).setSelected(true);
    }


    /**
     * Builds the tabs: tab i gets a fragment for the HistoryType at ordinal i. Tab order therefore
     * follows the enum's declaration order, and the titles must be listed in that same order. The
     * title views and the pager pages both come from the arrays filled in onCreate.
     */
    private void checkLogin() {
        {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = UseCaRequestHistoryFragment.newInstance(GetVehicleApplicationBean.HistoryType.values()[i], requestMode);
            }
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#2d9efc"));
                    colorTransitionPagerTitleView.setText(titles[index]);
                    colorTransitionPagerTitleView.setTextSize(14);
                    // Tapping a title moves the pager to that tab. The pager's own swipes are
                    // reflected back onto the indicator by ViewPagerHelper.bind below.
                    colorTransitionPagerTitleView.setOnClickListener(view -> loginSwitch.setCurrentItem(index));
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.parseColor("#2d9efc"));
                    indicator.setMode(1);
                    indicator.setLineHeight(5);
                    return indicator;
                }
            });
            viewpagerIndicator.setNavigator(commonNavigator);

            // Pages return the prebuilt fragments rather than creating new ones, so each tab keeps
            // the fragment whose arguments were set in the loop above.
            loginSwitch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int i) {
                    return fragments[i];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }
            });
            ViewPagerHelper.bind(viewpagerIndicator, loginSwitch);
            // A limit of 10 exceeds the four or five tabs, so the pager keeps every page's view
            // alive. Each fragment therefore stays registered on EventBus and reloads on every
            // sort or search event, not only the visible one.
            loginSwitch.setOffscreenPageLimit(10);
        }
    }

    /**
     * One click handler, told apart by view id, for the back button, the right-hand button, the
     * filter toggle, the mask behind the panel and the five filter options.
     */
    @OnClick({R.id.top_back_btn, R.id.right, R.id.filter, R.id.filterMask, R.id.filter1, R.id.filter2, R.id.filter3, R.id.filter4, R.id.filter5})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.top_back_btn) {
            finish();
        } else if (id == R.id.right) {
            UseCarRequestActivity.start(mContext, null, false);
        } else if (id == R.id.filter) {
            // The filter button toggles the panel, and its selected state is then read back from
            // the panel so the two never disagree.
            filterGroup.setVisibility(filterGroup.getVisibility()
                    == View.VISIBLE ? View.GONE : View.VISIBLE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
        } else if (id == R.id.filterMask) {
            filterGroup.setVisibility(View.GONE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
        } else if (id == R.id.filter1) {
            // The sort type goes to the default EventBus, where each registered fragment's
            // onSortChanged stores it and reloads from page 1. The panel then closes. Clearing
            // every child first and selecting the tapped view afterwards leaves the tapped option
            // as the marked one.
            EventBus.getDefault().post(UseCaRequestHistoryFragment.SortType.One);
            filterGroup.setVisibility(View.GONE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
            for (int i = 0; i < filterGroup.getChildCount(); i++) {
                filterGroup.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        } else if (id == R.id.filter2) {
            // Same steps as the first option, with SortType.Two; the next three branches differ
            // only in the sort type they post.
            EventBus.getDefault().post(UseCaRequestHistoryFragment.SortType.Two);
            filterGroup.setVisibility(View.GONE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
            for (int i = 0; i < filterGroup.getChildCount(); i++) {
                filterGroup.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        } else if (id == R.id.filter3) {
            EventBus.getDefault().post(UseCaRequestHistoryFragment.SortType.Three);
            filterGroup.setVisibility(View.GONE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
            for (int i = 0; i < filterGroup.getChildCount(); i++) {
                filterGroup.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        } else if (id == R.id.filter4) {
            EventBus.getDefault().post(UseCaRequestHistoryFragment.SortType.Four);
            filterGroup.setVisibility(View.GONE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
            for (int i = 0; i < filterGroup.getChildCount(); i++) {
                filterGroup.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        } else if (id == R.id.filter5) {
            // Only reachable in list mode, where filter5 is visible.
            EventBus.getDefault().post(UseCaRequestHistoryFragment.SortType.Five);
            filterGroup.setVisibility(View.GONE);
            filter.setSelected(filterGroup.getVisibility() == View.VISIBLE);
            for (int i = 0; i < filterGroup.getChildCount(); i++) {
                filterGroup.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        }
    }

    /**
     * Nothing to set up; the activity holds no presenter and leaves loading to its fragments.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every change to the search box. Each keystroke posts the full current text and makes
     * every fragment reload from page 1; an emptied box sends an empty string.
     */
    @Override
    public void afterTextChanged(Editable s) {
        EventBus.getDefault().post(new UseCaRequestHistoryFragment.SearchEvent(s.toString()));
    }

    @Override
    protected String getPageType() {
        return null;
    }
}
