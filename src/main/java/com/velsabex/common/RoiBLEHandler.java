package com.velsabex.common;

/**
 * 蓝牙通信回调，由 RoiBLEHelper 在蓝牙线程或主线程上调用
 */
public interface RoiBLEHandler {

    /**
     * 收到车辆状态；车辆无数据时为 null
     */
    void onCarStatusRecived(RoiCarStatus roiCarStatus);

    /**
     * 连接状态变化：1 已认证连接，0 断开
     */
    void onConnectStatusChanged(int status);
}
