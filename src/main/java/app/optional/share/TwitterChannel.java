/*
 * Twitter channel for the share library. The constructor stores a TwitterShare in the inherited
 * field b, a(content) hands content straight to it, and a() returns true without any check of its
 * own.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ug.sdk.share.impl.j.a_2;

/**
 * Twitter分享渠道
 */
public class TwitterChannel extends a_2 {

    public TwitterChannel(Context context) {
        super(context);
        this.b = new TwitterShare(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        return this.b.a(shareContent);
    }

    @Override
    public boolean a() {
        return true;
    }
}
