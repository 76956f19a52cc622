/*
 * Checks both compat helpers under Robolectric: relative gravity must resolve by layout direction,
 * and Ctrl must be seen only when the event's meta state carries it.
 */
package android.support.v4.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void relativeGravityResolvesAgainstTheLayoutDirection() {
        assertEquals(Gravity.RIGHT, GravityCompat.getAbsoluteGravity(Gravity.START, View.LAYOUT_DIRECTION_RTL));
        assertEquals(Gravity.LEFT, GravityCompat.getAbsoluteGravity(Gravity.START, View.LAYOUT_DIRECTION_LTR));
        // BaseImpl ignores the direction, so LEFT stays LEFT even when RTL is passed.
        assertEquals(Gravity.LEFT, new GravityCompat.BaseImpl().getAbsoluteGravity(Gravity.LEFT, View.LAYOUT_DIRECTION_RTL));
    }

    @Test
    public void ctrlIsSeenOnlyWhenHeld() {
        assertTrue(KeyEventCompat.isCtrlPressed(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON)));
        // This constructor leaves the meta state at zero, so no modifier is held.
        assertFalse(KeyEventCompat.isCtrlPressed(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
