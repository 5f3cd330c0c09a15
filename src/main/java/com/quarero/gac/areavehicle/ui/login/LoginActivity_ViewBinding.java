/*
 * Wires LoginActivity's views and click handlers in the Butter Knife binding style. The
 * constructor looks up each required view in the source view and assigns the typed views to the
 * activity's fields. It sends clicks on the submit button and the reset-password view to
 * onViewClicked. unbind reverses this once, and a second call throws.
 */
package com.quarero.gac.areavehicle.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.tjtech.indicator.MagicIndicator;

import com.faw.areaveh.R;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	private View btnLoginSubmitView;
	private View tvResetPwdView;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// With no explicit source, the window's decor view is searched, so the activity's content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		target.loginSwitch = Utils.findRequiredViewAsType(source, R.id.login_switch, "field 'loginSwitch'", ViewPager.class);
		target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", MagicIndicator.class);
		view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
		target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
		// The raw view is kept so unbind can detach its click listener after the activity field
		// has been nulled.
		btnLoginSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The reset-password view has no activity field; only its listener is wired, and the view
		// is kept so unbind can detach it.
		view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onViewClicked'");
		tvResetPwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		// Clearing target first makes a repeated unbind fail fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loginSwitch = null;
		target.viewpagerIndicator = null;
		target.btnLoginSubmit = null;

		btnLoginSubmitView.setOnClickListener(null);
		btnLoginSubmitView = null;
		tvResetPwdView.setOnClickListener(null);
		tvResetPwdView = null;
	}
}
