/*
 * Pairs a group title with a mutable list of SignBean records; childList has no default, so
 * callers must pass it.
 */
package co.galrilor.android.plugin.welfare.entity

data class SignList (
    var groupTitle :String="",
    var childList:MutableList<SignBean>
)
