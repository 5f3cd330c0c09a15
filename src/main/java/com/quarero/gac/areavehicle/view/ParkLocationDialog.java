/*
 * Shows a park location's title, address and photos in a rounded dialog at 85% width. The
 * constructor keeps only the non-empty image URLs. onCreateView finds the views and creates empty
 * page lists, and setUiBeforeShow wires the close button and fills everything in through bindData.
 * Photos appear in a non-zoomable pager with at most three indicator dots. When previews are
 * allowed, tapping a photo opens IndexedImagesBrowserDialog at that photo.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.dialog.base.BaseDialog;
import dalvenix.tjtech.cc.core.dialog.utils.CornerUtils;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示网点详情的dialog
 */

public class ParkLocationDialog extends BaseDialog<ParkLocationDialog> {
    private TextView titleText;
    private ShowImagesViewPager imagePager;
    private TextView locationText;
    private TextView indexText;
    private TextView noPicText;
    private ImageView closeButton;
    private Context context;
    private String location;
    /**
     * Starts empty and is never null. bindData's empty check therefore covers both a null list and
     * a list of blanks; for example, ["", null] leaves 0 entries.
     */
    private List<String> imageUrls = new ArrayList<>();
    private LinearLayout pointContainer;
    private ImageView[] pointViews;
    private ImageView pointView;
    private List<String> pageTags;
    private List<View> pageViews;
    private ImagePagerAdapter adapter;

    private boolean isStation; // 是否是显示场站
    /**
     * Decides whether the adapter gets a click listener that opens the full-screen viewer.
     */
    private boolean allowPreview;

    public ParkLocationDialog(Context context, String location, List<String> images, boolean isStation, boolean allowPreview) {
        super(context);
        this.context = context;
        this.location = location;
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (!TextUtils.isEmpty(images.get(i)))
                    this.imageUrls.add(images.get(i));
            }
        }
        this.isStation = isStation;
        this.allowPreview = allowPreview;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(getContext(), R.layout.dialog_car_recommand_park_location, null);

        titleText = view.findViewById(R.id.tv_car_recommand_title);
        imagePager = view.findViewById(R.id.vp_car_recommand_images);
        locationText = view.findViewById(R.id.tv_car_recommand_location);
        noPicText = view.findViewById(R.id.tv_no_pic);
        indexText = view.findViewById(R.id.tv_car_recommand_image_index);
        closeButton = view.findViewById(R.id.tv_car_recommand_close);
        pointContainer = view.findViewById(R.id.ll_car_recommand_image_point);
        // bindData appends to these lists, so it relies on onCreateView having run first.
        pageTags = new ArrayList<>();
        pageViews = new ArrayList<>();

        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindData();
    }

    private void bindData() {
        if (isStation) {
            titleText.setText("场站位置");
        } else {
            titleText.setText("用户推荐位置");
        }

        // A blank location shows a placeholder text instead of an empty line.
        if (StringUtils.isBlank(location)) {
            locationText.setText("暂无");
        } else {
            locationText.setText(location);
        }

        // With no photos, only the no-picture text shows and the index label and dots are hidden.
        // In the photo branch the index label is hidden too, so only the dots show position,
        // though the label text is still kept current.
        if (imageUrls == null || imageUrls.size() == 0) {
            noPicText.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.GONE);
            pointContainer.setVisibility(View.GONE);
        } else {
            noPicText.setVisibility(View.GONE);
            indexText.setVisibility(View.GONE);
            pointContainer.setVisibility(View.VISIBLE);
            // Both PhotoView tap listeners are empty, so taps on a photo do nothing here. Any
            // reaction comes from the adapter's click listener set below.
            PhotoViewAttacher.OnPhotoTapListener listener = new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                }
            };
            for (int i = 0; i < imageUrls.size(); i++) {
                PhotoView photoView = new PhotoView(context);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoView.setOnPhotoTapListener(listener);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                    }
                });
                photoView.setZoomable(false); // 不支持缩放
                photoView.setPadding(30, 10, 30, 10);
                ImageLoader.loadWithPlaceholder(imageUrls.get(i), R.mipmap.identifying_loading, R.mipmap.identifying_er, photoView, context);
                pageViews.add(photoView);
                pageTags.add(i + "");
            }

            adapter = new ImagePagerAdapter(pageViews, pageTags);
            imagePager.setAdapter(adapter);
            // All pages stay alive, so each photo loads once.
            imagePager.setOffscreenPageLimit(imageUrls.size());
            indexText.setText("1/" + imageUrls.size());

            // At most three dots are made: 2 photos give 2 dots, and 7 photos still give 3. The
            // first dot starts out selected.
            if (imageUrls.size() > 3) {
                pointViews = new ImageView[3];
            } else {
                pointViews = new ImageView[imageUrls.size()];
            }
            int length = pointViews.length;
            for (int i = 0; i < length; i++) {
                pointView = new ImageView(context);
                // The dot size of 44 by 14 and its padding are raw pixels, not dp.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(44, 14);
                pointView.setLayoutParams(params);
                pointView.setPadding(6, 0, 6, 0);
                pointViews[i] = pointView;
                if (i == 0) {
                    pointView.setImageResource(R.drawable.shape_rect_selected);
                } else {
                    pointView.setImageResource(R.drawable.shape_rect_unselected);
                }
                pointContainer.addView(pointViews[i]);
            }

            if (allowPreview) {
                // position is the tapped page, so the viewer opens at the same photo. Passing true
                // loads the photos with placeholders, the same way the pages here are loaded.
                adapter.setOnImageClickListener(new ImagePagerAdapter.OnImageClickListener() {
                    @Override
                    public void onImageClick(View view, int position) {
                        // 点击事件
                        IndexedImagesBrowserDialog imagesBrowserDialog = new IndexedImagesBrowserDialog(context, imageUrls, position, true);
                        imagesBrowserDialog.show();
                    }
                });
            }

            // 底部小点图片的变化
            imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int index) {
                    indexText.setText((index + 1) + "/" + imageUrls.size());
                    // 底部小点的图片
                    int length = pointViews.length;
                    // Dots cycle by index % 3. With 7 photos, pages 0, 3 and 6 light dot 0, pages
                    // 1 and 4 light dot 1, and pages 2 and 5 light dot 2. With fewer than three
                    // photos, index stays below the dot count.
                    int curPage = index % 3;
                    for (int i = 0; i < length; i++) {
                        // The selected dot is set on every pass and every other dot is reset,
                        // which leaves exactly one dot selected.
                        pointViews[curPage].setImageResource(R.drawable.shape_rect_selected);//选中
                        if (curPage != i) {
                            pointViews[i].setImageResource(R.drawable.shape_rect_unselected);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

}
