package com.obsalio;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

/**
 * Stores strategy to check if any field is marked as a private field due to privateProfileInfoList
 */
class PrivateInfoExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A field is skipped only when the app config exists and its private list is non-empty and
        // contains the field's annotation value; a field without the annotation is never skipped.
        if (Obsalio.getObsalioComponent().stateManager().getAppConfig() != null &&
                Obsalio.getObsalioComponent().stateManager().getAppConfig().getPrivateProfileInfoList() != null
                && Obsalio.getObsalioComponent().stateManager().getAppConfig().getPrivateProfileInfoList().size() != 0 &&
                f.getAnnotation(SerializedName.class) != null &&
                Obsalio.getObsalioComponent().stateManager().getAppConfig().getPrivateProfileInfoList()
                        .contains(f.getAnnotation(SerializedName.class).value())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Whole classes are never excluded. Only single fields are.
        return false;
    }
}
