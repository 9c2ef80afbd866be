// Stand-in for Twitter Kit's TwitterAuthConfig: the consumer key and secret, which no call here reads.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
