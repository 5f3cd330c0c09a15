// Stand-in backend (see StandInServer): messages, campaigns, feedback, the app version, file uploads, the
// COS file-sign keys, the push-bind path and the H5 pages under static/.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer.Req;

import static standin.backend.State.num;
import static standin.backend.State.str;
import static standin.backend.StandInServer.fail;
import static standin.backend.StandInServer.raw;

final class MiscApi {

    private final State state;

    MiscApi(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("POST", "cruiseuserbasic/m/message/searchMessageListPage", r -> {
            JsonObject u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : messages(u)) {
                found.add(message(m, u));
            }
            JsonObject out = new JsonObject();
            out.add("records", Shapes.array(Shapes.page(found, r.num("current", r.num("page", 1)), r.num("size", 0))));
            return out;
        });
        s.route("POST", "m/message/readed", r -> {
            JsonObject u = r.user();
            JsonArray ids = r.body().has("ids") ? r.body().getAsJsonArray("ids") : new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonObject m : messages(u)) {
                for (JsonElement id : ids) {
                    if (id.getAsString().equals(str(m, "id"))) {
                        m.addProperty("read-" + num(u, "id"), true);
                    }
                }
                out.add(message(m, u));
            }
            return out;
        });
        s.route("GET", "m/activities/getTaActivitysV2", r -> state.seedArray("campaigns"));
        s.route("POST", "m/feedback", r -> {
            JsonObject u = r.user();
            if (r.str("description", "").trim().isEmpty()) {
                throw fail("feedback.empty", "请输入反馈内容");
            }
            JsonObject f = r.body().deepCopy();
            f.addProperty("userId", num(u, "id"));
            f.addProperty("createdDate", State.now());
            state.list("feedback").add(0, f);
            return "提交成功";
        });
        s.route("GET", "m/appversion/android/rcs/latest", r -> {
            JsonObject v = state.seed.getAsJsonObject("appVersion");
            JsonObject o = new JsonObject();
            o.addProperty("versionNo", num(v, "versionNo"));
            o.addProperty("description", str(v, "description"));
            o.addProperty("downloadUrl", r.origin() + "api/" + str(v, "downloadUrl"));
            o.addProperty("forceUpdate", State.bool(v, "forceUpdate"));
            return o;
        });
        s.route("POST", "m/applicesings/checkm", r -> {
            r.user();
            return "true";
        });

        // files
        s.route("POST", "upload", r -> {
            r.user();
            if (r.files.isEmpty()) {
                throw fail("file.empty", "请选择文件");
            }
            JsonArray out = new JsonArray();
            for (byte[] data : r.files.values()) {
                String no = "F" + state.newId();
                state.files.put(no, data);
                JsonObject o = new JsonObject();
                o.addProperty("no", no);
                out.add(o);
            }
            return out;
        });
        s.route("POST", "cruisethirdpartybasic/m/fileSign/important/get", r -> cosKey(r));
        s.route("POST", "cruisethirdpartybasic/m/fileSign/ordinary/get", r -> cosKey(r));

        // push bind (form fields; answers in its own shape)
        s.route("POST", "prod/tm/commonpush/pushServer/bind", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", "SUCCEED");
            StandInServer.log("push bound: " + r.form);
            return raw(o);
        });

        // the H5 pages (agreements, guides, download, UnionPay)
        s.route("GET", "static/**", r -> StandInServer.html("<html><head><meta charset=\"utf-8\"><title>"
                + r.path + "</title></head><body><p>" + r.path + "</p></body></html>"));
    }

    /** The user's messages: the system ones and their own. */
    private List<JsonObject> messages(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : state.list("messages")) {
            if (num(m, "userId") == 0 || num(m, "userId") == num(u, "id")) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject message(JsonObject m, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(m, "id"));
        o.addProperty("title", str(m, "title"));
        o.addProperty("content", str(m, "content"));
        o.addProperty("createdDate", str(m, "createdDate"));
        o.addProperty("messageSysType", str(m, "messageSysType"));
        o.addProperty("isRead", m.has("read-" + num(u, "id")));
        return o;
    }

    /** bean.QCloudKey: temporary credentials of the file store, valid for an hour. */
    private Object cosKey(Req r) {
        JsonObject u = r.user();
        long now = System.currentTimeMillis() / 1000;
        JsonObject cred = new JsonObject();
        cred.addProperty("tmpSecretId", "STANDIN" + num(u, "id"));
        // The secret key and session token are random hex strings made here, and the secret ID is
        // a fixed prefix plus the user's id, so Tencent Cloud COS, which accepts only credentials
        // issued by its STS service, will refuse uploads signed with them.
        cred.addProperty("tmpSecretKey", Long.toHexString(Double.doubleToLongBits(Math.random())));
        cred.addProperty("sessionToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        JsonObject o = new JsonObject();
        o.add("credentials", cred);
        o.addProperty("startTime", now);
        o.addProperty("expiredTime", now + 3600);
        return o;
    }
}
