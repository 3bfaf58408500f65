package app.di

import action.ActionList
import activity.PermissionAction
import app.config.form.ViewListModel
import app.usecase.ConfigJsonFormModel
import android.Manifest
import android.content.Context
import org.koin.core.parameter.parametersOf
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import app.state.RefreshState
import app.usecase.CardInnerModelFlexHandlerResult

/**
 * Task selected by [kind], run over the three captured values.
 */
class TaskRunner(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {

    /**
     * This constructor always builds kind 5.
     */
    constructor(model: CardInnerModelFlexHandlerResult, context: Context, params: Map<*, *>) : this(model, context, params, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // MayI's permission builder (not on Maven Central) gives way to the app's own permission step
        0 -> PermissionAction(first, second as Array<String>, third as () -> Unit, 0).invoke()

        1 -> {

            (first as ModelAlertDialog).apply {
                title = "Tips"

                // Confirming runs the wrapped TaskRunner in third first, and only then resets the
                // dialog.
                onConfirmation = {
                    (third as TaskRunner).invoke()
                    reset()
                }
            }.also {
                // Only the first permission in the array chooses the text. An empty array makes
                // first() throw NoSuchElementException, and a permission not listed here leaves
                // keyContent null.
                it.keyContent = when ((second as Array<String>).first()) {
                    Manifest.permission.POST_NOTIFICATIONS -> "应用推送功能，需要使用通知栏（系统提示为发送通知）权限，请允许。"
                    Manifest.permission.SEND_SMS -> "应用对客户发送短信，需要访问信息（系统提示为发送短信）权限，请允许。"

                    Manifest.permission.CALL_PHONE -> "应用通讯录使用拨打电话功能，需要获取电话（系统提示为拨打电话）权限，请允许。"

                    // Both storage permissions share one message.
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        "应用使用相册上传图片，需要获取读写手机存储（系统提示为访问设备商的照片、媒体内容和文件）权限，请允许。"
                    }

                    Manifest.permission.CAMERA -> "应用使用相机上传图片，需要获取相机（系统提示为访问相机）权限，请允许。"
                    else -> null
                }

                // The dialog opens only after title, confirmation and keyContent are set.
                it.openAlertDialog.set(true)
            }
            Unit
        }

        // kind 2 (sheet expand) was library code merged by the minifier, not the app's.

        3 -> {
            // first may be null. Then second is used and must be a non-null BaseViewModel.
            val viewModel = first as BaseViewModel?

            (viewModel as? ConfigJsonFormModel)?.let { it.requestParams.value }?.let {
                // A form model's request goes back to page 1 before the refresh state is set and
                // third is invoked.
                it.setFieldValue("page", 1)
            }

            (viewModel ?: (second as BaseViewModel)).updateRefreshState(RefreshState.FETCHING)

            (third as () -> Unit).invoke()
        }

        // kind 4 (Room connection initialisation) was library code merged by the minifier, not the app's.

        5 -> {
            val model = first as CardInnerModelFlexHandlerResult
            val form = model as ViewListModel

            // updateForm is called only for editable forms.
            if (form.editable) {
                model.updateForm(second as Context)
            }

            // A missing viewCallback, or a null result from it, gives an empty ActionList.
            ActionList((form.viewCallback?.invoke(third as Map<*, *>) as List<*>?) ?: ArrayList<Any?>())
        }

        // the expand sheet's view-model parameters (createParametersHolder of ComposeBottomSheetCardExpandInfo)
        6 -> parametersOf(first as Context, second as Map<String, Any?>?, (third as ModelConfigJson).views)

        // Kinds 7-9 called lambda bodies whose functions (getTimesheetDateRange, notifySelectedDate, setCaseParams)
        // and argument types (ObservableState, CaseParamsHandler) stand nowhere in the first commit; nothing
        // creates a TaskRunner of these kinds:
        //   7 -> (first as ModelConfigJsonRules).getTimesheetDateRange(second as Context, third as JsonParser)
        //   8 -> notifySelectedDate(first as ExpandStateMap<String, Any?>, second as ObservableState, third as Function2<*, *, *>)
        //   else -> setCaseParams(first as ObservableState, second as Map<String, Any?>, third as CaseParamsHandler)
        else -> throw IllegalArgumentException("kind $kind")
    }

}
