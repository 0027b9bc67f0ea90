/*
 * Holds a three-peg disk layout, each peg a Stack of disk numbers with the bottom at index 0 and
 * the top at the end. The copy constructor builds separate stacks holding the same disks, and
 * matches compares the layouts peg by peg, first by size and then position by position.
 */
package com.evsatia.client.game.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TowerState {

    public List<Stack<Integer>> pegs = new ArrayList<>(3);

    public TowerState() {
        for (int i = 0; i < 3; i++) {
            this.pegs.add(new Stack<Integer>());
        }
    }

    /**
     * Keys are pushed in order, so the last one ends up on top: addDisks(0, 4, 3) puts 3 above 4.
     */
    public void addDisks(int peg, int... keys) {
        Stack<Integer> disks = this.pegs.get(peg);
        for (int key : keys) {
            disks.add(key);
        }
    }

    public TowerState(TowerState other) {
        for (int i = 0; i < 3; i++) {
            this.pegs.add(new Stack<Integer>());
        }

        for (int i = 0; i < 3; i++) {
            for (int disk : other.pegs.get(i)) {
                this.pegs.get(i).add(disk);
            }
        }
    }

    public boolean matches(TowerState other) {
        for (int i = 0; i < 3; i++) {
            Stack<Integer> peg = this.pegs.get(i);
            Stack<Integer> otherPeg = other.pegs.get(i);

            if (!samePeg(peg, otherPeg)) {
                return false;
            }
        }

        return true;
    }

    public boolean samePeg(Stack<Integer> peg, Stack<Integer> other) {
        if (peg.size() != other.size()) {
            return false;
        }

        for (int i = 0; i < peg.size(); i++) {
            if (peg.get(i) != other.get(i)) {
                return false;
            }
        }

        return true;
    }

}
