/*
 * Uploads a header map and an entity payload through ReportUploader. scheduleDelayed posts
 * scheduleRunnable after 100 ms. That runnable removes its own pending posts from the shared
 * handler, then posts a new PeriodicReportTask with delay 0 and period 30000 ms.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class PeriodicReportTask extends RepeatingTask{

    public PeriodicReportTask(Handler handler, long delay , long period, Context context){
        super(handler, delay, period);
    }
    private static Runnable scheduleRunnable = new Runnable() {
        @Override
        public void run() {
            HandlerManager.getInstance().getHandler().removeCallbacks(this);
            HandlerManager.getInstance().post(new PeriodicReportTask(HandlerManager.getInstance().getHandler(), 0, 30000L, com.apm.insight.i.g()));
        }
    };

    public static void scheduleDelayed(){
        HandlerManager.getInstance().postDelayed(scheduleRunnable, 100);
    }

    @Override
    public void run() {

            // A failure while fetching the header is swallowed, and the upload is still attempted
            // with a null header. Upload failures are swallowed too.
            Map<String, Object> header = null;
            try {
                header = com.apm.insight.i.a().a();
            } catch (Throwable t) {
            }

        try {
            ReportUploader.getInstance().upload(header, com.apm.insight.entity.b.a());
        } catch (Throwable e) {

        }
    }

}
