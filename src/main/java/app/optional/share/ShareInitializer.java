/*
 * initialize adds the eight channel providers at startup, and the two static helpers are the
 * halves of a round trip through one JSONObject. fillExtraParams writes the extra params string,
 * the hashtags as a JSONArray, and the two TTDY info objects as Gson-produced JSON under four
 * fixed keys. setExtraParams reads the same keys back into a TTShareModel.Builder, again using
 * Gson to rebuild the info objects.
 */
package app.optional.share;

import android.app.Application;

import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.c.d;
import com.bytedance.ug.sdk.share.api.entity.j;
import com.bytedance.ug.sdk.share.b;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the module's eight channels with the share library, and carries a model's extra
 * params, hashtags and Douyin mini-app and anchor info in the library's params and back.
 */
public class ShareInitializer {
    private static final String KEY_EXTRA_PARAMS = "extra_params";
    private static final String KEY_HASHTAGS = "hashtags";
    private static final String KEY_MICRO_APP = "dy_micro_app_info";
    private static final String KEY_ANCHOR = "dy_anchor_info";
    /**
     * One Gson instance serves both directions, so the info objects' field names are written and
     * read the same way.
     */
    private static final Gson GSON = new Gson();

    /**
     * Registers each channel's provider under its channel, so the library finds the channel of a
     * share and each channel's activity-result handler. The library is already set up with libConfig.
     */
    public static void initialize(Application app, o libConfig) {
        b.a(d.m, new FacebookChannelProvider(app));
        b.a(d.u, new MessengerChannelProvider(app));
        b.a(d.p, new InstagramChannelProvider(app));
        b.a(d.s, new KakaoChannelProvider(app));
        b.a(d.n, new LineChannelProvider(app));
        b.a(d.o, new WhatsAppChannelProvider(app));
        b.a(d.t, new SnapchatChannelProvider(app));
        b.a(d.r, new TwitterChannelProvider(app));
    }

    public static void fillExtraParams(String extraParams, List<String> hashTags, TTDYMicroAppInfo microAppInfo,
            TTDYAnchorAppInfo anchorAppInfo, j params) {
        JSONObject extras = params.a();
        // A JSONException stops the remaining puts and is only printed; any entries already put
        // stay.
        try {
            // putOpt skips a null value, so no extra_params key is written when extraParams is
            // null.
            extras.putOpt(KEY_EXTRA_PARAMS, extraParams);
            if (hashTags != null) {
                extras.put(KEY_HASHTAGS, new JSONArray(hashTags));
            }
            if (microAppInfo != null) {
                extras.put(KEY_MICRO_APP, new JSONObject(GSON.toJson(microAppInfo)));
            }
            if (anchorAppInfo != null) {
                extras.put(KEY_ANCHOR, new JSONObject(GSON.toJson(anchorAppInfo)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setExtraParams(TTShareModel.Builder builder, JSONObject extras) {
        // A missing key leaves its setter uncalled, except for the extra params: setExtraParams
        // receives null when that key is absent.
        if (extras == null) {
            return;
        }
        builder.setExtraParams(extras.optString(KEY_EXTRA_PARAMS, null));
        JSONArray tags = extras.optJSONArray(KEY_HASHTAGS);
        if (tags != null) {
            ArrayList<String> hashTags = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                // optString turns each element into a string, so a number in the array comes back
                // as its text.
                hashTags.add(tags.optString(i));
            }
            builder.setHashTag(hashTags);
        }
        JSONObject microApp = extras.optJSONObject(KEY_MICRO_APP);
        if (microApp != null) {
            builder.setTTDYMicroAppInfo(GSON.fromJson(microApp.toString(), TTDYMicroAppInfo.class));
        }
        JSONObject anchor = extras.optJSONObject(KEY_ANCHOR);
        if (anchor != null) {
            builder.setTTDYAnchorAppInfo(GSON.fromJson(anchor.toString(), TTDYAnchorAppInfo.class));
        }
    }
}
