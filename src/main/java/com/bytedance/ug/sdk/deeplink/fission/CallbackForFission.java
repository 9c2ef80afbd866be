package com.bytedance.ug.sdk.deeplink.fission;

import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;

/**
 * The game's side of fission: the server and token to use, and the results.
 */
public interface CallbackForFission extends CallBackForCheckClipboard {
    /** Base url of the fission API, ending in "/". */
    String getRequestBaseUrlForFission();

    String getAccessToken();

    void onResultForInvitationCode(boolean success, String errTips, String inviteCode);

    void onResultForCheckFission(boolean success, String errTips, String extra);
}
