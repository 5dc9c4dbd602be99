/*
 * A single shared callback that does nothing, for places that require an action.
 */
package unnamed

object NoOpActionB : Function0<Unit> {
    private fun perform() {
    }

    override fun invoke() {
        perform()
    }
}
