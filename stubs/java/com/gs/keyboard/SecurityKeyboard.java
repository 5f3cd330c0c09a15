// Stand-in for the security keyboard of com.gs.keyboard (a library the app used; no registry serves it).
// Written from this app's calls: attached to a layout, it replaces the system keyboard of every EditText
// inside it with an in-app key panel at the bottom of the screen, so password digits never pass through
// the system input method.
package com.gs.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SecurityKeyboard {
    private static final String DELETE = "\u232b";
    private static final String DONE = "\u5b8c\u6210";

    private final ViewGroup host;
    private final KeyboardConfig config;
    private final PopupWindow panel;
    private final TextView preview;
    private EditText target;

    public SecurityKeyboard(ViewGroup host, KeyboardConfig config) {
        this.host = host;
        this.config = config;
        Context context = host.getContext();
        LinearLayout keys = new LinearLayout(context);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(0xFFEEEEEE);
        preview = new TextView(context);
        preview.setGravity(Gravity.CENTER);
        preview.setTextSize(28);
        preview.setVisibility(View.GONE);
        keys.addView(preview);
        String chars = config.type.keys;
        int last = chars.length() - 1;
        LinearLayout row = null;
        for (int i = 0; i < last; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                keys.addView(row);
            }
            addKey(row, String.valueOf(chars.charAt(i)));
        }
        row = new LinearLayout(context);
        keys.addView(row);
        addKey(row, DONE);
        addKey(row, String.valueOf(chars.charAt(last)));
        addKey(row, DELETE);
        panel = new PopupWindow(keys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attach(host);
    }

    private void attach(View view) {
        if (view instanceof EditText) {
            final EditText edit = (EditText) view;
            edit.setShowSoftInputOnFocus(false);
            edit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    show(edit);
                } else if (target == edit) {
                    hide();
                }
            });
            edit.setOnClickListener(v -> show(edit));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void addKey(LinearLayout row, final String key) {
        TextView button = new TextView(row.getContext());
        button.setText(key);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(22);
        int pad = (int) (14 * row.getContext().getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnTouchListener((v, event) -> {
            if (config.enablePreview && !DONE.equals(key) && !DELETE.equals(key)) {
                boolean down = event.getActionMasked() == MotionEvent.ACTION_DOWN;
                preview.setText(key);
                preview.setVisibility(down ? View.VISIBLE : View.GONE);
            }
            return false;
        });
        button.setOnClickListener(v -> press(key));
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void press(String key) {
        if (target == null) {
            return;
        }
        if (DONE.equals(key)) {
            hide();
            return;
        }
        Editable text = target.getText();
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(target.getSelectionStart(), target.getSelectionEnd());
        if (DELETE.equals(key)) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(start, Math.max(start, end), key);
        }
    }

    private void show(EditText edit) {
        target = edit;
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        if (!panel.isShowing() && host.getWindowToken() != null) {
            panel.showAtLocation(host.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void hide() {
        preview.setVisibility(View.GONE);
        if (panel.isShowing()) {
            panel.dismiss();
        }
        target = null;
    }
}
