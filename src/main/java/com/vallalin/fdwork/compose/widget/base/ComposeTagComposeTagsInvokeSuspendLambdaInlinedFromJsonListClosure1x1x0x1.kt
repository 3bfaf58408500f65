/*
 * Type token for List<ModelSelector>, keeping the element type for Gson decoding.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelSelector
import com.google.gson.reflect.TypeToken

class ComposeTagComposeTagsInvokeSuspendLambdaInlinedFromJsonListClosure1x1x0x1 : TypeToken<List<ModelSelector>>()
