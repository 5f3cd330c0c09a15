// Stand-in backend (see StandInServer): renders the state's records in the JSON shapes of the app's beans
// (Station, HomeCar, Card, ChargingRulesBean, UserInfo, ReservationOrder, PaymentDetail, ...).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static standin.backend.State.dbl;
import static standin.backend.State.num;
import static standin.backend.State.str;

final class Shapes {

    private final State state;

    Shapes(State state) {
        this.state = state;
    }

    /** bean.Station; distance in metres from (lat, lng) when given. */
    JsonObject station(JsonObject st, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(st, "id"));
        o.addProperty("no", str(st, "no"));
        o.addProperty("name", str(st, "name"));
        o.addProperty("address", str(st, "address"));
        o.addProperty("latitude", dbl(st, "latitude"));
        o.addProperty("longitude", dbl(st, "longitude"));
        o.addProperty("vehicleCount", state.freeCars(st));
        o.addProperty("parkingLotCount", num(st, "parkingLotCount"));
        o.addProperty("chargeSpotsCount", num(st, "chargeSpotsCount"));
        o.addProperty("parkingLotTotal", num(st, "parkingLotTotal"));
        o.addProperty("distance", lat == 0 && lng == 0 ? 0
                : (int) State.distance(lat, lng, dbl(st, "latitude"), dbl(st, "longitude")));
        o.addProperty("reservationCost", dbl(st, "reservationCost"));
        o.addProperty("returnCost", dbl(st, "returnCost"));
        o.addProperty("vehicleBusinessType", str(st, "vehicleBusinessType"));
        o.addProperty("redMoneyCount", num(st, "redMoneyCount"));
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("locationResourceId", str(st, "no"));
        pic.addProperty("locationDescribe", str(st, "name"));
        pic.addProperty("fileId", "station-" + str(st, "no"));
        pics.add(pic);
        o.add("locationPics", pics);
        return o;
    }

    /** bean.HomeCar (coordinates as text, as the bean keeps them). */
    JsonObject homeCar(JsonObject car) {
        JsonObject m = state.model(num(car, "modelId"));
        JsonObject st = state.station(str(car, "stationNo"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(car, "no"));
        o.addProperty("vin", str(car, "vin"));
        o.addProperty("carplate", str(car, "plate"));
        o.addProperty("brandCode", str(m, "brandCode"));
        o.addProperty("modelCode", str(m, "no"));
        o.addProperty("colourCode", str(car, "colourCode"));
        o.addProperty("trademarkCode", str(m, "brandName"));
        o.addProperty("picone", str(m, "picId"));
        o.addProperty("pictwo", str(m, "picId"));
        o.addProperty("picthree", str(m, "picId"));
        o.addProperty("gearboxType", str(m, "gearboxType"));
        o.addProperty("limited", "");
        o.addProperty("oilVolume", str(m, "oilVolume"));
        o.addProperty("status", str(car, "status"));
        o.addProperty("statusUse", "FREE".equals(str(car, "status")) ? "0" : "1");
        o.addProperty("regionCode", str(st, "cityCode"));
        o.addProperty("seatNumber", num(m, "seatNumber"));
        o.addProperty("dynamicModel", str(m, "dynamicModel"));
        o.addProperty("surplusElectric", dbl(car, "surplusElectric"));
        o.addProperty("surplusMileage", dbl(car, "surplusMileage"));
        o.addProperty("oil", dbl(car, "oil"));
        o.addProperty("longitude", str(car, "longitude"));
        o.addProperty("latitude", str(car, "latitude"));
        o.addProperty("allMileage", dbl(car, "allMileage"));
        o.addProperty("address", st == null ? "" : str(st, "name") + " " + str(st, "address"));
        o.addProperty("modelName", str(m, "configuration"));
        o.addProperty("seriseName", str(m, "seriesName"));
        if (st != null) {
            o.addProperty("recommendLat", dbl(st, "latitude"));
            o.addProperty("recommendLon", dbl(st, "longitude"));
            o.addProperty("recommendAddress", str(st, "address"));
        }
        o.add("recommendPictureList", new JsonArray());
        return o;
    }

    /** bean.Card: a car with its model, price rules and packages. */
    JsonObject card(JsonObject car) {
        JsonObject m = state.model(num(car, "modelId"));
        JsonObject rule = state.priceRule(num(car, "modelId"));
        JsonObject st = state.station(str(car, "stationNo"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(car, "no"));
        o.addProperty("vehicleNo", str(car, "no"));
        o.addProperty("vehicleVin", str(car, "vin"));
        o.addProperty("plateLicenseNo", str(car, "plate"));
        o.addProperty("modelNo", str(m, "no"));
        o.addProperty("picUrlId", str(m, "picId"));
        o.addProperty("brandName", str(m, "brandName"));
        o.addProperty("seriesName", str(m, "seriesName"));
        o.addProperty("seriesNameex", str(m, "seriesName"));
        o.addProperty("modelYear", num(m, "modelYear"));
        o.addProperty("modelConfiguration", str(m, "configuration"));
        o.addProperty("sustainedMileage", (int) dbl(car, "surplusMileage"));
        o.addProperty("timeCost", dbl(rule, "minutePrice"));
        o.addProperty("distanceCost", dbl(rule, "milePrice"));
        o.addProperty("minPrice", dbl(rule, "minPrice"));
        o.addProperty("costPerDay", dbl(rule, "costPerDay"));
        o.addProperty("disregardCost", dbl(rule, "disregardCost"));
        o.addProperty("remoteCost", 0);
        o.addProperty("seatNumber", num(m, "seatNumber"));
        o.addProperty("vehicleDynamicModel", str(m, "dynamicModel"));
        o.addProperty("vehicleType", str(m, "vehicleType"));
        o.addProperty("vehicleBusinessType", "NORMAL");
        o.addProperty("latitude", dbl(car, "latitude"));
        o.addProperty("longitude", dbl(car, "longitude"));
        o.addProperty("redMoney", 0);
        o.addProperty("minRedMoney", 0);
        o.addProperty("lastStationName", st == null ? "" : str(st, "name"));
        o.addProperty("lastStationAddress", st == null ? "" : str(st, "address"));
        o.addProperty("lastUseTime", 0);
        JsonArray pics = new JsonArray();
        pics.add(str(m, "picId"));
        o.add("locationPics", pics);
        JsonArray rules = new JsonArray();
        rules.add(chargingRule(rule));
        o.add("chargingRules", rules);
        o.add("modelPackageList", packages(num(car, "modelId")));
        o.addProperty("energyPercent", (int) dbl(car, "surplusElectric"));
        o.addProperty("surplusElectric", (int) dbl(car, "surplusElectric"));
        o.addProperty("limited", 0);
        return o;
    }

    /** bean.ChargingRulesBean. */
    JsonObject chargingRule(JsonObject rule) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "brand", "model", "starttime", "endtime", "milePrice", "minutePrice", "minPrice",
                "insurancePrice", "limitPrice", "flag", "attribute", "cityCode", "basicInsuranceLimitPrice",
                "fullInsuranceUnitPrice", "basicInsuranceUnitPrice", "fullInsuranceLimitPrice", "trademark"}) {
            if (rule.has(k)) {
                o.add(k, rule.get(k));
            }
        }
        return o;
    }

    JsonArray packages(long modelId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : state.packages(modelId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("name", str(p, "name"));
            o.addProperty("price", dbl(p, "price"));
            o.addProperty("maxTime", num(p, "maxTime"));
            o.addProperty("maxMile", num(p, "maxMile"));
            out.add(o);
        }
        return out;
    }

    /** bean.UserInfo. */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "no", "pid", "name", "phone", "headPortraitId", "identityNumber", "identityFrontId",
                "identityBackId", "identityByHandId", "drivingLicenseNumber", "driveLicenseFirstId", "driveLicenseSecondId",
                "licensingEndDate", "reviewType", "identityAuthenticationType", "statusVerified", "leader",
                "isApprovalAuthority", "isFaceValidate", "gender", "email", "licensingStartDate"}) {
            if (u.has(k)) {
                o.add(k, u.get(k));
            }
        }
        if (u.has("approverId")) {
            // pid: the approver assigned to the user (UseCarRequestActivity needs one to submit)
            o.add("pid", u.get("approverId"));
        }
        return o;
    }

    /** bean.ReservationOrder, with the running time, fee and reservation countdown worked out now. */
    JsonObject order(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("trace");
        o.remove("parkingRecords");
        o.remove("condition");
        o.remove("comment");
        JsonObject car = state.car(str(rec, "vehicleNo"));
        JsonObject m = state.model(num(rec, "modelId"));
        JsonObject rule = state.priceRule(num(rec, "modelId"));
        long nowMs = System.currentTimeMillis();
        long reservedAt = num(rec, "reservedAt");
        long elapsed = reservedAt == 0 ? 0 : Math.max(0, (nowMs - reservedAt) / 1000);
        o.addProperty("orderSecond", elapsed);
        o.addProperty("second", "ALLOCATED".equals(str(rec, "status")) ? Math.max(0, State.HOLD_MINUTES * 60 - elapsed) : 0);
        long minutes = "PAID".equals(str(rec, "status")) || rec.has("droppedOffAt") || rec.has("pickedUpAt")
                ? state.minutes(rec) : 0;
        o.addProperty("time", minutes);
        double timeCost = State.round2(minutes * dbl(rule, "minutePrice"));
        double distanceCost = State.round2(dbl(rec, "odometer") * dbl(rule, "milePrice"));
        o.addProperty("estimateTimeCost", timeCost);
        o.addProperty("estimateDistanceCost", distanceCost);
        o.addProperty("estimates", rec.has("pickedUpAt") ? state.fee(rec) : 0);
        if (!rec.has("payment")) {
            o.addProperty("payment", 0);
        }
        o.addProperty("odometer", num(rec, "odometer"));
        // the order keeps its unit prices in fen (ReservationOrder.getTimeCost divides by 100)
        o.addProperty("timeCost", dbl(rule, "minutePrice") * 100);
        o.addProperty("distanceCost", dbl(rule, "milePrice") * 100);
        o.addProperty("unitPrice", dbl(rule, "minutePrice"));
        o.addProperty("minPrice", dbl(rule, "minPrice"));
        o.addProperty("costPerDay", dbl(rule, "costPerDay"));
        o.addProperty("limitPrice", dbl(rule, "limitPrice"));
        o.addProperty("disregardCost", dbl(rule, "disregardCost"));
        o.addProperty("remoteCost", 0);
        o.addProperty("vehicleBrandName", str(m, "brandName"));
        o.addProperty("vehicleSeriesName", str(m, "seriesName"));
        o.addProperty("vehicleModelName", str(m, "configuration"));
        o.addProperty("configuration", str(m, "configuration"));
        o.addProperty("year", num(m, "modelYear"));
        o.addProperty("vehiclePicUrlId", str(m, "picId"));
        o.addProperty("vehicleDynamicModel", str(m, "dynamicModel"));
        o.addProperty("seatNumber", num(m, "seatNumber"));
        o.addProperty("vehicleCityCode", "440100");
        o.addProperty("inCity", true);
        o.addProperty("peccancyStatus", false);
        if (car != null) {
            o.addProperty("latitude", dbl(car, "latitude"));
            o.addProperty("longitude", dbl(car, "longitude"));
            o.addProperty("sustainedMileage", dbl(car, "surplusMileage"));
            if (!rec.has("startEnergyPercent")) {
                o.addProperty("startEnergyPercent", (int) dbl(car, "surplusElectric"));
            }
        }
        o.add("orderChargingRules", orderChargingRules(rec));
        return o;
    }

    JsonArray orderChargingRules(JsonObject rec) {
        JsonObject rule = state.priceRule(num(rec, "modelId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(rule, "id"));
        o.addProperty("orderId", num(rec, "id"));
        o.addProperty("starttime", str(rule, "starttime"));
        o.addProperty("endtime", str(rule, "endtime"));
        // in fen, as ChargingRulesPayDetailBean reads them
        o.addProperty("timeCost", dbl(rule, "minutePrice") * 100);
        o.addProperty("distanceCost", dbl(rule, "milePrice") * 100);
        o.addProperty("minPrice", dbl(rule, "minPrice"));
        o.addProperty("costPerDay", dbl(rule, "costPerDay"));
        o.addProperty("disregardCost", dbl(rule, "disregardCost"));
        o.addProperty("remoteCost", 0);
        for (String k : new String[]{"basicInsuranceLimitPrice", "basicInsuranceUnitPrice", "fullInsuranceLimitPrice", "fullInsuranceUnitPrice"}) {
            o.addProperty(k, dbl(rule, k));
        }
        o.addProperty("createdDate", str(rec, "reservationTime"));
        o.addProperty("version", 0);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** bean.ReservationOrderListInfo. */
    JsonObject orderListInfo(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(rec, "id"));
        o.addProperty("no", str(rec, "no"));
        o.addProperty("amount", dbl(rec, "payment"));
        o.addProperty("pickUpPlace", str(rec, "pickUpPlace"));
        o.addProperty("returnPlace", str(rec, "returnPlace"));
        o.addProperty("reservationTime", str(rec, "reservationTime"));
        o.addProperty("plateLicenseNo", str(rec, "plateLicenseNo"));
        o.addProperty("status", str(rec, "status"));
        o.addProperty("statusText", statusText(str(rec, "status")));
        o.addProperty("useType", str(rec, "useType"));
        o.addProperty("vehicleSeriesName", str(state.model(num(rec, "modelId")), "seriesName"));
        return o;
    }

    /** bean.PaymentDetail of an order. */
    JsonObject paymentDetail(JsonObject rec) {
        JsonObject rule = state.priceRule(num(rec, "modelId"));
        long minutes = rec.has("pickedUpAt") ? state.minutes(rec) : 0;
        double timeAmount = State.round2(minutes * dbl(rule, "minutePrice"));
        double distanceAmount = State.round2(dbl(rec, "odometer") * dbl(rule, "milePrice"));
        double amount = rec.has("payment") ? dbl(rec, "payment") : (rec.has("pickedUpAt") ? state.fee(rec) : 0);
        JsonObject u = state.userById((int) num(rec, "enrolleeId"));
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("amountPayable", amount);
        o.addProperty("accountAmount", u == null ? 0 : dbl(u, "wallet"));
        o.addProperty("accountAmountPay", 0);
        o.addProperty("time", minutes);
        o.addProperty("timeAmount", timeAmount);
        o.addProperty("distanceAmount", distanceAmount);
        o.addProperty("overTimeAmount", 0);
        o.addProperty("timeCost", dbl(rule, "minutePrice"));
        o.addProperty("distanceCost", dbl(rule, "milePrice"));
        o.addProperty("minPrice", dbl(rule, "minPrice"));
        o.addProperty("reservationCost", 0);
        o.addProperty("returnCost", dbl(rec, "returnCost"));
        o.addProperty("disregardCost", 0);
        o.addProperty("disregardType", "NONE");
        o.addProperty("disregardTypeStr", "");
        o.addProperty("costPerDay", dbl(rule, "costPerDay"));
        o.addProperty("insuranceLimitPrice", dbl(rule, "basicInsuranceLimitPrice"));
        o.addProperty("insuranceUnitPrice", dbl(rule, "basicInsuranceUnitPrice"));
        o.addProperty("useType", str(rec, "useType"));
        o.addProperty("payWay", str(rec, "payWay"));
        o.addProperty("stackOrderNo", str(rec, "no"));
        o.addProperty("deductibleAmount", 0);
        o.addProperty("canDeductibleAmount", 0);
        o.addProperty("comment", rec.has("comment"));
        o.addProperty("odometer", dbl(rec, "odometer"));
        o.add("chargingRules", orderChargingRules(rec));
        o.addProperty("redMoney", 0);
        return o;
    }

    static String statusText(String status) {
        switch (status) {
            case "ALLOCATED":
                return "已预约";
            case "PICKED_UP":
                return "已取车";
            case "DROPPED_OFF":
                return "待支付";
            case "PAID":
                return "已完成";
            case "CANCELLED":
                return "已取消";
            default:
                return "";
        }
    }

    /** A page of a list: records from (page-1)*size (page counted from 1; 0 is taken as 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        int p = Math.max(1, page);
        int from = Math.min(all.size(), (p - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
