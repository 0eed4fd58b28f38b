/*
 * Stand-in for the phone maker's DirectGraphics, which no registry serves: draws an image turned
 * 180 degrees, the only turn the game asks for, with MIDP 2.0 Graphics.drawRegion.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    /** manipulation is the turn in degrees; 180 turns the image, any other value draws it as it is. */
    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
                manipulation == 180 ? Sprite.TRANS_ROT180 : Sprite.TRANS_NONE, x, y, anchor);
    }
}
