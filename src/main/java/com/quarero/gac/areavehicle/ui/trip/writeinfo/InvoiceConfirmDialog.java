/*
 * Shows a bottom sheet listing title and content pairs for the user to check before confirming.
 * The close control only dismisses the sheet, while the confirm control dismisses it and then
 * notifies the caller. The whole view is built once in the constructor, so the lists and the
 * listener must be passed in ready to use.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faw.areaveh.R;

import java.util.ArrayList;

public class InvoiceConfirmDialog extends BottomSheetDialog {
    ArrayList<String> titles;
    ArrayList<String> contents;

    OnConfirmListener listener;

    /**
     * contents must have at least as many entries as titles, since each shown row reads contents
     * at the same index; listener must be non-null, or a confirm tap throws.
     */
    public InvoiceConfirmDialog(Context context, ArrayList<String> titles, ArrayList<String> contents, OnConfirmListener listener) {
        super(context);
        this.titles = titles;
        this.contents = contents;
        this.listener = listener;
        initView();
    }

    public void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.pop_invoice_confirm, null);
        LinearLayout contentGroup = v.findViewById(R.id.contentGroup);
        View close = v.findViewById(R.id.close);
        View confirm = v.findViewById(R.id.confirm);
        close.setOnClickListener(v1 -> {
            dismiss();
        });
        confirm.setOnClickListener(v1 -> {
            dismiss();
            // The sheet is dismissed first, so it is already closing when the caller's onConfirm
            // runs.
            listener.onConfirm();
        });
        // Each row holds a title and a content text; rows beyond the given data are hidden
        for (int i = 0; i < contentGroup.getChildCount(); i++) {
            // Every child of contentGroup must be a LinearLayout whose first two children are
            // TextViews, or these casts fail; e.g. two titles and five rows fill rows 0 and 1 and
            // hide rows 2 to 4.
            LinearLayout child = (LinearLayout) contentGroup.getChildAt(i);
            TextView title = (TextView) child.getChildAt(0);
            TextView content = (TextView) child.getChildAt(1);
            if (titles.size() > i) {
                title.setText(titles.get(i));
                content.setText(contents.get(i));
            } else {
                child.setVisibility(View.GONE);
            }
        }
        setContentView(v);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
