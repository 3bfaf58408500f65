/*
 * Binds an item composable's arguments ahead of time, so the call fits a function of a Composer
 * and an Int. The provider constructor sets kind 0, which calls ItemContent.skippableItem; the
 * owner constructor sets kind 1, which calls GestureContent.item.
 */
package app.compose

import composable.ComposableLambdaImpl
import gestures.GestureContent
import items.ItemContent
import kotlin.jvm.internal.Lambda
import runtime.ComposeUtils
import runtime.Composer

class ScopedLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val value: Any?,
    val index: Int,
    val content: Any?,
    val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(provider: ItemProvider, value: Any?, index: Int, content: Any?, flags: Int) :
        this(0, provider, value, index, content, flags)

    constructor(value: Any?, index: Int, owner: ItemOwner, content: ComposableLambdaImpl, flags: Int) :
        this(1, owner, value, index, content, flags)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                // The second argument is ignored; the stored flags, with their lowest bit forced
                // on, go through updateChangedFlags. Example: stored 6 becomes 7 before the
                // update.
                val m = ComposeUtils.updateChangedFlags(flags or 1)
                ItemContent.skippableItem(owner as ItemProvider, value, index, content, composer, m)
            }
            else -> {
                val composer = arg1 as Composer
                val m = ComposeUtils.updateChangedFlags(flags or 1)
                val lambda = content as ComposableLambdaImpl
                GestureContent.item(value, index, owner as ItemOwner, lambda, composer, m)
            }
        }
        return Unit
    }
}
