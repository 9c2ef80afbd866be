// Stand-in for the share library's panel: a dialog with a button per channel and a cancel button.
package com.bytedance.ug.sdk.share.impl.ui.a;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bytedance.ug.sdk.share.api.c.a_2;
import com.bytedance.ug.sdk.share.api.c.b;

import java.util.List;

public class d extends Dialog {
    private boolean clicked;

    public d(final b panel, List<a_2> items) {
        super(panel.activity);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final a_2 item : items) {
            Button button = new Button(getContext());
            button.setText(item.b());
            button.setCompoundDrawablesWithIntrinsicBounds(0, item.c(), 0, 0);
            button.setOnClickListener(v -> {
                clicked = true;
                dismiss();
                panel.content.a((com.bytedance.ug.sdk.share.api.c.d) item.e());
                if (panel.actionListener != null) {
                    panel.actionListener.a(item);
                }
                // Without share info the content goes back to its original data, else to the server's.
                if (panel.itemsListener != null) {
                    if (panel.disableGetShareInfo) {
                        panel.itemsListener.a(panel.content);
                    } else {
                        panel.itemsListener.b(panel.content);
                    }
                }
                com.bytedance.ug.sdk.share.b.a(panel.activity, panel.content);
            });
            layout.addView(button);
        }
        Button cancel = new Button(getContext());
        cancel.setText(panel.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        setContentView(layout);
        setOnDismissListener(dialog -> {
            if (panel.actionListener != null) {
                panel.actionListener.a(clicked);
            }
        });
    }
}
