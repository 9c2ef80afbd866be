/*
 * Supplies the key JSON from ITTShareKeyConfig.getKeys, and returns null when no key config was
 * given.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;
import com.bytedance.ug.sdk.share.api.b.g_2;

import org.json.JSONObject;

public class KeyConfigAdapter implements g_2 {
    private ITTShareKeyConfig keyConfig;

    public KeyConfigAdapter(ITTShareKeyConfig keyConfig) {
        this.keyConfig = keyConfig;
    }

    @Override
    public JSONObject a() {
        if (keyConfig != null) {
            return keyConfig.getKeys();
        }
        return null;
    }
}
