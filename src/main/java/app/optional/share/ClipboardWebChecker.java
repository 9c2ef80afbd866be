/*
 * Recognizes clipboard text that starts with "ttweb", Base64-decodes it via Base64Util and accepts
 * it when the decoded JSON carries no app_id or one equal to the host app's id. A successful check
 * reports a "clipboard_upload" token event at most once while the class is loaded. The static
 * uploaded flag is flipped by compareAndSet and never reset here. Once it is set, later checks and
 * process return false without scanning. Otherwise process hands the whole item list to
 * ClipboardHandler.checkTokenList.
 */
package app.optional.share;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ClipboardWebChecker implements IClipboardChecker {
    /**
     * Marker the clipboard text must start with; it is also handed to Base64Util.decodeBase64
     * together with the raw text.
     */
    static final String prefix = "ttweb";
    private static final String appIdKey = "app_id";

    ClipboardWebChecker() {
    }

    /**
     * Static, so one flag is shared by every instance; only check sets it, and only from false to
     * true.
     */
    private static final AtomicBoolean uploaded = new AtomicBoolean(false);

    public static boolean isUploaded() {
        return uploaded.get();
    }

    @Override
    public boolean check(Context context, String text) {
        if (hasPrefix(text)) {
            String decode = Base64Util.decodeBase64(text, prefix);
            // isSelf is evaluated first, so the flag only flips for matching text; if two threads
            // match at once, only the one that wins the swap reports, and the other returns false.
            if (isSelf(decode) && uploaded.compareAndSet(false, true)) {
                //匹配成功，直接上报 token 事件
                EventReporter.reportEvent("clipboard_upload", EventDataBuilder.buildTokenEventData(decode));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMatch(String text) {
        // Same test as check, but it neither reports an event nor touches the uploaded flag.
        if (hasPrefix(text)) {
            String decode = Base64Util.decodeBase64(text, prefix);
            return isSelf(decode);
        }

        return false;

    }


    private boolean hasPrefix(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith(prefix);
    }

    @Override
    public boolean isSelf(String text) {

        // Traced rules: empty decoded text gives false; text that is not JSON throws and is
        // accepted; an app_id that is missing, empty or the literal "null" is accepted; app_id
        // "abc" against host id "ABC" is accepted, and against "xyz" it is rejected. With no
        // depend the id comparison is skipped and the result is true.
        if (!TextUtils.isEmpty(text)) {
            //解析是否为json
            try {
                JSONObject jsonObject = new JSONObject(text);
                String appId = jsonObject.optString(appIdKey, "");
                if (null == DeepLinkDependProvider.getDepend()) {
                    return true;
                }
                String self = DeepLinkApi.getDeepLinkDepend().getAppId();
                if (!TextUtils.isEmpty(appId) && !"null".equalsIgnoreCase(appId) && !appId.equalsIgnoreCase(self)) {
                    return false;
                }
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean process(List<String> itemTextList, long beginTime) {
        //内存缓存
        if (isUploaded()) {
            return false;
        }

        return ClipboardHandler.getInstance().checkTokenList(itemTextList, beginTime);
    }

    @Override
    public int getPriority() {
        // Returns 1; ClipboardZlinkChecker returns 0 and TtFissionChecker returns 2.
        return 1;
    }
}
