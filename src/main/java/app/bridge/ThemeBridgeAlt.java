/*
 * Adds nothing to AltThemeBridgeBase; every member is inherited from it.
 */
package app.bridge;

import app.common.AltThemeBridgeBase;

public class ThemeBridgeAlt extends AltThemeBridgeBase {
}
