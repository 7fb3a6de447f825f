package app.cache2;

public final class FalseSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * One shared instance is enough because it holds no state; invoke() always yields Boolean.FALSE.
     */
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
