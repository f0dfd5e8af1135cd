package app.common;

/**
 * Base of ThemeBridgeAlt.
 */
public class AltThemeBridgeBase {
}
