// Stand-in backend (see StandInServer): the RL car-control server of RL_AllService (/interfaces/...). Answers
// in the RL result shapes (status "SUCCEED"; reckonCostFinishOrder code "0"); the user is the "aid"
// (or "userid") the module sends, the same user and orders as the platform's.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer.Req;

import static standin.backend.State.dbl;
import static standin.backend.State.num;
import static standin.backend.State.str;
import static standin.backend.StandInServer.raw;

final class RlApi {

    private final State state;
    private final OrderApi orders;

    RlApi(State state) {
        this.state = state;
        this.orders = new OrderApi(state);
    }

    void register(StandInServer s) {
        s.route("GET", "interfaces/auth", r -> {
            JsonObject o = order(r);
            return o == null ? failed("无权操作该车辆") : succeed(null);
        });
        s.route("POST", "interfaces/beginvehiclereservations", r -> {
            JsonObject o = order(r);
            if (o == null) {
                return failed("订单不存在");
            }
            try {
                orders.pickUp(o, "");
            } catch (StandInServer.Reply e) {
                return failed("订单状态不正确");
            }
            JsonObject car = state.car(str(o, "vehicleNo"));
            car.addProperty("locked", false);
            return succeed("开始订单成功");
        });
        s.route("POST", "interfaces/getVehicleReservationsTime", r -> {
            JsonObject o = order(r);
            if (o == null || !"ALLOCATED".equals(str(o, "status"))) {
                return failed("订单不在预约中");
            }
            long left = Math.max(0, State.HOLD_MINUTES * 60 - (System.currentTimeMillis() - num(o, "reservedAt")) / 1000);
            return succeed(String.format("%02d:%02d", left / 60, left % 60));
        });
        s.route("POST", "interfaces/cancelVehicleReservations", r -> {
            JsonObject o = order(r);
            if (o == null || !"ALLOCATED".equals(str(o, "status"))) {
                return failed("当前订单状态无法取消");
            }
            o.addProperty("status", "CANCELLED");
            o.addProperty("cancelledDate", State.now());
            state.releaseCar(o);
            return succeed("取消订单成功");
        });
        s.route("GET", "interfaces/drivingData", r -> {
            JsonObject car = state.car(r.str("vin", ""));
            if (car == null) {
                return failed("车辆不存在");
            }
            JsonObject pos = new JsonObject();
            pos.addProperty("longitude", dbl(car, "longitude"));
            pos.addProperty("latitude", dbl(car, "latitude"));
            return succeed(pos.toString());
        });
        s.route("POST", "interfaces/controlCar", r -> {
            JsonObject o = order(r);
            if (o == null) {
                return failed("无权操作该车辆");
            }
            JsonObject car = state.car(str(o, "vehicleNo"));
            String type = r.str("type", "");
            if (!"PICKED_UP".equals(str(o, "status")) && !"01".equals(type) && !"02".equals(type)) {
                return failed("请先开始订单");
            }
            switch (type) {
                case "03":
                    car.addProperty("engineOn", true);
                    break;
                case "04":
                    car.addProperty("engineOn", false);
                    break;
                case "05":
                    car.addProperty("locked", true);
                    break;
                case "06":
                    car.addProperty("locked", false);
                    break;
                default:
                    break;
            }
            return succeed("指令发送成功");
        });
        s.route("GET", "interfaces/getAuthKey", r -> {
            JsonObject o = order(r);
            if (o == null || !"PICKED_UP".equals(str(o, "status"))) {
                return failed("订单未开始");
            }
            return succeed("KEY-" + str(o, "vehicleVin") + "-" + str(o, "no"));
        });

        // return
        s.route("GET", "interfaces/checkDot", r -> {
            JsonObject car = state.car(r.str("vin", ""));
            if (car == null) {
                return failed("车辆不存在");
            }
            double lat = r.dbl("latitude", 0);
            double lng = r.dbl("longitude", 0);
            if (lat == 0 || lng == 0) {
                lat = dbl(car, "latitude");
                lng = dbl(car, "longitude");
            }
            JsonObject st = state.nearestStation(lat, lng);
            JsonObject out = new JsonObject();
            out.addProperty("status", "SUCCEED");
            boolean inside = st != null && MapApi.inFence(st, lat, lng);
            out.addProperty("result", String.valueOf(inside));
            out.addProperty("returnCost", inside ? String.valueOf(dbl(st, "returnCost")) : "0");
            out.addProperty("message", inside ? str(st, "name") : "当前位置不在可还车区域内，请将车辆停至网点");
            return raw(out);
        });
        s.route("GET", "interfaces/checkCar", r -> {
            JsonObject o = order(r);
            if (o == null || !"PICKED_UP".equals(str(o, "status"))) {
                return failed("订单未在用车中");
            }
            // the return command locks the car, then the check runs
            state.car(str(o, "vehicleNo")).addProperty("locked", true);
            return succeed(null);
        });
        s.route("GET", "interfaces/getCheckCarCode", r -> {
            JsonObject car = state.car(r.str("vin", ""));
            return car == null ? failed("车辆不存在") : checkResult(car, null);
        });
        s.route("POST", "interfaces/checkCarBluetooth", r -> {
            JsonObject car = state.car(r.str("vin", ""));
            if (car == null) {
                return failed("车辆不存在");
            }
            double lat = r.dbl("lat", 0);
            double lng = r.dbl("lng", 0);
            if (lat > 0 && lng > 0) {
                car.addProperty("latitude", lat);
                car.addProperty("longitude", lng);
            }
            return checkResult(car, r);
        });
        s.route("GET", "interfaces/reckonCostFinishOrder", r -> {
            JsonObject o = order(r);
            JsonObject out = new JsonObject();
            if (o == null || !"PICKED_UP".equals(str(o, "status"))) {
                out.addProperty("code", "1");
                out.addProperty("msg", "订单未在用车中");
                return raw(out);
            }
            JsonObject car = state.car(str(o, "vehicleNo"));
            state.dropOff(o, dbl(car, "latitude"), dbl(car, "longitude"));
            StandInServer.log("order " + str(o, "no") + " returned (RL), fee " + str(o, "payment"));
            out.addProperty("code", "0");
            out.addProperty("msg", "结束订单成功，费用" + str(o, "payment") + "元");
            return raw(out);
        });

        // trips, evaluation, violations, coupons, adverts, logs
        s.route("POST", "interfaces/saveMobilityEvaluate", r -> {
            JsonObject o = state.order(r.str("orderNumbers", ""));
            if (o == null) {
                return failed("订单不存在");
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"appScore", "carScore", "serviceScore"}) {
                c.addProperty(k, r.num(k, 5));
            }
            c.addProperty("content", r.str("content", ""));
            o.add("comment", c);
            return succeed("评价成功");
        });
        s.route("GET", "interfaces/evaluateByOrderNumbers", r -> {
            JsonObject o = state.order(r.str("orderNumbers", ""));
            return o == null ? failed("订单不存在") : succeed(o.has("comment") ? o.get("comment").toString() : "");
        });
        s.route("GET", "interfaces/selectIllegalListByUserid", r -> {
            String user = r.str("userid", r.str("aid", ""));
            JsonArray list = new JsonArray();
            for (JsonObject v : state.list("violations")) {
                // status 0: not handled yet, 1: handled (the app asks for one list at a time)
                if (str(v, "userId").equals(user) && str(v, "status").equals(r.str("status", str(v, "status")))) {
                    JsonObject o = v.deepCopy();
                    o.remove("userId");
                    list.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", "SUCCEED");
            out.addProperty("message", "");
            out.add("result", list);
            return raw(out);
        });
        s.route("POST", "interfaces/findOrderCount", r -> {
            int n = 0;
            JsonObject u = state.userById(r.num("aid", r.num("userid", 0)));
            if (u != null) {
                n = state.ordersOf(u).size();
            }
            return succeed(String.valueOf(n));
        });
        s.route("POST", "interfaces/grantMagicBean", r -> succeed(null));
        s.route("GET", "interfaces/selectAdvertList", r -> succeed(null));
        s.route("GET", "interfaces/selectCouponList", r -> succeed(null));
        s.route("POST", "interfaces/selectStartedCoupon", r -> succeed(null));
        s.route("POST", "interfaces/printLogBluetooth", r -> {
            String log = r.str("log", "");
            StandInServer.log("RL log: " + (log.length() > 200 ? log.substring(0, 200) + "..." : log));
            return succeed(null);
        });
    }

    /** The return checks: "01" doors unlocked, "03" engine on, "04" windows open, "07" lights on (BLE data when sent). */
    private Object checkResult(JsonObject car, Req ble) {
        List<String> failed = new ArrayList<>();
        if (ble != null) {
            if (isAny(ble, "0", "doorLockfl", "doorLockfr", "doorLockbl", "doorLockbr")) {
                failed.add("01");
            }
            if (isAny(ble, "1", "powerStatus")) {
                failed.add("03");
            }
            if (isAny(ble, "1", "windowfl", "windowfr", "windowbl", "windowbr", "windowtop")) {
                failed.add("04");
            }
            if (isAny(ble, "1", "highbeam", "lowbeam", "widthlamp")) {
                failed.add("07");
            }
        } else {
            if (!State.bool(car, "locked")) {
                failed.add("01");
            }
            if (State.bool(car, "engineOn")) {
                failed.add("03");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "SUCCEED");
        out.addProperty("resultCode", failed.isEmpty() ? "1" : "0");
        JsonArray codes = new JsonArray();
        for (String c : failed) {
            codes.add(c);
        }
        out.add("noPassCode", codes);
        out.addProperty("latitude", str(car, "latitude"));
        out.addProperty("longitude", str(car, "longitude"));
        return raw(out);
    }

    private static boolean isAny(Req r, String value, String... keys) {
        for (String k : keys) {
            if (value.equals(r.str(k))) {
                return true;
            }
        }
        return false;
    }

    /** The order the RL call names (order number, else the user's current order on the car), owned by aid/userid. */
    private JsonObject order(Req r) {
        String no = r.str("order_numbers", r.str("orderNumbers", r.str("orderNumber", "")));
        JsonObject u = state.userById(r.num("aid", r.num("userid", 0)));
        JsonObject o = no.isEmpty() ? null : state.order(no);
        if (o == null && u != null) {
            o = state.activeOrder(u);
        }
        boolean named = r.str("aid") != null || r.str("userid") != null;
        if (o == null || (named && (u == null || num(o, "enrolleeId") != num(u, "id")))) {
            return null;
        }
        String vin = r.str("vin", "");
        if (!vin.isEmpty() && !vin.equals(str(o, "vehicleVin"))) {
            return null;
        }
        return o;
    }

    private static StandInServer.Reply succeed(String result) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "SUCCEED");
        out.addProperty("message", "操作成功");
        if (result != null) {
            out.addProperty("result", result);
        }
        return raw(out);
    }

    private static StandInServer.Reply failed(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "FAILED");
        out.addProperty("message", message);
        return raw(out);
    }
}
