/*
 * Uploads an image file to one of two recognition endpoints of IdCardUploadApi and hands either
 * the parsed result or an error text to a BaseCallback. Both methods build the same RxJava chain.
 * The file is wrapped by RequestBodyUtils.toFormPart, the request runs on the io scheduler, and
 * results are observed on the Android main thread, so callbacks may update views directly.
 * Failures are turned into user-facing strings by checking the exception type in a fixed order.
 * The two methods differ only in the endpoint they call and the result type they deliver.
 */
package com.quarero.gac.areavehicle.utils;

import com.quarero.gac.areavehicle.api.IdCardUploadApi;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.IdCard;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.io.File;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import dalvenix.tjtech.cc.core.net.NetConstants;

public class CardRecognizer {

    /**
     * Returns nothing, so the caller learns the outcome only through callback. The second argument
     * to uploadIdCard is always the fixed string "0".
     */
    public static void recognizeIdCard(File file, BaseCallback<IdCard> callback) {
        ApiClient
                .create(NetConstants.baseUrl)
                .createService(IdCardUploadApi.class)
                .uploadIdCard(RequestBodyUtils.toFormPart(file), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdCard>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IdCard idCard) {
                        handleResult(idCard);
                    }

                    // This is a plain helper on the anonymous observer, not an override. It skips
                    // delivery when no callback was given, so the result is dropped.
                    public void handleResult(IdCard idCard) {
                        if (callback != null) {
                            callback.onResult(idCard);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no callback there is nowhere to report the error, so it ends here.
                        if (callback == null) {
                            return;
                        }

                        // HttpException carries the server's status. A 502 gets a fixed message,
                        // and any other status is reported as its bare number: for example, a 404
                        // reaches onFailure as the text "404".
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            if (httpException.code() == 502) {
                                callback.onFailure("当前服务不可用，请稍后重试！");
                            } else {
                                callback.onFailure(String.valueOf(httpException.code()));
                            }
                        } else if (e instanceof ConnectException) {
                            callback.onFailure("请检查您的网络是否连接！");
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailure("服务器连接超时");
                        } else if (e instanceof NoRouteToHostException) {
                            callback.onFailure("似乎断线了哦，稍后重试！");
                        } else if (e instanceof UnknownHostException) {
                            callback.onFailure("似乎断线了哦，稍后重试！");
                        } else {
                            // Any other error passes its raw message, which is null for exceptions
                            // created without one.
                            callback.onFailure(e.getMessage());
                        }
                    }

                    // Nothing to do on completion, because any result was already delivered in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as recognizeIdCard, but it posts to uploadDriving and yields a Driving. Its error
     * texts match recognizeIdCard's, so a message change in one needs the same change in the other
     * to stay consistent.
     */
    public static void recognizeDrivingLicense(File file, BaseCallback<Driving> callback) {
        ApiClient
                .create(NetConstants.baseUrl)
                .createService(IdCardUploadApi.class)
                .uploadDriving(RequestBodyUtils.toFormPart(file), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Driving>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Driving driving) {
                        handleResult(driving);
                    }

                    public void handleResult(Driving driving) {
                        if (callback != null) {
                            callback.onResult(driving);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback == null) {
                            return;
                        }

                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            if (httpException.code() == 502) {
                                callback.onFailure("当前服务不可用，请稍后重试！");
                            } else {
                                callback.onFailure(String.valueOf(httpException.code()));
                            }
                        } else if (e instanceof ConnectException) {
                            callback.onFailure("请检查您的网络是否连接！");
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailure("服务器连接超时");
                        } else if (e instanceof NoRouteToHostException) {
                            callback.onFailure("似乎断线了哦，稍后重试！");
                        } else if (e instanceof UnknownHostException) {
                            callback.onFailure("似乎断线了哦，稍后重试！");
                        } else {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
