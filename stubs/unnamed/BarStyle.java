// Stand-in for the hjq TitleBar library's bar style base (not served here): the title bar stand-in
// draws no style, so a style gives no drawable of its own.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class BarStyle {

    public Drawable getBackground(Context context) {
        return null;
    }

    public Drawable getForeground(Context context) {
        return null;
    }
}
