/*
 * An operation event that holds only the id of the completed operation. Equality, hash code and
 * text form all come from that id alone, so two instances with the same id act as the same key in
 * a map or set.
 */
package app.operations2;

import java.util.UUID;

import app.util.ListHashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class OperationCompleted extends Operation {
    public final UUID operation;

    public OperationCompleted(UUID operation) {
        this.operation = operation;
    }

    @Override
    public final UUID getOperation() {
        return this.operation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationCompleted)) {
            return false;
        }
        OperationCompleted operationCompleted = (OperationCompleted) obj;
        // areEqual compares the two ids with equals, and it also counts two null ids as equal.
        return Intrinsics.areEqual(this.operation, operationCompleted.operation);
    }

    @Override
    public final int hashCode() {
        return this.operation.hashCode();
    }

    @Override
    public final String toString() {
        return "Completed(operation=" + this.operation + ")";
    }
}
