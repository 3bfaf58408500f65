package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

// The detail widgets read their models' observables (LiveData) as compose state by these names.

@Suppress("UNCHECKED_CAST")
@Composable
fun <T> LiveData<T>.collectAsState(): State<T> = observeAsState(value as T)

@Suppress("UNCHECKED_CAST")
@Composable
fun <T> LiveData<T>.collectAsStateWithLifecycle(): State<T> = observeAsState(value as T)
