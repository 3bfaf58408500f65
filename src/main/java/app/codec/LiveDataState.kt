package app.codec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/** A view model's LiveData as Compose state, starting from its current value. */
@Composable
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.collectAsMutableState(): State<T> = observeAsState(value as T)
