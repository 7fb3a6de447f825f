/*
 * Implements a single Kotlin Function1 whose behaviour is fixed by the kind chosen at
 * construction, so one class serves as many separate lambdas. Kinds 0 to 15 act as type guards
 * over an argument set: they hand back the very object they receive, or they throw
 * IllegalArgumentException naming the expected and found classes. Every other kind treats the
 * argument as the receiver of a FunctionEnhancement builder and records NOT_PLATFORM or NULLABLE
 * qualifiers for key, through parameter, returns or both. Both fields are final and are set only
 * in the constructor, so an instance never changes which branch it runs.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.details.DetailsArguments;
import app.details.DetailsFormArguments;

import app.entries.EntryDetailsArguments;
import app.entries.EntryFormArguments;
import app.entries.EntryListArguments;

import app.manage.ManageDetailsArguments;
import app.manage.ManageFormArguments;
import app.manage.ManageHistoryArguments;
import app.manage.ManageListArguments;
import app.manage.ManageNewArguments;
import app.manage.ManageOptionsArguments;
import app.manage.ManageRemoveArguments;
import app.manage.ManageSummaryArguments;

import app.overview.OverviewArguments;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import app.auth.PredefinedQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.FunctionEnhancement;

import kotlin.Unit;

/**
 * Behaviour is picked by kind. key only appears in the mismatch message for cases 0-15; from case
 * 16 on it is the first argument of every FunctionEnhancement call.
 */
public final class ArgumentTypeCheck implements Function1 {
	/**
	 * Selects the switch branch in invoke; values below 0 or above 28 reach the default branch,
	 * which does the same work as kind 28.
	 */
	public final int kind;
	/**
	 * Concatenated as-is into the mismatch message, so a null key shows up there as the text null.
	 */
	public final String key;

	/**
	 * Parameters come as key then kind, the reverse of the field order, so a call such as new
	 * ArgumentTypeCheck(k, 3) builds a guard for EntryListArguments under key k.
	 */
	public ArgumentTypeCheck(String key, int kind) {
		this.kind = kind;
		this.key = key;
	}

	/**
	 * The raw Object signature means callers get back either the original argument (kinds 0-15) or
	 * Unit.INSTANCE (other kinds), and need to cast the result themselves to use it as a typed
	 * value.
	 */
	@Override
	public Object invoke(Object arg) {
		// Each block ends in return or throw, so no case falls through into the next one.
		switch (kind) {
			// Cases 0-15 make sure the argument set stored under the key has the expected type.
			case 0: {
				// A null arg fails this instanceof test too, and then arg.getClass() throws
				// NullPointerException before the IllegalArgumentException can be built; the same
				// holds in cases 1-15.
				if (!(arg instanceof ReEncryptArguments))
					throw new IllegalArgumentException("Argument set of type [" + ReEncryptArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				// The same reference is returned unchanged, so a passing check has no effect other
				// than letting the value through.
				return arg;
			}
			case 1: {
				// For kind 1, passing an OverviewArguments builds the message Argument set of type
				// [app.auth.ReEncryptDialogArguments] requested but
				// [app.overview.OverviewArguments] found for key [...], since getName gives fully
				// qualified class names.
				if (!(arg instanceof ReEncryptDialogArguments))
					throw new IllegalArgumentException("Argument set of type [" + ReEncryptDialogArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 2: {
				if (!(arg instanceof OverviewArguments))
					throw new IllegalArgumentException("Argument set of type [" + OverviewArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 3: {
				// Subtypes pass as well, because instanceof accepts any subclass or implementing
				// class of EntryListArguments, not only the exact type.
				if (!(arg instanceof EntryListArguments))
					throw new IllegalArgumentException("Argument set of type [" + EntryListArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 4: {
				if (!(arg instanceof EntryDetailsArguments))
					throw new IllegalArgumentException("Argument set of type [" + EntryDetailsArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 5: {
				if (!(arg instanceof EntryFormArguments))
					throw new IllegalArgumentException("Argument set of type [" + EntryFormArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 6: {
				if (!(arg instanceof DetailsArguments))
					throw new IllegalArgumentException("Argument set of type [" + DetailsArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 7: {
				if (!(arg instanceof DetailsFormArguments))
					throw new IllegalArgumentException("Argument set of type [" + DetailsFormArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 8: {
				// Cases 8 to 15 check the eight argument types from app.manage, one type per kind.
				if (!(arg instanceof ManageListArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageListArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 9: {
				if (!(arg instanceof ManageDetailsArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageDetailsArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 10: {
				if (!(arg instanceof ManageFormArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageFormArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 11: {
				if (!(arg instanceof ManageNewArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageNewArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 12: {
				if (!(arg instanceof ManageRemoveArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageRemoveArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 13: {
				if (!(arg instanceof ManageSummaryArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageSummaryArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 14: {
				if (!(arg instanceof ManageHistoryArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageHistoryArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 15: {
				// Kind 15 is the last type guard; none of the branches after it test arg with
				// instanceof.
				if (!(arg instanceof ManageOptionsArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageOptionsArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 16: {
				// From here on, arg must be a function enhancement builder. Any other type throws
				// ClassCastException before checkNotNullParameter runs.
				FunctionEnhancement function = new FunctionEnhancement(arg);

				// A reference returned by new is never null, so this check cannot fail at this
				// point.
				Intrinsics.checkNotNullParameter(function, "$this$function");

				// The array length differs by case: two entries here, one in cases 17-26, three in
				// case 27. Every entry is PredefinedQualifiers.NOT_PLATFORM.
				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[2];
				// Assignment runs right to left: qualifiers[0] is set first and its value is then
				// copied into qualifiers[1], so both slots hold the same NOT_PLATFORM reference.
				qualifiers[1] = qualifiers[0] = PredefinedQualifiers.NOT_PLATFORM;
				function.parameter(key, qualifiers);

				// Every FunctionEnhancement branch returns Unit.INSTANCE, never arg.
				return Unit.INSTANCE;
			}
			case 17: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.parameter(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 18: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.parameter(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 19: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				// Cases 19, 20 and 23-26 call returns with the one-element array. Cases 17, 18, 21
				// and 22 call parameter with it.
				function.returns(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 20: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.returns(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 21: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.parameter(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 22: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.parameter(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 23: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.returns(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 24: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.returns(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 25: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.returns(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 26: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM};
				function.returns(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 27: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				// Three identical NOT_PLATFORM entries in one array go to a single parameter call,
				// unlike case 28, which makes separate calls with one entry each.
				JavaTypeQualifiers[] qualifiers = new JavaTypeQualifiers[]{PredefinedQualifiers.NOT_PLATFORM, PredefinedQualifiers.NOT_PLATFORM, PredefinedQualifiers.NOT_PLATFORM};
				function.parameter(key, qualifiers);

				return Unit.INSTANCE;
			}
			case 28: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				// Each call to parameter gets its own one-element array. The order is parameter,
				// parameter, then returns with
				// PredefinedQualifiers.NULLABLE rather than PredefinedQualifiers.NOT_PLATFORM.
				JavaTypeQualifiers[] first = new JavaTypeQualifiers[1];
				// A separate array rather than reusing first, so each parameter call receives its
				// own array object even though both hold the same element.
				JavaTypeQualifiers[] second = new JavaTypeQualifiers[1];
				second[0] = first[0] = PredefinedQualifiers.NOT_PLATFORM;
				function.parameter(key, first);
				function.parameter(key, second);
				// NULLABLE is passed directly as the returns argument, not inside a prebuilt array
				// as in cases 19, 20 and 23-26.
				function.returns(key, PredefinedQualifiers.NULLABLE);

				return Unit.INSTANCE;
			}
			// Any kind not listed above, including negative values, lands here and repeats case 28
			// step for step: two parameter calls with NOT_PLATFORM and one returns call with
			// NULLABLE.
			default: {
				FunctionEnhancement function = new FunctionEnhancement(arg);

				Intrinsics.checkNotNullParameter(function, "$this$function");

				JavaTypeQualifiers[] first = new JavaTypeQualifiers[1];
				JavaTypeQualifiers[] second = new JavaTypeQualifiers[1];
				second[0] = first[0] = PredefinedQualifiers.NOT_PLATFORM;
				function.parameter(key, first);
				function.parameter(key, second);
				function.returns(key, PredefinedQualifiers.NULLABLE);

				// Returns Unit.INSTANCE like the other builder branches, so kind 28 and the
				// default branch cannot be told apart by their result.
				return Unit.INSTANCE;
			}
		}
	}
}
