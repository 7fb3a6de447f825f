/*
 * Serves two roles through two untyped fields. When built with no arguments, it is an SLF4J logger
 * factory that caches one DelegatingLogger per name in a HashMap, all sharing one
 * LinkedBlockingQueue and the strict flag. When built from two CallableDescriptors, it is a
 * type-constructor equality check, and the same fields hold those descriptors for comparing type
 * parameters. The constructor used decides which methods can run, because getLogger casts the
 * fields to HashMap and LinkedBlockingQueue while equals casts them to CallableDescriptor.
 */
package app.logging;

import app.base.Host;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import app.equivalence.CallableMatcher;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides;

import app.holders.StoredConfigSource;

import org.slf4j.Logger;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality;

public final class CachingLoggerFactory implements ILoggerFactory, TypeConstructorEquality {
   public final Object loggers;
   public final Object queue;
   /**
    * Not final, but each new logger copies the value when it is created, so a later change affects
    * only loggers created afterwards.
    */
   public boolean strict;

   public CachingLoggerFactory(CallableDescriptor first, CallableDescriptor second, boolean strict) {
      this.strict = strict;
      this.loggers = first;
      this.queue = second;
   }

   public CachingLoggerFactory() {
      this.strict = false;
      this.loggers = new HashMap();
      this.queue = new LinkedBlockingQueue();
   }

   @Override
   public boolean equals(TypeConstructor c1, TypeConstructor c2) {
      // Equal constructors match at once, before any descriptor is examined.
      if (c1.equals(c2)) {
         return true;
      } else {
         ClassifierDescriptor firstClassifier = c1.getDeclarationDescriptor();
         ClassifierDescriptor secondClassifier = c2.getDeclarationDescriptor();
         // Only two type parameters get the deeper check. Any other pair of unequal constructors,
         // for example two different classes, is reported as not equal.
         if (firstClassifier instanceof TypeParameterDescriptor && secondClassifier instanceof TypeParameterDescriptor) {
            DescriptorEquivalenceForOverrides checker = DescriptorEquivalenceForOverrides.INSTANCE;
            TypeParameterDescriptor firstParameter = (TypeParameterDescriptor)firstClassifier;
            TypeParameterDescriptor secondParameter = (TypeParameterDescriptor)secondClassifier;
            // A new matcher is built on every call from the two stored descriptors. strict is
            // passed through to the equivalence check.
            CallableMatcher matcher = new CallableMatcher((CallableDescriptor)this.loggers, (CallableDescriptor)this.queue);
            return checker.areTypeParametersEquivalent(firstParameter, secondParameter, this.strict, matcher);
         } else {
            return false;
         }
      }
   }

   @Override
   public synchronized Logger getLogger(String name) {
      DelegatingLogger logger = (DelegatingLogger)((HashMap)this.loggers).get(name);
      if (logger == null) {
         // Every logger made here shares this factory's single event queue.
         logger = new DelegatingLogger(name, (LinkedBlockingQueue)this.queue, this.strict);
         HashMap loggerMap = (HashMap)this.loggers;
         loggerMap.put(name, logger);
      }

      return logger;
   }

   public CachingLoggerFactory(Host host, StoredConfigSource configSource) {
      // strict keeps its default false, because this constructor does not assign it.
      this.loggers = new Object();
      this.queue = new ArrayList();
   }
}
