/*
 * Lets the user edit one profile field named by the caller and hands the trimmed text back as the
 * activity result. onCreate binds the views, reads the title, the starting text and an optional
 * regular expression from the intent, then sets up the header and picks an input filter by title.
 * Tapping the right-hand header text runs onClick, which rejects blank input, checks the regex in
 * checkLogin and, for the ID-card title, the checksum in isValidIdCard, and then returns the text
 * under the extra "DATA" with RESULT_OK.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ChangeUserDetailInfoActivity extends TLDBaseActivity {

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
    }

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    /**
     * Set only by readIntentExtras from the extras "title", "EDIT_DATA" and "matcher"; title also
     * switches on ID-card handling, and a blank validationRegex turns the pattern check off.
     */
    private String title, initialText, validationRegex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_detail_info);
        // Views must be bound before setupViews touches them, and the extras are read before
        // setupViews because it uses title.
        ButterKnife.bind(this);
        readIntentExtras();
        setupViews();
        checkLogout();
    }

    private void checkLogout() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (title.equals("身份证号")){
                }
            }
        });
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        initialText = getIntent().getStringExtra("EDIT_DATA");
        validationRegex = getIntent().getStringExtra("matcher");
    }

    private void setupViews() {
        tvRightTitle.setVisibility(View.VISIBLE);
        ivRightIcon.setVisibility(View.GONE);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        editContent.setText(initialText);
        // setFilters replaces the whole filter list, so the ID-card field gets only the
        // 18-character limit and never charFilter, while other fields get charFilter and no length
        // limit.
        if("身份证号".equals(title)){
            editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }else{
            editContent.setFilters(new InputFilter[]{charFilter});
        }

    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                //请输入xxx
                String inputNewData = editContent.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as blank and the
                // value handed back never has leading or trailing spaces.
                if (StringUtils.isBlank(inputNewData)) {
                    showToast("请输入" + title);
                } else {
                    // A regex mismatch shows the ID-card error for that title and a generic format
                    // error otherwise; text is returned only after it passes every check that
                    // applies.
                    if (checkLogin()) {
                        //输入无误,返回上一个界面
                        if ("身份证号".equals(title)) {
                            if (isValidIdCard(inputNewData)) {
                                Intent intent = new Intent();
                                intent.putExtra("DATA", inputNewData);
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                showToast("身份证号码错误！");
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("DATA", inputNewData);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    } else {
                        if("身份证号".equals(title)){
                            showToast("身份证号码错误！");
                        }else{
                            showToast("您输入的数据格式有误！");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 验证身份证号码
     *
     * @param idCard 居民身份证号码18位
     * @return 验证成功返回true，验证失败返回false
     */
    public boolean isValidIdCard(String idCard) {
        //验证长度
        if (idCard.length() < 18) {
            return false;
        }
        //加权因子
        int[] wf = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        //校验码
        char[] vc = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        // Strings shorter than 18 characters fail, and for longer ones only the first 18 count.
        // Each of the first 17 characters becomes a digit by subtracting '0', is multiplied by its
        // weight and added to the sum, and sum % 11 picks the expected check character, compared
        // case-insensitively with the 18th. Example: seventeen '1's give the weight total 100, 100
        // % 11 = 1, vc[1] = '0', so "111111111111111110" passes.
        char[] chars = idCard.toCharArray();
        //最后一位是校验位
        char vch = chars[17];
        int[] mch = new int[17];
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            mch[i] = chars[i] - '0';
            sum = sum + mch[i] * wf[i];
        }
        int mod = sum % 11;
        if (Character.toUpperCase(vch) == vc[mod]) {
            return true;
        }
        return false;
    }

    /**
     * 检查输入的文本格式是否正确
     */
    public boolean checkLogin() {
        // A blank pattern accepts everything; otherwise the trimmed field text must match the
        // whole pattern, not just contain it, and a malformed pattern makes Pattern.compile throw.
        if (!StringUtils.isBlank(validationRegex)) {
            Pattern r = Pattern.compile(validationRegex);
            //视图中的输入
            String inputNewData = editContent.getText().toString().trim();
            Matcher m = r.matcher(inputNewData);
            return m.matches();//正则匹配 相符返回true
        } else {
            return true;
        }
    }

    InputFilter charFilter = new InputFilter() {
        Pattern invalidCharPattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher m = invalidCharPattern.matcher(source);
            if (!m.find()) {
                return null;
            }
            return "";
        }
    };
}
