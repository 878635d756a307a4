/*
 * Mutable type, name and count holder; the no-argument constructor gives empty strings and zero.
 */
package app.dialog

class NamedCount(
    var type: String,
    var name: String,
    var count: Int
) {
    constructor() : this("", "", 0)
}
