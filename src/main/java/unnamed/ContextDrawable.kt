/*
 * Loads a drawable through AppCompatResources from AppConstants.instance rather than the receiver
 * context, so any context gives the same result.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.garrilix.common.app.AppConstants

fun Context.getDrawable(@DrawableRes drawableResId: Int): Drawable? = AppCompatResources.getDrawable(AppConstants.instance, drawableResId)
