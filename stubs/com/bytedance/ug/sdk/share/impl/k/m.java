// Stand-in for the share library's toast: shows the text (this stand-in shows no icon).
package com.bytedance.ug.sdk.share.impl.k;

import android.content.Context;
import android.widget.Toast;

public class m {
    public static void a(Context context, int id, int iconId, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
