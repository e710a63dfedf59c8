/*
 * Sorts lines handed to a Printer into start events and end events by their first character, and
 * fans each event out to its own list of printers. Time is recorded at each end so isBlocked can
 * report a long quiet gap. All state lives in the single instance returned by getInstance.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

public class LooperPrinterMonitor {


    private static LooperPrinterMonitor instance;

    public static LooperPrinterMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperPrinterMonitor.class) {
                if (instance == null) {
                    instance = new LooperPrinterMonitor();
                }
            }
        }
        return instance;
    }

    private LooperPrinterMonitor() {
    }

    private static Printer originalPrinter;

    /**
     * Lines starting with '>' count as starts and '<' as ends. Any other line is only forwarded.
     */
    private static final Printer loggerPrinter = new Printer() {
        @Override
        public void println(String x) {

            if (x == null) {
                return;
            }
            if (x.charAt(0) == '>') {
                LooperPrinterMonitor.getInstance().notifyStart(x);
            } else if (x.charAt(0) == '<') {
                LooperPrinterMonitor.getInstance().notifyEnd(x);
            }

            // Forwarding to itself would recurse without end, so the printer skips that case.
            if (originalPrinter != null && originalPrinter != loggerPrinter) {
                originalPrinter.println(x);
            }
        }
    };

    /**
     * Uptime in milliseconds of the last end event, or -1 after a start.
     */
    private long markedTime = -1;

    private final List<Printer> startPrinters = new ArrayList<>();
    private final List<Printer> finishPrinters = new ArrayList<>();

    private static void dispatch(List<? extends Printer> printers, String msg) {
        if (printers == null || printers.isEmpty()) {
            return;
        }
        try {
            for (int i = 0, size = printers.size(); i < size; ++i) {
                Printer printer = printers.get(i);
                if (printer == null) {
                    // A null entry stops the loop, so printers after it get no message.
                    break;
                }
                printer.println(msg);
            }
        } catch (Throwable t) {
            com.apm.insight.l.q.a(t);
        }
    }

    void notifyEnd(String log) {
        markedTime = SystemClock.uptimeMillis();
        try {
            dispatch(finishPrinters, log);
        } catch (Exception e) {
            com.apm.insight.l.q.b(e);
        }
    }

    public boolean isBlocked() {
        // Example: an end at uptime 10000 followed by a check at 15001 with no new start gives
        // 5001 > 5000, so the result is true.
        return markedTime != -1 && SystemClock.uptimeMillis() - markedTime > 5000;
    }

    void notifyStart(String log) {
        // Monitoring is switched off and the mark cleared before listeners run, so isBlocked is
        // false while the new start is in progress.
        AnrWatchdog.setMonitoring(false);
        markedTime = -1;
        try {
            dispatch(startPrinters, log);
        } catch (Exception e) {
            com.apm.insight.l.q.a(e);
        }
    }
}
