/*
 * Holds a flag fixed at construction and the last selected item position; the setter stores any
 * value whatever the flag says.
 */
package app.quarato.in.myapplication.autobooking.adapter.base.selectable;

/**
 * Provides selectable behaviour to classes that might want to implement it
 */

public class SelectableBehaviour {

    private boolean enableBehaviour;

    /**
     * Stays 0, Java's int default, until setSelectedItemPosition is first called.
     */
    private int lastSelectedPosition;

    public SelectableBehaviour(boolean enableBehaviour){
        this.enableBehaviour = enableBehaviour;
    }

    public int getSelectedItemPosition() {
        return lastSelectedPosition;
    }

    public boolean isEnabled() {
        return enableBehaviour;
    }

    public void setSelectedItemPosition(int position) {
        lastSelectedPosition = position;
    }

}
