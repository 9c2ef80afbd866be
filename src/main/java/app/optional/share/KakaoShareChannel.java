/*
 * Kakao channel that passes shares to KakaoShareHandler, which is kept in the inherited field b.
 * When a() is false, it passes 10011 and the content to the inherited a and shows a popup with
 * resource id 203 before returning false. Otherwise it returns the handler's own result.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.j.a_2;

/**
 * KakaoTalkShareChannel
 */
public class KakaoShareChannel extends a_2 {

    public KakaoShareChannel(Context context) {
        super(context);
        b = new KakaoShareHandler(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!a()) {
            a(10011, shareContent);
            com.bytedance.ug.sdk.share.impl.k.m.a(a, 203, R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_kakao_not_install);
            return false;
        } else {
            return b.a(shareContent);
        }
    }

    @Override
    public boolean a() {
        // The null check keeps a() false if b was never assigned, so b.a() is only called on a
        // real handler.
        return b != null && b.a();
    }
}
