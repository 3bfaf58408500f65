package app.usecase

import action.ActionList
import android.content.Context
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * The view model of one record [model] shown as a card (a list cell or a detail's card): the record is [formTarget],
 * [updateForm] lays its fields out.
 */
abstract class CardInnerModelFlexHandlerResult(context: Context?, model: MutableMap<*, *>) : BaseViewModel(context) {
    val formTarget = ActionList<Any?>(model)
}
