/*
 * Routes host lookup, GET and POST requests, and exception classification to an
 * ITTShareNetworkConfig. With a null config, each string method returns null and the exception
 * check returns 0. Exceptions thrown by executeGet or executePost propagate to the caller.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareNetworkConfig;
import com.bytedance.ug.sdk.share.api.b.i;

import org.json.JSONObject;

public class NetworkConfigAdapter implements i {
    private ITTShareNetworkConfig networkConfig;

    public NetworkConfigAdapter(ITTShareNetworkConfig config) {
        this.networkConfig = config;
    }

    @Override
    public String a() {
        return networkConfig != null ? networkConfig.getHost() : null;
    }

    @Override
    public String a(int timeout, String uri) throws Exception {
        return networkConfig != null ? networkConfig.executeGet(timeout, uri) : null;
    }

    @Override
    public String a(int timeout, String uri, JSONObject params) throws Exception {
        return networkConfig != null ? networkConfig.executePost(timeout, uri, params) : null;
    }

    @Override
    public int a(Throwable e) {
        return networkConfig != null ? networkConfig.checkResponseException(e) : 0;
    }
}
