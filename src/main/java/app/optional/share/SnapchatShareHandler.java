/*
 * Shares images and videos through the Snapchat Creative Kit API. a(shareContent) runs
 * shareByType, which checks install state, context and content and then dispatches on the content
 * type. A synchronous failure leaves a code in errorCode, which a(shareContent) passes to l.a.
 * Image and video routes may get a local file through helper callbacks: they return true at once,
 * then later call sendPhoto or sendVideo, or pass a failure code to l.a straight from the callback
 * without going through errorCode.
 */
package app.optional.share;

import android.content.Context;
import android.text.TextUtils;

import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;
import com.snapchat.kit.sdk.creative.media.SnapVideoFile;
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;
import com.snapchat.kit.sdk.util.SnapUtils;

import java.io.File;

/**
 * 分享到Snapchat
 */
public class SnapchatShareHandler implements com.bytedance.ug.sdk.share.impl.j.a.c {

    private Context context;
    /**
     * Starts at 10014, but every false return in shareByType and its helpers assigns its own code
     * first.
     */
    private int errorCode = 10014;

    public SnapchatShareHandler(Context context) {
        this.context = context;
    }

    private boolean shareByType(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // The checks run in order: Snapchat not installed gives 10011, a null context gives 10012,
        // and null content gives 10013.
        if (!a()) {
            errorCode = 10011;
            return false;
        }
        if (context == null) {
            errorCode = 10012;
            return false;
        }
        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }

        // Types a, b, d and f fail at once with fixed codes 10020, 10040, 10030 and 10070. Type c
        // goes to the image route and e to the video route.
        switch (shareContent.m()) {
            case a:
                errorCode = 10020;
                return false;
            case b:
                errorCode = 10040;
                return false;
            case c:// IMAGE
                return shareImage(shareContent);
            case d:
                errorCode = 10030;
                return false;
            case e:// VIDEO
                return shareVideoContent(shareContent);
            case f:
                errorCode = 10070;
                return false;
            default:
                // Tries the image route, then the video route. On total failure, shareVideoContent
                // sets 10061 and unsupported then sets 10014, so the reported code is 10014.
                return shareImage(shareContent)
                        || shareVideoContent(shareContent)
                        || unsupported();
        }
    }

    private boolean unsupported() {
        errorCode = 10014;
        return false;
    }

    private boolean shareImage(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // Fails with 10051 only when there is neither a path in o() nor a value in d().
        if (TextUtils.isEmpty(shareContent.o()) && shareContent.d() == null) {
            errorCode = 10051;
            return false;
        }

        final com.bytedance.ug.sdk.share.impl.g.c shareSDKImageFile = new com.bytedance.ug.sdk.share.impl.g.c();
        if (!TextUtils.isEmpty(shareContent.o())){
            // When a(o()) returns true, o() is sent directly as a file. Otherwise the helper
            // receives a callback whose a(String) sends the path it is given and whose a() reports
            // 10055.
            if (shareSDKImageFile.a(shareContent.o())) {
                sendPhoto(context, new File(shareContent.o()));
            } else {
                shareSDKImageFile.a(shareContent, new com.bytedance.ug.sdk.share.impl.b.c() {
                    @Override
                    public void a(String localImagePath) {
                        sendPhoto(context, new File(localImagePath));
                    }

                    @Override
                    public void a() {
                        com.bytedance.ug.sdk.share.api.entity.l.a(10055, shareContent);
                    }
                }, false);
            }
            // Returns true as soon as o() is non-empty, even while the photo is still pending, so
            // later problems surface only from the callback or not at all.
            return true;
        }

        // An empty path from converting d() fails with 10055.
        if (shareContent.d() != null) {
            // Unlike the o() branch, this conversion returns its path directly, so success is
            // known before returning.
            String localPath = shareSDKImageFile.a(shareContent.d());
            if (!TextUtils.isEmpty(localPath)) {
                sendPhoto(context, new File(localPath));
                return true;
            }
        }
        errorCode = 10055;
        return false;
    }

    private boolean shareVideoContent(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // Requires a non-empty p(), otherwise 10061. The helper's callback either sends the
        // resolved file or reports 10066, and the method returns true before that happens.
        if (!TextUtils.isEmpty(shareContent.p())) {
            com.bytedance.ug.sdk.share.impl.g.f videoContentHelper = new com.bytedance.ug.sdk.share.impl.g.f();
            videoContentHelper.a(shareContent, new com.bytedance.ug.sdk.share.impl.b.g_2() {
                @Override
                public void a(String localVideoPath) {
                    sendVideo(context, new File(localVideoPath), shareContent);
                }

                @Override
                public void a() {
                    com.bytedance.ug.sdk.share.api.entity.l.a(10066, shareContent);
                }
            });
            return true;
        }
        errorCode = 10061;
        return false;
    }

    /**
     * Share content
     *
     * @param shareContent 分享的内容
     */
    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        boolean isSuccess = shareByType(shareContent);
        // Only synchronous failures are reported here. Asynchronous failures are reported from the
        // helper callbacks or in sendVideo.
        if (!isSuccess) {
            com.bytedance.ug.sdk.share.api.entity.l.a(errorCode, shareContent);
        }
        return isSuccess;
    }

    public void sendPhoto(Context context, File imageFile) {

        SnapCreativeKitApi api = SnapCreative.getApi(context);
        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);
        SnapPhotoFile snapPhotoFile = null;
        try {
            // A SnapMediaSizeException is printed and swallowed. The photo file then stays null,
            // and the method returns without sending or reporting any code.
            snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(imageFile);
        } catch (SnapMediaSizeException e) {
            e.printStackTrace();
        }

        if (snapPhotoFile == null) {
            return;
        }
        SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFile);

        api.send(snapPhotoContent);
    }

    public void sendVideo(Context context, File videoFile, final com.bytedance.ug.sdk.share.api.entity.h shareContent) {

        SnapCreativeKitApi api = SnapCreative.getApi(context);
        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(context);
        SnapVideoFile snapVideoFile = null;
        try {
            // Unlike sendPhoto, any exception while building the video file is reported as 10062,
            // and a null file as 10063.
            snapVideoFile = snapMediaFactory.getSnapVideoFromFile(videoFile);
        } catch (Exception e) {
            com.bytedance.ug.sdk.share.api.entity.l.a(10062, shareContent);
            return;
        }
        if (snapVideoFile == null) {
            com.bytedance.ug.sdk.share.api.entity.l.a(10063, shareContent);
            return;
        }
        SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
        api.send(snapVideoContent);
    }

    @Override
    public boolean a() {
        // Uses the Creative Kit helper with the literal Snapchat package name, and needs a
        // non-null context to reach the package manager.
        return SnapUtils.isSnapchatInstalled(context.getPackageManager(), "com.snapchat.android");
    }
}
