// Stand-in for the maker's common library: a bar with a back control ("返回" on a dark box) and
// a title; the layout's titleText attribute gives the first title.
package co.galrilor.android.commonlib.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val leftImage = TextView(context)
    private val title = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val size = (24 * resources.displayMetrics.density).toInt()
        leftImage.background = GradientDrawable().apply { setColor(Color.DKGRAY) }
        leftImage.text = "返回"
        leftImage.setTextColor(Color.WHITE)
        leftImage.setPadding(size / 4, size / 8, size / 4, size / 8)
        addView(leftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(size / 2, size / 2, size / 2, size / 2)
        })
        title.setTextColor(Color.BLACK)
        title.textSize = 18f
        addView(title)
        val titleAttr = resources.getIdentifier("titleText", "attr", context.packageName)
        if (attrs != null && titleAttr != 0) {
            val values = context.obtainStyledAttributes(attrs, intArrayOf(titleAttr))
            title.text = values.getString(0) ?: ""
            values.recycle()
        }
    }

    fun setOnLeftImageClick(listener: View.OnClickListener) {
        leftImage.setOnClickListener(listener)
    }

    fun setTitleText(text: String) {
        title.text = text
    }
}
