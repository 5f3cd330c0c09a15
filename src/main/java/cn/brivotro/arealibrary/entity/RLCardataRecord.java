/*
 * Copies a RoiCarStatus into this subclass through a fastjson round trip and adds the aid, vin,
 * order number, version and time fields, so the whole record can become one flat key/value map.
 */
package cn.brivotro.arealibrary.entity;

import com.alibaba.fastjson.JSON;
import com.velsabex.common.RoiCarStatus;

import java.util.Map;

/**
 * 蓝牙还车时读到的车辆数据（RoiCarStatus 的各项），连同用户、车辆、订单信息一起提交 checkCarBluetooth。
 * toMap() 给出其中不为 null 的项（请求参数及签名内容）。
 */
public class RLCardataRecord extends RoiCarStatus {

    private String aid;
    private String vin;
    private String orderNumber;
    private String version;
    private String time;

    /**
     * 没有蓝牙数据（null）时返回 null，还车检查走网络检车
     */
    public static RLCardataRecord fromRoiCarStatus(RoiCarStatus status) {
        // The status is written to JSON and read back as this class, so properties with matching
        // names are copied over; the five added fields start out null.
        return status == null ? null : JSON.parseObject(JSON.toJSONString(status), RLCardataRecord.class);
    }

    /**
     * fastjson leaves null fields out of toJSONString by default, which is why the map holds only
     * non-null entries; the parsed JSONObject implements Map.
     */
    public Map<String, Object> toMap() {
        return JSON.parseObject(JSON.toJSONString(this));
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
