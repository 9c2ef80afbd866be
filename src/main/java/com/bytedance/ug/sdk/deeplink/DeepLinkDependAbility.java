package com.bytedance.ug.sdk.deeplink;

import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

/**
 * The game's depend and callbacks, handed to DeepLinkApi.init.
 */
public interface DeepLinkDependAbility {
    IDeepLinkDepend getDeepLinkDepend();

    CallBackForCheckClipboard getCallBackForCheckClipboard();

    CallBackForAppLink getCallBackForAppLink();

    CallbackForFission getCallbackForFission();
}
