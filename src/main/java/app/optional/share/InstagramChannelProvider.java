/*
 * Describes the channel for the package in PACKAGE_NAME: a new InstagramChannel for each
 * getChannel call, icon and label resources, and a filter flag derived from n.a on that package.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

/**
 * Instagram 渠道提供者
 */
public class InstagramChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {
    private Context mContext;

    public final static String PACKAGE_NAME = "com.instagram.android";

    public InstagramChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new InstagramChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_instagram;
    }

    @Override
    public String getChannelName() {
        // The label comes from the constructor's context, not the one passed to getChannel.
        return mContext.getString(R.string.share_sdk_action_instagram_share);
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.c getChannelHandler() {
        // No activity-result handler is supplied for this channel, unlike the Facebook provider.
        return null;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public boolean needFiltered() {
        // needFiltered is true whenever n.a returns false for PACKAGE_NAME.
        return !com.bytedance.ug.sdk.share.impl.k.n.a(PACKAGE_NAME);
    }
}
