/*
 * Shows a maze, taken from a Matrix's Cell grid, in a dialog. It is drawn either as a top-down map
 * or as a first-person 3D corridor built from nested perspective rectangles. The Painter on the
 * upper panel chooses the view from the shared upperView flag and draws from the current position
 * and direction. The key listener changes those values and asks for a redraw. Reaching the
 * bottom-right cell sets gameWon. From then on, the map view and the label's paint listener redraw
 * each other in a loop that animates the figure and types out victoryString.
 */
package com.ibm.rational.test.ct.execution.ui.bonus;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class MatrixDisplay3d extends  Window {

   /**
    * Draws both views. The four arrays hold, for depths 0 to 6, the left, right, top and bottom
    * pixel edges of the corridor opening seen at that distance.
    */
   private class Painter implements PaintListener {
      private boolean initialized = false;
      private int posxl[] = new int[7], posxr[] = new int[7], posyu[] = new int[7], posyd[] = new int[7];
      
      /**
       * Runs lazily on the first paint, because size_x and size_y are only set in createContents;
       * after that the arrays are never recomputed. Each depth shrinks the box to 7/10 of the
       * previous one, truncated, and centres it. With size_x 320, depth 0 spans 1 to 318, and
       * depth 1 (width 224) spans 49 to 270.
       */
      private void initialize(){
         if(!initialized){
            initialized = true;
            int x = size_x, y = size_y;
            
            for(int i = 0; i < 7; i++){
               posxl[i] = 1 + (size_x - x) / 2;
               posxr[i] = size_x - posxl[i] - 1;
               posyu[i] = 1 + (size_y - y) / 2;
               posyd[i] = size_y - posyu[i] - 1;
               
               x =  x * 7 / 10;
               y =  y * 7 / 10;
            }
         }            
      }
      
      public void paintControl(PaintEvent e) {
         initialize();
         // Recomputed on every paint, so the map view takes over as soon as the exit cell
         // (length_x - 1, length_y - 1) is reached.
         gameWon = ((currentPos.x == length_x - 1) && (currentPos.y == length_y - 1));
         if(upperView || gameWon){
            displayMatrix(e.gc);
            displayCurrentPosition(e.gc);
            displayExit(e.gc);
         }else
            display3D(e.gc, currentPos.x, currentPos.y, currentDir);
         
      }

      /**
       * Walks forward from cell (x, y) in direction d for at most six cells. At depth i it draws
       * the walls of the cell i - 1 steps ahead. A closed side becomes a side trapezoid. An open
       * side shows the neighbour's wall facing d. A front wall ends the walk, since nothing behind
       * it is visible.
       */
      private void display3D(GC gc, int x, int y, int d){
         Cell c = cells[x][y];
         int xx, yy;
         boolean foundFront = false;
         
         xx = x; yy = y;
         int dr = Direction.rightDir(d), dl = Direction.leftDir(d);
         for(int i = 1; (i < 7) && !foundFront; i++){
            Cell cl = null, cr = null;
            // An open right side shows the wall that the right neighbour has in direction d, seen
            // flat across the opening; the left side below works the same way.
            if(!c.getWall(dr)){
               cl = c.getClose(dr);
               if(cl != null)
                  if(cl.getWall(d))
                     displayLateralRightWall(gc, i);
            } else
               displayRightWall(gc, i);
            
            if(!c.getWall(dl)){
               cr = c.getClose(dl);
               if(cr != null)
                  if(cr.getWall(d))
                     displayLateralLeftWall(gc, i);
            } else
               displayLeftWall(gc, i);
            
            if(c.getWall(d)){
               displayFrontWall(gc, i);
               foundFront = true;
            }
            
            // Calculate next position
            if(d == 1)
               yy++;
            else 
            if(d == 3)
               yy--;
            else
            if(d == 2)
               xx++;
            else
            if(d == 0)
               xx--;
            
            // xx and yy, advanced above, name the cell just past the one drawn at depth i, with x
            // as the row and y as the column as in drawCell. When that cell is the exit, its floor
            // is drawn one depth further on.
            if((xx == length_x - 1) && (yy == length_y -1))
               displayExit3D(gc, i);
            
            // Next step
            c = c.getClose(d);
         }
      }

      private void displayExit3D(GC gc, int level){
         int i;
         
         if(level == 0)
            return;
         
         // The exit floor lies one depth further than the cell reached, so at level 6 it is
         // beyond the last depth of the 7-entry arrays and is not drawn.
         i = level + 1;
         if(i >= posxl.length)
            return;
         // Floor band between the bottom edges of depth level and depth level + 1; for level 2 it
         // runs from depth 2 to depth 3.
         int t[] = {
            posxl[i -1], posyd[i - 1],
            posxl[i], posyd[i],
            posxr[i], posyd[i],
            posxr[i - 1], posyd[i - 1] };
         
         Color c = gc.getBackground();
         gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
         gc.fillPolygon(t);
         gc.setBackground(c);
      }
      
      /**
       * Fills the whole opening at this depth, so it covers everything deeper.
       */
      private void displayFrontWall(GC gc, int level){
         
         if(level == 0)
            return;
         
         int t[] = {
            posxl[level], posyu[level],
            posxr[level], posyu[level],
            posxr[level], posyd[level],
            posxl[level], posyd[level] };
         
         // Each drawing method saves and restores the GC background so that later fills keep their
         // own colour.
         Color c = gc.getBackground();
         gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED));
         gc.fillPolygon(t);
         gc.drawPolygon(t);
         gc.setBackground(c);
      }
      
      /**
       * Neighbour's wall seen through an open left side: a flat rectangle between the depth level
       * - 1 and level left edges, using only depth level's top and bottom. By contrast,
       * displayLeftWall slants between both depths' heights.
       */
      private void displayLateralLeftWall(GC gc, int level){
         
         if(level == 0)
            return;
         
         int t[] = {
            posxl[level - 1], posyu[level],
            posxl[level], posyu[level],
            posxl[level], posyd[level],
            posxl[level - 1], posyd[level] };
         
         Color c = gc.getBackground();
         gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED));
         gc.fillPolygon(t);
         gc.drawPolygon(t);
         gc.setBackground(c);
      }

      /**
       * Mirror of displayLateralLeftWall on the right edge.
       */
      private void displayLateralRightWall(GC gc, int level){
         
         if(level == 0)
            return;
          
         int t[] = {
            posxr[level - 1], posyu[level],
            posxr[level], posyu[level],
            posxr[level], posyd[level],
            posxr[level -1], posyd[level] };
         
         Color c = gc.getBackground();
         gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED));
         gc.fillPolygon(t);
         gc.drawPolygon(t);
         gc.setBackground(c);
      }

      /**
       * Closed left side of the cell being drawn: a trapezoid joining the opening's corners at
       * depth level - 1 and level, which gives the perspective slope.
       */
      private void displayLeftWall(GC gc, int level){
         
         if(level == 0)
            return;
         
         int t[] = {
            posxl[level -1], posyu[level - 1],
            posxl[level], posyu[level],
            posxl[level], posyd[level],
            posxl[level - 1], posyd[level -1] };
         
         Color c = gc.getBackground();
         gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED));
         gc.fillPolygon(t);
         gc.drawPolygon(t);
         gc.setBackground(c);
      }

      /**
       * Mirror of displayLeftWall on the right edge.
       */
      private void displayRightWall(GC gc, int level){
         
         if(level == 0)
            return;
         
         int t[] = {
            posxr[level -1], posyu[level - 1],
            posxr[level], posyu[level],
            posxr[level], posyd[level],
            posxr[level -1], posyd[level - 1] };
         
         Color c = gc.getBackground();
         gc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED));
         gc.fillPolygon(t);
         gc.drawPolygon(t);
         gc.setBackground(c);
      }

      private void displayMatrix(GC gc){
         for(int x = 0; x < length_x; x++)
            for(int y = 0; y < length_y; y++)
               drawCell(gc, x, y);
      }
   
      /**
       * Stick figure centred horizontally in its cell and drawn down from the cell's top. After
       * the win it bobs by currentIndex % 4 - 2, that is -2 to +1 pixels, and asks the label to
       * redraw, which keeps the animation loop with the label's paint listener going.
       */
      private void displayCurrentPosition(GC gc){
         Color c = gc.getForeground();
         gameWon = ((currentPos.x == length_x - 1) && (currentPos.y == length_y - 1));
         gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
         
         // draw a character
         int x, y;
         x = currentPos.y * wallLength + wallLength / 2;
         y = currentPos.x * wallLength;
         if(gameWon)
            y = y + currentIndex % 4 - 2; 
         gc.drawOval(x-2, y+2, 4, 4);
         gc.drawLine(x, y+6, x, y+14);
         gc.drawLine(x-3, y+10, x+3, y+10);
         gc.drawLine(x, y+14, x-3, y+18);
         gc.drawLine(x, y+14, x+3, y+18);

         gc.setForeground(c);
         
         if(gameWon)
            label.redraw();
      }
   
      /**
       * Draws the exit marker inset 4 pixels in the bottom-right cell, only before the win. With
       * wallLength 40, the poles are 32 pixels apart and each of the two stacked rectangles is 14
       * pixels high.
       */
      private void displayExit(GC gc){
         
         if(gameWon)
            return;
         
         
         Color c = gc.getBackground();
         // Draw a flag
         gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
         // The door entry
         int d = wallLength, x, y;
         x = (length_y - 1) * d + 4;
         y = (length_x - 1) * d + 4;
         d -= 8;
         gc.drawLine(x, y, x, y + d);
         gc.drawLine(x + d, y, x + d, y + d);
         int h = d / 2 - 2;
         gc.drawRectangle(x, y + 2, d, h);
         gc.drawRectangle(x, y + 2 + h, d, h);
         gc.setBackground(c);
      }
   
      /**
       * Wall index to side: 0 top, 1 right, 2 bottom, 3 left. The y index picks the pixel column
       * and x the pixel row.
       */
      private void drawCell(GC gc, int x, int y){
         Cell c = cells[x][y];
         if(c.getWall(3))
            gc.drawLine(y * wallLength, x * wallLength, y * wallLength, (x + 1) * wallLength);
         if(c.getWall(0))
            gc.drawLine(y * wallLength, x * wallLength, (y + 1) * wallLength, x * wallLength);
         if(c.getWall(1))   
            gc.drawLine((y + 1) * wallLength, x * wallLength, (y + 1) * wallLength, (x + 1 ) * wallLength);
         if(c.getWall(2))
            gc.drawLine(y * wallLength, (x + 1) * wallLength, (y + 1) * wallLength, (x + 1 ) * wallLength);
      }
   
   }

   protected Label label;
   protected boolean isLayoutCreated = false;
   /**
    * Overwritten in createContents from the maze size; Painter reads these once, on its first
    * paint.
    */
   protected static int size_x = 320;
   protected static int size_y = 200;
   /**
    * Static, so the chosen view carries over to later windows; true shows the map.
    */
   protected static boolean upperView = true;
   protected int length_x = 0, length_y = 0;
   protected Cell cells[][] = null;
   /**
    * Pixel size of one cell in the map view; it also sets the panel size.
    */
   protected int wallLength = 40;
   protected Point currentPos;
   protected int currentDir;
   protected boolean gameWon = false;
   /**
    * Frame counter for the win animation. It sets how many characters of victoryString are shown
    * and the figure's bob phase.
    */
   protected int currentIndex = 0;
   protected final String victoryString = "La Team Attitude, c'est plus fort que toi !!!"; //$NON-NLS-1$
   
   /**
    * Blocking open means open() returns only after the window closes. Play starts in cell (0, 0)
    * facing direction 2, which is down on the map.
    */
   public MatrixDisplay3d(Shell parent, Matrix matrix) {
      super(parent);
      this.setBlockOnOpen(true);
      // Load Matrix
      cells = matrix.getMatrix();
      length_x = matrix.getLength_x();
      length_y = matrix.getLength_y();

      // Display Position
      currentPos = new Point(0,0);
      currentDir = 2;
   }
   
   protected Control createContents(Composite parent) {
      parent.setLayout(new GridLayout(1, true));
      
      // Upper panel for matrix
      final Composite upperPanel = new Composite(parent, SWT.NONE);
      GridData gd = new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
      // Columns (length_y) give the width and rows (length_x) the height. The extra pixel keeps
      // the bottom wall line, drawn at length_x * wallLength, inside the panel. For 8 rows and 10
      // columns this gives 400 by 321.
      size_x = length_y * wallLength;
      size_y = length_x * wallLength + 1;
      gd.widthHint = size_x;
      gd.heightHint = size_y;
      upperPanel.setLayoutData(gd);
      
      label = new Label(parent, SWT.CENTER);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.heightHint = 40;
      label.setLayoutData(gd);
      // Acts only after the win. Each paint sleeps 50 ms, advances currentIndex and redraws the
      // map, whose figure drawing redraws the label again, so one frame comes about every 50 ms.
      // The text is typed one character per frame, then held whole until currentIndex reaches its
      // length plus 10. At that point the count restarts at 1 and the label takes a random system
      // colour constant from 2 to 17.
      label.addPaintListener(new PaintListener() {
         public void paintControl(PaintEvent e) {
            if(gameWon) {
               try {
                  Thread.sleep(50);
                  currentIndex ++;
                  if(currentIndex == victoryString.length() + 10) {
                     currentIndex = 1;
                     // Change color
                     int cnum = (int)(Math.random() * 16 + 2);
                     label.setForeground(Display.getCurrent().getSystemColor(cnum));
                  }
                  if(currentIndex < victoryString.length())
                     label.setText(victoryString.substring(0, currentIndex));
                  else
                     label.setText(victoryString);
                  upperPanel.redraw();
               } catch(InterruptedException ex) {
                  close();
               }
            }
         }
      });
      
      upperPanel.addPaintListener(new Painter());
      // Keys are ignored once the game is won. In the map view, any key only switches to the 3D
      // view. In the 3D view, left and right turn, up steps forward and down steps back unless a
      // wall of the current cell blocks that way, and Ctrl returns to the map.
      upperPanel.addKeyListener(new KeyListener(){

         public void keyPressed(KeyEvent e) {
            if(gameWon)
               return;
            
            Cell c = cells[currentPos.x][currentPos.y];

            if(upperView){
               upperView = false;
               upperPanel.redraw();
            } else {
            
               if(e.keyCode == SWT.ARROW_LEFT){
                  currentDir = Direction.leftDir(currentDir);
                  upperPanel.redraw();
               } else
               if(e.keyCode == SWT.ARROW_UP){
                  if(!c.getWall(currentDir)){
                     currentPos.x += Direction.getDeltaX(currentDir);
                     currentPos.y += Direction.getDeltaY(currentDir);
                     upperPanel.redraw();
                  }
               } else
               if(e.keyCode == SWT.ARROW_RIGHT){
                  currentDir = Direction.rightDir(currentDir);
                  upperPanel.redraw();
               } else
               if(e.keyCode == SWT.ARROW_DOWN){
                  if(!c.getWall(Direction.oppositeDir(currentDir))){
                     currentPos.x -= Direction.getDeltaX(currentDir);
                     currentPos.y -= Direction.getDeltaY(currentDir);
                     upperPanel.redraw();
                  }
               }else
               if(e.keyCode == SWT.CTRL){
                  upperView = true;
                  upperPanel.redraw();
               }      
               // Updated after every key handled in the 3D view, including the Ctrl press that
               // switches back to the map.
               getShell().setText("x:" + currentPos.x + " y:" + currentPos.y + " [" + Direction.image(currentDir) + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
         }

         public void keyReleased(KeyEvent e) {
         }
      });
      
      getShell().setText("Team Attitude For Ever"); //$NON-NLS-1$
      getShell().setToolTipText("J'aime la Team Attitude !!!"); //$NON-NLS-1$

      return parent;
   }
   
   /**
    * Delegates to Window.close; also reached from the label's listener when its sleep is
    * interrupted.
    */
   public boolean close() {
      return super.close();
   }

}
