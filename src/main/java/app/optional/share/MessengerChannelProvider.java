/*
 * Describes the Messenger channel to the share framework. It creates a MessengerChannel for each
 * request, supplies icon and name resources, and reports the Messenger package for filtering. It
 * is the only provider here that returns an ActivityResultHandler, which routes activity results
 * into the CallbackManager that MessengerShareHandler stored in CallbackManagerHolder.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

public class MessengerChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {

    public static final String PACKAGE_NAME = "com.facebook.orca";
    private Context mContext;

    public MessengerChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new MessengerChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_messenger;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.share_sdk_action_messenger_share);
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.c getChannelHandler() {
        // A new instance for each call is enough because ActivityResultHandler has no fields and
        // reads the held manager when it runs.
        return new ActivityResultHandler();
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
