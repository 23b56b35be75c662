package co.galrilor.android.plugin.welfare.conf

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView

import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.utils.getColorResource

/**
 * The default text colour of the task labels.
 */
fun setTvDefaultColor(tv: TextView) {
    tv.setTextColor(getColorResource(tv.context, R.color.default_txt_color))
}

/**
 * The default button look: white text on red, a darker red while pressed.
 */
fun TextView.setDefLoginBtnSelector() {
    // Radius is 6 dp in pixels: at density 2 that is 12 px.
    fun shape(colorId: Int) = GradientDrawable().apply {
        cornerRadius = 6 * resources.displayMetrics.density
        setColor(getColorResource(context, colorId))
    }
    background = StateListDrawable().apply {
        // StateListDrawable picks the first state that matches, and the empty set matches every
        // state, so the pressed state must be added first.
        addState(intArrayOf(android.R.attr.state_pressed), shape(R.color.color_e33939))
        addState(intArrayOf(), shape(R.color.color_ff3434))
    }
    setTextColor(ColorStateList.valueOf(getColorResource(context, R.color.color_ffffff)))
}
