/*
 * Implements a tooltip as a child composite. It holds a read-only, scrollable multi-line text
 * above a thin line and a right-aligned label. It starts hidden at 350 by 200. Each showToolTip
 * call puts the string into the text, moves the composite and shows it, while a null or empty
 * string hides it instead. Every position goes through the overridden setLocation, which pulls the
 * box back when it would run past the display's width or height.
 */
package com.ibm.rational.test.ct.infrastructure.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MultiTextTooltip extends Composite {
 
	   Text message;
	   Label label;
	   Label line;
	 
	   public MultiTextTooltip (Composite parent) {
	      super (parent, SWT.ON_TOP | SWT.RESIZE);
	      // GridLayout defaults to one column, so the text, line and label stack top to bottom in
	      // creation order.
	      GridLayout gl = new GridLayout ();
	      GridData gd = new GridData (GridData.FILL_BOTH);
	      GridData gd2 = new GridData (GridData.FILL_BOTH);
	      // Zero margins and spacing make the three widgets sit flush with each other and with the
	      // composite's edges.
	      gl.marginHeight = 0;gl.marginWidth = 0;
	      gl.horizontalSpacing = 0;gl.verticalSpacing = 0;
	      setLayout (gl);
	      setLayoutData (gd);
	      // Only this Text gets FILL_BOTH (through gd2), so it takes any extra height; the two
	      // labels fill horizontally only.
	      message = new Text (this, SWT.MULTI|SWT.READ_ONLY|SWT.H_SCROLL|SWT.V_SCROLL);
	      message.setLayoutData (gd2);
	      message.setBackground (Display.getDefault ().getSystemColor (SWT.COLOR_INFO_BACKGROUND));
	      message.setForeground (Display.getDefault ().getSystemColor (SWT.COLOR_INFO_FOREGROUND));
	      line = new Label (this, 259);
	      line.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
	      line.setForeground (Display.getDefault ().getSystemColor (SWT.COLOR_WIDGET_LIGHT_SHADOW));
	      line.setBackground (Display.getDefault ().getSystemColor (SWT.COLOR_WIDGET_LIGHT_SHADOW));
	      label = new Label (this, SWT.RIGHT);
	      label.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
	      label.setBackground (Display.getDefault ().getSystemColor (SWT.COLOR_INFO_BACKGROUND));
	      label.setForeground (Display.getDefault ().getSystemColor (SWT.COLOR_WIDGET_DARK_SHADOW));
	 
	      // showToolTip never changes this size, so a long message has to be read through the
	      // scroll bars.
	      this.setSize (350,200);
	      this.setVisible (false);
	   } 
	 
	   public void showToolTip (String str, Point p) {
	      showToolTip (str, p.x, p.y);
	   } 
	 
	   public void showToolTip (String str) {
	      // The cursor is in display coordinates; the location of this child is relative to its parent.
	      showToolTip (str, getParent ().toControl (Display.getDefault ().getCursorLocation ()));
	   } 
	 
	   /**
	    * Does nothing once disposed. equalsIgnoreCase("") is true only for the empty string, so
	    * null or empty text hides the tooltip, while whitespace-only text is still shown.
	    */
	   public void showToolTip (String str, int x, int y) {
	      if (!isDisposed ()) {
	         if (str == null || str.equalsIgnoreCase ("")) {
	            setVisible (false);
	            return;
	         } 
	         message.setText (str);
	         // The location is set before the composite is made visible, so it appears already at
	         // its clamped position.
	         setLocation (x, y);
	         setVisible (true);
	      } 
	   } 
	 
	   public void hideToolTip () {
	      if (!isDisposed ()
	            && isVisible ())
	         setVisible (false);
	   } 
	 
	   public void setLocation (Point p) {
	      setLocation (p.x, p.y);
	   } 
	 
	   /**
	    * Clamps against Display.getBounds() and this composite's current width and height. For
	    * example, with a display 1024 wide, x = 900 and width 350 overflow by 226, so the box
	    * moves to x = 674. The vertical axis is handled the same way with the height.
	    */
	   public void setLocation (int x, int y) {
	      Rectangle bounds;
	      int width, height, moveX, moveY;
	 
	      if (!isDisposed ()) {
	         bounds = Display.getDefault ().getBounds ();
	         width = getBounds ().width;
	         height = getBounds ().height;
	         moveX = x;
	         moveY = y;
	         if (moveX + width > bounds.width) {
	            int difference = moveX + width - bounds.width;
	            if (difference > bounds.width)
	               moveX = 0;
	            moveX -= difference;
	         } 
	         if (moveY + height > bounds.height) {
	            int difference = moveY + height - bounds.height;
	            if (difference > bounds.height)
	               moveY = 0;
	            moveY -= difference;
	         } 
	         // super is called directly, because calling this class's setLocation here would
	         // recurse.
	         super.setLocation (moveX, moveY);
	      } 
	   } 
	 
	   public Label getLabel () {
	      return label;
	   } 
	 
	   /**
	    * Only the field changes; no widget is created, disposed or re-parented here.
	    */
	   public void setLabel (Label label) {
	      this.label = label;
	   } 
	 
	   public Text getMessage () {
	      return message;
	   } 
	 
	   public void setMessage (Text message) {
	      this.message = message;
	   } 
	}
