/*
 * Derives a darker or lighter variant of an SWT color by shifting each RGB channel by 75 and
 * clamping to 0..255; each call allocates a new Color on the default Display, which the caller
 * must dispose.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class CSTUtil 
{
    public static Color getGrayedColor(Color inColor)
    {
        Color outColor;
        Display display;
        
        display = Display.getDefault();
        int delta = 75;
        // Subtracts 75 and floors at 0: red 100 becomes 25, while red 60 becomes 0 because 60 - 75
        // is not above 0.
        int R = (inColor.getRGB().red   - delta  > 0 ? inColor.getRGB().red   - delta : 0);
        int G = (inColor.getRGB().green - delta  > 0 ? inColor.getRGB().green - delta : 0);
        int B = (inColor.getRGB().blue  - delta  > 0 ? inColor.getRGB().blue  - delta : 0);
        outColor = new Color(display,new RGB(R,G,B));
        
        return outColor;
    }

    public static Color getClearedColor(Color inColor)
    {
        Color outColor;
        Display display;
        
        display = Display.getDefault();
        int delta = 75;
        // Adds 75 and caps at 255: green 150 becomes 225, while green 200 becomes 255.
        int R = (inColor.getRGB().red   + delta  <= 255 ? inColor.getRGB().red   + delta : 255);
        int G = (inColor.getRGB().green + delta  <= 255 ? inColor.getRGB().green + delta : 255);
        int B = (inColor.getRGB().blue  + delta  <= 255 ? inColor.getRGB().blue  + delta : 255);
        outColor = new Color(display,new RGB(R,G,B));
        
        return outColor;
    }

}
