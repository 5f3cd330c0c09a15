/*
 * Bottom-anchored dialog showing one station's name, vehicle, parking and charge-spot counts, with
 * a pager of cards. The caller creates it with newInstance and passes data through setData.
 * onCreateDialog builds the window and finds the views, and onActivityCreated fills them and sets
 * the submit listener. If station is missing at that point, the dialog closes instead of filling.
 */
package com.quarero.gac.areavehicle.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.StatuionFragmentPageAdapter;
import com.quarero.gac.areavehicle.bean.Card;
import com.quarero.gac.areavehicle.bean.Station;

import java.util.List;

/**
 * Bottom-anchored, full-width dialog for one station. setData must be called before it is shown;
 * one recreated without it closes.
 */
public class StatuionFragment extends DialogFragment {

    ViewPager pager;
    TextView submitButton;
    TextView nameView;
    Unbinder unbinder;
    private TextView carCountView;
    private TextView parkingCountView;
    private TextView powerView;

    private List<Card> cards;
    private Station station;

    //实例化一个对象
    public static StatuionFragment newInstance() {
        return new StatuionFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The style gives the window its look. The content is fragment_statuion, so the view
        // lookups below search the dialog, not a fragment view.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_statuion);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Changing the window attributes after setContentView places the shown window at the
        // bottom edge at full width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //设置dialog横向充满
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // The views are looked up here because onActivityCreated, which fills them, runs after
        // onCreateDialog.
        nameView = dialog.findViewById(R.id.tv_statuion_name);
        pager = dialog.findViewById(R.id.mViewPager);
        submitButton = dialog.findViewById(R.id.btn_submit);
        carCountView = dialog.findViewById(R.id.map_hlist_infowindow_car);
        parkingCountView = dialog.findViewById(R.id.map_hlist_infowindow_p);
        powerView = dialog.findViewById(R.id.map_hlist_infowindow_power);

        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog the system recreates has lost what setData gave it, so it closes.
        if (station == null) {
            dismissAllowingStateLoss();
            return;
        }
        populateViews();
        bindListeners();
    }

    /**
     * 点击事件
     */
    private void bindListeners() {
        // Shows a toast only; it does not close the dialog.
        submitButton.setOnClickListener(view -> {
            Toast.makeText(getContext(), "开始用车", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 填充站点数据
     */
    private void populateViews() {
        nameView.setText(station.getName());
        // String.valueOf turns each count into text, because setText given an int reads it as a
        // string resource id.
        carCountView.setText(String.valueOf(station.getVehicleCount()));
        parkingCountView.setText(String.valueOf(station.getParkingLotCount()));
        powerView.setText(String.valueOf(station.getChargeSpotsCount()));
        // A fresh adapter on every population. The cards list is passed as given, so any null
        // handling rests with the adapter.
        StatuionFragmentPageAdapter adapter = new StatuionFragmentPageAdapter();
        adapter.setCards(cards);
        pager.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the references without copying them. They are read once, in onActivityCreated, so
     * later calls do not refresh a visible dialog.
     */
    public void setData(List<Card> cards, Station station) {
        this.cards = cards;
        this.station = station;
    }
}
