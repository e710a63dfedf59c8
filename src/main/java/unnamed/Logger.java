/*
 * Static logging shortcuts that forward each tag and message to the CrashConfig currently held by
 * ProcessMonitor. The error, debug and warn levels also pass a throwable. The callback is looked
 * up on every call, so messages logged while it is null are dropped, not buffered.
 */
package unnamed;

public class Logger {

    public static void e(String tag,String str,Throwable throwable){
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        if (crashConfig != null){
            crashConfig.error(tag,str,throwable);
        }
    }

    public static void i(String tag,String msg){
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        if (crashConfig != null){
            crashConfig.info(tag,msg);
        }
    }

    public static void d(String tag,String str,Throwable throwable){
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        if (crashConfig != null){
            crashConfig.debug(tag,str,throwable);
        }
    }

    public static void w(String tag,String str,Throwable throwable){
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        if (crashConfig != null){
            crashConfig.warn(tag,str,throwable);
        }
    }

    public static void logVerbose(String tag,String msg){
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        if (crashConfig != null){
            crashConfig.verbose(tag,msg);
        }
    }

    public static void logNotice(String tag,String msg){
        CrashConfig crashConfig = ProcessMonitor.getInstance().getCallback();
        if (crashConfig != null){
            crashConfig.notice(tag,msg);
        }
    }
}
