package tr.com.cylatix.ui.account;

import tr.com.cylatix.data.model.response.PersonIdType;

public final class PersonIdTypeSwitchMap {

	/**
	 * Maps person id type ordinals to switch case numbers.
	 */
	public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$PersonIdType = new int[PersonIdType.values().length];

	static {
		// Only VKN gets case 1; every other PersonIdType ordinal stays at 0.
		$SwitchMap$tr$com$cylatix$data$model$response$PersonIdType[PersonIdType.VKN.ordinal()] = 1;
	}

}
