/*
 * Sends paged system-message requests and mark-read requests to the auth API and passes the
 * results to a TypedCallback. RequestBodyUtils turns each request body into JSON, the call runs on
 * the RxJava io scheduler, and results are observed on the Android main thread, so callbacks run
 * on the UI thread. Each observer goes through addObserver before subscribing, and its success or
 * error hook forwards to the caller's callback.
 */
package com.quarero.gac.areavehicle.ui.main.message;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.MessageEntity;
import com.quarero.gac.areavehicle.bean.request.MessageBody;
import com.quarero.gac.areavehicle.bean.request.PageRequestBody;
import com.quarero.gac.areavehicle.bean.response.MessageListResponseBean;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class MessageModelImpl extends BaseModel implements MessageContract.MessageModel {

    @Override
    public void loadPage(int pageIndex, int pageSize, TypedCallback<List<MessageEntity>> callback) {
        PageRequestBody pageRequestBody = new PageRequestBody(pageIndex, pageSize);
        AppControl.getAuthApi()
                .getSystemMessageList(RequestBodyUtils.toJsonBody(pageRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The payload is cast to MessageListResponseBean; a payload of any other
                        // type would throw ClassCastException here.
                        handleResponse((MessageListResponseBean) o);
                    }

                    protected void handleResponse(MessageListResponseBean response) {
                        // The page number picks the callback: page 1 goes to onSuccess so the list
                        // is replaced, and any higher page goes to onData so it is appended. For
                        // example, page 3 arrives in onData.
                        if (pageIndex > 1) {
                            callback.onData(response.getRecords());
                        } else {
                            callback.onSuccess(response.getRecords());
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error text reaches the caller; the presenter shows it and moves
                        // its page counter back.
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void markAsRead(List<String> selectedIds, TypedCallback<List<MessageEntity>> callback) {
        MessageBody messageBody = new MessageBody(selectedIds);
        AppControl.getAuthApi()
                .markMessagesRead(RequestBodyUtils.toJsonBody(messageBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The mark-read reply is treated as the list of messages and passed
                        // unchanged to onSuccess; onData is never called for this request.
                        handleMessages((List<MessageEntity>) o);
                    }

                    protected void handleMessages(List<MessageEntity> messages) {
                        callback.onSuccess(messages);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
