/*
 * Runs the fault report screen. It collects a province abbreviation picked from a wheel, a typed
 * code, the checked remark categories, a free-text remark and up to three photos. Submit gathers
 * these into one presenter.submit call. The presenter answers through showImages, which adds
 * compressed photos to the grid, and checkLogin, which shows a success dialog that closes the
 * screen. The photo list keeps a type -1 placeholder at its end as the add tile, and both the
 * photo count and the insert position rely on it.
 */
package com.quarero.gac.areavehicle.ui.main.fault;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.MySimpleAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.callback.MaxLengthWatcher;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.c.listener.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 故障报备
 *
 */


public class FaultActivity extends TLDBaseActivity<FaultContract.FaultPresenter> implements MySimpleAdapter.AddPictureListener, FaultContract.FaultView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.gv_photo)
    RecyclerView gvPhoto;
    @BindView(R.id.et_city_code)
    EditText etCityCode;
    @BindView(R.id.ll_remark_type)
    LinearLayout llRemarkType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
   
    /**
     * Built over imageEntities with a cell width of one third of the screen.
     */
    private MySimpleAdapter adapter;
    protected int screenWidth;
    /**
     * Grid data with the placeholder last, so its size minus one is the number of photos.
     */
    ArrayList<ImageEntity> imageEntities;


    protected List<Map<String, Object>> dataMaps = null;
    private String defaultTitle = "故障报备";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must run before initViews and checkLogout, which use the bound views;
        // presenter.start runs last, once the views are ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault);
        ButterKnife.bind(this);
        initScreenWidth();//获取界面宽度
        initViews();
        checkLogout();
        presenter.start();
    }

    @Override
    protected String getPageType() {
        return defaultTitle;
    }

    @Override
    public void createPresenter() {
        presenter = new FaultPresenter(this, activity);
    }
    /**
     * Makes the back icon close the screen and attaches MaxLengthWatcher with limits 10 and 200 to
     * the two text fields. The remark watcher also updates the counter; for example, a reported
     * length of 37 shows "37/200".
     */
    private void checkLogout() {
        ivLeftIcon.setOnClickListener(v -> finish());
        etCityCode.addTextChangedListener(new MaxLengthWatcher(10,etCityCode));
        etRemark.addTextChangedListener(new MaxLengthWatcher(200,etRemark){
            @Override
            public void reportLength(int len) {
                super.reportLength(len);
                rpNumTv.setText(len+"/200");
            }
        });
    }
    /**
     * Joins the texts of checked checkboxes, in layout order and separated by commas. Only direct
     * children of llRemarkType and the direct children of a child group are searched. For example,
     * checked A and C give "A,C", and nothing checked gives an empty string.
     */
    private String getRemarkTypes(){
        StringBuffer sf = new StringBuffer();
        for(int i =0;i<llRemarkType.getChildCount();i++){
            View childView = llRemarkType.getChildAt(i);
            if(childView instanceof CheckBox){
                CheckBox checkBox = (CheckBox) childView;
                if(checkBox.isChecked()){
                    sf.append(checkBox.getText().toString()+",");
                }
            }else if(childView instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup) childView;
                for(int j=0;j<viewGroup.getChildCount();j++){
                    View checkView = viewGroup.getChildAt(j);
                    if(checkView instanceof CheckBox){
                        CheckBox checkBox = (CheckBox) checkView;
                        if(checkBox.isChecked()){
                            sf.append(checkBox.getText().toString()+",");
                        }
                    }
                }
            }
        }
        // Removes the trailing comma left by the loop; skipped when nothing was checked, so an
        // empty buffer is left alone.
        if(sf.length()>0){
            sf.replace(sf.length() - 1, sf.length(), "");
        }
        
        return sf.toString();
    }
    private void initScreenWidth() {
        WindowManager wm = getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }


    /**
     * Finishes directly without calling super; the success dialog also leaves the screen through
     * here.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    private void initViews() {
        initScreenWidth();//获取界面宽度
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(defaultTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        initImageList();
        // Each cell is a third of the screen width, matching the three-column grid below.
        adapter = new MySimpleAdapter(this, imageEntities, screenWidth / 3);
        adapter.setListener(this);
        // Vertical scrolling is switched off and nested scrolling disabled, so the grid does not
        // scroll on its own.
        gvPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(adapter);
        // Only the remark field gets the emoji filter; setFilters replaces any filters already set
        // on it.
        etRemark.setFilters(new InputFilter[]{emojiFilter});
    }
    /**
     * If any character of an insertion matches the pattern, the filter returns an empty string,
     * which drops the whole inserted text and shows a toast. Returning null keeps the input as
     * typed, so a pasted text with a single match is dropped entirely.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern pattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(FaultActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }};
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter receives the results of photo picks.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkLogin() {
        StyledWheelPicker dialog = new StyledWheelPicker(this);
        dialog.setTitleText("提示");
        dialog.setContent("故障报备提交成功");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts(new String[]{"知道了"});
        dialog.setButtonCount(1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
        dialog.setOnButtonClickListeners(new Action[]{() -> {
            dialog.dismiss();
             onBackPressed();
        }});
        dialog.show();
    }

    @Override
    public void showImages(List<ImageEntity> result) {
        // Inserts before the last element so the placeholder stays at the end; for example,
        // [placeholder] plus two photos becomes [p1, p2, placeholder].
        imageEntities.addAll(imageEntities.size() - 1, result);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_city, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The location text is the picked abbreviation followed directly by the typed
                // code, and the photo paths leave out the placeholder.
                presenter.submit(tvCity.getText().toString()+etCityCode.getText().toString(), getRemarkTypes(), etRemark.getText().toString(), getPhotoPaths());
                break;
            case R.id.tv_city:
                showCityPicker();
                break;
        }
    }
    /**
     * Each char of the string becomes one picker item.
     */
    private static List<String> splitChars(String str){
        List<String> list=new ArrayList<>();
        char[] chars=str.toCharArray();
        System.out.println(chars.length);
        for (int i = 0; i < chars.length; i++) {
            list.add(String.valueOf(chars[i]));
        }
        return list;
    }
    private void showCityPicker() {
        final List<String> cities = splitChars("京沪津渝冀晋蒙辽吉黑苏浙皖闽赣鲁豫鄂湘粤桂琼川贵云藏陕甘青宁新");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cities directly, because the picker shows that same list.
                String tx = cities.get(options1);
                tvCity.setText(tx);
            }
        }).build();

        pvOptions.setPicker(cities);
        pvOptions.show();
    }

    private void initImageList() {
        imageEntities = new ArrayList<>();
        // Starts with only the add-tile placeholder, which has type -1 and an empty path.
        imageEntities.add(new ImageEntity(-1, ""));
    }

    private List<String> getPhotoPaths() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < imageEntities.size(); i++) {
            ImageEntity image = imageEntities.get(i);
            // Type -1 marks the placeholder, which has no path to submit.
            if (image.getType() != -1) {
                urls.add(image.getPath());
            }
        }
        return urls;
    }

    @Override
    public void onAddPicture(ImageEntity entity) {
        // A size of 4 means three photos plus the placeholder. Otherwise the number still allowed
        // is passed on; for example, size 1 allows 3 and size 3 allows 1.
        if (imageEntities.size() == 4) {
            showMessage("只能上传3张图片！");
        } else {
            presenter.choosePhoto(4 - imageEntities.size());
        }
    }
}
