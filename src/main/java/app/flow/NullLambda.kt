package app.flow

/**
 * Function that always returns null.
 */
object NullLambda : () -> Any? {

    /**
     * Stateless object, so one shared instance serves every caller.
     */
    override fun invoke(): Any? = null

}
