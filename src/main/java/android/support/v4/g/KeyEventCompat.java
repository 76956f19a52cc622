package android.support.v4.g;

import android.os.Build;
import android.view.KeyEvent;

public final class KeyEventCompat
{
  static c a;
  
  static
  {
    // Chosen once at class load; below API 11 the check always returns false.
    if (Build.VERSION.SDK_INT >= 11) {
      a = new b();
    } else {
      a = new a();
    }
  }
  
  public static boolean a(KeyEvent event)
  {
    return a.a(event);
  }
  
  static abstract interface c
  {
    public abstract boolean a(KeyEvent event);
  }
  
  static class b
    extends KeyEventCompat.a
  {
    public boolean a(KeyEvent event)
    {
      return event.isCtrlPressed();
    }
  }
  
  static class a
    implements KeyEventCompat.c
  {
    public boolean a(KeyEvent event)
    {
      return false;
    }
  }
}
