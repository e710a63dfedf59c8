/*
 * Shows video paths as rounded thumbnails with a duration label, and marks the row whose adapter
 * position equals selectIndex. Binding in convert does no loading itself: it attaches a per-row
 * attach-state listener, stored in itemView.tag. While the row is attached, that listener observes
 * selectIndex and runs one delayed coroutine that loads the thumbnail and computes the duration on
 * Dispatchers.IO. Detaching removes the observer and cancels the coroutine, and onViewRecycled
 * resets the views and unregisters the listener found in the tag.
 */
package com.garrilix.qccd.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.qccd.R
import com.garrilix.qccd.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.dp2px

class SelectVideosAdapter(lifecycleOwner: LifecycleOwner, val selectIndex: LiveData<Int>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_video_list) {
    private val lifecycleScope = lifecycleOwner.lifecycleScope

    /**
     * With cache true, Glide serves the image only from its caches and fails to the error drawable
     * otherwise; every call here uses the default false.
     */
    private fun loadImage(imageView: ImageView, uri: String, cache: Boolean = false) {
        val roundedCorners = RoundedCorners(dp2px(8f))
        val options =
            RequestOptions.bitmapTransform(roundedCorners).transform(CenterCrop(), roundedCorners)
                .placeholder(R.drawable.selector_select_item_bg)
                .error(R.drawable.selector_select_item_bg)
                .fallback(R.drawable.selector_select_item_bg)
        Glide.with(context).load(uri).apply(options).onlyRetrieveFromCache(cache)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * Shared buffer reused by every formatDuration call, which is why that method is synchronized:
     * it runs on IO threads from several rows at once.
     */
    private val strBuilder: StringBuffer by lazy { StringBuffer() }

    @Synchronized
    fun formatDuration(duration: Int): String {
        strBuilder.delete(0, strBuilder.length)
        if (duration / 60 > 0) {
            if (duration / 60 >= 10) {
                strBuilder.append(duration / 60).append(":")
            } else {
                strBuilder.append("0").append(duration / 60).append(":")
            }
        } else {
            strBuilder.append("00:")
        }

        if (duration % 60 >= 10) {
            strBuilder.append(duration % 60)
        } else {
            strBuilder.append("0").append(duration % 60)
        }
        val str = strBuilder.toString()
        return str
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val logoView = holder.getView<ImageView>(R.id.logoView)
        // Sets the marker immediately for the bound position; the observer below keeps it current
        // while the row is attached.
        if (holder.absoluteAdapterPosition == selectIndex.value) {
            logoView.visible()
        } else {
            logoView.invisible()
        }
        // Local to each bind, so every listener tracks only the coroutine it launched itself.
        var job: Job? = null
        val listener = object : View.OnAttachStateChangeListener {
            private var jobStarted: Boolean = false
            private val observer = Observer<Int> {
                if (holder.absoluteAdapterPosition == it) {
                    logoView.visible()
                } else {
                    logoView.invisible()
                }
            }

            override fun onViewAttachedToWindow(v: View) {
                selectIndex.observeForever(observer)
                // Prevents a second load when attach fires again while the earlier coroutine is
                // still pending or running.
                if (job?.isActive == true || jobStarted) {
                    return
                }
                jobStarted = true
                job = lifecycleScope.launch(Dispatchers.Main) {
                    //防止快速滑动的时候做了太多的无用工作
                    delay(400)
                    // If the row scrolled away during the delay, nothing is loaded and the flag is
                    // cleared so the next attach relaunches.
                    if (holder.itemView.isAttachedToWindow) {
                        val imagePreViewIv = holder.getView<ImageView>(R.id.preViewIv)
                        loadImage(imagePreViewIv, item)
                        withContext(Dispatchers.IO) {
                            // The value from getVideoDuration is divided by 1000 and truncated to
                            // Int before formatting, so any remainder below 1000 is dropped.
                            val duration =
                                formatDuration((MediaUtils.getVideoDuration(item) / 1000).toInt())
                            withContext(Dispatchers.Main) {
                                holder.setText(
                                    R.id.durationTv, duration
                                )
                            }
                        }
                    } else {
                        jobStarted = false
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Unregisters the observer added on attach, since observeForever is not tied to
                // any lifecycle and would keep updating a detached row.
                selectIndex.removeObserver(observer)
                job?.cancel()
                jobStarted = false
            }
        }
        // The tag is the only reference onViewRecycled has for removing this listener.
        holder.itemView.tag = listener
        holder.itemView.addOnAttachStateChangeListener(listener)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clears the previous item's duration, thumbnail and marker so a reused row shows defaults
        // until its own delayed load runs.
        holder.setText(R.id.durationTv, "00:00")
        holder.setImageResource(R.id.preViewIv, R.drawable.selector_select_item_bg)
        holder.getView<ImageView>(R.id.logoView)
        holder.setVisible(R.id.logoView, false)
        val listener = holder.itemView.tag
        if (listener != null && listener is View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener(listener)
        }
    }

}
