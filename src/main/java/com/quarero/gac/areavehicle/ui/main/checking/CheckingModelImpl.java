/*
 * Performs the vehicle-check network requests. Each method calls the authenticated API on an io
 * thread, delivers on the main thread and turns the outcome into a BaseCallback call. takeCard and
 * submitChecking ignore the success body and report fixed results; cancelOrder reads a count from
 * the body, and getHistoryPics passes it through. Server errors hand their errmsg text to
 * onFailure. For takeCard and cancelOrder, the presenter checks that text for an unauthorized
 * code.
 */
package com.quarero.gac.areavehicle.ui.main.checking;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.HistoryPicBean;
import com.quarero.gac.areavehicle.bean.request.CheckingRequestBody;
import com.quarero.gac.areavehicle.bean.request.TakeCardRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CheckingModelImpl extends BaseModel implements CheckingContract.CheckingModel {

	@Override
	public void takeCard(String orderNo, double longitude, double latitude, final BaseCallback<String> callback) {
		// The coordinates go into a JSON body, and the order number is passed as a separate
		// argument.
		AppControl.getAuthApi().takeKey(orderNo, RequestBodyUtils.toJsonBody(new TakeCardRequestBody(longitude, latitude)))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(attach(new BaseObserver<Object>() {
					@Override
					protected void onAttachSuccess(Object model) {
						// The response body is ignored; any success yields this fixed message.
						callback.onResult("取钥匙成功");
					}

					@Override
					protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
						callback.onFailure(modeErrorMessage.getErrmsg());
					}
				}));
	}

	@Override
	public void submitChecking(String uuid, String main, String interior, boolean finishRefueling, List<String> images, final BaseCallback<Boolean> callback) {
		// The two condition values, the refuel flag and the uploaded image ids are packed into one
		// JSON body, sent alongside the order id.
		AppControl.getAuthApi().submitChecking(uuid, RequestBodyUtils.toJsonBody(new CheckingRequestBody(main, interior, finishRefueling, images)))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(attach(new BaseObserver<Object>() {
					@Override
					protected void onAttachSuccess(Object model) {
						callback.onResult(true);
					}

					@Override
					protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
						callback.onFailure(modeErrorMessage.getErrmsg());
					}
				}));
	}

	@Override
	public void cancelOrder(String orderNo, final BaseCallback<String> callback) {
		AppControl.getAuthApi().cancelOrder(orderNo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(attach(new BaseObserver<Object>() {
					@Override
					protected void onAttachSuccess(Object model) {
						try {
							// The body is read as the number of cancels used today. For example, a
							// body of "2.0" gives 5 - 2 = 3 remaining in the message. A body that
							// cannot be parsed lands in the catch and yields the message without a
							// count.
							Double count = Double.valueOf(model.toString());
							callback.onResult("取消成功,今天剩余取消次数：" + (model == null ? 5 : 5 - count.intValue()) + "次");
						} catch (Exception e) {
							e.printStackTrace();
							callback.onResult("取消成功");
						}
					}

					@Override
					protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
						callback.onFailure(modeErrorMessage.getErrmsg());
					}
				}));
	}

	/**
	 * 获取车辆历史上报
	 *
	 * @param plateLicenseNo 车号
	 * @param callback       页面数据
	 */
	@Override
	public void getHistoryPics(String plateLicenseNo, final BaseCallback<List<HistoryPicBean>> callback) {
		AppControl.getAuthApi().getHistoryPics(plateLicenseNo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(attach(new BaseObserver<List<HistoryPicBean>>() {
					@Override
					protected void onAttachSuccess(List<HistoryPicBean> model) {
						// The list is passed on unchanged, so an empty history reaches the view as
						// an empty list.
						callback.onResult(model);
					}

					@Override
					protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
						callback.onFailure(modeErrorMessage.getErrmsg());
					}
				}));
	}
}
