package app.model

/**
 * A product's modifier group comes in the same JSON as ModificationGroup and is handed to the same
 * views.
 */
typealias Modification = ModificationGroup
