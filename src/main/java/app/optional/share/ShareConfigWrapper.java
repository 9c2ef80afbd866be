/*
 * Adapts a parsed ShareConfig to the share library's config interfaces; getAppId and the key
 * config read the config's fields at each call, so later changes to config show through. The
 * device id and the extra config are always null.
 */
package app.optional.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;

import org.json.JSONObject;

/**
 * The game's share config over the parsed "share" section: its app id and its keys.
 */
public class ShareConfigWrapper implements ITTShareConfig {
    private final ShareConfig config;

    public ShareConfigWrapper(ShareConfig config) {
        this.config = config;
    }

    @Override
    public ITTShareAppConfig getAppConfig() {
        return new ITTShareAppConfig() {
            @Override
            public String getAppId() {
                return config.appId;
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public JSONObject getExtraConfig() {
                return null;
            }

            @Override
            public void openPage(Context context, String url) {
                // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
                // Activity, such as the application.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    @Override
    public ITTShareKeyConfig getKeyConfig() {
        // A null keys map gives null; otherwise each call builds a new JSONObject from the map's
        // entries.
        return () -> config.keys == null ? null : new JSONObject(config.keys);
    }
}
