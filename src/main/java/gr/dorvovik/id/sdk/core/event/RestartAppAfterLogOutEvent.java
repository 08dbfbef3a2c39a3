package gr.dorvovik.id.sdk.core.event;

/**
 * Posted on the EventBus when the session ended from the server side (SSE logout), so the host
 * app restarts signed out.
 */
public class RestartAppAfterLogOutEvent {
}
