/*
 * Answers permission checks and starts permission requests through an ITTSharePermissionConfig.
 * The library content is converted with ShareDataMapper.toShareModel and the listener with
 * PermissionCallbackAdapter. A null config reports every permission as missing and drops requests.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.module.share.api.depend.ITTSharePermissionConfig;
import com.bytedance.ug.sdk.share.api.b.j;

public class PermissionConfigAdapter implements j {
    private ITTSharePermissionConfig permissionConfig;

    public PermissionConfigAdapter(ITTSharePermissionConfig config) {
        this.permissionConfig = config;
    }

    @Override
    public boolean a(Context context, String permission) {
        return permissionConfig != null ? permissionConfig.hasPermission(context, permission) : false;
    }

    @Override
    public void a(Activity activity, String[] permissions, com.bytedance.ug.sdk.share.api.entity.h content,
            com.bytedance.ug.sdk.share.api.a.h listener) {
        if (permissionConfig != null) {
            // Null content becomes a null model in toShareModel, so the request still goes out,
            // just without a model.
            permissionConfig.requestPermissions(activity, permissions, ShareDataMapper.toShareModel(content),
                    new PermissionCallbackAdapter(listener));
        }
    }
}
