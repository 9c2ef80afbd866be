package app.optional.share;

/**
 * How the app was reached: the act_uri_type of zlink_activation_events.
 */
public enum DeepLinkType {
    SCHEME, APP_LINK, CLIPBOARD
}
