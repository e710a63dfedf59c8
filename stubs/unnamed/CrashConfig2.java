// Stand-in for APM Insight's crash config that its custom crash creator is made with (not served here).
package unnamed;

public class CrashConfig2 {
}
