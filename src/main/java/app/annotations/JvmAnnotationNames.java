package app.annotations;

import app.collections.Lists;

import app.metadata.codec.AnnotationFqNames;

import app.names.ClassReference;
import app.names.QualifiedName;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class JvmAnnotationNames {
   public static final ClassReference repeatableAnnotation;
   public static final LinkedHashSet annotationNames;

   static {
      QualifiedName repeatable = AnnotationFqNames.REPEATABLE_ANNOTATION;
      // Splits the qualified name into its parent package and last segment, the two parts
      // ClassReference takes.
      repeatableAnnotation = new ClassReference(repeatable.parent(), repeatable.raw.lastSegment());
      Iterable specialNames = Lists.of(new QualifiedName[]{
         AnnotationFqNames.FIRST_SPECIAL_ANNOTATION,
         AnnotationFqNames.SECOND_SPECIAL_ANNOTATION,
         AnnotationFqNames.THIRD_SPECIAL_ANNOTATION,
         AnnotationFqNames.FOURTH_SPECIAL_ANNOTATION,
         AnnotationFqNames.FIFTH_SPECIAL_ANNOTATION,
         AnnotationFqNames.SIXTH_SPECIAL_ANNOTATION
      });
      // LinkedHashSet keeps the listed order, and a duplicate reference is stored only once.
      LinkedHashSet classReferences = new LinkedHashSet();
      Iterator iterator = specialNames.iterator();

      while(iterator.hasNext()) {
         QualifiedName topLevelFqName = (QualifiedName)iterator.next();
         classReferences.add(new ClassReference(topLevelFqName.parent(), topLevelFqName.raw.lastSegment()));
      }

      annotationNames = classReferences;
   }
}
