/*
 * Checks showLoginDialog on a bare activity: its dialog carries the not-logged-in text, cancel
 * closes it without starting anything, and commit on a second dialog starts the login activity.
 */
package co.galrilor.android.plugin.welfare

import android.app.Activity
import android.widget.TextView
import co.galrilor.android.plugin.welfare.utils.showLoginDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginDialogTest : WelfareTest() {

    @Test
    fun cancelDismissesAndConfirmOpensTheLogin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        showLoginDialog(activity)
        val first = ShadowDialog.getLatestDialog()
        assertEquals("您未登录，请先登录!", first.findViewById<TextView>(R.id.dialog_tv_content).text.toString())
        first.findViewById<TextView>(R.id.dialog_tv_cancel).performClick()
        assertFalse(first.isShowing)
        // A null next started activity means the cancel tap started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Each call shows a new dialog, so getLatestDialog returns this one rather than the closed
        // first one.
        showLoginDialog(activity)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second.isShowing)
        second.findViewById<TextView>(R.id.dialog_tv_commit).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("com.galrilor.android.plugin.user.login.LoginActivity", login.component!!.className)
    }
}
