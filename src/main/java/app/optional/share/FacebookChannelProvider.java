/*
 * Supplies the pieces for the channel keyed by package com.facebook.katana: a new FacebookChannel
 * for each getChannel call, icon and label resources, and a new FacebookActivityHandler so
 * activity results reach the share dialog's callback.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

/**
 * Facebook 渠道提供者
 */
public class FacebookChannelProvider implements com.bytedance.ug.sdk.share.impl.j.b.b {
    private Context mContext;

    public final static String PACKAGE_NAME = "com.facebook.katana";

    public FacebookChannelProvider(Context context) {
        mContext = context;
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.a getChannel(Context context) {
        return new FacebookChannel(context);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_facebook;
    }

    @Override
    public String getChannelName() {
        // The label comes from the context given to the constructor, not the one passed to
        // getChannel.
        return mContext.getString(R.string.share_sdk_action_facebook_share);
    }

    @Override
    public com.bytedance.ug.sdk.share.impl.j.b.c getChannelHandler() {
        return new FacebookActivityHandler();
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
