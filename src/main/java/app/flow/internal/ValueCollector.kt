package app.flow.internal

import androidx.activity.BackEventCompat
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of the predictive-back progress flow (`FlowCollector<BackEventCompat>` of androidx.activity's
 * PredictiveBackHandler), under the name the minified callers use: the `onCompletion` action of that flow
 * ([app.flow.FlagSetterLambda]) receives it.
 */
typealias ValueCollector = FlowCollector<BackEventCompat>
