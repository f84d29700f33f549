/*
 * Declaration order gives IN_UP ordinal 0 and NONE ordinal 1.
 */
package tr.com.cylatix.util.navigator.transaction

/**
 * The animation a fragment is opened with: slide in from the bottom, or none.
 */
enum class AnimationType {
    IN_UP, NONE
}
