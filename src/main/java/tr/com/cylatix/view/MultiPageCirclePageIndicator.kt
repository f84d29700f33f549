/*
 * Draws one circle per page of the attached ViewPager: filled for the current page and outlined
 * for the others. The current page is tracked through the pager's page-change callbacks.
 * setViewPager moves the listener from any earlier pager to the new one and copies the new pager's
 * current page. The page count is read from the adapter on every measure and draw, so it follows
 * data changes whenever a layout is requested.
 */
package tr.com.cylatix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of one circle per page of the attached pager; the current page's circle is filled.
 */
class MultiPageCirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var currentPage = 0
    /**
     * The radius is 3 dp and each page's slot is 12 dp, both scaled by the screen density. At
     * density 2 that is 6 px and 24 px.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val spacing = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    fun setViewPager(pager: ViewPager) {
        // Without this removal, the old pager would keep moving this indicator.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        requestLayout()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        // Page count may have changed with the adapter's data.
        requestLayout()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each page takes one slot: 5 pages at density 2 need 5 × 24 = 120 px, plus padding. With
        // no pager or adapter the count is 0, which leaves only the padding.
        val width = (pageCount * spacing).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (page in 0 until pageCount) {
            // Each circle is centred in its slot. At density 2, page 2 sits at paddingLeft + 48 +
            // 12.
            val cx = paddingLeft + spacing * page + spacing / 2
            paint.style = if (page == currentPage) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
}
