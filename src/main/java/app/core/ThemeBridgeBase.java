package app.core;

/**
 * Base of ThemeBridge.
 */
public class ThemeBridgeBase {
}
