/*
 * Asks the user to confirm using a car, then hands off to the confirmation screen. onCreateView
 * builds a rounded white panel at 85% width and keeps both buttons. setUiBeforeShow uses those
 * views, so it needs onCreateView to have run first. Cancel only dismisses. Confirm starts
 * ConfirmUseCarActivity for a result, passing the card and display flag from the constructor.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.confirmusecar.ConfirmUseCarActivity;

import dalvenix.tjtech.cc.core.dialog.base.BaseDialog;
import dalvenix.tjtech.cc.core.dialog.utils.CornerUtils;

/**
 * 再次确认用车
 */

public class ConfirmUseCarDialog extends BaseDialog<ConfirmUseCarDialog> {
    private Card card;
    private Context context;
    private boolean showDisplay;
    private TextView sureText;
    private TextView cancelText;

    /**
     * context must be a MainActivity, because the confirm button casts it to one to start the
     * activity for a result.
     */
    public ConfirmUseCarDialog(Context context, Card card, boolean showDisplay) {
        super(context);
        this.context = context;
        this.card = card;
        this.showDisplay = showDisplay;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(getContext(), R.layout.dialog_confirm_use_car, null);

        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        cancelText = view.findViewById(R.id.tv_confirm_use_car_cancel);
        sureText = view.findViewById(R.id.tv_confirm_use_car_sure);

        return view;
    }

    @Override
    public void setUiBeforeShow() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to MainActivity under request code 1912. The dialog
                // dismisses itself only after the activity has been started.
                Intent intent = new Intent(context, ConfirmUseCarActivity.class);
                intent.putExtra("card", card);
                intent.putExtra("disp", showDisplay);
                ((MainActivity) context).startActivityForResult(intent, 1912);
                dismiss();
            }
        });
    }
}
