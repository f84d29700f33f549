/*
 * Attaches lambda callbacks to an ObjectAnimator through AnimatorCallbackListener; any callback
 * left out defaults to an empty lambda.
 */
package tr.com.cylatix.util.extension

import android.animation.Animator
import android.animation.ObjectAnimator

fun ObjectAnimator.setAnimatorListener(
    onAnimationStart: (animator: Animator) -> Unit = {},
    onAnimationRepeat: (animator: Animator) -> Unit = {},
    onAnimationCancel: (animator: Animator) -> Unit = {},
    end: (animator: Animator) -> Unit = {}
) {
    // Each call adds another listener, and listeners added earlier stay attached.
    addListener(
        AnimatorCallbackListener(
            onAnimationStart,
            onAnimationRepeat,
            onAnimationCancel,
            end
        )
    )
}
