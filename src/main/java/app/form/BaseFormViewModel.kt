/*
 * Creates three ActionList channels and ties each to a lifecycle owner found from the context,
 * with a different callback observing each one. updateViewModel pushes a non-null model into
 * createLauncher and moves the form state along. onCleared removes the observers through refAct
 * and then resets all three lists. formHandler is the default actionHandler that subclasses may
 * override.
 */
package app.form

import android.content.Context
import androidx.lifecycle.LifecycleOwner as v_2
import app.action.ResultCallback
import app.compose.lambda.DispatchingLambda
import action.ActionList
import androidx.lifecycle.Observer as ResultObserver
import androidx.activity.ComponentActivity as HostActivity
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.view_model.BaseViewModel

abstract class BaseFormViewModel(
    navigator: ComposeNavigator?,
    mContext: Context
) : BaseViewModel(mContext) {

    val createLauncher: ActionList<Any?>
    val pickLauncher: ActionList<Any?>
    val permissionLauncher: ActionList<Any?>

    /**
     * The owner is found in this order: the context as a ComponentActivity, then as any
     * LifecycleOwner, then findActivity cast to ComponentActivity. If none is found, the list is
     * still created but nothing observes it here.
     */
    init {
        val createList = ActionList<Any?>(null)
        val createOwner: v_2? = when (mContext) {
            is HostActivity -> mContext
            is v_2 -> mContext
            else -> mContext.findActivity() as? HostActivity
        }
        if (createOwner != null) {
            createList.observe(createOwner, ResultObserver(ResultCallback(1, this, createList)))
        }
        createLauncher = createList

        val pickList = ActionList<Any?>(null)
        val pickOwner: v_2? = when (mContext) {
            is HostActivity -> mContext
            is v_2 -> mContext
            else -> mContext.findActivity() as? HostActivity
        }
        if (pickOwner != null) {
            // pickLauncher and permissionLauncher share FormCallback and differ only by mode 1
            // versus 0.
            pickList.observe(pickOwner, ResultObserver(FormCallback(this, 1)))
        }
        pickLauncher = pickList

        val permissionList = ActionList<Any?>(null)
        val permissionOwner: v_2? = when (mContext) {
            is HostActivity -> mContext
            is v_2 -> mContext
            else -> mContext.findActivity() as? HostActivity
        }
        if (permissionOwner != null) {
            permissionList.observe(permissionOwner, ResultObserver(FormCallback(this, 0)))
        }
        permissionLauncher = permissionList

        // This runs after all three launchers are assigned, and updateViewModel later sets the
        // state to 0.
        flbState.value = 2
    }

    /**
     * This is declared after the init block, so Kotlin creates it only after the launchers exist
     * and flbState is 2.
     */
    val formHandler = DispatchingLambda(this, navigator, mContext)

    override fun updateForm(context: Context) {}

    /**
     * A null model is ignored. A non-null one is posted to createLauncher before the state changes
     * to 0 and init is marked true.
     */
    override fun updateViewModel(model: Any?) {
        if (model != null) {
            createLauncher.post(model)

            updateFLBState(0)
            setInit(true)
        }
    }

    open fun onDataChanged(other: Any?) {}

    open val actionHandler: Function1<Any?, Any?> get() = formHandler

    override fun onCleared() {
        super.onCleared()
        // Observers are removed only if refAct still holds a LifecycleOwner, but reset and clear
        // run in every case.
        refAct.get()?.let {
            if (it is v_2) {
                createLauncher.removeObservers(it)
                pickLauncher.removeObservers(it)
                permissionLauncher.removeObservers(it)
            }
        }
        createLauncher.reset()
        pickLauncher.reset()
        permissionLauncher.reset()

        refAct.clear()
    }
}
