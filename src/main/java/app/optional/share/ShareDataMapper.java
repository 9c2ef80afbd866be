/*
 * Converts share data in both directions between the game-facing types (TTShareModel, TTShareData,
 * TTPanelContent) and the share library's content and panel builders. The constructor turns a
 * TTPanelContent into a built panel object, converting its embedded model through
 * toLibShareContent; ShareService hands that object to the library. toLibShareContent and
 * fillShareContent push game data into library content, while toShareModel reads it back, for
 * example for permission requests. Empty panel ids are filled from
 * ShareService.shareConfig.defaultPanelId, so ShareService.onInit must already have parsed a
 * non-null config.
 */
package app.optional.share;

import android.text.TextUtils;

import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ug.sdk.share.api.c.b;
import com.bytedance.ug.sdk.share.api.c.d;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.j;
import com.bytedance.ug.sdk.share.api.entity.m;

import java.util.ArrayList;

public class ShareDataMapper {

    /**
     * Result of the builder chain; it is set once in the constructor and never replaced.
     */
    private b shareBuilder;

    public ShareDataMapper(TTPanelContent panelContent) {
        // This writes the default id back into the caller's panelContent, so that object carries
        // the filled id from then on.
        if (TextUtils.isEmpty(panelContent.panelId)) {
            panelContent.panelId = ShareService.shareConfig.defaultPanelId;
        }

        // The cancel text comes from app resources through SdkCoreData. The share content is
        // converted with source tag "panel", where ShareService.share uses "direct".
        // PanelActionListener receives the original game-side model, not the converted one.
        shareBuilder = new b.a(panelContent.activity)
                .a(SdkCoreData.getInstance().getAppContext().getResources().getString(R.string.gsdk_share_cancel))
                .a(panelContent.disableGetShareInfo)
                .a(new PanelActionListener(panelContent.onPanelActionCallback, panelContent.shareContent))
                .a(ShareDataMapper.toLibShareContent(panelContent.shareContent, "panel"))
                .b(panelContent.panelId)
                .c(panelContent.resourceId)
                .a(panelContent.data)
                .a(panelContent.disableGetShareInfo)
                .a(new PanelItemsAdapter(panelContent.panelItemsCallback))
                .a();

    }

    public b getShareBuilder() {
        return shareBuilder;
    }

    /**
     * Returns null for a null model. The from tag and the model's event callback are handed
     * together to ShareEventAdapter, which becomes the content's event listener.
     */
    public static h toLibShareContent(TTShareModel model, String from) {
        if (model == null) {
            return null;
        }

        // Like the constructor, this mutates the caller's model by storing the default panel id in
        // it.
        if (TextUtils.isEmpty(model.getPanelId())) {
            model.setPanelId(ShareService.shareConfig.defaultPanelId);
        }

        h.a content = new h.a();
        // Both content-type setters receive the same value converted by toLibContentType.
        content.a(model.getImage())
                .i(model.getHiddenImageUrl())
                .d(model.getImageUrl())
                .h(model.getQrcodeImageUrl())
                .b(model.getTargetUrl())
                .a(model.getTitle())
                .e(model.getVideoUrl())
                .a(toLibContentType(model.getShareContentType()))
                .b(toLibContentType(model.getShareContentType()))
                .c(model.getText());

        String extraParams = model.getExtraParams();
        ArrayList<String> hashTags = model.getHashTag();
        TTDYMicroAppInfo microAppInfo = model.getDyMicroAppInfo();
        TTDYAnchorAppInfo anchorAppInfo = model.getDyAnchorAppInfo();

        // Extra params, hash tags and both app-info objects are given to
        // ShareInitializer.fillExtraParams together with the new params object, which is then
        // attached to the content.
        j params = new j();
        ShareInitializer.fillExtraParams(extraParams, hashTags, microAppInfo, anchorAppInfo, params);

        content.a(params);

        // Share type and strategy are converted only when set, so a null value leaves the
        // builder's own setting untouched. A share type is first turned into a channel name by
        // TTShareItemType.getChannel.
        if (model.getShareType() != null) {
            content.a(d.a(TTShareItemType.getChannel(model.getShareType())));
        }
        if (model.getShareStrategy() != null) {
            content.a(m.a(model.getShareStrategy()));
        }

        content.a(new ShareEventAdapter(model.getEventCallBack(), from));

        return content.a();
    }

    /**
     * Copies the same image, URL, title and text fields as toLibShareContent into existing
     * content. Content type, extra params and the event callback are not touched. A null argument
     * on either side makes this a no-op.
     */
    public static void fillShareContent(TTShareModel shareModel, h content) {
        if (shareModel == null || content == null) {
            return;
        }

        content.a(shareModel.getImage());
        content.l(shareModel.getHiddenImageUrl());
        content.e(shareModel.getImageUrl());
        content.j(shareModel.getQrcodeImageUrl());
        content.c(shareModel.getTargetUrl());
        content.a(shareModel.getTitle());
        content.f(shareModel.getVideoUrl());
        content.d(shareModel.getText());

        if (shareModel.getShareType() != null) {
            content.a(d.a(TTShareItemType.getChannel(shareModel.getShareType())));
        }
        if (shareModel.getShareStrategy() != null) {
            content.a(m.a(shareModel.getShareStrategy()));
        }
    }

    /**
     * Reverse of toLibShareContent: null content yields null. The event callback of the new model
     * is always a ShareEventConverter around the content's own listener.
     */
    public static TTShareModel toShareModel(h content) {
        if (content == null) {
            return null;
        }

        TTShareModel.Builder builder = new TTShareModel.Builder();

        builder.setImage(content.d())
                .setHiddenImageUrl(content.t())
                .setThumbnailUrl(content.o())
                .setQrcodeImageUrl(content.s())
                .setLinkUrl(content.f())
                .setTitle(content.e())
                .setVideoUrl(content.p())
                .setShareContentType(toShareContentType(content.m()))
                .setText(content.h());

        // Extra params are copied only when present; the share type goes through
        // ShareItemTypeMapper.
        if (content.b() != null) {
            ShareInitializer.setExtraParams(builder, content.b().a());
        }

        if (content.l() != null) {
            builder.setShareType(ShareItemTypeMapper.toShareItemType(content.l()));
        }
        builder.setEventCallBack(new ShareEventConverter(content.a()));
        m strategy = content.i();
        // Maps each of the six handled strategy constants to a strategy string, for example c
        // becomes "token". A constant outside these cases leaves the model's strategy unset.
        if (strategy != null) {
            switch (strategy) {
                case a:
                    builder.setShareStrategy("sdk");
                    break;
                case b:
                    builder.setShareStrategy("sys");
                    break;
                case c:
                    builder.setShareStrategy("token");
                    break;
                case d:
                    builder.setShareStrategy("sys_opt");
                    break;
                case e:
                    builder.setShareStrategy("image");
                    break;
                case f:
                    builder.setShareStrategy("video");
                    break;
            }
        }
        return builder.build();
    }

    /**
     * Returns null whenever buildShareModel does. Otherwise it wraps the model in a panel that
     * uses the data's activity and panel id.
     */
    public static TTPanelContent buildPanelContent(TTShareData data) {
        TTShareModel shareModel = buildShareModel(data);
        if (shareModel == null) {
            return null;
        }
        return new TTPanelContentBuilder(data.getActivity()).withShareContent(shareModel).withPanelId(data.getPanelId()).build();
    }

    /**
     * The model is chosen by content type. H5 carries the title, the description as text, the page
     * URL and the thumbnail. TEXT carries only the title. VIDEO carries the video URL plus hash
     * tags and app info from getShareDouYinExtendModel. IMAGE carries the image URL. All four copy
     * the strategy, share type and event callback. Null data, a null content model or any other
     * type yields null.
     */
    public static TTShareModel buildShareModel(TTShareData data) {
        if (data == null || data.getShareContentModel() == null) {
            return null;
        }
        TTShareModel shareModel = null;
        switch (data.getShareContentModel().getShareContentType()) {
            case H5: {
                shareModel = new TTShareModel.Builder()
                        .setTitle(data.getShareContentModel().getTitle())
                        .setText(data.getShareContentModel().getDesc())
                        .setLinkUrl(data.getShareContentModel().getWebPageUrl())
                        .setShareStrategy(data.getShareStrategy())
                        .setThumbnailUrl(data.getShareContentModel().getImageUrl())
                        .setIsOnlyShareH5(true)
                        .setShareType(data.getShareContentModel().getShareType())
                        .setEventCallBack(data.getEventCallBack())
                        .build();
                break;
            }
            case TEXT: {
                shareModel = new TTShareModel.Builder()
                        .setTitle(data.getShareContentModel().getTitle())
                        .setShareStrategy(data.getShareStrategy())
                        .setIsOnlyShareText(true)
                        .setShareType(data.getShareContentModel().getShareType())
                        .setEventCallBack(data.getEventCallBack())
                        .build();
                break;
            }
            case VIDEO: {
                shareModel = new TTShareModel.Builder()
                        .setShareStrategy(data.getShareStrategy())
                        .setIsOnlyShareVideo(true)
                        .setVideoUrl(data.getShareContentModel().getVideoUrl())
                        .setHashTag(data.getShareContentModel().getShareDouYinExtendModel().getHashTag())
                        .setTTDYMicroAppInfo(data.getShareContentModel().getShareDouYinExtendModel().getDyMicroAppInfo())
                        .setTTDYAnchorAppInfo(data.getShareContentModel().getShareDouYinExtendModel().getDyAnchorAppInfo())
                        .setShareType(data.getShareContentModel().getShareType())
                        .setEventCallBack(data.getEventCallBack())
                        .build();
                break;
            }
            case IMAGE: {
                shareModel = new TTShareModel.Builder()
                        .setShareStrategy(data.getShareStrategy())
                        .setIsOnlyShareImage(true)
                        .setImageUrl(data.getShareContentModel().getImageUrl())
                        .setShareType(data.getShareContentModel().getShareType())
                        .setEventCallBack(data.getEventCallBack())
                        .build();
                break;
            }
        }
        return shareModel;
    }

    /**
     * ALL and any unlisted constant map to i.i. Every listed pair mirrors toShareContentType, so
     * TEXT_IMAGE becomes d here and d converts back to TEXT_IMAGE.
     */
    public static com.bytedance.ug.sdk.share.api.entity.i toLibContentType(TTShareContentType type) {
        com.bytedance.ug.sdk.share.api.entity.i ret = com.bytedance.ug.sdk.share.api.entity.i.i;
        switch (type) {
            case ALL:
                ret = com.bytedance.ug.sdk.share.api.entity.i.i;
                break;
            case TEXT:
                ret = com.bytedance.ug.sdk.share.api.entity.i.b;
                break;
            case IMAGE:
                ret = com.bytedance.ug.sdk.share.api.entity.i.c;
                break;
            case H5:
                ret = com.bytedance.ug.sdk.share.api.entity.i.a;
                break;
            case TEXT_IMAGE:
                ret = com.bytedance.ug.sdk.share.api.entity.i.d;
                break;
            case MINI_APP:
                ret = com.bytedance.ug.sdk.share.api.entity.i.g;
                break;
            case VIDEO:
                ret = com.bytedance.ug.sdk.share.api.entity.i.e;
                break;
            case FILE:
                ret = com.bytedance.ug.sdk.share.api.entity.i.f;
                break;
        }
        return ret;
    }

    /**
     * Inverse of toLibContentType; any library constant not listed here falls back to ALL.
     */
    public static TTShareContentType toShareContentType(com.bytedance.ug.sdk.share.api.entity.i type) {
        TTShareContentType ret = TTShareContentType.ALL;
        switch (type) {
            case i:
                ret = TTShareContentType.ALL;
                break;
            case b:
                ret = TTShareContentType.TEXT;
                break;
            case c:
                ret = TTShareContentType.IMAGE;
                break;
            case a:
                ret = TTShareContentType.H5;
                break;
            case d:
                ret = TTShareContentType.TEXT_IMAGE;
                break;
            case g:
                ret = TTShareContentType.MINI_APP;
                break;
            case e:
                ret = TTShareContentType.VIDEO;
                break;
            case f:
                ret = TTShareContentType.FILE;
                break;
        }
        return ret;
    }
}
