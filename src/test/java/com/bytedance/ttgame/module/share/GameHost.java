package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.spi.SubModuleContext;
import com.bytedance.ttgame.module.secure.SecureService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager;
import com.ss.android.common.lib.AppLogNewUtils;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host and the game around the module in each test: the host starts it as the SDK does
 * (Lifecycle.onInit with the SDK config, IShareService from ModuleManager), the game's apps are
 * installed, its share callback records, and a server on 127.0.0.1 serves its images and videos.
 */
public class GameHost extends ExternalResource implements TTShareEventCallback {
    public static final String SHARE_SECTION = "{\"enabled\":true,\"defaultPanelId\":\"panel_1\",\"keys\":"
            + "{\"twitter_key\":\"tk\",\"twitter_secret\":\"ts\",\"messenger_page_id\":\"42\"}}";

    public final Application app = RuntimeEnvironment.getApplication();
    public final SecureService secure = new SecureService();
    public final List<TTShareResult> results = new ArrayList<>();
    /** Permission and download events, by name. */
    public final List<String> events = new ArrayList<>();
    public IShareService service;
    public Activity activity;
    private HttpServer server;

    /** Before each test: empty logs, the module started with SHARE_SECTION, and an activity of the game. */
    @Override
    protected void before() throws Exception {
        SdkCoreData.getInstance().sentLogs.clear();
        AppLogNewUtils.events.clear();
        LogManager.lines.clear();
        start(SHARE_SECTION);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the module with that "share" section (none when null) and returns its service. */
    public IShareService start(String shareSection) throws Exception {
        SdkConfig config = new SdkConfig();
        config.appId = "10086";
        config.channel = "GooglePlay";
        if (shareSection != null) {
            config.rawConfig.put("share", new JSONObject(shareSection));
        }
        SdkCoreData.getInstance().init(app, config);
        ModuleManager.registerService(ISecureService.class, secure);
        ModuleManager.registerService(IShareService.class, new ShareService());
        new Lifecycle().onInit(new SubModuleContext(app, config));
        service = ModuleManager.getService(IShareService.class);
        return service;
    }

    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Installs the Facebook app with the share activity that its channel looks for. */
    public void installFacebook() throws Exception {
        install("com.facebook.katana");
        ComponentName target = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, new IntentFilter(Intent.ACTION_SEND, "image/*"));
    }

    /** A model for that channel whose results come here. */
    public TTShareModel.Builder model(TTShareItemType channel) {
        return new TTShareModel.Builder().setShareType(channel).setEventCallBack(this);
    }

    public TTShareModel.Builder model(TTShareItemType channel, TTShareContentType type) {
        return model(channel).setShareContentType(type);
    }

    public List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (TTShareResult result : results) {
            codes.add(result.errorCode);
        }
        return codes;
    }

    /** The url at which the local server serves body. */
    public String serve(String path, byte[] body) throws IOException {
        return serve(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** The url at which the local server answers with handler. */
    public String serve(String path, HttpHandler handler) throws IOException {
        server().createContext(path, handler);
        return url(path);
    }

    /** The url of path on the local server, which answers 404 for what it doesn't serve. */
    public String url(String path) throws IOException {
        return "http://127.0.0.1:" + server().getAddress().getPort() + path;
    }

    private HttpServer server() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        return server;
    }

    /** A file of three bytes in the app's cache; its path. */
    public String file(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    public static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    /** Runs the main thread until done holds, while background work goes on. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Override
    public void onShareResultEvent(TTShareResult result) {
        results.add(result);
    }

    @Override
    public void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareContent, String permission) {
        events.add(permissionType.name());
    }

    @Override
    public void onDownloadEvent(TTShareDownloadStatus downloadEvent, String url, TTShareModel shareContent) {
        events.add(downloadEvent.name());
    }
}
