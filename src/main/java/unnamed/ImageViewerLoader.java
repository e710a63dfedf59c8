/*
 * Contract an image viewer popup uses to build the view for each position, load an image into a
 * PhotoView, and look up a cached file for an image. The uri is an Object, so each implementation
 * decides which sources it accepts.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface ImageViewerLoader {

    View createView(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView,
            @NonNull PhotoView photoView, @NonNull ProgressBar progressBar);

    void loadImage(@NonNull Object uri, @NonNull PhotoView photoView, @Nullable ImageView srcView);

    File getCache(@NonNull Context context, @NonNull Object uri);

}
