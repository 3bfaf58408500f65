/*
 * Gathers twenty-seven one-argument callbacks that capture nothing into one class, selected by
 * classId. invoke casts the argument to the type its branch expects, such as a FlowActionDto, a
 * String, a LayoutCoordinates or a DrawScope, and returns the helper's result. Each classId from 0
 * to 25 has a fixed target, and every other value goes to ignoreSwitchState. With no state held,
 * one instance per classId can serve any number of callers.
 */
package com.vallalin.fdwork.compose.widget.base;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.vallalin.fdwork.model.request.common.RequestDateRangeInput;
import com.vallalin.fdwork.model.response.ResponseAction;
import com.vallalin.fdwork.model.response.setting.FlowActionDto;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class SwitchFunction1 implements Function1 {
    public final int classId;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Cases 0 and 23 pass the argument without a cast, so any type reaches those
                // helpers.
                return ComposeInnerSelectorKt$ComposeInnerSelector$2$1.innerSelectorCallback(obj);
            case 1:
                return ComposeMoreInfoBodyTextsKt$ComposeMoreInfoBodyTexts$1$1.handleBodyText((String) obj);
            case 2:
                return ComposeMoreInfoBodyTextsKt$ComposeMoreInfoBodyTexts$1$1.handleMoreInfoText((String) obj);
            case 3:
                return ComposeBottomSheetKt.bottomSheetListContent((z.v_2) obj);
            case 4:
                // Nine cases take a FlowActionDto and differ only in the helper they reach, so the
                // classId alone decides which behaviour runs.
                return ComposeBottomSheetKt.onBottomSheetFlowAction((FlowActionDto) obj);
            case 5:
                return ComposeCommonCardKt.ignoreFlowAction((FlowActionDto) obj);
            case 6:
                return ComposeDatePickerKt.onDateRangeInput((RequestDateRangeInput) obj);
            case 7:
                return ComposeDatePickerKt.onDateText((String) obj);
            case 8:
                return ComposeDatePickerKt.onDateSelected((Date) obj);
            case 9:
                return ComposeFilesKt.matchGroups((MatchResult) obj);
            case 10:
                return ComposeFlexDescKt.ignoreCoordinates((LayoutCoordinates) obj);
            case 11:
                return ComposeFlexDescKt.ignoreLineCoordinates((LayoutCoordinates) obj);
            case 12:
                return ComposeFlexDescKt.ignoreRowCoordinates((LayoutCoordinates) obj);
            case 13:
                return ComposeModelFlexKt.innerCardFlowAction((FlowActionDto) obj);
            case 14:
                return ComposeModelFlexKt.cardOrContentFlowAction((FlowActionDto) obj);
            case 15:
                // The Integer is passed boxed and never unboxed here, so a null reaches the helper
                // as it is.
                return ComposeModelFlexKt.identityInt((Integer) obj);
            case 16:
                return ComposeModelFlexKt.formOrDescFlowAction((FlowActionDto) obj);
            case 17:
                return ComposeModelFlexKt.flexCardFlowAction((FlowActionDto) obj);
            case 18:
                return ComposeModelFlexKt.buildContentTransform((r.p_2) obj);
            case 19:
                return ComposeModelFlexKt.unwrapList((List) obj);
            case 20:
                return ComposeModelFlexKt.fillFlexFlowAction((FlowActionDto) obj);
            case 21:
                return ComposeModelFlexKt.commonFlexInnerFlowAction((FlowActionDto) obj);
            case 22:
                return ComposeModelFlexKt.commonFlexFlowAction((FlowActionDto) obj);
            case 23:
                return ComposeModelFlexKt.noOpValue(obj);
            case 24:
                return ComposeProgressKt.onDrawProgress((DrawScope) obj);
            case 25:
                return ComposeSearchKt.ignoreResponseAction((ResponseAction) obj);
            // Expects a Boolean. classId 26, or any value outside 0 to 25, lands here.
            default:
                return ComposeSwitcherKt.ignoreSwitchState((Boolean) obj);
        }
    }

    /**
     * classId is the only state, and it is fixed at construction.
     */
    public SwitchFunction1(int classId) {
        this.classId = classId;
    }
}
