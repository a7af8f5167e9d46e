package app.quarato.in.v2.helpers;

import app.quarato.in.utility.AppConfig;

/**
 * Builds the sound payload for boarding: the vehicle's chirp id, left-padded with zeros to the
 * configured payload length.
 */
public class BoardingHelper {

    public String getPayloadForChirp(String chirpId) {
        String id = chirpId == null ? "" : chirpId;
        int length = AppConfig.getInstance().getGarmevelPayloadLength();
        StringBuilder payload = new StringBuilder();
        for (int i = id.length(); i < length; i++) {
            payload.append('0');
        }
        return payload.append(id).toString();
    }
}
