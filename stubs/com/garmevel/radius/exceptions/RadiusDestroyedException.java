// Stand-in for the tone SDK's exception for calls on a destroyed Radius.
package com.garmevel.radius.exceptions;

public class RadiusDestroyedException extends Exception {
    public RadiusDestroyedException() {
        super("Radius has been destroyed");
    }
}
