package app.actionflow

import app.paging.RequestDispatcher

public suspend inline fun FlbLoadingLambda(holder: RequestDispatcher): Unit {
  holder.viewModel?.updateFLBState(1)
}
