// Stand-in for the host SDK's log levels.
package com.bytedance.ttgame.sdk.module.core.internal.alog;

public enum Level {
    DEBUG, INFO, WARN, ERROR
}
