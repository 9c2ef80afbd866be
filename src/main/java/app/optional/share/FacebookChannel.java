/*
 * Channel that installs a FacebookShareHandler as b and passes every share request straight to it.
 * Its a() returns true without any check.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ug.sdk.share.impl.j.a_2;

public class FacebookChannel extends a_2 {

    public FacebookChannel(Context context) {
        super(context);

        this.b = new FacebookShareHandler(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        return b.a(shareContent);
    }

    @Override
    public boolean a() {
        return true;
    }
}
