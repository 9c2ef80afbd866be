/*
 * Requests deferred deep-link data once per install. The first fetchDeepLinkData call in a
 * process, if the install flag is not yet stored and DeepLinkUtils.isNetworkAvailable passes,
 * sends a GET to the attribution server on a background thread and dispatches the returned scheme
 * as a clipboard result. The request URL carries app and device ids, brand, model, screen size,
 * network type and the given scheme. The response is parsed into a scheme string, and each outcome
 * is reported to the fingerprint monitor; a failure yields an empty string.
 */
package app.optional.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备指纹，进行归因
 */
public class DeferredDeepLinkFetcher {

    private DeferredDeepLinkFetcher() {}

    /**
     * The holder class creates the single instance on the first getInstance call.
     */
    static class InstanceHolder {
        private InstanceHolder() {}
        private static DeferredDeepLinkFetcher instance = new DeferredDeepLinkFetcher();
    }

    public static DeferredDeepLinkFetcher getInstance() {
        return InstanceHolder.instance;
    }

    /** The attribution server; a setting, so that a build or a test points it elsewhere. */
    static String deepLinkDataUrl = "https://attribution.example/api/get_deeplink_data";
    /**
     * Starts true and is flipped by the first fetchDeepLinkData call whatever that call's outcome,
     * so later calls in the same process never send a request.
     */
    private final AtomicBoolean firstRequestPending = new AtomicBoolean(true);

    /**
     * Returns true only when the stored flag reads false, and it writes the flag at once, so only
     * the first caller after install sees true; a null context gives false.
     */
    private boolean checkFirstInstall(Context context) {
        if (context == null) { return false; }
        boolean alreadyInstalled = PreferenceStore.getInstance(context)
                                                  .getBoolean(DeepLinkConstants.IS_NOT_FIRST_INSTALLED_KEY);
        if (alreadyInstalled) { // have installed, return false
            return false;
        }
        PreferenceStore.getInstance(context).putBoolean(DeepLinkConstants.IS_NOT_FIRST_INSTALLED_KEY, true);
        return true;// first install
    }

    /**
     * 获取设备指纹，进行归因
     */
    public void fetchDeepLinkData(final Context context, final String schemeUrl) {
        // The conditions run in order and short-circuit: the one-shot gate flips first, then the
        // install flag is checked and stored, then the network is checked. Because the flag is
        // stored before the network check, a first install without network makes no request, then
        // or on later launches.
        if (firstRequestPending.compareAndSet(true, false)
                && checkFirstInstall(context)
                && DeepLinkUtils.isNetworkAvailable(context)) {
            ThreadUtils.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    String deepLinkData = requestDeepLink(context, schemeUrl);
                    // The result is dispatched even when it is an empty string.
                    DeepLinkDispatcher.dispatchClipboard(deepLinkData, "");
                }
            });
        }
    }


    private String requestDeepLink(final Context context, final String schemeUrl) {
        // Without a registered network service nothing is sent, nothing is reported, and an empty
        // string is returned.
        INetwork network = ServiceRegistry.getService(INetwork.class);
        if (network == null) { return ""; }
        long startTime = System.currentTimeMillis();
        String body = null;
        try {
            String url = deepLinkDataUrl;
            // The built URI replaces the bare URL, and the scheme is appended after the device
            // parameters, as an empty value when schemeUrl is empty.
            Uri.Builder urlBuilder = buildRequestUri(context);
            if (urlBuilder != null) {
                urlBuilder.appendQueryParameter("scheme", schemeUrl);
                url = urlBuilder.toString();
            }
            // The body read is capped at 2000 bytes; a thrown error leaves
            // the body null and is reported as an empty response.
            body = network.get(url, new HashMap<String, String>(), true, 2000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return parseResponse(body, startTime);
    }

    /**
     * Turns the body into a scheme string and one fingerprint report. An empty body or invalid
     * JSON reports failure with a message. Code 0 reports success and returns data.scheme, or an
     * empty string when data is missing. Any other code reports failure with the server's message.
     * optInt returns 0 for a missing code, so a JSON body without one counts as success.
     */
    private String parseResponse(String body, long startTime) {

        String zlinkData = "";
        JSONObject extra = new JSONObject();
        if (TextUtils.isEmpty(body)) {

            JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the response is empty");
            DeepLinkMonitor.reportFingerprint(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
            return zlinkData;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {

            JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, "the response convert to JSONObject failed");
            DeepLinkMonitor.reportFingerprint(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
            return zlinkData;
        }
        int code = jsonObject.optInt("code");
        if (code == 0) {
            JSONObject dataObj = jsonObject.optJSONObject(DeepLinkConstants.DATA_KEY);
            if (dataObj != null) {
                zlinkData = dataObj.optString(DeepLinkConstants.SCHEME_KEY);
            }
            DeepLinkMonitor.reportFingerprint(DeepLinkConstants.FLAG_ENABLED, extra, startTime);
        } else {
            String errorMsg = jsonObject.optString("message");
            JsonUtils.put(extra, DeepLinkConstants.ERROR_MSG_KEY, errorMsg);
            DeepLinkMonitor.reportFingerprint(DeepLinkConstants.FLAG_DISABLED, extra, startTime);
            DeepLinkLogger.logDebug("DeepLinkApi",
                    "the request of device fingerprint is failed, the message is : " + errorMsg);
        }
        return zlinkData;
    }

    /**
     * Adds parameters in a fixed order. First come aid and did when a dependency is set, with an
     * empty did when the device id is empty. Then come os, brand as db and model as dm. When a
     * context is given, screen width sw and height sh in pixels follow, then nw. A 1080 by 2340
     * screen on Wi-Fi adds sw=1080, sh=2340 and nw=WIFI.
     */
    private Uri.Builder buildRequestUri(final Context context) {
        Uri.Builder builder = Uri.parse(deepLinkDataUrl).buildUpon();

        IDeepLinkDepend depend = DeepLinkDependProvider.getDepend();

        if (depend != null) {
            builder.appendQueryParameter("aid", depend.getAppId());
            String deviceId = depend.getDeviceId();
            builder.appendQueryParameter("did", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        }

        builder.appendQueryParameter("os", "android");
        builder.appendQueryParameter("db", Build.BRAND);
        builder.appendQueryParameter("dm", Build.MODEL);

        if (context != null) {
            WindowManager wm =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = null;
            if (wm != null) {
                display = wm.getDefaultDisplay();
            }
            if (display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                builder.appendQueryParameter("sw", "" + width);
                builder.appendQueryParameter("sh", "" + height);
            }
            builder.appendQueryParameter("nw", getNetworkType(context));
        }
        return builder;
    }

    /**
     * Wi-Fi wins when it is connected or connecting. Otherwise the telephony network type is
     * grouped into 2G, 3G, 4G or 5G, and anything else, including no telephony service, is
     * UNKNOWN.
     */
    private String getNetworkType(Context context) {
        if (context == null) { return "UNKNOWN"; }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (null !=networkInfo) {
                NetworkInfo.State state = networkInfo.getState();
                if (null != state && (state == NetworkInfo.State.CONNECTED ||
                        state == NetworkInfo.State.CONNECTING)) {
                    return "WIFI";
                }
            }

        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            switch (telephonyManager.getNetworkType()) {
                // 2G network types
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:  // Added in API level 25
                    return "2G";
                // 3G network types
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:  // Added in API level 9
                case TelephonyManager.NETWORK_TYPE_EHRPD:   // Added in API level 11
                case TelephonyManager.NETWORK_TYPE_HSPAP:   // Added in API level 13
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // Added in API level 25
                    return "3G";
                // 4G network types
                case TelephonyManager.NETWORK_TYPE_LTE:      // Added in API level 11
                case TelephonyManager.NETWORK_TYPE_IWLAN:    // Added in API level 25
                case 19:                                     // LTE_CA
                    return "4G";
                // 5G network types
                case TelephonyManager.NETWORK_TYPE_NR:      // Added in API level 29
                    return "5G";
                default:
                    return "UNKNOWN";
            }
        }
        return "UNKNOWN";
    }
}
