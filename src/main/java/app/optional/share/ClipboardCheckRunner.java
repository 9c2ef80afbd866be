/*
 * Reads the clipboard once on a background thread and hands the same text list to every registered
 * checker, but only after the deep-link API is initialized.
 */
package app.optional.share;

import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IClipboardChecker;

import java.util.List;
import java.util.Map;

public class ClipboardCheckRunner {

    private ClipboardCheckRunner(){}

     // start clipboard process
    public static void startClipboardCheck() {
        // If the API is not yet initialized, no check runs and nothing is queued for later.
        if (!DeepLinkApi.isInited()) {
            return;
        }
        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                runCheckers();
            }
        });

    }

    // 从剪切板获取内容，然后交给注册的所有checker处理
    private static void runCheckers() {
        long start = System.currentTimeMillis();
        List<String> texts = ClipboardHandler.getInstance().getClipboardTexts();
        long readDuration = System.currentTimeMillis() - start;
        Map<String, IClipboardChecker> checkers = ClipboardHandler.getInstance().getCheckers();
        if (CollectionUtils.isEmpty(checkers)) { return; }
        // Entries with an empty key or a null checker are skipped. Each checker gets the current
        // time minus the read duration: if reading took 30 ms and a checker starts at 1030, it
        // receives 1000.
        for (Map.Entry<String, IClipboardChecker> entry : checkers.entrySet()) {
            if (entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                long curTime = System.currentTimeMillis();
                entry.getValue().process(texts, curTime - readDuration);
            }
        }
    }
}
