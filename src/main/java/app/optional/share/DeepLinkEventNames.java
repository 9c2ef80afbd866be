/*
 * Key and event names for event payloads, such as the action URI, its type and its time read by
 * EventDataBuilder, plus network timing fields.
 */
package app.optional.share;

public class DeepLinkEventNames {

    /**
     * These names are package-private, so only code in this package can use them.
     */
    static final String ACTIVATION_EVENTS = "zlink_activation_events";
    static final String CLIPBOARD_UPLOAD = "clipboard_upload";
    static final String GROWTH_DEEPEVENT = "growth_deepevent";
    static final String ACT_URI = "act_uri";
    static final String ACT_URI_TYPE = "act_uri_type";
    static final String ACT_TIME = "act_time";
    static final String DATA = "data";

    // 配置问题
    static final String SETTINGS_ISSUE = "settings_issue";

    // 网络请求耗时
    static final String NETWORK_TIME_CONSUMING = "zlink_network_time_consuming";
    static final String TIME_CONSUME = "time_consume";
    static final String TIMEOUT = "timeout";
    static final String RESPONSE_CODE = "response_code";

    DeepLinkEventNames() {}
}
