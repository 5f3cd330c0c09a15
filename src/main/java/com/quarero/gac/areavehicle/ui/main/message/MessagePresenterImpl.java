/*
 * Keeps the current page index and size for the message list and turns model callbacks into view
 * updates. loadPage records the requested page before calling the model, and loadNextPage
 * increments the index first. A failure, or an empty page after the first, moves the index back,
 * so the next load-more asks for the same page again.
 */
package com.quarero.gac.areavehicle.ui.main.message;

import android.app.Activity;

import com.quarero.gac.areavehicle.bean.MessageEntity;
import com.quarero.gac.areavehicle.callback.TypedCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;

public class MessagePresenterImpl extends BasePresenter<MessageContract.MessageView, MessageContract.MessageModel> implements MessageContract.MessagePresenter {

    /**
     * The 1-based page currently requested; it starts at 1 and moves back by one when a page
     * beyond the first fails or comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public MessagePresenterImpl(MessageContract.MessageView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void createModel() {
        model = new MessageModelImpl();
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        view.showLoading();
        model.loadPage(pageIndex, pageSize, new TypedCallback<List<MessageEntity>>() {

            @Override
            public void onSuccess(List<MessageEntity> messages) {
                // A null or empty first page shows the empty view through checkLogin instead of
                // replacing the list.
                if (messages != null && messages.size() > 0) {
                    view.showMessages(messages);
                }else {
                    view.checkLogin();
                }
                view.hideLoading();
                view.finishLoading();
            }

            @Override
            public void onData(List<MessageEntity> list) {
                if (list != null && list.size() > 0) {
                    view.appendMessages(list);
                } else {
                    // An empty later page means the end was reached: the index goes back, for
                    // example from 4 to 3, and the list is told there is no more.
                    previousPage();
                    view.checkLogout();
                }
                view.hideLoading();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.hideLoading();
                view.finishLoading();
                // This pageIndex is the method's parameter, so only a failure of page 2 or later
                // decrements the field.
                if (pageIndex > 1) {
                    MessagePresenterImpl.this.pageIndex--;
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        pageIndex++;
        loadPage(pageIndex, this.pageSize);
    }

    public void previousPage() {
        pageIndex--;
    }

    @Override
    public void markAsRead(List<String> selectedIds) {
        view.showLoading();
        model.markAsRead(selectedIds, new TypedCallback<List<MessageEntity>>() {

            @Override
            public void onSuccess(List<MessageEntity> messages) {
                view.markRead(messages);
                view.hideLoading();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.hideLoading();
            }

            @Override
            public void onData(List<MessageEntity> list) {

            }
        });
    }

}
