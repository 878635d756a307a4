package app.model

/**
 * A legal text, such as the customer agreement or the personal data consent.
 */
data class TermsDocument(
    val title: String,
    val text: String
)
