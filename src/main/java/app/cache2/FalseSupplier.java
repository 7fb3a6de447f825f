package app.cache2;

public final class FalseSupplier implements H2.a_2 {
    /**
     * One shared instance is enough because it holds no state; b() always yields Boolean.FALSE.
     */
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object b() {
        return Boolean.FALSE;
    }
}
