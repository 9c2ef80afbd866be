/*
 * Shares to Facebook Messenger. The constructor creates a CallbackManager and stores it in
 * CallbackManagerHolder. For type a and unknown content types, a(shareContent) first tries a
 * generic-template MessageDialog registered on that manager, then falls back to the inherited
 * one-letter routines. When ActivityResultHandler feeds an activity result to the held manager,
 * the dialog's outcome reaches callback, and notifyResult turns it into a state code for the
 * framework's result handler and then empties the holder. Synchronous failures leave a code in the
 * inherited field b, which a(shareContent) passes on.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.widget.MessageDialog;

/**
 *
 * 分享到FB messenger
 */
public class MessengerShareHandler extends com.bytedance.ug.sdk.share.impl.j.a.a {

    /**
     * The same manager is registered on each dialog this instance shows and is published through
     * CallbackManagerHolder.
     */
    private CallbackManager callbackManager;

    /**
     * Each of the three outcomes goes to notifyResult: success passes the result, cancel passes
     * two nulls, and error passes the exception.
     */
    private FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(final Sharer.Result result) {
            notifyResult(result, null);
        }

        @Override
        public void onCancel() {
            notifyResult(null, null);
        }

        @Override
        public void onError(final FacebookException e) {
            notifyResult(null, e);
        }
    };

    public MessengerShareHandler(Context context) {
        super(context);
        callbackManager = CallbackManager.Factory.create();
        // Overwrites any manager stored by an earlier instance, so ActivityResultHandler only
        // feeds the newest handler's manager.
        CallbackManagerHolder.getInstance().setCallbackManager(callbackManager);
    }

    @Override
    protected String b() {
        return "com.facebook.orca";
    }

    /**
     * Turns the dialog outcome into a result object. A non-null result gives state 10000 and uses
     * the post id as the message, a non-null exception gives 10002, and cancel (both null) keeps
     * 10001 with a null message. With no handler from f(), it returns early, so g() and the holder
     * clear are skipped.
     */
    private void notifyResult(Sharer.Result result, FacebookException exception) {
        com.bytedance.ug.sdk.share.api.a.i shareResultHandler = com.bytedance.ug.sdk.share.impl.h.d.a().f();
        if (shareResultHandler == null) {
            return;
        }
        int state = 10001;
        if (result != null) {
            state = 10000;
        } else if (exception != null) {
            state = 10002;
        }

        com.bytedance.ug.sdk.share.api.entity.l shareResult = new com.bytedance.ug.sdk.share.api.entity.l(state,
                com.bytedance.ug.sdk.share.api.c.d.u);
        String errorMsg = null;
        if (result != null) {
            errorMsg = result.getPostId();
        }
        if (exception != null) {
            errorMsg += exception.toString();
        }
        shareResult.ae = errorMsg;
        shareResultHandler.a(shareResult);
        com.bytedance.ug.sdk.share.impl.h.d.a().g();
        // After this, ActivityResultHandler finds no manager and ignores results until a new
        // MessengerShareHandler is constructed.
        CallbackManagerHolder.getInstance().clear();
    }


    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // On failure, the code left in field b by the routing below goes to the inherited a
        // together with the content.
        boolean isSuccess = b(shareContent);
        if (!isSuccess){
            a(b, shareContent);
        }
        return isSuccess;
    }

    @Override
    protected boolean b(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // The checks run in this order: a() false gives 10011, a null a_3 gives 10012, and null
        // content gives 10013. The null check must come before the switch, which calls
        // shareContent.m().
        if (!a()) {
            b = 10011;
            return false;
        } else if (a_3 == null) {
            b = 10012;
            return false;
        } else if (shareContent == null) {
            b = 10013;
            return false;
        } else {
            switch (shareContent.m()) {
                case a:
                    // Short-circuit ||: b(a_3, shareContent) runs only when shareWithDialog
                    // returned false.
                    return shareWithDialog(shareContent)
                            || b(a_3, shareContent);

                // VIDEO
                case e:
                    return f(a_3, shareContent);

                // IMAGE
                case c:
                    return e(a_3, shareContent);
                case d:
                    return c(a_3, shareContent);
                case b:
                    return d(a_3, shareContent);
                case f:
                    // Type f always fails with 10070.
                    b = 10070;
                    return false;
                default:
                    // Tries each route in turn until one returns true. Because unsupported() runs
                    // last, a total failure always ends with code 10014, whatever earlier routes
                    // recorded.
                    return shareWithDialog(shareContent)
                            || b(a_3, shareContent)
                            || d(a_3, shareContent)
                            || c(a_3, shareContent)
                            || e(a_3, shareContent)
                            || f(a_3, shareContent)
                            || unsupported();
            }
        }
    }

    /**
     * Needs non-empty f() as the button URL and e() as the title. f() is checked first, so when
     * both are empty the code is 10022.
     */
    private boolean shareWithDialog(com.bytedance.ug.sdk.share.api.entity.h shareContent){
        // check params
        if (TextUtils.isEmpty(shareContent.f())) {
            b = 10022;
            return false;
        }

        if (TextUtils.isEmpty(shareContent.e())) {
            b = 10021;
            return false;
        }
        // share
        Activity activity = com.bytedance.ug.sdk.share.impl.d.a.a().w();
        // A missing activity fails without setting a code, so field b keeps its earlier value and
        // the caller's fallback routes still run.
        if (activity == null) return false;
        ShareMessengerURLActionButton urlActionButton = new ShareMessengerURLActionButton.Builder()
                .setTitle(shareContent.e())
                .setUrl(Uri.parse(shareContent.f()))
                .build();

        ShareMessengerGenericTemplateElement.Builder elementBuilder =
                new ShareMessengerGenericTemplateElement.Builder()
                        .setTitle(shareContent.e())
                        .setButton(urlActionButton);

        // Subtitle h() and image URL o() are optional and set only when non-empty.
        if (!TextUtils.isEmpty(shareContent.h())){
            elementBuilder.setSubtitle(shareContent.h());
        }
        if (!TextUtils.isEmpty(shareContent.o())){
            elementBuilder.setImageUrl(Uri.parse(shareContent.o()));
        }
        ShareMessengerGenericTemplateElement element = elementBuilder.build();
        ShareMessengerGenericTemplateContent content = new ShareMessengerGenericTemplateContent.Builder()
                .setGenericTemplateElement(element)
                .setPageId(com.bytedance.ug.sdk.share.impl.d.a.a().n())
                .build();

        MessageDialog dialog = new MessageDialog(activity);
        // Registering on the shared manager is what lets a later activity result reach callback
        // and then notifyResult.
        dialog.registerCallback(callbackManager, callback);
        // If canShow rejects the content, the method returns false with no code set, so a fallback
        // route is tried next.
        if (dialog.canShow(content)) {
            dialog.show(content);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean a() {
        // The same package string as b(); b(shareContent) checks this first.
        return com.bytedance.ug.sdk.share.impl.k.n.a("com.facebook.orca");
    }

    private boolean unsupported(){
        b = 10014;
        return false;
    }
}
