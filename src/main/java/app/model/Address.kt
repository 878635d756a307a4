package app.model

/**
 * Saved delivery addresses come in the same JSON as UserAddress.
 */
typealias Address = UserAddress
