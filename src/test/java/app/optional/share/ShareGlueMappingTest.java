/*
 * Checks the glue between the game's share types and the share library's types. ShareDataMapper
 * and ShareEventConverter must map content types, strategies, permission types and download
 * statuses both ways. ShareEventAdapter turns library results into callbacks and logs, and
 * PanelActionListener switches strategy on a panel click. MonitorReporter picks monitor URLs by
 * region and flavor, wraps events and maps numeric log levels. Each test starts with empty sent
 * logs and log lines and ends by restoring flavor and region, because these are static and shared
 * by every test in the run.
 */
package app.optional.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.monitor.sdk.core.SdkMonitor;
import com.bytedance.monitor.sdk.core.SdkMonitorManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;
import com.bytedance.ug.sdk.share.api.c.a_2;
import com.bytedance.ug.sdk.share.api.c.d;
import com.bytedance.ug.sdk.share.api.entity.ShareMonitorEvent;
import com.bytedance.ug.sdk.share.api.entity.l;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The module's rules between the game's types and the share library's, and MonitorReporter.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGlueMappingTest {

    @Before
    public void setUp() {
        // The sent logs are static and outlive each test, so they are emptied first; the
        // assertions below read them by index 0.
        SdkCoreData.getInstance().sentLogs.clear();
        // LogManager.lines collects the printLog output that the monitor test compares as a whole
        // list, so leftovers from earlier tests would break it.
        LogManager.lines.clear();
    }

    @After
    public void tearDown() {
        // Restores the flavor and the America flag that the monitor test changes, so later tests
        // run with i18n and America off.
        FlavorUtilKt.setFlavor("i18n");
        I18nUtils.america = false;
    }

    @Test
    public void contentTypesAndStrategiesMapBothWays() {
        // Every content type must come back unchanged after toLibContentType then
        // toShareContentType, so the mapping is one to one over all values.
        for (TTShareContentType type : TTShareContentType.values()) {
            assertEquals(type, ShareDataMapper.toShareContentType(ShareDataMapper.toLibContentType(type)));
        }
        TTShareModel back = null;
        // Each strategy goes out through toLibShareContent and back through toShareModel. Only the
        // last round trip's model stays in back for the H5, link and thumbnail checks after the
        // loop.
        for (String strategy : Arrays.asList("sdk", "sys", "token", "sys_opt", "image", "video")) {
            TTShareModel model = new TTShareModel.Builder().setShareStrategy(strategy).setLinkUrl("https://a.example")
                    .setThumbnailUrl("https://a.example/t.png").setIsOnlyShareH5(true).build();
            // The panel id is set on the built model rather than through the builder.
            model.setPanelId("panel");
            back = ShareDataMapper.toShareModel(ShareDataMapper.toLibShareContent(model, "direct"));
            assertEquals(strategy, back.getShareStrategy());
        }
        assertEquals(TTShareContentType.H5, back.getShareContentType());
        // The URL given as linkUrl returns as targetUrl after the round trip.
        assertEquals("https://a.example", back.getTargetUrl());
        assertEquals("https://a.example/t.png", back.getThumbnailUrl());
    }

    @Test
    public void permissionAndDownloadStatusesMapBothWays() {
        // Permission types and download statuses must each survive the round trip through
        // ShareEventConverter.
        for (TTSharePermissionType type : TTSharePermissionType.values()) {
            assertEquals(type, ShareEventConverter.fromLibPermissionType(ShareEventConverter.toLibPermissionType(type)));
        }
        for (TTShareDownloadStatus status : TTShareDownloadStatus.values()) {
            assertEquals(status, ShareEventConverter.fromLibDownloadStatus(ShareEventConverter.toLibDownloadStatus(status)));
        }
        // Besides the round trip, two library constants are pinned to SUCCESS and FAILED directly.
        assertEquals(TTShareDownloadStatus.SUCCESS, ShareEventConverter.fromLibDownloadStatus(com.bytedance.ug.sdk.share.api.entity.d.b));
        assertEquals(TTShareDownloadStatus.FAILED, ShareEventConverter.fromLibDownloadStatus(com.bytedance.ug.sdk.share.api.entity.d.c));
    }

    @Test
    public void resultCodesBecomeShareResultStatusAndChannelsMapBack() throws Exception {
        List<TTShareResult> results = new ArrayList<>();
        // The adapter reports to a callback that records every result, under panel id "panel".
        ShareEventAdapter adapter = new ShareEventAdapter(new RecordingCallback(results), "panel");
        // A result with code 10014: the callback gets that code unchanged, and one share_result
        // log is sent.
        adapter.a(new l(10014, d.u));
        assertEquals(10014, results.get(0).errorCode);
        // A sent log line is the event name, a space, then JSON, so the prefix is cut before
        // parsing. The failed form has status 0, the same error_code and channel messenger.
        JSONObject failed = new JSONObject(SdkCoreData.getInstance().sentLogs.get(0).substring("share_result ".length()));
        assertEquals(0, failed.getInt("status"));
        assertEquals(10014, failed.getInt("error_code"));
        assertEquals("messenger", failed.getString("channel"));
        // For every item type, a code 10000 result on the library channel given for that type's
        // channel name must report back the very same enum constant, so channel names map both
        // ways.
        for (TTShareItemType type : TTShareItemType.values()) {
            adapter.a(new l(10000, d.a(TTShareItemType.getChannel(type))));
            assertSame(type, results.get(results.size() - 1).shareType);
        }
    }

    @Test
    public void panelClickOnDouyinSwitchesTheStrategyToSdk() {
        TTShareModel douyin = new TTShareModel.Builder().setShareStrategy("sys").build();
        TTShareModel line = new TTShareModel.Builder().setShareStrategy("sys").build();
        // The same sys model reacts differently per clicked item: the item carrying d.h switches
        // its strategy to sdk, while the one carrying d.n leaves it alone.
        new PanelActionListener(null, douyin).a(new a_2(0, "Douyin", 0, null, d.h));
        new PanelActionListener(null, line).a(new a_2(0, "Line", 0, null, d.n));
        assertEquals("sdk", douyin.getShareStrategy());
        assertEquals("sys", line.getShareStrategy());
        // The click also sends a click_share log whose JSON begins with channel douyin and from
        // panel.
        assertTrue(SdkCoreData.getInstance().sentLogs.get(0).startsWith("click_share {\"channel\":\"douyin\",\"from\":\"panel\""));
    }

    @Test
    public void monitorReporterUsesI18nUrlsByRegionAndLevelsByNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MonitorReporter reporter = new MonitorReporter();
        List<String> given = Collections.singletonList("https://given.example/settings");
        // m1 is set up with no JSON argument, in the i18n flavor with America off.
        reporter.initMonitor(context, "m1", null, given, given);
        I18nUtils.america = true;
        // With America on, m2 reports to the US collect URL instead of the given list, and its
        // header gains update_version_code.
        reporter.initMonitor(context, "m2", new JSONObject(), given, given);
        assertEquals(Collections.singletonList("https://metrics-us.example/monitor/collect/"),
                SdkMonitorManager.getInstance("m2").reportUrls);
        assertTrue(SdkMonitorManager.getInstance("m2").header.has("update_version_code"));
        FlavorUtilKt.setFlavor("cn");
        // In the cn flavor, the given config URLs are kept as they are for m3.
        reporter.initMonitor(context, "m3", null, given, given);
        assertEquals(given, SdkMonitorManager.getInstance("m3").configUrls);

        // An event with no extra JSON has its category wrapped as {"category":...}. When extra is
        // present, it is recorded as is and the category is dropped.
        reporter.monitorEvent("m1", new ShareMonitorEvent("share", 1, new JSONObject("{\"c\":1}"), null, null));
        JSONObject extra = new JSONObject("{\"e\":2}");
        reporter.monitorEvent("m1", new ShareMonitorEvent("share", 0, new JSONObject("{\"c\":1}"), null, extra));
        SdkMonitor monitor = SdkMonitorManager.getInstance("m1");
        assertEquals("share 1 null {\"category\":{\"c\":1}}", monitor.events.get(0));
        assertEquals("share 0 null {\"e\":2}", monitor.events.get(1));

        // Levels 2 to 7 map as 2 and 3 to DEBUG, 4 to INFO, 5 to WARN, 6 to ERROR, and 7 falls
        // back to DEBUG.
        for (int level = 2; level <= 7; level++) {
            reporter.printLog(level, "tag", "m");
        }
        assertEquals(Arrays.asList("DEBUG tag: m", "DEBUG tag: m", "INFO tag: m", "WARN tag: m", "ERROR tag: m", "DEBUG tag: m"),
                LogManager.lines);
    }

    /**
     * Appends each share result in arrival order, so tests read the latest at size() - 1.
     * Permission and download events are ignored.
     */
    private static class RecordingCallback implements TTShareEventCallback {
        private final List<TTShareResult> results;

        RecordingCallback(List<TTShareResult> results) {
            this.results = results;
        }

        @Override
        public void onShareResultEvent(TTShareResult result) {
            results.add(result);
        }

        @Override
        public void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareContent, String permission) {
        }

        @Override
        public void onDownloadEvent(TTShareDownloadStatus downloadEvent, String url, TTShareModel shareContent) {
        }
    }
}
