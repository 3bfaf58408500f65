package com.vallalin.fdwork.compose.business.home

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintSet
import app.flow.FlowHolder
import app.form.ComposeNavigator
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
    ModalDrawerSheet(content = ComposeScreenHomeMyDrawerHomeMyClosure(scope, drawerState, vmNav, vmScaffold))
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
    val scopeBasicInfo = rememberCoroutineScope()
    val cacheUserInfo = remember { mutableStateOf<ResponseCurrentUserInfo?>(null) }
    val userName = remember { derivedStateOf { cacheUserInfo.value?.let { it.displayName ?: it.name } ?: "" } }
    val position = remember { derivedStateOf { cacheUserInfo.value?.positionNames?.joinToString() ?: "" } }
    val ids = remember { arrayOf("avatar", "name", "position") }
    val gap = resize(10, screenWidth)
    val userInfoSet = remember(gap) {
        ConstraintSet {
            val avatar = createRefFor(ids[0])
            val name = createRefFor(ids[1])
            val job = createRefFor(ids[2])
            constrain(avatar) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
            constrain(name) {
                start.linkTo(avatar.end, gap)
                top.linkTo(avatar.top)
            }
            constrain(job) {
                start.linkTo(name.start)
                bottom.linkTo(avatar.bottom)
            }
        }
    }

    LaunchedEffect(Unit, ComposeScreenHomeMyComposeUerInfoClosure1x1x1(repoLogin, context, scopeBasicInfo, cacheUserInfo))

    Column(modifier = modifier) {
        rightComposable()
        ComposeScreenHomeMyComposeUerInfoClosure2x1x1(userInfoSet, ids, screenWidth, userName, position)()
        separatorComposable()
    }
}
