package app.rules;

import app.metadata.codec.I_2;

import java.util.Comparator;
import java.util.UUID;

public final class UuidComparator implements Comparator {
    /**
     * Orders entries by the UUID held in field b, using I_2.c.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return I_2.c((UUID) ((t2.f_2) obj).b, (UUID) ((t2.f_2) obj2).b);
    }
}
