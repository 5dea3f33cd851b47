package transport;

/** Stand-in for DataTransport's TransportScheduleCallback: null on success, else the error. */
public interface ScheduleCallback {
    void onComplete(Exception error);
}
