/*
 * Exposes the vehicle-use authorization calls of the auth API as callback methods that keep no
 * state between calls. Every method builds its request the same way: the body goes through
 * RequestBodyUtils.toJsonBody and is passed to the matching AppControl.getAuthApi() call. The
 * resulting stream is subscribed with an observer wrapped by bindObserver from BaseModel. That
 * observer hands a success to cb.onResult and a failure to cb.onFailure, so each caller only
 * supplies a BaseCallback and a request body.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationResponse;
import com.quarero.gac.areavehicle.bean.SearchEnrolleeBean;
import com.quarero.gac.areavehicle.bean.request.AddVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.bean.request.CancelVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.bean.request.CheckVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.bean.request.EnrolleeAssignRequestBody;
import com.quarero.gac.areavehicle.bean.request.GetVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.bean.request.SearchEnrolleeRequestBody;
import com.quarero.gac.areavehicle.bean.request.UpdateVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * Thin wrapper over the auth API. Each method serializes its request body to JSON and runs the
 * call on the scheduler from Schedulers.io(). Results and errors reach the callback on the
 * Android main thread, so callers may touch views in onResult and onFailure.
 */
public class CarAuthPresenter extends BaseModel {

    //车辆使用权申请验证
    public void checkApplication(BaseCallback<Object> cb, CheckVehicleApplicationRequestBody checkVehicleApplicationRequestBody) {
        // The result is typed only as Object, so the callback gets the payload with no declared
        // type and must cast it itself.
        AppControl.getAuthApi().checkVehicleApplication(RequestBodyUtils.toJsonBody(checkVehicleApplicationRequestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object o) {
                cb.onResult(o);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                // Only the errmsg text of the ModeErrorMessage reaches the caller, and any other
                // detail it carries is dropped here. Every method in this class reports failures
                // the same way.
                cb.onFailure(t.getErrmsg());
            }
        }));
    }

    /**
     * 车辆使用权申请新增
     */
    public void addApplication(BaseCallback<String> cb, AddVehicleApplicationRequestBody checkVehicleApplicationRequestBody) {
        // Success yields a String, which is handed to the callback unchanged.
        AppControl.getAuthApi().addVehicleApplication(RequestBodyUtils.toJsonBody(checkVehicleApplicationRequestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String o) {
                cb.onResult(o);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                cb.onFailure(t.getErrmsg());
            }
        }));
    }

    /**
     * 车辆使用权申请获取列表
     */
    public void getApplication(BaseCallback<GetVehicleApplicationResponse> cb, GetVehicleApplicationRequestBody getVehicleApplicationRequestBody, boolean isMy) {
        // isMy only picks the endpoint: true calls getMyVehicleApplication and false calls
        // getVehicleApplication. Both take the same body type and deliver a
        // GetVehicleApplicationResponse to the same callback, so callers see no difference apart
        // from the endpoint queried.
        if (isMy) {
            AppControl.getAuthApi().getMyVehicleApplication(RequestBodyUtils.toJsonBody(getVehicleApplicationRequestBody)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<GetVehicleApplicationResponse>() {
                        @Override
                        protected void onAttachSuccess(GetVehicleApplicationResponse response) {
                            cb.onResult(response);
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                            cb.onFailure(t.getErrmsg());
                        }
                    }));
        } else {
            AppControl.getAuthApi().getVehicleApplication(RequestBodyUtils.toJsonBody(getVehicleApplicationRequestBody)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<GetVehicleApplicationResponse>() {
                        @Override
                        protected void onAttachSuccess(GetVehicleApplicationResponse response) {
                            cb.onResult(response);
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                            cb.onFailure(t.getErrmsg());
                        }
                    }));
        }
    }

    /**
     * 查询分配审批人列表
     */
    public void searchEnrollee(BaseCallback<List<SearchEnrolleeBean>> cb, SearchEnrolleeRequestBody searchEnrolleeRequestBody) {
        // The approver list arrives as a List of SearchEnrolleeBean and is passed to the callback
        // as received, with no filtering or sorting here.
        AppControl.getAuthApi().searchEnrollee(RequestBodyUtils.toJsonBody(searchEnrolleeRequestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<List<SearchEnrolleeBean>>() {
            @Override
            protected void onAttachSuccess(List<SearchEnrolleeBean> response) {
                cb.onResult(response);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                cb.onFailure(t.getErrmsg());
            }
        }));
    }

    /**
     * 指定审批人
     */
    public void assignEnrollee(BaseCallback<String> cb, EnrolleeAssignRequestBody enrolleeAssignRequestBody) {
        // Assign and reassign send the same EnrolleeAssignRequestBody type and differ only in the
        // endpoint called, assignEnrollee versus reassignEnrollee.
        AppControl.getAuthApi().assignEnrollee(RequestBodyUtils.toJsonBody(enrolleeAssignRequestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                cb.onResult(s);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                cb.onFailure(t.getErrmsg());
            }
        }));
    }

    /**
     * 重新分配审批人
     */
    public void reassignEnrollee(BaseCallback<String> cb, EnrolleeAssignRequestBody enrolleeAssignRequestBody) {
        AppControl.getAuthApi().reassignEnrollee(RequestBodyUtils.toJsonBody(enrolleeAssignRequestBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                cb.onResult(s);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                cb.onFailure(t.getErrmsg());
            }
        }));
    }

    /**
     * 撤销使用权申请
     */
    public void cancelApplication(BaseCallback<String> cb, CancelVehicleApplicationRequestBody body) {
        // Cancel and update, like add and both assignment calls, report success as a String handed
        // straight to the callback.
        AppControl.getAuthApi().cancelVehicleApplication(RequestBodyUtils.toJsonBody(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                cb.onResult(s);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                cb.onFailure(t.getErrmsg());
            }
        }));
    }

    /**
     * 更新车辆使用申请
     */
    public void updateApplication(BaseCallback<String> cb, UpdateVehicleApplicationRequestBody body) {
        AppControl.getAuthApi().updateVehicleApplication(RequestBodyUtils.toJsonBody(body)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bindObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String s) {
                cb.onResult(s);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage t) {
                cb.onFailure(t.getErrmsg());
            }
        }));
    }
}
