/*
 * Inflates the confirm layout in init and routes the cancel and commit views to the listener as
 * false and true. Neither click dismisses the dialog here, so closing it is left to the listener.
 */
package co.galrilor.android.plugin.welfare.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import co.galrilor.android.plugin.welfare.R

/**
 * Asks the user to confirm: cancel and commit hand false and true to the listener.
 */
class SecondCommitDialog(context: Context?, theme: Int) : Dialog(context, theme) {
    /**
     * Null until setDialogItemClickListener runs, and taps before then do nothing.
     */
    private var listener: OnDialogItemClickListener? = null

    init {
        setContentView(R.layout.dialog_template_second_commit)
        findViewById<TextView>(R.id.dialog_tv_cancel).setOnClickListener { listener?.onSecondCommitListener(false) }
        findViewById<TextView>(R.id.dialog_tv_commit).setOnClickListener { listener?.onSecondCommitListener(true) }
    }

    fun setContentText(text: String) {
        findViewById<TextView>(R.id.dialog_tv_content).text = text
    }

    fun setDialogItemClickListener(listener: OnDialogItemClickListener) {
        this.listener = listener
    }

    interface OnDialogItemClickListener {
        fun onSecondCommitListener(is_commit: Boolean)
    }
}
