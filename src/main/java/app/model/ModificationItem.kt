package app.model

/**
 * One choice inside a ModificationGroup; selected marks the choices taken for a cart line.
 */
data class ModificationItem(
    val id: Int,
    val name: String,
    val price: PriceInfo,
    val selected: Boolean
)
