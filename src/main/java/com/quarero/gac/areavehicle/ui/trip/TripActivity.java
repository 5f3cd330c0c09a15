/*
 * Shows two TripListFragment pages in a ViewPager with a tab strip above it, under a title bar
 * whose right-hand link opens Invoice2Activity. onCreate styles the title bar in checkLogout and
 * then builds the tabs, the pager adapter and a page listener in checkLogin. That listener shows
 * the link only on the first page. The pager opens on the second page, and no presenter is
 * created.
 */
package com.quarero.gac.areavehicle.ui.trip;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.tjtech.indicator.MagicIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.CommonNavigator;
import cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cc.tjtech.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.tjtech.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cc.tjtech.indicator.ViewPagerHelper;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

public class TripActivity extends TLDBaseActivity {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.viewpager_indicator)
    MagicIndicator viewpagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager loginSwitch;


    @Override
    protected String getPageType() {
        return getString(R.string.activity_trip_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        ButterKnife.bind(this);
        checkLogout();
        checkLogin();
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Wires the invoice link and builds the tab strip and pager. The text and colour of the link
     * are already set by checkLogout.
     */
    private void checkLogin() {
        tvRightTitle.setOnClickListener(v -> openActivity(Invoice2Activity.class));

        Fragment[] fragments;
        String[] titles;
        // fragments and titles are index-aligned: tab i shows titles[i] and switches to
        // fragments[i], so both arrays must stay the same length.
        fragments = new Fragment[]{TripListFragment.newInstance(true), TripListFragment.newInstance(false)};
        titles = new String[]{"因私出行", "因公出行"};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new cc.tjtech.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(Color.GRAY);
                clipPagerTitleView.setSelectedColor(Color.parseColor("#2d9efc"));
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextSize(14);
                // Tapping a tab moves the pager to the same index.
                clipPagerTitleView.setOnClickListener(v -> loginSwitch.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#2d9efc"));
                indicator.setMode(1);
                indicator.setLineHeight(5.0F);
                return indicator;
            }
        });
        viewpagerIndicator.setNavigator(commonNavigator);

        // Returns the instances built above instead of creating new ones.
        loginSwitch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

        // Links the pager to the indicator so the tab highlight follows swipes as well as taps.
        ViewPagerHelper.bind(viewpagerIndicator, loginSwitch);
        // The limit of 10 is above the two pages, so neither fragment is destroyed when off
        // screen.
        loginSwitch.setOffscreenPageLimit(10);
        loginSwitch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Only page 0 shows the invoice link; every other page hides it.
                tvRightTitle.setVisibility(arg0==0?View.VISIBLE:View.GONE);
            }
        });

        // The listener is already registered and the pager starts at 0, so this move fires
        // onPageSelected(1), and the invoice link starts hidden.
        loginSwitch.setCurrentItem(1);
    }

    private void checkLogout() {
        // Styles the title bar only. checkLogin attaches the click handler to the right title
        // afterwards.
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("开发票");
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextSize(14.0f);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }
}
