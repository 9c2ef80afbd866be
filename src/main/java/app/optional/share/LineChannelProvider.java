/*
 * Describes the Line channel to the share framework. It creates a new LineChannel for each
 * getChannel call, supplies icon and localized name resources, and returns no activity-result
 * handler, unlike MessengerChannelProvider. Its package name is both reported to the framework and
 * used by the filtering check.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

public class LineChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {

    public static final String PACKAGE_NAME = "jp.naver.line.android";
    private Context mContext;

    public LineChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new LineChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_line;
    }

    @Override
    public String getChannelName() {
        // The name is resolved through the Context stored at construction.
        return mContext.getString(R.string.share_sdk_action_line_share);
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
