/*
 * Null-safe accessors that get the dependency ability from DeepLinkApi on each call and return one
 * of its parts: the general dependency, or the clipboard, app-link or fission callback. Every
 * accessor returns null when no ability is set, so callers must handle null.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.DeepLinkDependAbility;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

public class DeepLinkDependProvider {

    private DeepLinkDependProvider() {}

    /**
     * The ability is looked up again on every call, so one registered later is still found.
     */
    public static IDeepLinkDepend getDepend() {
        DeepLinkDependAbility dependAbility = DeepLinkApi.getDeepLinkDependAbility();
        if (dependAbility == null) { return null; }
        return dependAbility.getDeepLinkDepend();
    }

    public static CallBackForCheckClipboard getClipboardCallback() {
        DeepLinkDependAbility dependAbility = DeepLinkApi.getDeepLinkDependAbility();
        if (dependAbility == null) { return null; }
        return dependAbility.getCallBackForCheckClipboard();
    }

    public static CallBackForAppLink getAppLinkCallback() {
        DeepLinkDependAbility dependAbility = DeepLinkApi.getDeepLinkDependAbility();
        if (dependAbility == null) { return null; }
        return dependAbility.getCallBackForAppLink();
    }

    public static CallbackForFission getFissionCallback() {
        DeepLinkDependAbility dependAbility = DeepLinkApi.getDeepLinkDependAbility();
        if (dependAbility == null) { return null; }
        return dependAbility.getCallbackForFission();
    }

}
