package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.R

/**
 * 图片加载工具类
 */
object ImageLoader {

    // 默认加载选项，可以根据需求调整
    private var defaultOptions: RequestOptions = RequestOptions()
        .placeholder(R.color.gray)
        .error(R.color.gray)
        .fallback(R.color.gray)

    /**
     * 加载普通图片
     *
     * @param context 上下文
     * @param url 图片地址，可以是字符串、File、Uri等
     * @param imageView 目标ImageView
     */
    fun load(context: Context?, url: Any, imageView: ImageView) {
        // A null context makes the call do nothing, and the ImageView keeps what it shows.
        if (context == null) return
        Glide.with(context)
            .load(url)
            .apply(defaultOptions)
            .into(imageView)
    }

    /**
     * 加载圆形图片
     *
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 目标ImageView
     */
    fun loadCircle(context: Context?, url: Any, imageView: ImageView) {
        if (context == null) return
        // Only the circle crop applies here, with no gray placeholder, error or fallback image.
        Glide.with(context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView)
    }

    /**
     * 加载圆角图片
     *
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 目标ImageView
     * @param cornerRadius 圆角半径 (dp)
     */
    fun loadRounded(context: Context?, url: Comparable<*>?, imageView: ImageView, cornerRadius: Float) {
        if (context == null) return
        // cornerRadius is in dp and converted to pixels, whereas loadCenterCropRounded takes
        // pixels.
        val roundedCorners = RoundedCorners(dp2px(cornerRadius))
        // bitmapTransform starts from fresh options, so the gray placeholder, error and fallback
        // are set again here.
        val options: RequestOptions = RequestOptions.bitmapTransform(roundedCorners)
            .placeholder(R.color.gray)
            .error(R.color.gray)
            .fallback(R.color.gray)
        // A null url shows the gray fallback instead of loading.
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * 加载带圆角的居中裁剪图片
     *
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 目标ImageView
     * @param cornerRadius 圆角半径 (px)
     */
    fun loadCenterCropRounded(context: Context?, url: Any, imageView: ImageView, cornerRadius: Int) {
        if (context == null) return
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // bitmap.
        Glide.with(context)
            .load(url)
            .apply(defaultOptions)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius)))
            .into(imageView)
    }

    /**
     * 加载图片，不使用默认加载选项
     *
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 目标ImageView
     */
    fun loadPlain(context: Context?, url: Any, imageView: ImageView) {
        if (context == null) return
        // No placeholder, error or fallback image is shown.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

}
