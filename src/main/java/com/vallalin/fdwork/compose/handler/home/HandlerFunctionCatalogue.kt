package com.vallalin.fdwork.compose.handler.home

import android.content.Context
import com.google.gson.Gson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.repo.getGson

/** The function catalogue `config_function.json`: the tabs, each with its groups of functions. */
fun loadFunctionCatalogue(context: Context, gson: Gson = getGson()): List<ModelFlex> =
    context.assets.open("config_function.json").bufferedReader().use { it.readText() }
        .let { gson.fromJson(it, Array<ModelFlex>::class.java).toList() }

/** The functions of a catalogue: the entries without children. */
fun List<ModelFlex>.functionLeaves(): List<ModelFlex> =
    flatMap { flex -> flex.children?.takeIf { it.isNotEmpty() }?.functionLeaves() ?: listOf(flex) }
