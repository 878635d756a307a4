/*
 * Holds one news entry, in which only the three action fields can be reassigned after
 * construction.
 */
package app.model

import org.joda.time.DateTime

data class News (
    val id: String,
    val date: DateTime,
    val title: String,
    val subtitle: String,
    val text: String,
    val image: String,
    var action: String,
    var action_text: String,
    var action_id: String
)
