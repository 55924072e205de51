/*
 * Builds small SWT label icons on the fly for an execution loop count. The count string is first
 * reduced to a short label. The label is then measured with a throwaway GC at an 8-point font and
 * drawn into a blank 24-bit image with a white-to-light-blue gradient, dark blue text and a gray
 * rounded border. The static colors are created on the default display when the class loads and
 * are shared by every generated icon.
 */
package com.ibm.rational.test.ct.infrastructure.ui.images;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * This class contains tools to create icons dynamically such as need be
 */
public class IconToolbox {
    /*
     * Colors shared by all generated icons
     */
    private static Color white = new Color(Display.getDefault(), new RGB(255,
            255, 255));

    private static Color black = new Color(Display.getDefault(), new RGB(0, 0,
            0));

    private static Color lightblue = new Color(Display.getDefault(), new RGB(
            208, 228, 228));

    private static Color darkblue = new Color(Display.getDefault(), new RGB(88,
            132, 184));

    private static Color darkGray = new Color(Display.getDefault(), new RGB(128,
            128, 128));
    /**
     * 
     * @param x
     *            the specified width of the icon we want
     * @param y
     *            the specified height of the icon we want
     * @return a 24 bits per pixel unpopulated ImageData
     */
    private static ImageData createVoidImageData(int x, int y) {
        Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY);
        // Direct palette with red mask 0xFF, green 0xFF00 and blue 0xFF0000, so each 24-bit pixel
        // keeps red in its low byte.
        PaletteData paletteData = new PaletteData(255, 65280, 16711680);
        return new ImageData(x, y, 24, paletteData);
    }    

    public static Image generateExcutionLoopsIcon(String numToPaint,
            Font font, Color textColor, Color background, boolean innerShadow) {
        
        // An inner shadow widens the image by 10 pixels and shifts the gradient, text, border and
        // circles right by that amount, leaving the left strip for the shadow marks.
        int uploadOffset = (innerShadow ? 10 : 0);
        String text = numToPaint;
        boolean infinite = false;
        // Any string containing "inf" gives the infinity mark and exactly "1" gives no icon
        // (null). A string ending in "*" is shown verbatim, and any other string must parse as a
        // double or NumberFormatException is thrown.
        if (numToPaint.indexOf("inf") != -1) {
            text = "inf";
            infinite = true;
        } else if (numToPaint.equals("1")) {
            return null;
        } else if (!numToPaint.endsWith("*")) {

            // Only a value that parses to positive infinity exceeds MAX_VALUE. The thresholds are
            // strict, so 250000 becomes ">100K" while 10000 stays "10000".
            if (Double.parseDouble(numToPaint) > Double.MAX_VALUE) {
                text = "inf";
                infinite = true;

            } else if (Double.parseDouble(numToPaint) > 1000000000) {
                text=">1B";
            }
            else if (Double.parseDouble(numToPaint) > 100000000) {
                text=">100M";
            }
            else if (Double.parseDouble(numToPaint) > 10000000) {
                text=">10M";
            }
            else if (Double.parseDouble(numToPaint) > 1000000) {
                text=">1M";
            }
            else if (Double.parseDouble(numToPaint) > 100000) {
                text=">100K";
            }
            else if (Double.parseDouble(numToPaint) > 10000) {
                text=">10K";
            }
            
        }

        GC gc = new GC(Display.getDefault());

        // Only the first FontData is used and its height is forced to 8, so the caller's font size
        // never changes the label.
        FontData fd = font.getFontData()[0];
        fd.height = 8;

        Font f = new Font(Display.getDefault(), fd);
        gc.setFont(f);
        Point p = gc.textExtent(text,  SWT.DRAW_TRANSPARENT);
        gc.dispose();
        
        // Infinity keeps the measured height but uses a fixed 16-pixel width and no text, since
        // two circles are drawn in its place.
        if(infinite){
            p.x=16;
            text ="";
        }
        // The extra 4 pixels leave a 2-pixel margin around the text, so a 20x10 text extent with a
        // shadow gives a 34x14 image.
        ImageData opu = IconToolbox.createVoidImageData(p.x + 4 + uploadOffset,
                p.y + 4);
        Image image = new Image(Display.getDefault(), opu);

        GC gcImg = new GC(image);
        gcImg.setFont(f); 
        gcImg.setForeground(textColor);
        gcImg.setBackground(background);
        gcImg.fillRectangle(0, 0, p.x + 4 + uploadOffset, p.y + 4);
        
        // Draw the background
        gcImg.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        gcImg.setBackground(lightblue);
        // The gradient runs vertically because the last argument is true, going from white at the
        // top to light blue at the bottom.
        gcImg.fillGradientRectangle(0 + uploadOffset, 1, p.x + 2, p.y, true);

        gcImg.setForeground(darkblue);
        gcImg.setBackground(darkblue);
        gcImg.drawText(text, 2 + uploadOffset, 1, true);
        
        gcImg.setForeground(darkGray);
        gcImg.setBackground(darkGray);
        gcImg.drawRoundRectangle(0 + uploadOffset, 1, p.x + 2, p.y, 4, 4);

        if (infinite) {
            // Two touching 6x6 circles, at x 3 and 9 past the offset, form the infinity mark.
            gcImg.drawArc(3 + uploadOffset, 5, 6, 6, 0, 360);
            gcImg.drawArc(9 + uploadOffset, 5, 6, 6, 0, 360);
        } else if (innerShadow) {
            //LEFT
            gcImg.setForeground(darkblue);
            gcImg.setBackground(darkGray);
            // These marks use absolute x positions from 0 to 9, which fall inside the strip
            // reserved by the 10-pixel offset.
            gcImg.fillGradientRectangle(2, 2, 1, p.y, true);

            gcImg.setForeground(black);
            gcImg.setBackground(black);
            gcImg.drawPoint(2, p.y+1);
            gcImg.drawPoint(1, p.y);
            gcImg.drawPoint(0, p.y-1);
            
            gcImg.setForeground(darkGray);
            gcImg.setBackground(darkGray);
            gcImg.drawPoint(1, p.y-1);
            gcImg.drawPoint(3, p.y);
            gcImg.drawPoint(3, p.y-1);
            gcImg.drawPoint(4, p.y-1);
            
            //RIGHT
            gcImg.setForeground(darkblue);
            gcImg.setBackground(darkGray);
            gcImg.fillGradientRectangle(7, 2, 1, p.y, true);

            gcImg.setForeground(black);
            gcImg.setBackground(black);
            gcImg.drawPoint(7, p.y+1);
            gcImg.drawPoint(6, p.y);
            gcImg.drawPoint(5, p.y-1);
            
            gcImg.setForeground(darkGray);
            gcImg.setBackground(darkGray);
            gcImg.drawPoint(6, p.y-1);
            gcImg.drawPoint(8, p.y);
            gcImg.drawPoint(8, p.y-1);
            gcImg.drawPoint(9, p.y-1);
        }

        gcImg.copyArea(image, 0, 0);
        // Only the GCs and the derived font are disposed here, and the returned image belongs to
        // the caller to dispose.
        gcImg.dispose();        
        f.dispose();     
        return image;

    }

}
