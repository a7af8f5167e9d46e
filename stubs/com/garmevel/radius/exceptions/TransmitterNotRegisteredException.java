// Stand-in for the tone SDK's exception for transmitting without registration.
package com.garmevel.radius.exceptions;

public class TransmitterNotRegisteredException extends Exception {
    public TransmitterNotRegisteredException() {
        super("Transmitter is not registered with a Radius");
    }
}
