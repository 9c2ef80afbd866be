/*
 * Runs the share module end to end in one Robolectric test method. The host fills an SdkConfig,
 * registers the secure and share services, calls the module's onInit and fakes two installed
 * packages. The game then looks up IShareService and drives it: each share prints the next intent
 * the activity started, the panel step clicks the dialog's first button, and the second direct
 * share feeds its own started-for-result intent back as an activity result. The last step sets up
 * deep links with Game and puts a ttcb-prefixed Base64 link on the clipboard before checkScheme.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.spi.SubModuleContext;
import com.bytedance.ttgame.module.secure.SecureService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.share.Lifecycle;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * The host's and the game's part, under Robolectric: the host starts the module, the game shares and
 * reads a deep link. Run with `mvn -q test -Dtest=ShareModuleExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareModuleExample {
    /**
     * The application Robolectric creates for this test; the SDK core, the module context, the
     * package manager and the clipboard all come from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One callback shared by every model that link builds, so the results, permission grants and
     * download states of every share print here.
     */
    private final TTShareEventCallback callback = new TTShareEventCallback() {
        @Override
        public void onShareResultEvent(TTShareResult result) {
            System.out.println("  result: " + result.errorCode + " on " + result.shareType);
        }

        @Override
        public void onPermissionGrantedEvent(TTSharePermissionType type, TTShareModel content, String permission) {
            System.out.println("  permission: " + type + " " + permission);
        }

        @Override
        public void onDownloadEvent(TTShareDownloadStatus status, String url, TTShareModel content) {
            System.out.println("  download: " + status + " " + url);
        }
    };

    @Test
    public void run() throws Exception {
        // The host: its SDK config with a "share" section, its services, then the module's start.
        SdkConfig config = new SdkConfig();
        // The same app id that Game reports through getAppId on the deep-link side.
        config.appId = "10086";
        config.channel = "GooglePlay";
        // The share section holds only enabled and defaultPanelId, which are the names of two
        // ShareConfig fields; it has no keys entry.
        config.rawConfig.put("share", new JSONObject("{\"enabled\":true,\"defaultPanelId\":\"panel_1\"}"));
        SdkCoreData.getInstance().init(app, config);
        // Both services go into ModuleManager before onInit runs, and the game below fetches
        // IShareService from the same registry instead of keeping the ShareService instance.
        ModuleManager.registerService(ISecureService.class, new SecureService());
        ModuleManager.registerService(IShareService.class, new ShareService());
        System.out.println("onInit with share section " + config.rawConfig.get("share"));
        new Lifecycle().onInit(new SubModuleContext(app, config));
        // The shadow package manager records a PackageInfo that holds just the package name, so
        // later package queries in this test see these two apps as installed.
        install("com.whatsapp");
        install("com.facebook.katana");
        System.out.println("installed: com.whatsapp, com.facebook.katana");

        // The game.
        IShareService service = ModuleManager.getService(IShareService.class);
        // setup() takes the activity through create, start and resume; its shadow records each
        // activity it starts, which printIntent reads after each share.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("\nshare a link to WhatsApp: title \"Play with me\", link https://game.example/invite");
        service.share(activity, link(TTShareItemType.WHATSAPP));
        // getNextStartedActivity removes and returns the oldest recorded intent, or null when none
        // was started, and in that case printIntent prints nothing.
        printIntent(shadowOf(activity).getNextStartedActivity());

        System.out.println("\nshow the panel with the same link");
        TTPanelContent panel = new TTPanelContentBuilder(activity).withShareContent(link(null)).build();
        panel.onPanelActionCallback = new OnTTPanelActionCallback() {
            @Override
            public void onPanelShow() {
                System.out.println("  panel shown");
            }

            @Override
            public void onPanelClick(ITTPanelItem item) {
                System.out.println("  panel click: " + item.getItemType());
            }

            @Override
            public void onPanelDismiss(boolean isItemClicked) {
                System.out.println("  panel dismissed, item clicked: " + isItemClicked);
            }
        };
        service.showPanel(activity, panel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The casts expect the dialog's content view to hold a ViewGroup whose children are all
        // Buttons; any other layout throws ClassCastException here or in the loop.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Button first = (Button) buttons.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("  button: " + ((Button) buttons.getChildAt(i)).getText());
        }
        System.out.println("  click " + first.getText());
        first.performClick();
        // Robolectric's main looper runs posted tasks only when idled, so this lets any work the
        // click posted finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        printIntent(shadowOf(activity).getNextStartedActivity());

        System.out.println("\nshare a link to Facebook, then its activity result (RESULT_OK)");
        service.share(activity, link(TTShareItemType.FACEBOOK));
        // Unlike getNextStartedActivity, this returns the intent together with its request code;
        // it is null, and the next line throws, if no activity was started for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        printIntent(started.intent);
        // Sends that same request code back with RESULT_OK and a postId extra, as if the started
        // activity had finished and answered.
        service.handleShareResultOnActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));

        System.out.println("\nlogs: " + SdkCoreData.getInstance().sentLogs);

        System.out.println("\nset up deep links, then check a ttcb link on the clipboard");
        service.initShareDeepLinkConfig(app, new Game());
        // The link uses mygame, Game's only scheme, and carries zlink and zlink_click_time query
        // parameters.
        String deepLink = "mygame://room?zlink=z1&zlink_click_time=1";
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is the literal prefix ttcb followed by the link's UTF-8 bytes in Base64;
        // NO_WRAP keeps a line break out of the encoded text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "ttcb" + Base64.encodeToString(deepLink.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        System.out.println("  clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
        service.checkScheme();
        // Waits at most 300 rounds of a 10 ms sleep plus a main-looper idle, about 3 seconds, and
        // stops as soon as the clipboard text is empty; either way the next line prints whatever
        // text is left.
        for (int i = 0; i < 300 && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("  clipboard after: \"" + clipboard.getPrimaryClip().getItemAt(0).getText() + "\"");
    }

    /**
     * Builds the same titled link for every share, with only the channel changing;
     * setIsOnlyShareH5(true) and the shared callback go into every model.
     */
    private TTShareModel link(TTShareItemType channel) {
        return new TTShareModel.Builder().setShareType(channel).setTitle("Play with me")
                .setLinkUrl("https://game.example/invite").setIsOnlyShareH5(true).setEventCallBack(callback).build();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Prints the action, the target package and EXTRA_TEXT; a missing extra prints as null inside
     * the quotes.
     */
    private static void printIntent(Intent intent) {
        if (intent != null) {
            System.out.println("  intent: " + intent.getAction() + " to " + intent.getPackage()
                    + " text \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"");
        }
    }

    /** The game's deep-link side: it prints what reaches it. */
    private static class Game implements ITTShareDeepLinkConfig, IDeepLinkDepend, CallBackForAppLink, CallbackForFission {
        /**
         * Game answers each of these getters with itself, so one object serves as the depend, the
         * clipboard callback, the app-link callback and the fission callback.
         */
        @Override public IDeepLinkDepend getDeepLinkDepend() { return this; }
        @Override public CallBackForCheckClipboard getCallBackForCheckClipboard() { return this; }
        @Override public CallBackForAppLink getCallBackForAppLink() { return this; }
        @Override public CallbackForFission getCallbackForFission() { return this; }
        @Override public String getAppId() { return "10086"; }
        @Override public String getDeviceId() { return "device-1"; }
        @Override public List<String> getSchemeList() { return Collections.singletonList("mygame"); }
        @Override public List<String> getHostList() { return Collections.emptyList(); }
        @Override public List<String> getMonitorConfigUrl() { return Collections.emptyList(); }
        @Override public List<String> getMonitorReportUrl() { return Collections.emptyList(); }
        @Override public String getRequestBaseUrlForFission() { return "http://127.0.0.1:1/"; }
        @Override public String getAccessToken() { return "token"; }
        @Override public void logD(String tag, String message) { }
        @Override public void logE(String tag, String message, Throwable e) { }
        @Override public void monitorStatusAndDuration(String name, int status, JSONObject category, JSONObject metric) { }
        @Override public void onEvent(String name, JSONObject params) { System.out.println("  event: " + name + " " + params); }
        /**
         * Prints and returns true; the two-argument overload below returns false without printing,
         * and apart from onEvent and dealWithSchema the other hooks do nothing.
         */
        @Override public boolean dealWithClipboard(String text) { System.out.println("  game got deep link: " + text); return true; }
        @Override public boolean dealWithClipboard(String text, boolean handled) { return false; }
        @Override public boolean processCustomParameter(JSONObject data) { return true; }
        @Override public void dealWithSchema(String scheme) { System.out.println("  game got scheme: " + scheme); }
        @Override public void onResultForInvitationCode(boolean ok, String tips, String code) { }
        @Override public void onResultForCheckFission(boolean ok, String tips, String extra) { }
    }
}
