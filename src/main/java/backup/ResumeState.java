/*
 * Holds the suspended progress of one CryptoUtil.fetchDatasetEntries call. The L$ fields keep live
 * locals across suspension points, label records where execution continues, and result carries the
 * value delivered on resume.
 */
package backup;

import kotlin.coroutines.Continuation;
import app.crypto.CryptoUtil;

/**
 * Suspension state for {@link CryptoUtil#fetchDatasetEntries}.
 */
public final class ResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object result;
    public final CryptoUtil body;
    public int label;

    public ResumeState(CryptoUtil cryptoUtil, Continuation continuation) {
        super(continuation);
        this.body = cryptoUtil;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resumption. This follows the Kotlin convention for
        // re-entering a suspending method with its own continuation object.
        this.label |= Integer.MIN_VALUE;
        return this.body.fetchDatasetEntries(null, null, null, null, null, this);
    }
}
