/*
 * Supplies fragment_find_the_car as the layout through getLayoutId. All view creation is left to
 * BaseFragment.
 */
package com.quarero.gac.areavehicle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.faw.areaveh.R;

import dalvenix.tjtech.cc.core.BaseFragment;

public class FindTheCarFragment extends BaseFragment {

    /**
     * Only delegates to the base class and returns its view unchanged, so this override adds no
     * behavior.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_the_car;
    }

}
