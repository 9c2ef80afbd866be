/*
 * Describes the Twitter channel to the library through its provider interface b. getChannel builds
 * a new TwitterChannel from the context it is given, the icon and localized name come from
 * resources, and the package is com.twitter.android. getChannelHandler returns null. needFiltered
 * is the negation of n.a on that package, so it is true exactly when that check returns false.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

public class TwitterChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {
    /**
     * Used only by getChannelName. getChannel works from its own context argument instead.
     */
    private Context mContext;
    public static final String PACKAGE_NAME = "com.twitter.android";
    public TwitterChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new TwitterChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_twitter;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_twitter_share);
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
        //这里要根据渠道实际情况过滤掉不存在的渠道
        return !com.bytedance.ug.sdk.share.impl.k.n.a(getPackageName());
    }
}
