package app.optional.share;

import android.app.Application;

import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;

/**
 * Starts the deep-link library with the game's depend and callbacks, over the module's HTTP client.
 */
public class DeepLinkInitializer {
    private DeepLinkInitializer() {}

    public static void init(Application app, ITTShareDeepLinkConfig config) {
        ServiceRegistry.register(INetwork.class, new NetworkConfigImpl());
        DeepLinkApi.init(app, config);
    }
}
