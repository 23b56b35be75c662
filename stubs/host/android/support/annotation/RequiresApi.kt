// Stand-in for the support library's RequiresApi annotation.
package android.support.annotation

@Retention(AnnotationRetention.BINARY)
annotation class RequiresApi(val value: Int = 1)
