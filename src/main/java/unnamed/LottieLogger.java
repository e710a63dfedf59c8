/*
 * Logs animation-library messages to the Android log under the LOTTIE tag. Warnings go through ॺ,
 * which logs each distinct message once per process. Debug output from ᅾ and logDebug appears only
 * while the u1688.ᘷ flag is set. The single-argument methods forward with a null throwable.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements com.airbnb.lottie.u14ba
{
    // each warning message is logged only once
    private static final Set<String> loggedMessages;
    
    @Override
    public void ॺ(final String s, final Throwable t) {
        if (LottieLogger.loggedMessages.contains(s)) {
            return;
        }
        Log.w("LOTTIE", s, t);
        LottieLogger.loggedMessages.add(s);
    }
    
    public void logDebug(final String s, final Throwable t) {
        if (com.airbnb.lottie.u1688.ᘷ) {
            Log.d("LOTTIE", s, t);
        }
    }
    
    @Override
    public void ᅾ(final String s, final Throwable t) {
        if (com.airbnb.lottie.u1688.ᘷ) {
            Log.d("LOTTIE", s, t);
        }
    }
    
    @Override
    public void ᘷ(final String s) {
        this.ॺ(s, null);
    }
    
    @Override
    public void ᚈ(final String s) {
        this.logDebug(s, null);
    }
    
    static {
        loggedMessages = new HashSet<String>();
    }
}
