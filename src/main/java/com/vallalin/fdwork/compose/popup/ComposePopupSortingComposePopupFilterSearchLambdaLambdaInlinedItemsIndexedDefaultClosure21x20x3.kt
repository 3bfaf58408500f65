/*
 * Composes one entry of a lazy list of ModelFlex items. It remembers a fetch state starting at
 * COMPLETE, a count text starting at null and a refresh flag starting at false. It resolves a
 * RequestService from the current Koin scope and starts an effect keyed on the item's count URL.
 * The same three state objects go to the effect's closure and to FilterSearchRowContent, whose
 * refresh action flips the flag. A BaseDivider follows each row. Remembered values are read by
 * position, so the group calls must keep this order.
 */
package com.vallalin.fdwork.compose.popup

import android.content.Context

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.model.compose.ModelFlex

import composable.ComposableLambdas

import composeutil.GroupSteps

import constants.FetchState

import kotlin.jvm.internal.Lambda

import material.StyleLocals

import org.koin.compose.currentKoinScope

import runtime.ComposeContext
import runtime.ComposeContextConstants
import runtime.ComposeContextImpl
import runtime.Effects
import runtime.MutableValueState
import runtime.RuntimeFunctions
import runtime.ValueState

import service.RequestService

import theme.ThemeColors
import theme.ThemeStyles

import viewmodel.FilterTabsViewModel

class ComposePopupSortingComposePopupFilterSearchLambdaLambdaInlinedItemsIndexedDefaultClosure21x20x3(
    private val items: List<Any?>,
    private val padding: Float,
    private val tabItems: List<Any?>,
    private val screenWidth: Int,
    private val vmTabs: FilterTabsViewModel,
    private val onDismiss: () -> Unit,
    private val selectKey: ValueState
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, ComposeContext, Int, Unit>
{
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: ComposeContext,
        changed: Int
    )
    {
        var localChanged: Int
        // When the caller left them unset, the item bits become 4 if the item changed or 2 if not,
        // and the index bits become 32 or 16.
        if ((changed and 0x6) == 0)
        {
            localChanged = changed or (if ((composer as ComposeContextImpl).changed(item)) 4 else 2)
        }
        else
        {
            localChanged = changed
        }
        if ((changed and 0x30) == 0)
        {
            localChanged = localChanged or (if ((composer as ComposeContextImpl).changedInt(index)) 32 else 16)
        }
        // Nothing changed: reuse the previous composition
        if ((localChanged and 0x93) == 146)
        {
            // Skipping needs item bits 2, index bits 16 and bit 128 from the caller. For example,
            // changed = 0 with nothing changed gives 18, and 18 and 0x93 is 18, not 146, so the
            // body runs.
            val impl = composer as ComposeContextImpl
            if (impl.isSkipping())
            {
                impl.skipToGroupEnd()
                return
            }
        }
        // A null or non-ModelFlex entry fails this cast.
        val thisItem = items[index] as ModelFlex
        val indexChanged = localChanged and 0x7e
        val impl = composer as ComposeContextImpl
        impl.startReplaceGroup(-930183820)
        impl.startReplaceGroup(801273952)
        // Each state is created only while its slot is empty, and the same object is reused on
        // later compositions.
        var fetchStateValue = impl.rememberedValue()
        val empty = ComposeContextConstants.empty
        if (fetchStateValue == empty)
        {
            fetchStateValue = RuntimeFunctions.stateOf(FetchState.COMPLETE)
            impl.updateRememberedValue(fetchStateValue)
        }
        val fetchState = fetchStateValue as MutableValueState
        var countValue = GroupSteps.restartGroup(impl, false, 801277520)
        if (countValue == empty)
        {
            countValue = RuntimeFunctions.stateOf(null)
            impl.updateRememberedValue(countValue)
        }
        val countText = countValue as MutableValueState
        var flagValue = GroupSteps.restartGroup(impl, false, 801280776)
        if (flagValue == empty)
        {
            flagValue = RuntimeFunctions.stateOf(false)
            impl.updateRememberedValue(flagValue)
        }
        val countFlag = flagValue as MutableValueState
        impl.end(false)
        impl.startReplaceableGroup(-1168520582)
        // The service is looked up again only when the Koin scope changes or when none was
        // remembered.
        val scope = currentKoinScope(impl, 0)
        impl.startReplaceableGroup(855682618)
        val scopeChanged = impl.changed(null) or impl.changed(scope)
        var service = impl.rememberedValue()
        if (scopeChanged || service == empty)
        {
            service = scope.get<RequestService>(RequestService::class, null)
            impl.updateRememberedValue(service)
        }
        impl.end(false)
        impl.end(false)
        val viewModel = service as RequestService
        val context = impl.consume(LocalContext) as Context
        
        val spec = thisItem.countUrl
        // The effect is keyed on the count URL and this flag, so flipping the flag gives it a new
        // key.
        val key = countFlag.getRefreshFlag()
        
        impl.startReplaceGroup(801289158)
        // The request closure is rebuilt when the item, view model or context instance differs.
        val invalid = impl.changedInstance(thisItem) or impl.changedInstance(viewModel) or impl.changedInstance(context)
        var countRequest = impl.rememberedValue()
        if (invalid || countRequest == empty)
        {
            countRequest = ComposePopupSortingComposePopupFilterSearchClosure3x1x1x1x1(
                thisItem,
                fetchState,
                countText,
                viewModel,
                context
            )
            impl.updateRememberedValue(countRequest)
        }
        
        @Suppress("UNCHECKED_CAST")
        val effect = countRequest as Function2<Any?, Any?, Any?>
        impl.end(false)
        Effects.launchedEffect(
            spec,
            key,
            effect,
            impl
        )
        
        // The row content runs with ThemeStyles.providedStyle under StyleLocals.local and shares
        // the fetchState and countText objects that the request closure holds.
        RuntimeFunctions.provideLocal(
            StyleLocals.local.provides(ThemeStyles.providedStyle),
            ComposableLambdas.remembered(
                1639046501,
                FilterSearchRowContent(
                    screenWidth = screenWidth,
                    vmTabs = vmTabs,
                    item = thisItem,
                    onDismiss = onDismiss,
                    padding = padding,
                    selectKey = selectKey,
                    fetchState = fetchState,
                    refreshFlag = countFlag,
                    count = countText
                ),
                impl
            ),
            impl,
            56
        )
        
        // Worked change value: indexChanged 18 shifted left by 9 is 9216, masking with 0xe000
        // leaves 8192, and or 0x180 gives 8576.
        BaseDivider(
            a_2.n(d_2.f(Modifier.Companion, 1.0f), padding, 0.0f, 2),
            0,
            ThemeColors.divider,
            tabItems.size,
            index,
            impl,
            ((indexChanged shl 9) and 0xe000) or 0x180,
            2
        )
        // Closes the outer group, and every group start above must be matched before this point.
        impl.end(false)
    }
}
