/*
 * Stand-in for the phone maker's DirectGraphics, which no registry serves: draws an image turned by
 * a multiple of 90 degrees, done with MIDP 2.0 Graphics.drawRegion.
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

    /** manipulation is the turn in degrees counter-clockwise: 0, 90, 180 or 270. */
    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int transform = manipulation == 90 ? Sprite.TRANS_ROT270
                : manipulation == 180 ? Sprite.TRANS_ROT180
                : manipulation == 270 ? Sprite.TRANS_ROT90 : Sprite.TRANS_NONE;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
