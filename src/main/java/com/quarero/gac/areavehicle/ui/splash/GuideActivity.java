/*
 * Shows a full-screen ViewPager of three guide images with a row of dot indicators beneath it, and
 * opens MainActivity when either the start or the return view is tapped. onCreate binds the views
 * first. checkLogin then builds the pages and registers this activity as the page listener, and
 * checkLogout builds one dot per page, so checkLogout needs guideViews to be filled already.
 * onPageSelected keeps the dots and the start button in step with the current page, and onDestroy
 * stores a flag under a key that includes the version name.
 */
package com.quarero.gac.areavehicle.ui.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.ViewListPagerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.AppInfo;
import dalvenix.tjtech.cc.core.utils.ImageLoader;

/**
 * 引导页
 */
public class GuideActivity extends TLDBaseActivity<SplashContract.SplashContractPresenter>
        implements ViewPager.OnPageChangeListener, SplashContract.SplashContractView {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_guide_start)
    TextView tvGuideStart;
    @BindView(R.id.ll_guide_point)
    LinearLayout llGuidePoint;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    /**
     * Pages handed to the pager adapter; its size decides how many dots checkLogout creates.
     */
    private List<View> guideViews;
    /**
     * Holds only the most recently created dot, because each pass of the dot loop overwrites it.
     */
    private ImageView pointView;
    /**
     * One dot per page, indexed like the pages, so onPageSelected can restyle dot i for page i.
     */
    private ImageView[] pointViews;
    /**
     * onPageSelected loops over this array's length to index pointViews, which relies on both
     * having one entry per guide image.
     */
    private int[] guideImageIds;

    private String pageTitle = "\u5f15\u5bfc\u9875";

    @Override
    protected String getPageType() {
        return pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding must come before the two builder calls, because both of them use the bound
        // vpGuide and llGuidePoint.
        ButterKnife.bind(this);
        checkLogin();
        checkLogout();
    }

    private void checkLogin() {
        guideImageIds = new int[] {R.mipmap.guide_step_1, R.mipmap.guide_step_2, R.mipmap.guide_step_3};
        guideViews = new ArrayList<>();
        //设置图片的宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0, len = guideImageIds.length; i < len; i++) {
            ImageView guideImageView = new ImageView(this);
            guideImageView.setLayoutParams(params);
            // FIT_XY stretches each image to fill the whole page and does not keep its aspect
            // ratio.
            guideImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.load(this, guideImageView, guideImageIds[i]);
            guideViews.add(guideImageView);
        }
        //将ImageView数组装入ViewPager
        vpGuide.setAdapter(new ViewListPagerAdapter(guideViews));
        //设置ViewPager翻页监听
        vpGuide.setOnPageChangeListener(this);
    }

    private void checkLogout() {
        // The array is sized from guideViews, so this method must run after checkLogin.
        pointViews = new ImageView[guideViews.size()];
        for (int i = 0, size = guideViews.size(); i < size; i++) {
            pointView = new ImageView(this);
            // ViewGroup.LayoutParams are in pixels, so each dot is 47 by 25 px with 12 px side
            // padding whatever the screen density.
            pointView.setLayoutParams(new ViewGroup.LayoutParams(47, 25));
            pointView.setPadding(12, 0, 12, 0);
            pointViews[i] = pointView;
            // Only the first dot starts selected, which matches the pager's initial page 0.
            if (i == 0) {
                //第一个圆点初始为选中样式
                pointView.setImageResource(R.drawable.shape_circle_selected);
            } else {
                pointView.setImageResource(R.drawable.shape_circle_unselected);
            }
            //添加到ViewPoint容器
            llGuidePoint.addView(pointViews[i]);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Example with three pages and i = 2: every pass marks dot 2 as selected, the passes for j = 0
     * and j = 1 clear those dots, and the start button shows because 2 equals length minus 1.
     */
    @Override
    public void onPageSelected(int i) {
        //遍历图片索引，将当前图片设置为选中样式，其余未选中
        for (int j = 0, len = guideImageIds.length; j < len; j++) {
            //将当前图标设置为实心
            pointViews[i].setImageResource(R.drawable.shape_circle_selected);
            if (i != j) {
                //将余下图标设置为空心状态
                pointViews[j].setImageResource(R.drawable.shape_circle_unselected);
            }
        }
        if (i == guideImageIds.length - 1) { //最后一个引导页才显示开始使用按钮
            tvGuideStart.setVisibility(View.VISIBLE);
        } else {
            tvGuideStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Both views do the same thing: they open MainActivity and finish, so back navigation does not
     * return to the guide.
     */
    @OnClick({R.id.tv_guide_start, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_start:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.tv_return:
                openActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * The flag is written whichever way the page is left. Because the key includes the version
     * name, each new version name gets a separate key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefsUtils.putObject(this, "isFirstEnter" + AppInfo.getInstance(this).getVersionName(), false);
    }
}
