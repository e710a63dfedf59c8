/*
 * Supplies one constant version string through a static getter.
 */
package unnamed;

public class ULinkVersion {
    public static final String getVersion(){
        return "ULink-version/3.3.5";
    }
}
