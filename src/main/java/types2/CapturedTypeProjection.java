package types2;

import typesystem.TypeHolder;
import typesystem.TypeProjection;

import annotations.Annotated;

/**
 * A type holder that also exposes the projection it was built from.
 */
public interface CapturedTypeProjection extends TypeHolder, Annotated {
    TypeProjection getProjection();
}
