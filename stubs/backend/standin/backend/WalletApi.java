// Stand-in backend (see StandInServer): the wallet. Deposit levels and deposit payments, recharge, the
// payment parameters for WeChat/Alipay/UnionPay (every payment stays unpaid until a test marks it paid),
// refunds, wallet and deposit flows, coupons and codes, invoices.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer.Req;

import static standin.backend.State.dbl;
import static standin.backend.State.num;
import static standin.backend.State.str;
import static standin.backend.StandInServer.fail;

/**
 * Registers route handlers on a StandInServer that read and change the JSON records in one shared
 * State: the calling user's own object, and State's named lists such as coupons, invoices and
 * bankRefunds, which are filtered per user by userId. The deposit and recharge routes only create
 * a payment through State.newPayment and wrap it for the client SDK; none of them changes the
 * user's deposit or wallet.
 */
final class WalletApi {

    private final State state;
    private final Shapes shapes;

    WalletApi(State state) {
        this.state = state;
        this.shapes = new Shapes(state);
    }

    void register(StandInServer s) {
        // deposit
        s.route("GET", "m/foregiftLevel/V2", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.seedArray("depositLevels")) {
                out.add(e);
            }
            return out;
        });
        s.route("POST", "m/foregiftAccounts/wxPayV2", r -> wxPayEntity(deposit(r, "WECHAT")));
        s.route("POST", "m/foregiftAccounts/wxPay", r -> wxPayEntity(deposit(r, "WECHAT")));
        s.route("POST", "m/foregiftAccounts/alipayV2", r -> alPayEntity(deposit(r, "ALIPAY")));
        s.route("POST", "m/foregiftAccounts/alipay", r -> alPayEntity(deposit(r, "ALIPAY")));
        s.route("POST", "m/foregiftAccounts/unionpayV3", r -> unionPayEntity(deposit(r, "UNIONPAY"), r));
        s.route("POST", "m/foregiftAccounts/zhimaPreAuthV2", r -> alPayEntity(deposit(r, "ZHIMA")));
        s.route("POST", "m/enrollees/zhimaAuthDTO", r -> {
            JsonObject u = r.user();
            // The gateway link carries only the user id, without the app_id, sign, timestamp and
            // other parameters that a real Alipay gateway call requires.
            return "https://openapi.alipay.com/gateway.do?method=zhima.auth&enrollee=" + str(u, "id");
        });
        s.route("POST", "m/foregiftAccounts/zhima", r -> {
            r.user();
            throw fail("zhima.refused", "芝麻信用免押授权未通过，请缴纳押金");
        });
        s.route("POST", "m/userCalls/refund", this::refundDeposit);
        s.route("POST", "m/foregiftAccounts/refund", this::refundDeposit);
        s.route("POST", "m/userCalls/bankCardRefund", r -> {
            JsonObject u = r.user();
            boolean deposit = "DEPOSIT".equals(r.str("refundType", ""));
            double amount = deposit ? dbl(u, "foregift") : dbl(u, "wallet");
            if (deposit && amount <= 0) {
                throw fail("promptMessage", "您尚未缴纳押金");
            }
            if (deposit) {
                u.addProperty("foregift", 0);
                u.remove("foregiftLevelId");
                state.flow("foregiftFlows", u, -amount, "FOREGIFT_REFUND", "BANK");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", num(u, "id"));
            rec.addProperty("amount", amount);
            rec.addProperty("refundType", r.str("refundType", ""));
            rec.addProperty("bankNo", r.str("bankNo", ""));
            rec.addProperty("reason", r.str("reason", ""));
            rec.addProperty("createdDate", State.now());
            rec.addProperty("operationAuditState", "REVIEWING");
            state.list("bankRefunds").add(0, rec);
            // the amount refunded, in fen (BankRefundActivity shows it in yuan)
            return String.valueOf(Math.round(amount * 100));
        });
        s.route("GET", "m/refund/all", r -> Shapes.array(mine(r.user(), "bankRefunds")));

        // wallet
        s.route("POST", "m/accounts/wxPay", r -> wxPayEntity(recharge(r, "WECHAT")));
        s.route("POST", "m/accounts/alipay", r -> alPayEntity(recharge(r, "ALIPAY")));
        // the flows and the coupon pages count pages from 0 (the app asks for page 0 first)
        s.route("GET", "m/flowInfo", r -> Shapes.array(Shapes.page(mine(r.user(), "walletFlows"), r.num("page", 0) + 1, r.num("size", 0))));
        s.route("GET", "m/flowInfo/foregitf", r -> Shapes.array(Shapes.page(mine(r.user(), "foregiftFlows"), r.num("page", 0) + 1, r.num("size", 0))));

        // coupons
        s.route("GET", "m/cards/getCards/{status}", r -> {
            JsonObject u = r.user();
            String status = r.str("status", "ALL");
            JsonArray out = new JsonArray();
            for (JsonObject c : mine(u, "coupons")) {
                boolean usable = "NORMAL".equals(str(c, "status"));
                // ALL (the coupon screen) and USING (picking one to pay with): usable ones; STOPPING: the history
                if ("STOPPING".equals(status) ? !usable : usable) {
                    out.add(c);
                }
            }
            return out;
        });
        s.route("GET", "m/cards/exchangeCard/{cardPassword}", r -> {
            JsonObject u = r.user();
            for (JsonObject code : state.list("cardCodes")) {
                if (str(code, "password").equalsIgnoreCase(r.str("cardPassword")) && !code.has("usedBy")) {
                    code.addProperty("usedBy", num(u, "id"));
                    return grant(u, code.getAsJsonObject("coupon"));
                }
            }
            throw fail("card.invalid", "兑换码无效或已被使用");
        });
        s.route("POST", "tsl/api/coupon/coupon/tmCouponMember/searchTmCouponMemberListPageApp", r -> couponPage(r, true));
        s.route("POST", "tsl/api/coupon/coupon/tmCouponMember/searchUserAllCouponListPageApp", r -> couponPage(r, false));
        s.route("POST", "tsl/api/coupon/coupon/interfaces/automaticCouponGrantApp", r -> {
            JsonObject u = r.userOrNull();
            if (u == null) {
                u = state.userByToken(r.header("timaToken"));
            }
            if (u == null) {
                throw StandInServer.status(401);
            }
            String code = r.str("redeemCode", "");
            for (JsonElement e : state.seedArray("redeemCodes")) {
                if (e.getAsString().equalsIgnoreCase(code)) {
                    if (u.has("redeemed-" + code)) {
                        throw fail("promptMessage", "该兑换码已使用");
                    }
                    u.addProperty("redeemed-" + code, true);
                    JsonObject c = new JsonObject();
                    c.addProperty("name", "兑换立减券");
                    c.addProperty("type", "COUPON");
                    c.addProperty("cardCouponType", "NONE");
                    c.addProperty("denomination", "10");
                    c.addProperty("threshold", "0");
                    c.addProperty("remainderAmount", "10");
                    c.addProperty("status", "NORMAL");
                    c.addProperty("startTime", System.currentTimeMillis());
                    c.addProperty("endTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
                    grant(u, c);
                    return "兑换成功";
                }
            }
            throw fail("promptMessage", "兑换码无效");
        });

        // invoices
        s.route("GET", "cruiseorderbasic/m/invoiceIssueRecords/getOrderInvoiceList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : invoiceable(r.user())) {
                found.add(shapes.orderListInfo(o));
            }
            JsonObject out = new JsonObject();
            out.add("records", Shapes.array(Shapes.page(found, r.num("current", 1), r.num("size", 10))));
            return out;
        });
        s.route("GET", "cruiseorderbasic/m/invoiceIssueRecords/getAmount", r -> {
            double sum = 0;
            for (JsonObject o : invoiceable(r.user())) {
                sum += dbl(o, "paidAmount");
            }
            return String.valueOf(State.round2(sum));
        });
        s.route("POST", "cruiseorderbasic/m/invoiceIssueRecords", this::issueInvoice);
        s.route("GET", "cruiseorderbasic/m/invoiceIssueRecords/historyList", r -> {
            JsonArray records = new JsonArray();
            for (JsonObject inv : Shapes.page(mine(r.user(), "invoices"), r.num("current", 1), r.num("size", 10))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "invoiceType", "createdDate", "status", "amount", "orderNum"}) {
                    o.add(k, inv.get(k));
                }
                records.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            return out;
        });
        s.route("POST", "cruiseorderbasic/m/invoiceIssueRecords/{id}", r -> {
            for (JsonObject inv : mine(r.user(), "invoices")) {
                if (str(inv, "id").equals(r.str("id"))) {
                    return inv;
                }
            }
            throw fail("invoice.notexist", "发票不存在");
        });
    }

    /** The lowest deposit level: what renting needs. */
    static double requiredForegift(State state) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : state.seedArray("depositLevels")) {
            min = Math.min(min, dbl(e.getAsJsonObject(), "amount"));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    // ---- payments ----

    private JsonObject deposit(Req r, String channel) {
        JsonObject u = r.user();
        int levelId = r.num("foreigitfLevelId", r.num("levelId", 0));
        JsonObject level = null;
        for (JsonElement e : state.seedArray("depositLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (level == null || num(l, "id") == levelId) {
                level = l;
            }
        }
        if (dbl(u, "foregift") >= dbl(level, "amount")) {
            throw fail("promptMessage", "您已缴纳押金，无需重复缴纳");
        }
        JsonObject p = state.newPayment("deposit", str(u, "id"), dbl(level, "amount") - dbl(u, "foregift"), channel);
        p.addProperty("levelId", num(level, "id"));
        return p;
    }

    private JsonObject recharge(Req r, String channel) {
        JsonObject u = r.user();
        double amount = r.dbl("amount", 0);
        if (amount <= 0) {
            throw fail("amount.invalid", "请输入充值金额");
        }
        return state.newPayment("recharge", str(u, "id"), amount, channel);
    }

    /** bean.WxPayEntity: the prepay parameters handed to the WeChat SDK. */
    static JsonObject wxPayEntity(JsonObject p) {
        JsonObject o = new JsonObject();
        // The appId, mchId and sign are fixed placeholders, whereas a real WeChat Pay prepay
        // answer carries the merchant's own ids and a signature computed over these fields, which
        // WeChat checks before paying.
        o.addProperty("appId", "wx0000000000000000");
        o.addProperty("mchId", "1900000000");
        o.addProperty("prePayId", "wx" + str(p, "businessId"));
        o.addProperty("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "STANDIN");
        o.addProperty("businessId", str(p, "businessId"));
        return o;
    }

    /** bean.AlPayEntity: the order string handed to the Alipay SDK. */
    static JsonObject alPayEntity(JsonObject p) {
        JsonObject o = new JsonObject();
        // Unlike a real Alipay app-pay order string, this one has no sign or sign_type parameter.
        // It holds only the app id, method, trade number and the amount rounded to two places.
        o.addProperty("aliPayParaStr", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                + str(p, "businessId") + "&total_amount=" + State.round2(dbl(p, "amount")));
        o.addProperty("businessId", str(p, "businessId"));
        return o;
    }

    /** bean.UnionPayEntity: the UnionPay page (a stand-in page that pays nothing). */
    static JsonObject unionPayEntity(JsonObject p, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("businessId", str(p, "businessId"));
        o.addProperty("isUrl", 1);
        o.addProperty("unionPayParaStr", r.origin() + "static/pay/unionpay.html?businessId=" + str(p, "businessId"));
        return o;
    }

    /** Deposit refund: only without an open order; the refund waits for the bank (REVIEWING). */
    private Object refundDeposit(Req r) {
        JsonObject u = r.user();
        if (state.activeOrder(u) != null) {
            throw fail("promptMessage", "您有进行中的订单，暂时无法退还押金");
        }
        double amount = dbl(u, "foregift");
        if (amount <= 0) {
            throw fail("promptMessage", "您尚未缴纳押金");
        }
        u.addProperty("foregift", 0);
        u.remove("foregiftLevelId");
        state.flow("foregiftFlows", u, -amount, "FOREGIFT_REFUND", "ORIGINAL");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", num(u, "id"));
        rec.addProperty("amount", amount);
        rec.addProperty("createdDate", State.now());
        rec.addProperty("operationAuditState", "REVIEWING");
        state.list("bankRefunds").add(0, rec);
        return "退款申请已提交";
    }

    // ---- coupons ----

    private JsonObject grant(JsonObject u, JsonObject template) {
        JsonObject c = template.deepCopy();
        c.addProperty("id", state.newId());
        c.addProperty("no", "CP" + num(c, "id"));
        c.addProperty("userId", num(u, "id"));
        state.list("coupons").add(c);
        return c;
    }

    /** A coupon taken off an amount: threshold, discount or plain amount. */
    static double applyCoupon(JsonObject c, double amount) {
        String type = str(c, "cardCouponType");
        if ("DISCOUNT".equals(type)) {
            double d = dbl(c, "discount");
            return d > 0 ? amount * d : amount;
        }
        if ("THRESHOLD".equals(type) && amount < dbl(c, "threshold")) {
            return amount;
        }
        return Math.max(0, amount - dbl(c, "remainderAmount"));
    }

    /** bean.CoupnoListBean: a page of the user's coupons (usable ones only, or by use status). */
    private Object couponPage(Req r, boolean usableOnly) {
        JsonObject u = r.userOrNull();
        if (u == null) {
            u = state.userById(r.num("userId", 0));
        }
        if (u == null) {
            throw StandInServer.status(401);
        }
        int useStatus = r.num("couponuseStatus", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : mine(u, "coupons")) {
            if (!"COUPON".equals(str(c, "type"))) {
                continue;
            }
            boolean usable = "NORMAL".equals(str(c, "status"));
            if (usableOnly ? usable : (useStatus == 0) == usable) {
                found.add(dateBean(c));
            }
        }
        int size = r.num("size", 10);
        JsonObject page = new JsonObject();
        page.addProperty("number", r.num("page", 0));
        page.addProperty("size", size);
        page.addProperty("totalElements", found.size());
        page.addProperty("totalPages", size <= 0 ? 1 : (found.size() + size - 1) / size);
        JsonObject out = new JsonObject();
        out.add("page", page);
        out.add("date", Shapes.array(Shapes.page(found, r.num("page", 0) + 1, size)));
        return out;
    }

    private static JsonObject dateBean(JsonObject c) {
        String type = str(c, "cardCouponType");
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("no", str(c, "no"));
        o.addProperty("couponName", str(c, "name"));
        o.addProperty("defaultValue", false);
        o.addProperty("showMore", false);
        o.addProperty("preferentiAlway", "DISCOUNT".equals(type) ? 0 : "THRESHOLD".equals(type) ? 1 : 2);
        o.addProperty("preferentialPrice", "DISCOUNT".equals(type) ? String.valueOf(dbl(c, "discount") * 10) : str(c, "remainderAmount"));
        o.addProperty("fullcutPrice", dbl(c, "threshold"));
        o.addProperty("startTime", State.fmt(num(c, "startTime")).substring(0, 10));
        o.addProperty("endTime", State.fmt(num(c, "endTime")).substring(0, 10));
        o.addProperty("couponType", 0);
        o.addProperty("couponStatus", "NORMAL".equals(str(c, "status")) ? 0 : 1);
        o.addProperty("automaticAlway", 0);
        o.addProperty("createdDate", State.fmt(num(c, "startTime")));
        o.add("modelList", new JsonArray());
        o.add("cityList", new JsonArray());
        return o;
    }

    // ---- invoices ----

    private List<JsonObject> invoiceable(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.ordersOf(u)) {
            if ("PAID".equals(str(o, "status")) && !"INVOICED".equals(str(o, "invoiceStatus"))
                    && !"TO_PUBLIC".equals(str(o, "useType"))) {
                out.add(o);
            }
        }
        return out;
    }

    private Object issueInvoice(Req r) {
        JsonObject u = r.user();
        JsonObject b = r.body();
        JsonArray trips = new JsonArray();
        double amount = 0;
        JsonArray nos = b.has("orderNos") ? b.getAsJsonArray("orderNos") : new JsonArray();
        for (JsonElement e : nos) {
            JsonObject o = state.order(e.getAsString());
            if (o == null || num(o, "enrolleeId") != num(u, "id") || !invoiceable(u).contains(o)) {
                throw fail("order.invalid", "订单 " + e.getAsString() + " 不可开票");
            }
            o.addProperty("invoiceStatus", "INVOICED");
            amount += dbl(o, "paidAmount");
            JsonObject t = new JsonObject();
            t.addProperty("amount", dbl(o, "paidAmount"));
            t.addProperty("pickUpPlace", str(o, "pickUpPlace"));
            t.addProperty("returnPlace", str(o, "returnPlace"));
            t.addProperty("reservationTime", str(o, "reservationTime"));
            trips.add(t);
        }
        if (trips.size() == 0) {
            throw fail("order.empty", "请选择开票订单");
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("id", String.valueOf(state.newId()));
        inv.addProperty("userId", num(u, "id"));
        inv.addProperty("invoiceType", str(b, "invoiceType"));
        for (String k : new String[]{"title", "taxpayerNumber", "companyAddress", "companyTelephone", "depositBank",
                "bankAccount", "emailAddress"}) {
            inv.addProperty(k, str(b, k));
        }
        inv.addProperty("createdDate", State.now());
        inv.addProperty("status", "REQUESTED");
        inv.addProperty("amount", State.round2(amount));
        inv.addProperty("orderNum", trips.size());
        inv.add("invoiceTrips", trips);
        state.list("invoices").add(0, inv);
        return "提交成功";
    }

    private List<JsonObject> mine(JsonObject u, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.list(list)) {
            if (num(o, "userId") == num(u, "id")) {
                out.add(o);
            }
        }
        return out;
    }
}
