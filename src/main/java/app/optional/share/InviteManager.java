/*
 * Singleton that manages invite codes through network calls and a local PrefsStore, and extracts
 * zlink data from intents. fetchInviteCode and postInviteCode call endpoints under a base URL from
 * CallbackForFission or a built-in default, and append device and app ids. They report through
 * notify methods that call CallbackForFission directly on the main thread, or post through
 * runOnMainThread otherwise. Codes live in PrefsStore under self_invitation_code and
 * invitation_code. Zlink data moves from parseZlinkIntent off the main thread, through the fission
 * clipboard checker, and into handleAttribution, which reports once per install guarded by
 * attrition_flag.
 */
package app.optional.share;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库层邀请（Invite）管理类
 * 提供获取邀请码、绑定裂变邀请码、解析 zlink 数据的接口
 */
public class InviteManager {

    private static boolean initialized = false;

    private InviteManager() {
    }

    static class InviteManagerHolder {
        private static InviteManager INSTANCE = new InviteManager();

        private InviteManagerHolder() {
        }
    }

    public static InviteManager getInstance() {
        return InviteManagerHolder.INSTANCE;
    }


    /**
     * Adds device_id and aid when a deep link depend exists, then every extra entry. A null
     * builder from a failed parse makes this a no-op.
     */
    private void appendCommonParams(Uri.Builder builder, Map<String, String> extraParams) {
        if (builder == null) {
            return;
        }

        IDeepLinkDepend depend = ShareConfigProvider.getDeepLinkDepend();
        if (depend != null) {
            builder.appendQueryParameter("device_id", depend.getDeviceId());
            builder.appendQueryParameter("aid", depend.getAppId());
        }

        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns the URL unchanged when it is empty or fails to parse. Otherwise the base plus
     * share/get_invite_code becomes the same URL with device_id and aid query parameters.
     */
    private String appendUrlParams(String urlStr, Map<String, String> extraParams) {
        if (TextUtils.isEmpty(urlStr)) {
            return urlStr;
        }

        Uri.Builder builder = null;

        try {
            builder = Uri.parse(urlStr).buildUpon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        appendCommonParams(builder, extraParams);

        if (builder != null) {
            urlStr = builder.toString();
        }

        return urlStr;
    }

    /**
     * Returns null when no INetwork is registered or the post throws. Callers treat an empty
     * response as -1.
     */
    private String postJson(String url, Map<String, String> params, byte[] body) {
        String response = null;

        INetwork network = ServiceLocator.getService(INetwork.class);

        try {
            if (network != null) {
                response = network.post(url, params, body, false,
                        "application/json; charset=utf-8", true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Accepts 0, 10001 and 10003.
     */
    private boolean isOkErrorCode(int errNo) {
        return (errNo == 10001 ||
                errNo == 10003 ||
                errNo == 0);
    }

    /**
     * Accepts the same codes as isOkErrorCode plus 12003 and 12004.
     */
    private boolean isOkOrPendingCode(int errNo) {
        return (errNo == 10001 ||
                errNo == 10003 ||
                errNo == 0 ||
                errNo == 12003 ||
                errNo == 12004);
    }

    /**
     * Passes the current clipboard text with the current time in milliseconds. checkClipData
     * passes -1 in place of a timestamp.
     */
    public void checkClipboard() {
        IClipboardChecker checker = ShareChannelRegistry.getInstance().getClipboardChecker("fission");
        if (checker == null) {
            return;
        }

        long curTimestamp = System.currentTimeMillis();

        checker.process(ShareChannelRegistry.getInstance().readClipboard(), curTimestamp);
    }

    /**
     * 检查剪切板数据是否包含裂变口令
     */
    public void checkClipData(ClipData clipData) {
        IClipboardChecker checker = ShareChannelRegistry.getInstance().getClipboardChecker("fission");
        if (checker == null) {
            return;
        }

        checker.process(ShareChannelRegistry.getInstance().getClipText(clipData), -1);
    }

    /**
     * 构建Zlink链接
     * @param baseUrl 外投链接
     * @param code 邀请码
     * @param extra 透传字段
     * @return 完整Zlink链接
     */
    public String buildZlinkUrl(String baseUrl, String code, Object extra) {
        // The code is saved as the user's own before any URL work, even when baseUrl is empty and
        // nothing else happens.
        saveSelfInviteCode(code);

        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }

        Uri.Builder builder = null;

        try {
            builder = Uri.parse(baseUrl).buildUpon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (builder == null) {
            return baseUrl;
        }

        // Builds zlink_data as a JSON object like {"ug_code":"ABC","extra":...}, appended as one
        // encoded query parameter. handleAttribution reads the same ug_code key back.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ug_code", code);
            jsonObject.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.appendQueryParameter("zlink_data", jsonObject.toString());

        return builder.toString();
    }

    /**
     * Uses the callback's URL when it is non-empty, otherwise the built-in default, so the result
     * is never empty.
     */
    private String getRequestBaseUrl(final CallbackForFission callbackForFission) {
        if (callbackForFission == null) {
            return "https://api.example/share_api/v1/";
        }

        String requestBaseUrl = callbackForFission.getRequestBaseUrlForFission();

        if (TextUtils.isEmpty(requestBaseUrl)) {
            requestBaseUrl = "https://api.example/share_api/v1/";
        }

        return requestBaseUrl;
    }

    /**
     * 获取当前登录用户的邀请码
     * @param token 此参数为空，则调用CallbackForFission接口获取token
     */
    public void fetchInviteCode(String token) {
        // An empty token is replaced by the callback's access token when a callback exists. It can
        // still be null and is put in the luckycat-token header as is.
        CallbackForFission callbackForFission = ShareConfigProvider.getCallbackForFission();

        if (TextUtils.isEmpty(token)) {
            if (callbackForFission != null) {
                token = callbackForFission.getAccessToken();
            }
        }

        String result = null;
        String invitationCode = "";

        try {
            final String baseUrl = getRequestBaseUrl(callbackForFission);

            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }

            // Get 方式
            String url = baseUrl + "share/get_invite_code";
            INetwork network = ServiceLocator.getService(INetwork.class);
            if (network != null) {
                url = appendUrlParams(url, null);

                Map<String, String> headers = new HashMap<>();
                headers.put("luckycat-token", token);

                // Any throwable during the request leaves result null, which is handled below as a
                // network error.
                result = network.get(url, headers, true, 102400L);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // An empty or missing response reports -1 with an empty code.
        if (TextUtils.isEmpty(result)) {
            notifyInviteCodeResult(-1, "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38", invitationCode);
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);

            // A missing err_no defaults to 1. The callback's success flag is true only for err_no
            // 0.
            int errNo = jsonObj.optInt("err_no", 1);
            String errTips = jsonObj.optString("err_tips");

            JSONObject dataJson = jsonObj.optJSONObject("data");
            if (dataJson != null) {
                invitationCode = dataJson.optString("invite_code");
            }

            // The returned code is saved even when err_no is nonzero, as long as it is non-empty.
            saveSelfInviteCode(invitationCode);

            notifyInviteCodeResult(errNo, errTips, invitationCode);
        } catch (Exception e) {
            e.printStackTrace();

            // A parse failure reports -2 with whatever code was read before the failure.
            notifyInviteCodeResult(-2, "\u5904\u7406\u54cd\u5e94\u6570\u636e\u51fa\u9519", invitationCode);
        }
    }

    public void saveSelfInviteCode(String selfInvitationCode) {
        // Empty codes are ignored, so a saved code is never overwritten by an empty one.
        if (TextUtils.isEmpty(selfInvitationCode)) {
            return;
        }

        PrefsStore prefsStore = PrefsStore.getInstance(DeepLinkApi.getApplication());

        if (prefsStore == null) {
            return;
        }

        prefsStore.putString("self_invitation_code", selfInvitationCode);
    }

    /**
     * 获取邀请码，与自己的邀请码相同时返回null
     */
    public String getInvitationCode() {
        PrefsStore prefsStore = PrefsStore.getInstance(DeepLinkApi.getApplication());

        if (prefsStore == null) {
            return null;
        }

        String inviteCode = prefsStore.getString("invitation_code", "");

        String selfInviteCode = prefsStore.getString("self_invitation_code", "");

        // Both reads default to empty, so with nothing stored the values match and null is
        // returned. A stored invite equal to the user's own code also returns null.
        if (selfInviteCode.equals(inviteCode)) {
            return null;
        }

        return inviteCode;
    }

    public String getSelfInviteCode() {
        PrefsStore prefsStore = PrefsStore.getInstance(DeepLinkApi.getApplication());

        if (prefsStore == null) {
            return null;
        }

        // Unlike getInvitationCode, the default here is null rather than empty.
        return prefsStore.getString("self_invitation_code", null);
    }

    public void bindFission(String token, String ugCode) {
        // Same token fallback as fetchInviteCode. Binding itself is left to the registry.
        if (TextUtils.isEmpty(token)) {
            CallbackForFission callbackForFission = ShareConfigProvider.getCallbackForFission();

            if (callbackForFission != null) {
                token = callbackForFission.getAccessToken();
            }
        }

        ShareChannelRegistry.getInstance().bindFission(token, ugCode);
    }

    /**
     * Unlike fetchInviteCode, the token is sent exactly as given, with no fallback to the
     * callback.
     */
    public void postInviteCode(String token, String inviteCode) {
        String extra = "";

        Map<String, String> headers = new HashMap<>();
        headers.put("luckycat-token", token);

        final String baseUrl = getRequestBaseUrl(ShareConfigProvider.getCallbackForFission());
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

        // Post 方式
        String url = baseUrl + "share/post_invite_code";
        url = appendUrlParams(url, null);

        JSONObject jsonObject = new JSONObject();
        JsonHelper.put(jsonObject, "invite_code", inviteCode);

        // The body is {"invite_code": code} encoded with the platform default charset.
        String result = postJson(url, headers, jsonObject.toString().getBytes());

        if (TextUtils.isEmpty(result)) {
            notifyFissionCheckResult(-1, "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38", extra);
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);

            // A missing err_no defaults to -1 here, unlike the 1 used in fetchInviteCode. Both
            // count as failure.
            int errNo = jsonObj.optInt("err_no", -1);
            String errTips = jsonObj.optString("err_tips");

            JSONObject dataJson = jsonObj.optJSONObject("data");
            if (dataJson != null) {
                extra = dataJson.optString("extra");
            } else {
                extra = null;
            }

            // The callback is notified before any local state changes.
            notifyFissionCheckResult(errNo, errTips, extra);

            // Only err_no 0 with a non-empty extra stores fission_bind_info and resets the fission
            // checker. The checker's token is consumed through the registry, then its token, clip
            // text, uri and extra are cleared.
            if (errNo == 0 && !TextUtils.isEmpty(extra)) {
                PrefsStore prefsStore = PrefsStore.getInstance(DeepLinkApi.getApplication());

                if (prefsStore != null) {
                    prefsStore.putString("fission_bind_info", extra);
                }

                ShareChannelRegistry registry = ShareChannelRegistry.getInstance();
                // The cast requires the fission checker to be a FissionChecker. Any other type
                // throws ClassCastException, which is caught below and reported as -2.
                FissionChecker checker = (FissionChecker) registry.getClipboardChecker("fission");
                if (checker != null) {
                    registry.consumeToken(checker.getToken());
                    checker.setToken(null);
                    checker.setClipText((String) null);
                    checker.setUri((Uri) null);
                    checker.setExtra(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            notifyFissionCheckResult(-2, "\u5904\u7406\u54cd\u5e94\u6570\u636e\u51fa\u9519", extra);
        }
    }

    public void parseZlinkIntent(final Intent intent) {
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        // Lookup order is zlink_data on the intent URI, then zlink_data inside the URL in the
        // zlink parameter, then inside the URL in the scheme parameter.
        String zlink = data.getQueryParameter("zlink_data");
        if (!TextUtils.isEmpty(zlink)) {
            dispatchZlinkData(zlink);
            return;
        }

        zlink = data.getQueryParameter("zlink");
        if (!TextUtils.isEmpty(zlink)) {
            zlink = Uri.parse(zlink).getQueryParameter("zlink_data");
        }

        // Reached when the zlink parameter was absent or its URL had no zlink_data.
        if (TextUtils.isEmpty(zlink)) {
            zlink = data.getQueryParameter("scheme");

            if (TextUtils.isEmpty(zlink)) {
                return;
            }

            zlink = Uri.parse(zlink).getQueryParameter("zlink_data");
        }

        dispatchZlinkData(zlink);
    }

    private void dispatchZlinkData(final String zlinkData) {
        if (TextUtils.isEmpty(zlinkData)) {
            return;
        }

        // Keeps handling off the main thread: on the main thread the work goes to a background
        // runnable, otherwise it runs on the caller's thread.
        if (ThreadHelper.isMainThread()) {
            ThreadHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    handleZlinkData(zlinkData);
                }
            });

        } else {
            handleZlinkData(zlinkData);
        }
    }

    private void handleZlinkData(String zlinkData) {
        if (TextUtils.isEmpty(zlinkData)) {
            return;
        }

        ShareChannelRegistry registry = ShareChannelRegistry.getInstance();
        if (registry == null) {
            return;
        }

        IClipboardChecker clipboardChecker = registry.getClipboardChecker("fission");
        if (clipboardChecker == null) {
            return;
        }

        // The parsed code is saved through the checker even when empty. Attribution runs only for
        // a non-empty code.
        String inviteCode = ((FissionChecker) clipboardChecker).parseInviteCode(zlinkData);

        ((FissionChecker) clipboardChecker).saveInviteCode(inviteCode);

        if (!TextUtils.isEmpty(inviteCode)) {
            JSONObject zlinkJson = null;

            try {
                // Unparseable data leaves zlinkJson null, which handleAttribution ignores.
                zlinkJson = new JSONObject(zlinkData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty token means no token is consumed after a successful report.
            handleAttribution("", zlinkJson);
        }
    }

    /**
     * Success means errNo == 0. The callback runs inline when already on the main thread,
     * otherwise it is posted with runOnMainThread.
     */
    public void notifyInviteCodeResult(final int errNo, final String errTips, final String inviteCode) {
        final CallbackForFission callbackForFission = ShareConfigProvider.getCallbackForFission();
        if (callbackForFission == null) {
            return;
        }

        if (ThreadHelper.isMainThread()) {
            callbackForFission.onResultForInvitationCode(
                    errNo == 0, errTips, inviteCode);
        } else {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callbackForFission.onResultForInvitationCode(
                            errNo == 0, errTips, inviteCode);
                }
            });
        }
    }

    /**
     * Same success rule and threading as notifyInviteCodeResult, applied to the fission check
     * callback.
     */
    public void notifyFissionCheckResult(final int errNo, final String errTips, final String extra) {
        final CallbackForFission callbackForFission = ShareConfigProvider.getCallbackForFission();
        if (callbackForFission == null) {
            return;
        }

        if (ThreadHelper.isMainThread()) {
            callbackForFission.onResultForCheckFission(
                    errNo == 0, errTips, extra);
        } else {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callbackForFission.onResultForCheckFission(
                            errNo == 0, errTips, extra);
                }
            });
        }
    }

    /**
     * 邀请/转化逻辑处理
     * @param token
     * @param extra zlink 数据
     */
    public void handleAttribution(final String token, final JSONObject extra) {
        // Returns early when ug_code is missing or equals the user's own code. For example,
        // ug_code ABC with a saved own code ABC does nothing.
        if (extra == null) {
            return;
        }

        String ugCode = extra.optString("ug_code");
        if (TextUtils.isEmpty(ugCode)) {
            return;
        }

        String selfInviteCode = getSelfInviteCode();

        if (!TextUtils.isEmpty(selfInviteCode) && selfInviteCode.equals(ugCode)) {
            return;
        }

        final IDeepLinkDepend depend = ShareConfigProvider.getDeepLinkDepend();
        if (depend == null) {
            return;
        }

        final PrefsStore prefsStore = PrefsStore.getInstance(DeepLinkApi.getApplication());

        if (prefsStore == null) {
            return;
        }

        // attrition_flag makes the report one-time: once set, every later call returns here.
        boolean hasReported = prefsStore.getBoolean("attrition_flag", false);

        if (hasReported) {
            return;
        }

        if (ThreadHelper.isMainThread()) {
            // The flag is set whether or not processCustomParameter succeeds, so a failed report
            // is not retried. The token is consumed only on success with a non-empty token.
            boolean reportResult = depend.processCustomParameter(extra);
            //更新标记
            prefsStore.putBoolean("attrition_flag", true);

            if (reportResult && !TextUtils.isEmpty(token)) {
                ShareChannelRegistry.getInstance().consumeToken(token);
            }
        } else {
            // Off the main thread, the same report, flag update and token step are posted to run
            // through runOnMainThread.
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    boolean reportResult = depend.processCustomParameter(extra);
                    //更新标记（之后就不会再走转化上报的逻辑判断了）
                    prefsStore.putBoolean("attrition_flag", true);

                    if (reportResult && !TextUtils.isEmpty(token)) {
                        ShareChannelRegistry.getInstance().consumeToken(token);
                    }
                }
            });
        }
    }
}
