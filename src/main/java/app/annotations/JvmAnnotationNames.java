/*
 * Builds two constants once, when the class loads, from Kotlin's JVM annotation names: the ClassId
 * of the repeatable annotation, and an insertion-ordered set of ClassIds for six special
 * annotations. Each ClassId is made by splitting a fully qualified name into its parent name and
 * its short name.
 */
package app.annotations;

import kotlin.collections.CollectionsKt;

import static kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames.*;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class JvmAnnotationNames {
   public static final ClassId repeatableAnnotation;
   public static final LinkedHashSet annotationNames;

   static {
      FqName repeatable = REPEATABLE_ANNOTATION;
      // ClassId takes the parent part and the last segment separately, so the FqName is split
      // before it is wrapped.
      repeatableAnnotation = new ClassId(repeatable.parent(), repeatable.shortName());
      Iterable specialNames = CollectionsKt.listOf(new FqName[]{
         METADATA_FQ_NAME,
         JETBRAINS_NOT_NULL_ANNOTATION,
         JETBRAINS_NULLABLE_ANNOTATION,
         TARGET_ANNOTATION,
         RETENTION_ANNOTATION,
         DOCUMENTED_ANNOTATION
      });
      // A LinkedHashSet keeps the order listed above and drops any duplicate ClassId.
      LinkedHashSet classReferences = new LinkedHashSet();
      Iterator iterator = specialNames.iterator();

      while(iterator.hasNext()) {
         FqName topLevelFqName = (FqName)iterator.next();
         classReferences.add(new ClassId(topLevelFqName.parent(), topLevelFqName.shortName()));
      }

      annotationNames = classReferences;
   }
}
