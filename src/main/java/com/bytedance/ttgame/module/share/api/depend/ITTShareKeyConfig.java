package com.bytedance.ttgame.module.share.api.depend;

import org.json.JSONObject;

/**
 * The channels' keys (for example Twitter's key and secret).
 */
public interface ITTShareKeyConfig {
    JSONObject getKeys();
}
