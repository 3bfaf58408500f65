/*
 * Wraps a composable call together with its captured arguments so the runtime can rerun it with a
 * new composer; kind picks which callee receives them. The five-argument constructor takes kind
 * explicitly, while the ComposableBody constructor always sets kind 3. The incoming flags argument
 * is only cast to Number, and the flags passed on are always derived from the captured changed
 * value.
 */
package app.compose

import androidx.compose.ui.Alignment

import java.util.Arrays

import kotlin.jvm.internal.Lambda

import lambdas.ComposableBody
import runtime.ComposeFlags
import runtime.NodeComposer
import saveable.SaveableHolder
import selection.HandleLayout
import selection.HandlePosition
import textfield.CallbackRegistry

/** Restarts a composable call with the captured arguments; [kind] selects the callee. */
class ContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    val kind: Int
    val scope: Function<*>
    val argument: Any?
    val holder: Any?
    val changed: Int

    constructor(holder: Any?, argument: Any?, scope: Function<*>, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.holder = holder
        this.argument = argument
        this.scope = scope
        this.changed = changed
    }

    /**
     * Kind 3 is the only branch that calls the scope itself instead of a holder method.
     */
    constructor(scope: ComposableBody, argument: Any?, holder: Any?, changed: Int) : super(2) {
        kind = 3
        this.scope = scope
        this.argument = argument
        this.holder = holder
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        return when (kind) {
            // Here 1 is ORed in after updateChangedFlags, while the other kinds OR it into changed
            // before the update.
            3 -> {
                val composer = composerArg as NodeComposer
                (flagsArg as Number).toInt()
                (scope as ComposableBody).invoke(
                    argument,
                    holder,
                    composer,
                    ComposeFlags.updateChangedFlags(changed) or 1
                )
                Unit
            }
            2 -> {
                val composer = composerArg as NodeComposer
                (flagsArg as Number).toInt()
                HandleLayout.handleContent(
                    (holder as HandlePosition),
                    (argument as Alignment),
                    (scope as ComposableBody),
                    composer,
                    ComposeFlags.updateChangedFlags(changed or 1)
                )
                Unit
            }
            1 -> {
                val composer = composerArg as NodeComposer
                (flagsArg as Number).toInt()
                // The argument array is copied on every call, so each register call gets its own
                // array.
                val args = argument as Array<Any?>
                (holder as CallbackRegistry).register(
                    Arrays.copyOf(args, args.size),
                    (scope as Function1<Any, Unit>),
                    composer,
                    ComposeFlags.updateChangedFlags(changed or 1)
                )
                Unit
            }
            0 -> {
                val composer = composerArg as NodeComposer
                (flagsArg as Number).toInt()
                (holder as KeyedContentHolder).provide(
                    argument,
                    (scope as ComposableBody),
                    composer,
                    ComposeFlags.updateChangedFlags(changed or 1)
                )
                Unit
            }
            else -> {
                val composer = composerArg as NodeComposer
                (flagsArg as Number).toInt()
                (holder as SaveableHolder).provideSaved(
                    argument,
                    (scope as ComposableBody),
                    composer,
                    ComposeFlags.updateChangedFlags(changed or 1)
                )
                Unit
            }
        }
    }
}
