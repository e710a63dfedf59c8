/*
 * Builds a leaderboard entry for one of the top three: a round avatar with a rank badge drawn over
 * it, then a name line and a pass line stacked beneath. The constructor reads the XML attributes
 * into fields and then calls initViews, which copies those fields into newly created child views.
 * Child views are positioned only by ConstraintLayout constraints, chained through view ids. The
 * public setters update the stored field and the matching child view afterwards.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answer.R
import unnamed.intDpToPx as dp

/**
 * 排行榜前三名：头像、名字与关卡
 */
class FirstThreeView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        rankImg = context.getDrawable(R.mipmap.setup_close)
        // getString returns null when an attribute is absent, so the text defaults declared on the
        // fields below are replaced and the view then shows empty text.
        val dt = context.obtainStyledAttributes(attrs, R.styleable.FirstThreeView)
        name = dt.getString(R.styleable.FirstThreeView_name)
        pass = dt.getString(R.styleable.FirstThreeView_passNum)
        headImg = dt.getString(R.styleable.FirstThreeView_headImg)
        strokeColor = dt.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImg = dt.getDrawable(R.styleable.FirstThreeView_rankImg)
        // getDimension returns pixels already scaled from the XML unit, but the 44f fallback is
        // raw pixels. This one value sets the avatar's width, height and corner radius.
        size = dt.getDimension(R.styleable.FirstThreeView_size, 44f)
        dt.recycle()

        // Must run after the attributes are read, because the children take their values at
        // creation time.
        initViews()
    }

    private var rankNameView: TextView? = null
    private var passView: TextView? = null
    private var headImgView: ShapeableImageView? = null
    private var name: String? = "名字"
    private var pass: String? = "第几关"
    private var headImg: String? = ""

    @Dimension
    private var size = 44f
    private var rankImg: Drawable? = null
    private var strokeColor: ColorStateList? = null
    /**
     * Creates four children in order; later children draw over earlier ones, which keeps the rank
     * badge above the avatar.
     */
    private fun initViews() {
        ShapeableImageView(context).also {
            headImgView = it
            it?.let { img ->
                img.id = R.id.iv_head_img
                img.strokeColor = strokeColor
                img.setPadding(dp(1), dp(1), dp(1), dp(1))
                img.strokeWidth = dp(2).toFloat()
                // A radius of half the side makes a circle: size 44 gives radius 22 on a 44×44
                // view.
                img.shapeAppearanceModel =
                    ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, size / 2)
                        .build()
            }
            addView(it, LayoutParams(size.toInt(), size.toInt()).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                // The avatar sits 15dp below the parent top, while the badge stays at the top
                // edge, so the badge overlaps the avatar's upper part.
                topMargin = dp(15)
            })
        }
        // headImgView was assigned just above, so the non-null assertion holds here.
        Glide.with(context).load(headImg).into(headImgView!!)

        ImageView(context).apply {
            setImageDrawable(rankImg)
            addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            })
        }

        TextView(context).also {
            rankNameView = it
            it?.let { tv ->
                tv.maxWidth = dp(90)
                // The id is needed because the pass line constrains itself below this view.
                tv.id = R.id.tv_rank_name
                tv.text = name
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tv.setTextColor(tv.context.getColor(R.color.color_BEA87A))
                tv.isSingleLine = true
                tv.ellipsize = TextUtils.TruncateAt.END
            }
            addView(it, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                // Resolves only because the avatar was given the iv_head_img id.
                topToBottom = R.id.iv_head_img
                topMargin = dp(9)
            })
        }

        // The pass line has no id, since no other view is constrained to it.
        TextView(context).also {
            passView = it
            it.let { tv ->
                tv.maxWidth = dp(80)
                tv.text = pass
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tv.setTextColor(tv.context.getColor(R.color.color_896433))
                tv.isSingleLine = true
                tv.ellipsize = TextUtils.TruncateAt.END
            }
            addView(it, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToBottom = R.id.tv_rank_name
                topMargin = dp(3)
            })
        }
    }

    /**
     * Relies on initViews having created headImgView, which every constructor path does.
     */
    fun setHeadImg(url: String) {
        headImg = url
        Glide.with(context).load(headImg).into(headImgView!!)
    }

    fun setName(mName: String) {
        name = mName
        rankNameView?.text = mName
    }

    fun setPass(mPass: String) {
        pass = mPass
        // Unlike the plain text set at construction, the string is parsed as HTML here, so markup
        // in mPass is rendered as styled text.
        passView?.text = Html.fromHtml(mPass)
    }

}
