// Stand-in for the share library's entry: set-up, the channel providers, panel, direct share and
// activity results.
package com.bytedance.ug.sdk.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.c.a_2;
import com.bytedance.ug.sdk.share.api.c.d;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b {
    private static final Map<d, com.bytedance.ug.sdk.share.impl.j.b.b> providers = new LinkedHashMap<>();

    public static void a(Application application) {
        com.bytedance.ug.sdk.share.impl.d.a.a().app = application;
    }

    public static void a(Application application, o config) {
        com.bytedance.ug.sdk.share.impl.d.a.a().a(application, config);
    }

    /** Registers the provider of a channel; a later one for the same channel replaces it. */
    public static void a(d channel, com.bytedance.ug.sdk.share.impl.j.b.b provider) {
        providers.put(channel, provider);
    }

    /** Shows the panel with the channels whose providers are not filtered. */
    public static void a(com.bytedance.ug.sdk.share.api.c.b panel) {
        com.bytedance.ug.sdk.share.impl.d.a.a().a(panel.activity);
        List<a_2> items = new ArrayList<>();
        for (Map.Entry<d, com.bytedance.ug.sdk.share.impl.j.b.b> entry : providers.entrySet()) {
            com.bytedance.ug.sdk.share.impl.j.b.b provider = entry.getValue();
            if (!provider.needFiltered()) {
                items.add(new a_2(0, provider.getChannelName(), provider.getChannelIcon(), null, entry.getKey()));
            }
        }
        com.bytedance.ug.sdk.share.impl.ui.a.d dialog = new com.bytedance.ug.sdk.share.impl.ui.a.d(panel, items);
        if (panel.itemsListener != null) {
            panel.itemsListener.a(dialog, Collections.singletonList(items));
        }
        dialog.show();
        if (panel.actionListener != null) {
            panel.actionListener.a();
        }
    }

    public static void a(com.bytedance.ug.sdk.share.api.c.a.a request) {
        com.bytedance.ug.sdk.share.impl.d.a.a().a(request.activity);
        a(request.activity, request.content);
    }

    /** Shares content through the provider of its channel (10014 when there is none). */
    public static void a(Activity activity, h content) {
        com.bytedance.ug.sdk.share.impl.h.d.a().a(content.a());
        com.bytedance.ug.sdk.share.impl.j.b.b provider = providers.get(content.l());
        if (provider == null) {
            l.a(10014, content);
            return;
        }
        provider.getChannel(activity).a(content);
    }

    /** Hands an activity result to every registered channel's handler. */
    public static void a(int requestCode, int resultCode, Intent data) {
        for (com.bytedance.ug.sdk.share.impl.j.b.b provider : providers.values()) {
            com.bytedance.ug.sdk.share.impl.j.b.c handler = provider.getChannelHandler();
            if (handler != null) {
                handler.a(requestCode, resultCode, data);
            }
        }
    }
}
