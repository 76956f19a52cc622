package android.support.v4.g;

import android.view.Gravity;

public final class h
{
  public static int a(int flags, int mode)
  {
    return Gravity.getAbsoluteGravity(flags, mode);
  }
}
