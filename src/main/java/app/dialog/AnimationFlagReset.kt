/*
 * When run, sets the shared BooleanRef flag back to false.
 */
package app.dialog

import kotlin.jvm.internal.Ref

class AnimationFlagReset(private val animationStarted: Ref.BooleanRef) : Runnable {
    override fun run() {
        animationStarted.element = false
    }
}
