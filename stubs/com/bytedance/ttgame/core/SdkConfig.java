// Stand-in for the host SDK's parsed SDK config (the game's config file), which the host hands to each module.
package com.bytedance.ttgame.core;

import org.json.JSONObject;

public class SdkConfig {
    public String appId;
    public String channel;
    public JSONObject rawConfig = new JSONObject();
}
