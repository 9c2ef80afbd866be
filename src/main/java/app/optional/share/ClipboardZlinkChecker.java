/*
 * Handles clipboard text that starts with "ttcb": the rest is Base64-decoded into a URI, which
 * counts as this app's when DeepLinkApi.isDeepLink accepts it and its scheme is in the host's
 * scheme list. On a match, check records the URI as the clipboard deep link and reports an
 * activation event. It then posts the dispatch to the main thread and, when DeepLinkUtils says a
 * deferred check is needed, starts a deferred deep-link fetch with the decoded URI. Text for which
 * ClipboardHandler.matchesUri is true returns false with no event or dispatch. process leaves the
 * list scan to ClipboardHandler.checkSchemeList.
 */
package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

import java.util.List;

import org.json.JSONObject;

class ClipboardZlinkChecker implements IClipboardChecker {
    /**
     * tt cb prefix
     */
    static final String prefix = "ttcb";

    @Override
    public boolean check(Context context, String text) {
        if (hasPrefix(text)) {
            String decode = Base64Util.decodeBase64(text, prefix);

            if (ClipboardHandler.getInstance().matchesUri(text, decode)) {
                //匹配成功后，表示剪贴板内容已经在单链处理过，所以这里不再处理。
                return false;
            }

            if (isSelf(decode)) {

                // Order of steps: URI type and action URI are recorded, then the event is
                // reported, then the dispatch is posted, then the optional fetch runs; true is
                // returned whether or not a fetch starts.
                DeepLinkApi.setUriType(DeepLinkType.CLIPBOARD);
                DeepLinkApi.setActionUri(decode);

                EventReporter.reportEvent("zlink_activation_events", EventDataBuilder.buildEventData(DeepLinkType.CLIPBOARD));

                dispatch(decode, text);
                //启动前抓取
                if (DeepLinkUtils.isDeferredCheckNeeded(context)) {
                    DeferredDeepLinkFetcher.getInstance().fetchDeepLinkData(DeepLinkApi.getApplication(), decode);
                }
                return true;
            }

        }

        return false;
    }

    private void dispatch(final String decode, final String text) {
        IDeepLinkDepend deepLinkDepend = DeepLinkDependProvider.getDepend();

        // zlinkData is parsed on the calling thread before posting, so the posted Runnable only
        // uses the JSONObject built here.
        final JSONObject zlinkData = ClipboardHandler.getInstance().parseZlinkData(decode);

        //确定以下回调在主线程中执行
        ThreadUtils.postToMainThread(deepLinkDepend != null ?
                new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkDispatcher.dispatchClipboard(decode, text);
                        //传递给裂变
                        FissionManager.getInstance().applyZlinkParams(text, zlinkData);
                    }
                } :
                new Runnable() {
                    @Override
                    public void run() {
                        DeepLinkDispatcher.dispatchClipboard(decode, text);
                        //传递给裂变
                        FissionManager.getInstance().applyZlinkParams(text, zlinkData);
                    }
                });
    }


    @Override
    public boolean isMatch(String text) {
        if (hasPrefix(text)) {
            String decode = Base64Util.decodeBase64(text, prefix);
            return isSelf(decode);
        }
        return false;
    }


    private boolean hasPrefix(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith(prefix);
    }


    /**
     * 与当前APP相关
     */
    @Override
    public boolean isSelf(String text) {
        if (!TextUtils.isEmpty(text)) {
            Uri uri = null;
            try {
                uri = Uri.parse(text);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (null == uri) {
                return false;
            } else {
                String scheme = uri.getScheme();
                IDeepLinkDepend depend = DeepLinkApi.getDeepLinkDepend();
                List<String> schemeList = depend == null ? null : depend.getSchemeList();
                if (!DeepLinkApi.isDeepLink(uri, scheme)) {
                    return false;
                }
                if (!TextUtils.isEmpty(scheme) && null != schemeList && !schemeList.isEmpty()) {
                    int size = schemeList.size();
                    for (int i = 0; i < size; i++) {
                        if (scheme.equals(schemeList.get(i))) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 解析带协议的文本
     */
    @Override
    public boolean process(List<String> itemTextList, long beginTime) {
        try {
            // On any exception dispatchClipboard gets empty strings: the host depend is skipped
            // for empty text, but a registered fission callback is still called once with empty
            // text; false is then returned.
            return ClipboardHandler.getInstance().checkSchemeList(itemTextList, beginTime);
        } catch (Throwable throwable) {
            //保护措施
            DeepLinkDispatcher.dispatchClipboard("", "");
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public int getPriority() {
        // Returns 0, the lowest value among the three checkers shown.
        return 0;

    }
}
