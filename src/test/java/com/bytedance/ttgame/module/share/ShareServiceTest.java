/*
 * Drives the share module end to end through the GameHost rule, which starts it before each test
 * and records results and permission and download events. Tests call IShareService and then check
 * the Intents started on the activity, the result codes, the sent logs, monitor events and the
 * secure service's reports. Some tests change static state: the config channel, the flavor,
 * GameSdkConfig fields and the ShareBehindProxy delegate. tearDown puts this back so tests stay
 * independent. Covered are library setup, direct and panel shares, default strategies,
 * per-content-type models, background shares, activity results and storage permission for
 * downloads.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.monitor.sdk.core.SdkMonitorManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.module.secure.SecureService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTPanelItemsCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDouYinExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.sharebehind.ShareBehindService;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager;
import com.bytedance.ug.sdk.share.api.b.o;
import com.ss.android.common.lib.AppLogNewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.optional.share.ShareBehindProxy;

/**
 * The module as its host starts it and the game calls it: Lifecycle.onInit with the SDK config,
 * then IShareService from ModuleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {
    /**
     * Field initializers run when the test object is built, before the rule's before(). That is
     * why only host fields that exist from construction are copied here.
     */
    @Rule
    public final GameHost host = new GameHost();
    private final Application app = host.app;
    private final SecureService secure = host.secure;
    private final List<TTShareResult> results = host.results;
    /**
     * The activity and service are created by the rule's before(), so they are read in setUp,
     * which runs after it.
     */
    private Activity activity;
    private IShareService service;

    @Before
    public void setUp() throws Exception {
        service = host.service;
        activity = host.activity;
    }

    /**
     * Undoes static changes made by some tests: the flavor, the login way and aweme name that
     * shareBehindEnable reads, and the background-share delegate.
     */
    @After
    public void tearDown() {
        FlavorUtilKt.setFlavor("i18n");
        GameSdkConfig.loginWay = null;
        GameSdkConfig.awemeName = null;
        ShareBehindProxy.Companion.setDelegate(null);
    }

    /**
     * Restarts the module with another share section, or none when null, and keeps the service it
     * returns.
     */
    private void start(String shareSection) throws Exception {
        service = host.start(shareSection);
    }

    /**
     * Changes the channel on the live SDK config; shares made afterwards follow the new value.
     */
    private void setChannel(String channel) {
        SdkCoreData.getInstance().getConfig().channel = channel;
    }

    private TTShareModel.Builder model(TTShareItemType type) {
        return host.model(type);
    }

    /**
     * Each sent line is a name, a space, then JSON, so the text before the first space is the
     * event name; order is kept.
     */
    private List<String> logNames() {
        List<String> names = new ArrayList<>();
        for (String line : SdkCoreData.getInstance().sentLogs) {
            names.add(line.substring(0, line.indexOf(' ')));
        }
        return names;
    }

    @Test
    public void startSetsUpTheLibraryOnlyWhenEnabledInTheMainProcess() throws Exception {
        // The library config comes from the setup in host.before(): app id 10086 and twitter_key
        // from SHARE_SECTION's keys object.
        o config = com.bytedance.ug.sdk.share.impl.d.a.a().config;
        assertEquals("10086", config.appConfig.a());
        assertEquals("tk", config.keyConfig.a().getString("twitter_key"));
        assertNotNull(config.downloadConfig);
        assertNotNull(config.imageConfig);
        assertNotNull(config.permissionConfig);
        assertNotNull(config.networkConfig);

        // A disabled section and a missing one each leave the library's config as the very same
        // object, so no new setup happens. After them, shareConfig is null.
        for (String section : Arrays.asList("{\"enabled\":false}", null)) {
            start(section);
            assertSame(config, com.bytedance.ug.sdk.share.impl.d.a.a().config);
        }
        assertNull(ShareService.shareConfig);

        // The only running process is now the app's :push process. The module still reads
        // shareConfig from the section but leaves the library config object untouched.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        start(GameHost.SHARE_SECTION);
        assertEquals("panel_1", ShareService.shareConfig.defaultPanelId);
        assertEquals("10086", ShareService.shareConfig.appId);
        assertSame(config, com.bytedance.ug.sdk.share.impl.d.a.a().config);
    }

    @Test
    public void directShareSendsToTheChannelAndReportsTheResult() throws Exception {
        // The channel's app must be installed for the share to go out as a send Intent to that
        // package.
        host.install("com.whatsapp");
        TTShareModel shareModel = model(TTShareItemType.WHATSAPP).setText("hello").setIsOnlyShareText(true).build();
        service.share(activity, shareModel);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Code 10000 reaches the model's callback as soon as share returns, with no activity
        // result needed.
        assertEquals(10000, results.get(0).errorCode);
        assertEquals(TTShareItemType.WHATSAPP, results.get(0).shareType);
        // Three logs in this order; the share_result one carries status 1, and the secure service
        // gets a single "share" report.
        assertEquals(Arrays.asList("ug_sdk_share_result", "share_result", "click_share"), logNames());
        assertTrue(SdkCoreData.getInstance().sentLogs.get(1).contains("\"status\":1"));
        assertEquals(Collections.singletonList("share"), secure.reports);
        // The library's monitor calls reach the host's monitor, its log and the SDK log.
        assertEquals(Collections.singletonList("https://metrics-global.example/monitor/collect/"),
                SdkMonitorManager.getInstance("10086").reportUrls);
        List<String> monitored = SdkMonitorManager.getInstance("10086").events;
        // The last monitor event is the library's result with category JSON naming the channel,
        // wrapped as MonitorReporter does when there is no extra.
        assertTrue(monitored.get(monitored.size() - 1).startsWith("ug_sdk_share_result 0 null {\"category\":{\"channel\":\"whatsapp\""));
        assertEquals(Collections.singletonList("INFO ShareSdk: share result 10000 on whatsapp"), LogManager.lines);
        assertEquals("ug_sdk_share_result {\"channel\":\"whatsapp\",\"code\":10000}", SdkCoreData.getInstance().sentLogs.get(0));
        // GooglePlay is this flavor's Toutiao channel: the model keeps its strategy and share info.
        assertNull(shareModel.getShareStrategy());
        assertFalse(shareModel.isDisableGetShareInfo());
        // With no panel id on the model, defaultPanelId from SHARE_SECTION is filled in.
        assertEquals("panel_1", shareModel.getPanelId());
    }

    @Test
    public void defaultStrategyAndShareInfoFollowChannelAndFlavor() {
        // On channel other in i18n, a model without a strategy gets sys with share info disabled
        // on LINE, and sdk with share info kept on DOUYIN. A strategy set by the game, token, is
        // kept.
        setChannel("other");
        TTShareModel line = model(TTShareItemType.LINE).setText("t").build();
        TTShareModel douyin = model(TTShareItemType.DOUYIN).setText("t").build();
        TTShareModel chosen = model(TTShareItemType.LINE).setText("t").setShareStrategy("token").build();
        service.share(activity, line);
        service.share(activity, douyin);
        service.share(activity, chosen);
        assertEquals("sys", line.getShareStrategy());
        assertTrue(line.isDisableGetShareInfo());
        assertEquals("sdk", douyin.getShareStrategy());
        assertFalse(douyin.isDisableGetShareInfo());
        assertEquals("token", chosen.getShareStrategy());

        // The flavor decides which channel leaves the model untouched: in cn, GooglePlay gets sys,
        // while bsdkintl keeps a null strategy and share info enabled.
        FlavorUtilKt.setFlavor("cn");
        TTShareModel cnGooglePlay = model(TTShareItemType.LINE).setText("t").build();
        setChannel("GooglePlay");
        service.share(activity, cnGooglePlay);
        assertEquals("sys", cnGooglePlay.getShareStrategy());
        TTShareModel cnToutiao = model(TTShareItemType.LINE).setText("t").build();
        setChannel("bsdkintl");
        service.share(activity, cnToutiao);
        assertNull(cnToutiao.getShareStrategy());
        assertFalse(cnToutiao.isDisableGetShareInfo());
    }

    @Test
    public void messengerH5WithoutThumbnailFailsWith10023() {
        host.install("com.facebook.orca");
        TTShareModel h5 = model(TTShareItemType.MESSENGER).setTitle("t").setLinkUrl("https://game.example").setIsOnlyShareH5(true).build();
        service.share(activity, h5);
        service.showPanel(activity, new TTPanelContentBuilder(activity).withShareContent(h5).build());

        // Both the direct share and the panel end in callbacks, the second with 10023. Nothing
        // else happens: no activity, no panel dialog, no logs and no secure report.
        assertEquals(2, results.size());
        assertEquals(10023, results.get(1).errorCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SdkCoreData.getInstance().sentLogs.isEmpty());
        assertTrue(secure.reports.isEmpty());
    }

    @Test
    public void panelShowsAvailableChannelsAndSharesTheClickedOne() {
        host.install("com.whatsapp");
        host.install("jp.naver.line.android");
        List<String> actions = new ArrayList<>();
        // model(null) leaves the channel open for the panel to choose.
        TTShareModel shareModel = model(null).setTitle("t").setLinkUrl("https://game.example").setIsOnlyShareH5(true).build();
        TTPanelContent content = new TTPanelContentBuilder(activity).withShareContent(shareModel).build();
        content.onPanelActionCallback = new OnTTPanelActionCallback() {
            @Override
            public void onPanelShow() {
                actions.add("show");
            }

            @Override
            public void onPanelClick(ITTPanelItem item) {
                actions.add("click " + item.getItemType());
            }

            @Override
            public void onPanelDismiss(boolean isItemClicked) {
                actions.add("dismiss " + isItemClicked);
            }
        };
        content.panelItemsCallback = new TTPanelItemsCallback() {
            @Override
            public void resetPanelItemServerData(TTShareModel model) {
                actions.add("server data " + model.getShareType() + " " + model.getTargetUrl());
            }

            @Override
            public void resetPanelItemOriginalData(TTShareModel model) {
                actions.add("original data");
            }
        };
        service.showPanel(activity, content);

        // The panel is the latest dialog; its content view's first child holds one button per
        // available channel, with cancel last. Two installed apps give three buttons.
        Dialog panel = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) panel.findViewById(android.R.id.content);
        buttons = (ViewGroup) buttons.getChildAt(0);
        List<String> texts = new ArrayList<>();
        Button whatsApp = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            texts.add(button.getText().toString());
            if (button.getText().toString().equals(app.getString(com.bytedance.ttgame.module.share.impl.R.string.share_sdk_action_whatsapp_share))) {
                whatsApp = button;
            }
        }
        assertEquals(3, texts.size());
        assertEquals(app.getString(com.bytedance.ttgame.module.share.impl.R.string.gsdk_share_cancel), texts.get(2));
        // Showing a panel without a panel id sets defaultPanelId on the content.
        assertEquals("panel_1", content.panelId);
        whatsApp.performClick();
        // The click's work is posted to the main looper, which is idled so the share and dismissal
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The order is show, click, server data with the channel now set and the link as target
        // URL, then dismiss true for a clicked item. resetPanelItemOriginalData is never called.
        assertEquals(Arrays.asList("show", "click WHATSAPP", "server data WHATSAPP https://game.example", "dismiss true"), actions);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // For H5 on this channel, the text is the title, a space, then the link.
        assertEquals("t https://game.example", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(10000, results.get(0).errorCode);
        // share_intent and click_share come first, then the result logs, then cancel_share_panel.
        // The fourth log, share_result, marks its source as the panel.
        assertEquals(Arrays.asList("share_intent", "click_share", "ug_sdk_share_result", "share_result", "cancel_share_panel"), logNames());
        assertTrue(SdkCoreData.getInstance().sentLogs.get(3).contains("\"from\":\"panel\""));
    }

    @Test
    public void shareContentBuildsAModelPerContentType() throws Exception {
        host.install("com.whatsapp");
        String image = host.file("image.png");
        // With false as second argument, each content goes straight to WHATSAPP. Of the five, only
        // four start an Intent and only four results arrive; TEXT_IMAGE with just a title starts
        // none.
        service.shareContent(new TTShareData(activity, new TTShareContentModel(TTShareContentType.H5).setTitle("t").setDesc("d")
                .setWebPageUrl("https://game.example").setShareType(TTShareItemType.WHATSAPP), host), false);
        // For TEXT, the title becomes the sent text and desc is dropped.
        service.shareContent(new TTShareData(activity, new TTShareContentModel(TTShareContentType.TEXT).setTitle("title")
                .setDesc("dropped").setShareType(TTShareItemType.WHATSAPP), host), false);
        service.shareContent(new TTShareData(activity, new TTShareContentModel(TTShareContentType.IMAGE)
                .setImageUrl(image).setShareType(TTShareItemType.WHATSAPP), host), false);
        service.shareContent(new TTShareData(activity, new TTShareContentModel(TTShareContentType.VIDEO).setVideoUrl(image)
                .setShareDouYinExtendModel(new TTShareDouYinExtendModel(new ArrayList<>(Collections.singletonList("#game")), null, null))
                .setShareType(TTShareItemType.WHATSAPP), host), false);
        service.shareContent(new TTShareData(activity, new TTShareContentModel(TTShareContentType.TEXT_IMAGE).setTitle("t")
                .setShareType(TTShareItemType.WHATSAPP), host), false);

        ShadowActivity shadow = shadowOf(activity);
        // The latest Intent comes first.
        assertEquals("video/*", shadow.getNextStartedActivity().getType());
        assertEquals("image/*", shadow.getNextStartedActivity().getType());
        assertEquals("title", shadow.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("t https://game.example", shadow.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadow.getNextStartedActivity());
        assertEquals(4, results.size());

        // With true and no channel, the content opens a panel under panel_2 instead of sharing. By
        // then the secure service holds five reports.
        service.shareContent(new TTShareData(activity, new TTShareContentModel(TTShareContentType.TEXT).setTitle("t"), host)
                .setPanelId("panel_2"), true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, secure.reports.size());
    }

    @Test
    public void backgroundShareGoesToTheHostOnlyOnToutiaoChannels() {
        ShareBehindService behind = new ShareBehindService();
        ShareBehindProxy.Companion.setDelegate(behind);
        TTShareData data = new TTShareData(activity, new TTShareContentModel(TTShareContentType.TEXT).setTitle("t")
                .setShareType(TTShareItemType.DOUYIN), host);
        // On the default GooglePlay channel, a silent share goes to the set delegate and delivers
        // no result.
        service.shareContentSilent(data, true);
        assertEquals(1, behind.shared.size());
        assertTrue(results.isEmpty());

        setChannel("other");
        // On channel other, the delegate is skipped and the callback gets 11003. Each silent share
        // logs one AppLog event, the second being mgame_click_share for douyin.
        service.shareContentSilent(data, true);
        assertEquals(1, behind.shared.size());
        assertEquals(11003, results.get(0).errorCode);
        assertEquals(2, AppLogNewUtils.events.size());
        assertTrue(AppLogNewUtils.events.get(1).startsWith("mgame_click_share {\"channel\":\"douyin\""));

        // shareBehindEnable is false with both fields null, and true once awemeName is set or
        // loginWay is douyin.
        assertFalse(service.shareBehindEnable());
        GameSdkConfig.awemeName = "aweme";
        assertTrue(service.shareBehindEnable());
        GameSdkConfig.awemeName = null;
        GameSdkConfig.loginWay = "douyin";
        assertTrue(service.shareBehindEnable());
    }

    @Test
    public void activityResultsReachTheFacebookAndMessengerDialogs() {
        host.install("com.facebook.katana");
        host.install("com.facebook.orca");
        Intent error = new Intent().putExtra("error", "bad");
        int[] resultCodes = {Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_OK};
        Intent[] data = {new Intent(), null, error};
        // Each FACEBOOK share starts an activity for result. Feeding its request code back gives
        // 10000 for OK with data, 10001 for CANCELED with none, and 10002 for OK with an error
        // extra.
        for (int i = 0; i < 3; i++) {
            service.share(activity, model(TTShareItemType.FACEBOOK).setLinkUrl("https://game.example").setIsOnlyShareH5(true).build());
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.facebook.katana", started.intent.getPackage());
            service.handleShareResultOnActivityResult(started.requestCode, resultCodes[i], data[i]);
        }
        service.share(activity, model(TTShareItemType.MESSENGER).setTitle("t").setLinkUrl("https://game.example")
                .setThumbnailUrl("https://game.example/t.png").setIsOnlyShareH5(true).build());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        service.handleShareResultOnActivityResult(started.requestCode, Activity.RESULT_OK, new Intent());
        // A result reaches the share that is running, once.
        service.handleShareResultOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);

        // Four results: three FACEBOOK and one MESSENGER; the late CANCELED for the same request
        // code added none.
        assertEquals(4, results.size());
        assertEquals(10000, results.get(0).errorCode);
        assertEquals(10001, results.get(1).errorCode);
        assertEquals(10002, results.get(2).errorCode);
        assertEquals(TTShareItemType.MESSENGER, results.get(3).shareType);
        assertEquals(10000, results.get(3).errorCode);
    }

    @Test
    public void downloadToSharedStorageAsksPermissionThroughTheHost() throws Exception {
        host.installFacebook();
        // A video URL on the local server makes the share download first, which asks the activity
        // for WRITE_EXTERNAL_STORAGE. The answer is passed back through
        // onRequestPermissionsResult, denied the first time and granted the second.
        String url = host.serve("/v.mp4", new byte[]{1, 2, 3, 4});
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            service.share(activity, model(TTShareItemType.FACEBOOK).setVideoUrl(url).setIsOnlyShareVideo(true).build());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            service.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions, new int[]{answer});
        }
        // The download runs off the main thread; waitFor idles the main looper until SUCCESS
        // arrives, for at most 500 rounds of 10 ms.
        GameHost.waitFor(() -> host.events.contains("SUCCESS"));
        // Only the denied share ends with a result, 10066; the granted one is still waiting for
        // its activity result.
        assertEquals(Collections.singletonList(10066), host.codes());
        // SHOW and DENIED come from the first request; SHOW, GRANTED, START and SUCCESS come from
        // the second.
        assertEquals(Arrays.asList("SHOW", "DENIED", "SHOW", "GRANTED", "START", "SUCCESS"), host.events);
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.katana", sent.getPackage());
        // The Intent's stream is the downloaded file, four bytes as the server sent them.
        assertEquals(4, new File(sent.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).length());
    }
}
