/*
 * Line channel that sets LineShareHandler into the inherited field b. When a() is false, it passes
 * 10011 to the inherited a, shows a popup with id 204 and returns false. Otherwise it returns
 * b.a(shareContent).
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.j.a_2;

public class LineChannel extends a_2 {
    public LineChannel(Context context) {
        super(context);
        b = new LineShareHandler(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!a()) {
            a(10011, shareContent);
            com.bytedance.ug.sdk.share.impl.k.m.a(a, 204, R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_line_not_install);
            return false;
        } else {
            return b.a(shareContent);
        }
    }

    @Override
    public boolean a() {
        // False when b is unset, so b.a() is never called on null.
        return b != null && b.a();
    }
}
