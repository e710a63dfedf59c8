/*
 * Runnable that sends the target dispatcher's current message, which must be a ReportMessage or
 * run throws ClassCastException.
 */
package unnamed;

public class TaskRunnable implements Runnable {

    public final ReportDispatcher target;

    public TaskRunnable(ReportDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        ReportMessage reportMessage = (ReportMessage) target.message;
        reportMessage.send();
    }

}
