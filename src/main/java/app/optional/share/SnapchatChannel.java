/*
 * Snapchat channel that keeps a SnapchatShareHandler in the inherited field b. When a() is false,
 * it passes 10011 to the inherited a, shows a popup with id 206 and returns false. Otherwise it
 * returns the handler's own result.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.j.a_2;

public class SnapchatChannel extends a_2 {
    public SnapchatChannel(Context context) {
        super(context);
        b = new SnapchatShareHandler(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!a()) {
            a(10011, shareContent);
            com.bytedance.ug.sdk.share.impl.k.m.a(a, 206, R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_snapchat_not_install);
            return false;
        } else {
            return b.a(shareContent);
        }
    }

    @Override
    public boolean a() {
        // The null check keeps the answer false before a handler is assigned.
        return b != null && b.a();
    }
}
