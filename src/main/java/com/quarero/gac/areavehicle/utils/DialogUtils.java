/*
 * Shows a one-button message dialog built on StyledWheelPicker, with black text and a blue button
 * whose only action closes the dialog.
 */
package com.quarero.gac.areavehicle.utils;

import android.content.Context;
import android.graphics.Color;

import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import dalvenix.tjtech.cc.core.c.listener.Action;

public class DialogUtils {
    public static void showMessageDialog(
            Context context,
            String title,
            String content,
            String btnText) {

        StyledWheelPicker dialog = new StyledWheelPicker(context);
        dialog.title(title);
        dialog.content(content);
        dialog.textColor(Color.parseColor("#FF000000"));
        // The text, count, color and listener settings are each given for exactly one button.
        dialog.buttonTexts(new String[]{btnText});
        dialog.buttonCount(1);
        dialog.buttonTextColors(new int[]{Color.parseColor("#2d9efc")});
        dialog.setOnButtonClickListeners(new Action[]{() -> dialog.dismiss()});
        dialog.show();
    }
}
