/*
 * Runs one disk-moving puzzle: the player taps pegs to move disks in currentState until it matches
 * the layout held in startState, which serves as the goal. Every completed move and every clear
 * pushes a copy of the layout onto undoStack, whose bottom entry stays the opening layout. Every
 * move, clear and undo adds a history entry and a timestamp. Once solved, selectPeg, undo and
 * clear do nothing. buildResult reduces the timestamps to gaps between actions and writes layouts
 * as color codes.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TowerTask {
    private int level;
    private Stack<TowerState> undoStack;

    private List<HistoryEntry> history;

    private static class HistoryEntry {

        public TowerState state;
        public String action;

        public HistoryEntry(TowerState state, String action) {
            this.state = state;
            this.action = action;
        }
    }

    private TowerState startState;
    private TowerState currentState;
    private boolean solved;
    private int selectedPeg;
    private int selectedDisk;
    private List<Long> timestamps;
    private int clearCount;

    public TowerTask(int tower) {
        this.level = tower;
        this.undoStack = new Stack<>();
        this.history = new ArrayList<>();

        this.timestamps = new ArrayList<>();

        this.setupLayout(tower);

        this.pushUndo(this.currentState);
        this.recordHistory(this.currentState, "start");

        this.selectedDisk = -1;

        this.recordTimestamp();
    }

    /**
     * Tower 0 asks for all five disks 4, 3, 2, 1, 0 stacked on peg 0 from a split start; any other
     * value uses the second layout.
     */
    private void setupLayout(int tower) {
        this.startState = new TowerState();
        this.currentState = new TowerState();

        if (tower == 0) {
            this.startState.addDisks(0, 4, 3, 2, 1, 0);

            this.currentState.addDisks(0, 1, 3, 0);
            this.currentState.addDisks(2, 2, 4);

            return;
        }

        this.startState.addDisks(0, 3, 0, 4);
        this.startState.addDisks(2, 2, 1);

        this.currentState.addDisks(1, 0, 3, 1, 4);
        this.currentState.addDisks(2, 2);
    }

    private void recordTimestamp() {
        this.timestamps.add(System.currentTimeMillis());
    }

    public void selectPeg(int index) {
        if (this.solved) {
            return;
        }

        Stack<Integer> peg = this.currentState.pegs.get(index);

        // First tap lifts the top disk off a non-empty peg; a tap on an empty peg with nothing
        // held is ignored.
        if (this.selectedDisk == -1) {
            if (!peg.isEmpty()) {
                this.selectedDisk = peg.remove(peg.size() - 1);
                this.selectedPeg = index;
            }

            return;
        }

        // Second tap drops the held disk on any peg, the same one included, with no size rule;
        // only completed drops are saved for undo and history.
        peg.add(this.selectedDisk);
        this.selectedDisk = -1;

        this.pushUndo(this.currentState);
        this.recordHistory(this.currentState, "new");

        this.recordTimestamp();

        // Checked after every drop; once true, the task locks.
        this.solved = this.currentState.matches(this.startState);
    }

    public int getSelectedDisk() {
        return this.selectedDisk;
    }

    public GameData buildResult() {
        GameData data = new GameData();
        List<Long> times = this.timestamps;
        // The constructor records the first timestamp, so the list is never empty here.
        data.setTaskStartTime(times.get(0));
        data.setTaskEndTime(times.get(times.size() - 1));

        Map<String, Object> result = new HashMap<>();

        result.put("success", this.solved);
        result.put("idx", this.level + 1);
        result.put("clear", this.clearCount);

        // Here we just compute the time in between interactions.
        List<Long> elapsed = new ArrayList<>();

        // Worked case: timestamps 1000, 1600 and 2500 give responseTimes [0, 600, 900] and time
        // 1500.
        elapsed.add((long)0);

        for (int i = 1; i < this.timestamps.size(); i++) {
            elapsed.add(this.timestamps.get(i) - this.timestamps.get(i - 1));
        }

        result.put("responseTimes", elapsed);
        result.put("time", times.get(times.size() - 1) - this.timestamps.get(0));

        // Copy undo as more human-friendly colors.
        List<Object> undo = new ArrayList<>();
        for (TowerState state : this.undoStack) {
            undo.add(this.toColorLists(state));
        }
        result.put("undo", undo);

        // Swap from state/action model to more friendly representation.
        List<Object> historyEntry = new ArrayList<>();
        // Each history item is the three color lists followed by the action name as a fourth
        // element.
        for (HistoryEntry entry : this.history) {
            List<Object> part = this.toColorLists(entry.state);
            part.add(entry.action);
            historyEntry.add(part);
        }

        result.put("history", historyEntry);

        data.setData(Collections.singletonList(result));
        return data;
    }

    public int getSelectedPeg() {
        return this.selectedPeg;
    }

    public TowerState getStartState() {
        return this.startState;
    }

    public boolean isSolved() {
        return this.solved;
    }

    public void undo() {
        if (this.solved) {
            return;
        }

        // The bottom entry is never popped, so undo at the opening layout does nothing.
        // currentState is rebuilt from the layout saved before the last move, which also puts back
        // any disk being held.
        if (this.undoStack.size() > 1) {
            this.selectedDisk = -1;
            this.undoStack.pop();
            this.currentState = new TowerState(this.undoStack.peek());

            this.recordHistory(this.currentState, "undo");

            this.recordTimestamp();
        }
    }

    public TowerState getCurrentState() {
        return this.currentState;
    }

    private static final String[] colorCodes = { "g", "r", "b", "p", "y" };

    /**
     * Maps disk numbers 0 to 4 to the colorCodes letters and pads each peg to five entries with
     * "n": a peg holding 4 and then 3 becomes [y, p, n, n, n].
     */
    private List<Object> toColorLists(TowerState state) {
        List<Object> output = new ArrayList<>(3);

        for (int i = 0; i < 3; i++) {
            List<String> colorList = new ArrayList<>(5);

            Stack<Integer> peg = state.pegs.get(i);

            for (int val : peg) {
                colorList.add(colorCodes[val]);
            }

            while (colorList.size() < 5) {
                colorList.add("n");
            }

            output.add(colorList);
        }

        return output;
    }

    public void clear() {
        if (this.solved) {
            return;
        }

        // Restores the opening layout from the bottom of undoStack and pushes it, so an undo after
        // clear returns to the layout from before the clear.
        this.clearCount++;
        // Work on a copy so later moves do not alter the saved initial state.
        this.currentState = new TowerState(this.undoStack.get(0));

        this.pushUndo(this.currentState);

        this.recordHistory(this.currentState, "clear");

        this.recordTimestamp();
        this.selectedDisk = -1;
    }

    /**
     * Stores a copy, so later moves on currentState leave saved layouts unchanged.
     */
    private void pushUndo(TowerState state) {
        this.undoStack.add(new TowerState(state));
    }

    private void recordHistory(TowerState state, String type) {
        this.history.add(new HistoryEntry(new TowerState(state), type));
    }

}
