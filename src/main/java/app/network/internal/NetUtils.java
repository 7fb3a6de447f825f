/*
 * Static helpers for several unrelated jobs, plus abstract instance hooks left to subclasses.
 * matchFiles groups exclude rules by directory and walks each directory once with glob matchers.
 * It folds each walk's outcome, through mergeFileResults, into one ExcludeResult. canonicalizeHost
 * hands hosts that contain a colon to parseIpv6 and re-renders the parsed bytes.
 * collectMembersOnce, collectMembersFiltered, collectMembers and findPropertyByName send null
 * arguments to throwNullArgument, whose numeric code selects the parameter and method named in the
 * message. Other methods cover protobuf extension reads, coroutine continuation and context keys,
 * TLS handshake capture, metadata-to-Result conversion, varint sizes, RecyclerView scrollbar math
 * and index-range checks.
 */
package app.network.internal;

import app.entity.proto.FilesystemMetadata;
import app.entity.proto.Uuid;
import app.entity.proto.EntityState;
import app.entity.proto.PresentExisting;

import app.cache.Failure;
import app.cache.Success;
import app.cache.Result;

import kotlin.text.StringsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import app.coroutines.CoroutineDispatcher;
import dispatch.PlusFunction;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.security.cert.Certificate;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.NoWhenBranchMatchedException;

import util.StringHashStep;

import stasis.client_android.lib.collection.rules.exceptions.RuleMatchingFailure;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import protobuf.ExtendableMessage;
import protobuf.Extension;
import protobuf.FieldDescriptor;
import protobuf.FieldHolder;
import protobuf.FieldSet;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.State;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import context.CoroutineContext;
import context.Element;
import context.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext.Key;

import continuations.ContinuationImpl;

import kotlinx.coroutines.internal.DispatchedContinuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import rules.ExcludeOperation;
import rules.ExcludeResult;
import rules.ExcludeRule;
import rules.FileEntry;
import rules.FilterPredicate;
import rules.RuleFailure;
import rules.RuleMatcher;

import walker.RuleFileVisitor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import layout.SortComparator;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

import serialization.AnnotationsComputation;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import components.OverrideCollector;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter;


import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;

import operations.FilterOperation;

import app.metadata.codec.CoreConfig;

import androidx.fragment.app.FragmentActivity;

import notification.NotificationPermissionsHelper;
import notification.NotificationsEnabledCheck;

import permissions.Permissions;

import viewmodels.RulesViewModel;

import analytics.AnalyticsViewModel;

import observers.ObservationHandler;

import adapters.ObserverAdapter;

import app.sync3.StoredFileEntry;
import app.sync3.Filesystem;
import app.sync3.LocalFileEntry;
import app.sync3.PendingFileEntry;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Buffer;

import format.RangeErrorText;


import androidx.recyclerview.widget.OrientationHelper;

import okio.BufferedSource;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import http.PeerCertificatesSupplier;
import okhttp3.TlsVersion;

import futures.Listener;
import androidx.concurrent.futures.AbstractResolvableFuture;
import futures.Waiter;

/**
 * The static members need no instance. The abstract methods (body stream, view lookup, waiter and
 * future compare-and-set hooks, write handling) must be implemented by a concrete subclass before
 * any instance exists.
 */
public abstract class NetUtils {
    public static boolean enabled = false;
    public static Thread workerThread;
    public static Method declaredMethod;

    /**
     * Returns element index of a repeated extension, or null when index is at or past the end, including
     * an unset field of size 0. A negative index throws. A non-repeated extension throws
     * IllegalArgumentException.
     */
    public static final Object getRepeatedExtension(ExtendableMessage extendableMessage, Extension extension, int index) {
        Intrinsics.checkNotNullParameter(extendableMessage, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Validates the extension against this message before any field is read, so a mismatched
        // extension fails here and not during the lookup below.
        extendableMessage.verifyExtensionContainingType(extension);
        FieldHolder fieldHolder = extendableMessage.extensions;
        fieldHolder.getClass();
        FieldDescriptor fieldDescriptor = extension.descriptor;
        if (fieldDescriptor.isRepeated) {
            FieldSet fieldSet = fieldHolder.fields;
            Object current = fieldSet.get(fieldDescriptor);
            // An absent field counts as size 0, so any non-negative index on an unset field
            // returns null instead of throwing. With three stored elements, index 3 returns null
            // and index 2 reaches the read below.
            if (index >= (current == null ? 0 : ((List) current).size())) {
                return null;
            }
            // The check repeats after the size test. A negative index on an unset field passes the
            // size test (-1 < 0) and then hits the null branch, which throws
            // IndexOutOfBoundsException; on a set field list.get(-1) throws instead.
            extendableMessage.verifyExtensionContainingType(extension);
            if (!fieldDescriptor.isRepeated) {
                throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
            }
            Object values = fieldSet.get(fieldDescriptor);
            if (values == null) {
                throw new IndexOutOfBoundsException();
            }
            // The stored element is converted from its field-set form into the extension's
            // singular type before it is returned.
            return extension.singularFromFieldSetType(((List) values).get(index));
        }
        throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
    }

    /**
     * The result is computed only once per ContinuationImpl. It is stored in
     * interceptedContinuation, so later calls return that same object. A continuation of any other
     * class is returned unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.interceptedContinuation;
            if (continuation == null) {
                // cache the dispatcher-wrapped continuation on first use
                ContinuationInterceptor interceptor = (ContinuationInterceptor) continuationImpl.getContext().get(ContinuationInterceptor.Key);
                Continuation wrapped;
                if (interceptor != null) {
                    // The interceptor is cast to CoroutineDispatcher, so a context whose
                    // interceptor is some other ContinuationInterceptor throws ClassCastException
                    // here.
                    CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) interceptor;
                    wrapped = new DispatchedContinuation(coroutineDispatcher, continuationImpl);
                } else {
                    wrapped = continuationImpl;
                }
                // The cached value is the continuation itself when the context has no interceptor.
                // That keeps the null check above from running the lookup again.
                continuationImpl.interceptedContinuation = wrapped;
                return wrapped;
            }
        }
        return continuation;
    }

    /**
     * Folds over the directory groups with a Pair of (RuleMatchers so far, ExcludeResult so far).
     * Each group adds its matchers and merges its walk outcome, whether the walk succeeded or
     * threw. After the last group, failures whose path matches an exclusion matcher are removed.
     * Fatal errors are rethrown; any other throwable from one walk becomes a failure of that group
     * only.
     */
    public static ExcludeResult matchFiles(List excludeRules, Function1 cancelListener, FileSystem fileSystem) {
        try {
            Intrinsics.checkNotNullParameter(excludeRules, "rules");
            // group the rules by their directory
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            Iterator iterator = excludeRules.iterator();
            while (iterator.hasNext()) {
                Object rule = iterator.next();
                // Rules keep their first-seen directory order. For rules [A in /x, B in /y, C in
                // /x] the map becomes {/x: [A, C], /y: [B]}, and /x is walked first. Every group
                // holds at least one rule, which is why first() below cannot fail.
                String directory = ((ExcludeRule) rule).directory;
                Object group = linkedHashMap.get(directory);
                if (group == null) {
                    group = new ArrayList<>();
                    linkedHashMap.put(directory, group);
                }
                ((List) group).add(rule);
            }
            // Turns the map into (directory, rules) pairs in insertion order, which fixes the
            // order of the walks and of the failures appended.
            Iterable groups = MapsKt.toList(linkedHashMap);
            EmptyList emptyList = EmptyList.INSTANCE;
            Map emptyMap = MapsKt.emptyMap();
            // The fold starts with no matchers, no entries and no failures, so an empty rule list
            // returns this empty result unchanged.
            ExcludeResult initialResult = new ExcludeResult(emptyMap, emptyList);
            Pair pair = new Pair(emptyList, initialResult);
            Iterator iterator2 = groups.iterator();
            while (true) {
                boolean hasNext = iterator2.hasNext();
                Object currentResult = pair.getSecond();
                Object currentMatchers = pair.getFirst();
                if (hasNext) {
                    Pair nextGroup = (Pair) iterator2.next();
                    List closureMapped = (List) currentMatchers;
                    ExcludeResult intermediateResult = (ExcludeResult) currentResult;
                    String directory = (String) nextGroup.getFirst();
                    List rulesInDirectory = (List) nextGroup.getSecond();
                    String fsSeparator = fileSystem.getSeparator();
                    Intrinsics.checkNotNullExpressionValue(fsSeparator, "getSeparator(...)");
                    if (!StringsKt.endsWith(directory, fsSeparator, false)) {
                        directory = directory.concat(fileSystem.getSeparator());
                    }
                    Path startDirectory = fileSystem.getPath(directory);
                    int rulesCount = CollectionsKt.collectionSizeOrDefault(rulesInDirectory, 10);
                    ArrayList ruleMatchers = new ArrayList<>(rulesCount);
                    for (ExcludeRule excludeRule : (List<ExcludeRule>) rulesInDirectory) {
                        // Each pattern is anchored to its own directory through the FileSystem's
                        // glob syntax, so the same pattern under two directories gives two
                        // distinct matchers.
                        PathMatcher matcher = fileSystem.getPathMatcher("glob:" + directory + excludeRule.pattern);
                        ruleMatchers.add(new Pair(excludeRule, matcher));
                    }
                    try {
                        Intrinsics.checkNotNullParameter(startDirectory, "start");
                        LinkedHashMap matchedFiles = new LinkedHashMap<>();
                        LinkedHashMap errorFiles = new LinkedHashMap<>();
                        // The matchers are sorted before the walk, so the visitor receives them in
                        // comparator order and not in rule order. The unsorted ruleMatchers list
                        // is still the one recorded for the final filtering.
                        List orderedMatchers = CollectionsKt.sortedWith(ruleMatchers, new SortComparator(28));
                        Files.walkFileTree(startDirectory, new RuleFileVisitor(orderedMatchers, matchedFiles, cancelListener, errorFiles));
                        ExcludeResult excludeResult;
                        // A walk that neither matched a file nor hit an error adds one "Rule
                        // matched no files" failure per rule of the group, at the start directory.
                        // Two rules in /x that match nothing add two failures.
                        if (matchedFiles.isEmpty() && errorFiles.isEmpty()) {
                            List failures = intermediateResult.failures;
                            int failuresCount = CollectionsKt.collectionSizeOrDefault(rulesInDirectory, 10);
                            ArrayList noMatchFailures = new ArrayList<>(failuresCount);
                            for (ExcludeRule excludeRule : (List<ExcludeRule>) rulesInDirectory) {
                                RuleMatchingFailure exception = new RuleMatchingFailure("Rule matched no files", null);
                                noMatchFailures.add(new RuleFailure(excludeRule, startDirectory, exception));
                            }
                            // Mask 1 of the data-class copy keeps the existing entries and
                            // replaces only the failures list.
                            excludeResult = ExcludeResult.copy$default(intermediateResult, null, CollectionsKt.plus(failures, noMatchFailures), 1);
                        } else {
                            excludeResult = mergeFileResults(intermediateResult, matchedFiles, startDirectory);
                            // Per-path walk errors cannot be traced to a single rule, so each one
                            // is recorded against the group's first rule, one failure per errored
                            // path.
                            ExcludeRule primaryRule = (ExcludeRule) CollectionsKt.first(rulesInDirectory);
                            for (Pair errorPair : (List<Pair>) MapsKt.toList(errorFiles)) {
                                Path path = (Path) errorPair.getFirst();
                                Throwable cause = (Throwable) errorPair.getSecond();
                                excludeResult = ExcludeResult.copy$default(excludeResult, null, CollectionsKt.plus(excludeResult.failures, new RuleFailure(primaryRule, path, cause)), 1);
                            }
                        }
                        // This group's matchers are appended after the earlier groups' matchers in
                        // both outcomes. The final filtering therefore sees exclusion rules from
                        // every directory, including directories whose walk failed.
                        int matchersCount = CollectionsKt.collectionSizeOrDefault(ruleMatchers, 10);
                        ArrayList newMatchers = new ArrayList<>(matchersCount);
                        for (Pair ruleMatcher : (ArrayList<Pair>) ruleMatchers) {
                            ExcludeRule excludeRule = (ExcludeRule) ruleMatcher.getFirst();
                            PathMatcher matcher = (PathMatcher) ruleMatcher.getSecond();
                            newMatchers.add(new RuleMatcher(excludeRule, matcher));
                        }
                        List allMatchers = CollectionsKt.plus(closureMapped, newMatchers);
                        pair = new Pair(allMatchers, excludeResult);
                        continue;
                    } catch (Throwable throwable) {
                        // The failed walk leaves entries untouched and adds a single failure for
                        // the group's first rule at the start directory. VirtualMachineError,
                        // ThreadDeath, InterruptedException and LinkageError are not recorded;
                        // they propagate.
                        List failures = intermediateResult.failures;
                        ExcludeRule errorRule = (ExcludeRule) CollectionsKt.first(rulesInDirectory);
                        if (throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath
                                || throwable instanceof InterruptedException || throwable instanceof LinkageError) {
                            throw throwable;
                        }
                        ExcludeResult errorResult = ExcludeResult.copy$default(intermediateResult, null, CollectionsKt.plus(failures, new RuleFailure(errorRule, startDirectory, throwable)), 1);
                        int matchersCount = CollectionsKt.collectionSizeOrDefault(ruleMatchers, 10);
                        ArrayList newMatchers = new ArrayList<>(matchersCount);
                        for (Pair ruleMatcher : (ArrayList<Pair>) ruleMatchers) {
                            ExcludeRule excludeRule = (ExcludeRule) ruleMatcher.getFirst();
                            PathMatcher matcher = (PathMatcher) ruleMatcher.getSecond();
                            newMatchers.add(new RuleMatcher(excludeRule, matcher));
                        }
                        List allMatchers = CollectionsKt.plus(closureMapped, newMatchers);
                        pair = new Pair(allMatchers, errorResult);
                        continue;
                    }
                }
                // The loop ends here once the groups are used up. Only matchers whose rule
                // operation equals ExcludeOperation.INSTANCE are kept for filtering failures.
                Iterable patterns = (List) currentMatchers;
                ExcludeResult doubleWildcardPaths = (ExcludeResult) currentResult;
                ArrayList doubleWildcardPatterns = new ArrayList<>();
                for (Object element : patterns) {
                    if (Intrinsics.areEqual(((RuleMatcher) element).rule.operation, ExcludeOperation.INSTANCE)) {
                        doubleWildcardPatterns.add(element);
                    }
                }
                // failures for files covered by an exclusion are dropped
                Iterable resultFailures = doubleWildcardPaths.failures;
                ArrayList remainingFailures = new ArrayList<>();
                outer: for (Object element : resultFailures) {
                    RuleFailure failure = (RuleFailure) element;
                    // With no exclusion matchers every failure survives. Otherwise a failure is
                    // dropped as soon as any exclusion matcher accepts its path, and the labelled
                    // continue skips adding it.
                    if (!doubleWildcardPatterns.isEmpty()) {
                        for (RuleMatcher matcher2 : (ArrayList<RuleMatcher>) doubleWildcardPatterns) {
                            if (matcher2.matcher.matches(failure.path)) {
                                continue outer;
                            }
                        }
                    }
                    remainingFailures.add(element);
                }
                // The entries stay as merged and only the filtered failures replace the old list.
                return ExcludeResult.copy$default(doubleWildcardPaths, null, remainingFailures, 1);
            }
        } catch (Throwable undeclared) {
            // Throwables escaping the fold are rethrown unchanged through sneakyThrow, without a
            // checked throws clause on this method.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Treats the element as a one-entry context: removing its own key leaves the empty context,
     * and any other key leaves the element as it was.
     */
    public static CoroutineContext minusKey(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * The comparison is exact and case-sensitive. "GET" and "HEAD" return false, while "get" or
     * "POST" return true.
     */
    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Adding the empty context returns the element itself. Otherwise the other context is folded,
     * starting from this element, with PlusFunction combining each of its elements in turn.
     */
    public static CoroutineContext plusContext(Element element, CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return (CoroutineContext) coroutineContext.fold(element, new PlusFunction(8));
    }

    /**
     * Nulls arr[fromIndex, toIndex) so those slots drop their references. fromIndex >= toIndex does nothing, and indices
     * outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static final void clearRange(Object[] arr, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(arr, "<this>");
        for (int i = fromIndex; i < toIndex; ++i) {
            arr[i] = null;
        }
    }

    /**
     * The returned set is the one passed to OverrideCollector, so it holds whatever the collector
     * adds during generateOverridesInFunctionGroup. Its order follows insertion, and it keeps no
     * duplicates. Codes 12 to 17 name method resolveOverrides in the error message.
     */
    public static LinkedHashSet collectMembers(Name name, Collection membersFromSupertypes, Collection membersFromCurrent, ClassDescriptor classDescriptor, ErrorReporter errorReporter, OverridingUtil overridingUtil, boolean isStaticContext) {
        if (name == null) {
            // throwNullArgument always throws, so the following throw null is never reached; it
            // only ends the branch. Code 12 produces "Argument for @NotNull parameter 'name' of
            // ...DescriptorResolverUtils.resolveOverrides must not be null".
            NetUtils.throwNullArgument(12);
            throw null;
        } else if (membersFromSupertypes == null) {
            NetUtils.throwNullArgument(13);
            throw null;
        } else if (classDescriptor == null) {
            NetUtils.throwNullArgument(15);
            throw null;
        } else if (errorReporter == null) {
            NetUtils.throwNullArgument(16);
            throw null;
        } else if (overridingUtil != null) {
            LinkedHashSet linkedHashSet = new LinkedHashSet<>();
            overridingUtil.generateOverridesInFunctionGroup(name, membersFromSupertypes, membersFromCurrent, classDescriptor, new OverrideCollector(errorReporter, linkedHashSet, isStaticContext));
            return linkedHashSet;
        } else {
            NetUtils.throwNullArgument(17);
            throw null;
        }
    }

    public static LinkedHashSet collectMembersOnce(Name name, AbstractCollection abstractCollection, Collection collection, ClassDescriptor classDescriptor, ErrorReporter errorReporter, OverridingUtil overridingUtil) {
        if (name != null) {
            if (classDescriptor == null) {
                NetUtils.throwNullArgument(3);
                throw null;
            } else if (errorReporter == null) {
                NetUtils.throwNullArgument(4);
                throw null;
            } else if (overridingUtil != null) {
                // Passes false as the static-context flag. The null codes 0, 3, 4 and 5 fall to
                // the default method name, resolveOverridesForNonStaticMembers.
                return collectMembers(name, abstractCollection, collection, classDescriptor, errorReporter, overridingUtil, false);
            } else {
                NetUtils.throwNullArgument(5);
                throw null;
            }
        } else {
            NetUtils.throwNullArgument(0);
            throw null;
        }
    }

    public static LinkedHashSet collectMembersFiltered(Name name, Collection collection, AbstractCollection abstractCollection, LazyJavaClassDescriptor classDescriptor, RuntimeErrorReporter errorReporter, OverridingUtil overridingUtil) {
        if (name == null) {
            NetUtils.throwNullArgument(6);
            throw null;
        } else if (collection == null) {
            NetUtils.throwNullArgument(7);
            throw null;
        } else if (classDescriptor == null) {
            NetUtils.throwNullArgument(9);
            throw null;
        } else if (errorReporter == null) {
            NetUtils.throwNullArgument(10);
            throw null;
        } else if (overridingUtil != null) {
            // Passes true as the static-context flag. The null codes 6 to 11 map to
            // resolveOverridesForStaticMembers.
            return collectMembers(name, collection, abstractCollection, classDescriptor, errorReporter, overridingUtil, true);
        } else {
            NetUtils.throwNullArgument(11);
            throw null;
        }
    }

    /**
     * Either asks for permissions and returns, or registers an observer on the rules LiveData,
     * never both. A request happens when a required runtime permission is missing, or when API 30+
     * lacks all-files storage access. A fragment without an activity counts as missing nothing, so
     * only the storage check can trigger the request. The request itself is then skipped, because
     * it needs an activity.
     */
    public static void checkAndRequestPermissions(Fragment fragment, RulesViewModel rulesModel, AnalyticsViewModel analytics, UUID definition, Function0 next, Function1 result, Function2 start) {
        Intrinsics.checkNotNullParameter(rulesModel, "rulesModel");
        Intrinsics.checkNotNullParameter(analytics, "providerContext");
        FragmentActivity context = fragment.getActivity();
        int permissionRequestor = 1;
        int missingPermissions;
        if (context != null) {
            String[] permissions = Permissions.REQUIRED_PERMISSIONS;
            int allGranted = 1;
            // Only the first two entries of REQUIRED_PERMISSIONS are checked; an array shorter
            // than two throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 2; i++) {
                String permission = permissions[i];
                if (permission == null) {
                    throw new NullPointerException("permission must be non-null");
                }
                // below API 33 the notification permission is granted when notifications are enabled
                int state = Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)
                        ? NotificationsEnabledCheck.areNotificationsEnabled(new NotificationPermissionsHelper(context).notificationManager) ? 0 : -1
                        : context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
                // allGranted stays 1 only while each state is 0, which is PackageManager's granted
                // value. If the first permission is granted (0) and the second denied (-1),
                // allGranted ends at 0 and a request follows.
                if (allGranted != 0 && state == 0) {
                    allGranted = 1;
                } else {
                    allGranted = 0;
                }
            }
            // XOR with 1 flips 1 to 0 and 0 to 1, so missingPermissions is 1 exactly when some
            // checked permission was not granted.
            missingPermissions = allGranted ^ 1;
        } else {
            missingPermissions = 0;
        }
        int manageExternalStorage;
        if (missingPermissions != 0) {
            manageExternalStorage = 1;
        } else {
            // Evaluated only when no runtime permission is missing. Below API 30 the
            // storage-manager check is skipped and counts as satisfied.
            manageExternalStorage = Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager() ? 1 : 0;
        }
        if (manageExternalStorage == 0) {
            permissionRequestor = 0;
        }
        if (permissionRequestor != 0) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Permissions.requestPermissions(activity);
            }
            return;
        }
        // Reached only when everything is granted. The callback gets the navigation and result
        // functions, and runs as the observer of the rules.
        RulesCallback callback = new RulesCallback(fragment, analytics, next, result, definition, start);
        LiveData rules = rulesModel.rules;
        ObservationHandler observer = new ObservationHandler(rules, fragment, callback, 8);
        // Observing with the fragment as lifecycle owner ties delivery to the fragment's
        // lifecycle.
        rules.observe(fragment, new ObserverAdapter(observer, 5));
    }

    /**
     * A host containing ':' is treated as an IP literal, with or without surrounding brackets, and
     * returned in canonical text form; an unparsable literal returns null. Any other host is
     * converted to lowercase ASCII and checked for forbidden characters. The result is null when
     * conversion fails, when the text is empty or when a forbidden character appears.
     */
    public static final String canonicalizeHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        boolean containsColon = StringsKt.contains(host, ":", false);
        int i = 0;
        int bestStart = -1;
        if (containsColon) {
            InetAddress inetAddress;
            // Only a leading '[' paired with a trailing ']' is stripped. "[1::1" is parsed whole,
            // bracket included, and so yields null.
            if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
                inetAddress = NetUtils.parseIpv6(1, host.length() - 1, host);
            } else {
                inetAddress = NetUtils.parseIpv6(0, host.length(), host);
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    // find the longest run of zero groups to compress as "::"
                    int bestCompressLength = 0;
                    int groupEnd;
                    // Groups are two bytes each. groupEnd runs past every consecutive all-zero
                    // group, so groupEnd - groupStart is the run length in bytes.
                    for (int groupStart = 0; groupStart < address.length; groupStart = groupEnd + 2) {
                        for (groupEnd = groupStart; groupEnd < 16 && address[groupEnd] == 0 && address[groupEnd + 1] == 0; groupEnd += 2) {
                        }
                        int length = groupEnd - groupStart;
                        // A run must be at least 4 bytes (two groups) to be compressed, and a
                        // strictly longer run is needed to replace an earlier one. A lone zero
                        // group stays as "0", and of two equal runs the first is compressed.
                        if (length > bestCompressLength && length >= 4) {
                            bestStart = groupStart;
                            bestCompressLength = length;
                        }
                    }
                    Buffer buffer = new Buffer();
                    while (i < address.length) {
                        // The compressed run prints one ':' and is then skipped. For
                        // 1:0:0:0:0:0:0:1, "1" is written, bestStart 2 writes ':' and jumps to 14,
                        // the separator adds ':', and "1" follows, giving "1::1". A run at the
                        // start gives "::1" the same way.
                        if (i == bestStart) {
                            buffer.writeByte(':');
                            i += bestCompressLength;
                            // A run reaching the last byte has no following group to supply the
                            // second colon, so it is written here. 1:0:0:0:0:0:0:0 becomes "1::".
                            if (i == 16) {
                                buffer.writeByte(':');
                            }
                            continue;
                        }
                        if (i > 0) {
                            buffer.writeByte(':');
                        }
                        byte high = address[i];
                        // Joins the two bytes into one unsigned 16-bit group and writes it as hex
                        // without leading zeros, so bytes 0x00 0x01 print as "1".
                        buffer.writeHexadecimalUnsignedLong((high & 0xff) << 8 | address[i + 1] & 0xff);
                        i += 2;
                    }
                    return buffer.readUtf8();
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
        } else {
            try {
                // IDN.toASCII turns an internationalized name into its ASCII form and throws
                // IllegalArgumentException on invalid input; the catch below turns that into null.
                String ascii = IDN.toASCII(host);
                Intrinsics.checkNotNullExpressionValue(ascii, "toASCII(host)");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Lowercasing with Locale.US keeps the result independent of the device locale,
                // whose casing rules can map letters to non-ASCII characters.
                String lowerCase = ascii.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.length() != 0) {
                    int length = lowerCase.length();
                    for (int index = 0; index < length; index++) {
                        char charAt = lowerCase.charAt(index);
                        // Rejects control characters (31 and below), DEL and anything above it,
                        // and each listed delimiter. "a b.com" and "host:80" both return null.
                        if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0
                                || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                            return null;
                        }
                    }
                    return lowerCase;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    /**
     * Converts each entity to a Result first, then folds them into one map. The first entity
     * Failure, in the entities map's iteration order, becomes the overall result. Otherwise the
     * outcome is a Success holding a Filesystem over the path-to-entry map. A null argument
     * returns a Failure instead of throwing.
     */
    public static Result toFileMetadataResult(FilesystemMetadata filesystemMetadata) {
        if (filesystemMetadata == null) {
            IllegalArgumentException exception = new IllegalArgumentException("No filesystem metadata provided");
            return new Failure(exception);
        }
        Map entities = filesystemMetadata.entities;
        int size = entities.size();
        ArrayList entityResults = new ArrayList<>(size);
        for (Map.Entry entry : (Set<Map.Entry>) entities.entrySet()) {
            // Paths.get runs outside any try, so a key that is not a valid path throws
            // InvalidPathException instead of becoming a Failure.
            Path path = Paths.get((String) entry.getKey());
            EntityState value = (EntityState) entry.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            Result entityResult;
            // States are checked in a fixed order: presentNew wins over presentExisting, which
            // wins over presentUpdated. A state with none of them set becomes a Failure.
            if (value.presentNew != null) {
                entityResult = new Success(LocalFileEntry.INSTANCE);
            } else {
                PresentExisting existing = value.presentExisting;
                if (existing != null) {
                    Uuid entryId = existing.entry;
                    if (entryId == null) {
                        entityResult = new Failure(new IllegalArgumentException("No entry ID found for existing file"));
                    } else {
                        // The two UUID halves are passed in most-then-least order to the UUID
                        // constructor, which rebuilds the same 128-bit identifier.
                        long leastSignificantBits = entryId.leastSignificantBits;
                        long mostSignificantBits = entryId.mostSignificantBits;
                        UUID uuid = new UUID(mostSignificantBits, leastSignificantBits);
                        entityResult = new Success(new StoredFileEntry(uuid));
                    }
                } else if (value.presentUpdated != null) {
                    entityResult = new Success(PendingFileEntry.INSTANCE);
                } else {
                    entityResult = new Failure(new IllegalArgumentException("Unexpected empty file state encountered"));
                }
            }
            entityResults.add(new Pair(path, entityResult));
        }
        Result accumulated;
        try {
            // The seed is an empty map. With no entities the loop does nothing, and the seed
            // becomes a Filesystem with no entries.
            accumulated = new Success(MapsKt.emptyMap());
        } catch (Throwable throwable) {
            if (throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath || throwable instanceof InterruptedException
                    || throwable instanceof LinkageError) {
                throw throwable;
            }
            accumulated = new Failure(throwable);
        }
        for (Pair pair : (ArrayList<Pair>) entityResults) {
            Object key = pair.getFirst();
            Result second = (Result) pair.getSecond();
            // Once a Failure is held it is carried forward and later entities are not inspected.
            // Entities {a: presentNew, b: empty, c: existing without id} end with the Failure
            // "Unexpected empty file state encountered" from b.
            if (accumulated instanceof Failure) {
                accumulated = new Failure(((Failure) accumulated).exception);
                continue;
            }
            if (!(accumulated instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            Result nested;
            try {
                // Two Result layers are built. The outer one captures an exception thrown while
                // combining, and the inner one carries the entity's own outcome. Both are
                // unwrapped below, and a failure in either layer becomes the accumulated Failure.
                Map current = (Map) ((Success) accumulated).value;
                Result combined;
                if (second instanceof Failure) {
                    combined = new Failure(((Failure) second).exception);
                } else {
                    if (!(second instanceof Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    try {
                        Object entityValue = ((Success) second).value;
                        // MapsKt.plus returns a new map with the pair added. A later entity whose
                        // Path equals an earlier key replaces that key's value.
                        Map updated = MapsKt.plus(current, new Pair(key, entityValue));
                        combined = new Success(updated);
                    } catch (Throwable throwable) {
                        if (throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath
                                || throwable instanceof InterruptedException || throwable instanceof LinkageError) {
                            throw throwable;
                        }
                        combined = new Failure(throwable);
                    }
                }
                nested = new Success(combined);
            } catch (Throwable throwable) {
                if (throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath || throwable instanceof InterruptedException
                        || throwable instanceof LinkageError) {
                    throw throwable;
                }
                nested = new Failure(throwable);
            }
            if (nested instanceof Failure) {
                accumulated = new Failure(((Failure) nested).exception);
                continue;
            }
            if (!(nested instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            accumulated = (Result) ((Success) nested).value;
        }
        Result metadataResult;
        // An empty entities map yields Success with an empty Filesystem.
        if (accumulated instanceof Failure) {
            metadataResult = new Failure(((Failure) accumulated).exception);
        } else {
            if (!(accumulated instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            try {
                Map metadata = (Map) ((Success) accumulated).value;
                // Wraps the completed map in a Filesystem; a throwable from that constructor,
                // other than the fatal kinds, becomes a Failure.
                metadataResult = new Success(new Filesystem(metadata));
            } catch (Throwable throwable) {
                if (throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath || throwable instanceof InterruptedException
                        || throwable instanceof LinkageError) {
                    throw throwable;
                }
                metadataResult = new Failure(throwable);
            }
        }
        return metadataResult;
    }

    /**
     * Builds a one-segment name directly under the root package, so short name "Foo" yields the
     * FqName "Foo".
     */
    public static FqName toFqName(Name shortName) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        String name = shortName.asString();
        Intrinsics.checkNotNullExpressionValue(name, "asString(...)");
        FqNameUnsafe root = FqName.ROOT.toUnsafe();
        return new FqName(root.child(shortName));
    }

    /**
     * Counts the 7-bit groups a varint needs by testing which high bits are set. 127 needs 1 byte;
     * 128 and 300 need 2 (300 & ~0x7f is 256, 300 & ~0x3fff is 0); 16384 needs 3. Values of 2^28
     * and above need 5, and any negative int has its top bits set, so it also needs 5.
     */
    public static int varInt32Size(final int n) {
        if ((n & ~0x7f) == 0) {
            return 1;
        } else if ((n & ~0x3fff) == 0) {
            return 2;
        } else if ((n & ~0x1fffff) == 0) {
            return 3;
        } else if ((n & 0xf0000000) == 0) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Each step allows seven more bits: below 2^7 is 1 byte, below 2^14 is 2, and so on up to
     * below 2^56, which is 8. The sign-bit test splits 9 bytes for the remaining non-negative
     * values from 10 for every negative long.
     */
    public static int varInt64Size(final long n) {
        if ((n & ~0x7fL) == 0L) {
            return 1;
        } else if ((n & ~0x3fffL) == 0L) {
            return 2;
        } else if ((n & ~0x1fffffL) == 0L) {
            return 3;
        } else if ((n & ~0xfffffffL) == 0L) {
            return 4;
        } else if ((n & ~0x7ffffffffL) == 0L) {
            return 5;
        } else if ((n & ~0x3ffffffffffL) == 0L) {
            return 6;
        } else if ((n & ~0x1ffffffffffffL) == 0L) {
            return 7;
        } else if ((n & ~0xffffffffffffffL) == 0L) {
            return 8;
        } else if ((n & 0x8000000000000000L) == 0L) {
            return 9;
        } else {
            return 10;
        }
    }

    /**
     * Merges one directory's matches into the running entries. currentMatches maps each rule to
     * its matched paths. Pairs are sorted, flattened into (rule, path) pairs in that order and
     * applied one by one. Paths already present, whether from earlier directories or earlier
     * rules, are updated; others are added.
     */
    public static ExcludeResult mergeFileResults(ExcludeResult ruleResults, LinkedHashMap currentMatches, Path startDirectory) {
        Map updatedMatches = MapsKt.toMutableMap(ruleResults.entries);
        Iterable sortedMatches = CollectionsKt.sortedWith(MapsKt.toList(currentMatches), new SortComparator(27));
        Collection allPaths = EmptyList.INSTANCE;
        for (Pair pair : (Iterable<Pair>) sortedMatches) {
            ExcludeRule rule = (ExcludeRule) pair.getFirst();
            Iterable paths = (List) pair.getSecond();
            ArrayList rulePaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
            for (Path path : (Iterable<Path>) paths) {
                rulePaths.add(new Pair(rule, path));
            }
            // Concatenation keeps the sorted rule order, and each rule's paths stay in their list
            // order, so a later rule's operation wins below.
            allPaths = CollectionsKt.plus(allPaths, rulePaths);
        }
        for (Pair pair2 : (Collection<Pair>) allPaths) {
            ExcludeRule rule2 = (ExcludeRule) pair2.getFirst();
            Path path = (Path) pair2.getSecond();
            // A path seen for the first time gets an entry rooted at this walk's start directory
            // with a single predicate. A path seen again keeps its original file and directory.
            FileEntry existing = (FileEntry) updatedMatches.get(path);
            FileEntry fileEntry;
            if (existing == null) {
                FilterOperation operation;
                fileEntry = new FileEntry(path, startDirectory, operation = rule2.operation, CollectionsKt.listOf(new FilterPredicate(operation)));
            } else {
                // A repeat match takes the newer rule's operation and appends its predicate. Path
                // p matched first by r1 and then by r2 ends with r2's operation and filters [r1's,
                // r2's].
                FilterOperation operation = rule2.operation;
                FilterPredicate filter = new FilterPredicate(operation);
                List updatedFilters = CollectionsKt.plus(existing.filters, filter);
                Path file = existing.file;
                Intrinsics.checkNotNullParameter(file, "file");
                Path directory = existing.directory;
                fileEntry = new FileEntry(file, directory, operation, updatedFilters);
            }
            updatedMatches.put(path, fileEntry);
        }
        // Mask 2 of the data-class copy keeps the existing failures and replaces only the entries,
        // copied into a read-only map.
        return ExcludeResult.copy$default(ruleResults, MapsKt.toMap(updatedMatches), null, 2);
    }

    public static void throwNullArgument(int code) {
        // Code 18 alone describes a null return value. It takes two arguments (class, then method)
        // and throws IllegalStateException; every other code takes three and throws
        // IllegalArgumentException.
        String format = code != 18 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[code != 18 ? 3 : 2];
        // Within 0 to 17 the parameter follows code mod 6: 0 name, 1 membersFromSupertypes, 2
        // membersFromCurrent, 3 classDescriptor, 4 errorReporter, 5 overridingUtil. Code 19 falls
        // to the default "name".
        switch (code) {
            case 1:
            case 7:
            case 13:
                args[0] = "membersFromSupertypes";
                break;
            case 2:
            case 8:
            case 14:
                args[0] = "membersFromCurrent";
                break;
            case 3:
            case 9:
            case 15:
                args[0] = "classDescriptor";
                break;
            case 4:
            case 10:
            case 16:
                args[0] = "errorReporter";
                break;
            case 5:
            case 11:
            case 17:
                args[0] = "overridingUtil";
                break;
            case 18:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils";
                break;
            case 20:
                args[0] = "annotationClass";
                break;
            default:
                args[0] = "name";
                break;
        }
        if (code != 18) {
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils";
        } else {
            args[1] = "resolveOverrides";
        }
        // Blocks of six codes pick the method: 0 to 5 non-static members (default), 6 to 11 static
        // members, 12 to 17 resolveOverrides, 19 and 20 getAnnotationParameterByName. Code 18
        // leaves the third slot unset because its format has no third placeholder.
        switch (code) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                args[2] = "resolveOverridesForStaticMembers";
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                args[2] = "resolveOverrides";
                break;
            case 18:
                break;
            case 19:
            case 20:
                args[2] = "getAnnotationParameterByName";
                break;
            default:
                args[2] = "resolveOverridesForNonStaticMembers";
                break;
        }
        String message = String.format(format, args);
        throw code != 18 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * True when arr[offset, offset+length) equals the list element by element, with null equal to null. A length
     * mismatch returns false without comparing.
     */
    public static final boolean regionMatches(Object[] arr, int offset, int length, List list) {
        if (length == list.size()) {
            for (int i = 0; i < length; i++) {
                // Intrinsics.areEqual compares with equals and treats two nulls as equal, so a
                // null in the array matches only a null in the list.
                if (!Intrinsics.areEqual(arr[offset + i], list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Formats arr[offset, offset+length) like a list. An element that is the collection itself prints as "(this
     * Collection)" so a self-reference does not recurse, as in "[a, (this Collection)]". The
     * capacity length*3+2 is only a starting size.
     */
    public static final String arrayToString(Object[] arr, int offset, int length, Collection collection) {
        final StringBuilder sb = new StringBuilder(length * 3 + 2);
        sb.append("[");
        for (int i = 0; i < length; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object element = arr[offset + i];
            if (element == collection) {
                sb.append("(this Collection)");
            } else {
                // StringBuilder.append(Object) writes "null" for a null element, so an array
                // holding "a" and null prints "[a, null]".
                sb.append(element);
            }
        }
        String result = sb.append("]").toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Bounds are tested before order. (2, 11, 10) throws IndexOutOfBoundsException, and so does
     * (-1, -5, 10) even though start > end. (5, 3, 10) throws IllegalArgumentException. An empty
     * range such as (10, 10, 10) passes.
     */
    public static void checkStartEnd(int startIndex, int endIndex, int size) {
        if (startIndex < 0 || endIndex > size) {
            throw new IndexOutOfBoundsException("startIndex: " + startIndex + ", endIndex: " + endIndex + ", size: " + size);
        } else if (startIndex > endIndex) {
            throw new IllegalArgumentException(RangeErrorText.formatRange(startIndex, endIndex, "startIndex: ", " > endIndex: "));
        }
    }

    /**
     * Same rules as checkStartEnd, worded with fromIndex and toIndex. (0, 0, 0) passes, and (3, 2,
     * 5) throws IllegalArgumentException.
     */
    public static void checkFromTo(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(RangeErrorText.formatRange(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * mask is a default-argument mask. Bit 2 set discards the passed owner, as if the caller had
     * omitted it. The returned context reuses the components and only swaps the type-parameter
     * resolver and the lazily computed default qualifiers.
     */
    public static LazyJavaResolverContext copyWithAnnotations(LazyJavaResolverContext attributes, DeclarationDescriptor containingDeclaration, JavaTypeParameterListOwner typeParameterOwner, int mask) {
        if ((mask & 2) != 0) {
            typeParameterOwner = null;
        }
        Intrinsics.checkNotNullParameter(attributes, "<this>");
        // LazyThreadSafetyMode.NONE computes the qualifiers on first access without locking, so
        // the value is built only when read.
        Lazy defaultQualifiers = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AnnotationsComputation(attributes, 15, containingDeclaration));
        JavaResolverComponents components = (JavaResolverComponents) attributes.getComponents();
        // With an owner, its type parameters are resolved by a new resolver tied to this
        // declaration. Without one, the parent context's resolver is reused unchanged.
        TypeParameterResolver typeParameterResolver = typeParameterOwner != null
                ? new LazyJavaTypeParameterResolver(attributes, containingDeclaration, typeParameterOwner, 0)
                : (TypeParameterResolver) attributes.getTypeParameterResolver();
        return new LazyJavaResolverContext(components, typeParameterResolver, defaultQualifiers);
    }

    /**
     * Returns the visible extent for the scrollbar: 0 with no children, no items or a missing
     * anchor view. Without smooth scrolling it counts the visible items: positions 3 and 7 give 5.
     * With it, it measures pixels from the start child's decorated start to the end child's
     * decorated end, capped at the total space. A 100-to-900 span with 700 total returns 700.
     */
    public static int computeScrollExtent(State state, OrientationHelper orientation, View startChild, View endChild, LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            }
            int extent = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
            return Math.min(orientation.getTotalSpace(), extent);
        }
        return 0;
    }

    public static int computeScrollOffset(State state, OrientationHelper orientation, View startChild, View endChild, LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int itemsBefore;
            // Counts the items before the visible block in scroll direction. With 20 items and
            // visible positions 5 to 9 that is 5 in normal layout and 20 - 9 - 1 = 10 in reverse
            // layout. Math.max keeps it from going negative.
            if (reverseLayout) {
                itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            }
            // Estimates pixels as items before times the average visible item size, plus how far
            // the first child sits past the start padding. A 500-pixel span over 5 items gives 100
            // each, so 5 items before give 500, and a child starting at -30 with padding 0 adds
            // 30, for 531 after rounding? No: 500 + 30 = 530.
            return Math.round(itemsBefore
                    * ((float) Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild))
                            / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
                    + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)));
        }
        return 0;
    }

    /**
     * Without smooth scrolling the range is simply the item count. With it, the range is the
     * average visible item size times the item count, truncated by the int cast. 500 pixels over 5
     * visible items with 20 items gives 2000.
     */
    public static int computeScrollRange(State state, OrientationHelper orientation, View startChild, View endChild, LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            }
            return (int) ((float) (orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) * state.getItemCount());
        }
        return 0;
    }

    public static final LazyJavaResolverContext addAnnotations(LazyJavaResolverContext attributes, Annotations additionalAnnotations) {
        Intrinsics.checkNotNullParameter(attributes, "<this>");
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        // Empty annotations return the same context object and skip building a new one.
        if (additionalAnnotations.isEmpty()) {
            return attributes;
        }
        // The default qualifiers are computed from the parent context and the added annotations on
        // first access, without locking. Components and the type-parameter resolver are reused
        // from the parent.
        Lazy defaultQualifiers = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AnnotationsComputation(attributes, 16, additionalAnnotations));
        JavaResolverComponents components = (JavaResolverComponents) attributes.getComponents();
        TypeParameterResolver typeParameterResolver = (TypeParameterResolver) attributes.getTypeParameterResolver();
        return new LazyJavaResolverContext(components, typeParameterResolver, defaultQualifiers);
    }

    public static ViewModel createInstance(Class viewModelClass) {
        try {
            try {
                // Only a no-argument constructor is used. getDeclaredConstructor finds non-public
                // ones too, but newInstance then raises IllegalAccessException, which is wrapped
                // like the other two checked failures.
                return (ViewModel) viewModelClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (NoSuchMethodException exception) {
                throw new RuntimeException("Cannot create an instance of " + viewModelClass, exception);
            } catch (InstantiationException exception2) {
                throw new RuntimeException("Cannot create an instance of " + viewModelClass, exception2);
            } catch (IllegalAccessException exception3) {
                throw new RuntimeException("Cannot create an instance of " + viewModelClass, exception3);
            }
        } catch (Throwable undeclared) {
            // Failures the three catches do not cover propagate unchanged through sneakyThrow.
            // These include InvocationTargetException when the constructor itself throws, and
            // ClassCastException when the class is not a ViewModel.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Parses input[pos, limit) as an IPv6 literal into 16 bytes. Any malformed input returns null
     * instead of throwing. Each group is 1 to 4 hex digits and is stored big-endian as two bytes.
     */
    public static final InetAddress parseIpv6(int pos, int limit, String input) {
        try {
            byte[] address = new byte[16];
            // b is the next byte to fill. compress is the byte index just after a "::" (-1 when
            // none). groupOffset is where the current group's text starts.
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // All 16 bytes are already filled but text remains, so the literal is too long:
                // "1:2:3:4:5:6:7:8::" is rejected here.
                if (b == 16) {
                    return null;
                }
                int next = pos + 2;
                // "::" reserves one zero group at b and records the index after it as compress. A
                // second "::" is rejected. For "1::2", "1" fills bytes 0-1, "::" moves b to 4, and
                // "2" fills bytes 4-5. The final shift moves bytes 4-5 to 14-15 and zeroes 4 to
                // 13.
                if (next <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    if (compress != -1) {
                        return null;
                    }
                    b += 2;
                    compress = b;
                    if (next == limit) {
                        break;
                    }
                    groupOffset = next;
                } else {
                    // The first group needs no separator. Later groups must be preceded by a
                    // single ':'. A '.' there means the group just parsed begins an IPv4 tail, and
                    // any other character rejects the input.
                    if (b != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // embedded IPv4 address in the last 32 bits
                                int addressOffset;
                                int start = addressOffset = b - 2;
                                int end;
                                for (; groupOffset < limit; groupOffset = end) {
                                    if (addressOffset == 16) {
                                        return null;
                                    }
                                    if (addressOffset != start) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (end = groupOffset; end < limit; end++) {
                                        char charAt = input.charAt(end);
                                        if (Intrinsics.compare(charAt, 48) < 0 || Intrinsics.compare(charAt, 57) > 0) {
                                            break;
                                        }
                                        // A digit after a leading zero is rejected, so "01" fails
                                        // while a single "0" is accepted. Values above 255 are
                                        // rejected as soon as they are reached.
                                        if (octet == 0 && groupOffset != end) {
                                            return null;
                                        }
                                        octet = octet * 10 + charAt - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    // An octet with no digits, as in "1..2" or a trailing '.',
                                    // rejects the input.
                                    if (end - groupOffset == 0) {
                                        return null;
                                    }
                                    address[addressOffset] = (byte) octet;
                                    addressOffset++;
                                }
                                // Exactly four octets must have been written, and the break ends
                                // parsing, so the IPv4 tail must be the last part of the literal.
                                // Three or five octets fall through to null.
                                if (addressOffset == b + 2) {
                                    b += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        // Steps past the single ':' so the group's digits start at the next
                        // character.
                        pos++;
                    }
                    groupOffset = pos;
                }
                int groupValue = 0;
                // Reads hex digits until the first non-hex character, which is left for the next
                // iteration to treat as a separator.
                for (pos = groupOffset; pos < limit; pos++) {
                    int hexDigit = Util.parseHexDigit(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }
                int groupLength = pos - groupOffset;
                // Zero digits, as after a trailing single ':', or more than four digits, as in
                // "12345::", reject the input. Four digits at most keep groupValue within 16 bits.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int low = b + 1;
                address[b] = (byte) (0xff & groupValue >>> 8);
                b += 2;
                address[low] = (byte) (groupValue & 0xff);
            }
            // Fewer than 16 bytes are valid only with a "::" to expand. "1:2:3" without one
            // returns null.
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                // The bytes written after the "::" are moved to the end, and the gap between
                // compress and their new start is zero-filled. That gap holds exactly the missing
                // groups.
                int count = b - compress;
                System.arraycopy(address, compress, address, 16 - count, count);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            // getByAddress declares UnknownHostException but raises it only for an illegal array
            // length, and this array always has 16 bytes; sneakyThrow rethrows without a throws
            // clause.
            return InetAddress.getByAddress(address);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null when the finder has no result for the class id and metadata version; otherwise
     * returns the result converted to its binary-class form.
     */
    public static final KotlinJvmBinaryClass findClassDescriptor(KotlinClassFinder classFinder, ClassId classId, MetadataVersion metadataVersion) {
        Intrinsics.checkNotNullParameter(classFinder, "<this>");
        Intrinsics.checkNotNullParameter(classId, "classId");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        KotlinClassFinder.Result value = classFinder.findKotlinClassOrContent(classId, metadataVersion);
        return value != null ? (KotlinJvmBinaryClass) value.toKotlinJvmBinaryClass() : null;
    }

    public static Handshake parseHandshake(final SSLSession sslSession) throws IOException {
        List emptyList = EmptyList.INSTANCE;
        final String cipherSuite = sslSession.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        // A session that negotiated a null cipher suite is refused with IOException before
        // anything else is read. A missing suite name is a different failure, reported as
        // IllegalStateException above.
        if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") ? true : cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuite));
        }
        final CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
        final String protocol = sslSession.getProtocol();
        if (protocol == null) {
            throw new IllegalStateException("tlsVersion == null");
        }
        // Protocol "NONE" is refused the same way. The null cases throw IllegalStateException,
        // while the refused names throw IOException, which callers can treat as a handshake
        // failure.
        if ("NONE".equals(protocol)) {
            throw new IOException("tlsVersion == NONE");
        }
        TlsVersion tlsVersion = TlsVersion.Companion.forJavaName(protocol);
        List peerCertificatesList;
        try {
            // Peer certificates are copied into an immutable list, so later changes to the
            // session's array do not reach the Handshake.
            Certificate[] peerCertificates = sslSession.getPeerCertificates();
            if (peerCertificates != null) {
                peerCertificatesList = Util.immutableListOf(Arrays.copyOf(peerCertificates, peerCertificates.length));
            } else {
                peerCertificatesList = emptyList;
            }
        } catch (SSLPeerUnverifiedException unused) {
            // An unverified peer is recorded with no certificates rather than failing, so the
            // Handshake can still be built.
            peerCertificatesList = emptyList;
        }
        Certificate[] localCertificates = sslSession.getLocalCertificates();
        List localCertificatesList = localCertificates != null
                ? Util.immutableListOf(Arrays.copyOf(localCertificates, localCertificates.length))
                : emptyList;
        // Local certificates go in as a plain list, while peer certificates are wrapped in a
        // supplier before being handed to the Handshake.
        return new Handshake(tlsVersion, suite, localCertificatesList, new PeerCertificatesSupplier(peerCertificatesList));
    }

    /**
     * Companion to minusKey for a one-entry context: the element is returned only for its own key,
     * and null for any other key.
     */
    public static Element getElement(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    /**
     * Looks among the value parameters of the class's only constructor. Codes 19 and 20 report a
     * null name or container. A class with zero or several constructors returns null, as does a
     * name that matches no parameter.
     */
    public static ValueParameterDescriptor findPropertyByName(Name name, ClassDescriptor container) {
        if (name == null) {
            NetUtils.throwNullArgument(19);
            throw null;
        } else if (container == null) {
            NetUtils.throwNullArgument(20);
            throw null;
        } else {
            Collection constructors = container.getConstructors();
            if (constructors.size() != 1) {
                return null;
            }
            // the single constructor's value parameters
            for (ValueParameterDescriptor parameter : (List<ValueParameterDescriptor>) ((FunctionDescriptorImpl) (ConstructorDescriptor) constructors.iterator().next()).getValueParameters()) {
                // Names are compared with equals, and the first matching parameter in declaration
                // order is returned.
                if (((DeclarationDescriptorImpl) parameter).getName().equals(name)) {
                    return parameter;
                }
            }
            return null;
        }
    }

    /**
     * An unset extension returns null instead of whatever default getExtension would produce.
     */
    public static final Object getExtensionOrNull(ExtendableMessage extendableMessage, Extension extension) {
        Intrinsics.checkNotNullParameter(extendableMessage, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        return extendableMessage.hasExtension(extension) ? extendableMessage.getExtension(extension) : null;
    }

    /**
     * Subclasses that do not override this report -1 as their stable id.
     */
    public long getStableId() {
        return -1L;
    }

    public abstract BufferedSource getBodyStream();

    public abstract View findViewByPosition(int i);

    public abstract void setOwnerThread(Waiter waiter, Thread thread);

    public abstract void swapState(Waiter waiter, Waiter next);

    /**
     * The compare-and-set hooks on the future and its waiter list return whether the update took
     * effect; subclasses supply the mechanism.
     */
    public abstract boolean compareAndSetValue(AbstractResolvableFuture future, Object expect, Object update);

    public abstract boolean compareAndSet(AbstractResolvableFuture future, Listener listener);

    public abstract boolean compareAndSetNode(AbstractResolvableFuture future, Waiter expect, Waiter update);

    public abstract boolean isCancelled();

    public abstract void handleWrite(BufferedSink sink);

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable object is thrown unchanged.
        // Callers infer T as RuntimeException and need no throws clause. The RuntimeException
        // return type exists only so call sites can write "throw sneakyThrow(x)"; the method never
        // returns.
        throw (T) thrown;
    }
}
