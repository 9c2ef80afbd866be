/*
 * Connects the share component's monitoring hooks to the monitor SDK, the core event log and the
 * log manager. initMonitor sets up the monitor for an aid: it adds app version fields to the
 * header, picks the config and report URLs, and initializes the SDK with ExtraParamsProvider.
 * monitorEvent later looks up the monitor instance by the same aid and reports the event's service
 * name, status and extra JSON. sendEvent and printLog only forward their arguments to SdkCoreData
 * and LogManager.
 */
package app.optional.share

import android.content.Context
import android.util.Log
import com.bytedance.monitor.sdk.core.SdkMonitor
import com.bytedance.monitor.sdk.core.SdkMonitorManager
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.bytedance.ttgame.sdk.module.core.internal.alog.Level
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.StringUtil
import com.bytedance.ug.sdk.share.api.config.ShareMonitorConfig
import com.bytedance.ug.sdk.share.api.entity.ShareMonitorEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class MonitorReporter : ShareMonitorConfig {

    private val usDomain = "https://metrics-us.example"

    private val overseaDomain = "https://metrics-global.example"

    override fun monitorEvent(aid: String, logData: ShareMonitorEvent?) {
        if (logData != null) {
            // Extra JSON attached to the event is used as is; category and metric are added only
            // when the event has none.
            var extraJson = logData.getExtraJson()
            if (extraJson == null) {
                extraJson = JSONObject()
                // A JSONException stops the remaining puts, but the partly filled object is still
                // reported below.
                try {
                    if (logData.getCategory() != null) {
                        extraJson.put("category", logData.getCategory())
                    }
                    if (logData.getMetric() != null) {
                        extraJson.put("metric", logData.getMetric())
                    }
                } catch (e: JSONException) {
                    Timber.e("share config error:" + e.message)
                }
            }
            // The event is reported even when extraJson is empty, for example when both category
            // and metric were null.
            SdkMonitorManager.getInstance(aid).monitorStatusAndEvent(logData.getServiceName(), logData.getStatus(), null, extraJson)
        }
    }

    override fun initMonitor(context: Context, aid: String, header: JSONObject?, configUrls: List<String>, reportUrls: List<String>) {
        // A non-null header is not copied, so the caller's own object receives the version fields.
        val headerMap: JSONObject = header ?: JSONObject()
        try {
            headerMap.put("app_version", StringUtil.getAppVersion(context))
            headerMap.put("update_version_code", StringUtil.getUpdateVersionCode(context))
        } catch (e: JSONException) {
            // A failed put is only printed; initialization continues with whatever fields were
            // already set.
            e.printStackTrace()
        }
        // Outside the i18n flavor, the caller's config and report URL lists are used unchanged.
        var configs: List<String> = configUrls
        // In the i18n flavor the caller's URLs are replaced by a single one: usDomain when
        // isAmerica(), otherwise overseaDomain.
        if (isI18nFlavor()) {
            val i18nConfigUrls = if (I18nUtils.isAmerica()) "$usDomain/monitor/appmonitor/v2/settings" else "$overseaDomain/monitor/appmonitor/v2/settings"
            configs = mutableListOf(i18nConfigUrls)
        }
        var reports: List<String> = reportUrls
        // This makes the same isAmerica choice as for the config URL, so both lists point at one
        // domain.
        if (isI18nFlavor()) {
            val i18nReportUrls = if (I18nUtils.isAmerica()) "$usDomain/monitor/collect/" else "$overseaDomain/monitor/collect/"
            reports = mutableListOf(i18nReportUrls)
        }
        // Both URL lists are registered for the aid before init is called.
        SdkMonitorManager.setConfigUrls(aid, configs)
        SdkMonitorManager.setReportUrls(aid, reports)
        SdkMonitorManager.init(context, aid, headerMap, ExtraParamsProvider())
    }

    override fun sendEvent(event: String?, param: JSONObject?) {
        SdkCoreData.getInstance().sendLog(event, param)
    }

    override fun printLog(level: Int, tag: String, msg: String) {
        // Maps android.util.Log priorities to Level; VERBOSE, ASSERT and any other value fall back
        // to DEBUG, so Log.VERBOSE (2) is logged as DEBUG.
        val logLevel: Level = when (level) {
            Log.DEBUG -> Level.DEBUG
            Log.INFO -> Level.INFO
            Log.WARN -> Level.WARN
            Log.ERROR -> Level.ERROR
            else -> Level.DEBUG
        }
        LogManager.log(logLevel, tag, msg)
    }

    /**
     * 通用参数提供类，您可以按您的要求实现CommonParamsProvider来实现个性化参数
     */
    class ExtraParamsProvider : SdkMonitor.CommonParamsProvider {
        /**
         * No session id is supplied.
         */
        override fun getSessionId(): String? {
            return null
        }

        /**
         * Each call builds a new map with the single entry oversea=0, in the i18n flavor as well.
         */
        override fun getCommonParams(): Map<String, String> {
            val extraParams = LinkedHashMap<String, String>()
            extraParams["oversea"] = "0"
            return extraParams
        }
    }
}
