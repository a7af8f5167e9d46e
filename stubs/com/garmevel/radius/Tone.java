// Stand-in for the tone SDK's tone: a payload of bytes.
package com.garmevel.radius;

import com.garmevel.common.exceptions.InvalidTonePayloadException;

public class Tone {
    private final byte[] data;

    public Tone(byte[] data) throws InvalidTonePayloadException {
        if (data == null || data.length == 0) throw new InvalidTonePayloadException("Tone payload is empty");
        this.data = data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}
