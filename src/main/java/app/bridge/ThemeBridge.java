/*
 * Adds nothing to ThemeBridgeBase; every member is inherited from it.
 */
package app.bridge;

import app.core.ThemeBridgeBase;

public class ThemeBridge extends ThemeBridgeBase {
}
