package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/** The value of a form model's observable as compose state, starting from its current value */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> LiveData<T>.collectAsState(): State<T> = observeAsState(value as T)

/** Whether an expandable section is open, as compose state */
@Composable
fun collectExpandState(expand: LiveData<Boolean>): State<Boolean?> = expand.observeAsState(expand.value)
