/*
 * Shared progress callback that takes current and total values and discards both.
 */
package co.galrilor.android.plugin.welfare.commission

internal object UploadProgressIgnorer : (Long, Long) -> Unit {
    override fun invoke(cur: Long, total: Long) {}
}
