/*
 * Builds a map from tag to members for a grouped member list. The first effect loads the model's
 * views from a config asset when it has none. It then refills the caller's groupKeys and tags
 * lists in place. The second effect rebuilds the returned map from those tags, so it depends on
 * the first effect having filled them. It runs again whenever the tag count changes.
 */
package com.vallalin.fdwork.compose.handler.base

import api.ApiService as a_2
import com.google.gson.Gson as p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.initBranch
import org.koin.compose.koinInject

@Composable
fun handlerCaseLawyerList(
    model: ModelFlex,
    list: List<Map<String, Any>>?,
    tags: MutableList<String>,
    groupKeys: MutableList<ModelFlex>,
): SnapshotStateMap<String, MutableList<Map<String, Any>>> {
    val memberData = remember { mutableStateMapOf<String, MutableList<Map<String, Any>>>() }
    val context = LocalContext.current
    val api = koinInject<a_2>()
    val gson = koinInject<p_2>()

    LaunchedEffect(model, list, list?.size, model.views?.size) {
        // Load the group views from the config when the model has none yet
        if (model.views.isNullOrEmpty()) {
            model.path?.let { path ->
                val branch = initBranch(context)
                getConfigJsonAsset(
                    api,
                    gson,
                    path,
                    context,
                    branch
                )?.views?.let {
                    model.views = it
                }
            }
        }

        // If views are still null or empty, groupKeys and tags keep their old contents.
        model.views?.takeIf {
            it.isNotEmpty()
        }?.let {
            groupKeys.apply {
                clear()
                addAll(it)
            }

            tags.apply {
                clear()
                // Views without a tag are skipped, so tags can be shorter than groupKeys.
                addAll(groupKeys.mapNotNull { it.tag })
            }
        }
    }

    LaunchedEffect(model, list, list?.size, tags.size) {
        // Group the lawyers by role under the matching tag
        memberData.apply {
            clear()
            // Every tag first gets an empty list, so groups with no members still appear.
            tags.forEach { tag ->
                put(tag, mutableListOf())
            }

            // An item with no lawyerRole groups under the string "null". With tags [A, B] and
            // roles A, A, C, the result is A with two items and B empty, and C is dropped.
            list?.groupBy {
                it["lawyerRole"].toString()
            }?.forEach { (key, value) ->
                tags.firstOrNull { it == key }?.let {
                    put(it, value.toMutableList())
                }
            }
        }
    }
    return memberData
}
