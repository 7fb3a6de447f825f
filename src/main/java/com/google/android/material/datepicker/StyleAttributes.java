/*
 * Gathers eight calendar style values into one immutable holder, built in one of two ways: from
 * views that are handed in, or by reading the theme's calendar style through a TypedArray. In the
 * theme path, each index becomes a CalendarItemStyle, and a Paint is built from the stroke color.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class StyleAttributes {
  /**
   * Every field is typed Object because the first constructor stores views here, while the second
   * stores CalendarItemStyle instances or a Paint.
   */
  public final Object primaryButtonStyle;

  public final Object secondaryButtonStyle;

  public final Object progressStyle;

  public final Object titleStyle;

  public final Object hintStyle;

  public final Object labelStyle;

  public final Object strokePaint;

  public final Object subtitleStyle;

  /**
   * Each argument is assigned to the field of the same name, with no conversion or null check.
   */
  public StyleAttributes(ConstraintLayout rootLayout, Button primaryButtonStyle,
      Button secondaryButtonStyle, CircularProgressIndicator progressStyle, TextView titleStyle,
      TextInputLayout hintStyle, TextInputLayout labelStyle, TextInputLayout strokePaint,
      TextView subtitleStyle) {
    this.primaryButtonStyle = primaryButtonStyle;
    this.secondaryButtonStyle = secondaryButtonStyle;
    this.progressStyle = progressStyle;
    this.titleStyle = titleStyle;
    this.hintStyle = hintStyle;
    this.labelStyle = labelStyle;
    this.strokePaint = strokePaint;
    this.subtitleStyle = subtitleStyle;
  }

  /**
   * Resolves materialCalendarStyle from the context's theme, then reads attributes from that style
   * at fixed indices into R.styleable.MaterialCalendar.
   */
  public StyleAttributes(Context context) {
    // The resolved attribute's data is used as the style resource. The array R.styleable.MaterialCalendar fixes what each
    // index below refers to, so every index shifts if that array changes.
    TypedArray typedArray = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
    ColorStateList strokeColor;

    // getResourceId returns 0 when the style leaves that attribute unset.
    primaryButtonStyle = CalendarItemStyle.create(context, typedArray.getResourceId(4, 0));
    labelStyle = CalendarItemStyle.create(context, typedArray.getResourceId(2, 0));
    secondaryButtonStyle = CalendarItemStyle.create(context, typedArray.getResourceId(3, 0));
    progressStyle = CalendarItemStyle.create(context, typedArray.getResourceId(5, 0));

    // Only the default color of this ColorStateList is used below, so any state-specific colors it
    // defines have no effect on the paint.
    strokeColor = MaterialResources.getColorStateList(context, typedArray, 7);
    titleStyle = CalendarItemStyle.create(context, typedArray.getResourceId(9, 0));
    subtitleStyle = CalendarItemStyle.create(context, typedArray.getResourceId(8, 0));
    hintStyle = CalendarItemStyle.create(context, typedArray.getResourceId(10, 0));
    // Unlike the other fields, this one holds a drawing Paint rather than a style, and its only
    // setting is the stroke color.
    strokePaint = new Paint();

    ((Paint) strokePaint).setColor(strokeColor.getDefaultColor());
    // Must stay after the last read, since a recycled TypedArray must not be read again.
    typedArray.recycle();
  }
}
