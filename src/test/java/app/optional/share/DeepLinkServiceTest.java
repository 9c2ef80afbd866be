/*
 * Exercises the deep-link side of IShareService under Robolectric against a local HTTP server that
 * records each request and answers from a path-to-body map. Each test initialises the library with
 * a recording Game, feeds it intents, clipboard contents or tokens, and waits with settle() until
 * the counted executor is idle and the main looper drained. It then checks the server requests,
 * the Game's recorded callbacks, the monitor events and what is left on the clipboard. setUp
 * resets the library's static and stored state so each test behaves like a fresh process of an
 * already installed app.
 */
package app.optional.share;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.bytedance.monitor.sdk.core.SdkMonitor;
import com.bytedance.monitor.sdk.core.SdkMonitorManager;
import com.bytedance.ttgame.module.share.GameHost;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDeepLinkConfig;
import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.fission.CallbackForFission;
import com.bytedance.ug.sdk.deeplink.interfaces.IExecutor;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The deep-link calls of the share service, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    private final Game game = new Game();
    @Rule
    public final GameHost host = new GameHost();
    private IShareService service;
    /**
     * Each request as "METHOD URI token body"; a missing luckycat-token header prints as "null"
     * and an empty body leaves a trailing space, e.g. "GET
     * /settings?aid=1234&did=d-1&sdk_version=0.0.1 null ". Copy-on-write because the server thread
     * appends while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Response body per request path; unmapped paths get "{}". Concurrent because the server
     * thread reads it while a test changes answers mid-way.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Tasks handed to the counted executor that have not yet finished; settle() waits for this to
     * reach zero.
     */
    private final AtomicInteger running = new AtomicInteger();
    /**
     * The monitor's collected header and events, cleared in setUp so counts start from zero in
     * each test.
     */
    private final SdkMonitor monitor = SdkMonitorManager.getInstance("3358");
    /**
     * Root URL of the local server; paths such as "/settings" and "/api/" are appended to it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        service = host.service;
        // One handler serves every path: it records the request, then always answers status 200
        // with the mapped body, so a failure can only be signalled by the body.
        host.serve("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("luckycat-token") + " " + body);
            // Keyed by path alone, so the query string never changes which answer is sent.
            byte[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        base = host.url("");
        // The fetchers' URLs are static fields, so they are pointed at the local server before the
        // library is initialised.
        SettingsFetcher.settingsUrl = base + "/settings";
        DeferredDeepLinkFetcher.deepLinkDataUrl = base + "/deeplink";
        // The library lives as long as the process: each test starts as a new process of an installed app.
        set(DeepLinkApi.class, null, "inited", false);
        // Clears the library's stored preferences through their static fields, so nothing stored
        // by an earlier test leaks in.
        clear("preferences", PreferenceStore.class);
        clear("sPrefs", SettingsPrefs.class);
        // Marks the app as already installed; the deferred-link test switches this off to act as a
        // first install.
        PreferenceStore.getInstance(app).putBoolean("is_not_first_installed", true);
        monitor.events.clear();
        // Wraps the default executor so every task is counted: the count rises before the task is
        // queued, so settle() cannot see zero while a task waits in the pool, and falls in
        // finally, so a task that throws still releases it.
        IExecutor counted = task -> {
            running.incrementAndGet();
            IExecutor.DEFAULT.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        };
        // Registers the counted executor so the library's background work runs through it.
        ServiceRegistry.register(IExecutor.class, counted);
    }

    @Test
    public void initStartsTheLibraryAndRefreshesSettingsOnTheirInterval() throws Exception {
        // Settings ask for a refresh every 30; the 30-second idleFor further down is what brings
        // the next settings.
        answers.put("/settings", "{\"data\":{\"update_settings_interval\":30}}");
        // An intent given before init must still be reported once the library starts, as the
        // SCHEME activation event below shows.
        service.parseNewIntent(view("mygame://home"));
        String link = "mygame://page?zlink=z17&zlink_click_time=17";
        clipboard.setPrimaryClip(ClipData.newPlainText("", ttcb(link)));
        start();

        // The settings request carries aid and did from the Game and no token header.
        assertTrue(requests.contains("GET /settings?aid=1234&did=d-1&sdk_version=0.0.1 null "));
        assertTrue(game.has("event zlink_activation_events {\"act_uri\":\"mygame:\\/\\/home\",\"act_uri_type\":\"SCHEME\""));
        assertTrue(game.calls.contains("clipboard " + link));
        assertEquals("1234", monitor.header.optString("host_aid"));
        assertEquals(1, count(monitor.events, "ug_deeplink_register 1"));

        // An app link waits for a host list, which the next settings bring.
        service.parseNewIntent(view(base + "/w?scheme=" + Uri.encode("mygame://w")));
        settle();
        assertFalse(game.calls.contains("schema mygame://w"));
        answers.put("/settings", "{\"data\":{\"update_settings_interval\":30,\"deeplink_domains\":[\"127.0.0.1\"]}}");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertTrue(game.calls.contains("schema mygame://w"));
    }

    @Test
    public void checkSchemeHandsTheOwnLinkToTheGameAndFission() throws Exception {
        start();
        // The own link carries zlink_data with ug_code INV18, which must reach
        // processCustomParameter.
        String link = "mygame://item?zlink=z18&zlink_click_time=18&zlink_data=" + Uri.encode("{\"ug_code\":\"INV18\"}");
        ClipData clip = ClipData.newPlainText("", "hello");
        // The clip mixes plain text, the game's ttcb link and another game's ttcb link; only the
        // item with the game's own scheme is handled.
        clip.addItem(new ClipData.Item(ttcb(link)));
        clip.addItem(new ClipData.Item(ttcb("othergame://item")));
        clipboard.setPrimaryClip(clip);
        service.checkScheme();
        settle();

        assertTrue(game.calls.contains("clipboard " + link));
        assertTrue(game.calls.contains("custom {\"ug_code\":\"INV18\"}"));
        assertTrue(game.has("event zlink_activation_events {\"act_uri\":\"" + link.replace("/", "\\/") + "\",\"act_uri_type\":\"CLIPBOARD\""));
        assertEquals(1, count(monitor.events, "ug_deeplink_clipboard 1"));
        // "hello" and the foreign link stay on the clipboard; only the own item is gone.
        assertEquals(Arrays.asList("hello", ttcb("othergame://item")), clipboardTexts());

        String second = "mygame://item?zlink=z19&zlink_click_time=19";
        // The overload takes the clip directly instead of reading the clipboard.
        service.checkScheme(ClipData.newPlainText("", ttcb(second)));
        settle();
        assertTrue(game.calls.contains("clipboard " + second));

        // A game that registers no depend has no schemes to own a link.
        Game bare = new Game() {
            @Override public IDeepLinkDepend getDeepLinkDepend() { return null; }
        };
        // Re-initialises with a game whose depend is null, and settles so that work finishes
        // before the check.
        service.initShareDeepLinkConfig(app, bare);
        settle();
        service.checkScheme(ClipData.newPlainText("", ttcb(second)));
        settle();
        // bare keeps its own calls list, so this looks only at the re-initialised game.
        assertFalse(bare.has("clipboard"));
    }

    @Test
    public void checkSchemeWithoutMatchFetchesTheDeferredLinkOnAFirstInstallOnly() throws Exception {
        answers.put("/deeplink", "{\"code\":0,\"data\":{\"scheme\":\"mygame://deferred\"}}");
        start();
        // Switching is_not_first_installed off after init makes the next check act as a first
        // install; newProcess also resets the fetcher's per-process flag.
        PreferenceStore.getInstance(app).putBoolean("is_not_first_installed", false);
        newProcess();
        ClipData other = ClipData.newPlainText("", ttcb("othergame://x"));
        // The clip holds only a foreign link, so with no match the first-install path fetches the
        // deferred link and hands its scheme to dealWithClipboard.
        service.checkScheme(other);
        settle();
        assertTrue(game.calls.contains("clipboard mygame://deferred"));
        // The deferred request carries aid, did and os=android ahead of further parameters the
        // test does not pin.
        assertTrue(requests.get(requests.size() - 1).startsWith("GET /deeplink?aid=1234&did=d-1&os=android&"));

        // A second simulated process with the same foreign clip must not fetch again: one
        // /deeplink request is counted across both.
        newProcess();
        service.checkScheme(other);
        settle();
        assertEquals(1, count(requests, "GET /deeplink"));
    }

    @Test
    public void doAttributionReportsTheOwnTokenOncePerProcess() throws Exception {
        start();
        // A ttweb token is base64 JSON behind the prefix; only the one whose app_id matches
        // getAppId, "1234", counts as the game's own.
        String own = "ttweb" + base64("{\"app_id\":\"1234\",\"token\":\"t1\"}");
        String foreign = "ttweb" + base64("{\"app_id\":\"999\",\"token\":\"t0\"}");
        ClipData clip = ClipData.newPlainText("", foreign);
        clip.addItem(new ClipData.Item(own));
        clipboard.setPrimaryClip(clip);
        service.doAttribution();
        settle();

        // Exactly one clipboard_upload event, carrying the own token's JSON as a string under
        // "data".
        assertEquals(1, count(game.calls, "event clipboard_upload"));
        assertTrue(game.has("event clipboard_upload {\"data\":\"{\\\"app_id\\\":\\\"1234\\\",\\\"token\\\":\\\"t1\\\"}\""));
        // The own token is taken off the clipboard while the foreign one stays.
        assertEquals(Collections.singletonList(foreign), clipboardTexts());

        // A further own token in the same process is not reported: the count stays at one.
        service.doAttribution(ClipData.newPlainText("", "ttweb" + base64("{\"app_id\":\"1234\",\"token\":\"t2\"}")));
        assertEquals(1, count(game.calls, "event clipboard_upload"));
    }

    @Test
    public void obtainInvitationCodeStoresTheOwnCodeForLinksAndOnlyErrNoZeroSucceeds() throws Exception {
        answers.put("/api/share/get_invite_code", "{\"err_no\":0,\"data\":{\"invite_code\":\"SELF20\"}}");
        start();
        service.obtainInvitationCode("tok");
        settle();
        // The code is fetched by GET with device_id and aid in the query and the given token in
        // the luckycat-token header.
        assertTrue(requests.contains("GET /api/share/get_invite_code?device_id=d-1&aid=1234 tok "));
        assertTrue(game.calls.contains("invitation true SELF20"));

        // processUrl adds zlink_data to the link, holding the code as ug_code and the JSON passed
        // in under "extra".
        String url = service.processUrl("https://game.example/invite", "SELF20", new JSONObject("{\"k\":\"v\"}"));
        JSONObject zlinkData = new JSONObject(Uri.parse(url).getQueryParameter("zlink_data"));
        assertEquals("SELF20", zlinkData.getString("ug_code"));
        assertEquals("v", zlinkData.getJSONObject("extra").getString("k"));

        // A non-zero err_no fails even though data still carries a code; the callback gets false
        // with "X".
        answers.put("/api/share/get_invite_code", "{\"err_no\":10001,\"data\":{\"invite_code\":\"X\"}}");
        // An empty token falls back to the Game's getAccessToken, as the "game-token" header in
        // the next request shows.
        service.obtainInvitationCode("");
        settle();
        assertTrue(requests.contains("GET /api/share/get_invite_code?device_id=d-1&aid=1234 game-token "));
        assertTrue(game.calls.contains("invitation false X"));
    }

    @Test
    public void checkFissionPostsTheClipboardInviteCodeAndStoresTheBindInfo() throws Exception {
        answers.put("/api/share/post_invite_code", "{\"err_no\":0,\"data\":{\"extra\":\"bind20\"}}");
        start();
        // The ttfission prefix is followed by base64 of a link whose zlink_data carries ug_code
        // INV20.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "ttfission"
                + base64("mygame://invite?zlink_data=" + Uri.encode("{\"ug_code\":\"INV20\"}"))));
        service.checkFission("tok");
        settle();
        // The code read from the clipboard is posted as {"invite_code":"INV20"} with the token in
        // the header.
        assertTrue(requests.contains("POST /api/share/post_invite_code?device_id=d-1&aid=1234 tok {\"invite_code\":\"INV20\"}"));
        assertTrue(game.calls.contains("fission true bind20"));
        // A successful check stores the returned extra under fission_bind_info and empties the
        // clipboard.
        assertEquals("bind20", PreferenceStore.getInstance(app).getString("fission_bind_info", null));
        assertEquals(Collections.emptyList(), clipboardTexts());

        answers.put("/api/share/post_invite_code", "{\"err_no\":12003,\"data\":{\"extra\":\"x\"}}");
        // The two-argument form posts the given code instead of reading the clipboard.
        service.checkFission("tok", "CODE2");
        settle();
        assertTrue(requests.contains("POST /api/share/post_invite_code?device_id=d-1&aid=1234 tok {\"invite_code\":\"CODE2\"}"));
        assertTrue(game.calls.contains("fission false x"));
        // A failed check (err_no 12003) reports false and leaves the stored bind info as it was.
        assertEquals("bind20", PreferenceStore.getInstance(app).getString("fission_bind_info", null));
    }

    @Test
    public void onActivatedSavesAndAttributesAnInviteCodeOfTheSettingsPatterns() throws Exception {
        // Settings supply a regular expression; clipboard text containing a match, such as "INV77"
        // in "join me: INV77", is taken as an invite code.
        answers.put("/settings", "{\"data\":{\"deeplink_fission_patterns\":[\"INV[0-9]+\"]}}");
        start();
        service.onActivated(ClipData.newPlainText("", "join me: INV77"));
        settle();
        assertEquals("INV77", FissionManager.getInstance().getInvitationCode());
        // A code found by pattern is attributed with an empty "extra" object.
        assertTrue(game.calls.contains("custom {\"ug_code\":\"INV77\",\"extra\":{}}"));

        // A prefixed link checked after a pattern match is decoded and handed on.
        String link = "mygame://invite?zlink_data=" + Uri.encode("{\"ug_code\":\"INV78\"}");
        service.onActivated(ClipData.newPlainText("", "ttfission" + base64(link)));
        settle();
        assertTrue(game.calls.contains("clipboard " + link));
    }

    @Test
    public void parseNewIntentAttributesZlinkDataOnceAndIgnoresTheOwnCode() throws Exception {
        start();
        // processUrl records SELF21 as the game's own code, which parseNewIntent then skips.
        service.processUrl("https://game.example/invite", "SELF21", null);
        // Three intents: the own code, then two foreign ones; only INV21, the first foreign code,
        // is attributed, while dealWithSchema sees all three links.
        for (String code : new String[] {"SELF21", "INV21", "INV22"}) {
            service.parseNewIntent(view("mygame://open?zlink_data=" + Uri.encode("{\"ug_code\":\"" + code + "\"}")));
            settle();
        }
        assertEquals(1, count(game.calls, "custom"));
        assertTrue(game.calls.contains("custom {\"ug_code\":\"INV21\"}"));
        assertEquals("INV21", FissionManager.getInstance().getInvitationCode());
        assertEquals(3, count(game.calls, "schema mygame://open?zlink_data="));

        // On a new install, invite data inside the nested zlink link.
        PreferenceStore.getInstance(app).putBoolean("attrition_flag", false);
        // The zlink parameter holds an encoded link whose own zlink_data carries INV23; the code
        // is read from that inner link.
        service.parseNewIntent(view("mygame://open?zlink=" + Uri.encode("https://game.example/z?zlink_data="
                + Uri.encode("{\"ug_code\":\"INV23\"}"))));
        settle();
        assertTrue(game.calls.contains("custom {\"ug_code\":\"INV23\"}"));
    }

    @Test
    public void appLinkOfAKnownHostIsResolvedByItsSchemeQueryOrTheServer() throws Exception {
        answers.put("/settings", "{\"data\":{\"deeplink_domains\":[\"127.0.0.1\"]}}");
        answers.put("/b", "{\"data\":{\"scheme\":\"mygame://b\"}}");
        start();
        // Three app links: one carrying its scheme in the query, one carrying only a zlink that is
        // resolved by a GET of the same path on the server, one on an unlisted host that must be
        // ignored.
        service.parseNewIntent(view(base + "/a?scheme=" + Uri.encode("mygame://a")));
        service.parseNewIntent(view(base + "/b?zlink=zb"));
        service.parseNewIntent(view("https://other.example/c?scheme=" + Uri.encode("mygame://c")));
        settle();
        assertTrue(game.calls.contains("schema mygame://a"));
        // The resolving request reuses the link's path and query unchanged, with no token header.
        assertTrue(requests.contains("GET /b?zlink=zb null "));
        assertTrue(game.calls.contains("schema mygame://b"));
        assertFalse(game.calls.contains("schema mygame://c"));
    }

    /**
     * Initialises the service with the recording Game and waits for the library's start-up work,
     * including the settings fetch.
     */
    private void start() throws Exception {
        service.initShareDeepLinkConfig(app, game);
        settle();
    }

    /** Waits for the background work, then runs what it posted to the main thread. */
    private void settle() throws InterruptedException {
        // Up to 1000 rounds with 5 ms sleeps, so at least 5 seconds pass before failing. Each
        // round drains the main looper first, since main-thread callbacks can start background
        // tasks; a zero count is checked again after a second drain, so a task started by work the
        // last task posted is not missed.
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (running.get() == 0) {
                shadowOf(getMainLooper()).idle();
                if (running.get() == 0) {
                    return;
                }
            }
            Thread.sleep(5);
        }
        fail("background work still running");
    }

    /**
     * Restores the deferred-link fetcher's per-process flag so the next check behaves as in a
     * fresh process.
     */
    private void newProcess() throws Exception {
        ((AtomicBoolean) get(DeferredDeepLinkFetcher.class, DeferredDeepLinkFetcher.getInstance(), "firstRequestPending")).set(true);
    }

    /**
     * Reads a declared field, private ones included, by reflection; a null target reads a static
     * field.
     */
    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Writes a declared field by reflection; a null target writes a static field.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Clears a static SharedPreferences field if the library has created it; commit writes
     * synchronously, so the clear is done before the test goes on.
     */
    private static void clear(String name, Class<?> type) throws Exception {
        SharedPreferences prefs = (SharedPreferences) get(type, null, name);
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }

    /**
     * Lists the clipboard items with non-empty text, so an item blanked in place and one removed
     * read the same; no clip gives an empty list.
     */
    private List<String> clipboardTexts() {
        List<String> texts = new ArrayList<>();
        ClipData clip = clipboard.getPrimaryClip();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (clip.getItemAt(i).getText().length() > 0) {
                texts.add(clip.getItemAt(i).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Counts entries that start with prefix; used both for the Game's calls and for the server
     * requests.
     */
    private static int count(List<String> list, String prefix) {
        int n = 0;
        for (String item : list) {
            n += item.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * NO_WRAP keeps the encoding free of line breaks, so the prefixed token stays one unbroken
     * string.
     */
    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Builds the ttcb clipboard form: the prefix followed by the base64 link.
     */
    private static String ttcb(String link) {
        return "ttcb" + base64(link);
    }

    /** The game: its deep-link depend and callbacks, recording what reaches them. */
    private class Game implements ITTShareDeepLinkConfig, IDeepLinkDepend, CallBackForAppLink, CallbackForFission {
        final List<String> calls = new CopyOnWriteArrayList<>();

        boolean has(String prefix) {
            return count(calls, prefix) > 0;
        }

        /**
         * Returns itself for every role, so one object receives the depend calls and all
         * callbacks.
         */
        @Override public IDeepLinkDepend getDeepLinkDepend() { return this; }
        @Override public CallBackForCheckClipboard getCallBackForCheckClipboard() { return this; }
        @Override public CallBackForAppLink getCallBackForAppLink() { return this; }
        @Override public CallbackForFission getCallbackForFission() { return this; }
        @Override public String getAppId() { return "1234"; }
        @Override public String getDeviceId() { return "d-1"; }
        @Override public List<String> getSchemeList() { return Collections.singletonList("mygame"); }
        /**
         * With no hosts of its own, app links are accepted only for domains that settings send.
         */
        @Override public List<String> getHostList() { return Collections.emptyList(); }
        /**
         * Monitor config and reports go to the local server, which answers "{}".
         */
        @Override public List<String> getMonitorConfigUrl() { return Collections.singletonList(base + "/monitor"); }
        @Override public List<String> getMonitorReportUrl() { return Collections.singletonList(base + "/collect"); }
        /**
         * Fission paths such as "share/get_invite_code" are appended to this base, which ends in
         * "/" as the interface requires.
         */
        @Override public String getRequestBaseUrlForFission() { return base + "/api/"; }
        @Override public String getAccessToken() { return "game-token"; }
        @Override public void logD(String tag, String message) { }
        @Override public void logE(String tag, String message, Throwable e) { }
        @Override public void monitorStatusAndDuration(String name, int status, JSONObject category, JSONObject metric) { }
        @Override public void onEvent(String name, JSONObject params) { calls.add("event " + name + " " + params); }
        /**
         * List.add always returns true, so every clipboard link is reported as handled.
         */
        @Override public boolean dealWithClipboard(String text) { return calls.add("clipboard " + text); }
        /**
         * The two-argument form records nothing and reports not handled.
         */
        @Override public boolean dealWithClipboard(String text, boolean handled) { return false; }
        @Override public boolean processCustomParameter(JSONObject data) { return calls.add("custom " + data); }
        @Override public void dealWithSchema(String scheme) { calls.add("schema " + scheme); }
        @Override public void onResultForInvitationCode(boolean ok, String tips, String code) { calls.add("invitation " + ok + " " + code); }
        @Override public void onResultForCheckFission(boolean ok, String tips, String extra) { calls.add("fission " + ok + " " + extra); }
    }
}
