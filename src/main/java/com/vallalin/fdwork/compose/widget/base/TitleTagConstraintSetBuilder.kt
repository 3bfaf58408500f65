package com.vallalin.fdwork.compose.widget.base

/* Constraint set of a title row: the title wraps before the tag, the tag sits at its end. */
internal class TitleTagConstraintSetBuilder(
    private val ids: Array<String>,
    private val hMargin: Float,
) : (g0.r_2) -> Unit {
    override fun invoke(builder: g0.r_2) {
        val refs = ArrayList<g0.f_2>(ids.size)
        // The helper fills refs with one reference per id and returns the next index
        var index = 0
        while (index < ids.size) {
            index = Y2.c_2.d(builder, ids[index], refs, index, 1)
        }
        val rootRef = refs[0]
        builder.b(rootRef) {
            it.e(g0.u_2(null, "preferWrap"))
            val anchor = it.c
            val toEnd = anchor.d
            g0.g_2.b(it.d, toEnd, 0f, 6)
            g0.g_2.a(it.e, anchor.e, 0f, 6)
            val toStartToFinish = refs[1].d
            g0.g_2.b(it.f, toStartToFinish, 0f, 6)
            g0.g_2.a(it.g, anchor.g, 0f, 6)
        }
        val tagRef = refs[1]
        builder.b(tagRef) {
            it.d(0f)
            val toEndOfTitle = refs[0].f
            g0.g_2.b(it.d, toEndOfTitle, 0f, 6)
            val anchor = it.c
            val toEnd = anchor.e
            g0.g_2.a(it.e, toEnd, 0f, 6)
            g0.g_2.b(it.f, anchor.f, hMargin, 4)
            g0.g_2.a(it.g, anchor.g, 0f, 6)
        }
    }
}
