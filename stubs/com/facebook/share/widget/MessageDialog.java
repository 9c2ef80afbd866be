// Stand-in for the Facebook SDK's MessageDialog: a ShareDialog to the Messenger app.
package com.facebook.share.widget;

import android.app.Activity;

public class MessageDialog extends ShareDialog {
    public static final int REQUEST_CODE = 0xface + 2;

    public MessageDialog(Activity activity) {
        super(activity, "com.facebook.orca", REQUEST_CODE);
    }
}
