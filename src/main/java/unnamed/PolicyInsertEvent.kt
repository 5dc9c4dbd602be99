/*
 * Carries no data; the class itself is the whole message.
 */
package unnamed

class PolicyInsertEvent
