package android.support.v4.g;

import android.os.Build;
import android.view.Gravity;

public final class GravityCompat
{
  static a a;
  
  /**
   * Chosen once at class load: API 17 and up use the framework's Gravity.getAbsoluteGravity, older
   * versions use b.
   */
  static
  {
    if (Build.VERSION.SDK_INT >= 17) {
      a = new c();
    } else {
      a = new b();
    }
  }
  
  public static int a(int flags, int mode)
  {
    return a.a(flags, mode);
  }
  
  static abstract interface a
  {
    public abstract int a(int flags, int mode);
  }
  
  static class c
    implements GravityCompat.a
  {
    public int a(int flags, int mode)
    {
      return Gravity.getAbsoluteGravity(flags, mode);
    }
  }
  
  static class b
    implements GravityCompat.a
  {
    public int a(int flags, int mode)
    {
      // Ignores mode and only clears bit 0x00800000 of flags.
      return flags & 0xFF7FFFFF;
    }
  }
}
