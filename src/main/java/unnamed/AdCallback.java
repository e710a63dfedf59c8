/*
 * Ad load callback: either the failure exception or the loaded controller list.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface AdCallback extends com.valdanor.amiibo.view.AdCallback {
    void onADLoadFailure(@NonNull Exception e);

    void onADLoadSuccess(@NonNull List<AmiiboController> list);
}
