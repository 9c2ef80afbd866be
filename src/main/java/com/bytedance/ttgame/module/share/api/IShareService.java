/*
 * Declares what the game can call: initialization, showing the panel, direct, silent and
 * background shares, passing on activity and permission results, and the deep-link and invitation
 * checks. In the example the game calls initShareDeepLinkConfig before checkScheme, and passes an
 * activity result's request code back unchanged through handleShareResultOnActivityResult.
 */
package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;

/**
 * The share module's service, got from ModuleManager by the game.
 */
public interface IShareService {

    void onInit(Context app, SdkConfig sdkConfig);

    void showPanel(Activity activity, TTPanelContent panelContent);

    boolean shareBehindEnable();

    void shareContent(TTShareData shareData, boolean isPanel);

    void shareContentSilent(TTShareData data, boolean isAutoPublish);

    void shareContentBehind(Activity activity, TTShareModel ttShareModel, boolean isAutoPublish);

    void share(Activity activity, TTShareModel ttShareModel);

    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * In the example this receives a single object that returns itself as the depend and as every
     * callback.
     */
    void initShareDeepLinkConfig(Application app, ITTShareDeepLinkConfig shareDeepLinkConfig);

    void doAttribution();

    void doAttribution(ClipData clipData);

    void obtainInvitationCode(String source);

    String processUrl(String url, String code, Object parseCallback);

    void checkFission(String url);

    void checkFission(String url, String code);

    void checkScheme();

    void checkScheme(ClipData clipData);

    void onActivated(ClipData clipData);

    void parseNewIntent(Intent intent);
}
