/*
 * Maps an integer id to one of several unrelated one-argument functions, so a single class can
 * stand in wherever Compose or Koin expects a lambda. Each SwitchLambda keeps only its id and
 * holds no other state, and invoke casts the argument to whatever the chosen branch needs, so a
 * mismatched argument fails with a ClassCastException. The branches cover screen enter and exit
 * transitions, horizontal offset functions, accessibility semantics setters, a regex replacement,
 * and the functions that fill a Koin Module with view models, date ranges, networking, the
 * database and settings.
 */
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
import app.actionflow.ActionRequestRunner
import app.actionflow.ConfigJsonLoader
import app.actionflow.Interactor
import api.ApiService
import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import app.config.form.SimpleFormModel
import app.config.form.ViewListModel
import app.di2.KoinDefinitionDispatcher
import app.flow.FlowHolder
import com.google.gson.Gson as JsonParser

import app.login.ComposeLoginViewModel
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
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import androidx.room.Room
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The id is fixed at construction, so each behaviour is a separate instance, such as
 * SwitchLambda(4).
 */
class
SwitchLambda(
    val switchId: Int,
) : Function1<Any?, Any?> {

    // Picks the branch by switchId and returns its value; semantics setters and module
    // registrations return Unit, and an id with no branch of its own returns true.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        // Cases 0, 1 and 3 build new SwitchLambda instances as their offset functions, so those
        // ids must stay paired with cases 4 and 5.
        when (switchId) {
            // Navigation transitions; the offset functions are cases 4 and 5 of this class
            0 -> return slideInHorizontally(
                animationSpec = tween(1000),
                initialOffsetX = SwitchLambda(4) as (Int) -> Int
            )
            // Slides left by a third of the width, for example a width of 900 gives an offset of
            // -300.
            1 -> return slideOutHorizontally(
                animationSpec = tween(1000),
                targetOffsetX = SwitchLambda(5) as (Int) -> Int
            )
            // Case 2 shows the next screen without any enter animation.
            2 -> return EnterTransition.None
            // Reuses the identity offset, so the screen leaves fully to the right, which mirrors
            // case 0 entering from the right.
            3 -> return slideOutHorizontally(
                animationSpec = tween(1000),
                targetOffsetX = SwitchLambda(4) as (Int) -> Int
            )
            // Identity on the full width Compose passes in, which puts the start or end position
            // one whole width to the right.
            4 -> return p1 as Int
            // Integer division truncates toward zero, so a width of 1000 gives -333 and a width of
            // 2 gives 0.
            5 -> return -(p1 as Int) / 3
            // Cases 6 to 10 expect a Koin Module and add definitions to it; calling one twice on
            // the same module registers the same types again.
            6 -> return registerViewModels(p1 as Module)
            7 -> return registerDateRanges(p1 as Module)
            8 -> return registerDataSources(p1 as Module)
            9 -> return registerDatabase(p1 as Module)
            10 -> return registerSettings(p1 as Module)
            11 -> {
                val result = p1 as MatchResult
                // The literal two-character text backslash n is returned unchanged; any other
                // match has every backslash turned into a slash, so a\b becomes a/b.
                return result.value.takeIf { it != "\\n" }?.replace("\\", "/") ?: result.value
            }
            // 12, 19, 24: Compose's own ruler and scroll-axis lambdas, merged here by the minifier
            13 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            // Cases 14, 18, 20 to 22 and 28 ignore the argument and return Unit, while case 15
            // returns its Int unchanged.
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
            // Halves the value, for example 300f becomes 150f.
            26 -> return (p1 as Float) * 0.5f
            27 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            28 -> return Unit
            else -> return true
        }
    }

    // The parameters are those the callers pass to koinViewModel { parametersOf(...) }
    private fun registerViewModels(module: Module) {
        // Factories build a new instance on every request; BaseViewModel receives null when the
        // caller passes no parameter.
        module.factory<BaseViewModel>(definition = { BaseViewModel(it.getOrNull()) })
        module.factory<ComposeLoginViewModel>(definition = { ComposeLoginViewModel(it.get(0), it.get(1)) })
        module.factory<TabsViewModel>(definition = { TabsViewModel() })
        module.factory<SortingViewModel>(definition = { SortingViewModel() })
        module.factory<FormViewModel>(definition = { FormViewModel() })
        module.factory<FlexDataSource>(definition = { FlexDataSource() })
        module.factory<FlexFormViewModel>(definition = { FlexFormViewModel() })
        // The parameter indexes must match the order used by the caller, so ConfigJsonFormModel
        // and ViewListModel each need three parameters.
        module.factory<ConfigJsonFormModel>(definition = { ConfigJsonFormModel(it.get(0), it.get(1), it.get(2)) })
        module.factory<ViewListModel>(definition = { ViewListModel(it.get(0), it.get(1), it.get(2)) })
        // Unlike its neighbours, this factory passes parameter 1 first and parameter 0 second.
        module.factory<ConfigViewModel>(definition = { ConfigViewModel(it.get(1), it.get(0)) })
        module.factory<ConfigFormModel>(definition = { ConfigFormModel(it.get(0), it.get(1)) })
        module.factory<SimpleFormModel>(definition = { SimpleFormModel(it.get(0), it.get(1)) })
        // Needs five parameters, taken in index order 0 to 4.
        module.factory<KeywordSearchForm>(definition = {
            KeywordSearchForm(it.get(0), it.get(1), it.get(2), it.get(3), it.get(4))
        })
    }

    // From the start of the current year / day to its end
    private fun registerDateRanges(module: Module) {
        // Both ranges are singles, so they are computed once at first resolution and then kept for
        // the container's lifetime; callers get them through the untyped HashMap and must cast.
        module.single<HashMap<*, *>>(named("KOIN_CURRENT_YEAR_RANGE"), definition = { dateRange(Calendar.DAY_OF_YEAR) })
        module.single<HashMap<*, *>>(named("KOIN_CURRENT_DATE_RANGE"), definition = { dateRange(Calendar.HOUR_OF_DAY) })
    }

    // Returns startDate and endDate, with both ends inclusive to the millisecond; any field other
    // than DAY_OF_YEAR gives the range for the current day.
    private fun dateRange(field: Int): HashMap<String, Date> {
        val start = Calendar.getInstance().apply {
            // For the year range, the day is moved back to January 1 before the time is cleared to
            // midnight.
            if (field == Calendar.DAY_OF_YEAR) set(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Works on a copy so that start keeps midnight; the end adds one year or one day and then
        // steps back one millisecond, giving December 31 or today at 23:59:59.999.
        val end = (start.clone() as Calendar).apply {
            add(if (field == Calendar.DAY_OF_YEAR) Calendar.YEAR else Calendar.DATE, 1)
            add(Calendar.MILLISECOND, -1)
        }
        // Both dates use the default time zone from Calendar.getInstance.
        return hashMapOf("startDate" to start.time, "endDate" to end.time)
    }

    private fun registerDataSources(module: Module) {
        // One shared OkHttpClient is configured by initOkHttpClient and then reused by Retrofit
        // through get().
        module.single<OkHttpClient>(definition = { OkHttpClient.Builder().also { initOkHttpClient(it, androidContext(), get()) }.build() })
        module.single<JsonParser>(definition = { getGson() })
        // The requests name the placeholder host, which the OkHttp client rewrites to the selected base URL
        module.single<Retrofit>(definition = {
            Retrofit.Builder().baseUrl("https://baseUrl/").client(get())
                .addConverterFactory(GsonConverterFactory.create(get())).build()
        })
        // Retrofit is resolved lazily, so the order of these single definitions does not matter to
        // Koin.
        module.single<ApiService>(definition = { get<Retrofit>().create(ApiService::class.java) })
        // Reads the saved token once at first resolution and returns an empty string when none is
        // stored; a later change to the preference is not seen by this single.
        module.single<String>(named("token"), definition = {
            androidContext().getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "") ?: ""
        })
        // The request helpers take the page's view model: koinViewModel { parametersOf(vmScaffold) }
        module.factory<RequestDispatcher>(definition = { RequestDispatcher(it.getOrNull(), get()) })
        // Each helper gets the optional first parameter, or null if none is passed, plus one
        // dependency resolved from the container.
        module.factory<FlowHolder>(definition = { FlowHolder(it.getOrNull(), get()) })
        module.factory<ActionRequestRunner>(definition = { ActionRequestRunner(it.getOrNull(), get()) })
        module.factory<ConfigJsonLoader>(definition = { ConfigJsonLoader(it.getOrNull(), get()) })
        module.factory<Interactor>(definition = { Interactor(it.getOrNull(), get()) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerDatabase(module: Module) {
        // Builds one Room database instance that is shared by every consumer.
        module.single<DaoFunctionDB>(definition = {
            Room.databaseBuilder(androidContext(), DaoFunctionDB::class.java, "homepage_function.db").build()
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerSettings(module: Module) {
        // Translation key -> (module -> text), filled from the .po files by MainApplication.onCreate
        module.single<HashMap<*, *>>(named("KOIN_KEYMAP"), definition = { HashMap<String, HashMap<String, String>>() })
        // The unnamed and the named DecimalFormat are separate singles that Koin tells apart only
        // by the qualifier, and each is produced by the KoinDefinitionDispatcher with the given
        // index.
        module.single<DecimalFormat>(definition = KoinDefinitionDispatcher(0) as Definition<DecimalFormat>)
        module.single<DecimalFormat>(
            named("KOIN_CREATION_DECIMAL"),
            definition = KoinDefinitionDispatcher(1) as Definition<DecimalFormat>
        )
        // Settings and granted permissions are exposed as untyped maps under their qualifiers, so
        // callers must cast the entries.
        module.single<Map<*, *>>(named("setting"), definition = KoinDefinitionDispatcher(2) as Definition<Map<*, *>>)
        module.single<Map<*, *>>(named("grantedPermissions"), definition = KoinDefinitionDispatcher(3) as Definition<Map<*, *>>)
        module.single<ModelFlowStateList>(
            named("koin_config_flow_actions"),
            definition = KoinDefinitionDispatcher(4) as Definition<ModelFlowStateList>
        )
    }

}
