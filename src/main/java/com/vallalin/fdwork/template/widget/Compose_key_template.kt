package com.vallalin.fdwork.template.widget

import com.vallalin.fdwork.model.compose.ModelFlex

fun initKeyCell(keyPermission: String?, path: String?, index: Int, model: ModelFlex? = null, id: String? = null, parentKeyPermission: String? = null): String {
    // With keyPermission "a", path "p", index 2, no model and parentKeyPermission "x", this gives
    // "cell_x.a_p_null_2", because a null id is printed as "null".
    return "cell_${initParentKeyOutput(model)}${parentKeyPermission?.takeIf { it.isNotEmpty() }?.let { "$it." } ?: ""}${keyPermission}_$path" +
            "_${id}_" +
            "$index"
}

private fun createKeyByModelFlex(model: ModelFlex): String {
    val cellType = model.keyCell.takeIf { !it.isNullOrEmpty() } ?: ""
    val type = model.type
    // Falls back to keyTitle and then placeholderKey. If all are null, the key text is "null".
    val key =
        model.keyPermission.takeIf { !it.isNullOrEmpty() }
            ?: model.keyTitle
            ?: model.placeholderKey
    val supplement = model.placeholderSupplementKey?.takeIf { it.isNotEmpty() }?.let { "_${model.placeholderSupplementKey}" } ?: ""

    // With an empty keyCell, type "T", key "k" and no supplement, this gives "__T_k".
    return "_$cellType" +
            "_${type}_" +
            "$key$supplement"
}


/**
 * 抽屉
 */
fun initKeyBottomSheet(model: ModelFlex) =
    "bottomSheet${createKeyByModelFlex(model)}"


/**
 * 日期选择
 */
fun initKeyDatePicker(model: ModelFlex) =
    "datePicker" +
            (model.keyCell.takeIf { !it.isNullOrEmpty() } ?: "") +
            "_" +
            (model.keyPermission.takeIf { !it.isNullOrEmpty() } ?: model.keyTitle)


/**
 * 展开收缩
 */
fun initKeyExpand(model: ModelFlex?, index: Int = -1): String {
    val key = model?.keyPermission ?: model?.placeholderKey
    val path = model?.path
    // An index of -1 adds nothing. Any other index is appended with no separator, so index 3 gives
    // "expand_k_p3".
    return "expand_${initParentKeyOutput(model)}$key" +
            "_$path" +
            "${if (index == -1) "" else index}"
}

/**
 * Key for a cell that displays a Spinner.
 */
fun initKeySpinner(model: ModelFlex, tag: String = "") =
    "spinner$tag${createKeyByModelFlex(model)}"

/**
 * Key for a cell that displays a form.
 */
fun initKeyForm(model: ModelFlex, tag: String = "") =
    "form$tag${createKeyByModelFlex(model)}"

/**
 * Key for a cell that displays a horizontal top content.
 */
fun initKeyHeader(model: ModelFlex, tag: String = "") =
    "header$tag${createKeyByModelFlex(model)}"

/**
 * Key for a cell that displays a tab.
 */
fun initKeyTab(model: ModelFlex, tag: String = "") =
    "tab$tag${createKeyByModelFlex(model)}"

/**
 * Key for a cell that displays a repository.
 */
fun initKeyRepo(model: ModelFlex, tag: String = "") =
    "repo$tag${createKeyByModelFlex(model)}"

/**
 * Key for a cell that displays a content.
 */
fun initKeyContent(model: ModelFlex?) =
    model?.let { "content${createKeyByModelFlex(it)}" }

/**
 * Key for a cell that displays a sticky header.
 */
fun initKeyStickyHeader(model: ModelFlex?) =
    model?.let { "stickyHeader${createKeyByModelFlex(it)}" }

/**
 * Key for a cell same with in-charge person.
 *
 * @param tag Appended to the key
 */
fun initKeySameInCharge(tag: String? = null) =
    "sameAsInCharge_$tag"

/**
 * True only for a non-null id that is not a generated "#selectionIndex_N" placeholder. A null id
 * gives false.
 */
fun isNormalSelectionId(id: String?) = id?.matches(Regex("#selectionIndex_\\d+")) == false

/**
 * A missing or empty id falls back to "#selectionIndex_<index>", which isNormalSelectionId treats
 * as not normal.
 */
fun initSelectionIdKey(toggleItem: Map<String, Any?>, selectableIdKey: String, index: Int = 0) =
    toggleItem[selectableIdKey]?.takeIf { it.toString().isNotEmpty() }?.toString() ?: "#selectionIndex_$index"

/**
 * A parent keyOutput of "p" gives the prefix "p_". No parent, or an empty keyOutput, gives "".
 */
private fun initParentKeyOutput(model: ModelFlex? = null): String =
    if(model?.parentModel?.keyOutput.isNullOrEmpty()) ""
    else "${model?.parentModel?.keyOutput}_"
