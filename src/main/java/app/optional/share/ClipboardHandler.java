/*
 * Holds a fixed set of three clipboard checkers, keyed "scheme", "token" and "fission", and runs
 * clipboard text through them. Text is read from the primary clip only when the clip is described
 * as plain text or HTML, and it is then split into non-empty item strings. The scheme path reports
 * its outcome, and when nothing matches it starts a deferred deep-link fetch and dispatches an
 * empty result. The token path removes every matched text from the clipboard, and the fission path
 * resolves an invitation code. Monitoring is reported only when a positive start time is passed,
 * which the clipboard-reading entry points do and the ClipData entry points do not.
 */
package app.optional.share;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ClipboardHandler {

    /**
     * Filled once in the constructor and never changed here; getCheckers hands out this live map,
     * not a copy.
     */
    private Map<String, IClipboardChecker> checkers = new HashMap<>();
    private Application appContext;

    /**
     * The holder class delays creation until the first getInstance call, and JVM class
     * initialization runs that creation once; the application is read at that moment and kept.
     */
    static class InstanceHolder {
        private InstanceHolder() {}
        static ClipboardHandler instance = new ClipboardHandler(DeepLinkApi.getApplication());
    }

    public static ClipboardHandler getInstance() {
        return InstanceHolder.instance;
    }

    private ClipboardHandler(Application context) {
        appContext = context;
        checkers.put(DeepLinkConstants.SCHEME_KEY, new ClipboardZlinkChecker());
        checkers.put("token", new ClipboardWebChecker());
        checkers.put("fission", new TtFissionChecker());
    }

    Map<String, IClipboardChecker> getCheckers() {
        return checkers;
    }

    /**
     * Returns null for an empty key or for a key with no registered checker.
     */
    public IClipboardChecker getChecker(String key) {
        if (checkers != null && !TextUtils.isEmpty(key)) {
            return checkers.get(key);
        } else {
            return null;
        }
    }

    /**
     * 从剪切板里获取内容
     *
     * @return 剪切板内容
     */
    public List<String> getClipboardTexts() {

        // The skip check comes first, so a skipped clipboard is never read and callers get the
        // same empty list as for an empty clipboard.
        if (DeepLinkUtils.shouldSkipClipboard(DeepLinkApi.getApplication())) {
            return Collections.emptyList();
        }
        // Any Throwable from the clipboard service is printed and turned into an empty list.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) { return Collections.emptyList(); }
            // A clip whose description lists neither plain text nor HTML, such as a URI-only clip,
            // yields an empty list.
            if (clipboardManager.hasPrimaryClip() && null != clipboardManager.getPrimaryClipDescription() && (
                    clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {

               return extractTexts(clipboardManager.getPrimaryClip());

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * Keeps item order and drops null items and items with empty or missing text, so items "a", ""
     * and "b" give ["a", "b"]. Success returns a new ArrayList, but a null or empty clip returns
     * the immutable empty list, so callers must not add to the result.
     */
    public List<String> extractTexts(ClipData clipData) {
        if (null != clipData && clipData.getItemCount() > 0) {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    texts.add(item.getText().toString());
                }
            }
            return texts;
        }
        return Collections.emptyList();
    }

    /**
     * Rewrites the primary clip without any item whose text equals the argument exactly; items
     * without text are kept. For items "x", "code" and "y" with argument "code", the new clip
     * holds "x" and "y" under the old description.
     */
    public void removeClipboardItem(String text) {
        if (TextUtils.isEmpty(text)) return;
        ClipData data = null;
        ClipboardManager clipboardManager = null;
        // A failed read leaves data null, and when there is no data nothing is written back.
        try {
            // 获取系统剪贴板
            clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                data = clipboardManager.getPrimaryClip();
            }
        } catch (Throwable e) {
        }

        if (null == clipboardManager) { return; }

        // 创建新的剪贴板对象
        ClipData cacheData = null;
        if (data != null && data.getItemCount() > 0) {
            List<ClipData.Item> filterItems = new ArrayList<>();
            for (int i = 0; i < data.getItemCount(); i++) {
                ClipData.Item item = data.getItemAt(i);
                // 过滤掉匹配的目标文本
                if (item != null && (item.getText() == null || !text.equals(item.getText().toString()))) {
                    filterItems.add(item);
                }
            }

            // 过滤无效ClipData.Item 后还剩有效item
            if (filterItems.size() > 0) {
                ClipDescription clipDescription =  data.getDescription();
                // 遍历addItem
                cacheData = new ClipData(clipDescription, filterItems.get(0));
                for (int i = 1; i < filterItems.size(); i++) {
                    cacheData.addItem(filterItems.get(i));
                }
            }
        }

        // 更新剪贴板数据
        try {
            // If every item matched, the clip is replaced by an empty plain-text clip; write
            // failures are ignored.
            if (cacheData != null) {
                clipboardManager.setPrimaryClip(cacheData);
            } else if (data != null && data.getItemCount() > 0){ // 剪切板有内容，置空
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Throwable e) {

        }
    }


    /**
     * Removes each clipboard text that the scheme checker's isMatch accepts, without reporting or
     * dispatching anything.
     */
    public void checkSchemeFromClipboard() {
        List<String> clipboardText = getClipboardTexts();
        if (CollectionUtils.isEmpty(clipboardText)) { return; }
        for (String text : clipboardText) {
            IClipboardChecker checker = checkers.get(DeepLinkConstants.SCHEME_KEY);
            if (checker != null && checker.isMatch(text)) { removeClipboardItem(text); }
        }
    }

    public void checkClipboardAsync() {
        // Any Throwable from the check still dispatches an empty clipboard result, so the
        // dispatcher is called even when the check fails.
        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    checkClipboardNow();
                } catch (Throwable t) {
                    DeepLinkDispatcher.dispatchClipboard("", "");
                    t.printStackTrace();
                }
            }
        });
    }

    public void checkClipboardNow() {
        // The current time is positive, so this path builds the monitoring payload and reports the
        // result.
        long startTime = System.currentTimeMillis();
        List<String> clipboardText = getClipboardTexts();
        checkSchemeList(clipboardText, startTime);
    }

    public void checkClipboardData(ClipData clipboardData) {
        List<String> clipboardText = extractTexts(clipboardData);
        // A start time of -1 turns off monitoring for texts that the caller already holds.
        checkSchemeList(clipboardText, -1);
    }

    /**
     * Returns true as soon as one text passes the scheme checker's check, and later texts are not
     * tried. An empty list and a list with no match both fetch deferred deep-link data with an
     * empty scheme and dispatch an empty clipboard result; a match dispatches nothing here.
     */
    boolean checkSchemeList(List<String> clipboardTexts, long startTime) {

        boolean isSuccess = false;
        JSONObject extra = null;
        // The payload is tagged "ttcb" and exists only for a positive start time, so zero or
        // negative values skip every report below.
        if (startTime > 0) {
            extra = new JSONObject();
            JsonUtils.put(extra, DeepLinkConstants.TYPE_KEY, "ttcb");
        }
        if (CollectionUtils.isEmpty(clipboardTexts)) {
            if (extra != null) {
                //摘要不为空，上报不成功
                JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the content of clipboard is empty");
                DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
            }
            isSuccess = false;
            DeferredDeepLinkFetcher.getInstance().fetchDeepLinkData(DeepLinkApi.getApplication(), "");
            DeepLinkDispatcher.dispatchClipboard("", "");
        } else {
            for (String text : clipboardTexts) {
                boolean isClipboardChecked = isSchemeMatch(text);
                if (isClipboardChecked) { // 有匹配的scheme
                    isSuccess = true;
                    break;
                }
            }

            if (isSuccess) {
                if (extra != null) {
                    //匹配成功，上报成功
                    DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_ENABLED, extra, startTime);
                }
            } else {
                //不匹配，上报不成功
                if (extra != null) {
                    JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the content of clipboard is not matched");
                    DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
                }
                DeferredDeepLinkFetcher.getInstance().fetchDeepLinkData(DeepLinkApi.getApplication(), "");
                DeepLinkDispatcher.dispatchClipboard("", "");
            }
        }
        return isSuccess;
    }


    /**
     * Empty text never reaches the checker, and a missing scheme checker counts as no match.
     */
    private boolean isSchemeMatch(String clipboardText) {
        if (TextUtils.isEmpty(clipboardText)) { return false; }
        boolean isClipboardChecked = false;
        IClipboardChecker checker = checkers.get(DeepLinkConstants.SCHEME_KEY);
        if (checker != null) {
            isClipboardChecked = checker.check(appContext, clipboardText);
        }
        return isClipboardChecked;
    }


    /**
     * An empty or unparsable URI string counts as a match; otherwise the answer comes from
     * DeepLinkCache.matchAndRemove for the given id and URI.
     */
    public boolean matchesUri(String sdkUuid, String uriStr) {
        if (TextUtils.isEmpty(uriStr)) { return true; }
        Uri uri;
        try {
            uri = Uri.parse(uriStr);
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
        return DeepLinkCache.matchAndRemove(sdkUuid, uri);
    }


    /**
     * Reads the zlink_data query parameter of the scheme URL and parses it as a JSON object, so a
     * parameter that decodes to {"a":1} yields that object. Returns null for an empty URL, a
     * missing parameter, or text that is not a JSON object.
     */
    public JSONObject parseZlinkData(String schemeUrl) {
        Uri schemeUri = TextUtils.isEmpty(schemeUrl) ? null : Uri.parse(schemeUrl);
        String zlinkStr = null;
        // getQueryParameter throws for URIs that are not hierarchical, such as opaque ones, so the
        // lookup is guarded.
        try {
            zlinkStr = schemeUri != null ? schemeUri.getQueryParameter(DeepLinkConstants.ZLINK_DATA_KEY) : null;
        }catch (Exception e){
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(zlinkStr)) { return null; }

        JSONObject zlinkData = null;
        try {
            zlinkData = new JSONObject(zlinkStr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return zlinkData;
    }

    /**
     * An empty invite code is replaced by one resolved from storage or the clipboard, which may
     * itself be empty; the code is posted either way.
     */
    public void reportFission(String aid, String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = resolveFissionCode();
        }
        FissionManager.getInstance().postInviteCode(aid, inviteCode);
    }

    /**
     * Prefers the stored invitation code and only parses one from the clipboard when the stored
     * code is empty, using the first text the fission checker accepts. A parsed code equal to the
     * user's own code is dropped. Without a fission checker the result stays empty, and an
     * exception leaves the last value assigned.
     */
    private String resolveFissionCode() {
        String result = "";
        IClipboardChecker checker = checkers.get("fission");
        if (checker != null) {
            try {
                result = FissionManager.getInstance().getInvitationCode();
                if (TextUtils.isEmpty(result)) {
                    String text = findFissionClipboardText(checker);
                    // The cast relies on the constructor registering a TtFissionChecker under
                    // "fission".
                    result = ((TtFissionChecker) checker).parseUgCodeFromText(text);
                    String selfCode = FissionManager.getInstance().getSelfInvitationCode();
                    if (selfCode != null && selfCode.equals(result)) {
                        result = ""; // if inviteCode is self, return empty
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the first clipboard text the checker accepts, or an empty string if none does.
     */
    private String findFissionClipboardText(IClipboardChecker checker) {
        if (checker == null) { return ""; }
        List<String> clipboardText = getClipboardTexts();
        if (CollectionUtils.isEmpty(clipboardText)) { return ""; }
        for (String text : clipboardText) {
            if (checkWith(checker, text)) {
                return text;
            }
        }
        return "";
    }

    private boolean checkWith(IClipboardChecker checker, String text) {
        // Uses the application from DeepLinkApi, not the stored context; a null checker or empty
        // text counts as no match without calling check.
        return  checker != null && !TextUtils.isEmpty(text)&& checker.check(DeepLinkApi.getApplication(), text);
    }



    /**
     * Tags the payload "ttfission". Succeeds at the first text that passes the check while the
     * checker's matched code is non-empty. Unlike the scheme path, failure neither fetches
     * deferred data nor dispatches anything.
     */
    public boolean checkFissionList(List<String> clipboardTexts, long startTime) {
        boolean isSuccess = false;
        JSONObject extra = null;
        if (startTime > 0) {
            extra = new JSONObject();
            JsonUtils.put(extra, DeepLinkConstants.TYPE_KEY, "ttfission");
        }
        if (CollectionUtils.isEmpty(clipboardTexts)) { //摘要不为空，上报不成功
            if (extra != null) {
                JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the content of clipboard is empty");
                DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
            }
            isSuccess = false;
        } else {
            TtFissionChecker checker = (TtFissionChecker) getChecker("fission");
            for (String text : clipboardTexts) {
                // checkWith returns false for a null checker before getMatchedCode is reached, so
                // a missing fission checker fails instead of throwing.
                isSuccess = checkWith(checker, text) && !TextUtils.isEmpty(checker.getMatchedCode());
                if (isSuccess) {
                    break;
                }
            }
            if (isSuccess) {
                if (extra != null) {
                    //匹配成功，上报成功
                    DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_ENABLED, extra, startTime);
                }
            } else {
                //不匹配，上报不成功
                if (extra != null) {
                    JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the content of clipboard is not matched");
                    DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
                }
            }
        }
        return isSuccess;
    }

    /**
     * Reads the clipboard now and runs its texts through the token checker with monitoring on.
     */
    public void checkFissionClipboard() {
        long startTime = System.currentTimeMillis();
        List<String> texts = getClipboardTexts();
        checkTokenList(texts, startTime);
    }

    /**
     * Runs the texts of the given clip through the token checker with monitoring off.
     */
    public void checkFissionData(ClipData clipboardData) {
        List<String> texts = extractTexts(clipboardData);
        checkTokenList(texts, -1);
    }

    /**
     * Tags the payload "ttweb". Unlike the other paths it does not stop at the first match: every
     * text the token checker accepts is removed from the clipboard, each removal reads and
     * rewrites the primary clip again, and any match makes the result true.
     */
    boolean checkTokenList(List<String> clipboardTexts, long startTime) {
        boolean isSuccess = false;
        JSONObject extra = null;
        if (startTime > 0) {
            extra = new JSONObject();
            JsonUtils.put(extra, DeepLinkConstants.TYPE_KEY, "ttweb");
        }
        if (CollectionUtils.isEmpty(clipboardTexts)) {
            isSuccess = false;
            if (extra != null) { //摘要不为空，上报不成功
                JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the content of clipboard is empty");
                DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
            }
            DeepLinkLogger.logDebug("DeepLinkApi", "checkTokenAndClearClipboard text is empty");
        } else {
            IClipboardChecker checker = checkers.get("token");
            if (checker != null) {
                for (String text : clipboardTexts) {
                    if (checker.check(appContext, text)) { // 匹配后从剪切板移除该内容
                        removeClipboardItem(text);
                        isSuccess = true;
                    }
                }
            }
            if (isSuccess) {
                if (extra != null) {//匹配成功，上报成功
                    DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_ENABLED, extra, startTime);
                }
            } else { //不匹配，上报不成功
                if (extra != null) {
                    JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the content of clipboard is not matched");
                    DeepLinkMonitor.reportClipboard(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
                }
                DeepLinkLogger.logDebug("DeepLinkApi", "checkTokenAndClearClipboard token not match");
            }
        }
        return isSuccess;
    }
}
