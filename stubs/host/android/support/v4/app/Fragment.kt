// Stand-in for the support library's Fragment: the served Glide 3.7.0 jar refers to it.
package android.support.v4.app

open class Fragment
