package app.filter

import ui.isSameFlowAction

/**
 * Picks the page actions a config can't offer: [kind] 2 the edit action (no edit path), 3 the rollback action
 * (no rollback workflow), 4 the submit actions (no workflow)
 */
class ActionFilter(val kind: Int) : (String) -> Boolean {
    override fun invoke(name: String): Boolean = when (kind) {
        2 -> isSameFlowAction(name, "Edit")
        3 -> isSameFlowAction(name, "Return")
        else -> isSameFlowAction(name, "Submit") || isSameFlowAction(name, "ReSubmit")
    }
}
