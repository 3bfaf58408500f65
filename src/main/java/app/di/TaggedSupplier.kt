package app.di

import android.app.Activity
import android.app.Service
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import android.view.View
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.lerp
import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import cards.CardInnerModel
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.compose.business.login.createViewModelParams
import com.vallalin.fdwork.compose.list.computeDragThreshold
import com.vallalin.fdwork.compose.search.requestFocusAndReturnTrue
import com.vallalin.fdwork.compose.widget.status.hasStatusColor
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.room.databases.DaoFunctionDB_Impl
import com.vallalin.fdwork.template.config_json.buildRequestParams
import com.vallalin.fdwork.template.repo.convertUriParamsToMap
import daos.DatabaseHolder
import database.DbReference
import framework.FrameworkOpenHelper
import framework.OpenHelperConfig
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerApi35
import insets.InsetsControllerBase
import material.BottomSheetModel
import material.SnackbarEntry
import material.SnackbarEntryImpl
import org.koin.android.scope.a
import org.koin.core.scope.Scope
import progress.FractionProvider
import progress.LayoutDirection2
import progress.ProgressProvider
import runtime.StateValueHolder
import sqlite.CloseCallback
import viewmodels.ListViewModel
import java.io.File
import kotlin.time.AbstractLongTimeSource

// Produces one of several values, chosen by [kind], from [target].
class TaggedSupplier(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> File(
            ((target as MainActivity)).getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "tempPhotoTake.jpg"
        )
        1 -> ((target as CardInnerModel).state.value as StateValueHolder).currentValue()
        2 -> lerp(LayoutDirection2.startSize, LayoutDirection2.endSize, (target as FractionProvider).invoke())
        3 -> (target as BottomSheetModel).currentValue
        4 -> {
            ((target as SnackbarEntry) as SnackbarEntryImpl).dismiss()
            true
        }
        5 -> if (!((target as ProgressProvider).invoke() >= 1.0f)) 0.3f else 1.0f
        6 -> DatabaseHolder(target as DaoFunctionDB_Impl)
        7 -> {
            val view = target as View
            if (view.context is Activity) {
                val window = (view.context as Activity).window
                val transparent = Color.Transparent.toArgb()
                window.statusBarColor = transparent
                window.navigationBarColor = transparent
                val insetsController = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    InsetsControllerApi35(window)
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    InsetsControllerApi30(window)
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    InsetsControllerApi26(window)
                } else {
                    InsetsControllerBase(window)
                }
                insetsController.setLightStatusBars(true)
            }
            Unit
        }
        8 -> ResultCollector(target as ListViewModel, 11)
        9 -> (target as ConfigViewModel).navigator.readString(null, "composeUriParams")?.let { uriParams ->
            convertUriParamsToMap(uriParams)
        }
        10 -> (target as CloseCallback).open(":memory:")
        11 -> createViewModelParams(target as ConfigFormModel)
        12 -> computeDragThreshold(target as Density)
        13 -> requestFocusAndReturnTrue(target as FocusRequester)
        14 -> hasStatusColor(target as ModelConfigJson)
        15 -> buildRequestParams(target as Map<*, *>)
        16 -> {
            val config = target as OpenHelperConfig
            val reference = DbReference(20, false)
            val callback = config.callback
            val name = config.name
            val context = config.context
            val helper: SQLiteOpenHelper = FrameworkOpenHelper(context, name, reference, callback)
            helper.setWriteAheadLoggingEnabled(config.useWal)
            helper
        }
        17 -> a(target as Service)
        18 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
        else -> Scope.a(target as Scope)
    }
}
