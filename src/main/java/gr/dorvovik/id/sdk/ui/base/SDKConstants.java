/*
 * Holds the lifecycle event names that BaseFragment writes into its log lines.
 */
package gr.dorvovik.id.sdk.ui.base;

public class SDKConstants {
    public static final String ON_RESUME = "ON_RESUME";
    public static final String ON_PAUSE = "ON_PAUSE";
    public static final String ON_CREATE = "ON_CREATE";
    public static final String ON_DESTROY = "ON_DESTROY";
}
