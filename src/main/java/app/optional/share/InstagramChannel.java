/*
 * Channel backed by an InstagramShareHandler. A share request reaches the handler only when a() is
 * true. Otherwise it calls a(10011, content), shows toast 202 and returns false.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.j.a_2;

public class InstagramChannel extends a_2 {
    public InstagramChannel(Context context) {
        super(context);

        this.b = new InstagramShareHandler(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!a()) {
            a(10011, shareContent);
            com.bytedance.ug.sdk.share.impl.k.m.a(a,
                    202,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_instagram_not_install);
            return false;
        }

        return b.a(shareContent);
    }

    @Override
    public boolean a() {
        // True only when a handler is set and its a() is true. For InstagramShareHandler, that is
        // n.a on its package name.
        return b != null && b.a();
    }
}
