package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class ProbeManager extends NetStrategyBase {
    private int probeCmd = 0;
    private long probeVersion = 19700101000L;

    public ProbeManager(ITNCDepend iTNCDepend) {
        super(iTNCDepend);
        loadProbeState();
    }

    private void loadProbeState() {
        SharedPreferences sharedPreferences = this.depend.getContext().getSharedPreferences(TncUtils.getPrefsName(this.depend.aid()), Context.MODE_PRIVATE);
        this.probeCmd = sharedPreferences.getInt("tnc_probe_cmd", this.probeCmd);
        this.probeVersion = sharedPreferences.getLong("tnc_probe_version", this.probeVersion);
    }

    public void handleTncProbe(TNCResponse tNCResponse, TNCConfig tNCConfig) {
        String str;
        if (tNCResponse == null) {
            str = "response" + " null";
        } else if (tNCConfig == null) {
            str = "config" + " null";
        } else {
            String header = tNCResponse.header("tnc-cmd", null);
            TNCLog.info("NetHeaderStrategy", "handleTncProbe", "probe header", header);
            if (TextUtils.isEmpty(header)) {
                str = "probe header is empty";
            } else {
                String[] split = header.split("@");
                if (split == null || split.length != 2) {
                    str = "probeProto length error";
                } else {
                    int i = 0;
                    long j = 0;
                    try {
                        i = Integer.parseInt(split[0]);
                        j = Long.parseLong(split[1]);
                    } catch (Throwable th) {
                        TNCLog.error("NetHeaderStrategy", "handleTncProbe", "probeProto except", th);
                    }
                    if (j > this.probeVersion) {
                        this.probeCmd = i;
                        this.probeVersion = j;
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
        TNCLog.debug("NetHeaderStrategy", "handleTncProbe", str);
    }
}
