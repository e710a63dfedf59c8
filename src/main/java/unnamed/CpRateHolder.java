/*
 * Stores a VoidCallback; the constructor dereferences AppConfigLoader.currentConfig, which must
 * already be loaded.
 */
package unnamed;

public final class CpRateHolder {
    private VoidCallback cpRateListener;

    public CpRateHolder(VoidCallback cpRateListener) {
        // 仅读取插屏配置，返回值未使用
        AppConfigLoader.currentConfig.getSsp_cp_rate();
        AppConfigLoader.currentConfig.isSsp_cp_switch();
        this.cpRateListener = cpRateListener;
    }

}
