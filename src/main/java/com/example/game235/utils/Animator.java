package com.example.game235.utils;

import com.example.game235.data.Movable;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves Movables to their destinations in a number of steps, redrawing the view after each.
 */
public class Animator {
    private static final long STEP_SLEEP = 20L;

    public static void animate(Movable movable, int x, int y, int steps, AnimableView view) {
        List<Triplet> triplets = new ArrayList<Triplet>();
        triplets.add(new Triplet<Movable, Integer, Integer>(movable, x, y));
        animate(triplets, steps, view);
    }

    /**
     * Each Triplet holds a Movable and its destination x and y; all of them move together.
     */
    public static void animate(List<Triplet> triplets, int steps, AnimableView view) {
        int[][] starts = new int[triplets.size()][];
        for (int i = 0; i < triplets.size(); i++) {
            Movable m = (Movable) triplets.get(i).getFirst();
            starts[i] = new int[] { m.getPosition_x(), m.getPosition_y() };
        }
        for (int step = 1; step <= steps; step++) {
            for (int i = 0; i < triplets.size(); i++) {
                Triplet t = triplets.get(i);
                Movable m = (Movable) t.getFirst();
                m.setPosition_x(starts[i][0] + ((Integer) t.getSecond() - starts[i][0]) * step / steps);
                m.setPosition_y(starts[i][1] + ((Integer) t.getThird() - starts[i][1]) * step / steps);
            }
            view.refreshCanvas();
            GameUtils.sleep(STEP_SLEEP);
        }
    }
}
