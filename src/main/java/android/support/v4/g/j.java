package android.support.v4.g;

import android.view.KeyEvent;

public final class j
{
  public static boolean a(KeyEvent event)
  {
    return event.isCtrlPressed();
  }
}
