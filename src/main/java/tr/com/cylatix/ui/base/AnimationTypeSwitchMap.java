/*
 * Lookup table turning an animation type's ordinal into a switch case number; only IN_UP gets case
 * 1, and every other type stays 0.
 */
package tr.com.cylatix.ui.base;

import tr.com.cylatix.util.navigator.transaction.AnimationType;

public final class AnimationTypeSwitchMap {

	/**
	 * Maps animation type ordinals to switch case numbers.
	 */
	public static final int[] $SwitchMap$tr$com$cylatix$util$navigator$transaction$AnimationType = new int[AnimationType.values().length];

	static {
		$SwitchMap$tr$com$cylatix$util$navigator$transaction$AnimationType[AnimationType.IN_UP.ordinal()] = 1;
	}

}
