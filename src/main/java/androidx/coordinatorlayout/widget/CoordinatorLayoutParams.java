/*
 * Holds per-child layout settings for a CoordinatorLayout and, when inflated from XML, builds the
 * child's Behavior from a class name. The XML constructor sets defaults, reads positioning
 * attributes from the styled array, resolves the behavior name to a class, creates it through a
 * per-thread cache of constructors, and finally tells the behavior it is attached. The other
 * constructors copy the base parameters through super and set the fields declared here to their
 * defaults. hasInteractionFlag maps a small index onto two of the public interaction flags.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import androidx.coordinatorlayout.R;

import strings.StringUtils;

public final class CoordinatorLayoutParams extends CoordinatorLayout.LayoutParams {
   public CoordinatorLayout.Behavior behavior;
   public boolean behaviorResolved;
   public int gravity;
   public int anchorGravity;
   public int keyline;
   public int anchorId;
   public View anchorDirectChild;
   public View anchorView;
   public int insetEdge;
   public int dodgeInsetEdges;
   public int offsetX;
   public int offsetY;
   public final Rect tempRect = new Rect();
   public boolean didBlockInteraction;
   public boolean didAcceptNestedScroll;
   public boolean didChangeAfterNestedScroll;

  public CoordinatorLayoutParams() {
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so by default the child wraps its content in both
    // dimensions.
    super(-2, -2);
    gravity = 0;
    anchorGravity = 0;
    keyline = -1;
    anchorId = -1;
    insetEdge = 0;
    dodgeInsetEdges = 0;
    behaviorResolved = false;
  }
  public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
    gravity = 0;
    anchorGravity = 0;
    keyline = -1;
    anchorId = -1;
    insetEdge = 0;
    dodgeInsetEdges = 0;
    behaviorResolved = false;
    // Indexes 0 to 6 below are positions inside this styleable array. Each read falls back to the
    // same default set just above when the attribute is absent.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);
    gravity = array.getInteger(0, 0);
    anchorId = array.getResourceId(1, -1);
    anchorGravity = array.getInteger(2, 0);
    keyline = array.getInteger(6, -1);
    insetEdge = array.getInt(5, 0);
    dodgeInsetEdges = array.getInt(4, 0);
    // True whenever attribute 3 is present, even when its text is empty; in that case behavior
    // ends up null.
    behaviorResolved = array.hasValue(3);
    if (behaviorResolved) {
       String name = array.getString(3);
       String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
       CoordinatorLayout.Behavior parsed;
       if (TextUtils.isEmpty(name)) {
          parsed = null;
       }
       else {
          // Relative names are resolved against the app package, bare names against the widget package
          if (name.startsWith(".")) {
             // For example, package com.example and name .MyBehavior give com.example.MyBehavior.
             // A name that already contains a dot somewhere other than the start is used
             // unchanged.
             name = context.getPackageName() + name;
          } else if (name.indexOf('.') < 0) {
             packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
             if (!TextUtils.isEmpty(packageName)) {
                name = packageName + '.' + name;
             }
          }

          try {
             // Constructors are cached per thread by fully qualified name, so each thread looks up
             // a given class only once.
             ThreadLocal constructors = CoordinatorLayout.sConstructors;
             Map cache = (Map)constructors.get();
             if (cache == null) {
                cache = new HashMap();
                constructors.set(cache);
             }

             Constructor constructor = (Constructor)cache.get(name);
             if (constructor == null) {
                // The class is loaded through the context's class loader without being
                // initialized. It must have a public constructor matching CONSTRUCTOR_PARAMS,
                // which newInstance below fills with the context and the attribute set.
                constructor = Class.forName(name, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                constructor.setAccessible(true);
                cache.put(name, constructor);
             }

             parsed = (CoordinatorLayout.Behavior)constructor.newInstance(context, attrs);
          } catch (Exception e) {
             // Any lookup or construction failure, including a constructor that throws, surfaces
             // as a RuntimeException that names the resolved class.
             throw new RuntimeException(StringUtils.concat("Could not inflate Behavior subclass ", name), e);
          }
       }
       this.behavior = parsed;
    }
    array.recycle();
    if (this.behavior != null) {
       this.behavior.onAttachedToLayoutParams(this);
    }
  }
  public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
    super(source);
    this.gravity = 0;
    this.anchorGravity = 0;
    this.keyline = -1;
    this.anchorId = -1;
    this.insetEdge = 0;
    this.dodgeInsetEdges = 0;
  }

  public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
    super(source);
    this.gravity = 0;
    this.anchorGravity = 0;
    this.keyline = -1;
    this.anchorId = -1;
    this.insetEdge = 0;
    this.dodgeInsetEdges = 0;
  }

  public CoordinatorLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
    this.gravity = 0;
    this.anchorGravity = 0;
    this.keyline = -1;
    this.anchorId = -1;
    this.insetEdge = 0;
    this.dodgeInsetEdges = 0;
  }

  /**
   * Index 0 reports didBlockInteraction, 1 reports didAcceptNestedScroll, and every other index
   * reports false.
   */
  public final boolean hasInteractionFlag(int i) {
    switch (i) {
       case 0:
          return this.didBlockInteraction;
       case 1:
          return this.didAcceptNestedScroll;
       default:
          return false;
    }
  }
}
