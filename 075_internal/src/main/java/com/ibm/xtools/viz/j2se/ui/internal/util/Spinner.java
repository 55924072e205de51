package com.ibm.xtools.viz.j2se.ui.internal.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * An integer entry field with up and down arrow buttons, clamped to m_min..m_max when changed by
 * the buttons or arrow keys. Typed text is not clamped.
 */
public class Spinner extends Composite {

	Text spinText;
	Button spinUp;
	Button spinDown;
	int m_min;
        int m_max;

	private static final int BUTTON_WIDTH = 16;

	public Spinner(Composite parent, int style) {
		super(parent, style);
		spinText = new Text(this, style | SWT.SINGLE | SWT.BORDER);
		spinUp = new Button(this, style | SWT.ARROW | SWT.UP);
		spinDown = new Button(this, style | SWT.ARROW | SWT.DOWN);

		// Resize children on resize
		this.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				Spinner.this.resize();
			}
		});

		// Increment on selection of the up button
		spinUp.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				Spinner.this.spinUp();
			}
		});

		// decrement and increment via keyboard
		spinText.addListener(SWT.KeyDown, new Listener() {
			public void handleEvent(Event e) {
				if (e.keyCode == SWT.ARROW_DOWN) {
					Spinner.this.spinDown();
				} else if (e.keyCode == SWT.ARROW_UP) {
					Spinner.this.spinUp();
				}
			}
		});

		// decrement on press
		spinDown.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				Spinner.this.spinDown();
			}
		});
		
		m_min = 0;
                m_max = 999;
		
	}

	void resize() {
		Point pt = this.computeSize(-1, -1);

		int textWidth = pt.x - BUTTON_WIDTH;
		// Each button takes half the height; when the height is odd, one pixel row between them
		// stays uncovered.
		int buttonHeight = pt.y / 2;

		spinText.setBounds(0, 0, textWidth, pt.y);
		spinUp.setBounds(textWidth, 0, BUTTON_WIDTH, buttonHeight);
		spinDown
			.setBounds(textWidth, pt.y - buttonHeight, BUTTON_WIDTH, buttonHeight);
	}

	/**
	 * Sized to fit three digits plus the button width, so values beyond 999 may be cut off; hints
	 * replace the computed size.
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
                
	        GC gc = new GC(spinText);
	        Point textExtent = gc.textExtent(String.valueOf(999));
	        gc.dispose();
                        
	        Point pt = spinText.computeSize(textExtent.x, textExtent.y);
	        
		int width = pt.x + BUTTON_WIDTH;
                int height = pt.y;

		if (wHint != SWT.DEFAULT)
			width = wHint;
		if (hHint != SWT.DEFAULT)
			height = hHint;
		return new Point(width, height);
	}
	
        public int getMaximum()
        {
	    return m_max;
        }
 
        public void setMaximum(int max)
        {
            m_max = max;
        }

        public int getMinimum()
        {
            return m_min;
        }

        public void setMinimum(int min)
        {
            m_min = min;
        }

        private void spinDown()
        {
		int current = this.getSelection();
            
		// Non-numeric text reads as m_min, so spinning from it starts at the minimum.
		if (current - 1 < m_min)
              setSelection(m_min);
		else
		  setSelection(current - 1);
            
        }

        private void spinUp()
        {
		int current = this.getSelection();
		if (current + 1 > m_max)
              setSelection(m_max);
		else 
		  setSelection(current + 1);
        }

        public int getSelection()
        {
            try{
                // Any text that does not parse as an int, empty text included, reads as m_min.
                return Integer.parseInt(spinText.getText());
            } catch (NumberFormatException e)
            {
                return m_min;
            }
        }

        public void setSelection(int value)
        {
            try
            {
                spinText.setText(String.valueOf(value));
            } catch (NumberFormatException e)
            {
                spinText.setText(String.valueOf(0));
            }
        }

        /**
         * Adds the listener to receive events.
         *
         * @param listener
         *            the listener
         * @exception IllegalArgumentException
         *                <ul>
         *                <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
         *                </ul>
         * @exception SWTException
         *                <ul>
         *                <li>ERROR_WIDGET_DISPOSED - if the receiver has been
         *                disposed</li>
         *                <li>ERROR_THREAD_INVALID_ACCESS - if not called from
         *                the thread that created the receiver</li>
         *                </ul>
         */
        public void addSelectionListener(SelectionListener listener){
        	checkWidget();

        	if (listener == null) SWT.error (SWT.ERROR_NULL_ARGUMENT);
        	
        	// Forwarded to the text, so SWT default selection such as Enter fires it; the arrow
        	// buttons do not.
        	spinText.addSelectionListener(listener);
        } 

    /**
     * Adds an {@link ModifyListener} to the underlying text so
     * the {@link ModifyListener#modifyText(ModifyEvent)} will be triggered
     * when the text is changed.
     * @param listener
     * @exception IllegalArgumentException
     *            <ul>
     *            <li>ERROR_NULL_ARGUMENT -if the listener is null</li>
     *            </ul>
     * @exception SWTException
     *            <ul>
     *            <li>ERROR_WIDGET_DISPOSED - if the receiver has been
     *            disposed</li>
     *            <li>ERROR_THREAD_INVALID_ACCESS - if not called from the
     *            thread that created the receiver</li>
     *            </ul>
     */
    public void addModifyListener(ModifyListener listener) {
        checkWidget();
        if (listener == null)
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        spinText.addModifyListener(listener);
    }
}
