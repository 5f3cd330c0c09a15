package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The code boxes of VerificationCodeInput. TmCodeInputListener is the listener type of screens
 * that take the whole code at once; the boxes themselves report through CodeInputListener.
 */
public class TmVerificationCodeInput extends VerificationCodeInput {

    public TmVerificationCodeInput(Context context) {
        super(context);
    }

    public TmVerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TmCodeInputListener {
        void onIdle(String code);
    }
}
