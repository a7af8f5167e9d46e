package app.quarato.in.v2.models;

import java.io.Serializable;

public class OTPRequest implements Serializable {
}
