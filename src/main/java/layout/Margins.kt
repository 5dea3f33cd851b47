package layout

/**
 * Margins of a view in dp, one per side.
 */
data class Margins(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0
)
