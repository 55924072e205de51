package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyCell;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * An abstract base class for a PropertyCell used to Browse for an object. This
 * cell provides the outermost Composite with Text and Button widgets. There is
 * a single field that reflects the current value of the property, and a Browse
 * button which opens up a dialog to select a new value.
 * 
 */
public abstract class AbstractBrowsePropertyCell extends AbstractPropertyCell {

    private Text text;

    private Button button;

    private Composite panel;

    /**
     * Requires create to have run first, since text is assigned there.
     */
    protected void updateEditor(Object value) {
        text.setText(getAsText(value));
    }

    protected Control create(Composite parent) {
        panel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 3;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        
        // The model is updated on every keystroke as well as on Return or Tab.
        text = ControlUtils.createTextField(panel, new ControlUtils.ITextListener() {
        	public void returnOrTab() {
        		updateModel(text.getText());
        	}
        	
        	public void keyTyped() {
        		updateModel(text.getText());
        	}
        });
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.grabExcessHorizontalSpace = true;
        // 200 is the preferred width; grabbing space lets the field grow beyond it.
        data.widthHint = 200;
        text.setLayoutData(data);

        button = new Button(panel, SWT.PUSH);
        button.setText(R2AGraphPlugin.getDefault().getString(AbstractBrowsePropertyCell.class, "BROWSE"));
        button.addMouseListener(new MouseListener() {
            public void mouseDoubleClick(MouseEvent e) {
                /* Do Nothing */
            }

            public void mouseDown(MouseEvent e) {
                /* Do Nothing */
            }

            // Acting on mouse-up opens the dialog once per click.
            public void mouseUp(MouseEvent e) {
                Object value = showSelectionDialog(getCurrentValue());
                // A null result means the dialog was cancelled, so the model is left unchanged.
                if (value != null) {
                    updateModel(value);
                    // Refreshing from the model shows the value as stored rather than as selected.
                    updateEditor(getCurrentValue());
                }
            }
        });

        return panel;
    }

    /**
     * Show the selection dialog. This method opens the browse dialog to select
     * a new object.
     * 
     * @param initialSelection
     *            The object pre-selected in the browse dialog.
     * @return The newly selected object
     */
    protected abstract Object showSelectionDialog(Object initialSelection);

    /**
     * Set the background color of the text box, used to show an error state.
     * 
     * @param c
     *            The background color to use
     */
    protected void setErrorComponentBackgroundColor(Color c) {
        text.setBackground(c);
    }

    /**
     * Return the non-error color. This method returns the default setting from
     * the text box. Subclasses may override to use something different.
     * 
     * @return The non-error color for the widget
     */
    protected Color getNoErrorBackgroundColor() {
        return text.getBackground();
    }

    protected Text getText() {
        return text;
    }
}
