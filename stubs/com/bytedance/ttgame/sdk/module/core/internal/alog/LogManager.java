// Stand-in for the host SDK's log: it keeps each line with its level.
package com.bytedance.ttgame.sdk.module.core.internal.alog;

import java.util.ArrayList;
import java.util.List;

public class LogManager {
    public static final List<String> lines = new ArrayList<>();

    public static void log(Level level, String tag, String msg) {
        lines.add(level + " " + tag + ": " + msg);
    }
}
