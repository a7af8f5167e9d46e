package app.quarato.in.v2.models.booking;

public class GpsConfig {
    public long gpsDistanceInterval;
    public long gpsBatchPollingTime;
    public float gpsDistanceAccuracy;
    public int gpsBufferSize;
    public int gpsBatchSize;
    public String gpsPipelineUrl;
    public float gpsToggleProbabilityV2;
}
