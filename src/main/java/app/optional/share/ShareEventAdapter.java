/*
 * Receives share events from the library's i interface, converts each to the TT types and hands it
 * to a TTShareEventCallback. Download and permission events are converted with
 * ShareDataMapper.toShareModel and the static mappers in ShareEventConverter. The share-result
 * event is also logged as "share_result", tagged with the from value given at construction, even
 * when no callback is set.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.json.JSONObject;

/**
 * 获取分享结果回调接口
 * 适配器
 */
public class ShareEventAdapter implements com.bytedance.ug.sdk.share.api.a.i {
    private TTShareEventCallback eventCallback;
    /**
     * Logged as the "from" key of every share_result event. A null value makes JSONObject.put drop
     * the key rather than write null.
     */
    private String from;

    public ShareEventAdapter(TTShareEventCallback eventCallback, String from) {
        this.eventCallback = eventCallback;
        this.from = from;
    }


    public void a(com.bytedance.ug.sdk.share.api.entity.c dialogType, com.bytedance.ug.sdk.share.api.entity.b eventType, com.bytedance.ug.sdk.share.impl.i.f tokenType, com.bytedance.ug.sdk.share.api.entity.h shareContent) {

    }

    @Override
    public void a(com.bytedance.ug.sdk.share.api.entity.d status, String url, com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (eventCallback != null) {
            TTShareModel shareModel = ShareDataMapper.toShareModel(shareContent);
            // fromLibDownloadStatus switches on the enum, so a null status throws
            // NullPointerException before the callback is reached.
            TTShareDownloadStatus ttStatus = ShareEventConverter.fromLibDownloadStatus(status);
            eventCallback.onDownloadEvent(ttStatus, url, shareModel);
        }
    }

    @Override
    public void a(com.bytedance.ug.sdk.share.api.entity.e permissionType, com.bytedance.ug.sdk.share.api.entity.h shareContent, String permission) {
        if (eventCallback != null) {
            TTShareModel shareModel = ShareDataMapper.toShareModel(shareContent);
            // fromLibPermissionType also switches on the enum, so a null permissionType throws
            // here. Any constant it does not know maps to null.
            TTSharePermissionType ttType = ShareEventConverter.fromLibPermissionType(permissionType);
            eventCallback.onPermissionGrantedEvent(ttType, shareModel, permission);
        }
    }

    @Override
    public void a(com.bytedance.ug.sdk.share.api.entity.l result) {
        if (eventCallback != null) {
            // The library field ab is the error code, as the error_code log below shows. ag is
            // converted to a TTShareItemType through ShareItemTypeMapper. ac, ae and ad are then
            // copied into detailErrorCode, errorMsg and extraBundle.
            TTShareResult shareResult = new TTShareResult(result.ab, ShareItemTypeMapper.toShareItemType(result.ag));
            shareResult.detailErrorCode = result.ac;
            shareResult.errorMsg = result.ae;
            shareResult.extraBundle = result.ad;
            eventCallback.onShareResultEvent(shareResult);
        }

        // The log runs in its own try after the callback, so a failing put or sendLog cannot stop
        // the callback, which has already been called.
        try {
            JSONObject params = new JSONObject();
            // Status is 1 only when the code is exactly 10000. For example, a code of 10014 logs
            // status 0 with error_code 10014.
            int status = result.ab == 10000 ? 1 : 0;
            params.put("status", status);
            params.put("error_code", result.ab);
            params.put("channel", TTShareItemType.getChannel(ShareItemTypeMapper.toShareItemType(result.ag)));
            params.put("from", from);
            SdkCoreData.getInstance().sendLog("share_result", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
