/*
 * Fetches one page of the user's application history from the header API, sending the request body
 * as JSON. It subscribes on the io scheduler and delivers on the Android main thread, so callbacks
 * can touch views. Page 0 results go to onSuccess, later pages to onData, and failures pass the
 * server's errmsg to onError.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.historyapply;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.TypedCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApplyListModelImpl extends BaseModel implements ApplyListContract.Model {

    /**
     * 获取申请列表
     *
     * @param userId   用户id
     * @param body     请求参数
     * @param callback 结果回调
     */
    @Override
    public void fetchApplyList(String userId, final ApplyCarRequestBody body, final TypedCallback<List<ApplyCarDetailsBean>> callback) {
        // The body is serialized by RequestBodyUtils; userId travels as a separate argument.
        AppControl.getHeaderApi().getHistoryApplyList(userId, RequestBodyUtils.toJsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapObserver(new BaseObserver() {

                    @Override
                    protected void onAttachSuccess(Object value) {
                        // Unchecked cast: the observer's value is taken to be the list of
                        // application beans.
                        List<ApplyCarDetailsBean> list = (List<ApplyCarDetailsBean>) value;
                        handleList(list);
                    }

                    protected void handleList(List<ApplyCarDetailsBean> approvalBeanList) {
                        // The page the caller asked for picks the path. For example, page 0 goes
                        // to onSuccess and replaces the list; page 1 goes to onData and is
                        // appended.
                        if (body.getPage() > 0) {
                            callback.onData(approvalBeanList);
                        } else {
                            callback.onSuccess(approvalBeanList);
                        }

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage result) {
                        callback.onError(result.getErrmsg());
                    }
                }));
    }
}
