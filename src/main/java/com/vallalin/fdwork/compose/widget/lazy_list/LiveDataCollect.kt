package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/** The renderer reads its models' observables (LiveData) as compose state by this name */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> LiveData<T>.collectAsState(): State<T> = observeAsState(value as T)
