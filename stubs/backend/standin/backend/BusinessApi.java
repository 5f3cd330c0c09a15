// Stand-in backend (see StandInServer): business car use. Vehicle applications and their approval
// (cruisevehiclebasic), approver assignment of enrollees, the holiday rule, and the public-car approval
// records, group users and business cards of the approval API (ApplyRecordApi, rcsp/...).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer.Req;

import static standin.backend.State.bool;
import static standin.backend.State.num;
import static standin.backend.State.str;
import static standin.backend.StandInServer.fail;

final class BusinessApi {

    private final State state;

    BusinessApi(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("GET", "cruiseuserbasic/holiday/getDateHoliday", r -> {
            JsonObject u = r.user();
            boolean holiday = false;
            for (JsonElement e : state.seedArray("holidays")) {
                holiday |= e.getAsString().equals(State.today());
            }
            return String.valueOf(!holiday || str(u, "companyNo").isEmpty() || approvedNow(u));
        });

        // vehicle applications (business use on holidays)
        s.route("POST", "cruisevehiclebasic/m/vehicleApplication/addVehicleApplication", r -> {
            JsonObject u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(state.newId()));
            a.addProperty("userId", num(u, "id"));
            a.addProperty("reason", r.str("reason", ""));
            a.addProperty("startTime", r.str("startTime", ""));
            a.addProperty("endTime", r.str("endTime", ""));
            a.addProperty("createdBy", str(u, "name"));
            a.addProperty("createdDate", State.now());
            a.addProperty("review", "REVIEWING");
            state.list("applications").add(0, a);
            return "提交成功";
        });
        s.route("POST", "cruisevehiclebasic/m/vehicleApplication/getApplyForList", r -> {
            JsonObject u = r.user();
            return applicationPage(r, a -> num(a, "userId") == num(u, "id"));
        });
        s.route("POST", "cruisevehiclebasic/m/vehicleApplication/getVehicleApplication", r -> {
            JsonObject u = r.user();
            if (!bool(u, "isApprovalAuthority")) {
                throw fail("promptMessage", "您没有审批权限");
            }
            return applicationPage(r, a -> approves(u, state.userById((int) num(a, "userId"))));
        });
        s.route("POST", "cruisevehiclebasic/m/vehicleApplication/checkVehicleApplication", r -> {
            JsonObject u = r.user();
            JsonObject a = application(r.str("id", ""));
            if (!approves(u, state.userById((int) num(a, "userId")))) {
                throw fail("promptMessage", "您没有审批该申请的权限");
            }
            if (!"REVIEWING".equals(str(a, "review"))) {
                throw fail("promptMessage", "该申请已处理");
            }
            String review = r.str("review", "");
            a.addProperty("review", "REFUSED".equals(review) ? "REFUSED" : "APPROVED");
            a.addProperty("opinions", r.str("opinions", ""));
            a.addProperty("checkUserName", str(u, "name"));
            a.addProperty("checkTime", State.now());
            return "审批成功";
        });
        s.route("POST", "cruisevehiclebasic/m/vehicleApplication/cancelVehicleApplication", r -> {
            JsonObject a = ownApplication(r);
            if (!"REVIEWING".equals(str(a, "review"))) {
                throw fail("promptMessage", "该申请已处理，无法撤回");
            }
            a.addProperty("review", "CANCEL");
            return "撤回成功";
        });
        s.route("POST", "cruisevehiclebasic/m/vehicleApplication/updateVehicleApplication", r -> {
            JsonObject a = ownApplication(r);
            if ("APPROVED".equals(str(a, "review"))) {
                throw fail("promptMessage", "该申请无法修改");
            }
            for (String k : new String[]{"reason", "startTime", "endTime"}) {
                if (r.str(k) != null) {
                    a.addProperty(k, r.str(k));
                }
            }
            a.addProperty("review", "REVIEWING");
            return "修改成功";
        });

        // approver assignment (leaders)
        s.route("POST", "cruiseuserbasic/m/user/enrollee/searchEnrolleeList", r -> {
            JsonObject u = r.user();
            String key = r.str("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonObject e : state.users) {
                if (!str(e, "companyNo").equals(str(u, "companyNo")) || str(u, "companyNo").isEmpty() || e == u
                        || !(str(e, "name").contains(key) || str(e, "phone").contains(key))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", num(e, "id"));
                o.addProperty("name", str(e, "name"));
                o.addProperty("areaNo", str(e, "areaNo"));
                o.addProperty("areaName", areaName(str(e, "areaNo")));
                o.addProperty("brandNo", str(e, "brandNo"));
                o.addProperty("isAssignStatus", e.has("proxyFor"));
                out.add(o);
            }
            return out;
        });
        s.route("POST", "cruiseuserbasic/m/user/enrollee/addEnrolleeAssign", r -> assign(r, true));
        s.route("POST", "cruiseuserbasic/m/user/enrollee/updateEnrolleeAssign", r -> assign(r, false));

        // ApplyRecordApi: public-car approval records
        s.route("POST", "rcsp/applicationRecord/addApplicationRecordApp", r -> {
            JsonObject u = r.user();
            JsonObject a = r.body().deepCopy();
            a.addProperty("no", "AP" + state.newId());
            a.addProperty("userId", num(u, "id"));
            a.addProperty("name", str(u, "name"));
            a.addProperty("phone", str(u, "phone"));
            a.addProperty("companyName", companyName(u));
            a.addProperty("departmentName", departmentName(u));
            a.addProperty("groupUserId", num(u, "groupUserId"));
            a.addProperty("approvalStatus", "WAITAPPROVAL");
            JsonObject approver = state.userById((int) num(u, "approverId"));
            a.addProperty("approver", approver == null ? "" : str(approver, "name"));
            a.addProperty("createdDate", State.now());
            a.addProperty("unread", true);
            state.list("applyRecords").add(0, a);
            return "申请已提交";
        });
        s.route("POST", "rcsp/applicationRecord/searchMyApplicationRecordPageApp", r -> {
            JsonObject u = rcspUser(r);
            return records(r, a -> num(a, "userId") == num(u, "id"));
        });
        s.route("POST", "rcsp/applicationRecord/searchStaffApplicationRecordPageApp", r -> {
            JsonObject u = rcspUser(r);
            return records(r, a -> "WAITAPPROVAL".equals(str(a, "approvalStatus"))
                    && approves(u, state.userById((int) num(a, "userId"))));
        });
        s.route("POST", "rcsp/applicationRecord/searchApplicationRecordAppHistory", r -> {
            JsonObject u = rcspUser(r);
            return records(r, a -> !"WAITAPPROVAL".equals(str(a, "approvalStatus"))
                    && approves(u, state.userById((int) num(a, "userId"))));
        });
        s.route("POST", "rcsp/applicationRecord/searchApplicationRecordOneApp", r -> {
            r.user();
            return records(r, a -> str(a, "no").equals(r.str("no", "")));
        });
        s.route("POST", "rcsp/applicationRecord/updateStatusApplicationRecordApp", r -> {
            JsonObject u = rcspUser(r);
            JsonObject a = record(r.str("no", ""));
            String status = r.str("approvalStatus", "");
            boolean mine = num(a, "userId") == num(u, "id");
            if ("WITHDRAWAPPROVAL".equals(status) ? !mine : !approves(u, state.userById((int) num(a, "userId")))) {
                throw fail("promptMessage", "您没有处理该申请的权限");
            }
            if (!"WAITAPPROVAL".equals(str(a, "approvalStatus"))) {
                throw fail("promptMessage", "该申请已处理");
            }
            a.addProperty("approvalStatus", status);
            a.addProperty("msg", r.str("msg", ""));
            a.addProperty("processingTime", State.now());
            a.addProperty("unread", true);
            return "操作成功";
        });
        s.route("POST", "rcsp/applicationRecord/updateApplicationUnread", r -> {
            r.user();
            record(r.str("no", "")).addProperty("unread", false);
            return "已读";
        });
        s.route("POST", "rcsp/applicationRecord/selectApplicationTrueOrFalse", r -> {
            JsonObject u = r.user();
            for (JsonObject a : state.list("applyRecords")) {
                if (num(a, "userId") == num(u, "id") && "SUCCESSAPPROVAL".equals(str(a, "approvalStatus"))) {
                    return "true";
                }
            }
            return "false";
        });
        s.route("POST", "rcsp/baseReservationOrder/addBaseReservationOrder", r -> {
            JsonObject u = r.user();
            JsonObject rec = r.body().deepCopy();
            rec.addProperty("userId", num(u, "id"));
            rec.addProperty("createdDate", State.now());
            rec.addProperty("kind", "BASE_RESERVATION");
            state.list("notices").add(rec);
            return "提交成功";
        });
        s.route("POST", "rcsp/groupUser/searchGroupUserList", r -> {
            JsonObject u = r.user();
            if (str(u, "companyNo").isEmpty() || "UNCOMMITTED".equals(str(u, "groupStatus"))) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(u, "groupUserId"));
            o.addProperty("name", str(u, "name"));
            o.addProperty("phone", str(u, "phone"));
            o.addProperty("companyName", companyName(u));
            o.addProperty("userPrivileges", str(u, "userPrivileges").isEmpty() ? "USER" : str(u, "userPrivileges"));
            JsonArray deps = new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("no", str(u, "departmentNo"));
            d.addProperty("departmentName", departmentName(u));
            d.addProperty("approvalStatus", "PRIOR");
            deps.add(d);
            o.add("department", deps);
            return o;
        });
        s.route("POST", "rcsp/businessCard/searchBusinessCardListApp", r -> {
            JsonObject u = rcspUser(r);
            for (JsonObject c : state.list("coupons")) {
                if (num(c, "userId") == num(u, "id") && "STORE".equals(str(c, "type"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(c, "name"));
                    // bean.BusinessCardInfo: UPPER (online), LOWER (offline), FREEZE
                    o.addProperty("status", "NORMAL".equals(str(c, "status")) ? "UPPER" : "LOWER");
                    o.addProperty("startTime", State.fmt(num(c, "startTime")));
                    o.addProperty("endTime", State.fmt(num(c, "endTime")));
                    return o;
                }
            }
            return null;
        });
    }

    private interface Filter {
        boolean keep(JsonObject o);
    }

    /** bean.GetVehicleApplicationResponse: a page of vehicle applications (review filter "ALL" or a status). */
    private Object applicationPage(Req r, Filter filter) {
        String review = r.str("review", "ALL");
        String key = r.str("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : state.list("applications")) {
            if (filter.keep(a) && (review.isEmpty() || "ALL".equals(review) || review.equals(str(a, "review")))
                    && (str(a, "reason").contains(key) || str(a, "createdBy").contains(key))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "reason", "startTime", "endTime", "createdBy", "createdDate",
                        "checkUserName", "checkTime", "opinions", "review"}) {
                    if (a.has(k)) {
                        o.add(k, a.get(k));
                    }
                }
                found.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("current", r.num("current", 1));
        out.add("records", Shapes.array(Shapes.page(found, r.num("current", 1), 10)));
        return out;
    }

    private JsonObject application(String id) {
        for (JsonObject a : state.list("applications")) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        throw fail("application.notexist", "申请不存在");
    }

    private JsonObject ownApplication(Req r) {
        JsonObject u = r.user();
        JsonObject a = application(r.str("id", ""));
        if (num(a, "userId") != num(u, "id")) {
            throw fail("application.notexist", "申请不存在");
        }
        return a;
    }

    /** An approved vehicle application covering now. */
    private boolean approvedNow(JsonObject u) {
        String now = State.now();
        for (JsonObject a : state.list("applications")) {
            if (num(a, "userId") == num(u, "id") && "APPROVED".equals(str(a, "review"))
                    && str(a, "startTime").compareTo(now) <= 0 && (str(a, "endTime").isEmpty() || str(a, "endTime").compareTo(now.substring(0, 10)) >= 0)) {
                return true;
            }
        }
        return false;
    }

    /** The approver approves a staff member: their assigned approver, or a leader of the same company. */
    private static boolean approves(JsonObject approver, JsonObject staff) {
        if (staff == null || num(approver, "id") == num(staff, "id") || !bool(approver, "isApprovalAuthority")) {
            return false;
        }
        return num(staff, "approverId") == num(approver, "id")
                || (bool(approver, "leader") && str(approver, "companyNo").equals(str(staff, "companyNo")));
    }

    /** The leader (assignId) makes a colleague (approverId) the proxy approver for a period (add), or ends it. */
    private Object assign(Req r, boolean add) {
        JsonObject u = r.user();
        if (!bool(u, "leader")) {
            throw fail("promptMessage", "只有管理员可以分配审批人");
        }
        JsonObject proxy = state.userById(r.num("approverId", 0));
        if (proxy == null || proxy == u) {
            throw fail("promptMessage", "人员不存在");
        }
        if (!add) {
            proxy.remove("proxyFor");
            return "取消成功";
        }
        proxy.addProperty("proxyFor", num(u, "id"));
        proxy.addProperty("proxyStartDate", r.str("licensingStartDate", ""));
        proxy.addProperty("proxyEndDate", r.str("licensingEndDate", ""));
        JsonObject rec = r.body().deepCopy();
        rec.addProperty("createdDate", State.now());
        state.list("enrolleeAssigns").add(rec);
        return "分配成功";
    }

    /** The approval API's user: the session, or the "approval" header naming the user. */
    private JsonObject rcspUser(Req r) {
        JsonObject u = r.userOrNull();
        String header = r.header("approval");
        if (u == null && header != null) {
            for (JsonObject e : state.users) {
                if (str(e, "id").equals(header) || str(e, "groupUserId").equals(header)) {
                    u = e;
                }
            }
        }
        if (u == null) {
            throw StandInServer.status(401);
        }
        return u;
    }

    private Object records(Req r, Filter filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : state.list("applyRecords")) {
            if (filter.keep(a)) {
                found.add(a);
            }
        }
        return Shapes.array(Shapes.page(found, r.num("page", r.num("current", 1)), r.num("size", 0)));
    }

    private JsonObject record(String no) {
        for (JsonObject a : state.list("applyRecords")) {
            if (str(a, "no").equals(no)) {
                return a;
            }
        }
        throw fail("application.notexist", "申请不存在");
    }

    private JsonObject company(JsonObject u) {
        for (JsonElement e : state.seedArray("companies")) {
            if (str(e.getAsJsonObject(), "companyNo").equals(str(u, "companyNo"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private String companyName(JsonObject u) {
        return str(company(u), "name");
    }

    private String departmentName(JsonObject u) {
        JsonObject c = company(u);
        if (c.has("departments")) {
            for (JsonElement e : c.getAsJsonArray("departments")) {
                if (str(e.getAsJsonObject(), "no").equals(str(u, "departmentNo"))) {
                    return str(e.getAsJsonObject(), "departmentName");
                }
            }
        }
        return "";
    }

    private String areaName(String areaNo) {
        for (JsonElement e : state.seedArray("areas")) {
            if (str(e.getAsJsonObject(), "areaNo").equals(areaNo)) {
                return str(e.getAsJsonObject(), "areaName");
            }
        }
        return "";
    }
}
