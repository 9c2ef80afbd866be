/*
 * WhatsApp channel for the share library. The constructor stores a WhatsAppShare in the inherited
 * field b. a(content) first checks installation through a(): if that fails, it reports 10011 for
 * the content, shows a toast and returns false. Otherwise the result of b.a(content) is returned.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.impl.j.a_2;

/**
 * WhatsApp分享渠道
 */
public class WhatsAppChannel extends a_2 {

    public WhatsAppChannel(Context context) {
        super(context);
        this.b = new WhatsAppShare(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if(!this.a()) {
            this.a(10011, shareContent);
            com.bytedance.ug.sdk.share.impl.k.m.a(a, 209, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_whatsapp_not_install);
            return false;
        }
        return this.b.a(shareContent);
    }


    public boolean a() {
        // A null b makes this false, so sharing takes the not-installed branch instead of
        // throwing.
        return b != null && b.a();
    }
}
