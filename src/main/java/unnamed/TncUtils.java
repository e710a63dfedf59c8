/*
 * Builds the SharedPreferences file names for TNC state, one file per app id.
 */
package unnamed;

/**
 * Names the TNC code keeps its state under.
 */
public class TncUtils {

    /**
     * SharedPreferences file of one app id's TNC state.
     */
    public static String getPrefsName(String aid) {
        return "ttnet_tnc_config_" + aid;
    }
}
