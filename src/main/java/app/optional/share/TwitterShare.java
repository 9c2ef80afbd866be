/*
 * Shares to Twitter by opening a tweet composer from the Twitter Kit library. The constructor
 * initializes Twitter once per process, configured with the strings from d.a.a().j() and k().
 * a(content) runs dispatchShare, which picks a path from content.m(): link, text with image, text
 * only, image only, or an install-checked call to the inherited f(). A path either reports 10000
 * through a(code, content) and returns true, or returns false, usually after storing a code in the
 * inherited field b, which a(content) then reports. Image paths may fetch the image asynchronously
 * and return true before the composer opens.
 */
package app.optional.share;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.impl.R;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShare extends com.bytedance.ug.sdk.share.impl.j.a.a {
    /**
     * Static, so only the first construction in the process initializes Twitter. The flag is set
     * after initialize returns, so if initialize throws, the next construction tries again.
     */
    private static volatile boolean inited = false;

    public TwitterShare(Context context) {
        super(context);
        if (!inited) {
            // The config is built from the application context of the inherited a_3 rather than
            // from a_3 itself.
            TwitterConfig config = new TwitterConfig.Builder(a_3.getApplicationContext()).twitterAuthConfig(new TwitterAuthConfig(com.bytedance.ug.sdk.share.impl.d.a.a().j(), com.bytedance.ug.sdk.share.impl.d.a.a().k())).build();
            Twitter.initialize(config);
            inited = true;
        }
    }

    protected String b() {
        return "com.twitter.android";
    }

    private boolean dispatchShare(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // Checks run in order: a null a_3 yields 10012 before content is looked at, and null
        // content yields 10013.
        if (this.a_3 == null) {
            this.b = 10012;
            return false;
        }
        if (shareContent == null) {
            this.b = 10013;
            return false;
        }
        // 匹配分享类型并执行
        switch (shareContent.m()) {
            case a:
                return shareLink(shareContent);
            case d:
                return shareTextAndImage(shareContent);
            case b:
                return shareTextOnly(shareContent);
            case c:
                return shareImageOnly(shareContent);
            case e:
                return shareWithInstallCheck(shareContent);
            // Type f is rejected with 10070 without trying any path.
            case f:
                this.b = 10070;
                return false;
            default:
                // Tries each path in turn and stops at the first that returns true. Failed paths
                // overwrite b as they go, and failUnknownType sets 10014 only when all five fail.
                // Example: link empty, text "hi", no image, Twitter installed. shareLink sets
                // 10022, shareTextAndImage sets 10033, then shareTextOnly reports 10000 and
                // returns true.
                return shareLink(shareContent)
                        || shareTextAndImage(shareContent)
                        || shareTextOnly(shareContent)
                        || shareImageOnly(shareContent)
                        || shareWithInstallCheck(shareContent)
                        || failUnknownType();
        }
    }

    private boolean failUnknownType() {
        this.b = 10014;
        return false;
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // Success paths report 10000 themselves, so a report is made here only on false. That
        // report is the current b, which the not-installed branches leave untouched.
        boolean result = dispatchShare(shareContent);
        if(!result) {
            this.a(b, shareContent);
        }
        return result;
    }

    private boolean shareLink(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // The link f() is checked before the text e(), so content missing both fails with 10022.
        if (TextUtils.isEmpty(shareContent.f())) {
            this.b = 10022;
            return false;
        }
        if (TextUtils.isEmpty(shareContent.e())) {
            this.b = 10021;
            return false;
        }
        // Text is set first. The URL is parsed inside the try below.
        TweetComposer.Builder composer = new TweetComposer.Builder(this.a_3).text(shareContent.e());
        try {
            // The URL is parsed before show(), so a malformed one opens no composer and reports
            // 10022 instead of 10000.
            composer.url(new URL(shareContent.f()));
            composer.show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            this.b = 10022;
            return false;
        }
        // 10000 is reported only after show() returns without the URL throwing.
        this.a(10000, shareContent);
        return true;
    }

    /**
     * Needs Twitter installed, non-empty text e(), and an image from either the path o() or d().
     * When both are set, o() takes precedence and d() is ignored.
     */
    private boolean shareTextAndImage(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // When Twitter is not installed, only a toast is shown and b is not set.
        if (!this.a()) {
            com.bytedance.ug.sdk.share.impl.k.m.a(a_3, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            return false;
        }
        if (TextUtils.isEmpty(shareContent.e())) {
            this.b = 10031;
            return false;
        }
        if ((TextUtils.isEmpty(shareContent.o())) && shareContent.d() == null) {
            this.b = 10033;
            return false;
        }
        com.bytedance.ug.sdk.share.impl.g.c helper = new com.bytedance.ug.sdk.share.impl.g.c();
        if (!TextUtils.isEmpty(shareContent.o())) {
            // When helper.a accepts the path, the image is sent at once through a Uri from k.e.a,
            // with 10000 reported before the composer opens.
            if(helper.a(shareContent.o())) {
                /**
                 * 文件已经存在，直接把文件分享出去即可。
                 */
                a(10000, shareContent);
                sendTextWithImage(shareContent.e(), com.bytedance.ug.sdk.share.impl.k.e.a(a_3, shareContent.o(), false));
            } else {
                /**
                 * url分享
                 */
                helper.a(shareContent, new com.bytedance.ug.sdk.share.impl.b.c() {
                    @Override
                    public void a(String localImagePath) {
                        TwitterShare.this.a(10000, shareContent);
                        sendTextWithImage(shareContent.e(), com.bytedance.ug.sdk.share.impl.k.l.a(localImagePath));
                    }

                    @Override
                    public void a() {
                        TwitterShare.this.a(10034, shareContent);
                    }
                }, false);
            }
            // Returns true for both o() branches, even when the asynchronous fetch fails later.
            // That failure reaches a(code, content) only through the callback.
            return true;
        }
        if (shareContent.d() != null) {
            // d is used only when o is empty. An empty path from helper.a fails with 10034.
            String imgPath = helper.a(shareContent.d());
            if (!TextUtils.isEmpty(imgPath)) {
                a(10000, shareContent);
                sendTextWithImage(shareContent.e(), com.bytedance.ug.sdk.share.impl.k.l.a(imgPath));
                return true;
            }
        }
        this.b = 10034;
        return false;
    }

    /**
     * Same flow as shareTextAndImage without the text requirement. A missing image gives 10033,
     * and a failed image, fetched or from d(), gives 10055.
     */
    private boolean shareImageOnly(final com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!this.a()) {
            com.bytedance.ug.sdk.share.impl.k.m.a(a_3, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            return false;
        }
        if ((TextUtils.isEmpty(shareContent.o())) && (shareContent.d() == null)) {
            this.b = 10033;
            return false;
        }
        com.bytedance.ug.sdk.share.impl.g.c helper = new com.bytedance.ug.sdk.share.impl.g.c();
        if (!TextUtils.isEmpty(shareContent.o())) {
            if (helper.a(shareContent.o())) {
                a(10000, shareContent);
                sendImage(com.bytedance.ug.sdk.share.impl.k.e.a(a_3, shareContent.o(), false));
            } else {
                helper.a(shareContent, new com.bytedance.ug.sdk.share.impl.b.c() {
                    @Override
                    public void a(String localImagePath) {
                        TwitterShare.this.a(10000, shareContent);
                        sendImage(com.bytedance.ug.sdk.share.impl.k.l.a(localImagePath));
                    }

                    @Override
                    public void a() {
                        TwitterShare.this.a(10055, shareContent);
                    }
                }, false);
            }
            return true;
        }
        if (shareContent.d() != null) {
            String imgPath = helper.a(shareContent.d());
            if (!TextUtils.isEmpty(imgPath)) {
                a(10000, shareContent);
                sendImage(com.bytedance.ug.sdk.share.impl.k.l.a(imgPath));
                return true;
            }
        }
        this.b = 10055;
        return false;
    }

    /**
     * Neither sender reports a code. Callers report 10000 before calling them.
     */
    private void sendTextWithImage(String text, Uri uri) {
        new TweetComposer.Builder(this.a_3).text(text).image(uri).show();
    }

    private void sendImage(Uri uri) {
        new TweetComposer.Builder(this.a_3).image(uri).show();
    }

    /**
     * Has no install check. Empty text fails with 10041, otherwise 10000 is reported before the
     * composer opens.
     */
    private boolean shareTextOnly(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (TextUtils.isEmpty(shareContent.e())) {
            this.b = 10041;
            return false;
        }
        a(10000, shareContent);
        new TweetComposer.Builder(this.a_3).text(shareContent.e()).show();
        return true;
    }

    /**
     * Not installed means a toast with no code stored. Otherwise the inherited f(a_3, content)
     * decides the result, which is returned unchanged.
     */
    private boolean shareWithInstallCheck(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (!a()) {
            com.bytedance.ug.sdk.share.impl.k.m.a(this.a_3, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            return false;
        }
        return f(a_3, shareContent);
    }

    /**
     * Install check used by the image paths and shareWithInstallCheck. TwitterChannel.a() does not
     * call it.
     */
    @Override
    public boolean a() {
        return com.bytedance.ug.sdk.share.impl.k.n.a("com.twitter.android");
    }
}
