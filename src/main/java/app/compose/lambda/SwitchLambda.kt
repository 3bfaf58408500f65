package app.compose.lambda

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import app.actionflow.ActionFlow
import app.actionflow.ActionRequestRunner
import app.actionflow.Interactor
import api.ApiService
import app.attach.AttachViewModel
import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import app.config.form.SimpleFormModel
import app.config.form.ViewListModel
import app.data.CalendarModifierState
import app.data.RemoteStore
import app.di2.KoinDefinitionDispatcher
import app.flow.FlowHolder
import com.google.gson.Gson as JsonParser

import app.paging.RequestDispatcher
import app.usecase.ConfigJsonFormModel
import app.usecase.FlexDataSource
import app.usecase.FlexFormViewModel
import app.usecase.FormViewModel
import app.usecase.KeywordSearchForm
import app.usecase.SortingViewModel
import app.usecase.TabsViewModel
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.room.databases.DaoFunctionDB
import com.vallalin.fdwork.view_model.BaseViewModel
import android.content.Context
import com.vallalin.fdwork.template.repo.getGson
import com.vallalin.fdwork.template.repo.initOkHttpClient
import java.text.DecimalFormat
import java.util.HashMap
import androidx.room.Room
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class
SwitchLambda(
    val switchId: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (switchId) {
            // Navigation transitions; the offset functions are cases 4 and 5 of this class
            0 -> return slideInHorizontally(
                animationSpec = tween(1000),
                initialOffsetX = SwitchLambda(4) as (Int) -> Int
            )
            1 -> return slideOutHorizontally(
                animationSpec = tween(1000),
                targetOffsetX = SwitchLambda(5) as (Int) -> Int
            )
            2 -> return EnterTransition.None
            3 -> return slideOutHorizontally(
                animationSpec = tween(1000),
                targetOffsetX = SwitchLambda(4) as (Int) -> Int
            )
            4 -> return p1 as Int
            5 -> return -(p1 as Int) / 3
            6 -> return registerViewModels(p1 as Module)
            7 -> return registerDateRanges(p1 as Module)
            8 -> return registerDataSources(p1 as Module)
            9 -> return registerDatabase(p1 as Module)
            10 -> return registerSettings(p1 as Module)
            11 -> {
                val result = p1 as MatchResult
                return result.value.takeIf { it != "\\n" }?.replace("\\", "/") ?: result.value
            }
            // 12, 19, 24: Compose's own ruler and scroll-axis lambdas, merged here by the minifier
            13 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            14 -> return Unit
            15 -> return p1 as Int
            16 -> {
                (p1 as SemanticsPropertyReceiver).isContainer = true
                return Unit
            }
            17 -> {
                (p1 as SemanticsPropertyReceiver).isContainer = true
                return Unit
            }
            18 -> return Unit
            20 -> return Unit
            21 -> return Unit
            22 -> return Unit
            23 -> {
                (p1 as SemanticsPropertyReceiver).isContainer = true
                return Unit
            }
            25 -> {
                (p1 as SemanticsPropertyReceiver).isTraversalGroup = true
                return Unit
            }
            26 -> return (p1 as Float) * 0.5f
            27 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            28 -> return Unit
            else -> return true
        }
    }

    // Definition bodies live in KoinDefinitionDispatcher, selected by index
    @Suppress("UNCHECKED_CAST")
    private fun registerViewModels(module: Module) {
        module.factory<BaseViewModel>(definition = KoinDefinitionDispatcher(5) as Definition<BaseViewModel>)
        module.factory<TabsViewModel>(definition = KoinDefinitionDispatcher(8) as Definition<TabsViewModel>)
        module.factory<SortingViewModel>(definition = KoinDefinitionDispatcher(9) as Definition<SortingViewModel>)
        module.factory<FormViewModel>(definition = KoinDefinitionDispatcher(10) as Definition<FormViewModel>)
        module.factory<FlexDataSource>(definition = KoinDefinitionDispatcher(11) as Definition<FlexDataSource>)
        module.factory<FlexFormViewModel>(definition = KoinDefinitionDispatcher(12) as Definition<FlexFormViewModel>)
        module.factory<ConfigJsonFormModel>(definition = KoinDefinitionDispatcher(1) as Definition<ConfigJsonFormModel>)
        module.factory<ViewListModel>(definition = KoinDefinitionDispatcher(2) as Definition<ViewListModel>)
        module.factory<ConfigViewModel>(definition = KoinDefinitionDispatcher(3) as Definition<ConfigViewModel>)
        module.factory<ConfigFormModel>(definition = KoinDefinitionDispatcher(4) as Definition<ConfigFormModel>)
        module.factory<SimpleFormModel>(definition = KoinDefinitionDispatcher(6) as Definition<SimpleFormModel>)
        module.factory<KeywordSearchForm>(definition = KoinDefinitionDispatcher(7) as Definition<KeywordSearchForm>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerDateRanges(module: Module) {
        module.single<HashMap<*, *>>(
            named("KOIN_CURRENT_YEAR_RANGE"),
            definition = KoinDefinitionDispatcher(13) as Definition<HashMap<*, *>>
        )
        module.single<HashMap<*, *>>(
            named("KOIN_CURRENT_DATE_RANGE"),
            definition = KoinDefinitionDispatcher(14) as Definition<HashMap<*, *>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerDataSources(module: Module) {
        module.single<OkHttpClient>(definition = { OkHttpClient.Builder().also { initOkHttpClient(it, androidContext(), get()) }.build() })
        module.single<JsonParser>(definition = { getGson() })
        // The requests name the placeholder host, which the OkHttp client rewrites to the selected base URL
        module.single<Retrofit>(definition = {
            Retrofit.Builder().baseUrl("https://baseUrl/").client(get())
                .addConverterFactory(GsonConverterFactory.create(get())).build()
        })
        module.single<ApiService>(definition = { get<Retrofit>().create(ApiService::class.java) })
        module.single<String>(named("token"), definition = {
            androidContext().getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "") ?: ""
        })
        module.factory<RequestDispatcher>(definition = { RequestDispatcher(it.getOrNull(), get()) })
        module.factory<FlowHolder>(definition = KoinDefinitionDispatcher(15) as Definition<FlowHolder>)
        module.factory<CalendarModifierState>(definition = KoinDefinitionDispatcher(16) as Definition<CalendarModifierState>)
        module.factory<RemoteStore>(definition = KoinDefinitionDispatcher(17) as Definition<RemoteStore>)
        module.factory<ActionRequestRunner>(definition = KoinDefinitionDispatcher(18) as Definition<ActionRequestRunner>)
        module.factory<ActionFlow>(definition = KoinDefinitionDispatcher(20) as Definition<ActionFlow>)
        module.factory<AttachViewModel>(definition = KoinDefinitionDispatcher(21) as Definition<AttachViewModel>)
        module.factory<Interactor>(definition = KoinDefinitionDispatcher(22) as Definition<Interactor>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerDatabase(module: Module) {
        module.single<DaoFunctionDB>(definition = {
            Room.databaseBuilder(androidContext(), DaoFunctionDB::class.java, "homepage_function.db").build()
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerSettings(module: Module) {
        module.single<HashMap<*, *>>(
            named("KOIN_KEYMAP"),
            definition = KoinDefinitionDispatcher(29) as Definition<HashMap<*, *>>
        )
        module.single<DecimalFormat>(definition = KoinDefinitionDispatcher(0) as Definition<DecimalFormat>)
        module.single<DecimalFormat>(
            named("KOIN_CREATION_DECIMAL"),
            definition = KoinDefinitionDispatcher(1) as Definition<DecimalFormat>
        )
        module.single<Map<*, *>>(named("setting"), definition = KoinDefinitionDispatcher(2) as Definition<Map<*, *>>)
        module.single<Map<*, *>>(named("grantedPermissions"), definition = KoinDefinitionDispatcher(3) as Definition<Map<*, *>>)
        module.single<ModelFlowStateList>(
            named("koin_config_flow_actions"),
            definition = KoinDefinitionDispatcher(4) as Definition<ModelFlowStateList>
        )
    }

}
