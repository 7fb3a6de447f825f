package app.logging;

import app.base.Host;

import app.descriptors.CallableMember;
import app.descriptors.Classifier;
import app.descriptors.TypeParameter;

import app.equivalence.CallableMatcher;
import app.equivalence.EquivalenceChecker;

import app.holders.ArgumentHolder;

import app.log.Logger;

import app.typecheck.TypeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;

import types.LoggerFactoryInterface;

/**
 * Hands out one DelegatingLogger per name and also answers type equivalence. loggers and queue are
 * typed Object because each constructor fills them with different kinds.
 */
public final class CachingLoggerFactory implements ILoggerFactory, LoggerFactoryInterface {
   public final Object loggers;
   public final Object queue;
   public boolean strict;

   public CachingLoggerFactory(CallableMember loggers, CallableMember queue, boolean strict) {
      this.strict = strict;
      this.loggers = loggers;
      this.queue = queue;
   }

   public CachingLoggerFactory() {
      this.strict = false;
      this.loggers = new HashMap();
      this.queue = new LinkedBlockingQueue();
   }

   @Override
   public boolean isEquivalent(TypeNode c1, TypeNode c2) {
      if (c1.equals(c2)) {
         return true;
      } else {
         Classifier firstClassifier = c1.getClassifier();
         Classifier secondClassifier = c2.getClassifier();
         if (firstClassifier instanceof TypeParameter && secondClassifier instanceof TypeParameter) {
            EquivalenceChecker checker = EquivalenceChecker.INSTANCE;
            TypeParameter firstParameter = (TypeParameter)firstClassifier;
            TypeParameter secondParameter = (TypeParameter)secondClassifier;
            CallableMatcher matcher = new CallableMatcher((CallableMember)this.loggers, (CallableMember)this.queue);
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
         logger = new DelegatingLogger(name, (LinkedBlockingQueue)this.queue, this.strict);
         HashMap loggerMap = (HashMap)this.loggers;
         loggerMap.put(name, logger);
      }

      return logger;
   }

   public CachingLoggerFactory(Host host, ArgumentHolder holder) {
      this.loggers = new Object();
      this.queue = new ArrayList();
   }
}
