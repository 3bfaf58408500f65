/*
 * Acts as a single Function1 whose behaviour is picked by layoutRes. Mode 0 refreshes a
 * FormViewModel's form when the argument is a list. Mode 1 wraps a Throwable in an
 * IllegalStateException about opening a database, so it never returns. Mode 2 refreshes a
 * CardInnerModelFlexHandlerResult's form. Any other value cancels a CancelTarget.
 */
package app.form

import android.app.Activity
import app.cancel.CancelTarget
import app.drawing.CheckBoxDrawDimens
import app.usecase.CardInnerModelFlexHandlerResult

class CallbackFunction(
    val layout: Any?,
    val layoutRes: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        if (layoutRes == 0) {
            val viewModel = layout as FormViewModel
            // runCatching absorbs the cast failure when the argument is not a List, as well as any
            // failure inside updateForm. If no activity is held, the refresh is skipped.
            runCatching {
                it as List<*>
                (viewModel.refAct.get() as Activity?)?.let {
                    viewModel.updateForm(it)
                }
            }
        } else if (layoutRes == 1) {
            val ex = it as Throwable
            // layout is read as the database name, and the incoming Throwable is kept as the
            // cause.
            throw IllegalStateException(
                CheckBoxDrawDimens.appendPair(
                    StringBuilder("Unable to open database '"),
                    layout as String?,
                    "'. Was a proper path / name used in Room's database builder?"
                ),
                ex
            )
        } else if (layoutRes == 2) {
            val viewModel = layout as CardInnerModelFlexHandlerResult
            runCatching {
                (viewModel.refAct.get() as Activity?)?.let {
                    viewModel.updateForm(it)
                }
            }
        } else {
            // Every layoutRes outside 0 to 2 lands here, so layout must be a CancelTarget.
            val instance = layout as CancelTarget
            instance.cancel()
        }
        return Unit
    }
}
