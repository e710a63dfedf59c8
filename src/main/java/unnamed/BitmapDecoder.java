/*
 * Decodes an input stream into a Bitmap once, at construction, keeping the decode options so the
 * detected MIME type can be read afterwards. A decode exception is passed to CrashConfigHolder and
 * leaves the bitmap null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapDecoder {
    private final BitmapFactory.Options decodeOptions;
    private Bitmap bitmap = null;

    public BitmapDecoder(InputStream inputStream) {
        decodeOptions = new BitmapFactory.Options();
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
        } catch (Exception e) {
            CrashConfigHolder.getInstance().reportException(e);
            e.printStackTrace();
        }
    }

    public String getMimeType() {
        return decodeOptions.outMimeType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
