package com.vallalin.fdwork.compose.business.login

import app.config.form.ConfigFormModel
import org.koin.core.parameter.parametersOf

/** The Koin parameters of the view models that take the page's form model: koinViewModel { parametersOf(form) } */
fun createViewModelParams(form: ConfigFormModel) = parametersOf(form)
