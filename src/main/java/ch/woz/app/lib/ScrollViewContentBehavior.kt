/*
 * Translates a content view upward so its bottom stays above a sibling footer that uses
 * ScrollViewFooterBehavior. Subclasses report the footer's top through computeFooterOffset.
 * onDependentViewChanged applies the translation and records whether it changed, and onLayoutChild
 * returns that flag. The nested callback jumps a list to its end whenever the bottom sheet changes
 * state.
 */
package ch.woz.app.lib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.min

internal abstract class ScrollViewContentBehavior<V : View>(
	context: Context,
	attributes: AttributeSet,
) : CoordinatorLayout.Behavior<V>(context, attributes) {

	private var footerMoved = false

	final override fun layoutDependsOn(
		parent: CoordinatorLayout,
		child: V,
		dependency: View,
	): Boolean {
		val dependencyParams = dependency.layoutParams as CoordinatorLayout.LayoutParams
		// Only siblings with a ScrollViewFooterBehavior are treated as dependencies.
		return dependencyParams.behavior is ScrollViewFooterBehavior<*>
	}

	final override fun onDependentViewChanged(
		parent: CoordinatorLayout,
		child: V,
		dependency: View,
	): Boolean {
		val dependencyParams = dependency.layoutParams as CoordinatorLayout.LayoutParams
		if (dependencyParams.behavior is ScrollViewFooterBehavior<*>) {
			val dependencyTop = computeFooterOffset(parent, child, dependency)
			// Footer top 900 and child bottom 1000 give -100, lifting the child 100 px; footer top
			// 1100 gives min(0, 100) = 0, so the child is never pushed down.
			val desiredTranslationY = min(0f, (dependencyTop - child.bottom).toFloat())
			// True only when the translation actually changed, which tells CoordinatorLayout the
			// child moved.
			footerMoved = child.translationY != desiredTranslationY
			child.translationY = desiredTranslationY
			return footerMoved
		}

		return false
	}

	protected abstract fun computeFooterOffset(
		parent: CoordinatorLayout,
		child: V,
		dependency: View,
	): Int

	final override fun onLayoutChild(
		parent: CoordinatorLayout,
		child: V,
		layoutDirection: Int,
	): Boolean {
		parent.onLayoutChild(child, layoutDirection)
		// Returns the flag from the latest dependency change rather than anything about this
		// layout pass.
		return footerMoved
	}

	internal class ScrollToBottomCallback(
		val recyclerView: RecyclerView,
	) : BottomSheetBehavior.BottomSheetCallback() {

		override fun onStateChanged(bottomSheet: View, newState: Int) {
			// With 5 items the target is 4; with no adapter, 1 - 1 gives 0.
			val last = (recyclerView.adapter?.itemCount ?: 1) - 1
			recyclerView.scrollToPosition(last)
			// Halts any fling still running after the jump, so the list stays at the end.
			recyclerView.stopScroll()
		}

		final override fun onSlide(bottomSheet: View, slideOffset: Float) {
		}

	}

}
