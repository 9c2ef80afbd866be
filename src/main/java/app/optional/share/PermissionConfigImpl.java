package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.share.api.callback.TTRequestPermissionCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTSharePermissionConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * Checks runtime permissions, and requests them through the host's PermissionMediator: the
 * callback hears granted when all are granted, else denied with the first refused permission.
 */
public class PermissionConfigImpl implements ITTSharePermissionConfig {

    @Override
    public boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, TTShareModel shareModel,
            TTRequestPermissionCallback callback) {
        // An interrupted request answers with no results: each permission counts as refused.
        PermissionMediator.requestPermissions(activity, permissions, (asked, grantResults) -> {
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(permissions[i]);
                    return;
                }
            }
            callback.onGranted();
        });
    }
}
