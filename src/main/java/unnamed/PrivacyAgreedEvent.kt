/*
 * Holds no fields; receivers act on its type alone.
 */
package unnamed

class PrivacyAgreedEvent
