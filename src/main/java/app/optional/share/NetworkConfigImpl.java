/*
 * Every call goes through request, which opens an HttpURLConnection, writes an optional body,
 * rejects statuses outside 2xx and reads the response as UTF-8 text up to a byte limit. The share
 * library's executeGet and executePost pass their own timeout and no length limit. The deep-link
 * library's get and post use the deeplink_timeout setting instead. checkResponseException turns
 * the thrown status back into a code for the caller.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareNetworkConfig;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * The module's one HTTP client: the share library's network config and the deep-link library's
 * INetwork. A status other than 2xx throws an HttpStatusException.
 */
public class NetworkConfigImpl implements ITTShareNetworkConfig, INetwork {
    /** The share library's server; a setting, so that a build or a test points it elsewhere. */
    static String host = "https://share.example";
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    static class HttpStatusException extends IOException {
        final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String executeGet(int timeout, String uri) throws Exception {
        return request("GET", uri, null, null, null, timeout, Long.MAX_VALUE);
    }

    @Override
    public String executePost(int timeout, String uri, JSONObject params) throws Exception {
        // A null params object is sent as an empty JSON object, never as an empty body.
        byte[] body = (params == null ? "{}" : params.toString()).getBytes(StandardCharsets.UTF_8);
        return request("POST", uri, null, body, JSON_TYPE, timeout, Long.MAX_VALUE);
    }

    @Override
    public int checkResponseException(Throwable e) {
        // Any other throwable, such as a socket timeout, yields 0.
        return e instanceof HttpStatusException ? ((HttpStatusException) e).code : 0;
    }

    // addCommonParams and compress: this client adds no common params and sends bodies as given.
    @Override
    public String get(String url, Map<String, String> headers, boolean addCommonParams, long maxLength)
            throws Exception {
        return request("GET", url, headers, null, null, deepLinkTimeout(), maxLength);
    }

    @Override
    public String post(String url, Map<String, String> headers, byte[] data, boolean compress, String contentType,
            boolean addCommonParams) throws Exception {
        return request("POST", url, headers, data, contentType, deepLinkTimeout(), Long.MAX_VALUE);
    }

    /** The "deeplink_timeout" setting, in milliseconds. */
    private static int deepLinkTimeout() {
        // Read again on every request, with 60000 as the default passed to SettingsPrefs; the same
        // value serves as both the connect timeout and the read timeout.
        return SettingsPrefs.getInt(DeepLinkApi.getApplication(), "deeplink_timeout", 60000);
    }

    private static String request(String method, String url, Map<String, String> headers, byte[] body,
            String contentType, int timeout, long maxLength) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // The status is checked before the body is read, so the body of an error response is
            // never returned and only the code travels, inside the exception.
            if (code < 200 || code >= 300) {
                throw new HttpStatusException(code);
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                // Stops once maxLength bytes are kept and cuts the last chunk to fit. With a limit
                // of 102400, twelve full 8192-byte reads keep 98304, and the thirteenth read
                // writes only 4096. Long.MAX_VALUE leaves the read unbounded.
                while (response.size() < maxLength && (read = in.read(buffer)) != -1) {
                    response.write(buffer, 0, (int) Math.min(read, maxLength - response.size()));
                }
            }
            return response.toString("UTF-8");
        } finally {
            // Releases the connection whether the call returns or throws, including on
            // HttpStatusException.
            connection.disconnect();
        }
    }
}
