// Stand-in for the host SDK's secure module service, which reports a scene to the security server.
package com.bytedance.ttgame.module.secure.api;

public interface ISecureService {
    void reportNow(String scene);
}
