package enums

/** Which lawyer widget a case-lawyer group shows: the lawyers by role, or their allocation ratios (view type 50). */
enum class CaseLawyerFilter {
    DEFAULT,
    ALLOCATION,
}
