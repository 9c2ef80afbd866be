package com.bytedance.ttgame.module.share.api.depend;

/**
 * The game's part of the share library's config.
 */
public interface ITTShareConfig {
    ITTShareAppConfig getAppConfig();

    ITTShareKeyConfig getKeyConfig();
}
