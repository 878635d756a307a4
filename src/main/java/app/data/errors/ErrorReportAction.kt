/*
 * Forwards a text to ErrorReporter.reportError when invoked as a function.
 */
package app.data.errors

class ErrorReportAction(private val reporter: ErrorReporter) : (String) -> Unit {
    override fun invoke(text: String) {
        reporter.reportError(text)
    }
}
