package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.CommonTitleWithBtnGroup
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * A remark of the detail page (view type 2): its [title] (a text key, with [unit] in round brackets) and, in a card,
 * the remark's text, the record's value of [model] ([rightBracketParams] as the renderer reads it), "-" when empty.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
fun LazyListScope.composeRemark(
    viewModel: BaseViewModel?,
    model: ModelFlex?,
    title: String,
    unit: String? = null,
    rightBracketParams: String? = null,
    keyPermission: String = "na",
) {
    stickyHeader(key = "remarkTitle_$keyPermission", contentType = title) {
        if (viewModel?.visible?.observeAsState()?.value?.contains(keyPermission) == true) {
            CommonTitleWithBtnGroup(title = title, unit = unit, verticalPadding = semiVMargin())
        }
    }
    item(key = "remark_$keyPermission", contentType = title) {
        if (viewModel?.visible?.observeAsState()?.value?.contains(keyPermission) == true) {
            ComposeCommonCard(modifier = Modifier.padding(horizontal = hMargin()), clickable = false) {
                ComposeBodyText(
                    modifier = Modifier.padding(hMargin()),
                    text = (rightBracketParams ?: model?.content?.toString())?.takeIf { it.isNotEmpty() } ?: "-",
                )
            }
        }
    }
}
