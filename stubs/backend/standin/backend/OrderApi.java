// Stand-in backend (see StandInServer): reservation orders. Reserve (with the checks whose error codes the
// app routes), cancel, pick up / open, horn, lock, vehicle condition, return (fee from minutes and the
// model's price), payment of an order (answers unpaid; only a test marks it paid), trips, comments,
// traces, stop records, fuel and parking bills, notices and faults.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.backend.StandInServer.Req;

import static standin.backend.State.dbl;
import static standin.backend.State.num;
import static standin.backend.State.str;
import static standin.backend.StandInServer.fail;

final class OrderApi {

    static final int CANCEL_LIMIT = 5;

    private final State state;
    private final Shapes shapes;

    OrderApi(State state) {
        this.state = state;
        this.shapes = new Shapes(state);
    }

    void register(StandInServer s) {
        s.route("POST", "cruiseorderbasic/m/reservationOrders/v1/initOrder", this::reserve);
        s.route("POST", "m/reservationOrders/v2", this::reserve);
        s.route("POST", "m/reservationOrders/v3", this::reserve);
        s.route("POST", "m/reservationOrders/v4", this::reserve);
        s.route("POST", "m/reservationOrders/{orderNo}/cancel", this::cancel);
        s.route("GET", "cruiseorderbasic/m/reservationOrders/v1/process", r -> {
            JsonObject o = state.activeOrder(r.user());
            return o == null ? null : shapes.order(o);
        });
        s.route("GET", "cruiseorderbasic/m/reservationOrders/v1/Journey/{orderNo}", r -> shapes.order(own(r, "orderNo")));
        s.route("GET", "cruiseorderbasic/m/reservationOrders/v1/{orderNo}", r -> shapes.order(own(r, "orderNo")));
        s.route("GET", "m/reservationOrders/waitting", r -> str(own(r, "orderNo"), "status"));

        // at the car
        s.route("POST", "m/reservationOrders/{id}/open", r -> pickUp(near(r, own(r, "id")), "开门成功"));
        s.route("POST", "m/reservationOrders/{orderNo}/pickup", r -> pickUp(near(r, own(r, "orderNo")), "取车成功"));
        s.route("POST", "m/reservationOrders/{id}/masterOpen", r -> pickUp(near(r, own(r, "id")), "开门成功"));
        s.route("POST", "m/reservationOrders/{id}/blast", r -> command(near(r, own(r, "id")), "鸣笛成功"));
        s.route("POST", "m/reservationOrders/{id}/lock", r -> command(near(r, own(r, "id")), "锁门成功"));
        s.route("POST", "m/reservationOrders/{no}/condition", r -> {
            JsonObject o = own(r, "no");
            JsonObject c = r.body().deepCopy();
            c.addProperty("createdDate", State.now());
            o.add("condition", c);
            return "提交成功";
        });
        s.route("GET", "m/models/{plateLicenseNo}/findPic", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : state.orders) {
                if (str(o, "plateLicenseNo").equals(r.str("plateLicenseNo")) && o.has("condition")) {
                    JsonObject c = o.getAsJsonObject("condition");
                    if (c.has("picList")) {
                        for (JsonElement p : c.getAsJsonArray("picList")) {
                            JsonObject pic = new JsonObject();
                            pic.addProperty("pic", p.getAsString());
                            out.add(pic);
                        }
                    }
                }
            }
            return out;
        });

        // return
        s.route("POST", "m/reservationOrders/{orderNo}/returnLV", r -> returnCar(r, own(r, "orderNo")));
        s.route("POST", "m/reservationOrders/{orderNo}/return", r -> returnCar(r, own(r, "orderNo")));
        s.route("POST", "m/reservationOrders/{orderNo}/inLocationResource", r -> {
            JsonObject o = own(r, "orderNo");
            JsonObject car = state.car(str(o, "vehicleNo"));
            JsonObject st = state.nearestStation(dbl(car, "latitude"), dbl(car, "longitude"));
            if (st == null || !MapApi.inFence(st, dbl(car, "latitude"), dbl(car, "longitude"))) {
                throw fail("NO_LOCATION_FOUND", "车辆不在可还车网点内");
            }
            return shapes.station(st, dbl(car, "latitude"), dbl(car, "longitude"));
        });

        // pay
        s.route("GET", "cruiseorderbasic/m/reservationOrders/v1/{id}/paymentDetail", r -> shapes.paymentDetail(own(r, "id")));
        s.route("POST", "m/reservationOrders/{id}/amount", r -> amountDue(r, own(r, "id")));
        s.route("POST", "m/reservationOrders/{id}/walletPay", this::walletPay);
        s.route("POST", "m/reservationOrders/{id}/unionpayV3", r -> {
            JsonObject o = payable(own(r, "id"));
            JsonObject p = state.newPayment("order", str(o, "no"), amountDue(r, o), "UNIONPAY");
            return WalletApi.unionPayEntity(p, r);
        });
        s.route("POST", "cruisepaymentbasic/m/unifiedOrder/wxPayV2", r -> {
            JsonObject o = payable(own(r, "businessId"));
            return WalletApi.wxPayEntity(state.newPayment("order", str(o, "no"), dbl(o, "payment"), "WECHAT"));
        });
        s.route("POST", "cruisepaymentbasic/m/unifiedOrder/alipayV2", r -> {
            JsonObject o = payable(own(r, "businessId"));
            return WalletApi.alPayEntity(state.newPayment("order", str(o, "no"), dbl(o, "payment"), "ALIPAY"));
        });
        s.route("GET", "m/reservationOrders/checkPaid", r -> {
            r.user();
            if (!state.isPaid(r.str("businessId", ""))) {
                throw fail("pay.unpaid", "订单未支付");
            }
            return "PAID";
        });
        s.route("GET", "cruiseorderbasic/m/reservationOrders/v1/finishOrder", r -> {
            JsonObject o = own(r, "orderNo");
            if (!"DROPPED_OFF".equals(str(o, "status"))) {
                throw fail("order.status", "订单未还车，无法结束行程");
            }
            if (!"TO_PUBLIC".equals(str(o, "useType"))) {
                throw fail("order.private", "因私订单请完成支付");
            }
            o.addProperty("status", "PAID");
            o.addProperty("payWay", "COMPANY");
            o.addProperty("paidAmount", dbl(o, "payment"));
            return "行程已结束";
        });

        // trips
        s.route("GET", "cruiseorderbasic/m/reservationOrders/journeyList", r -> trips(r, false));
        s.route("GET", "cruiseorderbasic/m/reservationOrders/getPublicList", r -> trips(r, true));
        s.route("GET", "cruiseorderbasic/m/reservationOrders/v1/traceTraveledPoints", r -> trace(own(r, "orderNo")));
        s.route("GET", "m/reservationOrders/{id}/traceTraveled", r -> {
            JsonObject o = own(r, "id");
            return "trace-" + str(o, "no") + "-" + r.str("zoom", "15");
        });
        s.route("POST", "m/reservationOrders/{id}/traceTraveled", r -> {
            JsonObject o = own(r, "id");
            JsonArray points = trace(o);
            JsonObject b = r.body();
            if (b.has("latitude") && b.has("longitude")) {
                JsonObject p = new JsonObject();
                p.addProperty("latitude", str(b, "latitude"));
                p.addProperty("longitude", str(b, "longitude"));
                points.add(p);
            } else if (r.json != null && r.json.isJsonArray()) {
                points.addAll(r.json.getAsJsonArray());
            }
            o.add("trace", points);
            return "提交成功";
        });

        // comments and sharing
        s.route("POST", "m/reservationOrders/v3/{orderNo}/comment", r -> {
            JsonObject o = own(r, "orderNo");
            JsonObject c = new JsonObject();
            c.addProperty("carScore", r.num("score", 5));
            c.addProperty("appScore", r.num("score", 5));
            c.addProperty("serviceScore", r.num("score", 5));
            c.addProperty("content", r.str("content", ""));
            c.addProperty("tags", r.str("tags", ""));
            o.add("comment", c);
            return "评价成功";
        });
        s.route("POST", "m/orderComment/submit", r -> {
            JsonObject o = own(r, "orderNum");
            JsonObject c = new JsonObject();
            for (String k : new String[]{"appScore", "carScore", "serviceScore", "content", "picone", "pictwo", "picthree", "picfour"}) {
                if (r.body().has(k)) {
                    c.add(k, r.body().get(k));
                }
            }
            o.add("comment", c);
            return "评价成功";
        });
        s.route("GET", "m/orderComment/{no}", r -> {
            JsonObject o = own(r, "no");
            return o.has("comment") ? o.getAsJsonObject("comment") : null;
        });
        s.route("GET", "m/reservationOrders/shared/{no}", r -> {
            own(r, "no");
            return "分享成功";
        });

        // stop records and bills of a business trip
        s.route("POST", "cruiseorderbasic/m/parkingrecord/addOrderParkingRecord", r -> {
            JsonObject o = own(r, "orderId");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", state.newId());
            rec.addProperty("orderId", num(o, "id"));
            for (String k : new String[]{"parkingAddress", "parkingReason", "tripReason", "latitude", "longitude"}) {
                rec.addProperty(k, r.str(k, ""));
            }
            parkingRecords(o).add(rec);
            return "添加成功";
        });
        s.route("POST", "cruiseorderbasic/m/parkingrecord/updateOrderParkingRecord", r -> {
            JsonObject o = own(r, "orderId");
            for (JsonElement e : parkingRecords(o)) {
                JsonObject rec = e.getAsJsonObject();
                if (num(rec, "id") == r.num("id", -1)) {
                    for (String k : new String[]{"parkingAddress", "parkingReason", "tripReason", "latitude", "longitude"}) {
                        if (r.str(k) != null) {
                            rec.addProperty(k, r.str(k));
                        }
                    }
                    return "修改成功";
                }
            }
            throw fail("record.notexist", "停车记录不存在");
        });
        s.route("GET", "cruiseorderbasic/m/parkingrecord/searchOrderParkingRecordList", r -> parkingRecords(own(r, "orderId")));
        s.route("POST", "cruiseorderbasic/m/stopbill/addOrderFuelBill", r -> addBill(r, "fuelBill", "fuelBillStatus"));
        s.route("POST", "cruiseorderbasic/m/stopbill/addOrderParkingTicket", r -> addBill(r, "parkingTicket", "parkingTicketStatus"));
        s.route("GET", "cruiseorderbasic/m/stopbill/searchOrderFuelBill", r -> bill(own(r, "orderId"), "fuelBill", "fuelBillStatus"));
        s.route("GET", "cruiseorderbasic/m/stopbill/searchOrderParkingTicket", r -> bill(own(r, "orderId"), "parkingTicket", "parkingTicketStatus"));

        // notices, faults, recommendations
        s.route("POST", "m/vehicleNotice", r -> keep(r, "notices", "VEHICLE"));
        s.route("POST", "m/locationNotice", r -> keep(r, "notices", "LOCATION"));
        s.route("POST", "m/faultPreparation", r -> {
            keep(r, "faults", "FAULT");
            return true;
        });
        s.route("POST", "cruisevehiclebasic/m/userRecommend/addUserRecommend", r -> keep(r, "recommends", "RECOMMEND"));
        s.route("POST", "m/reservationOrders/reason", r -> keep(r, "notices", "REASON"));
        s.route("POST", "w/enrollees/syncEnrolleeLocation", r -> {
            JsonObject u = r.user();
            u.add("location", r.body());
            return "同步成功";
        });
    }

    // ---- reserve and cancel ----

    private Object reserve(Req r) {
        JsonObject u = r.user();
        String vehicle = r.str("vehicleNo", r.str("vehicleVin", r.str("vin", "")));
        String useType = "TO_PUBLIC".equals(r.str("toPublic", r.str("useType", ""))) ? "TO_PUBLIC" : "NOT_PUBLIC";
        if (state.activeOrder(u) != null) {
            throw fail("order.exist", "您当前已有正在进行中的订单，请先完成该订单");
        }
        String review = str(u, "reviewType");
        if (!str(u, "licensingEndDate").isEmpty() && str(u, "licensingEndDate").compareTo(State.today()) < 0) {
            review = "EXPIRED";
        }
        if ("UNCOMMITTED".equals(review) || review.isEmpty()) {
            throw fail("review.uncommitted", "您还没有提供审核信息，暂时无法用车！是否前往审核？");
        }
        if ("EXPIRED".equals(review)) {
            throw fail("review.uncommitted", "您审核信息已过期，暂时无法用车！是否前往重新提交审核？");
        }
        if ("REFUSED".equals(review)) {
            throw fail("review.refused", "您的信息审核被拒绝，暂时无法用车！是否重新审核？");
        }
        if ("REVIEWING".equals(review)) {
            throw fail("review.reviewing", "您的信息正在审核中，请耐心等待审核！");
        }
        if (dbl(u, "foregift") < WalletApi.requiredForegift(state)) {
            throw fail("foregift.dissatisfy", "您的押金不足，请先缴纳押金后再用车");
        }
        if ("TO_PUBLIC".equals(useType) && "UNCOMMITTED".equals(str(u, "groupStatus"))) {
            throw fail("group.uncommitted", "您的企业认证尚未通过审核，暂时无法因公用车");
        }
        String clientVersion = r.header("versionCode");
        if (clientVersion != null && clientVersion.matches("\\d+")
                && Integer.parseInt(clientVersion) < state.seed.getAsJsonObject("appVersion").get("minVersionNo").getAsInt()) {
            throw fail("version.low", "当前版本过低，请更新到最新版本");
        }
        if (cancelsToday(u) >= CANCEL_LIMIT) {
            throw fail("promptMessage", "您今日取消订单次数已达上限，请明天再来");
        }
        JsonObject car = state.car(vehicle);
        if (car == null) {
            throw fail("vehicle.notexist", "车辆不存在");
        }
        if (!"FREE".equals(str(car, "status"))) {
            throw fail("vehicle.unavailable", "该车辆已被预约，请选择其他车辆");
        }
        if ("TO_PUBLIC".equals(useType) && str(u, "companyNo").isEmpty()) {
            useType = "NOT_PUBLIC";
        }
        JsonObject st = state.station(str(car, "stationNo"));
        long now = System.currentTimeMillis();
        long id = state.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("no", "R" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now)) + id);
        o.addProperty("enrolleeId", num(u, "id"));
        o.addProperty("phone", str(u, "phone"));
        o.addProperty("enrolleeName", str(u, "name"));
        o.addProperty("status", "ALLOCATED");
        o.addProperty("useType", useType);
        o.addProperty("vehicleNo", str(car, "no"));
        o.addProperty("vehicleVin", str(car, "vin"));
        o.addProperty("plateLicenseNo", str(car, "plate"));
        o.addProperty("modelId", num(car, "modelId"));
        o.addProperty("stationNo", str(car, "stationNo"));
        o.addProperty("pickUpPlace", st == null ? "" : str(st, "name"));
        o.addProperty("returnPlace", "");
        o.addProperty("reservedAt", now);
        o.addProperty("reservationTime", State.fmt(now));
        o.addProperty("scheduledPickedUpTime", State.fmt(now + State.HOLD_MINUTES * 60000L));
        o.addProperty("startEnergyPercent", (int) dbl(car, "surplusElectric"));
        o.addProperty("startOdometer", dbl(car, "allMileage"));
        o.addProperty("odometer", 0);
        o.addProperty("invoiceStatus", "UNINVOICED");
        o.addProperty("fuelBillStatus", "UNCOMMITTED");
        o.addProperty("parkingTicketStatus", "UNCOMMITTED");
        o.add("parkingRecords", new JsonArray());
        JsonArray trace = new JsonArray();
        trace.add(point(dbl(car, "latitude"), dbl(car, "longitude")));
        o.add("trace", trace);
        state.orders.add(o);
        car.addProperty("status", "RESERVED");
        StandInServer.log("order " + str(o, "no") + " reserved " + str(car, "plate") + " for " + str(u, "phone"));
        return shapes.order(o);
    }

    private Object cancel(Req r) {
        JsonObject u = r.user();
        JsonObject o = own(r, "orderNo");
        if (!"ALLOCATED".equals(str(o, "status"))) {
            throw fail("order.status", "当前订单状态无法取消");
        }
        o.addProperty("status", "CANCELLED");
        o.addProperty("cancelledDate", State.now());
        state.releaseCar(o);
        return cancelsToday(u);
    }

    private int cancelsToday(JsonObject u) {
        int n = 0;
        for (JsonObject o : state.ordersOf(u)) {
            if ("CANCELLED".equals(str(o, "status")) && str(o, "cancelledDate").startsWith(State.today())) {
                n++;
            }
        }
        return n;
    }

    // ---- at the car ----

    /** Opening the car starts the trip of a reserved order. */
    Object pickUp(JsonObject o, String answer) {
        String st = str(o, "status");
        if ("ALLOCATED".equals(st)) {
            long now = System.currentTimeMillis();
            o.addProperty("status", "PICKED_UP");
            o.addProperty("pickedUpAt", now);
            o.addProperty("pickedUpTime", State.fmt(now));
            JsonObject car = state.car(str(o, "vehicleNo"));
            if (car != null) {
                car.addProperty("status", "IN_USE");
            }
            StandInServer.log("order " + str(o, "no") + " picked up");
        } else if (!"PICKED_UP".equals(st)) {
            throw fail("order.status", "订单状态不正确，无法操作车辆");
        }
        return answer;
    }

    /** A command that carries a position (the app sends the car's as it knows it) is refused over 1 km from the car. */
    private JsonObject near(Req r, JsonObject o) {
        double lat = r.dbl("latitude", 0);
        double lng = r.dbl("longitude", 0);
        JsonObject car = state.car(str(o, "vehicleNo"));
        if ((lat != 0 || lng != 0) && car != null
                && State.distance(lat, lng, dbl(car, "latitude"), dbl(car, "longitude")) > 1000) {
            throw fail("vehicle.far", "您距离车辆太远，请靠近车辆后再试");
        }
        return o;
    }

    private Object command(JsonObject o, String answer) {
        String st = str(o, "status");
        if (!"ALLOCATED".equals(st) && !"PICKED_UP".equals(st)) {
            throw fail("order.status", "订单状态不正确，无法操作车辆");
        }
        return answer;
    }

    /** App-server return: RETURN_SUCCESS inside a station's area, NO_LOCATION_FOUND elsewhere. */
    private Object returnCar(Req r, JsonObject o) {
        if (!"PICKED_UP".equals(str(o, "status"))) {
            throw fail("order.status", "订单未在用车中，无法还车");
        }
        JsonObject car = state.car(str(o, "vehicleNo"));
        double lat = r.dbl("latitude", 0);
        double lng = r.dbl("longitude", 0);
        if (lat == 0 || lng == 0) {
            lat = dbl(car, "latitude");
            lng = dbl(car, "longitude");
        }
        JsonObject st = state.nearestStation(lat, lng);
        if (st == null || !MapApi.inFence(st, lat, lng)) {
            return "NO_LOCATION_FOUND";
        }
        state.dropOff(o, lat, lng);
        StandInServer.log("order " + str(o, "no") + " returned, fee " + str(o, "payment"));
        return "RETURN_SUCCESS";
    }

    // ---- pay ----

    private JsonObject payable(JsonObject o) {
        if (!"DROPPED_OFF".equals(str(o, "status"))) {
            throw fail("order.status", "PAID".equals(str(o, "status")) ? "订单已支付" : "订单未还车，无法支付");
        }
        return o;
    }

    /** Amount due: the fee less a chosen coupon and, when asked, the wallet balance. */
    private double amountDue(Req r, JsonObject o) {
        double amount = dbl(o, "payment");
        String cardId = r.str("cardId", "");
        if (!cardId.isEmpty()) {
            for (JsonObject c : state.list("coupons")) {
                if (str(c, "id").equals(cardId) || str(c, "no").equals(cardId)) {
                    amount = WalletApi.applyCoupon(c, amount);
                }
            }
        }
        if ("true".equals(r.str("wallet"))) {
            JsonObject u = state.userById((int) num(o, "enrolleeId"));
            amount = Math.max(0, amount - dbl(u, "wallet"));
        }
        return State.round2(amount);
    }

    /** Paying from the wallet balance (the platform's own account). */
    private Object walletPay(Req r) {
        JsonObject u = r.user();
        JsonObject o = payable(own(r, "id"));
        double amount = amountDue(r, o);
        if (dbl(u, "wallet") < amount) {
            throw fail("wallet.insufficient", "余额不足，请选择其他支付方式");
        }
        u.addProperty("wallet", State.round2(dbl(u, "wallet") - amount));
        o.addProperty("status", "PAID");
        o.addProperty("payWay", "WALLET");
        o.addProperty("paidAmount", amount);
        state.flow("walletFlows", u, -amount, "ORDER_PAY", "WALLET");
        return "支付成功";
    }

    // ---- trips ----

    private Object trips(Req r, boolean business) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : state.ordersOf(r.user())) {
            if (business == "TO_PUBLIC".equals(str(o, "useType")) && !"CANCELLED".equals(str(o, "status"))) {
                found.add(shapes.orderListInfo(o));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("current", r.num("current", 1));
        out.addProperty("total", found.size());
        out.add("records", Shapes.array(Shapes.page(found, r.num("current", 1), r.num("size", 10))));
        return out;
    }

    private JsonArray trace(JsonObject o) {
        if (!o.has("trace")) {
            o.add("trace", new JsonArray());
        }
        return o.getAsJsonArray("trace");
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", String.valueOf(lat));
        p.addProperty("longitude", String.valueOf(lng));
        return p;
    }

    // ---- stop records and bills ----

    private JsonArray parkingRecords(JsonObject o) {
        if (!o.has("parkingRecords")) {
            o.add("parkingRecords", new JsonArray());
        }
        return o.getAsJsonArray("parkingRecords");
    }

    private Object addBill(Req r, String key, String statusKey) {
        JsonObject o = own(r, "orderId");
        JsonObject bill = new JsonObject();
        bill.addProperty("reviewType", "REVIEWING");
        bill.add("pictures", r.body().has("pictures") ? r.body().get("pictures") : new JsonArray());
        o.add(key, bill);
        o.addProperty(statusKey, "REVIEWING");
        return bill;
    }

    private Object bill(JsonObject o, String key, String statusKey) {
        if (o.has(key)) {
            return o.getAsJsonObject(key);
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("reviewType", str(o, statusKey).isEmpty() ? "UNCOMMITTED" : str(o, statusKey));
        bill.add("pictures", new JsonArray());
        return bill;
    }

    private Object keep(Req r, String list, String kind) {
        JsonObject u = r.user();
        JsonObject rec = r.json != null && r.json.isJsonObject() ? r.body().deepCopy() : new JsonObject();
        rec.addProperty("kind", kind);
        rec.addProperty("userId", num(u, "id"));
        rec.addProperty("createdDate", State.now());
        state.list(list).add(rec);
        return "提交成功";
    }

    // ---- lookups ----

    /** The signed-in user's order named by the parameter (id or number; else orderNo / orderId). */
    private JsonObject own(Req r, String param) {
        JsonObject u = r.user();
        for (String name : new String[]{param, "orderNo", "orderId", "businessId"}) {
            JsonObject o = state.order(r.str(name, ""));
            if (o != null && num(o, "enrolleeId") == num(u, "id")) {
                return o;
            }
        }
        throw fail("order.notexist", "订单不存在");
    }
}
