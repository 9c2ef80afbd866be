// Stand-in for the host SDK's secure module: it records each scene it is asked to report.
package com.bytedance.ttgame.module.secure;

import com.bytedance.ttgame.module.secure.api.ISecureService;

import java.util.ArrayList;
import java.util.List;

public class SecureService implements ISecureService {
    public final List<String> reports = new ArrayList<>();

    @Override
    public void reportNow(String scene) {
        reports.add(scene);
    }
}
