package app.auth;

import H2.b_2;

import I2.j_2;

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

import l3.e_2;
import l3.l_2;
import l3.o_2;

import t2.m_2;

/**
 * Behaviour is picked by kind. key only appears in the mismatch message for cases 0-15; from case
 * 16 on it is the first argument of every o_2 call.
 */
public final class ArgumentTypeCheck implements b_2 {
	public final int kind;
	public final String key;

	public ArgumentTypeCheck(String key, int kind) {
		this.kind = kind;
		this.key = key;
	}

	@Override
	public Object v(Object arg) {
		// A type check that passes returns the same reference it was given. A null arg fails
		// instanceof, then throws NullPointerException from getClass() while the message is built,
		// not IllegalArgumentException.
		switch (kind) {
			// Cases 0-15 make sure the argument set stored under the key has the expected type.
			case 0: {
				if (!(arg instanceof ReEncryptArguments))
					throw new IllegalArgumentException("Argument set of type [" + ReEncryptArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 1: {
				if (!(arg instanceof ReEncryptArguments2))
					throw new IllegalArgumentException("Argument set of type [" + ReEncryptArguments2.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 2: {
				if (!(arg instanceof OverviewArguments))
					throw new IllegalArgumentException("Argument set of type [" + OverviewArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 3: {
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
				if (!(arg instanceof ManageOptionsArguments))
					throw new IllegalArgumentException("Argument set of type [" + ManageOptionsArguments.class.getName() + "] requested but [" + arg.getClass().getName() + "] found for key [" + key + "]");
				return arg;
			}
			case 16: {
				// From here on, arg must be an o_2. Any other type throws ClassCastException
				// before j_2.e runs.
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				// The array length differs by case: two entries here, one in cases 17-26, three in
				// case 27. Every entry is l_2.b.
				e_2[] qualifiers = new e_2[2];
				qualifiers[1] = qualifiers[0] = l_2.b;
				thisUnique.a(key, qualifiers);

				// Every o_2 branch returns m_2.a, never arg.
				return m_2.a;
			}
			case 17: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.a(key, qualifiers);

				return m_2.a;
			}
			case 18: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.a(key, qualifiers);

				return m_2.a;
			}
			case 19: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				// Cases 19, 20 and 23-26 call c with the one-element array. Cases 17, 18, 21 and
				// 22 call a with it.
				thisUnique.c(key, qualifiers);

				return m_2.a;
			}
			case 20: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.c(key, qualifiers);

				return m_2.a;
			}
			case 21: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.a(key, qualifiers);

				return m_2.a;
			}
			case 22: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.a(key, qualifiers);

				return m_2.a;
			}
			case 23: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.c(key, qualifiers);

				return m_2.a;
			}
			case 24: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.c(key, qualifiers);

				return m_2.a;
			}
			case 25: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.c(key, qualifiers);

				return m_2.a;
			}
			case 26: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b};
				thisUnique.c(key, qualifiers);

				return m_2.a;
			}
			case 27: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] qualifiers = new e_2[]{l_2.b, l_2.b, l_2.b};
				thisUnique.a(key, qualifiers);

				return m_2.a;
			}
			case 28: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				// Each call to a gets its own one-element array. The order is a, a, then c with
				// l_2.a rather than l_2.b.
				e_2[] first = new e_2[1];
				e_2[] second = new e_2[1];
				second[0] = first[0] = l_2.b;
				thisUnique.a(key, first);
				thisUnique.a(key, second);
				thisUnique.c(key, l_2.a);

				return m_2.a;
			}
			// Any kind without its own case, negative values included, runs the same three calls
			// as case 28.
			default: {
				o_2 thisUnique = (o_2) arg;

				j_2.e(thisUnique, "$this$function");

				e_2[] first = new e_2[1];
				e_2[] second = new e_2[1];
				second[0] = first[0] = l_2.b;
				thisUnique.a(key, first);
				thisUnique.a(key, second);
				thisUnique.c(key, l_2.a);

				return m_2.a;
			}
		}
	}
}
