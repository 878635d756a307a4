package app.model

/**
 * A legal text screen reads the same answer as TermsDocument.
 */
typealias TextContent = TermsDocument
