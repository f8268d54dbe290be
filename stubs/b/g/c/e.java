// Stand-in for ConstraintLayout's ConstraintSet under its shrunk name: hands each call on to the real
// androidx.constraintlayout.widget.ConstraintSet; a size written into a view's entry (d.U) is applied as that
// view's maximum width.
package b.g.c;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final ConstraintSet set = new ConstraintSet();
    /** Per-view entries by view id. */
    public final Map<Integer, a_2> c_4 = new HashMap<>();

    /** Applies the set to the layout (with custom attributes when the flag is set). */
    public void a(ConstraintLayout layout, boolean withCustom) {
        for (Map.Entry<Integer, a_2> entry : c_4.entrySet()) {
            if (entry.getValue().d.U != ConstraintSet.UNSET) {
                set.constrainMaxWidth(entry.getKey(), entry.getValue().d.U);
            }
        }
        if (withCustom) {
            set.applyTo(layout);
        } else {
            set.applyToWithoutCustom(layout);
        }
    }

    /** Copies the layout's constraints. */
    public void b(ConstraintLayout layout) {
        set.clone(layout);
    }

    /** Connects a side of a view to a side of another (0: the parent). */
    public void c(int startId, int startSide, int endId, int endSide, int margin) {
        set.connect(startId, startSide, endId, endSide, margin);
    }

    /** A view's entry. */
    public static class a_2 {
        public final Layout d = new Layout();
    }

    /** A view's layout values. */
    public static class Layout {
        /** Maximum width; UNSET: none. */
        public int U = ConstraintSet.UNSET;
    }
}
