package app.optional.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.c.d;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.i;
import com.bytedance.ug.sdk.share.api.entity.l;
import com.bytedance.ug.sdk.share.b;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.Twitter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each channel shares from its provider as the share library uses it, with the channel's app
 * installed: the Intent that left, and the code that reached the content's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelShareTest {
    /** Everything the contents' listener was told: results (l), download (d) and permission (e) events. */
    static final List<Object> events = new ArrayList<>();

    Activity activity;

    @Before
    public void setUp() {
        activity = setUpLibrary(null);
    }

    /** Sets the library up as the module does, with the eight providers, and starts an activity. */
    static Activity setUpLibrary(o config) {
        Application app = RuntimeEnvironment.getApplication();
        events.clear();
        b.a(app);
        o libConfig = config != null ? config : new o.a()
                .a(() -> new JSONObject(Map.of("twitter_key", "tk", "twitter_secret", "ts", "messenger_page_id", "42")))
                .a((com.bytedance.ug.sdk.share.api.b.e) (url, listener) -> listener.a(bitmap()))
                .a();
        b.a(app, libConfig);
        ShareInitializer.initialize(app, libConfig);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A content of that channel and type whose listener records into events. */
    static h.a content(d channel, i type) {
        return new h.a().a(channel).a(type).a(new com.bytedance.ug.sdk.share.api.a.i() {
            @Override
            public void a(com.bytedance.ug.sdk.share.api.entity.d status, String url, h content) {
                events.add(status);
            }

            @Override
            public void a(com.bytedance.ug.sdk.share.api.entity.e permissionType, h content, String permission) {
                events.add(permissionType);
            }

            @Override
            public void a(l result) {
                events.add(result);
            }
        });
    }

    /** Shares directly, as the library's direct-share request does, and returns the codes reported. */
    static List<Integer> share(Activity activity, h.a content) {
        b.a(new com.bytedance.ug.sdk.share.api.c.a.a.a_2(activity).a(content.a()).a());
        shadowOf(Looper.getMainLooper()).idle();
        return codes();
    }

    static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (Object event : events) {
            if (event instanceof l) {
                codes.add(((l) event).ab);
            }
        }
        return codes;
    }

    static String file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    private void assertSent(String packageName, Intent intent) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
    }

    @Test
    public void facebookSharesLinkPhotoAndVideoThroughTheShareDialog() throws IOException {
        install("com.facebook.katana");
        ComponentName target = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(target);
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(target, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        share(activity, content(d.m, i.a).b("https://game.example/event").a("Join"));
        ShadowActivity.IntentForResult link = shadowOf(activity).getNextStartedActivityForResult();
        assertSent("com.facebook.katana", link.intent);
        assertEquals("https://game.example/event", link.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Join", link.intent.getStringExtra("quote"));
        assertEquals(ShareDialog.REQUEST_CODE, link.requestCode);

        share(activity, content(d.m, i.c).d("https://img.example/a.png"));
        Intent photo = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertSent("com.facebook.katana", photo);
        assertEquals(1, photo.getParcelableArrayListExtra("photos", Bitmap.class).size());

        String video = file("clip.mp4");
        share(activity, content(d.m, i.e).e(video));
        Intent clip = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(new File(video)), clip.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        b.a(ShareDialog.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));
        assertEquals(List.of(10000), codes());
        assertEquals("p1", ((l) events.get(0)).ae);
    }

    @Test
    public void messengerSharesH5AsGenericTemplateAndImagesToTheApp() {
        install("com.facebook.orca");
        share(activity, content(d.u, i.a).b("https://game.example/event").a("Join").c("Come play"));
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertSent("com.facebook.orca", dialog.intent);
        assertEquals(MessageDialog.REQUEST_CODE, dialog.requestCode);
        assertEquals("Join", dialog.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come play", dialog.intent.getStringExtra("subtitle"));
        assertEquals("42", dialog.intent.getStringExtra("page_id"));
        assertTrue(codes().isEmpty());

        assertEquals(List.of(10000), share(activity, content(d.u, i.c).a(bitmap())));
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertSent("com.facebook.orca", image);
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void instagramSharesImages() {
        install("com.instagram.android");
        assertEquals(List.of(10000), share(activity, content(d.p, i.c).a(bitmap())));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertSent("com.instagram.android", intent);
        assertEquals("image/*", intent.getType());
    }

    @Test
    public void kakaoSharesText() {
        install("com.kakao.talk");
        assertEquals(List.of(10000), share(activity, content(d.s, i.b).a("Come play")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertSent("com.kakao.talk", intent);
        assertEquals("Come play", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lineSharesLinks() {
        install("jp.naver.line.android");
        assertEquals(List.of(10000), share(activity, content(d.n, i.a).a("Join").b("https://game.example/e")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertSent("jp.naver.line.android", intent);
        assertEquals("Join https://game.example/e", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppSharesLocalVideosAndTextWithImage() throws IOException {
        install("com.whatsapp");
        String video = file("clip.mp4");
        assertEquals(List.of(10000), share(activity, content(d.o, i.e).e(video)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertSent("com.whatsapp", intent);
        assertEquals("video/*", intent.getType());
        assertEquals(Uri.fromFile(new File(video)), intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        share(activity, content(d.o, i.d).c("Look").a(bitmap()));
        Intent both = shadowOf(activity).getNextStartedActivity();
        assertEquals("Look", both.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(both.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void snapchatSendsImagesAndVideosThroughCreativeKit() throws IOException {
        install("com.snapchat.android");
        String image = file("shot.png");
        assertTrue(share(activity, content(d.t, i.c).d(image)).isEmpty());
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertSent("com.snapchat.android", photo);
        assertEquals(Uri.fromFile(new File(image)), photo.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        share(activity, content(d.t, i.e).e(file("clip.mp4")));
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());

        share(activity, content(d.t, i.a));
        share(activity, content(d.t, i.b));
        assertEquals(List.of(10020, 10040), codes());
    }

    @Test
    public void twitterComposesTweetsWithTheKeysFromTheKeyConfig() throws Exception {
        // The kit is set up once per process: let this test's first TwitterShare set it up.
        Field inited = TwitterShare.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
        install("com.twitter.android");
        assertEquals(List.of(10000), share(activity, content(d.r, i.a).a("Join").b("https://game.example/e")));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertSent("com.twitter.android", link);
        assertEquals("Join https://game.example/e", link.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("tk", Twitter.getInstance().getTwitterAuthConfig().getConsumerKey());
        assertEquals("ts", Twitter.getInstance().getTwitterAuthConfig().getConsumerSecret());

        events.clear();
        String image = file("shot.png");
        assertEquals(List.of(10000), share(activity, content(d.r, i.d).a("Look").d(image)));
        Intent both = shadowOf(activity).getNextStartedActivity();
        assertEquals("Look", both.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File(image)), both.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        events.clear();
        assertEquals(List.of(10000), share(activity, content(d.r, i.e).e(file("clip.mp4"))));
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
    }
}
