/*
 * Describes the Snapchat channel to the share framework. It returns a new SnapchatChannel for each
 * getChannel call, supplies icon and localized name resources, and returns no activity-result
 * handler. Its PACKAGE_NAME is reported to the framework and passed to n.a for the filtering
 * check.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

public class SnapchatChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {

    public static final String PACKAGE_NAME = "com.snapchat.android";
    private Context mContext;

    public SnapchatChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new SnapchatChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_snapchat;
    }

    @Override
    public String getChannelName() {
        // The label uses the Context stored in the constructor, not the one passed to getChannel.
        return mContext.getString(R.string.share_sdk_action_snapchat_share);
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
