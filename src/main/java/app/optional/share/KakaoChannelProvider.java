/*
 * Describes the Kakao channel to the share framework. It builds a new KakaoShareChannel for each
 * getChannel call, supplies icon and name resources, and returns no activity-result handler,
 * unlike MessengerChannelProvider. It reports the KakaoTalk package name, which is also the
 * argument for the filtering check.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

public class KakaoChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {

    public static final String PACKAGE_NAME = "com.kakao.talk";
    private Context mContext;

    public KakaoChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new KakaoShareChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_kakao;
    }

    @Override
    public String getChannelName() {
        // The label comes from the Context given at construction, not from the one passed to
        // getChannel.
        return mContext.getString(R.string.share_sdk_action_kakao_share);
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.c getChannelHandler() {
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public boolean needFiltered() {
        // True exactly when n.a returns false for PACKAGE_NAME.
        return !com.bytedance.ug.sdk.share.impl.k.n.a(PACKAGE_NAME);
    }
}
