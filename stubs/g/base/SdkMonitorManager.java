// Stand-in for the monitor SDK's entry under its other package name: the same recording manager.
package g.base;

public class SdkMonitorManager extends com.bytedance.monitor.sdk.core.SdkMonitorManager {
}
