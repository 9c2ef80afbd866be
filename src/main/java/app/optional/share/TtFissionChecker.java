/*
 * Finds invitation content in clipboard text in two ways. Text starting with "ttfission" is
 * Base64-decoded and accepted when it is a URI with one of the host's schemes. Other text is
 * searched with the configured regex list, and the first non-empty match is taken as an invitation
 * code. Matches store a code in PreferenceStore under the rules in saveInvitationCode and pass
 * parameters to FissionManager. The fields uri, text, decodedText and matchedCode hold results of
 * the latest call, so concurrent calls on one instance overwrite each other's values.
 */
package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TtFissionChecker implements IClipboardChecker {


    /**
     * tt fission
     */
    public static final String prefix = "ttfission";

    /**
     * Set by isSelf to the last accepted URI and left unchanged when a URI is rejected.
     */
    private Uri uri;

    private String text;

    private String decodedText;

    /**
     * Reset to null at the start of every matchRegex call and set only by a regex hit, so after a
     * prefix match it is null.
     */
    private String matchedCode;

    /**
     * Created on first use and kept across calls, so each valid regex compiles once per instance.
     */
    private Map<String, Pattern> patternCache;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getText() {
        return text;
    }

    public String getDecodedText() {
        return decodedText;
    }

    public void setDecodedText(String decodedText) {
        this.decodedText = decodedText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMatchedCode() {
        return matchedCode;
    }

    public void setMatchedCode(String matchedCode) {
        this.matchedCode = matchedCode;
    }

    public TtFissionChecker() {
    }

    /**
     * 满足前缀的条件则为TRUE；不处理前缀的还可以自己添加 sdk里面根据邀请码的正则来进行判断
     */
    @Override
    public boolean check(Context context, String text) {
        // matchRegex picks the path. A non-empty matchedCode means a regex hit, so the raw code is
        // saved and nothing is decoded. Otherwise the text had the prefix and is decoded and
        // checked. Example: list ["[A-Z]{6}"] and text "code ABCDEF" save "ABCDEF".
        if (matchRegex(text)) {
            if (!TextUtils.isEmpty(matchedCode)) {
                setText(text);
                saveInvitationCode(matchedCode);
                return true;
            }
            String decode = decodeText(text);
            if (isSelf(decode)) {
                setText(text);
                setDecodedText(decode);
                // The ug_code inside the URI's zlink_data is saved before the clipboard is
                // dispatched.
                handleInvitation(decode);
                dispatchClipboard(decode,text);
                return true;
            }

        }

        return false;
    }

    @Override
    public boolean isMatch(String text) {
        // Not free of side effects: a regex hit already sends the code to FissionManager inside
        // matchRegex, and an accepted URI sets decodedText and dispatches the clipboard. A regex
        // hit alone does not return true, because the text must still decode to an accepted URI;
        // no invitation code is saved and text is not set.
        if (matchRegex(text)) {
            String decode = decodeText(text);
            if (isSelf(decode)) {
                setDecodedText(decode);
                dispatchClipboard(decode,text);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSelf(String text) {
        // Unlike ClipboardZlinkChecker.isSelf, there is no DeepLinkApi.isDeepLink check. A
        // non-empty scheme equal, case-sensitively, to one listed scheme is enough, and the parsed
        // URI is then stored in uri.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(text);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null == uri) {
            return false;
        }
        String scheme = uri.getScheme();
        IDeepLinkDepend depend = DeepLinkApi.getDeepLinkDepend();
        List<String> schemeList = depend == null ? null : depend.getSchemeList();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if (null == schemeList || schemeList.isEmpty()) {
            return false;
        }
        for (String allowedScheme : schemeList) {
            if (scheme.equals(allowedScheme)) {
                setUri(uri);
                return true;
            }
        }
        return false;
    }


    @Override
    public int getPriority() {
        return 2;

    }

    @Override
    public boolean process(List<String> itemTextList, long beginTime) {
        try {
            return ClipboardHandler.getInstance().checkFissionList(itemTextList, beginTime);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * The prefix check comes before the regex so that prefixed text never touches the regex list.
     * The first regex whose find() yields a non-empty group wins and is reported at once. An
     * invalid regex is skipped, and because it is not cached it is recompiled on every call. Each
     * call first clears the code of an earlier match.
     */
    private boolean matchRegex(String text) {
        matchedCode = null;
        if (!TextUtils.isEmpty(text) && text.startsWith(prefix)) {
            return true;
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        List<String> regexList = DeepLinkUtils.getRegexList(DeepLinkApi.getApplication());
        if (CollectionUtils.isEmpty(regexList)) {
            return false;
        }

        if (patternCache == null) {
            patternCache = new HashMap<>();
        }

        for (String regex : regexList) {
            Pattern p = patternCache.get(regex);
            try {
                if (p == null) {
                    p = Pattern.compile(regex);
                    patternCache.put(regex, p);
                }

                Matcher matcher = p.matcher(text);
                if (matcher.find()) {
                    String matchCode = matcher.group();
                    if (!TextUtils.isEmpty(matchCode)) {
                        matchedCode = matchCode;
                        reportResult(text, matchCode);
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Decodes the text, reads its zlink_data query parameter as JSON and returns the ug_code.
     * Example: a decoded URI whose zlink_data is {"ug_code":"K1"} gives "K1". Empty input gives
     * "", while a missing URI or parameter reaches parseUgCode as null and returns null.
     */
    public String parseUgCodeFromText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        String decodeStr = decodeText(text);
        Uri uri = TextUtils.isEmpty(decodeStr) ? null : Uri.parse(decodeStr);
        String zlinkData = null;
        try {
            zlinkData = uri == null ? null : uri.getQueryParameter("zlink_data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parseUgCode(zlinkData);
    }

    @SuppressWarnings("WeakerAccess")
    void handleInvitation(String text) {
        Uri uri = TextUtils.isEmpty(text) ? null : Uri.parse(text);
        String zlinkData = null;
        try {
            zlinkData = uri == null ? null : uri.getQueryParameter("zlink_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ugCode = parseUgCode(zlinkData);
        if (TextUtils.isEmpty(ugCode)) {
            return;
        }

        // 根据优先级逻辑是否保存邀请码
        saveInvitationCode(ugCode);
    }

    @SuppressWarnings("WeakerAccess")
    void saveInvitationCode(String ugCode) {
        if (TextUtils.isEmpty(ugCode)) {
            return;
        }

        PreferenceStore preferenceStore = PreferenceStore.getInstance(DeepLinkApi.getApplication());
        if (preferenceStore == null) {
            return;
        }

        String invitationCode = preferenceStore.getString("invitation_code", "");
        String selfInvitationCode = preferenceStore.getString("self_invitation_code", "");

        if (selfInvitationCode.equals(ugCode)) {
            return;
        }
        if (TextUtils.isEmpty(invitationCode)) {
            preferenceStore.putString("invitation_code", ugCode);
        }
    }

    @SuppressWarnings("WeakerAccess")
    String parseUgCode(String ugCodeJson) {
        if (TextUtils.isEmpty(ugCodeJson)) {
            return ugCodeJson;
        }
        JSONObject ugCodeObject = null;
        try {
            ugCodeObject = new JSONObject(ugCodeJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonUtils.getString(ugCodeObject, "ug_code");

    }
    /**
     * Null or empty text is returned as it is, without calling Base64Util.
     */
    public String decodeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Base64Util.decodeBase64(text, prefix);
    }

    /**
     * Wraps a regex hit as {"ug_code": code, "extra": {}}, using the ug_code key that parseUgCode
     * reads from zlink_data.
     */
    private void reportResult(String originText, String matchCode) {
        if (TextUtils.isEmpty(matchCode)) {
            return;
        }
        JSONObject decodeData = new JSONObject();
        JsonUtils.put(decodeData, "ug_code", matchCode);
        JsonUtils.put(decodeData, "extra", new JSONObject());
        FissionManager.getInstance().applyZlinkParams(originText, decodeData);

    }

    private void dispatchClipboard(final String decodedText,final String originalText) {
        // Both texts and a depend are required; otherwise nothing is dispatched and FissionManager
        // gets nothing from this path.
        if (TextUtils.isEmpty(decodedText) || TextUtils.isEmpty(originalText)) {
            return;
        }

        if (DeepLinkDependProvider.getDepend() == null) return; //一般来说，此属性为必需属性

        //确定以下回调在主线程中执行
        if (ThreadUtils.isMainThread()) {
            handleClipboard(decodedText,originalText);
        } else {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    handleClipboard(decodedText,originalText);
                }
            });
        }
    }

    private void handleClipboard(String text,String originalText) {
        String clipText = text;
        // When matchesUri is true, null is dispatched instead: DeepLinkDispatcher then skips the
        // host depend, while the fission callback, and the removal of originalText if it reports
        // handling, can still run. zlinkData is parsed from the decoded text either way.
        if (ClipboardHandler.getInstance().matchesUri(originalText, text)) {
            clipText = null;
        }
        DeepLinkDispatcher.dispatchClipboard(clipText,originalText);
        JSONObject zlinkData = ClipboardHandler.getInstance().parseZlinkData(text);

        //传递给裂变
        FissionManager.getInstance().applyZlinkParams(originalText, zlinkData);
    }
}
