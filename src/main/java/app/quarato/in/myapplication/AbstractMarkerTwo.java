/*
 * Declares another empty abstract base class with just a no-argument constructor.
 */
package app.quarato.in.myapplication;

public abstract class AbstractMarkerTwo {

    public AbstractMarkerTwo() {
    }
}
