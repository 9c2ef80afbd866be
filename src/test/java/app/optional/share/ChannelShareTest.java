/*
 * Checks the success paths of IShareService.share under Robolectric: for each channel the app is
 * installed, one content type is shared at a time, and the Intent recorded by the shadow Activity
 * is read back for its action, target package, type and extras. Codes sent to the game's callback
 * are read through host.codes(), which grows across the shares of one test. Facebook and the
 * Messenger link go through startActivityForResult and send no code during the test, Snapchat's
 * media shares send none either, and the other shares report 10000 alongside the started Intent.
 */
package app.optional.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.bytedance.ttgame.module.share.GameHost;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Each channel shares what the game hands IShareService.share, with the channel's app installed:
 * the Intent that left, and the codes that reached the game's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelShareTest {
    @Rule
    public final GameHost host = new GameHost();

    /**
     * Returns the whole list of codes so far, not just the newest, so the first share of a test
     * returns a one-element list such as [10000].
     */
    private List<Integer> share(TTShareModel.Builder model) {
        host.service.share(host.activity, model.build());
        shadowOf(Looper.getMainLooper()).idle();
        return host.codes();
    }

    /**
     * Every share here must leave as ACTION_SEND pinned to the channel's package, so Android
     * delivers it to that app alone.
     */
    private static void assertSent(String packageName, Intent intent) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
    }

    @Test
    public void facebookSharesLinkPhotoAndVideoThroughTheShareDialog() throws Exception {
        host.installFacebook();
        // A link share goes through ShareDialog with startActivityForResult: the link lands in
        // EXTRA_TEXT and the title in the "quote" extra, under ShareDialog.REQUEST_CODE.
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.H5).setLinkUrl("https://game.example/event").setTitle("Join"));
        ShadowActivity.IntentForResult link = shadowOf(host.activity).getNextStartedActivityForResult();
        assertSent("com.facebook.katana", link.intent);
        assertEquals("https://game.example/event", link.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Join", link.intent.getStringExtra("quote"));
        assertEquals(ShareDialog.REQUEST_CODE, link.requestCode);

        // Encodes the test bitmap as PNG bytes for the local server; PNG is lossless, so the
        // quality of 100 is ignored.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        GameHost.bitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        // serve() publishes the bytes at /a.png and returns its URL, so the photo share must
        // download the image before starting the dialog.
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.IMAGE).setImageUrl(host.serve("/a.png", png.toByteArray())));
        // The download is asynchronous; peek leaves the recorded Intent in place, so the get on
        // the next line still finds it, whereas polling with get would consume it.
        GameHost.waitFor(() -> shadowOf(host.activity).peekNextStartedActivityForResult() != null);
        Intent photo = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertSent("com.facebook.katana", photo);
        // The downloaded image is passed as one Bitmap in the "photos" list.
        assertEquals(1, photo.getParcelableArrayListExtra("photos", Bitmap.class).size());

        // A local video path needs no download, so the Intent is there as soon as share() returns,
        // carrying the file as a file Uri in EXTRA_STREAM.
        String video = host.file("clip.mp4");
        share(host.model(TTShareItemType.FACEBOOK, TTShareContentType.VIDEO).setVideoUrl(video));
        Intent clip = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(new File(video)), clip.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // None of the three dialog shares has reported a code yet.
        assertTrue(host.results.isEmpty());
    }

    @Test
    public void messengerSharesH5AsGenericTemplateAndImagesToTheApp() {
        host.install("com.facebook.orca");
        // The H5 share becomes a template for MessageDialog: the title goes to EXTRA_SUBJECT, the
        // text to "subtitle", and "42" to "page_id", under MessageDialog.REQUEST_CODE.
        share(host.model(TTShareItemType.MESSENGER, TTShareContentType.H5).setLinkUrl("https://game.example/event")
                .setTitle("Join").setText("Come play").setThumbnailUrl("https://game.example/t.png"));
        ShadowActivity.IntentForResult dialog = shadowOf(host.activity).getNextStartedActivityForResult();
        assertSent("com.facebook.orca", dialog.intent);
        assertEquals(MessageDialog.REQUEST_CODE, dialog.requestCode);
        assertEquals("Join", dialog.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come play", dialog.intent.getStringExtra("subtitle"));
        assertEquals("42", dialog.intent.getStringExtra("page_id"));
        assertTrue(host.results.isEmpty());

        // An image on Messenger skips the dialog: it reports 10000 and starts a plain ACTION_SEND
        // carrying the bitmap as a stream Uri.
        assertEquals(List.of(10000), share(host.model(TTShareItemType.MESSENGER, TTShareContentType.IMAGE).setImage(GameHost.bitmap())));
        Intent image = shadowOf(host.activity).getNextStartedActivity();
        assertSent("com.facebook.orca", image);
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void instagramSharesImages() {
        host.install("com.instagram.android");
        assertEquals(List.of(10000), share(host.model(TTShareItemType.INSTAGRAM, TTShareContentType.IMAGE).setImage(GameHost.bitmap())));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertSent("com.instagram.android", intent);
        assertEquals("image/*", intent.getType());
    }

    @Test
    public void kakaoSharesText() {
        host.install("com.kakao.talk");
        // The text travels unchanged as EXTRA_TEXT.
        assertEquals(List.of(10000), share(host.model(TTShareItemType.KAKAO, TTShareContentType.TEXT).setText("Come play")));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertSent("com.kakao.talk", intent);
        assertEquals("Come play", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lineSharesLinks() {
        host.install("jp.naver.line.android");
        assertEquals(List.of(10000), share(host.model(TTShareItemType.LINE, TTShareContentType.H5).setTitle("Join")
                .setLinkUrl("https://game.example/e")));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertSent("jp.naver.line.android", intent);
        assertEquals("Join https://game.example/e", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppSharesLocalVideosAndTextWithImage() throws IOException {
        host.install("com.whatsapp");
        String video = host.file("clip.mp4");
        assertEquals(List.of(10000), share(host.model(TTShareItemType.WHATSAPP, TTShareContentType.VIDEO).setVideoUrl(video)));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertSent("com.whatsapp", intent);
        assertEquals("video/*", intent.getType());
        assertEquals(Uri.fromFile(new File(video)), intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        // TEXT_IMAGE puts text and image in one Intent, EXTRA_TEXT beside EXTRA_STREAM.
        share(host.model(TTShareItemType.WHATSAPP, TTShareContentType.TEXT_IMAGE).setText("Look").setImage(GameHost.bitmap()));
        Intent both = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("Look", both.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(both.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void snapchatSendsImagesAndVideosThroughCreativeKit() throws IOException {
        host.install("com.snapchat.android");
        String image = host.file("shot.png");
        // Snapchat's image share reports no code, so the list stays empty while the Intent carries
        // the file Uri.
        assertTrue(share(host.model(TTShareItemType.SNAPCHAT, TTShareContentType.IMAGE).setImageUrl(image)).isEmpty());
        Intent photo = shadowOf(host.activity).getNextStartedActivity();
        assertSent("com.snapchat.android", photo);
        assertEquals(Uri.fromFile(new File(image)), photo.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        share(host.model(TTShareItemType.SNAPCHAT, TTShareContentType.VIDEO).setVideoUrl(host.file("clip.mp4")));
        assertEquals("video/*", shadowOf(host.activity).getNextStartedActivity().getType());

        // Snapchat takes only images and videos here: H5 and TEXT fail with 10020 and 10040, and
        // since the media shares added no code, the list holds just these two.
        share(host.model(TTShareItemType.SNAPCHAT, TTShareContentType.H5));
        share(host.model(TTShareItemType.SNAPCHAT, TTShareContentType.TEXT));
        assertEquals(List.of(10020, 10040), host.codes());
    }

    @Test
    public void twitterComposesLinksAndTextWithImageAndSendsVideos() throws IOException {
        host.install("com.twitter.android");
        // Twitter builds its text the same way as Line: title, a space, then the link.
        assertEquals(List.of(10000), share(host.model(TTShareItemType.TWITTER, TTShareContentType.H5).setTitle("Join")
                .setLinkUrl("https://game.example/e")));
        Intent link = shadowOf(host.activity).getNextStartedActivity();
        assertSent("com.twitter.android", link);
        assertEquals("Join https://game.example/e", link.getStringExtra(Intent.EXTRA_TEXT));

        String image = host.file("shot.png");
        // For TEXT_IMAGE the title, not the text, fills EXTRA_TEXT, and the local image path goes
        // out as a file Uri.
        share(host.model(TTShareItemType.TWITTER, TTShareContentType.TEXT_IMAGE).setTitle("Look").setImageUrl(image));
        Intent both = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("Look", both.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File(image)), both.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        share(host.model(TTShareItemType.TWITTER, TTShareContentType.VIDEO).setVideoUrl(host.file("clip.mp4")));
        assertEquals("video/*", shadowOf(host.activity).getNextStartedActivity().getType());
        // Each of the three Twitter shares reported 10000, in order.
        assertEquals(List.of(10000, 10000, 10000), host.codes());
    }
}
