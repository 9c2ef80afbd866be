/*
 * Runs the invite-code ("fission") flow. It fetches the user's own code from a server, embeds a
 * code into share links as a zlink_data query parameter, reads that parameter back from incoming
 * deep-link intents, and posts a received code back to the server. Results reach the host through
 * the fission callback from DeepLinkDependProvider, and the callback always runs on the main
 * thread. State kept in PreferenceStore ties the steps together: self_invitation_code,
 * invitation_code, fission_bind_info and attrition_flag. Once attrition_flag is set,
 * applyZlinkParams ignores all later zlink data.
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
 * 裂变营销管理类
 */
public class FissionManager {
    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private FissionManager() { }
    /**
     * 创建单例
     */
    static class InstanceHolder {
        private InstanceHolder() {}
        /**
         * Holder idiom: the instance is built when InstanceHolder is first touched by getInstance,
         * and JVM class initialisation makes that creation happen once even under concurrent
         * calls.
         */
        private static FissionManager instance = new FissionManager();
    }

    /**
     * 获取裂变管理类单例
     * 
     * @return 裂变管理类实例
     */
    public static FissionManager getInstance() {
        return InstanceHolder.instance;
    }
    
    private static boolean sInitialized = false;

    /**
     * 添加通用参数
     * 
     * @param builder uri构造器
     * @param params 其他参数映射
     */
    private void appendCommonParams(Uri.Builder builder, Map<String, String> params) {
        if (builder == null) {
            return;
        }
        
        // Without a registered depend, device_id and aid are left out entirely rather than added
        // empty.
        IDeepLinkDepend deepLinkDepend = DeepLinkDependProvider.getDepend();
        if (deepLinkDepend != null) {
            builder.appendQueryParameter("device_id", deepLinkDepend.getDeviceId());
            builder.appendQueryParameter("aid", deepLinkDepend.getAppId());
        }

        // 添加其他参数
        if (params != null) {
            // appendQueryParameter appends rather than replaces, so a key already in the URL or
            // repeated here ends up twice.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 添加参数到URL中
     * 
     * @param url 原始URL
     * @param params 参数映射
     * @return 参数添加后的URL
     */
    private String appendParamsToUrl(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // If parsing throws, uriBuilder stays null, appendCommonParams ignores it, and the
        // original url is returned unchanged.
        Uri.Builder uriBuilder = null;
        try {
            Uri uri = Uri.parse(url);
            uriBuilder = uri.buildUpon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        appendCommonParams(uriBuilder, params);
        if (uriBuilder != null) {
            url = uriBuilder.toString();
        }
        return url;
    }

    /**
     * 发送POST请求
     * 
     * @param url 请求URL
     * @param headers 请求头部映射
     * @param content 请求体
     * @return 服务器返回值
     */
    private String postRequest(String url, Map<String, String> headers, byte[] content) {
        // Returns null when no INetwork service is registered or the post throws; callers treat a
        // null or empty result as a network failure.
        String result = null;
        INetwork network = ServiceRegistry.getService(INetwork.class);
        try {
            if (network != null) {
                result = network.post(
                        url, headers, content, false, "application/json; charset=utf-8", true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否为成功返回码
     * 
     * @param errNo 返回码
     * @return 是否为成功返回码
     */
    private boolean isSuccessCode(int errNo) {
        // The two listed error codes count as success alongside RESULT_SUCCESS;
        // isFissionSuccessCode below accepts the same set plus two more.
        return (errNo == DeepLinkConstants.ERROR_CODE_10001 || errNo == DeepLinkConstants.ERROR_CODE_10003
                || errNo == DeepLinkConstants.RESULT_SUCCESS);
    }

    /**
     * 判断是否为裂变成功返回码
     * 
     * @param errNo 返回码
     * @return 是否为成功返回码
     */
    private boolean isFissionSuccessCode(int errNo) {
        return (errNo == DeepLinkConstants.ERROR_CODE_10001 || errNo == DeepLinkConstants.ERROR_CODE_10003
                || errNo == DeepLinkConstants.RESULT_SUCCESS
                || errNo == DeepLinkConstants.ERROR_CODE_12003 || errNo == DeepLinkConstants.ERROR_CODE_12004);
    }

    /**
     * 检测剪切板中的邀请码
     */
    public void checkClipboard() {
        IClipboardChecker clipboardChecker = ClipboardHandler.getInstance()
                .getChecker("fission");
        if (clipboardChecker == null) {
            return;
        }
        // The real inspection time is passed here, while processClipData passes -1L for clip data
        // handed in directly.
        long inspectTs = System.currentTimeMillis();
        clipboardChecker.process(ClipboardHandler.getInstance().getClipboardTexts(), inspectTs);
    }

    /**
     * 处理剪切板邀请码
     */
    public void processClipData(ClipData clipData) {
        IClipboardChecker clipboardChecker = ClipboardHandler.getInstance()
                .getChecker("fission");
        if (clipboardChecker == null) {
            return;
        }
        clipboardChecker.process(ClipboardHandler.getInstance().extractTexts(clipData), -1L);
    }

    /**
     * 生成带有zlink_data参数的链接
     * 
     * @param baseUrl 原始链接地址
     * @param ugCode 邀请码
     * @param extraInfo 业务反馈给sdk的扩展信息
     * @return 添加参数后的链接
     */
    public String buildZlinkUrl(String baseUrl, String ugCode, Object extraInfo) {
        // 存储自己持有的邀请码
        saveSelfInvitationCode(ugCode);
        // The self code is saved before this check, so it is stored even when baseUrl is empty and
        // the method returns early.
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        Uri.Builder uriBuilder = null;
        try {
            Uri uri = Uri.parse(baseUrl);
            uriBuilder = uri.buildUpon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uriBuilder == null) {
            return baseUrl;
        }
        // A null extraInfo leaves no "extra" key, because JSONObject.put with a null value removes
        // the mapping. For example, ugCode "AB12" with null extra yields {"ug_code":"AB12"}.
        JSONObject zlinkData = new JSONObject();
        try {
            zlinkData.put("ug_code", ugCode);
            zlinkData.put("extra", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON is URL-encoded and appended after any existing query; parseIntentData reads it
        // back from incoming links.
        uriBuilder.appendQueryParameter("zlink_data",
                zlinkData.toString());
        return uriBuilder.toString();
    }

    /**
     * 获取裂变接口的基础地址
     * @param callback 裂变回调
     * @return 基础地址
     */
    private String getFissionBaseUrl(CallbackForFission callback) {
        // A missing callback and an empty callback URL both fall back to the built-in base.
        // Endpoint paths are concatenated straight onto the base, so it needs its trailing slash.
        if (callback == null) {
            return "https://api.fission.example/luckycat/share_api/v1/";
        }
        String baseUrl = callback.getRequestBaseUrlForFission();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://api.fission.example/luckycat/share_api/v1/";
        }
        return baseUrl;
    }

    /**
     * 获取邀请码
     * @param accessToken 服务端所需的access Token
     */
    public void fetchInviteCode(String accessToken) {
        CallbackForFission callback = DeepLinkDependProvider.getFissionCallback();
        // An explicit token wins; the callback's token is used only when the argument is empty.
        if (TextUtils.isEmpty(accessToken) && callback != null) {
            // 使用回调中提供的access Token信息
            accessToken = callback.getAccessToken();
        }
        String respStr = null;
        try {
            String baseUrl = getFissionBaseUrl(callback);
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            StringBuilder urlBuilder = new StringBuilder(baseUrl);
            urlBuilder.append("share/get_invite_code");
            INetwork network = ServiceRegistry.getService(INetwork.class);
            if (network != null) {
                Map<String, String> headers = new HashMap<String, String>();
                // The token travels as a request header and may be null if neither source supplied
                // one.
                headers.put("luckycat-token", accessToken);
                String urlStr = appendParamsToUrl(urlBuilder.toString(), null);
                respStr = network.get(urlStr, headers, true, 100 * 1024L);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A missing network service, an exception or an empty body all land here and are reported
        // as RESULT_FAILURE with an empty code.
        if (TextUtils.isEmpty(respStr)) {
            notifyInvitationResult(DeepLinkConstants.RESULT_FAILURE, "网络请求异常", "");
            return;
        }
        int errNo = -1;
        String errTips = null;
        String inviteCode = "";
        try {
            JSONObject responseObj = new JSONObject(respStr);
            // An absent err_no becomes 1 here, while postInviteCode defaults to -1. The host sees
            // success only when errNo equals RESULT_SUCCESS.
            errNo = responseObj.optInt("err_no", 1);
            errTips = responseObj.optString("err_tips");
            JSONObject dataObj = responseObj.optJSONObject("data");
            if (dataObj != null) {
                inviteCode = dataObj.optString("invite_code");
            }
            // 保存邀请码
            saveSelfInvitationCode(inviteCode);
            notifyInvitationResult(errNo, errTips, inviteCode);
        } catch (Exception e) {
            e.printStackTrace();
            // -2 marks a response that could not be parsed; inviteCode is whatever was extracted
            // before the failure, usually "".
            notifyInvitationResult(-2, "处理响应数据出错", inviteCode);
        }

    }

    /**
     * 存储自己的邀请码
     *
     * @param code 自己的邀请码
     */
    public void saveSelfInvitationCode(String code) {
        // Empty codes are skipped, so an existing stored code is never overwritten with blank.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        PreferenceStore preferenceStore = PreferenceStore.getInstance(DeepLinkApi.getApplication());
        if (preferenceStore == null) {
            return;
        }
        preferenceStore.putString("self_invitation_code", code);
    }

    /**
     * 获取存储的邀请码，同自己的邀请码时返回null
     * @return 存储的邀请码
     */
    public String getInvitationCode() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(DeepLinkApi.getApplication());
        if (preferenceStore == null) {
            return null;
        }
        String invitationCode = preferenceStore.getString("invitation_code", "");
        String selfInvitationCode = preferenceStore.getString("self_invitation_code", "");

        // A received code equal to the user's own is hidden. When neither code is stored, both
        // defaults are "", so the result is null rather than an empty string.
        if (selfInvitationCode.equals(invitationCode)) {
            return null;
        }
        return invitationCode;
    }

    /**
     * 获取自己的邀请码
     * @return 自己的邀请码
     */
    public String getSelfInvitationCode() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(DeepLinkApi.getApplication());
        if (preferenceStore == null) {
            return null;
        }
        // Unlike getInvitationCode, the default here is null, not "".
        return preferenceStore.getString("self_invitation_code", null);
    }

    /**
     * 提交邀请码
     *
     * @param accessToken 服务器需要鉴权信息
     * @param inviteCode 邀请码
     */
    public void submitInviteCode(String accessToken, String inviteCode) {
        // Only the token is resolved here; the report itself is delegated to
        // ClipboardHandler.reportFission.
        if (TextUtils.isEmpty(accessToken)) {
            // 使用回调中提供的access Token信息
            CallbackForFission callback = DeepLinkDependProvider.getFissionCallback();
            if (callback != null) {
                accessToken = callback.getAccessToken();
            }
        }
        ClipboardHandler.getInstance().reportFission(accessToken, inviteCode);
    }


    /**
     * 通知服务端邀请码
     * @param accessToken 服务器需要鉴权信息
     * @param inviteCode 邀请码
     */
    public void postInviteCode(String accessToken, String inviteCode) {
        // Unlike submitInviteCode, the token is used as given with no callback fallback, so the
        // header may carry null.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("luckycat-token", accessToken);
        CallbackForFission callback = DeepLinkDependProvider.getFissionCallback();
        String baseUrl = getFissionBaseUrl(callback);
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("share/post_invite_code");
        String urlStr = appendParamsToUrl(urlBuilder.toString(), null);

        JSONObject bodyObj = new JSONObject();
        JsonUtils.put(bodyObj, "invite_code", inviteCode);
        String content = bodyObj.toString();
        // Android's default charset is UTF-8, which matches the content type postRequest declares.
        String respStr = postRequest(urlStr, headers, content.getBytes());
        if (TextUtils.isEmpty(respStr)) {
            notifyFissionResult(DeepLinkConstants.RESULT_FAILURE, "网络请求异常", "");
            return;
        }
        int errNo = -1;
        String errToast = null;
        String extra = "";
        try {
            JSONObject responseObj = new JSONObject(respStr);
            // An absent err_no becomes -1 here.
            errNo = responseObj.optInt("err_no", -1);
            errToast = responseObj.optString("err_tips");
            JSONObject dataObj = responseObj.optJSONObject("data");
            // extra becomes null when the response has no data object, and the host is then
            // notified with null.
            extra = dataObj != null ? dataObj.optString("extra") : null;
            // The host is notified before local state is updated, so the notification does not
            // depend on the persistence below.
            notifyFissionResult(errNo, errToast, extra);
            // Persistence and clearing happen only for RESULT_SUCCESS with a non-empty extra; any
            // other outcome leaves the clipboard checker's state intact.
            if (errNo == DeepLinkConstants.RESULT_SUCCESS && TextUtils.isEmpty(extra) == false) {
                // 存储拉新绑定信息
                PreferenceStore preferenceStore
                        = PreferenceStore.getInstance(DeepLinkApi.getApplication());
                if (preferenceStore != null) {
                    preferenceStore.putString("fission_bind_info", extra);
                }
                ClipboardHandler clipboardHandler = ClipboardHandler.getInstance();
                // 上报成功之后，清除剪切板项及检测器的状态
                TtFissionChecker clipboardChecker = (TtFissionChecker) clipboardHandler
                        .getChecker("fission");
                if (clipboardChecker != null) {
                    // The checker's text must be read for removal before it is nulled on the next
                    // line.
                    clipboardHandler.removeClipboardItem(clipboardChecker.getText());
                    clipboardChecker.setText(null);
                    clipboardChecker.setDecodedText(null);
                    clipboardChecker.setUri(null);
                    clipboardChecker.setMatchedCode(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            notifyFissionResult(-2, "处理响应数据出错", extra);
        }
    }

    /**
     * 解析deep link链接中的zlink_data参数
     */
    public void parseIntentData(Intent intent) {
        // Lookup order: zlink_data on the link itself, then zlink_data inside the URL carried by
        // the zlink parameter, then inside the URL carried by the scheme parameter. For example, a
        // link whose zlink parameter holds a URL with zlink_data never consults scheme.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String zlinkData = uri.getQueryParameter("zlink_data");
        if (TextUtils.isEmpty(zlinkData) == false) {
            handleZlinkData(zlinkData);
            return;
        }
        String zlinkStr = uri.getQueryParameter("zlink");
        if (!TextUtils.isEmpty(zlinkStr)) {
            // Otherwise the zlink_data of the link nested in the zlink parameter.
            zlinkData = Uri.parse(zlinkStr).getQueryParameter("zlink_data");
        }

        // This fallback also runs when a zlink parameter exists but its nested link has no
        // zlink_data.
        if (TextUtils.isEmpty(zlinkData)) {
            // 判断一下是否普通的deep link方式
            String schemeStr = uri.getQueryParameter("scheme");
            if (TextUtils.isEmpty(schemeStr)) {
                return;
            }
            uri = Uri.parse(schemeStr);
            zlinkData = uri.getQueryParameter("zlink_data");

        }
        // Reaching here with an empty value is harmless because handleZlinkData returns early for
        // it.
        handleZlinkData(zlinkData);
    }

    private void handleZlinkData(final String zlinkData) {
        if (TextUtils.isEmpty(zlinkData)) {
            return;
        }
        // Parsing moves off the main thread when called there; applyZlinkParams later posts the
        // host callback back to the main thread.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    processZlinkData(zlinkData);
                }
            });
        } else {
            processZlinkData(zlinkData);
        }
    }

    private void processZlinkData(String zlinkData) {
        if (TextUtils.isEmpty(zlinkData)) {
            return;
        }
        ClipboardHandler clipboardHandler = ClipboardHandler.getInstance();
        if (clipboardHandler == null) {
            return;
        }
        IClipboardChecker clipboardChecker = clipboardHandler.getChecker("fission");
        if (clipboardChecker == null) {
            return;
        }
        // The checker registered as "fission" is cast to TtFissionChecker. saveInvitationCode is
        // called before the emptiness check, so it also receives an empty result.
        String ugCode = ((TtFissionChecker) clipboardChecker).parseUgCode(zlinkData);
        // 保存邀请码
        ((TtFissionChecker) clipboardChecker).saveInvitationCode(ugCode);
        if (TextUtils.isEmpty(ugCode) == false) {
            JSONObject zlinkDataObj = null;
            try {
                // If zlinkData is not valid JSON, zlinkDataObj stays null and applyZlinkParams
                // returns at once.
                zlinkDataObj = new JSONObject(zlinkData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty invitationCode is passed, so applyZlinkParams never removes a clipboard
            // item on this path.
            applyZlinkParams("", zlinkDataObj);
        }
    }
    
    /**
     * 将邀请码通知宿主
     * 
     * @param errNo 错误码
     * @param errToast 错误提示语
     * @param inviteCode 邀请码
     */
    public void notifyInvitationResult(final int errNo, final String errToast, final String inviteCode) {
        // Without a callback the result is dropped. Otherwise it runs synchronously on the main
        // thread or is posted there, and success means exactly errNo == RESULT_SUCCESS.
        final CallbackForFission callback = DeepLinkDependProvider.getFissionCallback();
        if (callback == null) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            callback.onResultForInvitationCode(errNo == DeepLinkConstants.RESULT_SUCCESS, errToast, inviteCode);
        } else {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResultForInvitationCode(errNo == DeepLinkConstants.RESULT_SUCCESS, errToast, inviteCode);
                }
            });
        }
    }
    
    /**
     * 将校验邀请码接口结果通知宿主
     * 
     * @param errNo 错误码
     * @param errToast 错误提示语
     * @param extra 透传字段
     */
    public void notifyFissionResult(final int errNo, final String errToast, final String extra) {
        // Same delivery rules as notifyInvitationResult, targeting onResultForCheckFission with
        // the pass-through extra.
        final CallbackForFission callback = DeepLinkDependProvider.getFissionCallback();
        if (callback == null) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            callback.onResultForCheckFission(
                    errNo == DeepLinkConstants.RESULT_SUCCESS, errToast, extra);
        } else {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResultForCheckFission(
                            errNo == DeepLinkConstants.RESULT_SUCCESS, errToast, extra);
                }
            });
        }
    }
    
    /**
     * 处理zlink参数，用于分享裂变
     * 
     * @param invitationCode 邀请码
     * @param zlinkData 邀请码解码后的JSON数据
     */
    public void applyZlinkParams(String invitationCode, JSONObject zlinkData) {
        // Each guard below returns silently: missing JSON or ug_code, the user's own code, no
        // depend, no store, or attrition_flag already set.
        if (zlinkData == null) {
            return;
        }
        final String ugCode = zlinkData.optString("ug_code");
        if (TextUtils.isEmpty(ugCode)) {
            return;
        }
        // 向自己发出裂变邀请，屏蔽针对自己的裂变后处理
        String selfUgCode = getSelfInvitationCode();
        // For example, self code "AB12" and incoming ug_code "AB12" returns here without setting
        // attrition_flag, so a different code can still be applied later.
        if (TextUtils.isEmpty(selfUgCode) == false
                && selfUgCode.equals(ugCode)) {
            return;
        }
        final IDeepLinkDepend deepLinkDepend = DeepLinkDependProvider.getDepend();
        if (deepLinkDepend == null) {
            return;
        }
        final PreferenceStore preferenceStore = PreferenceStore.getInstance(DeepLinkApi.getApplication());
        if (preferenceStore == null) {
            return;
        }
        // Once true, every later zlink payload is ignored for as long as the stored flag survives.
        boolean attritionFlag = preferenceStore.getBooleanWithDefault("attrition_flag", false);
        if (attritionFlag) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            boolean result = deepLinkDepend.processCustomParameter(zlinkData);
            // The flag is set whatever processCustomParameter returns; only removal of the
            // clipboard item depends on that result.
            preferenceStore.putBoolean("attrition_flag", true);
            if (result && TextUtils.isEmpty(invitationCode) == false) {
                ClipboardHandler.getInstance().removeClipboardItem(invitationCode);
            }
        } else {
            // The guards above run on the caller's thread, but the host call and the flag write
            // happen later on the main thread.
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    boolean result = deepLinkDepend.processCustomParameter(zlinkData);
                    preferenceStore.putBoolean("attrition_flag", true);
                    if (result && TextUtils.isEmpty(invitationCode) == false) {
                        ClipboardHandler.getInstance().removeClipboardItem(invitationCode);
                    }
                }
            });
        }
    }
}
