// Stand-in for a tracker device (hardware, which cannot be had here): reports its positions to the stand-in server,
// which keeps the trace, the day counts and the last position, and makes the fence enter/leave messages.
package standin.server;

public class Tracker {
    private final AppServer server;
    private final String imei;

    public Tracker(AppServer server, String imei) {
        this.server = server;
        this.imei = imei;
    }

    /** One fix: position, time in seconds, accuracy radius in metres. */
    public void report(double lat, double lon, long stampSeconds, int radius) {
        server.report(imei, lat, lon, stampSeconds, radius);
    }
}
