/*
 * Implements the game share service on top of the share library and a deep-link API. onInit parses
 * the "share" section of the SDK config into the static shareConfig. Then, in the main process and
 * only when the config is enabled, it wires adapters into a library config and registers it. Panel
 * and direct shares pass through setDefaultStrategy and checkH5ThumbnailUrl before ShareDataMapper
 * converts the model and the library is called, followed by a secure-service report and an
 * analytics log. Background shares run only on the toutiao channel. Activity results, permission
 * results and deep-link calls are forwarded as they are.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.share.api.a.a;
import com.bytedance.ug.sdk.share.api.a.d;
import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.b;
import com.google.gson.Gson;
import com.ss.android.common.lib.AppLogNewUtils;

import app.optional.share.ShareAppConfigAdapter;
import app.optional.share.MonitorReporter;
import app.optional.share.ImageConfigAdapter;
import app.optional.share.KeyConfigAdapter;
import app.optional.share.NetworkConfigAdapter;
import app.optional.share.PermissionConfigAdapter;
import app.optional.share.ShareDataMapper;
import app.optional.share.DeepLinkInitializer;
import app.optional.share.ShareInitializer;
import app.optional.share.ShareBehindProxy;
import app.optional.share.ShareConfig;
import app.optional.share.ShareConfigWrapper;
import app.optional.share.DownloadConfigAdapter;
import app.optional.share.DownloadConfigImpl;
import app.optional.share.ImageConfigImpl;
import app.optional.share.NetworkConfigImpl;
import app.optional.share.PermissionConfigImpl;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class ShareService implements IShareService {

    /**
     * Assigned on every onInit call in any process, before the main-process check. ShareDataMapper
     * reads defaultPanelId from it, so shares need onInit to have produced a non-null config
     * first.
     */
    public static ShareConfig shareConfig;

    /**
     * App and key configs come from the caller's ITTShareConfig. Download, network, image and
     * permission use the local Impl classes through their adapters, and MonitorReporter is added
     * as well. The library entry b receives the application before the config is built and again
     * with the built config, and ShareInitializer gets the same config last.
     */
    private void init(Application application, ITTShareConfig shareConfig) {
        b.a(application);
        o.a configBuilder = new o.a();
        o libConfig = configBuilder.a(new ShareAppConfigAdapter(shareConfig.getAppConfig()))
                .a(new DownloadConfigAdapter(new DownloadConfigImpl()))
                .a(new KeyConfigAdapter(shareConfig.getKeyConfig()))
                .a(new NetworkConfigAdapter(new NetworkConfigImpl()))
                .a(new ImageConfigAdapter(new ImageConfigImpl()))
                .a(new MonitorReporter())
                .a(new PermissionConfigAdapter(new PermissionConfigImpl()))
                .a();

        b.a(application, libConfig);

        ShareInitializer.initialize(application, libConfig);
    }

    @Override
    public void onInit(Context app, @NonNull SdkConfig sdkConfig) {
        // A missing "share" key yields the string "null", which Gson parses to null, so the method
        // returns later without initializing anything.
        shareConfig = new Gson().fromJson(sdkConfig.rawConfig.optString("share", JSONObject.NULL.toString()), ShareConfig.class);
        if (shareConfig != null) {
            shareConfig.appId = sdkConfig.appId;
        }
        if (!ProcessUtils.isInMainProcess(app)) {
            return;
        }
        if (sdkConfig == null || shareConfig == null) {
            return;
        }
        // With enabled false the library stays uninitialized. The cast requires the context to be
        // the Application.
        if (shareConfig.enabled) {
            init((Application) app, new ShareConfigWrapper(shareConfig));
        }
    }

    /**
     * 显示分享面板
     *
     * @param activity 页面 activity
     * @param panelContent 分享面板内容模型
     */
    @Override
    public void showPanel(Activity activity, TTPanelContent panelContent) {
        // A null panelContent skips the share but still logs share_intent. A failed thumbnail
        // check, by contrast, returns before that log.
        if (panelContent != null) {
            setDefaultStrategy(panelContent.shareContent);
            if (!isToutiaoChannel()) {
                // Outside the toutiao channel the panel-level flag is forced on, in addition to
                // the per-model flag that setDefaultStrategy sets.
                panelContent.disableGetShareInfo = true;
            }
            if (!checkH5ThumbnailUrl(panelContent.shareContent)) {
                return;
            }
            ShareDataMapper dataMapper = new ShareDataMapper(panelContent);
            b.a(dataMapper.getShareBuilder());

            ISecureService secureService = ModuleManager.INSTANCE.getService(ISecureService.class);
            secureService.reportNow("share");
        }
        SdkCoreData.getInstance().sendLog("share_intent",new JSONObject());
    }

    @Override
    public boolean shareBehindEnable() {
        // True when the login way equals the literal checked here, or when any aweme name is
        // configured; either condition is enough.
        return "douyin".equals(GameSdkConfig.getLoginWay()) || !TextUtils.isEmpty(GameSdkConfig.getAwemeName());
    }

    @Override
    public void shareContent(TTShareData shareData, boolean isPanel) {
        Activity activity = shareData.getActivity();
        // isPanel picks between panel display through showPanel and a direct share through share.
        // When buildShareModel yields null, for example for an unhandled content type, nothing is
        // shown and no callback fires.
        if (isPanel) {
            TTPanelContent panelContent = ShareDataMapper.buildPanelContent(shareData);
            if (panelContent == null) {
                return;
            }
            this.showPanel(activity, panelContent);
        } else {
            TTShareModel ttShareModel = ShareDataMapper.buildShareModel(shareData);
            if (ttShareModel == null) {
                return;
            }
            this.share(activity, ttShareModel);
        }
    }

    @Override
    public void shareContentSilent(TTShareData data, boolean
            isAutoPublish) {
        if (data == null) {
            return;
        }
        TTShareModel ttShareModel = ShareDataMapper.buildShareModel(data);
        if (ttShareModel == null) {
            return;
        }
        this.shareContentBehind(data.getActivity(), ttShareModel, isAutoPublish);
    }

    @Override
    public void shareContentBehind(Activity activity, TTShareModel ttShareModel, boolean isAutoPublish) {
        // Only the toutiao channel can share in the background. Any other channel gets result code
        // 11003 with a message through the model's event callback, if one is set.
        if (isToutiaoChannel()) {
            ShareBehindProxy.Companion.getDelegate().shareContentBehind(activity, ttShareModel, isAutoPublish);
        } else {
            TTShareResult result = new TTShareResult(11003, ttShareModel.getShareType());
            result.errorMsg = "only channel toutiao can share behind";
            if (ttShareModel.getEventCallBack() != null) {
                ttShareModel.getEventCallBack().onShareResultEvent(result);
            }
        }
        // upload event
        try {
            // The click event is logged whether or not the background share was attempted; a JSON
            // failure is only printed.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel", TTShareItemType.getChannel(ttShareModel.getShareType()));
            jsonObject.put("from", "direct");
            AppLogNewUtils.onEventV3("mgame_click_share", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messenger渠道h5分享需要判断缩略图地址不为null
     * @param ttShareModel 分享内容模型
     * @return true - 符合分享条件; false - 不符合分享条件
     */
    private boolean checkH5ThumbnailUrl(TTShareModel ttShareModel) {
        // A null model counts as failing, so a panel without share content is never shown.
        if (ttShareModel == null) {
            return false;
        }
        // messenger分享时，内容类型为h5，传递缩略图地址为null，则不分享
        if (ttShareModel.getShareType() == TTShareItemType.MESSENGER
                && ttShareModel.getShareContentType() == TTShareContentType.H5
                && ttShareModel.getThumbnailUrl() == null) {
            // Result code 10023 reports the missing thumbnail to the caller; without a callback,
            // the log line is the only trace.
            if (ttShareModel.getEventCallBack() != null) {
                TTShareResult result = new TTShareResult(10023, ttShareModel.getShareType());
                ttShareModel.getEventCallBack().onShareResultEvent(result);
            }
            Timber.e("ThumbnailUrl is null");
            return false;
        }
        return true;
    }

    /**
     * 直接向某一渠道发起分享，分享渠道一定要支持才能成功
     *
     * @param activity     页面 activity
     * @param ttShareModel 分享的内容实体类
     */
    @Override
    public void share(Activity activity, TTShareModel ttShareModel) {
        if (activity == null || ttShareModel == null) {
            return;
        }
        // Defaults are applied before the check and the conversion, so the chosen strategy and
        // get-share-info flag reach both the library content and the builder.
        setDefaultStrategy(ttShareModel);
        if (!checkH5ThumbnailUrl(ttShareModel)) {
            return;
        }

        // The content is tagged "direct". The builder also takes request data, panel id, resource
        // id, the disable flag, a null list and the force-update flag from the model.
        h content = ShareDataMapper.toLibShareContent(ttShareModel, "direct");
        com.bytedance.ug.sdk.share.api.c.a.a.a_2 builder = new com.bytedance.ug.sdk.share.api.c.a.a.a_2(activity);
        builder = builder.a(ttShareModel.getRequestData())
                .a(ttShareModel.getPanelId())
                .b(ttShareModel.getResourceId())
                .a(content)
                .a(ttShareModel.isDisableGetShareInfo())
                .a((List) null)
                .b(ttShareModel.isForceUpdate());

        // The anonymous implementation returns false from all three of its methods, and is
        // attached before the request is built and handed to the library.
        b.a(builder.a(new a() {
            @Override
            public boolean b() {
                return false;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(h shareContent, d iExecuteListener) {
                return false;
            }
        }).a());

        // An ISecureService must be registered with ModuleManager, because the returned service is
        // used directly.
        ISecureService secureService = ModuleManager.INSTANCE.getService(ISecureService.class);
        secureService.reportNow("share");

        // upload event
        try {
            // Direct shares log click_share through SdkCoreData, while background shares log
            // mgame_click_share through AppLogNewUtils; both record the channel name and from
            // "direct".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel", TTShareItemType.getChannel(ttShareModel.getShareType()));
            jsonObject.put("from", "direct");
            SdkCoreData.getInstance().sendLog("click_share", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理onActivityResult回调，用于分享回调结果
     */
    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode,
            Intent data) {
        b.a(requestCode, resultCode, data);
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        PermissionMediator.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * 初始化分享外层提供的数据，唤端回调、分享回调等等
     */
    @Override
    public void initShareDeepLinkConfig(Application app, ITTShareDeepLinkConfig shareDeepLinkConfig) {
        // A null config is ignored and DeepLinkInitializer is not called.
        if (shareDeepLinkConfig == null) {
            return;
        }
        DeepLinkInitializer.init(app, shareDeepLinkConfig);
    }

    private void setDefaultStrategy(TTShareModel ttShareModel) {
        if (ttShareModel == null) {
            return;
        }
        boolean isToutiaoChannel = isToutiaoChannel();
        // 如果非头条渠道，禁止调用 get_share_info 接口，抖音分享除外
        if (!isToutiaoChannel && ttShareModel.getShareType() != TTShareItemType.DOUYIN) {
            ttShareModel.setIsDisableGetShareInfo(true);
        }
        // 未设置传输策略，非头条渠道，设置默认策略为系统分享
        if (!isToutiaoChannel && TextUtils.isEmpty(ttShareModel.getShareStrategy())) {
            // 非头条渠道抖音分享设置默认传输策略为 sdk
            if (ttShareModel.getShareType() == TTShareItemType.DOUYIN) {
                ttShareModel.setShareStrategy("sdk");
            } else {
                ttShareModel.setShareStrategy("sys");
            }
        }
    }

    private boolean isToutiaoChannel() {
        // A null SDK config counts as not toutiao, so the non-toutiao defaults apply.
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        if (config != null) {
            // 国内渠道为bsdkintl，海外渠道为GooglePlay
            return FlavorUtilKt.isCnFlavor() ? "bsdkintl".equals(config.channel) : "GooglePlay".equals(config.channel);
        }
        return false;
    }

    @Override
    public void doAttribution() {
        // This and the remaining methods forward attribution, invitation, URL, fission, scheme and
        // intent calls to DeepLinkApi without any checks.
        DeepLinkApi.doAttribution();
    }

    @Override
    public void doAttribution(ClipData clipData) {
        DeepLinkApi.doAttribution(clipData);
    }

    @Override
    public void obtainInvitationCode(String source) {
        DeepLinkApi.obtainInvitationCode(source);
    }

    @Override
    public String processUrl(String url, String code, Object parseCallback) {
        return DeepLinkApi.processUrl(url, code, parseCallback);
    }

    @Override
    public void checkFission(String url) {
        DeepLinkApi.checkFission(url);
    }

    @Override
    public void checkFission(String url, String code) {
        DeepLinkApi.checkFission(url, code);
    }

    @Override
    public void checkScheme() {
        DeepLinkApi.checkScheme();
    }

    @Override
    public void checkScheme(ClipData clipData) {
        DeepLinkApi.checkScheme(clipData);
    }

    @Override
    public void onActivated(ClipData intent) {
        DeepLinkApi.onActivated(intent);
    }

    @Override
    public void parseNewIntent(Intent intent) {
        DeepLinkApi.parseNewIntent(intent);
    }
}
