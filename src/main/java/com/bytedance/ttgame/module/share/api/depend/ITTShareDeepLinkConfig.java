package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ug.sdk.deeplink.DeepLinkDependAbility;

/**
 * The game's deep-link config: its depend and its clipboard, app-link and fission callbacks.
 */
public interface ITTShareDeepLinkConfig extends DeepLinkDependAbility {
}
