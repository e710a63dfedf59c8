/*
 * Each call builds a new FeedsTemplateADView and hands it the ad response through setAdvertManager
 * before returning it, so no view is shared between calls.
 */
package unnamed;

import android.content.Context;

import com.valdanor.amiibo.feedsAD.template.view.FeedsTemplateADView;

/**
 * Creates the template view for a loaded feed ad.
 */
public class FeedsViewFactory {

    public static FeedsTemplateADView create(Context context, AdResponse response) {
        FeedsTemplateADView view = new FeedsTemplateADView(context);
        view.setAdvertManager(response);
        return view;
    }
}
