/*
 * Composes the children of a hint text constraint layout. The main text comes from textKey, and
 * each format argument becomes a span colored secondary. When onClick is set, a clickable
 * "ViewMore" text follows. Each child is tagged with a layoutId from ids, so constraint sets can
 * position it by that id. Each invocation also writes the shared contentTracker and
 * compositionSource state. invalidationStrategy and changed are stored but not read here.
 */
package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref

import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentSecondaryText
import com.vallalin.fdwork.model.compose.ModelSpanText

import constraint.CompositionSource
import constraint.ConstraintScope
import constraint.InvalidationStrategy

import span.SpanType

import app.model.nav.LocalColorScheme

/**
 * Content of the hint text layout: the hint itself and an optional "view more" link.
 */
class HintTextContent(
	private val contentTracker: MutableState<Unit>,
	private val invalidationStrategy: InvalidationStrategy,
	private val compositionSource: Ref<CompositionSource>,
	private val changed: Int,
	private val ids: Array<String>,
	private val textKey: String,
	private val formatArgs: Array<Any>?,
	private val onClick: (() -> Unit)?
) {
	/**
	 * ids must hold index 0 always, and index 1 whenever onClick is non-null. Otherwise indexing
	 * throws.
	 */
	@Composable
	operator fun invoke(scope: ConstraintScope) {
		contentTracker.value = Unit

		// The source is only set while it is still Unknown, so a source set earlier is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		//text1
		ComposeContentSecondaryText(
			modifier = Modifier.layoutId(ids[0]),
			text = textKey,
			formatArgs = formatArgs,
			spanList = formatArgs?.map { text ->
				ModelSpanText(
					strContent = mutableListOf(text.toString()),
					colorSpan = LocalColorScheme.current.secondary,
					spanType = SpanType.Text
				)
			}?.toMutableList()
		)
		//viewmore
		if (onClick != null) {
			ComposeBaseText(
				modifier = Modifier.layoutId(ids[1]).clickable(onClick = { onClick() }),
				textKey = "ViewMore",
				textColor = LocalColorScheme.current.secondary,
			)
		}
	}
}
