// Stand-in for Twitter Kit's Twitter: the kit's set-up, which this stand-in takes and keeps nothing of.
package com.twitter.sdk.android.core;

public class Twitter {
    public static void initialize(TwitterConfig config) {
    }
}
