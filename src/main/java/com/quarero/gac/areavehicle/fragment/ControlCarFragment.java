/*
 * Names fragment_control_car2 as the layout through the base fragment's layout hook; it adds no
 * other behavior.
 */
package com.quarero.gac.areavehicle.fragment;

import com.faw.areaveh.R;

import dalvenix.tjtech.cc.core.BaseFragment;

public class ControlCarFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_car2;
    }
}
