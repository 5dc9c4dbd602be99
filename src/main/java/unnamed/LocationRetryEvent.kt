/*
 * Carries no data; the event's class alone is the message.
 */
package unnamed

class LocationRetryEvent
