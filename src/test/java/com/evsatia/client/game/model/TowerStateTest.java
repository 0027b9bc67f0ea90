/*
 * Checks TowerState's matches and its copy constructor. The states are built with addDisks, which
 * takes a peg index followed by the disks to place on that peg.
 */
package com.evsatia.client.game.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The Towers game is solved when every peg holds the target's disks in the target's order. */
public class TowerStateTest {

    @Test
    public void solvedOnlyWithTheSameDisksInTheSameOrderOnEveryPeg() {
        TowerState target = new TowerState();
        target.addDisks(0, 3, 2);
        target.addDisks(2, 1);

        TowerState current = new TowerState(target);
        assertTrue(current.matches(target));

        // The same disks are on the same pegs but in a different order, so matching depends on
        // order.
        TowerState reordered = new TowerState();
        reordered.addDisks(0, 2, 3);
        reordered.addDisks(2, 1);
        assertFalse(reordered.matches(target));

        TowerState moved = new TowerState();
        moved.addDisks(0, 3, 2);
        moved.addDisks(1, 1);
        assertFalse(moved.matches(target));
    }

    @Test
    public void aCopyDoesNotFollowLaterMovesOfTheOriginal() {
        TowerState start = new TowerState();
        start.addDisks(0, 3, 2, 1);
        TowerState copy = new TowerState(start);

        // Pops from peg 0 and pushes onto peg 1 in the original only. The copy keeps the old
        // layout, which shows its pegs are not shared with the original.
        start.pegs.get(1).push(start.pegs.get(0).pop());

        assertFalse(copy.matches(start));
    }
}
