package unnamed

/**
 * Answer from WeChat: [type] 1 is a sign-in that carries its auth [code], 3 is a paid membership.
 */
class PaySuccessEvent(val type: Int, val code: String = "") {
    /** Set by the page that acted on this event. */
    var consumed = false
        private set

    fun consume() {
        consumed = true
    }
}
