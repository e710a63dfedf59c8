/*
 * Animates a rain of red packet bitmaps on a translucent SurfaceView over a background and a
 * bottom strip, and reports taps on them. startFalling starts a thread whose run() schedules a
 * Timer task every 15 ms. Each tick clears and redraws the frame, moves and draws every item,
 * posts the canvas, then may add one new item through generateItem. Touches hit-test the items,
 * notify the listener and remove the tapped one. The item list is shared between the timer thread
 * and the UI thread; the tick loop and removeItem lock on it, while stopFalling, reset and
 * surfaceDestroyed cancel the timer.
 */
package com.garrilix.walk.redenveloprain.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.DensityUtils
import unnamed.DisplayUtils2

/**
 * Implements SurfaceHolder.Callback to learn when the drawing surface exists, and Runnable so that
 * a started thread can set up the frame timer.
 */
open class RedPacketFallingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback,
    Runnable {
    private var holder: SurfaceHolder
    private var itemWidth = 0
    private var itemHeight = 0
    private var active //线程标志
            = true

    private val random = Random()
    /**
     * X of the most recently generated item; generateItem places the next one to its left or
     * right.
     */
    private var lastItemX = 0
    private var defaultItemBitmap: Bitmap?
    var speedValue: Int
    private var matrix: Matrix
    /**
     * Type 0 items are drawn at 80% of the bitmap size.
     */
    private val typeScale = 0.8f

    /**
     * Items currently on screen; the tick loop and removeItem synchronize on this list.
     */
    private var fallingItems: MutableList<FallingItem?>?
    private var backgroundBitmap: Bitmap?
    private var bottomBitmap: Bitmap?
    private var packetBitmap: Bitmap?
    private var secondaryBitmap: Bitmap? = null
    private var bitmapPaint: Paint?
    private var textPaint: Paint?

    //构造方法
    init {
        fallingItems = ArrayList()
        //初始化画笔
        bitmapPaint = Paint()
        textPaint = Paint()
        textPaint!!.textSize = ScreenUtils.sp2px(context, 35f)!!
        textPaint!!.isAntiAlias = true
        backgroundBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.red_falling_bg) //初始化背景Bitmap
        bottomBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.icon_red_fall_bottom) //初始化底部Bitmap
        //初始化红包bitmap
        packetBitmap = BitmapFactory.decodeResource(resources, R.mipmap.red_packet_icon)
        // Item size comes from the packet bitmap and is used for the rotation pivot, the overlap
        // rects and the touch rects.
        defaultItemBitmap = packetBitmap
        itemWidth = defaultItemBitmap!!.width
        itemHeight = defaultItemBitmap!!.height
        holder = getHolder() //获得surfaceHolder引用
        holder.addCallback(this) //添加回调
        // A translucent format lets pixels cleared to transparent show whatever lies under the
        // surface.
        holder.setFormat(PixelFormat.TRANSLUCENT)
        //初始化matrix
        matrix = Matrix()
        speedValue = (DensityUtils.density(context) * 5.5f).toInt()

    }

    /**
     * One Timer per run() call; run() cancels any earlier one before creating its own.
     */
    var timer: Timer? = null

    //定时任务，主程序
    override fun run() {
        // Captured by the timer task and reassigned on every tick; it stays null for a tick when
        // lockCanvas returns null.
        var canvas: Canvas? = null
        timer?.cancel()
        timer = Timer()
        // Runs on the Timer's own thread with no delay and a 15 ms period, about 66 ticks per
        // second; the thread that called run() ends once this is scheduled.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // With falling off the list is emptied every tick, but the background keeps being
                // redrawn until the timer is cancelled.
                if (!falling) {
                    fallingItems?.clear()
                }
                try {
                    canvas = holder.lockCanvas() //锁定画布，一般在锁定后就可以通过其返回的画布对象Canvas，在其上面画图等操作了。
                    // Size is read once from the first canvas; generateItem needs screenWidth, so
                    // items are only generated after this first tick.
                    if (screenHeight == 0) {
                        screenHeight = canvas!!.height //获取屏幕高度
                        screenWidth = canvas!!.width
                    }
                    canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR) //清屏，设置透明

                    canvas!!.drawBitmap(backgroundBitmap!!, 0f, 0f, bitmapPaint) //绘制背景
                    // The bottom strip is anchored to the real screen height minus its own height,
                    // not to the canvas height.
                    canvas!!.drawBitmap(
                        bottomBitmap!!,
                        0f,
                        ((DisplayUtils2.getRealScreenHeight(AppConstants.instance))-bottomBitmap!!.height).toFloat(),
                        bitmapPaint
                    )
                } catch (e: Exception) {
                }
                Log.e("run1111", "run11111111---:" + active + "fallingItems-size:" + fallingItems!!.size)
                var i = 0
                // Locking keeps removeItem, called from touches, from changing the list while it
                // is walked.
                synchronized(fallingItems!!) {
                while (i < fallingItems!!.size) {
                    if (fallingItems != null && fallingItems!!.isEmpty()) {
                        i++
                        continue
                    }

                    val moveModel = fallingItems!![i]
                    // An item leaves once its top passes the top of the bottom strip plus 20 dp:
                    // with a 2400 px screen, a 300 px strip and 20 dp = 60 px, it goes when itemY
                    // > 2160.
                    if (moveModel!!.itemY> DisplayUtils2.getRealScreenHeight(AppConstants.instance)+ScreenUtils.dp2px(context,20f)-bottomBitmap!!.height) { //落到底部

                        // After removal the later items shift down one index, so i-- makes the i++
                        // below revisit the same index.
                        fallingItems!!.remove(moveModel)
                        generatedCount--
                        i--
                    } else {
                        // setRotate resets the matrix, so each item starts fresh: rotate about the
                        // unscaled centre, scale about the origin, then translate; a rotation of
                        // 360 leaves the image upright.
                        matrix.setRotate(
                            moveModel.rotation.toFloat(), itemWidth.toFloat() / 2f,
                            itemHeight.toFloat() / 2f
                        )
                        // Scaling about the origin keeps the top-left at (itemX, itemY), so a 100
                        // px packet is drawn 80 px wide, while its hit and overlap rects still use
                        // the full 100 px.
                        matrix.postScale((if (moveModel.type == 0) typeScale else 1f),
                            (if (moveModel.type == 0) typeScale else 1f)
                        )
                        matrix.postTranslate(moveModel.itemX.toFloat(), moveModel.itemY.toFloat()) //移动到当前位置
                        canvas?.drawBitmap(moveModel.bitmap!!, matrix, bitmapPaint)

                        // The item is moved after drawing, so the new position shows on the next
                        // frame.
                        moveModel.itemY = moveModel.itemY + moveModel.speed
                        // Only top and bottom follow the motion; left and right keep their values
                        // from creation, which is enough for the overlap test in generateItem.
                        moveModel.rect?.apply {
                            top = moveModel.itemY
                            bottom = moveModel.itemY + (if (moveModel.type == 0) itemHeight else secondaryBitmap!!.height)
                        }
                    }
                    i++
                }
                }

                // If canvas is null, unlocking throws, so no new item is generated on that tick.
                try {
                    holder.unlockCanvasAndPost(canvas!!) //结束锁定画图，并提交改变
                    Log.e("run1111", "fallingItems-size:" + fallingItems!!.size)
                    // Called after posting, so an item added here is first drawn on the next tick.
                    generateItem()
                } catch (e: Exception) {
                }
            }
        }, 0, 15)
    }

    private var screenHeight = 0

    /**
     * Raised on each add and lowered on each removal, so it tracks the list size; it is only
     * logged.
     */
    private var generatedCount =0// 已经生成的元素数量
    private var generateCalls =0

    private var screenWidth = 0

    //为View设置监听事件
    open fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        clickListener = listener
    }

    //SurfaceHolder.Callback覆写，用来在View创建完成后，定义绘制内容、线程开启以及一些初始化参数等操作
    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        initPaint()
        //开始线程
        if (!destroyed || !falling) {
            val canvas = surfaceHolder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, bitmapPaint)

            surfaceHolder.unlockCanvasAndPost(canvas) //结束锁定画图，并提交改变
        } else {
            active = true
            // run() only schedules the timer, so the new thread exits right away.
            post { Thread(this).start() }
        }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    private var destroyed = false //SurfaceView销毁的标识
    /**
     * Cancelling here stops ticks from locking a surface that no longer exists; destroyed lets
     * surfaceCreated resume the rain later.
     */
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        timer?.cancel()
        active = false
        destroyed = true
    }

    fun initPaint() {
        //画笔抗锯齿
        bitmapPaint!!.isAntiAlias = true
    }

    /**
     * Rect.intersects uses strict comparisons, so rects that only share an edge do not count as
     * overlapping.
     */
    fun isOverlapping(rect1: Rect, rect2: Rect): Boolean {
        return rect1.intersects(
            rect2.left,
            rect2.top,
            rect2.right,
            rect2.bottom
        )
    }

    /**
     * 生成元素
     */
    fun generateItem() {
        Log.e("curGenerateCount", "curGenerateCount:$generatedCount")
        generateCalls++

        val moveModel = FallingItem()
        // 生成左边的随机X坐标
        val leftX = if (lastItemX > itemWidth) random.nextInt(lastItemX - itemWidth) else 0
        // 生成右边的随机X坐标
        val rightX = if (lastItemX + itemWidth - 1 < screenWidth) random.nextInt(screenWidth - lastItemX - itemWidth + 1) + lastItemX else 0
        // A draw of exactly 0 is treated as no room on that side; if both sides are 0, itemX stays
        // 0.
        if (leftX > 0 && rightX > 0 ) {
            // 随机选择左边或右边的X坐标作为元素位置
            moveModel.itemX = if (random.nextBoolean()) leftX else rightX
        } else {
            if (leftX == 0) {
                moveModel.itemX = rightX
            }
            if (rightX == 0) {
                moveModel.itemX = leftX
            }
        }
        //判断不要出边界了
        if (moveModel.itemX > screenWidth - itemWidth) {
            moveModel.itemX = screenWidth - itemWidth
        }
        // Starts 100 px above the top edge and slides into view.
        moveModel.itemY = -100
        moveModel.speed = speedValue
        moveModel.rotation = 360
        moveModel.bitmap = packetBitmap
        moveModel.type = 0

        // Updated even when the item is then discarded, so the next attempt moves away from this
        // X.
        lastItemX = moveModel.itemX
        //创建矩形
        val rect =
            Rect(
                moveModel.itemX,
                moveModel.itemY,
                moveModel.itemX + itemWidth,
                moveModel.itemY + itemHeight
            )
        moveModel.rect = rect
        var hasCoverView = false // 已有元素中是否有覆盖位置
        // The new rect sits near the top, so only items that have not yet fallen far can block it.
        for (existingRect in fallingItems.orEmpty()) {
            if (isOverlapping(rect, existingRect!!.rect!!)) {
                hasCoverView = true
            }
        }
        Log.e("falling", "hasCoverView:$hasCoverView")
        // nextInt(8) yields 0..7; at about 66 ticks per second this caps arrivals near 16 per
        // second, fewer when overlaps block them.
        if (!hasCoverView && falling) {
            val randomNumber: Int = random.nextInt((8))
            // 随机数为0或1时才添加元素（四分之一的概率）
            if (randomNumber >= 0 && randomNumber < 2) {
                fallingItems?.add(moveModel)
                generatedCount++
            }
            Log.e("falling", "fallingItems:" + fallingItems?.size)
        }

    }

    private var falling = false
    /**
     * Items stay in the list and the last frame stays on screen; a tick already running may still
     * finish.
     */
    open fun stopFalling() {
        timer?.cancel()

        active = false
        falling = false
    }

    open fun startFalling() {
        falling = true
        post { Thread(this).start() }
    }

    private var clickCount =0
    private var clickListener: OnRedPacketClickListener? = null

    /**
     * Receives the tapped item and the touch coordinates in view pixels.
     */
    interface OnRedPacketClickListener {
        fun onRedPacketClick(item: FallingItem, x: Int, y: Int)
    }

    /**
     * Mutable per-item state, changed in place by the tick loop, generateItem and removeItem.
     */
    inner class FallingItem {
        var itemY: Int = 0

        var speed: Int = 0
        var itemX: Int = 0
        var rotation: Int = 0
        var bitmap: Bitmap? = null
        var rect: Rect? = null
        var type:Int = 0//  0 红包

    }

    /**
     * Only ACTION_DOWN is handled; true is always returned so the view keeps receiving the rest of
     * the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            for (i in fallingItems!!.indices) {
                // The timer thread can shrink the list during this loop, so indices past the
                // current size are skipped.
                if (fallingItems!!.size <= i) continue
                val item = fallingItems!![i]
                // The hit rect is rebuilt from the item's current position at full bitmap size.
                val rect =  Rect(
                        item!!.itemX,
                        item.itemY,
                        item.itemX + (if(item.type  == 0) itemWidth else secondaryBitmap!!.width),
                        item.itemY + (if(item.type  == 0) itemHeight else secondaryBitmap!!.height)
                    )
                Log.e("tester", "点击的坐标----x:" + event.x + "," + "y:" + event.y)
                Log.e("tester", "点击的type:" + item.type)
                if (rect.contains(event.x.toInt(), event.y.toInt())) {
                    clickCount++

                    if(item.type  == 1 && clickListener != null){
                        stopFalling()
                        removeItem(item)
                        active = false
                    }else{
                        if (clickListener != null) {
                            clickListener?.onRedPacketClick(item,event.x.toInt(), event.y.toInt())
                            removeItem(item)
                        }
                    }
                    Log.d("Falling", "count: $clickCount")
                    // Only the first item hit by a touch is handled.
                    break
                }
            }
            Log.e("ACTION_DOWN", "点击了区域 X...:" + event.x + "," + "Y:" + event.y)
            Log.e("ACTION_DOWN", "点击了区域 X...:" + event.x + "," + "Y:" + event.y)
            return true
        }

        return true
    }

    fun removeItem(moveModel: FallingItem) {
        // Moving it back above the screen comes first; the count drops only if the item was still
        // listed, so repeated calls don't lower it twice.
        moveModel.itemY = -100
        synchronized(fallingItems!!) {
        if (fallingItems!!.contains(moveModel)) {
            fallingItems!!.remove(moveModel)
            generatedCount--
        }
        }
    }

    /**
     * Clears state and redraws only the background, without the bottom strip; it does nothing more
     * when no canvas is available.
     */
    open fun reset() {
        active = false
        falling = false
        fallingItems?.clear()
        timer?.cancel()
        val canvas: Canvas = holder.lockCanvas() ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, bitmapPaint)
        holder.unlockCanvasAndPost(canvas)
    }

    /**
     * Draws the same backdrop as a tick, with no items.
     */
    fun drawBackground() {
        val canvas = holder.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.drawBitmap(backgroundBitmap!!, 0f, 0f, bitmapPaint)
        canvas?.drawBitmap(bottomBitmap!!, 0f, ((DisplayUtils2.getRealScreenHeight(AppConstants.instance))-bottomBitmap!!.height).toFloat(), bitmapPaint)
        holder.unlockCanvasAndPost(canvas)
    }
}
