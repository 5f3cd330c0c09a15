/*
 * Waiting-for-certification screen. It binds its one button with ButterKnife, and a click opens
 * MainActivity with the menu hidden and finishes the host activity.
 */
package com.quarero.gac.areavehicle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import dalvenix.tjtech.cc.core.BaseFragment;

/**
 * 等待认证
 */

public class WaitCertificationFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound button; this assumes onCreateView has set unbinder.
        unbinder.unbind();
    }

    /**
     * Sends showMenu as false to MainActivity. Finishing the host afterwards means pressing back
     * does not return to this screen.
     */
    @OnClick(R.id.btn_certification_submit)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("showMenu", false);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_certification;
    }
}
