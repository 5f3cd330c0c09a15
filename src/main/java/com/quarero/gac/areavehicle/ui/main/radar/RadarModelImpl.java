/*
 * Sends a radar reminder to the server. The end time text becomes epoch milliseconds, which are
 * packed with range, address and coordinates into a RadarNotice. That notice is turned into a JSON
 * body and posted through the auth API. The request runs on an io thread and results come back on
 * the main thread. Success yields a fixed confirmation message, and an error passes the server's
 * error text to the callback.
 */
package com.quarero.gac.areavehicle.ui.main.radar;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.request.RadarNotice;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.utils.RequestBodyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class RadarModelImpl extends BaseModel implements RadarContract.RadarModel {

    @Override
    public void createRadar(String time, int range, String address, double longitude, double latitude, final BaseCallback<String> callback) {
        // The pattern must match the string pickTime builds. It is parsed in the device's default
        // time zone, and the result is sent as the millisecond value written as text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//指定时间的格式
        String endTime = "";
        try {
            endTime = String.valueOf(sdf.parse(time).getTime());
            Logger2.log("endTime" + endTime);//此时endTime为1505631015076类型
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RadarNotice radarNotice = new RadarNotice(endTime, range, address, longitude, latitude);
        AppControl.getAuthApi().createRadarNotice(RequestBodyUtils.toJsonBody(radarNotice)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response body is not read; only success or failure reaches the
                        // callback.
                        callback.onResult("雷达提醒创建成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onFailure(errorMessage.getErrmsg());
                    }
                }));
    }
}
