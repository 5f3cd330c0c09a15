/*
 * Full-screen image viewer that can open at a chosen page and can load either remote or local
 * images. The constructor builds all pages at once and then selects startIndex without animation.
 * onCreate only attaches the prepared view and sizes the window. Taps on the photos or the pager
 * dismiss the dialog, and a label shows "n/total".
 */
package com.quarero.gac.areavehicle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.ViewListPagerAdapter2;
import com.quarero.gac.areavehicle.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 浏览多图得dialog,支持定位要展示第几张图
 */

public class IndexedImagesBrowserDialog extends Dialog {
    private Context context;
    private ShowImagesViewPager imagePager;
    private TextView indexText;
    private View rootView;
    private List<String> imageUrls;
    private List<String> tags;
    private List<View> pageViews;
    private ViewListPagerAdapter2 adapter;
    private int startIndex;

    private boolean remoteImage;

    /**
     * @param context 上下文
     * @param images  图片路径
     * @param index   从第几张图片开始展示
     */
    public IndexedImagesBrowserDialog(@NonNull Context context, List<String> images, int index, boolean remoteImage) {
        super(context, R.style.transparentBgDialog);
        this.context = context;
        this.imageUrls = images;
        this.startIndex = index;
        this.remoteImage = remoteImage;
        initView();
        initPages();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.dialog_images_brower, null);
        imagePager = rootView.findViewById(R.id.vp_images);
        indexText = rootView.findViewById(R.id.tv_image_index);

        tags = new ArrayList<>();
        pageViews = new ArrayList<>();

        // Taps on the pager itself also dismiss the dialog.
        imagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.height = AppConstants.SCREEN_WIDTH;
        layoutParams.width = AppConstants.SCREEN_HEIGHT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private void initPages() {
        PhotoViewAttacher.OnPhotoTapListener listener = new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }
        };
        for (int i = 0; i < imageUrls.size(); i++) {
            PhotoView photoView = new PhotoView(context);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnPhotoTapListener(listener);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
            photoView.setPadding(30, 30, 30, 30);
            // Remote images show a loading drawable and, if loading fails, an error drawable.
            // Otherwise the path goes to display as given.
            if (remoteImage)
                ImageLoader.loadWithPlaceholder(imageUrls.get(i), R.mipmap.identifying_loading, R.mipmap.identifying_er, photoView, context);
            else
                ImageLoader.display(context, photoView, imageUrls.get(i));
            pageViews.add(photoView);
            // Tags are the page indexes as strings, in the same order as pageViews.
            tags.add(i + "");
        }

        indexText.setText("1/" + imageUrls.size());
        // The listener is registered before the adapter and setCurrentItem, so selecting
        // startIndex below already fires onPageSelected. For example, index 2 of five turns "1/5"
        // into "3/5". With startIndex 0 no change is dispatched and "1/5" stays.
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                indexText.setText((index + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        adapter = new ViewListPagerAdapter2(pageViews, tags);
        imagePager.setAdapter(adapter);
        // Every page stays attached, so each image loads only once; with 4 images, all 4 are kept.
        imagePager.setOffscreenPageLimit(imageUrls.size());
        // false jumps straight to startIndex with no scroll animation. ViewPager clamps an index
        // past the last page to the last page.
        imagePager.setCurrentItem(startIndex, false);
    }
}
