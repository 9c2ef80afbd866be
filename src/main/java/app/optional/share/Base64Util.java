/*
 * Drops a leading prefix from a string and Base64-decodes what remains, logging both the input and
 * the decoded output.
 */
package app.optional.share;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Util {
    public Base64Util() {
    }

    public static String decodeBase64(String source, String prefix) {
        DeepLinkLogger.logDebug("DeepLinkApi", "Base64Util decode before decode:" + source);
        String decodeStr = "";
        // Decoding only happens when both strings are non-empty and the source is strictly longer
        // than the prefix. In every other case the empty string is returned.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(prefix) && source.length() > prefix.length()) {
            // Removes as many leading characters as the prefix has, without checking that they
            // equal the prefix.
            String customParamStr = source.substring(prefix.length());

            try {
                // The decoded bytes become a String in the platform default charset. A malformed
                // payload is caught below and leaves the result empty.
                decodeStr = new String(Base64.decode(customParamStr, Base64.DEFAULT));
            } catch (Throwable e) {
                DeepLinkLogger.logError("DeepLinkApi", "Base64Util decode decode error", e);
            }
        }

        DeepLinkLogger.logDebug("DeepLinkApi", "Base64Util decode after decode:" + decodeStr);
        return decodeStr;
    }
}
