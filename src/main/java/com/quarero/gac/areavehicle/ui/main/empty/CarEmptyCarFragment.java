/*
 * Fragment that inflates a fixed layout and binds one text view and one button into fields with
 * ButterKnife in initViews, releasing them in onDestroyView; it adds no listeners or data of its
 * own.
 */
package com.quarero.gac.areavehicle.ui.main.empty;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faw.areaveh.R;

import dalvenix.tjtech.cc.core.BaseFragment;

public class CarEmptyCarFragment extends BaseFragment<CarEmptyContract.CarEmptyPresenterContract>
        implements CarEmptyContract.CarEmptyViewContract {


    @BindView(R.id.tv_time_cost1)
    TextView tvTimeCost1;
    @BindView(R.id.btn_appointment_submit)
    Button btnAppointmentSubmit;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.button_sheetdialog_item_list_empty;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The Unbinder returned here is kept so onDestroyView can clear the two view fields.
        unbinder = ButterKnife.bind(this, rootView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initViews bound anything; unbind itself
        // throws if it runs twice.
        if (unbinder != null)
            unbinder.unbind();
    }

}
