/*
 * Feedback form with a description box, contact and name fields and a three-column grid of up to
 * three attached pictures, driven by a FeedbackContract presenter. The images list holds a
 * placeholder entry of type -1 as its last element, which the grid uses as the add button; picked
 * images are inserted before it and left out when paths are collected. The submit button is
 * enabled only while the description is non-blank, and accepted taps are at least 300 ms apart
 * before the trimmed texts and image paths go to the presenter. Presenter results return through
 * the view methods, which show dialogs or open the main screen.
 */
package com.quarero.gac.areavehicle.ui.about.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.MySimpleAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.callback.MaxLengthWatcher;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class FeedbackActivity extends TLDBaseActivity<FeedbackContract.FeedbackPresenter> implements TextWatcher, MySimpleAdapter.AddPictureListener, FeedbackContract.FeedbackView {

    @BindView(R.id.gv_photo)
    RecyclerView gvPhoto;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.et_textarea)
    EditText etTextarea;
    @BindView(R.id.et_address_or_mobile) EditText etAddressOrMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    protected int screenWidth;
    private MySimpleAdapter adapter;
    private StyledWheelPicker dialog3;
    /**
     * Kept with the placeholder last by initImages and showImages, so size minus one is the number
     * of picked pictures.
     */
    ArrayList<ImageEntity> images;
    String title = "用户反馈";
    /**
     * Starts at 0, so the first tap passes the 300 ms check.
     */
    long lastSubmitTime = 0;

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackPresenter(this, mContext);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible by shifting the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        /**
         * 获取屏幕宽度
         */
        initScreenWidth();
        initViews();
        initListeners();
    }

    /**
     * 添加各种监听
     */
    private void initListeners() {
        // One watcher serves both fields, but only the description decides the button state, see
        // onTextChanged.
        etAddressOrMobile.addTextChangedListener(this);
        etTextarea.addTextChangedListener(this);
        //输入框限制Emoji表情
        etTextarea.setFilters(new InputFilter[]{emojiFilter});
        // setFilters replaces any filters the layout gave these fields, so emojiFilter is the only
        // input filter on each.
        etName.setFilters(new InputFilter[]{emojiFilter});
        etAddressOrMobile.setFilters(new InputFilter[]{emojiFilter});
        etTextarea.addTextChangedListener(new MaxLengthWatcher(200, etTextarea) {
            @Override
            public void reportLength(int length) {
                super.reportLength(length);
                // Shows the count against the 200-character limit, for example 37/200.
                rpNumTv.setText(length + "/200");
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        initImages();
        // Each cell gets a third of the screen width, matching the three grid columns below.
        adapter = new MySimpleAdapter(this, images, screenWidth / 3);
        //传入回调接口
        adapter.setListener(this);
        // Vertical scrolling is switched off and nested scrolling disabled, so the grid never
        // scrolls by itself.
        gvPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(adapter);
    }

    /**
     * 初始化图片集合，末尾为添加图片的占位项
     */
    private void initImages() {
        images = new ArrayList<>();
        images.add(new ImageEntity(-1, ""));
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                // A tap under 300 ms after the last accepted one is ignored; the time updates only
                // when a tap goes through.
                if ((System.currentTimeMillis() - lastSubmitTime) >= 300) {
                    mPresenter.submitFeedback(etTextarea.getText().toString().trim(), etAddressOrMobile.getText().toString().trim(), etName.getText().toString().trim(), getImagePaths());
                    lastSubmitTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * 获取屏幕宽度
     */
    private void initScreenWidth() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 表情过滤正则
     */
    InputFilter emojiFilter = new InputFilter() {
        // Built as a field initializer at construction, so the filter exists before initListeners
        // attaches it.
        Pattern pattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning the empty string drops the whole inserted chunk, not just the matching
            // characters, so a paste with one match loses all of it; null keeps the input
            // unchanged.
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(FeedbackActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any change in either watched field re-checks only the description; blank or
        // whitespace-only text disables submit.
        if (isTextNotEmpty(etTextarea)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 判断文本框是否有内容
     *
     * @param editText 文本框
     * @return 有就true，否则false
     */
    private boolean isTextNotEmpty(TextView editText) {
        String str = editText.getText().toString().trim();
        return !StringUtils.isBlank(str);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 点击添加图片，最多3张
     */
    @Override
    public void onAddPicture(ImageEntity image) {
        // Four entries mean three pictures plus the placeholder; otherwise the free slots are
        // requested, e.g. one picked picture gives size 2 and a request for 2 more.
        if (images.size() == 4) {
            showMessage("只能上传3张图片！");
        } else {
            mPresenter.pickImages(4 - images.size());
        }
    }

    /**
     * Skips the placeholder, so an empty list means no pictures were picked.
     */
    private List<String> getImagePaths() {
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageEntity entity = images.get(i);
            if (entity.getType() != -1) {
                imagePaths.add(entity.getPath());
            }
        }
        return imagePaths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the presenter unfiltered.
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkLogin() {
        // Shows a success message that back and outside touches can't cancel; its only button
        // closes it and the activity.
        StyledWheelPicker dialog2 = new StyledWheelPicker(this);
        dialog2.setTitleText("提示");
        dialog2.setMessageText("反馈提交成功");
        dialog2.setMessageTextColor(Color.parseColor("#FF000000"));
        dialog2.setButtonTexts(new String[]{"确定"});
        dialog2.setButtonNum(1);
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setButtonListeners(new Action[]{() -> {
            dialog2.dismiss();
            finish();
        }});
        dialog2.show();
    }


    /**
     * 追加图片集合，然后刷新适配器
     *
     * @param newImages  图片集合
     */
    @Override
    public void showImages(List<ImageEntity> newImages) {
        // Inserting at size minus one keeps the placeholder last; with one picture the size is 2
        // and new images go in at index 1.
        images.addAll(images.size() - 1, newImages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess(String message) {
        // Opens MainActivity without finishing this screen.
        openActivity(MainActivity.class);
    }

    @Override
    public void showErrorDialog(String error) {
        dialog3 = new StyledWheelPicker(this);
        dialog3.setMessageText(error);
        dialog3.setButtonTexts(new String[]{"确定"});
        dialog3.setButtonNum(1);
        // Any dismissal of the dialog ends the activity, not only the button.
        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.setButtonListeners(new Action[]{() -> {
            finish();
            dialog3.dismiss();
        }});
        dialog3.show();
    }
}
