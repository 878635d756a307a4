package app.model

/**
 * Restaurant categories come in the same JSON as ProductCategory, and callers pass ProductCategory
 * values where a Category is expected.
 */
typealias Category = ProductCategory
