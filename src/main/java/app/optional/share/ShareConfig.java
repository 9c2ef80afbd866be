package app.optional.share;

import java.util.Map;

/**
 * The "share" section of the SDK config, parsed by Gson, for example
 * {"enabled": true, "defaultPanelId": "...", "keys": {"twitter_key": "..."}}.
 */
public class ShareConfig {
    public boolean enabled;
    public String defaultPanelId;
    /** The channels' keys, handed to the share library as its key config. */
    public Map<String, String> keys;
    /** Copied from the SDK config. */
    public String appId;
}
