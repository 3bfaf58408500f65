/*
 * Runs on Main after each collected page. It sets the view model's refresh state to NO_MORE when
 * noMoreFlag is set and to NORMAL otherwise, and returns null without a view model.
 */
package app.paging

import app.state.RefreshState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class RefreshStateLambda(

	private val noMoreFlag: Ref.BooleanRef,

	private val RequestDispatcher: RequestDispatcher

) : suspend (CoroutineScope) -> Any? {

	override suspend operator fun invoke(p1: CoroutineScope): Any? {
        return RequestDispatcher.viewModel?.run {
            if (noMoreFlag.element) {
                updateRefreshState(RefreshState.NO_MORE)
            } else {
                updateRefreshState(RefreshState.NORMAL)
            }
        }
	}

}
