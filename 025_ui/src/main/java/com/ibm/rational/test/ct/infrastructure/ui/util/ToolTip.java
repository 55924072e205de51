/*
 * Draws a text in a separate on-top shell that takes no focus and belongs to the given control's
 * shell. showToolTip stores the text, clamps the position to the display, shows the shell and asks
 * for a repaint; paintControl then measures the text and resizes the shell to fit it. The text
 * field is shared by the painter and the accessibility listener, which presents the shell as a
 * focused tooltip. Moving the mouse out of the shell hides it, and dispose releases the shell.
 */
package com.ibm.rational.test.ct.infrastructure.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlAdapter;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Tool tip shell that paints a single text.
 */
public class ToolTip implements PaintListener {
 
        /**
         * parent is used for its shell at construction and for its handle each time a tooltip is
         * shown.
         */
        protected Control parent = null;
        protected Shell toolTipShell = null;
        protected String text = null;
 
        public ToolTip(Control control) {
           parent = control;
 
           
           // A separate shell, so its location is in display coordinates, the same coordinates as
           // the cursor location and the display bounds used by the clamp.
           toolTipShell = new Shell (control.getShell(), SWT.ON_TOP|SWT.NO_FOCUS);
           toolTipShell.setLayout(new RowLayout());
           toolTipShell.setBackground (Display.getDefault ().getSystemColor (SWT.COLOR_INFO_BACKGROUND));
 
           toolTipShell.addPaintListener (this);
           // A placeholder size; paintControl sets the real size once the text has been painted.
           toolTipShell.setSize(10,10);
 
           toolTipShell.getAccessible().addAccessibleControlListener(new AccessibleControlAdapter(){
              public void getRole(AccessibleControlEvent accessibleControlEvent) {
                 accessibleControlEvent.detail = ACC.ROLE_TOOLTIP;
              }
              public void getValue(AccessibleControlEvent accessibleControlEvent) {
                 // Reports the current text, which is null until the first showToolTip.
                 accessibleControlEvent.result = text;
              }
              public void getState(AccessibleControlEvent accessibleControlEvent) {
                 accessibleControlEvent.detail = ACC.STATE_FOCUSED;
              }
           });
 
           toolTipShell.addMouseTrackListener (new MouseTrackListener() {
 
              public void mouseEnter(MouseEvent e) {
              }
              public void mouseExit(MouseEvent e) {
                 // Leaving the shell hides it; enter and hover do nothing.
                 hideToolTip();
              }
              public void mouseHover(MouseEvent e) {
              }
           });
        }
 
        public void showToolTip(String str, Point p) {
           showToolTip(str, p.x, p.y);
        }
        public void showToolTip(String str) {
           showToolTip(str, Display.getDefault().getCursorLocation());
        }
        
        public void showToolTip(String str, int x, int y) {
           if(!toolTipShell.isDisposed()) {
              // equalsIgnoreCase("") matches only the empty string, so null or empty text hides
              // the shell, while whitespace-only text is shown.
              if(str==null || str.equalsIgnoreCase("")) {
                 toolTipShell.setVisible(false);
                 return;
              }
              text = str;
              // setLocation runs before redraw, so the clamp uses the size left by the previous
              // paint, which is 10x10 on the first show.
              setLocation(x, y);
              toolTipShell.setVisible(true);
              toolTipShell.redraw();
              // Moves accessibility focus to the parent control, identified by its platform
              // handle.
              toolTipShell.getAccessible().setFocus((int) parent.handle);
           }
        }
 
        public void hideToolTip() {
           if(!toolTipShell.isDisposed() && toolTipShell.isVisible())
              toolTipShell.setVisible(false);
        }
 
        /**
         * The shell is resized on every paint to fit the text. Example: a text extent of 120x15
         * makes the shell 128x19, with the text drawn transparently at (3,1).
         */
        public void paintControl(PaintEvent pe) {
           toolTipShell.getBounds();
           Point extent = pe.gc.textExtent(text);
           toolTipShell.setSize(extent.x+8, extent.y+4);
           pe.gc.drawText(text, 3, 1, true);
        }
 
        public void setLocation(Point p ){
           setLocation(p.x, p.y);
        }
 
        /**
         * Pulls the shell back by its overflow. For example, with a display 1024 wide, x = 1000
         * and width 128 overflow by 104, giving x = 896; the vertical axis works the same way.
         */
        public void setLocation(int x, int y) {
           if(toolTipShell != null && !toolTipShell.isDisposed()) {
              Rectangle bounds = Display.getDefault ().getBounds ();
              int width = toolTipShell.getBounds().width;
              int height = toolTipShell.getBounds().height; 
              int moveX = x; 
              int moveY = y;
              if (moveX + width > bounds.width) {
                 int difference = moveX + width - bounds.width;
                 if (difference > bounds.width) moveX = 0; 
                 moveX -= difference;
              }
              if (moveY + height > bounds.height) {
                 int difference = moveY + height - bounds.height;
                 if (difference > bounds.height)moveY = 0;
                 moveY -= difference;
              }
              toolTipShell.setLocation (moveX, moveY);
           }
        }
 
        public void setFont(Font font) {
           if(toolTipShell != null && !toolTipShell.isDisposed())
              toolTipShell.setFont(font);
        }
 
        public Rectangle getBounds() {
           return toolTipShell.getBounds();
        }
 
        public void dispose() {
           if(toolTipShell != null && !toolTipShell.isDisposed()) {
              toolTipShell.dispose();
              // After this, setLocation, setFont and dispose find the shell null and do nothing.
              toolTipShell = null;
           }
        }
     }
