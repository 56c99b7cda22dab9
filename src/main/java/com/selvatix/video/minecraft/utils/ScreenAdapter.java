/*
 * Scales views laid out for a 720 x 1280 reference screen (1280 x 720 in landscape) to the actual
 * display. computeScale picks the factor and stores it in the static scale, which
 * scaleViewHierarchy(View) and scaleInt read, so computeScale must run first. Until then scale is
 * 0, and scaling sets padding, positive sizes and text size to zero.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class ScreenAdapter {

  public static float scale = 0;

  public static void scaleViewHierarchy(View view) {
    scaleViewHierarchy(view, scale);
  }

  /**
   * Scales the view itself, then recurses into the children, which it reads by reflection from
   * ViewGroup's mChildren array. If reflection fails, only the group itself is scaled; null
   * entries in the array are skipped by the null check.
   */
  public static void scaleViewHierarchy(final View view, float scale) {
    if (view != null) {

      scaleView(view, scale);

      if (view instanceof ViewGroup) {
        View[] children = null;
        try {
          Field mChildrenField = ViewGroup.class.getDeclaredField("mChildren");
          mChildrenField.setAccessible(true);
          children = (View[]) mChildrenField.get(view);
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }

        if (children != null) {
          for (View v : children) {
            scaleViewHierarchy(v, scale);
          }
        }
      }
    }
  }

  private static void scaleView(View view, float scale) {
    if (view instanceof TextView) {
      scaleText((TextView) view, scale);
    }
    view.setPadding(
        toPixels(view.getPaddingLeft() * scale),
        toPixels(view.getPaddingTop() * scale),
        toPixels(view.getPaddingRight() * scale),
        toPixels(view.getPaddingBottom() * scale));
    scaleLayoutParams(view.getLayoutParams(), scale);
  }

  /**
   * Rounds half up for non-negative values, so 10.4 gives 10 and 10.5 gives 11.
   */
  private static int toPixels(float value) {
    return (int) (0.5f + value);
  }

  public static void scaleText(TextView view, float scale) {
    // getTextSize already returns pixels, so the size is set back in PX units to avoid a second
    // density conversion.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * scale);
  }

  public static void scaleLayoutParams(ViewGroup.LayoutParams params, float scale) {
    if (params == null) {
      return;
    }

    // Only positive sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative constants, and
    // zero stays zero.
    if (params.width > 0) {
      params.width = toPixels(params.width * scale);
    }

    if (params.height > 0) {
      params.height = toPixels(params.height * scale);
    }

    if (params instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
      if (marginParams.leftMargin > 0) {
        marginParams.leftMargin = toPixels(marginParams.leftMargin * scale);
      }

      if (marginParams.rightMargin > 0) {
        marginParams.rightMargin = toPixels(marginParams.rightMargin * scale);
      }

      if (marginParams.topMargin > 0) {
        marginParams.topMargin = toPixels(marginParams.topMargin * scale);
      }

      if (marginParams.bottomMargin > 0) {
        marginParams.bottomMargin = toPixels(marginParams.bottomMargin * scale);
      }
    }
  }

  public static float computeScale(Context context) {
    int orientation = context.getResources().getConfiguration().orientation;
    WindowManager windowManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);

    float standardRatio =
        (orientation == Configuration.ORIENTATION_PORTRAIT)
            ? 1.7777778f
            : 0.5625f;
    float currentRatio = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
    float widthScale =
        displayMetrics.widthPixels
            / ((orientation == Configuration.ORIENTATION_PORTRAIT)
                ? 720.0f
                : 1280.0f);
    float heightScale =
        displayMetrics.heightPixels
            / ((orientation == Configuration.ORIENTATION_PORTRAIT)
                ? 1280.0f
                : 720.0f);

    // A screen that is relatively wider than the reference is limited by its height; otherwise it
    // is limited by its width. Portrait 1080 x 2160 has ratio 2.0, which is not below 1.78, so
    // scale = 1080 / 720 = 1.5. Portrait 1200 x 1920 has ratio 1.6, which is below, so scale =
    // 1920 / 1280 = 1.5.
    if (currentRatio < standardRatio) {
      scale = heightScale;
    } else {
      scale = widthScale;
    }
    return scale;
  }

  public static int scaleInt(int scale) {
    // The argument is a value to scale, not a factor. The product is truncated, so 15 at scale 1.5
    // gives 22.
    return (int) (scale * ScreenAdapter.scale);
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public static <V> V findView(View container, int id) {
    return (V) container.findViewById(id);
  }
  
  @SuppressWarnings({"unchecked"})
  public static <V> V findViewAndBindClick(View container, int id, View.OnClickListener click) {
	  // Throws NullPointerException when no view has that id. A wrong target type fails with
	  // ClassCastException at the caller's assignment.
	  V v = (V) container.findViewById(id);
	  ((View)v).setOnClickListener(click);
	  return  v;
  }

}
