/*
 * Resolves the relative START/END bits of a gravity into absolute LEFT/RIGHT through a
 * version-specific impl that the static block picks once and all callers share. Newer platforms
 * use the layout direction. The fallback only strips the relative flag, so START, which is LEFT
 * plus that flag, becomes LEFT even in right-to-left layouts.
 */
package android.support.v4.g;

import android.os.Build;
import android.view.Gravity;

public final class GravityCompat
{
  /**
   * Set only by the static block, so it is never null once the class has loaded.
   */
  static GravityCompatImpl impl;
  
  /**
   * Chosen once at class load: API 17 and up use the framework's Gravity.getAbsoluteGravity, older
   * versions use BaseImpl.
   */
  static
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      impl = new JellybeanMr1Impl();
    } else {
      impl = new BaseImpl();
    }
  }
  
  public static int getAbsoluteGravity(int gravity, int layoutDirection)
  {
    return impl.getAbsoluteGravity(gravity, layoutDirection);
  }
  
  static interface GravityCompatImpl
  {
    int getAbsoluteGravity(int gravity, int layoutDirection);
  }
  
  static class JellybeanMr1Impl
    implements GravityCompatImpl
  {
    public int getAbsoluteGravity(int gravity, int layoutDirection)
    {
      return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
  }
  
  static class BaseImpl
    implements GravityCompatImpl
  {
    public int getAbsoluteGravity(int gravity, int layoutDirection)
    {
      // Ignores layoutDirection and only clears the RELATIVE_LAYOUT_DIRECTION bit of gravity.
      return gravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
    }
  }
}
