package app.optional.share;

import static app.optional.share.ChannelShareTest.codes;
import static app.optional.share.ChannelShareTest.content;
import static app.optional.share.ChannelShareTest.events;
import static app.optional.share.ChannelShareTest.install;
import static app.optional.share.ChannelShareTest.setUpLibrary;
import static app.optional.share.ChannelShareTest.share;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.c.d;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.i;
import com.bytedance.ug.sdk.share.b;
import com.facebook.share.widget.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * The rules the channels rest on: app missing, each handler's type dispatch and error codes, files
 * fetched through the image and download configs, and dialog results.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {

    Activity activity;

    @Before
    public void setUp() {
        activity = setUpLibrary(new o.a()
                .a((com.bytedance.ug.sdk.share.api.b.e) (url, listener) -> {
                    if (url.contains("broken")) {
                        listener.a();
                    } else {
                        listener.a(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
                    }
                })
                .a(new com.bytedance.ug.sdk.share.api.b.c() {
                    @Override
                    public void a(h content, String url, String dir, String fileName,
                            com.bytedance.ug.sdk.share.api.a.e listener) {
                        listener.a();
                        listener.a(new IOException("404"));
                    }

                    @Override
                    public void a(h content, String url, String dir, String fileName) {
                    }
                })
                .a(new com.bytedance.ug.sdk.share.api.b.j() {
                    @Override
                    public boolean a(android.content.Context context, String permission) {
                        return true;
                    }

                    @Override
                    public void a(Activity activity, String[] permissions, h content,
                            com.bytedance.ug.sdk.share.api.a.h listener) {
                    }
                })
                .a());
    }

    private int last() {
        List<Integer> codes = codes();
        return codes.get(codes.size() - 1);
    }

    private String toast(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void missingAppReports10011WithAToast() {
        d[] channels = {d.p, d.s, d.n, d.o, d.u, d.t};
        int[] toasts = {R.string.share_sdk_toast_instagram_not_install, R.string.share_sdk_toast_kakao_not_install,
                R.string.share_sdk_toast_line_not_install, R.string.share_sdk_toast_whatsapp_not_install,
                R.string.share_sdk_toast_messenger_not_install, R.string.share_sdk_toast_snapchat_not_install};
        for (int n = 0; n < channels.length; n++) {
            share(activity, content(channels[n], i.b).a("Come play"));
            assertEquals(10011, last());
            assertEquals(toast(toasts[n]), ShadowToast.getTextOfLatestToast());
        }
        // Facebook and Twitter check the app only for files: a toast, and the handler's default code.
        share(activity, content(d.m, i.c).d("/sdcard/a.png"));
        assertEquals(toast(R.string.share_sdk_toast_facebook_not_install), ShadowToast.getTextOfLatestToast());
        share(activity, content(d.r, i.c).d("/sdcard/a.png"));
        assertEquals(toast(R.string.share_sdk_toast_twitter_not_install), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(10011, 10011, 10011, 10011, 10011, 10011, 10014, 10014), codes());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void targetAppFlowReportsTheCodeOfTheStepThatFailed() {
        install("com.whatsapp");
        share(activity, content(d.o, i.a).a("Join"));
        share(activity, content(d.o, i.b));
        share(activity, content(d.o, i.c));
        share(activity, content(d.o, i.d));
        share(activity, content(d.o, i.d).a("Look"));
        share(activity, content(d.o, i.e));
        share(activity, content(d.o, i.f));
        share(activity, content(d.o, i.i));
        assertEquals(List.of(10022, 10041, 10051, 10031, 10033, 10061, 10070, 10014), codes());

        // Instagram, Kakao and Line refuse text with image.
        events.clear();
        for (String app : new String[]{"com.instagram.android", "com.kakao.talk", "jp.naver.line.android"}) {
            install(app);
        }
        for (d channel : new d[]{d.p, d.s, d.n}) {
            share(activity, content(channel, i.d).a("Look").a(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        }
        assertEquals(List.of(10030, 10030, 10030), codes());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookAndTwitterHandlersReportTheirCodes() {
        install("com.facebook.katana");
        share(activity, content(d.m, i.b).a("Hi"));
        share(activity, content(d.m, i.d).a("Hi"));
        share(activity, content(d.m, i.a));
        share(activity, content(d.m, i.c));
        share(activity, content(d.m, i.e));
        share(activity, content(d.m, i.f));
        // The app is there but offers no share target.
        share(activity, content(d.m, i.c).d("/sdcard/a.png"));
        assertEquals(toast(R.string.share_sdk_toast_facebook_not_open), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(10040, 10030, 10022, 10051, 10061, 10070, 10014), codes());

        events.clear();
        install("com.twitter.android");
        share(activity, content(d.r, i.a).a("Join"));
        share(activity, content(d.r, i.a).b("https://game.example/e"));
        share(activity, content(d.r, i.b));
        share(activity, content(d.r, i.d));
        share(activity, content(d.r, i.d).a("Look"));
        share(activity, content(d.r, i.c));
        share(activity, content(d.r, i.f));
        assertEquals(List.of(10022, 10021, 10041, 10031, 10033, 10033, 10070), codes());
    }

    @Test
    public void imagesAreFetchedThroughTheImageConfig() {
        install("com.instagram.android");
        assertEquals(List.of(10000), share(activity, content(d.p, i.c).d("https://img.example/a.png")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", intent.getPackage());
        assertNotNull(intent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class));

        share(activity, content(d.p, i.c).d("https://img.example/broken.png"));
        assertEquals(List.of(10000, 10055), codes());
    }

    @Test
    public void aFailedVideoDownloadReports10066() {
        install("com.whatsapp");
        share(activity, content(d.o, i.e).e("https://cdn.example/v.mp4"));
        assertEquals(List.of(com.bytedance.ug.sdk.share.api.entity.d.a,
                com.bytedance.ug.sdk.share.api.entity.d.c), events.subList(0, 2));
        assertEquals(List.of(10066), codes());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogResultsReachTheRunningShareOnce() {
        install("com.facebook.orca");
        share(activity, content(d.u, i.a).a("Join").b("https://game.example/e"));
        b.a(MessageDialog.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        b.a(MessageDialog.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        assertEquals(List.of(10001), codes());
        assertEquals(d.u, ((com.bytedance.ug.sdk.share.api.entity.l) events.get(0)).ag);
    }
}
