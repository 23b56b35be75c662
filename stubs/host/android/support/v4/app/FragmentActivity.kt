// Stand-in for the support library's FragmentActivity: the served Glide 3.7.0 jar checks for it.
package android.support.v4.app

open class FragmentActivity : android.app.Activity()
