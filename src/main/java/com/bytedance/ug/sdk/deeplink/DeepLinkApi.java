/*
 * Keeps the deep-link library's process-wide state in static volatile fields and routes each entry
 * point to helper classes. init stores the application and depend, creates a main-thread handler
 * and sets the inited flag, then starts the settings update, flushes calls queued in
 * DeepLinkCache, begins clipboard checks and reports registration, in that order. Wake-up links
 * arrive through parseNewIntent, setCallUri or setCallUriForAppLink, and each recorded link
 * overwrites the stored action uri and type. The app-link lookup and invite-code calls run on a
 * background thread through ThreadUtils.
 */
package com.bytedance.ug.sdk.deeplink;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.optional.share.ClipboardCheckRunner;
import app.optional.share.ClipboardHandler;
import app.optional.share.DeepLinkCache;
import app.optional.share.DeepLinkDependProvider;
import app.optional.share.DeepLinkDispatcher;
import app.optional.share.DeepLinkMonitor;
import app.optional.share.DeepLinkType;
import app.optional.share.EventDataBuilder;
import app.optional.share.EventReporter;
import app.optional.share.FissionManager;
import app.optional.share.JsonUtils;
import app.optional.share.PendingCall;
import app.optional.share.ServiceRegistry;
import app.optional.share.SettingsUpdater;
import app.optional.share.ThreadUtils;

/**
 * The deep-link library's facade: started once with the game's depend and callbacks, then the
 * clipboard, fission and wake-up calls. The calls that need the started library do nothing before
 * init; a wake-up link's call uri waits for it.
 */
public class DeepLinkApi {
    private static volatile Application application;
    private static volatile DeepLinkDependAbility dependAbility;
    /**
     * Set true only in init, after the application, depend and handler are stored, so code that
     * sees it true finds them set; nothing here resets it.
     */
    private static volatile boolean inited;
    private static volatile Handler handler;
    /**
     * The last recorded wake-up link as text; String.valueOf turns a null uri into the text
     * "null".
     */
    private static volatile String actionUri;
    private static volatile DeepLinkType uriType;
    private static volatile boolean forbidCheckClipboard;

    private DeepLinkApi() {}

    /**
     * Calling init again replaces the application, depend and handler and reruns every start-up
     * step.
     */
    public static void init(Application app, DeepLinkDependAbility ability) {
        // Taken before any setup and handed to the registration report at the end of init.
        long startTime = System.currentTimeMillis();
        application = app;
        dependAbility = ability;
        handler = new Handler(Looper.getMainLooper());
        DeepLinkMonitor.init(app);
        // Any setCallUri or clipboard call made from here on, including from the steps below,
        // takes the started path instead of queuing or doing nothing.
        inited = true;
        SettingsUpdater.startUpdate();
        DeepLinkCache.flushPendingCalls();
        ClipboardCheckRunner.startClipboardCheck();
        DeepLinkMonitor.reportRegister(1, new JSONObject(), startTime);
    }

    public static boolean isInited() {
        return inited;
    }

    public static Application getApplication() {
        return application;
    }

    public static DeepLinkDependAbility getDeepLinkDependAbility() {
        return dependAbility;
    }

    public static IDeepLinkDepend getDeepLinkDepend() {
        return DeepLinkDependProvider.getDepend();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static String getActionUri() {
        return actionUri;
    }

    public static void setActionUri(String uri) {
        actionUri = uri;
    }

    public static void setUriType(DeepLinkType type) {
        uriType = type;
    }

    public static void setForbidCheckClipboard(boolean forbid) {
        forbidCheckClipboard = forbid;
    }

    public static boolean isForbidCheckClipboard() {
        return forbidCheckClipboard;
    }

    /** A link of an app scheme, not an http(s) app link. */
    public static boolean isDeepLink(Uri uri, String scheme) {
        return uri != null && !TextUtils.isEmpty(scheme) && !isAppLink(uri);
    }

    private static boolean isAppLink(Uri uri) {
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    /** Records the link that woke the app and, when send, reports it; before init it waits. */
    public static void setCallUri(Uri uri, boolean send) {
        // Before init the uri is queued in DeepLinkCache with its send flag and a null callback;
        // init calls DeepLinkCache.flushPendingCalls after setting inited.
        if (!inited) {
            DeepLinkCache.addPendingCall(new PendingCall(uri, send, null));
            return;
        }
        // The type follows the scheme: http or https records APP_LINK, anything else SCHEME.
        recordCallUri(uri, send, isAppLink(uri) ? DeepLinkType.APP_LINK : DeepLinkType.SCHEME, null);
    }

    /**
     * Unlike setCallUri this skips the inited check, always records APP_LINK and adds extra's
     * entries to the reported event.
     */
    public static void setCallUriForAppLink(Uri uri, boolean send, JSONObject extra) {
        recordCallUri(uri, send, DeepLinkType.APP_LINK, extra);
    }

    /**
     * Overwrites the stored action uri and type on every call, so the latest wake-up link wins.
     */
    private static void recordCallUri(Uri uri, boolean send, DeepLinkType type, JSONObject extra) {
        setActionUri(String.valueOf(uri));
        setUriType(type);
        if (send) {
            JSONObject data = EventDataBuilder.buildEventData(type);
            // A null extra gives a null iterator and the loop never runs; each value goes in
            // through optString, so a nested object is added as its JSON text.
            for (Iterator<String> keys = extra == null ? null : extra.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                JsonUtils.put(data, key, extra.optString(key));
            }
            EventReporter.reportEvent("zlink_activation_events", data);
        }
    }

    /** Asks the server behind an app link for its deep link ("data.scheme") and hands it on. */
    public static void doRequestForSchema(final Uri uri, final CallBackForAppLink callback, final long startTime) {
        // Returns at once; the fetch, report and dispatch all happen later on a background thread.
        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                String scheme = null;
                JSONObject extra = new JSONObject();
                try {
                    INetwork network = ServiceRegistry.getService(INetwork.class);
                    String body = network.get(uri.toString(), new HashMap<String, String>(), true, 100 * 1024L);
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    scheme = data == null ? null : data.optString("scheme");
                } catch (Throwable e) {
                    JsonUtils.put(extra, "error_msg", String.valueOf(e));
                }
                // Reported whether or not a scheme was found: 1 when one was, 0 otherwise, with
                // the caller's startTime; only a found scheme is dispatched.
                DeepLinkMonitor.reportParseZlink(TextUtils.isEmpty(scheme) ? 0 : 1, extra, startTime);
                if (!TextUtils.isEmpty(scheme)) {
                    DeepLinkDispatcher.dispatchSchema(callback, scheme);
                }
            }
        });
    }

    /**
     * The no-argument form has ClipboardHandler read the clipboard asynchronously; the ClipData
     * overload passes data the caller already holds.
     */
    public static void checkScheme() {
        if (inited) {
            ClipboardHandler.getInstance().checkClipboardAsync();
        }
    }

    public static void checkScheme(ClipData clipData) {
        if (inited) {
            ClipboardHandler.getInstance().checkClipboardData(clipData);
        }
    }

    /**
     * Uses ClipboardHandler's fission checks where checkScheme uses its clipboard checks; both
     * pairs return without effect before init.
     */
    public static void doAttribution() {
        if (inited) {
            ClipboardHandler.getInstance().checkFissionClipboard();
        }
    }

    public static void doAttribution(ClipData clipData) {
        if (inited) {
            ClipboardHandler.getInstance().checkFissionData(clipData);
        }
    }

    /**
     * Hands the clip straight to FissionManager, bypassing ClipboardHandler.
     */
    public static void onActivated(ClipData clipData) {
        if (inited) {
            FissionManager.getInstance().processClipData(clipData);
        }
    }

    /**
     * Returns at once; the fetch runs later on a background thread and gives this caller nothing
     * back.
     */
    public static void obtainInvitationCode(final String accessToken) {
        if (inited) {
            ThreadUtils.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    FissionManager.getInstance().fetchInviteCode(accessToken);
                }
            });
        }
    }

    /**
     * Before init the input url is returned unchanged.
     */
    public static String processUrl(String url, String ugCode, Object extraInfo) {
        return inited ? FissionManager.getInstance().buildZlinkUrl(url, ugCode, extraInfo) : url;
    }

    /**
     * Same as checkFission(accessToken, null), submitting with no invite code.
     */
    public static void checkFission(String accessToken) {
        checkFission(accessToken, null);
    }

    /**
     * Both arguments are final so the background Runnable can capture them.
     */
    public static void checkFission(final String accessToken, final String inviteCode) {
        if (inited) {
            ThreadUtils.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    FissionManager.getInstance().submitInviteCode(accessToken, inviteCode);
                }
            });
        }
    }

    /**
     * The wake-up intent: its zlink data goes to fission; a scheme link is recorded and handed to
     * CallBackForAppLink; an http(s) app link is cached until the host list knows its host.
     */
    public static void parseNewIntent(Intent intent) {
        // Only the fission parsing needs init; the link handling below runs even before it, and
        // setCallUri then queues the link.
        if (inited) {
            FissionManager.getInstance().parseIntentData(intent);
        }
        // A null intent, or one without data, ends here.
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return;
        }
        // The callback may be null; it is passed to DeepLinkDispatcher and DeepLinkCache as is.
        CallBackForAppLink callback = DeepLinkDependProvider.getAppLinkCallback();
        // Given the uri's own scheme, a uri without one fails the non-empty test here and also
        // fails isAppLink, so it is ignored.
        if (isDeepLink(uri, uri.getScheme())) {
            // send is true, so an activation event is reported now when inited, or later from the
            // queue.
            setCallUri(uri, true);
            DeepLinkDispatcher.dispatchSchema(callback, uri.toString());
        } else if (isAppLink(uri)) {
            // The uri and a pending call carrying the callback are both stored before
            // processCachedUris runs.
            DeepLinkCache.addCachedUri(uri);
            DeepLinkCache.addCallback(new PendingCall(uri, true, callback));
            DeepLinkCache.processCachedUris();
        }
    }
}
