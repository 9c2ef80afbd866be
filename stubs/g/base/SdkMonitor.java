// Stand-in for the monitor SDK under its other package name: the same recording monitor.
package g.base;

public class SdkMonitor extends com.bytedance.monitor.sdk.core.SdkMonitor {
}
