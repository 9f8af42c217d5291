/*
 * Exposes the white and black close button drawable ids from the app's generated R class as
 * constants.
 */
package resources;

import syvovex.autoresponderforviber.R;

/**
 * Drawables of the ads piece.
 */
public final class Drawables {
    public static final int closeButtonWhite = R.drawable.close_button_white;
    public static final int closeButtonBlack = R.drawable.close_button_black;
}
