// Stand-in backend (see StandInServer): accounts. Register, login (password or SMS code), codes, passwords,
// the user's details, phone change, certification (ID card, face, driving licence) and companies.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import standin.backend.StandInServer.Req;

import static standin.backend.State.str;
import static standin.backend.StandInServer.fail;
import static standin.backend.StandInServer.raw;

final class AccountApi {

    private final State state;
    private final Shapes shapes;

    AccountApi(State state) {
        this.state = state;
        this.shapes = new Shapes(state);
    }

    void register(StandInServer s) {
        // codes
        s.route("POST", "m/password2/resetCode", r -> sendCode(r, null));
        s.route("POST", "m/password2/loginCode", r -> sendCode(r, true));
        s.route("POST", "m/password2/registCode", r -> sendCode(r, false));
        s.route("POST", "m/password2/checkVerifCode", this::checkCode);

        // register and login
        s.route("POST", "m/regist2", r -> registerUser(r, true));
        s.route("POST", "m/password2/regist", r -> registerUser(r, false));
        s.route("POST", "m/login4", r -> login(r, true));
        s.route("POST", "m/login", r -> login(r, true));
        s.route("POST", "m/password2/login", r -> login(r, false));
        s.route("POST", "cruiseuserbasic/m/user/enrollee/login", this::autoLogin);
        s.route("POST", "cruiseuserbasic/m/user/enrollee/loginOut", r -> {
            state.endSession(r.token());
            return "退出成功";
        });
        s.route("POST", "tsl/api/short/m/login", r -> {
            r.user();
            return raw(new JsonObject());
        });
        s.route("POST", "profile/v1/profiles", r -> raw(shapes.userInfo(r.user())));

        // passwords
        s.route("POST", "m/password2", this::setPassword);
        s.route("POST", "m/password2/updatePassword", this::setPassword);
        s.route("POST", "cruiseuserbasic/m/user/enrollee/updatePassword", this::updatePassword);
        s.route("POST", "cruiseuserbasic/m/user/enrollee/updateNewPassword", this::forgetPassword);
        s.route("GET", "cruiseuserbasic/m/user/enrollee/searchEnrolleeEmailByPhone", r -> {
            JsonObject u = state.userByPhone(r.str("phone", ""));
            if (u == null) {
                throw fail("user.notexist", "该手机号未注册");
            }
            return str(u, "email");
        });

        // the user
        s.route("POST", "cruiseuserbasic/m/user/enrollee/getDetail", this::detail);
        s.route("GET", "m/enrollees/getInvitetorCode", r -> str(r.user(), "invitorCode"));
        s.route("POST", "m/enrollees/username", r -> {
            JsonObject u = r.user();
            copy(r.body(), u, "name", "username", "gender", "email", "headPortraitId");
            if (r.body().has("username") && !r.body().has("name")) {
                u.addProperty("name", r.str("username"));
            }
            return "修改成功";
        });
        s.route("POST", "m/password2/resetPhone", this::changePhone);
        s.route("POST", "m/losePhone", this::lostPhone);

        // certification
        s.route("POST", "cruiseuserbasic/m/user/enrollee/V3", this::submitInfo);
        s.route("POST", "cruiseuserbasic/m/user/enrollee/checkAndUpdate", this::submitInfo);
        s.route("POST", "cruiseuserbasic/m/user/enrollee/updateDriveLicense", this::submitInfo);
        s.route("POST", "cruisethirdpartybasic/m/faceImageRecognise/faceAuthDTOV3", r -> bizToken(r.user()));
        s.route("POST", "m/enrollees/facePlus2FaceAuthV3", r -> bizToken(r.user()));
        s.route("POST", "cruisethirdpartybasic/m/faceImageRecognise/faceAuthCheckV3", this::faceCheck);
        s.route("POST", "m/enrollees/facePlus2FaceCheckV3", this::faceCheck);
        s.route("POST", "m/enrollees/facePlus2FaceAuthWithoutPhone", this::faceAuthWithoutPhone);
        s.route("POST", "m/enrollees/facePlus2FaceCheckWithoutPhone", this::faceCheckWithoutPhone);
        s.route("POST", "cruisethirdpartybasic/m/faceImageRecognise/IDCardFileCheck", this::idCardFileCheck);
        s.route("POST", "m/enrollees2/alipayAuthDTOV2", this::alipayAuth);
        s.route("POST", "m/enrollees/alipayAuthDTOSelf", this::alipayAuth);
        // Always passes and marks the face as validated, where a real Alipay certification check
        // asks Alipay for the outcome and can fail.
        s.route("POST", "m/enrollees2/alipayAuthCheck", r -> {
            JsonObject u = r.user();
            u.addProperty("isFaceValidate", true);
            return "认证成功";
        });
        // Both OCR uploads ignore the image sent and return the seeded sample result, where a real
        // OCR service reads the card in the photo.
        s.route("POST", "prod/tm/PIM_IDCard/singleUpload", r -> raw(state.seed.getAsJsonObject("ocr").get("idCard")));
        s.route("POST", "prod/tm/PIM_Driver/singleUpload", r -> raw(state.seed.getAsJsonObject("ocr").get("driving")));

        // companies
        s.route("GET", "m/company/list", r -> {
            String key = r.str("key", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : state.seedArray("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "name").contains(key) || str(c, "companyNo").contains(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("companyNo", str(c, "companyNo"));
                    o.addProperty("name", str(c, "name"));
                    out.add(o);
                }
            }
            return out;
        });
        s.route("POST", "m/enrollees/domain", r -> {
            JsonObject u = r.user();
            String domain = r.str("domain", "");
            if (domain.isEmpty()) {
                throw fail("promptMessage", "工号不能为空");
            }
            u.addProperty("domain", domain);
            u.addProperty("groupStatus", "UNCOMMITTED");
            return "提交成功";
        });
    }

    // ---- codes ----

    /** registered: true = the phone must be registered, false = must not be, null = either. */
    private Object sendCode(Req r, Boolean registered) {
        String phone = r.str("phone", r.str("username", ""));
        if (!phone.matches("1\\d{10}")) {
            throw fail("phone.invalid", "请输入正确的手机号");
        }
        JsonObject u = state.userByPhone(phone);
        if (Boolean.TRUE.equals(registered) && u == null) {
            throw fail("user.notexist", "该手机号未注册");
        }
        if (Boolean.FALSE.equals(registered) && u != null) {
            throw fail("promptMessage", "该手机号已注册，请直接登录");
        }
        state.sendCode(phone);
        return "1".equals(r.str("type")) ? "发送语音验证码成功" : "验证码发送成功";
    }

    private Object checkCode(Req r) {
        String phone = r.str("username", r.str("phone", ""));
        if (!state.checkCode(phone, r.str("verifCode"))) {
            throw fail("verifcode.error", "验证码错误");
        }
        state.verified.put(phone, System.currentTimeMillis());
        return "验证成功";
    }

    // ---- register and login ----

    private Object registerUser(Req r, boolean asUser) {
        String phone = r.str("username", r.str("phone", ""));
        if (!phone.matches("1\\d{10}")) {
            throw fail("phone.invalid", "请输入正确的手机号");
        }
        if (state.userByPhone(phone) != null) {
            throw fail("promptMessage", "该手机号已注册，请直接登录");
        }
        if (!state.checkCode(phone, r.str("verifCode"))) {
            throw fail("verifcode.error", "验证码错误");
        }
        state.codes.remove(phone);
        JsonObject u = state.newUser(phone, r.str("password", ""));
        if (r.str("cityCode") != null) {
            u.addProperty("cityCode", r.str("cityCode"));
        }
        if (r.str("invitatedCode") != null) {
            u.addProperty("invitatedCode", r.str("invitatedCode"));
        }
        String token = state.startSession(u);
        return asUser ? userBean(u, token) : token;
    }

    private Object login(Req r, boolean asUser) {
        String phone = r.str("username", r.str("phone", ""));
        JsonObject u = state.userByPhone(phone);
        if (u == null) {
            throw fail("user.notexist", "该手机号未注册");
        }
        String password = r.str("password");
        if (password != null) {
            if (!password.equals(str(u, "password"))) {
                throw fail("password.error", "用户名或密码错误");
            }
        } else {
            if (!state.checkCode(phone, r.str("verifCode"))) {
                throw fail("verifcode.error", "验证码错误");
            }
            state.codes.remove(phone);
        }
        if (r.str("deviceId") != null) {
            u.addProperty("deviceId", r.str("deviceId"));
        }
        String token = state.startSession(u);
        return asUser ? userBean(u, token) : token;
    }

    /** Signs in again with the stored token (header, or the body's deviceId / phoneClientId / nonceToken). */
    private Object autoLogin(Req r) {
        for (String token : new String[]{r.token(), r.str("deviceId"), r.str("phoneClientId"), r.str("nonceToken")}) {
            JsonObject u = state.userByToken(token);
            if (u != null) {
                return userBean(u, token);
            }
        }
        throw StandInServer.status(401);
    }

    /** bean.User: token, principal (the user id) and longInId (the phone). */
    private static JsonObject userBean(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("principal", str(u, "id"));
        o.addProperty("longInId", str(u, "phone"));
        return o;
    }

    // ---- passwords ----

    /** New password, from the signed-in user or from a phone with its SMS code. */
    private Object setPassword(Req r) {
        String password = r.str("password", r.str("newPassword", ""));
        if (password.isEmpty()) {
            throw fail("password.empty", "请输入密码");
        }
        JsonObject u = r.userOrNull();
        String phone = r.str("username", r.str("phone", ""));
        if (u == null || (!phone.isEmpty() && !phone.equals(str(u, "phone")))) {
            u = state.userByPhone(phone);
            if (u == null) {
                throw fail("user.notexist", "该手机号未注册");
            }
            if (r.str("verifCode") != null && !state.checkCode(phone, r.str("verifCode"))) {
                throw fail("verifcode.error", "验证码错误");
            }
        } else if (r.str("verifCode") != null && !state.checkCode(str(u, "phone"), r.str("verifCode"))) {
            throw fail("verifcode.error", "验证码错误");
        }
        u.addProperty("password", password);
        return "密码修改成功";
    }

    /**
     * Password change on the enrollee route: "username" is the old password (change screen) or the
     * phone whose SMS code was just checked (reset after the code check); "password" is the new one.
     */
    private Object updatePassword(Req r) {
        String first = r.str("username", "");
        String phone = r.str("phone", "");
        JsonObject u = r.userOrNull();
        if (u == null) {
            u = state.userByPhone(first.matches("1\\d{10}") ? first : phone);
        }
        if (u == null) {
            // Reset after the code check, signed out (the screen sends the old-password field and
            // no phone): the account whose SMS code was checked last.
            u = state.userByPhone(lastChecked());
            first = u == null ? first : str(u, "phone");
        }
        if (u == null) {
            throw fail("user.notexist", "该手机号未注册");
        }
        if (first.equals(str(u, "phone"))) {
            Long at = state.verified.get(first);
            if (r.userOrNull() == null && (at == null || System.currentTimeMillis() - at > 10 * 60000L)) {
                throw fail("verifcode.unchecked", "请先验证手机验证码");
            }
        } else if (!first.equals(str(u, "password"))) {
            throw fail("promptMessage", "原密码错误");
        }
        String password = r.str("password", "");
        if (password.isEmpty()) {
            throw fail("password.empty", "请输入新密码");
        }
        u.addProperty("password", password);
        state.verified.remove(str(u, "phone"));
        return "密码修改成功";
    }

    /** The phone whose SMS code was checked last, or null. */
    private String lastChecked() {
        String phone = null;
        for (java.util.Map.Entry<String, Long> e : state.verified.entrySet()) {
            if (phone == null || e.getValue() > state.verified.get(phone)) {
                phone = e.getKey();
            }
        }
        return phone;
    }

    /** Forgotten password: a new one is made and "mailed" (printed in the log). */
    private Object forgetPassword(Req r) {
        JsonObject u = state.userByPhone(r.str("username", r.str("phone", "")));
        if (u == null) {
            throw fail("user.notexist", "该手机号未注册");
        }
        String email = r.str("email", "");
        if (!email.equalsIgnoreCase(str(u, "email"))) {
            throw fail("promptMessage", "邮箱与账号绑定的邮箱不一致");
        }
        String password = String.format("%06d", (int) (Math.random() * 1000000));
        u.addProperty("password", password);
        StandInServer.log("New password for " + str(u, "phone") + " mailed to " + email + ": " + password);
        return "新密码已发送至您的邮箱";
    }

    // ---- the user ----

    private Object detail(Req r) {
        JsonObject u = r.user();
        JsonObject version = state.seed.getAsJsonObject("appVersion");
        String clientVersion = r.header("versionCode");
        if (clientVersion != null && clientVersion.matches("\\d+")
                && Integer.parseInt(clientVersion) < version.get("minVersionNo").getAsInt()) {
            throw fail("version.low", "当前版本过低，请更新到最新版本");
        }
        return shapes.userInfo(u);
    }

    /** Phone change: the new phone's SMS code; the session stays. */
    private Object changePhone(Req r) {
        JsonObject u = r.user();
        String phone = r.str("phone", "");
        if (state.userByPhone(phone) != null) {
            throw fail("promptMessage", "该手机号已被注册");
        }
        if (!state.checkCode(phone, r.str("verifCode"))) {
            throw fail("verifcode.error", "验证码错误");
        }
        state.codes.remove(phone);
        u.addProperty("phone", phone);
        return "手机号修改成功";
    }

    /**
     * Lost phone: after the face check the account moves to the new phone (with the password typed
     * there) and signs in there.
     */
    private Object lostPhone(Req r) {
        String oldPhone = r.str("oldPhone", "");
        String phone = r.str("username", r.str("phone", ""));
        JsonObject u = state.userByPhone(oldPhone);
        if (u == null) {
            throw fail("user.notexist", "原手机号未注册");
        }
        if (!u.has("faceCheckedAt")) {
            throw fail("face.unchecked", "请先完成人脸识别");
        }
        if (state.userByPhone(phone) != null) {
            throw fail("promptMessage", "该手机号已被注册");
        }
        if (!state.checkCode(phone, r.str("verifCode"))) {
            throw fail("verifcode.error", "验证码错误");
        }
        state.codes.remove(phone);
        u.addProperty("phone", phone);
        // the new phone's screen also sets the account's password
        if (!r.str("password", "").isEmpty()) {
            u.addProperty("password", r.str("password"));
        }
        u.remove("faceCheckedAt");
        return userBean(u, state.startSession(u));
    }

    // ---- certification ----

    /**
     * Certification data (ID card, driving licence, name...): stored on the user; once ID card and
     * driving licence are both there, the review waits for the reviewer (REVIEWING).
     */
    private Object submitInfo(Req r) {
        JsonObject u = r.user();
        JsonObject b = r.body();
        copy(b, u, "name", "gender", "email", "headPortraitId", "identityNumber", "identityFrontId", "identityBackId",
                "identityByHandId", "drivingLicenseNumber", "driveLicenseFirstId", "driveLicenseSecondId",
                "licensingStartDate", "licensingEndDate", "drivingActiveYear");
        if (b.has("driveName") && !b.has("name")) {
            u.addProperty("name", str(b, "driveName"));
        }
        if (b.has("mobile") && !str(b, "identityNumber").isEmpty()) {
            u.addProperty("identityNumber", str(b, "identityNumber"));
        }
        boolean certification = b.has("identityNumber") || b.has("identityFrontId") || b.has("drivingLicenseNumber")
                || b.has("driveLicenseFirstId");
        if (certification) {
            if (!str(u, "identityNumber").isEmpty() && "UNCOMMITTED".equals(str(u, "identityAuthenticationType"))) {
                u.addProperty("identityAuthenticationType", "REVIEWING");
            }
            if (!str(u, "identityNumber").isEmpty() && !str(u, "driveLicenseFirstId").isEmpty()) {
                u.addProperty("reviewType", "REVIEWING");
                u.addProperty("statusVerified", false);
            }
            StandInServer.log("certification of " + str(u, "phone") + ": reviewType " + str(u, "reviewType"));
        }
        return "提交成功";
    }

    private Object bizToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("bizToken", token);
        JsonObject o = new JsonObject();
        o.addProperty("biz_token", token);
        return o;
    }

    /** Face liveness result: passes for the token handed out; the identity sent is taken as checked. */
    private Object faceCheck(Req r) {
        JsonObject u = r.user();
        String bizToken = r.str("biz_token", "");
        if (bizToken.isEmpty() || !bizToken.equals(str(u, "bizToken"))) {
            throw fail("face.fail", "人脸识别失败，请重试");
        }
        u.remove("bizToken");
        copy(r.body(), u, "name", "identityNumber", "identityFrontId", "identityBackId");
        u.addProperty("isFaceValidate", true);
        u.addProperty("faceCheckedAt", System.currentTimeMillis());
        if (!str(u, "identityNumber").isEmpty()) {
            u.addProperty("identityAuthenticationType", "PASS");
        }
        return "认证成功";
    }

    private Object faceAuthWithoutPhone(Req r) {
        JsonObject u = state.userByPhone(r.str("phone", r.str("username", r.str("oldPhone", ""))));
        if (u == null) {
            throw fail("user.notexist", "该手机号未注册");
        }
        JsonObject o = (JsonObject) bizToken(u);
        o.addProperty("enrolleeId", State.num(u, "id"));
        return o;
    }

    private Object faceCheckWithoutPhone(Req r) {
        JsonObject u = state.userById(r.num("id", r.num("enrolleeId", 0)));
        if (u == null) {
            u = state.userByPhone(r.str("phone", ""));
        }
        if (u == null || !r.str("biz_token", "").equals(str(u, "bizToken"))) {
            throw fail("face.fail", "人脸识别失败，请重试");
        }
        if (!str(u, "identityNumber").isEmpty() && r.str("identityNumber") != null
                && !r.str("identityNumber").equalsIgnoreCase(str(u, "identityNumber"))) {
            throw fail("promptMessage", "身份信息与账号不一致");
        }
        u.remove("bizToken");
        u.addProperty("faceCheckedAt", System.currentTimeMillis());
        return "认证成功";
    }

    /** The ID card photo in the file store, read as the OCR sample card (the stand-in reads no image). */
    private Object idCardFileCheck(Req r) {
        r.user();
        JsonObject card = state.seed.getAsJsonObject("ocr").getAsJsonObject("idCard");
        JsonObject o = new JsonObject();
        o.addProperty("no", "IDC" + state.newId());
        o.addProperty("name", str(card, "Name"));
        o.addProperty("cardNo", str(card, "CardNo"));
        o.addProperty("address", str(card, "Address"));
        o.addProperty("validPeriod", str(card, "ValidPeriod"));
        o.addProperty("faceNo", r.str("fileUuidName", ""));
        return o;
    }

    /** Alipay certification: the certify id and URL the Alipay app would open. */
    private Object alipayAuth(Req r) {
        JsonObject u = r.user();
        String bizNo = "ZM" + state.newId();
        u.addProperty("alipayBizNo", bizNo);
        JsonObject o = new JsonObject();
        o.addProperty("bizNo", bizNo);
        // The partnerId is a fixed value and the URL only carries biz_no; no request is made to
        // Alipay, unlike real certification, which opens a certify session there.
        o.addProperty("partnerId", "2088000000000000");
        o.addProperty("url", "https://openapi.alipay.com/gateway.do?biz_no=" + bizNo);
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull() && !str(from, k).isEmpty()) {
                to.add(k, from.get(k));
            }
        }
    }
}
