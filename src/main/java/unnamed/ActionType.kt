/*
 * Enum of two constants, ADD and DELETE; their declaration order fixes each ordinal.
 */
package unnamed

enum class ActionType {
    ADD,
    DELETE
}
