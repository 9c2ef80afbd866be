/*
 * Forwards debug and error logs to the dependency's logger and drops them silently when no
 * dependency is set.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

public class DeepLinkLogger {

    public static void logDebug(String tag, String message) {
        if (null != DeepLinkApi.getDeepLinkDepend()){
            DeepLinkApi.getDeepLinkDepend().logD(tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable e) {
        if (null != DeepLinkApi.getDeepLinkDepend()){
            DeepLinkApi.getDeepLinkDepend().logE(tag, message, e);
        }
    }

}
