/*
 * Serves as the restart body for composable calls: a restart scope keeps an instance and calls
 * invoke with a composer and changed bits, and kind picks which render call is repeated with
 * target and value. Most branches recompute the changed flags from changedFlags with its low bit
 * set before rendering. Branches 0, 2 and the last instead pass updateChangedFlags(1) and hand
 * changedFlags to RenderItem as its first argument.
 */
package app.koin

import androidx.compose.ui.Modifier
import app.compose.ItemProvider
import app.content.Bridge
import app.graphics.ContentHolder
import app.lambda.ComposableLambda
import app.coroutines.OverlayFactory
import app.pager.SelectionHandler
import app.runtime.ComposeUtils
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ProvidedValue
import app.selection.SelectionRoot
import app.text.TextFieldComposables
import app.widgets.ComposeHelper
import com.facebook.imagepipeline.nativecode.ModifierHelper
import kotlin.jvm.internal.Lambda

/**
 * Restartable composable body; [kind] selects which content is invoked with [target] and [value].
 */
class ContentLambda(
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val value: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Fixes kind 1, the branch that renders through an ItemProvider.
     */
    constructor(flags: Int, provider: ItemProvider, value: Any?) : this(flags, 1, provider, value)

    /**
     * ScopedItemProvider calls this with its item index in the flags position, so for kind 0 the
     * changedFlags field holds that index and goes back to RenderItem as the index.
     */
    constructor(provider: ItemProvider, flags: Int, value: Any?, changed: Int, kind: Int) : this(flags, kind, provider, value)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val flags = ComposeUtils.updateChangedFlags(1)
                (target as ScopedItemProvider).RenderItem(changedFlags, value, composer, flags)
            }
            1 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    (target as ItemProvider).RenderItem(changedFlags, value, composer, 0)
                }
            }
            2 -> {
                val flags = ComposeUtils.updateChangedFlags(1)
                (target as OverlayFactory).RenderItem(changedFlags, value, composer, flags)
            }
            3 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                TextFieldComposables.render(target as SelectionRoot, value as ComposableLambda, composer, flags)
            }
            4 -> {
                val values = target as Array<ProvidedValue<*>>
                // A copy of the array is passed on, so later writes to target do not reach
                // provideAll.
                val valuesCopy = values.copyOf()
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ComposeUtils.provideAll(valuesCopy, value as Function2<Composer, Int, Unit>, composer, flags)
            }
            5 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ComposeUtils.provide(target as ProvidedValue<*>, value as Function2<Composer, Int, Unit>, composer, flags)
            }
            6 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ComposeHelper.renderContent(target as ContentHolder, value as ComposableLambda, composer, flags)
            }
            7 -> {
                // Unlike the other branches, the low bit is set after updateChangedFlags rather
                // than before it.
                val flags = ComposeUtils.updateChangedFlags(changedFlags) or 1
                (target as ComposableLambda).render(value, composer, flags)
            }
            8 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                (target as Bridge).render(value, composer, flags)
            }
            9 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ModifierHelper.render(target as Modifier, value as (Any?) -> Unit, composer, flags)
            }
            else -> {
                // Any kind above 9 renders through a SelectionHandler.
                val flags = ComposeUtils.updateChangedFlags(1)
                (target as SelectionHandler).RenderItem(changedFlags, value, composer, flags)
            }
        }
    }
}
