/*
 * Tracks a probe command that the server sends in the tnc-cmd response header, and persists the
 * newest one per app id. The constructor restores the last command and version from
 * SharedPreferences. handleTncProbe parses a header of the form cmd@version. Only a strictly
 * greater version replaces and saves the pair, and listeners are notified with true when the new
 * command is 10000.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class ProbeManager extends NetStrategyBase {
    private int probeCmd = 0;
    /**
     * Default used before anything is stored; a header's version must exceed it to be accepted.
     */
    private long probeVersion = 19700101000L;

    public ProbeManager(ITNCDepend depend) {
        super(depend);
        loadProbeState();
    }

    private void loadProbeState() {
        SharedPreferences sharedPreferences = this.depend.getContext().getSharedPreferences(TncUtils.getPrefsName(this.depend.aid()), Context.MODE_PRIVATE);
        this.probeCmd = sharedPreferences.getInt("tnc_probe_cmd", this.probeCmd);
        this.probeVersion = sharedPreferences.getLong("tnc_probe_version", this.probeVersion);
    }

    public void handleTncProbe(TNCResponse response, TNCConfig config) {
        String skipReason;
        if (response == null) {
            skipReason = "response" + " null";
        } else if (config == null) {
            skipReason = "config" + " null";
        } else {
            String header = response.header("tnc-cmd", null);
            TNCLog.info("NetHeaderStrategy", "handleTncProbe", "probe header", header);
            if (TextUtils.isEmpty(header)) {
                skipReason = "probe header is empty";
            } else {
                String[] split = header.split("@");
                // Exactly one '@' is required, so "1@2@3" or a bare number is rejected.
                if (split == null || split.length != 2) {
                    skipReason = "probeProto length error";
                } else {
                    int cmd = 0;
                    long version = 0;
                    try {
                        cmd = Integer.parseInt(split[0]);
                        version = Long.parseLong(split[1]);
                    } catch (Throwable e) {
                        TNCLog.error("NetHeaderStrategy", "handleTncProbe", "probeProto except", e);
                    }
                    // Equal or older versions are ignored without logging, so a repeated header
                    // triggers nothing.
                    if (version > this.probeVersion) {
                        this.probeCmd = cmd;
                        this.probeVersion = version;
                        this.depend.getContext().getSharedPreferences(TncUtils.getPrefsName(this.depend.aid()), Context.MODE_PRIVATE).edit().putInt("tnc_probe_cmd", this.probeCmd).putLong("tnc_probe_version", this.probeVersion).apply();
                        if (10000 == this.probeCmd) {
                            TNCLog.debug("NetHeaderStrategy", "handleTncProbe", "strategy trigger");
                            notifyListener(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        }
        TNCLog.debug("NetHeaderStrategy", "handleTncProbe", skipReason);
    }
}
