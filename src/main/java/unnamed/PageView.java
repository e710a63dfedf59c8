/*
 * Abstract FrameLayout base that only gives subclasses a constructor taking a context.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of one page that a DataSetSource creates.
 */
public abstract class PageView extends FrameLayout {

    protected PageView(Context context) {
        super(context);
    }
}
