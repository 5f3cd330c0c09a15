/*
 * Declares the three roles of the system-message screen. The model fetches pages and marks
 * messages read, reporting through TypedCallback. The presenter drives paging and read-marking.
 * The view shows, appends or updates messages and ends the list's loading indicators.
 * MessageModelImpl, MessagePresenterImpl and SystemMessageActivity implement these roles.
 */
package com.quarero.gac.areavehicle.ui.main.message;

import com.quarero.gac.areavehicle.bean.MessageEntity;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

/**
 * 消息管理
 */
public class MessageContract {

    interface MessageModel extends BaseModelInterface {

        /**
         * The page is 1-based as the presenter uses it; the implementation reports page 1 through
         * onSuccess and later pages through onData.
         */
        void loadPage(int page, int size, TypedCallback<List<MessageEntity>> callback);

        void markAsRead(List<String> selectedIds, TypedCallback<List<MessageEntity>> callback);

    }

    interface MessagePresenter extends BasePresenterInterface {

        void loadNextPage();

        void loadPage(int pageIndex, int pageSize);

        void markAsRead(List<String> ids);

    }

    interface MessageView extends BaseView {

        void showMessages(List<MessageEntity> messages);

        void appendMessages(List<MessageEntity> messages);

        void markRead(List<MessageEntity> messages);

        void checkLogin();

        void checkLogout();

        void onEmpty();

        void finishLoading();

    }
}
