/*
 * Keeps three static, lazily created CopyOnWriteArrayLists. The first holds setCallUri calls that
 * flushPendingCalls replays. The second holds calls with app-link callbacks, which
 * processCachedUris replays against the allowed host list. The third holds URIs that
 * matchAndRemove compares with a clipboard URI by their zlink and zlink_click_time parameters.
 * Entries are added through the add methods and consumed by the flush, process or match methods.
 * detachCallbacks clears the callbacks of queued entries without removing them.
 */
package app.optional.share;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 用于缓存一些需要延后处理的操作，以支持异步调用
 */
public class DeepLinkCache {

    private static CopyOnWriteArrayList<PendingCall> pendingCalls;

    private static CopyOnWriteArrayList<PendingCall> cachedCallbacks;

    private static CopyOnWriteArrayList<Uri> cachedUris;

    /**
     * The list is created even for a null uri, so later size checks find an empty list rather than
     * null.
     */
    public static void addCachedUri(Uri uri) {
        if (cachedUris == null) {
            cachedUris = new CopyOnWriteArrayList<>();
        }
        if (uri != null) {
            cachedUris.add(uri);
        }
    }


    public static void addCallback(PendingCall pendingCall) {
        if (cachedCallbacks == null) {
            cachedCallbacks = new CopyOnWriteArrayList<>();
        }
        if (pendingCall != null) {
            cachedCallbacks.add(pendingCall);
        }
    }

    public static void addPendingCall(PendingCall pendingCall) {
        if (pendingCalls == null) {
            pendingCalls = new CopyOnWriteArrayList<>();
        }
        if (pendingCall != null) {
            pendingCalls.add(pendingCall);
        }
    }

    /**
     * Replays each queued call in insertion order through DeepLinkApi.setCallUri, then empties the
     * list; a null list means nothing was ever queued.
     */
    public static void flushPendingCalls() {
        if (pendingCalls == null) {
            return;
        }

        for (PendingCall call : pendingCalls) {
            DeepLinkApi.setCallUri(call.getUri(), call.isSendFlag());
        }
        pendingCalls.clear();
    }

    @SuppressWarnings("WeakerAccess")
    static boolean matchAndRemove(String text, Uri currentUri) {
        if (cachedUris == null || cachedUris.size() <= 0) {
            return false;
        }

        if (null == currentUri || TextUtils.isEmpty(text)) {
            return false;
        }

        try {
            String zlink = currentUri.getQueryParameter("zlink");
            String clickTime = currentUri.getQueryParameter("zlink_click_time");
            // Both parameters are required on currentUri; without either one no cached entry could
            // match.
            if (TextUtils.isEmpty(clickTime) || TextUtils.isEmpty(zlink)) {
                return false;
            }
            for (int i = 0; i < cachedUris.size(); i++) {
                Uri uri = cachedUris.get(i);
                String schemeZlink = null;
                String schemeClickTime = null;
                String scheme = uri.getQueryParameter("scheme");
                if (!TextUtils.isEmpty(scheme)) {
                    Uri schemeUri = Uri.parse(scheme);
                    schemeZlink = schemeUri.getQueryParameter("zlink");
                    schemeClickTime = schemeUri.getQueryParameter("zlink_click_time");
                }

                // A cached URI is first compared by the URI inside its scheme query parameter and
                // falls back to its own parameters when either value there is missing. Example:
                // currentUri with zlink=a and zlink_click_time=5 matches a cached URI whose scheme
                // parameter holds zlink=A and zlink_click_time=5.
                if (TextUtils.isEmpty(schemeZlink) || TextUtils.isEmpty(schemeClickTime)) {
                    schemeZlink = uri.getQueryParameter("zlink");
                    schemeClickTime = uri.getQueryParameter("zlink_click_time");
                }

                if (clickTime.equalsIgnoreCase(schemeClickTime) && zlink.equalsIgnoreCase(schemeZlink)) {
                    //删除并设置
                    cachedUris.remove(i);

                    //移除剪贴板上的对应item
                    ClipboardHandler.getInstance().removeClipboardItem(text);

                    return true;
                }
            }

        } catch (Throwable e) {

        }

        return false;

    }

    /**
     * 按当前的 host 列表处理被缓存的回调
     */
    public static void processCachedUris() {
        // A null or empty callback list returns at once with no report.
        if (CollectionUtils.isEmpty(cachedCallbacks)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        long beforeProcess = System.currentTimeMillis();
        //获取当前的hostList
        List<String> hostList = DeepLinkUtils.getHostList(DeepLinkApi.getApplication());
        if (CollectionUtils.isEmpty(hostList)) {
            if (DeepLinkDependProvider.getAppLinkCallback() != null) {
                hostList = DeepLinkDependProvider.getAppLinkCallback().getHostList();
            }
        }
        if (hostList == null || hostList.size() <= 0) {
            JsonUtils.put(jsonObject, "error_msg", "the host list is empty when process cached uri");

            DeepLinkMonitor.reportParseZlink(DeepLinkConstants.FLAG_DISABLED, jsonObject, beforeProcess);

            return;
        }

        int unHandleHost = 0;
        // Each pass takes index 0 and removes it afterwards, so the list drains in insertion
        // order, including entries added meanwhile. An entry with a null host, or a host matching
        // no allowed host, is dropped with no call.
        while (cachedCallbacks.size() > 0) {
            PendingCall pendingCall = cachedCallbacks.get(0);
            Uri uri = pendingCall.getUri();
            if (null == uri) {
                cachedCallbacks.remove(0);
                continue;
            }

            String host = uri.getHost();
            CallBackForAppLink callback = pendingCall.getCallback();
            for (String allowHost : hostList) {
                if (host == null) {
                    break;
                }
                // Host comparison ignores case. A matching entry with no callback, for example one
                // cleared by detachCallbacks, still goes to setCallUriForAppLink with
                // settings_issue "1" and is counted; one with a callback goes through
                // handleCachedUri.
                if (host.equalsIgnoreCase(allowHost)) {  //交给CallUri
                    if (callback == null) {
                        unHandleHost++;
                        //没有callback
                        JSONObject settingsJson = new JSONObject();

                        JsonUtils.put(settingsJson, "settings_issue", "1");

                        DeepLinkApi.setCallUriForAppLink(uri, pendingCall.isSendFlag(), settingsJson);
                    } else {
                        handleCachedUri(uri, pendingCall, callback, beforeProcess);
                    }
                    break;
                }
            }
            cachedCallbacks.remove(0);
        }

        // The count of callback-less matches is reported once after the loop, not per entry.
        if (unHandleHost > 0) {
            JSONObject countJson = new JSONObject();
            JsonUtils.put(countJson, "count", unHandleHost);

            DeepLinkMonitor.reportBackgroundUpload(countJson);
        }

    }


    /**
     * 处理当前缓存的uri
     */
    private static void handleCachedUri(Uri uri, PendingCall pendingCall, CallBackForAppLink callback, long beforeProcess) {
        // setCallUri runs first in both branches. A URI with a scheme parameter is reported as an
        // enabled parse and dispatched straight to the callback. Otherwise
        // DeepLinkApi.doRequestForSchema resolves it with the same start time. A failing
        // getQueryParameter counts as no scheme.
        if (null == uri) {
            return;
        }
        DeepLinkApi.setCallUri(uri, pendingCall.isSendFlag());

        String scheme = null;
        try {
            scheme = uri.getQueryParameter("scheme");
        } catch (Throwable e) {
        }

        if (!TextUtils.isEmpty(scheme)) {
            DeepLinkMonitor.reportParseZlink(DeepLinkConstants.FLAG_ENABLED, new JSONObject(), beforeProcess);
            DeepLinkDispatcher.dispatchSchema(callback, scheme);
        } else {
            DeepLinkApi.doRequestForSchema(uri, callback, beforeProcess);
        }
    }

    /**
     * Entries stay queued; processCachedUris later treats them as callback-less matches.
     */
    public static void detachCallbacks() {
        if (cachedCallbacks == null || cachedCallbacks.size() <= 0) {
            return;
        }
        for (PendingCall pendingCall : cachedCallbacks) {

            pendingCall.setCallback(null);
        }
    }

}
