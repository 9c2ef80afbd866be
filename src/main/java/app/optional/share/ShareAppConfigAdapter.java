package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;

import org.json.JSONObject;

/**
 * Passes the share SDK's app config calls on to the game's ITTShareAppConfig.
 * The method names are fixed by the SDK's interface.
 */
public class ShareAppConfigAdapter implements com.bytedance.ug.sdk.share.api.b.a {
    /**
     * Null when the constructor gets null; each method then returns null or does nothing rather
     * than throwing.
     */
    private ITTShareAppConfig appConfig;

    public ShareAppConfigAdapter(ITTShareAppConfig appConfig) {
        if (appConfig != null) {
            this.appConfig = appConfig;
        }
    }

    // app id
    public String a() {
        if(appConfig != null) {
            return appConfig.getAppId();
        }
        return null;
    }

    // device id
    public String b() {
        if(appConfig!=null) {
            return appConfig.getDeviceId();
        }
        return null;
    }

    // extra config
    public JSONObject c() {
        if(appConfig!= null) {
            return appConfig.getExtraConfig();
        }
        return null;
    }

    // opens the given url as a page
    public void a(Context context, String url) {
        // Without a config the url is silently not opened, and the caller gets no signal.
        if( appConfig!= null) {
            appConfig.openPage(context, url);
        }
    }
}
