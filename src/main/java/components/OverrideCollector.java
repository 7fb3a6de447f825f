/*
 * Serves Kotlin reflection's override resolution as its strategy. Every fake override it is handed
 * first has its visibility resolved, then is added to result. Conflicts between a super member and
 * a current member are dropped. setOverriddenDescriptors passes a member on to the parent strategy
 * unless isStaticContext is true and the member is not a fake override.
 */
package components;

import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;

/**
 * Collects the fake overrides of a member group into result, reporting those whose visibility cannot be
 * inferred; in a static context only fake overrides get their overridden members set.
 */
public final class OverrideCollector extends NonReportingOverrideStrategy {
    private final ErrorReporter errorReporter;
    /**
     * The caller's set, filled in place; a fake override that is already in it is not added twice.
     */
    private final Set result;
    private final boolean isStaticContext;

    public OverrideCollector(ErrorReporter errorReporter, Set result, boolean isStaticContext) {
        this.errorReporter = errorReporter;
        this.result = result;
        this.isStaticContext = isStaticContext;
    }

    @Override
    public void addFakeOverride(CallableMemberDescriptor fakeOverride) {
        // Visibility is resolved before the member is added, so result only holds overrides whose
        // resolution has run; the reporter is called for each member left unknown.
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride, new Function1<CallableMemberDescriptor, Unit>() {
            @Override
            public Unit invoke(CallableMemberDescriptor descriptor) {
                errorReporter.reportCannotInferVisibility(descriptor);
                return Unit.INSTANCE;
            }
        });
        result.add(fakeOverride);
    }

    @Override
    public void conflict(CallableMemberDescriptor fromSuper, CallableMemberDescriptor fromCurrent) {
    }

    @Override
    public void setOverriddenDescriptors(CallableMemberDescriptor member, Collection overridden) {
        // Example: with isStaticContext true, a DECLARATION member gets no overridden descriptors
        // while a FAKE_OVERRIDE one does; with false, every member gets them.
        if (isStaticContext && member.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
            return;
        }
        super.setOverriddenDescriptors(member, overridden);
    }
}
