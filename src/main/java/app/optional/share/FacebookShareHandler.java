/*
 * Turns a share request into a Facebook SDK ShareDialog for link, photo or video content. a()
 * picks a path by content type through shareByType. A link opens the dialog at once, while an
 * image or video may be loaded asynchronously and opened from a callback. Every dialog is
 * registered on one CallbackManager, which the constructor also puts into FacebookCallbackStore so
 * forwarded activity results reach it. Dialog outcomes flow into notifyResult, while synchronous
 * failures leave a code in errorCode that a() passes on with the content.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.channel.facebook.helper.FacebookShareWrapper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * 分享处理类
 */
public class FacebookShareHandler implements com.bytedance.ug.sdk.share.impl.j.a.c {

    private FacebookCallback<Sharer.Result> callback;

    /**
     * Holds the last failure code. It starts at 10014, the same value failUnsupportedType sets, is
     * overwritten by each failing check and is not reset when a share succeeds.
     */
    private int errorCode = 10014;

    private CallbackManager callbackManager;

    private Context context;

    public FacebookShareHandler(Context context) {
        this.context = context;

        // Every dialog outcome funnels into notifyResult: success passes the result, cancel passes
        // neither argument, and error passes the exception.
        callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                notifyResult(result, null);
            }

            @Override
            public void onCancel() {
                notifyResult(null, null);
            }

            @Override
            public void onError(FacebookException e) {
                notifyResult(null, e);
            }
        };

        //用单例存放callbackManager
        callbackManager = CallbackManager.Factory.create();
        // Each new handler replaces the stored manager, so forwarded results go to the most
        // recently constructed handler's manager. notifyResult clears the store, and forwarding
        // resumes only when a constructor sets it again.
        FacebookCallbackStore.getInstance().setCallbackManager(callbackManager);
    }

    /**
     * 分享结果回调
     *
     * @param result
     */
    private void notifyResult(Sharer.Result result, FacebookException e) {
        // With no listener set, the method returns at once, so g() is not called and the store is
        // not cleared.
        final com.bytedance.ug.sdk.share.api.a.i shareResultListener =
                com.bytedance.ug.sdk.share.impl.h.d.a().f();

        if (shareResultListener == null) return;

        int errCode;

        // Status precedence: a result gives 10000, otherwise an exception gives 10002, otherwise
        // (a cancel) gives 10001.
        if (result != null) {
            errCode = 10000;
        } else if (e != null) {
            errCode = 10002;
        } else {
            errCode = 10001;
        }

        final com.bytedance.ug.sdk.share.api.entity.l shareResultModel =
                new com.bytedance.ug.sdk.share.api.entity.l(errCode, com.bytedance.ug.sdk.share.api.c.d.m);

        // ae carries the post id on success and the exception's toString on error. On cancel it
        // stays null. If both were present, the exception text would be appended to the id.
        String postId = null;
        if (result != null) {
            postId = result.getPostId();
        }
        if (e != null) {
            postId = postId == null ? e.toString() : postId + e.toString();
        }
        shareResultModel.ae = postId;

        shareResultListener.a(shareResultModel);

        // Cleanup runs only after the listener has been called.
        com.bytedance.ug.sdk.share.impl.h.d.a().g();
        FacebookCallbackStore.getInstance().clearCallbackManager();
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // A true result only means the share was dispatched. Image and video paths may finish
        // later through their own callbacks.
        boolean result = shareByType(shareContent);

        if (!result) {
            com.bytedance.ug.sdk.share.api.entity.l.a(errorCode, shareContent);
        }

        return result;
    }

    private boolean shareByType(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // Null checks come first: a missing context sets 10012 and missing content sets 10013,
        // before m() is read.
        if (context == null) {
            errorCode = 10012;
            return false;
        }

        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }

        com.bytedance.ug.sdk.share.api.entity.i shareType = shareContent.m();
        // Each listed type returns from inside the switch: a, c and e go to their share paths,
        // while d, b and f fail with their own codes. Only a value matched by no case reaches the
        // fallback chain below.
        switch (shareType) {
            case a:
                return shareLink(shareContent);
            case d:
                errorCode = 10030;
                return false;
            case b:
                errorCode = 10040;
                return false;
            case c:
                return shareImage(shareContent);
            case e:
                return shareVideo(shareContent);
            case f:
                errorCode = 10070;
                return false;
        }

        // The fallback tries link, then image, then video, stopping at the first that returns
        // true. Each failed attempt may overwrite errorCode or show a toast before
        // failUnsupportedType sets 10014.
        if (!shareLink(shareContent)
                && !shareImage(shareContent)
                && !shareVideo(shareContent)) {
            return failUnsupportedType();
        }

        return true;
    }

    private boolean failUnsupportedType() {
        errorCode = 10014;
        return false;
    }

    /**
     * 分享网页
     */
    private boolean shareLink(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // f() must be non-empty and is parsed as the content URL. e(), when set, becomes the
        // quote.
        if (TextUtils.isEmpty(shareContent.f())) {
            errorCode = 10022;
            return false;
        }

        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentUrl(Uri.parse(shareContent.f()));

        if (!TextUtils.isEmpty(shareContent.e())) {
            builder.setQuote(shareContent.e());
        }

        ShareLinkContent shareLinkContent = builder.build();
        showShareDialog(shareLinkContent);

        // Returns true even when showShareDialog finds no activity or canShow is false.
        return true;
    }

    /**
     * 分享图片
     */
    private boolean shareImage(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // When n.a returns false for the package, toast 200 is shown and false is returned without
        // touching errorCode. a() then reports whatever code errorCode already held.
        if (!com.bytedance.ug.sdk.share.impl.k.n.a("com.facebook.katana")) {
            com.bytedance.ug.sdk.share.impl.k.m.a(context, 200,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_install);
            return false;
        }

        String imagePath = shareContent.o();
        // Either a non-empty path from o() or a non-null d() is enough to continue.
        if (TextUtils.isEmpty(imagePath) && shareContent.d() == null) {
            errorCode = 10051;
            return false;
        }

        // An empty list from FacebookShareWrapper.a() shows toast 201 and fails, again leaving
        // errorCode unchanged.
        if (FacebookShareWrapper.a().size() <= 0) {
            com.bytedance.ug.sdk.share.impl.k.m.a(context, 201,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_open);
            return false;
        }

        com.bytedance.ug.sdk.share.impl.g.c loader = new com.bytedance.ug.sdk.share.impl.g.c();
        // Loading is asynchronous, so true is returned before any bitmap arrives. A null or
        // recycled bitmap is dropped without a report, while the failure callback reports 10055
        // with the content.
        loader.a(shareContent, new com.bytedance.ug.sdk.share.impl.b.b() {
            @Override
            public void a(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }

                shareBitmap(bitmap);
            }

            @Override
            public void a() {
                com.bytedance.ug.sdk.share.api.entity.l.a(10055, shareContent);
            }
        });


        return true;
    }

    /**
     * 分享视频
     */
    private boolean shareVideo(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!com.bytedance.ug.sdk.share.impl.k.n.a("com.facebook.katana")) {
            com.bytedance.ug.sdk.share.impl.k.m.a(context, 200,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_install);
            return false;
        }

        // Only p() is checked here. Unlike the image path, d() is not an alternative.
        String videoPath = shareContent.p();
        if (TextUtils.isEmpty(videoPath)) {
            errorCode = 10061;
            return false;
        }

        if (FacebookShareWrapper.a().size() <= 0) {
            com.bytedance.ug.sdk.share.impl.k.m.a(context, 201,
                    R.drawable.share_sdk_close_popup_textpage,
                    R.string.share_sdk_toast_facebook_not_open);
            return false;
        }

        // When f.a(videoPath) is false, e.a turns the path into a Uri immediately. Otherwise g.f
        // resolves it asynchronously and the returned path is converted with l.a.
        if (!com.bytedance.ug.sdk.share.impl.k.f.a(videoPath)) {
            Uri videoUri = com.bytedance.ug.sdk.share.impl.k.e.a(context, videoPath, true);
            shareVideoUri(videoUri);
        } else {
            com.bytedance.ug.sdk.share.impl.g.f videoHelper = new com.bytedance.ug.sdk.share.impl.g.f();
            videoHelper.a(shareContent, new com.bytedance.ug.sdk.share.impl.b.g_2() {
                @Override
                public void a(String path) {
                    // An empty returned path is ignored without a report. The failure callback
                    // reports 10066 with the content.
                    if (!TextUtils.isEmpty(path)) {
                        shareVideoUri(com.bytedance.ug.sdk.share.impl.k.l.a(path));
                    }
                }

                @Override
                public void a() {
                    com.bytedance.ug.sdk.share.api.entity.l.a(10066, shareContent);
                }
            });
        }

        return true;
    }

    public void shareBitmap(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        showShareDialog(content);
    }

    public void shareVideoUri(Uri uri) {
        // A null Uri ends the share without any report.
        if (uri == null) return;

        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(uri)
                .build();

        ShareVideoContent content = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .build();
        showShareDialog(content);
    }

    private void showShareDialog(ShareContent shareContent) {
        // The dialog uses the activity from d.a.a().w(), not the stored context. With no activity,
        // nothing is shown and no result callback fires.
        Activity currentActivity = com.bytedance.ug.sdk.share.impl.d.a.a().w();
        if (currentActivity == null) {
            return;
        }

        ShareDialog shareDialog = new ShareDialog(currentActivity);
        // Registering on this handler's callbackManager is what lets results forwarded by
        // FacebookActivityHandler reach callback.
        shareDialog.registerCallback(callbackManager, callback);

        // If canShow returns false, the dialog is dropped with no report.
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent);
        }
    }

    /**
     * Always true, so channel-level availability checks pass through.
     */
    @Override
    public boolean a() {
        return true;
    }
}
