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

/**
 * Twitter share: picks a TweetComposer flow from the content type. Successful flows report 10000
 * themselves; on failure the code is left in b for a(h) to report.
 */
public class TwitterShare extends com.bytedance.ug.sdk.share.impl.j.a.a {
    /**
     * Static, so the Twitter SDK is configured once per process, by the first instance built.
     * Volatile, so later threads see the flag.
     */
    private static volatile boolean inited = false;

    public TwitterShare(Context paramContext) {
        super(paramContext);
        if (!inited) {
            // Built from a_3's application context. The values of j() and k() go to
            // TwitterAuthConfig as its key and secret.
            TwitterConfig config = new TwitterConfig.Builder(a_3.getApplicationContext()).twitterAuthConfig(new TwitterAuthConfig(com.bytedance.ug.sdk.share.impl.d.a.a().j(), com.bytedance.ug.sdk.share.impl.d.a.a().k())).build();
            Twitter.initialize(config);
            // Set only after initialize returns, so an exception there leaves the flag false and
            // the next instance tries again.
            inited = true;
        }
    }

    protected String b() {
        return "com.twitter.android";
    }

    /**
     * Null a_3 gives 10012 and null content gives 10013, checked in that order. Type f is refused
     * with 10070.
     */
    private boolean dispatchShare(com.bytedance.ug.sdk.share.api.entity.h paramh) {
        if (this.a_3 == null) {
            this.b = 10012;
            return false;
        }
        if (paramh == null) {
            this.b = 10013;
            return false;
        }
        com.bytedance.ug.sdk.share.api.entity.i type = paramh.m();
        // 匹配分享类型并执行
        switch (type) {
            case a:
                return shareLink(paramh);
            case d:
                return shareTextAndImage(paramh);
            case b:
                return shareTextOnly(paramh);
            case c:
                return shareImageOnly(paramh);
            case e:
                return shareWithInstallCheck(paramh);
            case f:
                this.b = 10070;
                return false;
            // Unmatched types try each flow in turn and stop at the first true. If all of them
            // fail, codes left in b by the failed attempts are replaced by 10014.
            default:
                boolean done = shareLink(paramh)
                        || shareTextAndImage(paramh)
                        || shareTextOnly(paramh)
                        || shareImageOnly(paramh)
                        || shareWithInstallCheck(paramh);
                if (!done) return failUnknownType();
                else return true;
        }
    }

    private boolean failUnknownType() {
        this.b = 10014;
        return false;
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h paramh) {
        // Only failures are reported here, because every successful flow has already reported
        // 10000 itself.
        boolean result = dispatchShare(paramh);
        if(!result) {
            this.a(b, paramh);
        }
        return result;
    }

    private boolean shareLink(com.bytedance.ug.sdk.share.api.entity.h paramh) {
        // The URL is checked before the text, so content missing both ends with 10022.
        if (TextUtils.isEmpty(paramh.f())) {
            this.b = 10022;
            return false;
        }
        if (TextUtils.isEmpty(paramh.e())) {
            this.b = 10021;
            return false;
        }
        TweetComposer.Builder composer = new TweetComposer.Builder(this.a_3).text(paramh.e());
        try {
            // The URL is parsed before show(), so a malformed one opens no composer and reports
            // 10022 instead of 10000.
            composer.url(new URL(paramh.f()));
            composer.show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            this.b = 10022;
            return false;
        }
        this.a(10000, paramh);
        return true;
    }

    /**
     * Needs the a() check, text, and either o or d. A non-empty o always wins over d.
     */
    private boolean shareTextAndImage(final com.bytedance.ug.sdk.share.api.entity.h paramh) {
        if (!this.a()) {
            // This path shows a toast and does not set b.
            com.bytedance.ug.sdk.share.impl.k.m.a(a_3, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            return false;
        }
        if (TextUtils.isEmpty(paramh.e())) {
            this.b = 10031;
            return false;
        }
        if ((TextUtils.isEmpty(paramh.o())) && paramh.d() == null) {
            this.b = 10033;
            return false;
        }
        com.bytedance.ug.sdk.share.impl.g.c helper = new com.bytedance.ug.sdk.share.impl.g.c();
        if (!TextUtils.isEmpty(paramh.o())) {
            if(helper.a(paramh.o())) {
                /**
                 * 文件已经存在，直接把文件分享出去即可。
                 */
                a(10000, paramh);
                sendTextWithImage(paramh.e(), com.bytedance.ug.sdk.share.impl.k.e.a(a_3, paramh.o(), false));
            } else {
                /**
                 * url分享
                 */
                helper.a(paramh, new com.bytedance.ug.sdk.share.impl.b.c() {
                    @Override
                    public void a(String url) {
                        TwitterShare.this.a(10000, paramh);
                        sendTextWithImage(paramh.e(), com.bytedance.ug.sdk.share.impl.k.l.a(url));
                    }

                    @Override
                    public void a() {
                        TwitterShare.this.a(10034, paramh);
                    }
                }, false);
            }
            // Returns true even while the result is still pending. The callback later reports
            // 10000 or 10034 directly, not through a(h).
            return true;
        }
        if (paramh.d() != null) {
            // d is used only when o is empty. An empty path from helper.a fails with 10034.
            String imgPath = helper.a(paramh.d());
            if (!TextUtils.isEmpty(imgPath)) {
                a(10000, paramh);
                sendTextWithImage(paramh.e(), com.bytedance.ug.sdk.share.impl.k.l.a(imgPath));
                return true;
            }
        }
        this.b = 10034;
        return false;
    }

    /**
     * Same flow as shareTextAndImage, except text is not required and a pending failure reports
     * 10055.
     */
    private boolean shareImageOnly(final com.bytedance.ug.sdk.share.api.entity.h paramh) {
        if (!this.a()) {
            com.bytedance.ug.sdk.share.impl.k.m.a(a_3, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            return false;
        }
        if ((TextUtils.isEmpty(paramh.o())) && (paramh.d() == null)) {
            this.b = 10033;
            return false;
        }
        com.bytedance.ug.sdk.share.impl.g.c helper = new com.bytedance.ug.sdk.share.impl.g.c();
        if (!TextUtils.isEmpty(paramh.o())) {
            if (helper.a(paramh.o())) {
                a(10000, paramh);
                sendImage(com.bytedance.ug.sdk.share.impl.k.e.a(a_3, paramh.o(), false));
            } else {
                helper.a(paramh, new com.bytedance.ug.sdk.share.impl.b.c() {
                    @Override
                    public void a(String url) {
                        TwitterShare.this.a(10000, paramh);
                        sendImage(com.bytedance.ug.sdk.share.impl.k.l.a(url));
                    }

                    @Override
                    public void a() {
                        TwitterShare.this.a(10055, paramh);
                    }
                }, false);
            }
            return true;
        }
        if (paramh.d() != null) {
            String url = helper.a(paramh.d());
            if (!TextUtils.isEmpty(url)) {
                a(10000, paramh);
                sendImage(com.bytedance.ug.sdk.share.impl.k.l.a(url));
                return true;
            }
        }
        this.b = 10055;
        return false;
    }

    private void sendTextWithImage(String text, Uri uri) {
        new TweetComposer.Builder(this.a_3).text(text).image(uri).show();
    }

    private void sendImage(Uri uri) {
        new TweetComposer.Builder(this.a_3).image(uri).show();
    }

    private boolean shareTextOnly(com.bytedance.ug.sdk.share.api.entity.h paramh) {
        if (TextUtils.isEmpty(paramh.e())) {
            this.b = 10041;
            return false;
        }
        // 10000 is reported before the composer is shown, as in the other flows.
        a(10000, paramh);
        new TweetComposer.Builder(this.a_3).text(paramh.e()).show();
        return true;
    }

    /**
     * Only the app check is done here; the share itself goes to the inherited f.
     */
    private boolean shareWithInstallCheck(com.bytedance.ug.sdk.share.api.entity.h paramh) {
        if (!a()) {
            com.bytedance.ug.sdk.share.impl.k.m.a(this.a_3, 208, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_twitter_not_install);
            return false;
        }
        return f(a_3, paramh);
    }

    @Override
    public boolean a() {
        // Must check the same package name that b() returns.
        return com.bytedance.ug.sdk.share.impl.k.n.a("com.twitter.android");
    }
}
