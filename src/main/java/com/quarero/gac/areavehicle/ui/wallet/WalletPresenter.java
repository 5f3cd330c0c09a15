/*
 * Drives the wallet view from a model: start() fetches user info and loadCardInfo() fetches one
 * business card, and each wraps its request in showLoading and hideLoading on the view. The model
 * is assigned only in createModel(), so that must have run before either request. When fetching
 * user info fails, a blank message or a missing activity ends handling silently. An unauthorized
 * code sends the user back to the main screen through restartToMain(), and any other message is
 * shown.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class WalletPresenter extends BasePresenter<WalletContract.View2,
        WalletContract.Model> implements WalletContract.Presenter {

    /**
     * Set only by createModel(); start() and loadCardInfo() use it without a null check.
     */
    private WalletContract.Model model;

    public WalletPresenter(WalletContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new WalletModel();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {
        view.showLoading();
        model.fetchUserInfo(new BaseCallback<UserInfo>() {
            @Override
            public void onResult(UserInfo data) {
                // The view may be gone by the time the async result arrives, so both callbacks
                // return early instead of touching it.
                if (view == null) {
                    return;
                }
                view.showUserInfo(data);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (getActivity() == null || StringUtils.isBlank(errorMsg)) {
                    return;
                }
                // The error message itself is tested, so failures are classified by their text
                // rather than by a separate code.
                if (ResponseCodeChecker.isUnauthorizedCode(errorMsg)) {
                    restartToMain();
                } else {
                    view.showMessage(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadCardInfo(String cardId) {
        view.showLoading();
        model.fetchBusinessCard(cardId, new BaseCallback<BusinessCardInfo>() {
            @Override
            public void onResult(BusinessCardInfo data) {
                view.hideLoading();
                view.showBusinessCard(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
                // After any failure the view receives null as the card, following the message.
                view.showBusinessCard((BusinessCardInfo) null);
            }
        });
    }

    @Override
    public void restartToMain() {
        // Only receivers holding the named permission get this broadcast, and it is sent before
        // MainActivity is started.
        getActivity().sendBroadcast(
                new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }
}
