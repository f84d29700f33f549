/*
 * Lookup tables that turn input-type and validation-type ordinals into switch case numbers, built
 * once in the static initializer. Each enum has two separate tables with their own numbering, so a
 * switch must read the table it was built against. Any constant not listed maps to 0.
 */
package tr.com.cylatix.ui.base;

import tr.com.cylatix.data.model.response.InputType;
import tr.com.cylatix.data.model.response.ValidationType;

public final class ValidationAndInputTypeSwitchMap {

	/**
	 * Map enum ordinals of input types and validation types to switch case numbers.
	 */
	public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$ValidationType = new int[ValidationType.values().length];

	/**
	 * Declared without an initializer, so it is filled in the static block before any read.
	 */
	public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$InputType;

	public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$InputType$;

	public static final int[] $SwitchMap$tr$com$cylatix$data$model$response$ValidationType$;

	static {
		$SwitchMap$tr$com$cylatix$data$model$response$ValidationType[ValidationType.IBAN.ordinal()] = 1;
		// For example, DATE maps to 4 in this table but is absent, so 0, in the second input-type
		// table.
		$SwitchMap$tr$com$cylatix$data$model$response$InputType = new int[InputType.values().length];
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.DROP_DOWN.ordinal()] = 1;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.TEXT.ordinal()] = 2;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.TEXT_AREA.ordinal()] = 3;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.DATE.ordinal()] = 4;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.RADIO.ordinal()] = 5;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.CHECK_BOX.ordinal()] = 6;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType[InputType.OTP.ordinal()] = 7;
		// This table drops DATE and moves RADIO to 1, so the other listed types shift: TEXT is 2
		// in the first table and 3 here.
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$ = new int[InputType.values().length];
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$[InputType.RADIO.ordinal()] = 1;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$[InputType.DROP_DOWN.ordinal()] = 2;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$[InputType.TEXT.ordinal()] = 3;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$[InputType.TEXT_AREA.ordinal()] = 4;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$[InputType.CHECK_BOX.ordinal()] = 5;
		$SwitchMap$tr$com$cylatix$data$model$response$InputType$[InputType.OTP.ordinal()] = 6;
		// IBAN keeps case 1 as in the first validation table, and PHONE adds case 2 here while
		// reading 0 in the first one.
		$SwitchMap$tr$com$cylatix$data$model$response$ValidationType$ = new int[ValidationType.values().length];
		$SwitchMap$tr$com$cylatix$data$model$response$ValidationType$[ValidationType.IBAN.ordinal()] = 1;
		$SwitchMap$tr$com$cylatix$data$model$response$ValidationType$[ValidationType.PHONE.ordinal()] = 2;
	}

}
