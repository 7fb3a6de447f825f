/*
 * Typed navigation arguments for the dataset definition details screen: a required definition UUID
 * and a required isDefault flag. fromBundle reads and validates both from a Bundle, and equals and
 * hashCode compare the pair by value.
 */
package app.nav.directions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class DatasetDefinitionDetailsArgs implements NavArgs {
    public final boolean isDefault;
    public final UUID definitionId;

    public DatasetDefinitionDetailsArgs(UUID definitionId, boolean isDefault) {
        this.definitionId = definitionId;
        this.isDefault = isDefault;
    }

    /**
     * Throws IllegalArgumentException when either key is absent or the definition value is null.
     * isDefault has no default, so a bundle without that key is rejected, even though getBoolean
     * alone would return false.
     */
    public static final DatasetDefinitionDetailsArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader lets bundle.get unmarshal the stored UUID with this class's
        // loader.
        bundle.setClassLoader(DatasetDefinitionDetailsArgs.class.getClassLoader());
        if (!bundle.containsKey("definition")) {
            throw new IllegalArgumentException("Required argument \"definition\" is missing and does not have an android:defaultValue");
        }
        // UUID implements Serializable, so this check always passes.
        if (!Parcelable.class.isAssignableFrom(UUID.class) && !Serializable.class.isAssignableFrom(UUID.class)) {
            throw new UnsupportedOperationException(UUID.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        UUID uuid = (UUID) bundle.get("definition");
        if (uuid == null) {
            throw new IllegalArgumentException("Argument \"definition\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("isDefault")) {
            throw new IllegalArgumentException("Required argument \"isDefault\" is missing and does not have an android:defaultValue");
        }
        return new DatasetDefinitionDetailsArgs(uuid, bundle.getBoolean("isDefault"));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DatasetDefinitionDetailsArgs)) {
            return false;
        }
        DatasetDefinitionDetailsArgs otherArgs = (DatasetDefinitionDetailsArgs) other;
        if (!Intrinsics.areEqual(this.definitionId, otherArgs.definitionId)) {
            return false;
        }
        if (this.isDefault != otherArgs.isDefault) {
            return false;
        }
        return true;
    }

    /**
     * Combines the id's hash times 31 with the flag's hash, which is 1231 for true and 1237 for
     * false. This keeps the result consistent with equals, which compares both fields.
     */
    @Override
    public final int hashCode() {
        int idHash = this.definitionId.hashCode() * 31;
        return Boolean.hashCode(this.isDefault) + idHash;
    }

    @Override
    public final String toString() {
        // The text names DatasetDefinitionDetailsFragmentArgs rather than this class.
        return "DatasetDefinitionDetailsFragmentArgs(definition=" + this.definitionId + ", isDefault=" + this.isDefault + ")";
    }
}
