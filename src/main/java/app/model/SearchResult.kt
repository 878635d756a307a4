package app.model

import org.joda.time.LocalTime

/**
 * One restaurant found by a dish search, with the products that matched. startTime and finishTime
 * are times of day; distance is in kilometres.
 */
data class SearchResult(
    val id: Int,
    val name: String,
    val image: String,
    val address: String,
    val startTime: LocalTime,
    val finishTime: LocalTime,
    val distance: Float,
    val products: List<Product>
)
