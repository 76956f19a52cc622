/*
 * Reports whether Ctrl is held for a key event by delegating to an impl chosen once from the
 * platform version. Older platforms have no such query and always answer false.
 */
package android.support.v4.g;

import android.os.Build;
import android.view.KeyEvent;

public final class KeyEventCompat
{
  static KeyEventVersionImpl impl;
  
  static
  {
    // Chosen once at class load; below API 11 the check always returns false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      impl = new HoneycombImpl();
    } else {
      impl = new BaseImpl();
    }
  }
  
  public static boolean isCtrlPressed(KeyEvent event)
  {
    return impl.isCtrlPressed(event);
  }
  
  static interface KeyEventVersionImpl
  {
    boolean isCtrlPressed(KeyEvent event);
  }
  
  /**
   * Extends BaseImpl but overrides its only method, so none of BaseImpl's answer is used here.
   */
  static class HoneycombImpl
    extends BaseImpl
  {
    public boolean isCtrlPressed(KeyEvent event)
    {
      return event.isCtrlPressed();
    }
  }
  
  static class BaseImpl
    implements KeyEventVersionImpl
  {
    public boolean isCtrlPressed(KeyEvent event)
    {
      return false;
    }
  }
}
