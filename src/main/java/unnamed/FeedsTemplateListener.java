/*
 * Callback pair for a template feed ad load: both methods take non-null arguments, the ad views on
 * success or the exception on failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView;

import java.util.List;

/**
 * Result of a template feed ad load: one view per ad, or the failure.
 */
public interface FeedsTemplateListener {

    void onADLoadSuccess(@NonNull List<FeedsBaseADView> views);

    void onADLoadFailure(@NonNull Exception e);
}
