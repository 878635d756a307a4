package app.model

/**
 * The code default Int.MIN_VALUE marks that no code was set; data may be null.
 */
data class BaseResponse<out R>(
    val code: Int = Int.MIN_VALUE,
    val message: String = "",
    val data: R?
) {
    /**
     * Create a new instance the same except provided [message].
     */
    fun withMessage(message: String) = BaseResponse(code, message, data)
}
