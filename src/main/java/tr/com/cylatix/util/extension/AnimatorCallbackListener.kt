/*
 * Adapts four Kotlin lambdas to Animator.AnimatorListener: each listener callback forwards the
 * same Animator to its matching lambda, so callers pass functions instead of implementing the
 * interface.
 */
package tr.com.cylatix.util.extension

import android.animation.Animator

internal class AnimatorCallbackListener(
    private val onStart: (Animator) -> Unit,
    private val onRepeat: (Animator) -> Unit,
    private val onCancel: (Animator) -> Unit,
    private val onEnd: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = onCancel(animator)
    override fun onAnimationEnd(animator: Animator) = onEnd(animator)
    override fun onAnimationRepeat(animator: Animator) = onRepeat(animator)
    override fun onAnimationStart(animator: Animator) = onStart(animator)
}
