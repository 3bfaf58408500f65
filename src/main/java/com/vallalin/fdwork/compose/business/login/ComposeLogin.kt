package com.vallalin.fdwork.compose.business.login

import androidx.compose.runtime.livedata.observeAsState
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import theme.AppTheme
import app.codec.collectAsMutableState
import com.google.gson.Gson as JsonParser
import app.login.ComposeLoginViewModel
import app.paging.RequestDispatcher
import com.vallalin.fdwork.compose.widget.base.CommonFormFlex
import com.vallalin.fdwork.compose.widget.popup.ComposeSnackBar
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Preview(showBackground = true)
@Composable
fun ComposeLogin(
    context: Context = LocalContext.current,
    onLoginComplete: () -> Unit = {},
) {
    AppTheme {
        ContentLogin(context = context, onLoginComplete = onLoginComplete)
    }
}

@Composable
fun ContentLogin(
    context: Context = LocalContext.current,
    vmScaffold: ComposeLoginViewModel = koinViewModel { parametersOf(context, HashMap<String, Any>()) },
    dispatcher: RequestDispatcher = koinViewModel { parametersOf(vmScaffold) },
    parser: JsonParser = koinInject(),
    onLoginComplete: (() -> Unit) = {},
) {
    val animDuration = 375
    val loginAnimDuration = 1500
    val userNameKey = "userName"
    val passWordKey = "passWord"

    val logoSize = 60.resize()
    val coroutineScope = rememberCoroutineScope()

    val formData by vmScaffold.formData.collectAsMutableState()
    val flexGroups: List<Pair<ModelFlex, List<ModelFlex>>> by vmScaffold.flexGroups.collectAsMutableState()
    val validateFlag by vmScaffold.validateFlag.observeAsState()
    val flbState by vmScaffold.flbState.observeAsState()

    var loginComplete by remember { mutableStateOf(false) }
    val isFlbStateZero by remember { derivedStateOf { flbState == 0 } }
    val isFlbStateOne by remember { derivedStateOf { flbState == 1 } }

    // Waits for the exit animation before reporting a finished login
    LaunchedEffect(loginComplete) {
        if (loginComplete) {
            delay(loginAnimDuration.toLong())
            withContext(Dispatchers.Main) {
                onLoginComplete()
            }
        }
    }

    LaunchedEffect(Unit) {
        vmScaffold.loadAccount(context, formData, userNameKey, passWordKey)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            ComposeSnackBar(vmScaffold)
        },
    ) { innerPadding ->
        AnimatedVisibility(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            visible = !loginComplete,
            enter = fadeIn(tween(animDuration)),
            exit = fadeOut(tween(loginAnimDuration)),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(logoSize))

                // The account and password fields
                flexGroups.forEach { (_, fields) -> CommonFormFlex(model = vmScaffold, flexItems = fields) }

                Button(
                    enabled = flexGroups.isNotEmpty() && (isFlbStateZero || isFlbStateOne),
                    onClick = {
                        coroutineScope.launch {
                            loginComplete =
                                vmScaffold.login(
                                    context = context,
                                    dispatcher = dispatcher,
                                    parser = parser,
                                    userName = formData[userNameKey],
                                    passWord = formData[passWordKey],
                                    validateFlag = validateFlag,
                                )
                        }
                    },
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}
