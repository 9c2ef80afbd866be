/*
 * Converts in the opposite direction to ShareEventAdapter: it implements TTShareEventCallback and
 * turns each TT event back into library types for a wrapped i listener. Share content is rebuilt
 * with ShareDataMapper.toLibShareContent, and enum values go through the four static mappers at
 * the bottom. ShareEventAdapter uses the two from-library mappers, so each pair of mappers must
 * stay exact inverses. A null listener drops every event.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * 事件回调接口
 * 转换器
 */
public class ShareEventConverter implements TTShareEventCallback {
    private com.bytedance.ug.sdk.share.api.a.i listener;

    public ShareEventConverter(com.bytedance.ug.sdk.share.api.a.i listener) {
        this.listener = listener;
    }

    @Override
    public void onShareResultEvent(TTShareResult result) {
        if (listener != null) {
            // The channel is carried as a string: shareType goes to TTShareItemType.getChannel,
            // and that string goes to d.a(String) to pick the d constant. errorCode becomes the
            // constructor's first argument, the field ShareEventAdapter reads as ab.
            com.bytedance.ug.sdk.share.api.entity.l libResult = new com.bytedance.ug.sdk.share.api.entity.l(result.errorCode, com.bytedance.ug.sdk.share.api.c.d.a(TTShareItemType.getChannel(result.shareType)));
            libResult.ae = result.errorMsg;
            // transaction is copied into af here, unlike the reverse conversion in
            // ShareEventAdapter.
            libResult.af = result.transaction;
            libResult.ac = result.detailErrorCode;
            libResult.ad = result.extraBundle;
            listener.a(libResult);
        }
    }

    @Override
    public void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareContent, String permission) {
        if (listener != null) {
            // The second argument is the literal "", both here and in onDownloadEvent.
            com.bytedance.ug.sdk.share.api.entity.h libShareContent = ShareDataMapper.toLibShareContent(shareContent, "");
            com.bytedance.ug.sdk.share.api.entity.e libPermissionType = toLibPermissionType(permissionType);
            listener.a(libPermissionType, libShareContent, permission);
        }
    }

    @Override
    public void onDownloadEvent(TTShareDownloadStatus downloadEvent, String url, TTShareModel shareContent) {
        if (listener != null) {
            com.bytedance.ug.sdk.share.api.entity.h libShareContent = ShareDataMapper.toLibShareContent(shareContent, "");
            com.bytedance.ug.sdk.share.api.entity.d libDownloadEvent = toLibDownloadStatus(downloadEvent);
            listener.a(libDownloadEvent, url, libShareContent);
        }

    }

    /**
     * 类型转换功能
     */
    public static com.bytedance.ug.sdk.share.api.entity.e toLibPermissionType(TTSharePermissionType permissionType) {
        // Java throws NullPointerException for a null enum in a switch. Placing default first does
        // not change matching: it runs only when no case fits, so a TTSharePermissionType constant
        // without a case maps to null.
        switch (permissionType) {
            default:
                return null;
            case SHOW:
                return com.bytedance.ug.sdk.share.api.entity.e.a;
            case DENIED:
                return com.bytedance.ug.sdk.share.api.entity.e.b;
            case GRANTED:
                return com.bytedance.ug.sdk.share.api.entity.e.c;
        }
    }

    /**
     * Must mirror toLibPermissionType: e.a is SHOW, e.b is DENIED, e.c is GRANTED. A null argument
     * throws, as above.
     */
    public static TTSharePermissionType fromLibPermissionType(com.bytedance.ug.sdk.share.api.entity.e permissionType) {
        switch (permissionType) {
            default:
                return null;
            case a:
                return TTSharePermissionType.SHOW;
            case b:
                return TTSharePermissionType.DENIED;
            case c:
                return TTSharePermissionType.GRANTED;
        }
    }

    /**
     * Must mirror toLibDownloadStatus: a is START, b is SUCCESS, c is FAILED, d is CANCELED. Cases
     * are listed with c before b, which affects nothing.
     */
    public static TTShareDownloadStatus fromLibDownloadStatus(com.bytedance.ug.sdk.share.api.entity.d status) {
        switch (status) {
            default:
                return null;
            case a:
                return TTShareDownloadStatus.START;
            case c:
                return TTShareDownloadStatus.FAILED;
            case b:
                return TTShareDownloadStatus.SUCCESS;
            case d:
                return TTShareDownloadStatus.CANCELED;
        }
    }

    /**
     * An unmatched TTShareDownloadStatus returns null, and a null one throws NullPointerException
     * at the switch.
     */
    public static com.bytedance.ug.sdk.share.api.entity.d toLibDownloadStatus(TTShareDownloadStatus status) {
        switch (status) {
            default:
                return null;
            case START:
                return com.bytedance.ug.sdk.share.api.entity.d.a;
            case FAILED:
                return com.bytedance.ug.sdk.share.api.entity.d.c;
            case SUCCESS:
                return com.bytedance.ug.sdk.share.api.entity.d.b;
            case CANCELED:
                return com.bytedance.ug.sdk.share.api.entity.d.d;
        }
    }
}
