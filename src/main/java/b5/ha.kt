package b5

object ha {
    fun c(value: Any?): Lazy<Any?> = lazyOf(value)
}
