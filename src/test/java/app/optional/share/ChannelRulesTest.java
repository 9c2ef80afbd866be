/*
 * Checks the failure paths of IShareService.share under Robolectric. Each case builds a share
 * model for a channel, hands it to the service, drains the main looper, then compares the toast
 * shown, the codes the game's callback received in order, and whether any Activity was started.
 * Codes accumulate across the shares of one test, so each list assertion covers every share made
 * before it.
 */
package app.optional.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.bytedance.ttgame.module.share.GameHost;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The rules the channels' handlers rest on, from IShareService.share: app missing, type dispatch
 * and error codes, and files that the module's image and download configs fail to fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {
    @Rule
    public final GameHost host = new GameHost();

    /**
     * Shortcut for a model that carries only text; null is passed straight to setText, which the
     * Facebook and Twitter cases use to reach each handler's empty-content code.
     */
    private void share(TTShareItemType channel, TTShareContentType type, String text) {
        share(host.model(channel, type).setText(text));
    }

    private void share(TTShareModel.Builder model) {
        // The result callback and the toast are posted to the main looper, so idling it here makes
        // them visible before the caller asserts.
        host.service.share(host.activity, model.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves the module's own string resource, so the expected toast is exactly the text the
     * handler shows.
     */
    private String toast(int id) {
        return host.app.getString(id);
    }

    @Test
    public void missingAppReports10011WithAToast() {
        // channels and toasts are parallel arrays: channels[n] must pair with toasts[n], so
        // reordering one without the other breaks the loop.
        TTShareItemType[] channels = {TTShareItemType.INSTAGRAM, TTShareItemType.KAKAO, TTShareItemType.LINE,
                TTShareItemType.WHATSAPP, TTShareItemType.MESSENGER, TTShareItemType.SNAPCHAT};
        int[] toasts = {R.string.share_sdk_toast_instagram_not_install, R.string.share_sdk_toast_kakao_not_install,
                R.string.share_sdk_toast_line_not_install, R.string.share_sdk_toast_whatsapp_not_install,
                R.string.share_sdk_toast_messenger_not_install, R.string.share_sdk_toast_snapchat_not_install};
        for (int n = 0; n < channels.length; n++) {
            // No app is installed here, so each text share stops at the install check; the toast
            // is asserted after every share because only the latest one can be read.
            share(channels[n], TTShareContentType.TEXT, "Come play");
            assertEquals(toast(toasts[n]), ShadowToast.getTextOfLatestToast());
        }
        // Facebook and Twitter check the app only for files: a toast, and the handler's default code.
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.IMAGE).setImageUrl("/sdcard/a.png"));
        assertEquals(toast(R.string.share_sdk_toast_facebook_not_install), ShadowToast.getTextOfLatestToast());
        share(host.model(TTShareItemType.TWITTER, TTShareContentType.IMAGE).setImageUrl("/sdcard/a.png"));
        assertEquals(toast(R.string.share_sdk_toast_twitter_not_install), ShadowToast.getTextOfLatestToast());
        // Six text shares give six 10011, then the two file shares on Facebook and Twitter give
        // 10014, in call order.
        assertEquals(List.of(10011, 10011, 10011, 10011, 10011, 10011, 10014, 10014), host.codes());
        // A missing app must stop the share before any Intent leaves.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void instagramKakaoAndLineRefuseTextWithImage() {
        TTShareItemType[] channels = {TTShareItemType.INSTAGRAM, TTShareItemType.KAKAO, TTShareItemType.LINE};
        // apps is parallel to channels; installing each app first means the refusal comes from the
        // content type, not from the install check.
        String[] apps = {"com.instagram.android", "com.kakao.talk", "jp.naver.line.android"};
        for (int n = 0; n < channels.length; n++) {
            host.install(apps[n]);
            share(host.model(channels[n], TTShareContentType.TEXT_IMAGE).setText("Look")
                    .setImage(GameHost.bitmap()));
        }
        // Each of the three channels refuses TEXT_IMAGE with 10030 even with its app present, and
        // nothing is launched.
        assertEquals(List.of(10030, 10030, 10030), host.codes());
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void facebookAndTwitterHandlersReportTheirCodes() {
        // With the app present each content type reaches the Facebook handler's own checks, and
        // the codes line up in call order: TEXT 10040, TEXT_IMAGE 10030, H5 10022, IMAGE 10051,
        // VIDEO 10061, FILE 10070.
        host.install("com.facebook.katana");
        share(TTShareItemType.FACEBOOK, TTShareContentType.TEXT, "Hi");
        share(TTShareItemType.FACEBOOK, TTShareContentType.TEXT_IMAGE, "Hi");
        share(TTShareItemType.FACEBOOK, TTShareContentType.H5, null);
        share(TTShareItemType.FACEBOOK, TTShareContentType.IMAGE, null);
        share(TTShareItemType.FACEBOOK, TTShareContentType.VIDEO, null);
        share(TTShareItemType.FACEBOOK, TTShareContentType.FILE, null);
        // The app is there but offers no share target.
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.IMAGE).setImageUrl("/sdcard/a.png"));
        assertEquals(toast(R.string.share_sdk_toast_facebook_not_open), ShadowToast.getTextOfLatestToast());
        // The final 10014 comes with the not-open toast rather than not-install, which is how this
        // case differs from the file shares in the missing-app test.
        assertEquals(List.of(10040, 10030, 10022, 10051, 10061, 10070, 10014), host.codes());

        // Emptying the recorded results restarts codes(), so the next list holds only the Twitter
        // shares.
        host.results.clear();
        host.install("com.twitter.android");
        // Twitter's checks are probed one field at a time: title without link 10022, link without
        // title 10021, null text 10041, TEXT_IMAGE with null text 10031, TEXT_IMAGE with a title
        // but no image 10033, IMAGE with nothing 10033, FILE 10070.
        share(host.model(TTShareItemType.TWITTER, TTShareContentType.H5).setTitle("Join"));
        share(host.model(TTShareItemType.TWITTER, TTShareContentType.H5).setLinkUrl("https://game.example/e"));
        share(TTShareItemType.TWITTER, TTShareContentType.TEXT, null);
        share(TTShareItemType.TWITTER, TTShareContentType.TEXT_IMAGE, null);
        share(host.model(TTShareItemType.TWITTER, TTShareContentType.TEXT_IMAGE).setTitle("Look"));
        share(TTShareItemType.TWITTER, TTShareContentType.IMAGE, null);
        share(TTShareItemType.TWITTER, TTShareContentType.FILE, null);
        assertEquals(List.of(10022, 10021, 10041, 10031, 10033, 10033, 10070), host.codes());
    }

    @Test
    public void failedImageAndVideoFetchesReport10055And10066() throws Exception {
        host.installFacebook();
        // Storage write is granted so the share goes on to fetch the file from the local server.
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // host.url points at GameHost's local server, where /missing.png is not served, so the
        // fetch fails.
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.IMAGE).setImageUrl(host.url("/missing.png")));
        // The fetch runs off the main thread, so the test polls until the callback has one result
        // instead of trusting the looper idle in share().
        GameHost.waitFor(() -> host.results.size() == 1);
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.VIDEO).setVideoUrl(host.url("/missing.mp4")));
        GameHost.waitFor(() -> host.results.size() == 2);
        assertEquals(List.of(10055, 10066), host.codes());
        // Across both failed fetches host.events holds exactly one START followed by one FAILED.
        assertEquals(List.of("START", "FAILED"), host.events);
        // Neither failed fetch may open the share dialog.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
    }
}
