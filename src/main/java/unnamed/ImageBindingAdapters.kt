/*
 * Data-binding adapters that put images into ImageViews: a drawable resource directly, or any
 * Glide-loadable source with defaultImg turned into request options by toRequestOptions. The
 * rounded variant sends String sources ending in .gif through Glide's GIF pipeline without
 * cropping or rounding. Every other source is center-cropped, then rounded, and cached at all disk
 * levels.
 */
package unnamed

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garrilix.common.helper.toRequestOptions

//用于处理xml的一些任务

/**
 * 设置本地图片
 */
@BindingAdapter("loadLocalImage")
fun setLocalImage(view: ImageView, @DrawableRes img: Int) {
    view.setImageResource(img)
}

@BindingAdapter(
    value = ["loadImg", "defaultImg"],
    requireAll = false
)
/**
 * The source is handed to Glide as given, null included, and the default-image options are applied
 * in every case.
 */
fun loadImage(view: ImageView, img: Any?, @SuppressLint("UseCompatLoadingForDrawables") defaultImg: Any?) {
    Glide.with(view)
        .load(img)
        .apply(defaultImg.toRequestOptions())
        .into(view)
}

@BindingAdapter(
    value = ["loadRoundedImg", "defaultImg", "roundingRadius"],
    requireAll = false
)
fun loadRoundedImage(
    view: ImageView,
    imgUrl: Any?,
    @SuppressLint("UseCompatLoadingForDrawables") defaultImg: Any?,
    @Dimension(unit = Dimension.DP) roundingRadius: Int?
) {
    // The suffix check is case-sensitive and applies only to Strings, so ".GIF" or a non-String
    // GIF source takes the static branch.
    if (imgUrl is String && imgUrl.endsWith(".gif")) {
        Glide.with(view)
            .asGif()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(imgUrl)
            .apply(defaultImg.toRequestOptions())
            .into(view)
    } else {
        Glide.with(view).load(imgUrl).apply(defaultImg.toRequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(intDpToPx(roundingRadius ?: 5))
                )
            )
            .into(view)
    }

}
