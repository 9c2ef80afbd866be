package com.bytedance.ug.sdk.deeplink;

import java.util.List;

/**
 * Receives the deep link that a wake-up link resolves to.
 */
public interface CallBackForAppLink {
    /** The app-link hosts used while the settings give none. */
    List<String> getHostList();

    void dealWithSchema(String scheme);
}
