/*
 * A marker event with no state; its type alone is the message.
 */
package unnamed

class BackHomeEvent
