/*
 * Builds six single-digit EditText boxes in a row and links them with one text watcher and one key
 * listener per box. The watchers, the key listeners and getTextContent all index into the boxes
 * array, which the constructor fills. Focus moves forward after a digit is typed and back on
 * delete in an empty box. After every text change in any box, the listener hears whether all six
 * boxes now hold a digit.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Six one-digit boxes for an SMS code. Typing moves to the next box and backspace in an empty box
 * goes back. After every change the listener hears onInputComplete when all boxes are filled, and
 * onInputIncomplete otherwise.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Sets how many boxes are built, where forward focus stops and what length counts as complete.
     */
    private static final int BOX_COUNT = 6;

    /**
     * Each callback reads the box before or after its own at event time, so all six exist before
     * any input can arrive.
     */
    private final EditText[] boxes = new EditText[BOX_COUNT];
    private CodeInputListener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < BOX_COUNT; i++) {
            boxes[i] = createBox(i);
            addView(boxes[i]);
        }
    }

    public void setInputCompleteListener(CodeInputListener listener) {
        this.listener = listener;
    }

    /**
     * The digits typed so far, in box order.
     */
    public String getTextContent() {
        // Empty boxes add nothing, so boxes holding 1, nothing and 3 give "13"; the length reaches
        // six only when every box holds a character.
        StringBuilder sb = new StringBuilder(BOX_COUNT);
        for (EditText box : boxes) {
            sb.append(box.getText().toString());
        }
        return sb.toString();
    }

    private EditText createBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One character per box keeps getTextContent's length equal to the number of filled boxes.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setGravity(Gravity.CENTER);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        box.setTextColor(Color.parseColor("#333333"));
        box.setSingleLine(true);
        box.setPadding(0, 0, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        box.setBackground(background);
        LayoutParams params = new LayoutParams(dp(40), dp(44));
        params.leftMargin = dp(4);
        params.rightMargin = dp(4);
        box.setLayoutParams(params);

        // A watcher sees only its own box, so each one carries the index createBox was given.
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only added text moves focus, and the last box has no next box, so it keeps focus
                // once filled.
                if (s.length() > 0 && index < BOX_COUNT - 1) {
                    boxes[index + 1].requestFocus();
                }
                // This also runs when text is cleared, so deleting a digit from a full code
                // reports onInputIncomplete.
                notifyListener();
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key down and only when this box is already empty; a delete in a
                // filled box is left to the EditText, which removes its own digit.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = boxes[index - 1];
                    // Clearing fires the previous box's watcher, which notifies the listener but,
                    // with empty text, does not move focus forward again.
                    previous.setText("");
                    previous.requestFocus();
                    // Consuming the key stops the empty box from handling the same delete a second
                    // time.
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        // Example: five digits give length 5 and onInputIncomplete; the sixth gives 6 and
        // onInputComplete.
        if (getTextContent().length() == BOX_COUNT) {
            listener.onInputComplete();
        } else {
            listener.onInputIncomplete();
        }
    }

    private int dp(float value) {
        // The cast truncates, so box sizes, corner radius and margins round down to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface CodeInputListener {
        void onInputComplete();

        void onInputIncomplete();
    }
}
