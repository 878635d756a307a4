/*
 * Forwards each text it is invoked with to the repository's stringListener.
 */
package app.booking

class QueryHandler(val owner: AppRepository) : (String) -> Unit {
    override fun invoke(text: String) {
        this.owner.stringListener(text)
    }
}
