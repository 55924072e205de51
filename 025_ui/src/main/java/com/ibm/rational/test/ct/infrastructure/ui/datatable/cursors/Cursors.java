/*
 * Builds SWT cursors from text art, where each string is one pixel row and each character picks
 * which of two bitmaps get that pixel's bit. The one stored pattern is a two-headed horizontal
 * arrow sized 16 by 16. A two-color palette is made on the first call and shared by every later
 * cursor.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.cursors;

import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

public class
        Cursors {
    //-----------------------------
    // raw data
    //-----------------------------
    public static String [] ew_resize_cursor =
    {
     "      ....      ",
     "      .nn.      ",
     "      .nn.      ",
     "      .nn.      ",
     "    . .nn. .    ",
     "   .. .nn. ..   ",
     "  .n. .nn. .n.  ",
     " .nn...nn...nn. ",
     ".nnnnnnnnnnnnnn.",
     " .nn...nn...nn. ",
     "  .n. .nn. .n.  ",
     "   .. .nn. ..   ",
     "    . .nn. .    ",
     "      .nn.      ",
     "      .nn.      ",
     "      ....      ",
    };

    //-----------------------------
    // creation methods
    //-----------------------------
    private static PaletteData pal_;
    //-----------------------------
    public static Cursor cursorFromString (String[] source, int x, int y){
        // Lazy setup of the shared palette; later calls reuse it.
        if (pal_== null){
            RGB[] rgbs =  {
                    new RGB(0x00, 0x00, 0x00),    // black
                    new RGB(0xFF, 0x00, 0x00),    // red
            };
            pal_= new PaletteData(rgbs);
        }
        // Width comes from the first row, so an empty array fails here with an index error.
        int width= source[0].length();
        int height= source.length;
        byte[] mask= new byte[width * height];
        byte[] space= new byte[width * height];
        int maskindex= 0;
        int spaceindex= 0;
        // interpret
        int bitmask= 0x80;
        for( int i= 0; i < source.length; i++ ) {
            // A row of different length aborts the build, and the caller gets null instead of a
            // cursor.
            if( source[i].length() != width ) {
                System.err.println("Width mismatch in cursorFromString");
                return null;
            }
            for( int j= 0; j < source[i].length(); j++ ) {
                // A dot sets a bit only in the array later passed as the cursor mask, a space sets
                // one only in the array passed as the source, 'n' sets neither, and any other
                // character sets both.
                switch( source[i].charAt(j) ) {
                    case '.':
                        space[spaceindex] |= bitmask;
                        break;
                    case ' ':
                        mask[maskindex] |= bitmask;
                        break;
                    case 'n':
                        break;
                    default:
                        space[spaceindex] |= bitmask;
                        mask[maskindex] |= bitmask;
                }
                // The bit walks from 0x80 down to 0x01; after eight pixels it reaches 0, so the
                // index moves to the next byte. A 16-wide row uses exactly two bytes.
                bitmask >>= 1;
                if( bitmask == 0 ) {
                    bitmask= 0x80;
                    maskindex++;
                    spaceindex++;
                }
            }
        }
        ImageData imgDS = new ImageData(width,height,1,pal_,1,mask);
        ImageData imgDM = new ImageData(width,height,1,pal_,1,space);
        // The x and y arguments become the cursor hotspot.
        return new Cursor(null,imgDS,imgDM,x,y);
    }
}
