package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/** The value of a form model's observable as compose state, starting from its current value */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> LiveData<T>.collectState(): State<T> = observeAsState(value as T)
