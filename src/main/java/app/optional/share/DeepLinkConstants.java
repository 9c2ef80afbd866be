/*
 * Shared string keys, request paths, result codes and event names used by the deep-link and
 * invite-code code in this package.
 */
package app.optional.share;

@SuppressWarnings("WeakerAccess")
public class DeepLinkConstants {

    private DeepLinkConstants() {}

    // 域名
    public static final String HOST = "https://invite.example";

    public static final String API_PATH = "/luckycat/share_api/v1/";
    /**
     * API_PATH ends with a slash, so request paths that start without one can be appended to
     * API_URL directly.
     */
    public static final String API_URL = HOST + API_PATH;

    // 请求邀请码协议
    public static final String GET_INVITE_CODE_PATH = "share/get_invite_code";
    // 上报邀请码入口
    public static final String POST_INVITE_CODE_PATH = "share/post_invite_code";

    // 通用参数
    public static final String ERR_NO_KEY = "err_no";
    /**
     * Result codes are negative for invalid parameters or failure and zero for success.
     */
    public static final int RESULT_INVALID_PARAM = -2;
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int ERROR_CODE_10001 = 10001;
    public static final int ERROR_CODE_10003 = 10003;
    public static final int ERROR_CODE_12003 = 12003;
    public static final int ERROR_CODE_12004 = 12004;
    public static final String ERR_TIPS_KEY = "err_tips";
    public static final String DATA_KEY = "data";
    public static final String TOKEN_HEADER_KEY = "luckycat-token";
    public static final String UG_CODE_KEY = "ug_code";
    public static final String INVITE_CODE_KEY = "invite_code";
    public static final String EXTRA_KEY = "extra";

    public static final String FISSION_BIND_INFO_KEY = "fission_bind_info";
    public static final String INVITATION_CODE_KEY = "invitation_code";
    public static final String SELF_INVITATION_CODE_KEY = "self_invitation_code";

    public static final String ATTRITION_FLAG_KEY = "attrition_flag";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String AID_KEY = "aid";
    public static final String DID_KEY = "did";
    public static final String ZLINK_DATA_KEY = "zlink_data";
    public static final String ZLINK_KEY = "zlink";
    /**
     * SCHEME_KEY is both the map key of the scheme clipboard checker and the field read from the
     * data object of the attribution response.
     */
    public static final String SCHEME_KEY = "scheme";

    /**
     * Preference flag written by the first fetchDeepLinkData call that passes its once-per-process
     * gate; after that, later launches skip the attribution request.
     */
    public static final String IS_NOT_FIRST_INSTALLED_KEY =  "is_not_first_installed";

    // 事件名称
    static final String REGISTER_EVENT = "ug_deeplink_register";
    static final String CLIPBOARD_EVENT = "ug_deeplink_clipboard";
    static final String PARSE_ZLINK_EVENT = "ug_deeplink_parse_zlink";
    static final String FINGERPRINT_EVENT = "ug_deeplink_fingerprint";
    static final String BACKGROUND_UPLOAD_EVENT = "ug_deeplink_background_upload";

    // 事件参数
    static final String TOTAL_DURATION_KEY = "total_duration";
    static final String ERROR_MSG_KEY = "error_msg";
    static final String APP_ID_KEY = "app_id";
    static final String SDK_VERSION_KEY = "sdk_version";

    public static final String SDK_VERSION = "0.0.1";
    /**
     * TYPE_KEY tags monitor payloads with "ttcb", "ttweb" or "ttfission", depending on the
     * clipboard path.
     */
    static final String TYPE_KEY = "type";
    static final String ZLINK_CLICK_TIME_KEY = "zlink_click_time";

    static final String HTTP_SCHEME = "http";
    static final String HTTPS_SCHEME = "https";

    /**
     * Passed to the monitor as the outcome: 1 for success, 0 for failure or empty input.
     */
    static final int FLAG_ENABLED = 1;
    static final int FLAG_DISABLED = 0;

}
