/*
 * Contract tying the wallet screens to their presenter and model: the view receives user and
 * business-card results, the presenter is driven from activity callbacks, and the model fetches
 * both kinds of data and reports back through callbacks.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface WalletContract {

    interface View2 extends BaseView {
        void showUserInfo(UserInfo userInfo);

        void showBusinessCard(BusinessCardInfo cardInfo);
    }

    interface Presenter extends BasePresenterInterface {

        void start();

        /**
         * The card screen passes the public user id here, converted to text.
         */
        void loadCardInfo(String memberId);

        void onStart();

        /**
         * Signs the user out through the login-change broadcast and opens the main screen.
         */
        void restartToMain();
    }

    interface Model extends BaseModelInterface {

        void fetchUserInfo(BaseCallback<UserInfo> callback);

        /**
         * Results come back asynchronously through the callback's onResult or onFailure.
         */
        void fetchBusinessCard(String memberId, BaseCallback<BusinessCardInfo> callback);
    }

}
