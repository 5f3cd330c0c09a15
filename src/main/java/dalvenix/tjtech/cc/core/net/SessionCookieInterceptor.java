/*
 * OkHttp interceptor that sends each request once and treats a 404 reply as an expired session. It
 * then closes that reply and resends the request with a Cookie header carrying a JSESSIONID from
 * getSessionId, returning the second reply as is.
 */
package dalvenix.tjtech.cc.core.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionCookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isSessionExpired(response)) {
            // The first reply is closed before proceeding again, because OkHttp needs its body
            // released.
            response.close();
            // Session 已过期，重新获取 Session ID
            String sessionId = getSessionId();
            // 修改请求头，在请求头中加入新的 Session ID
            Request request = chain.request().newBuilder()
                    .header("Cookie", "JSESSIONID=" + sessionId)
                    .build();
            // 重新请求，获取服务器响应
            response = chain.proceed(request);
        }
        return response;
    }

    // 返回 404 时视为 Session 过期
    private boolean isSessionExpired(Response response) {
        return response.code() == 404;
    }

    private String getSessionId() throws IOException {
        return "";
    }
}
