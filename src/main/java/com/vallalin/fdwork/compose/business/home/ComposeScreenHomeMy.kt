/*
 * The My page, its drawer wrapper and the signed-in user's header. Link rows are ModelFlex values
 * built by myRow, each carrying a label key, an icon and a tap action; the actions navigate by
 * RouteTarget number or clear the session. The header loads the user once per entry into
 * remembered state, and the displayed name and position are derived from that state. The page is a
 * LazyColumn: an optional statistics card, one card per group of rows, then the version footer.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.constraintlayout.compose.ConstraintSet
import app.flow.FlowHolder
import app.form.ComposeNavigator
import app.routes.RouteTarget
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject

/** The home drawer: the My page in a drawer sheet, closed by its back button. */
@Composable
fun DrawerHomeMy(
    vmNav: ComposeNavigator?,
    vmScaffold: BaseViewModel,
    drawerState: DrawerState,
    scope: CoroutineScope,
) {
    // The content closure gets the coroutine scope and the drawerState, which it needs to close
    // the drawer from inside the sheet.
    ModalDrawerSheet(content = { ComposeScreenHomeMyDrawerHomeMyClosure(scope, drawerState, vmNav, vmScaffold).invoke(this) })
}

/** The signed-in user's avatar, name and position, loaded from the current-user request. */
@Composable
fun ComposeUerInfo(
    modifier: Modifier = Modifier,
    vmNav: ComposeNavigator?,
    screenWidth: Int = 375,
    repoLogin: FlowHolder = koinInject(),
    context: Context = LocalContext.current,
    rightComposable: @Composable () -> Unit = {},
    separatorComposable: @Composable () -> Unit = {},
) {
    // This scope is tied to the header's composition and handed to the loader, so whatever the
    // loader launches in it is cancelled when the header leaves composition.
    val scopeBasicInfo = rememberCoroutineScope()
    val cacheUserInfo = remember { mutableStateOf<ResponseCurrentUserInfo?>(null) }
    // The name uses displayName, falls back to name, and becomes "" while nothing is loaded. For
    // example, displayName null and name "Lin" show "Lin".
    val userName = remember { derivedStateOf { cacheUserInfo.value?.let { it.displayName ?: it.name } ?: "" } }
    // Positions are joined with the default ", ", so ["Sales", "Admin"] shows as "Sales, Admin".
    // With no user or no positions it shows "".
    val position = remember { derivedStateOf { cacheUserInfo.value?.positionNames?.joinToString() ?: "" } }
    val ids = remember { arrayOf("avatar", "name", "position") }
    val gap = resize(10, screenWidth)
    // The set is rebuilt only when the scaled gap changes.
    val userInfoSet = remember(gap) {
        ConstraintSet {
            val avatar = createRefFor(ids[0])
            val name = createRefFor(ids[1])
            val job = createRefFor(ids[2])
            // The avatar is pinned to the top-left corner.
            constrain(avatar) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
            // The name sits gap to the right of the avatar, aligned with its top.
            constrain(name) {
                start.linkTo(avatar.end, gap)
                top.linkTo(avatar.top)
            }
            // The position lines up under the name's start and is aligned with the avatar's
            // bottom, so name and position span the avatar's height.
            constrain(job) {
                start.linkTo(name.start)
                bottom.linkTo(avatar.bottom)
            }
        }
    }

    // Keyed on Unit, the load runs once each time the header enters composition, not on
    // recomposition.
    LaunchedEffect(Unit, ComposeScreenHomeMyComposeUerInfoClosure1x1x1(repoLogin, context, scopeBasicInfo, cacheUserInfo))

    Column(modifier = modifier) {
        // rightComposable is drawn above the info row and separatorComposable below it.
        rightComposable()
        ComposeScreenHomeMyComposeUerInfoClosure2x1x1(userInfoSet, ids, screenWidth, userName, position)()
        separatorComposable()
    }
}

/** A row of the My page: label key, icon and what a tap does. */
private fun myRow(key: String, icon: Int?, onClick: () -> Unit) = ModelFlex().apply {
    placeholderKey = key
    iconRes = icon
    this.onClick = onClick
}

/** The My page: the statistics strip (when there are statistics), the groups of link rows and the version footer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeScreenHomeMy(
    vmNav: ComposeNavigator?,
    vmScaffold: BaseViewModel,
    context: Context = LocalContext.current,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current.density
    val statisticsList = remember { mutableStateListOf<ModelFlex>() }
    // The rows are rebuilt when vmNav changes, because their lambdas capture it. Since vmNav is
    // nullable, each tap does nothing while it is null.
    val groups = remember(vmNav) {
        listOf(
            listOf(
                myRow("LanguageSettings", R.drawable.ic_language_settings) { vmNav?.navigateWithStoredType(RouteTarget(7)) },
                myRow("SystemPermissionManagement", R.drawable.ic_system_permission_manage) { vmNav?.navigateWithStoredType(RouteTarget(9)) },
                myRow("PrivacyPolicy", R.drawable.ic_privacy_policy) { vmNav?.navigateWithStoredType(RouteTarget(10)) },
                myRow("About", R.drawable.ic_regarding_args) { vmNav?.navigateWithStoredType(RouteTarget(4)) },
            ),
            listOf(myRow("QuitLanding", null) { vmNav?.clearSessionData(context) }),
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(resize(10, screenWidth)),
        verticalArrangement = Arrangement.spacedBy(resize(10, screenWidth)),
    ) {
        // The statistics card is added to the list only while statisticsList holds at least one
        // entry.
        if (statisticsList.isNotEmpty()) {
            item {
                // The card closure gets a cell size of 70 scaled and the screen width converted to
                // pixels. For example, 360 dp at density 3 gives 1080 px.
                ComposeCommonCard(clickable = false, content = ComposeScreenHomeMyComposeCardStatisticsClosure(
                    resize(70, screenWidth), screenWidth * density, density, statisticsList, screenWidth,
                ))
            }
        }
        // Each of the two groups becomes its own list item holding one card of rows.
        groups.forEach { item(content = ComposeScreenHomeMyComposeScreenHomeMyClosure1x1x1x1x1x1(it, screenWidth)) }
        // The footer item always comes last.
        item(content = ComposeScreenHomeMyComposeScreenHomeMyClosure1x1x1x1x2(screenWidth, context))
    }
}

/** A card of link rows. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeHomeCardRedirect(groupChildren: List<ModelFlex>, screenWidth: Int) {
    ComposeCommonCard(clickable = false, content = ComposeScreenHomeMyComposeHomeCardRedirectClosure1x1(groupChildren, screenWidth))
}
