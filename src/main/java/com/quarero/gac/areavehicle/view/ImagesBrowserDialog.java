/*
 * Full-screen viewer that pages through a list of image URLs using zoomable PhotoViews. The
 * constructor inflates the layout and builds one page per URL before onCreate runs, so onCreate
 * only attaches the ready view and sizes the window. A tap on a photo or on the pager dismisses
 * the dialog. A label tracks the selected page as "n/total", starting at "1/total".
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
 * Description :   网点详情
 */
public class ImagesBrowserDialog extends Dialog {

    private Context context;
    private ShowImagesViewPager imagePager;
    private TextView indexText;
    private View rootView;
    private List<String> imageUrls;
    private List<String> tags;
    private List<View> pageViews;
    private ViewListPagerAdapter2 adapter;

    /**
     * images must not be null. An empty list gives a pager with no pages and the label "1/0".
     */
    public ImagesBrowserDialog(@NonNull Context context, List<String> images) {
        super(context, R.style.transparentBgDialog);
        this.context = context;
        this.imageUrls = images;
        initView();
        initPages();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.dialog_images_brower, null);
        imagePager = rootView.findViewById(R.id.vp_images);
        indexText = rootView.findViewById(R.id.tv_image_index);

        tags = new ArrayList<>();
        pageViews = new ArrayList<>();

        // Taps on the pager itself also close the viewer, in addition to the per-photo listeners
        // set in initPages.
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
        // rootView and its pages were built in the constructor, so this only reuses them.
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
        // PhotoView calls the photo tap listener for taps on the drawn image and the view tap
        // listener for other taps, so both are set and both dismiss.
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
            ImageLoader.load(imageUrls.get(i), photoView, context);
            pageViews.add(photoView);
            // Each page's tag is its index as a string, for example "0", "1", "2" for three
            // images. Tags are kept in the same order as pageViews.
            tags.add(i + "");
        }

        adapter = new ViewListPagerAdapter2(pageViews, tags);
        imagePager.setAdapter(adapter);
        // The offscreen limit equals the image count, so every page stays alive and swiping never
        // reloads an image. With 5 images, all 5 stay attached.
        imagePager.setOffscreenPageLimit(imageUrls.size());
        indexText.setText("1/" + imageUrls.size());

        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                // index is 0-based, so the third of five pages shows "3/5".
                indexText.setText((index + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
