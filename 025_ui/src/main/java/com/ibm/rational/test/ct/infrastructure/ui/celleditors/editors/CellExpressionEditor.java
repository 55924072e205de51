/*
 * Edits one string value through a borderless Text field inside a composite that the editor paints
 * itself. setCurrentValue fills the field, the paint listener lays the field out and resizes the
 * editor on every repaint, and updateDataModel sends the text to the listener as an
 * expression-update event. createControl must run before setCurrentValue, updateEditorFields or
 * updateDataModel, since they use the field it creates.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorEvent;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldDecorator;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorField;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorFieldListener;
import com.ibm.rational.test.ct.infrastructure.ui.util.ToolTip;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * A cell editor for managing string values 
 * 
 * 
 */
public class CellExpressionEditor extends AbstractCellEditor {
  
	/**
	 * The text field wrapper; null until createControl runs, which is why dispose, setFocus and
	 * updateDataModel check it first.
	 */
	private CellEditorField valTextField;

	private String firstValText;

	/**
	 * Constructor
	 *
	 */
	public CellExpressionEditor(Composite parent,Object modelObject,int currentCellIndA) {
		super(parent,modelObject,currentCellIndA);
		// Sets the inherited minWidth to 150 after the superclass constructor has run, so this
		// value replaces whatever the superclass left there.
		minWidth = 150; 
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellEditor#dispose()
	 */
	public void dispose() {
	  // Returns early when the control or field is already disposed, so a second call to dispose
	  // does nothing.
	  if (getControl() == null || getControl().isDisposed()) {
	    return;
	  }
	  if (valTextField == null || valTextField.getField().isDisposed()) {
	    return;
	  }
		getControl().dispose();
		valTextField.getField().dispose();
		super.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor#updateEditorFields()
	 */
	public void updateEditorFields() {
		valTextField.getField().update();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor#updateDataModel()
	 */
	public void updateDataModel() {
	  if (getControl() ==null || getControl().isDisposed()) {
	    return;
	  }
	  if (valTextField == null || valTextField.getField().isDisposed()) {
	    return;
	  }

	  if (listener == null) {
	    return;
	  }
    ArrayList fields = new ArrayList();
		// The event carries the current field text as its only list entry, with event type
		// CELL_EXPRESSION_EDITOR_UPDATE_EVT_TYPE_ID, which is 6.
		fields.add(((Text)valTextField.getField()).getText());
		try {
			listener.handleCellEditorEvent(new ICellEditorEvent(CelleditorsCst.Events.CELL_EXPRESSION_EDITOR_UPDATE_EVT_TYPE_ID,modelObject,modelObjectIndex,null,fields));
		} catch (Throwable e) {
      // Any failure in the listener, errors included, is logged with code 1 and swallowed so
      // editing can go on.
      Log.error(InfrastructureUiPlugin.getDefault(),1,"model update error",e);
		}

	}


	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor#setFocus()
	 */
	public void setFocus() {
		if (valTextField == null || valTextField.getField().isDisposed()) {
			return;
		}
		valTextField.getField().setFocus();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Composite parent) {
		editorBox = new Composite(parent,SWT.NONE);
		setEditorFieldToolTip(new ToolTip(editorBox));
		valTextField = createCellEditorField(new Text(editorBox,SWT.NONE),new int[] {
				                                            31, 1, 3, 15, 16
				                                            },
				                                            new CellEditorFieldListener(this));
		((Text)valTextField.getField()).selectAll();
		
		setMainField(valTextField.getField());
			
		// lets decorate the composite that represent the complete editor
		editorBox.addPaintListener(new  PaintListener() {
			public void paintControl(PaintEvent e) {
				// A new Font is created on every paint and disposed at its end.
				FontData newFontData[] = getFont().getFontData();
				newFontData[0].setStyle(SWT.BOLD);
				Font newFont = new Font(Display.getDefault(),newFontData[0]);
				Font oldFont = e.gc.getFont();
				
				// Uses the parent's client area, not the composite's own bounds, for both the
				// background fill and the border.
				Rectangle parentBounds = editorBox.getParent().getClientArea();
				
				e.gc.setFont(newFont);
				e.gc.fillRectangle(parentBounds.x,parentBounds.y,parentBounds.width,parentBounds.height);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				// Subtracting 1 keeps the right and bottom border lines inside the area, since
				// SWT's drawRectangle covers width+1 by height+1 pixels.
				e.gc.drawRectangle(parentBounds.x,parentBounds.y,parentBounds.width - 1,parentBounds.height - 1);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				// change the size of child fields
				int minSize = 2 * newFontData[0].getHeight();
				FieldDecorator fieldDecorator = getDecoratorFromField(valTextField.getField());
				// The field starts at x=11 when a visible decorator takes the left margin, else at
				// x=1, and its width fills the rest minus 2; for example a 200-pixel area with a
				// visible decorator gives x=11 and width 187, and font height 10 gives height 24.
				valTextField.getField().setBounds((fieldDecorator != null && fieldDecorator.isVisible()) ? 11 : 1,1,parentBounds.width - 2 - ((fieldDecorator != null && fieldDecorator.isVisible()) ? 11 : 1),minSize +4);
				// Two pixels taller than the field, so with font height 10 minHeight becomes 26.
				minHeight = minSize + 6;
				resizeAccordingToConstraints(editorBox);
				
				drawChildrenFieldsDecoration(e.gc,fieldDecorator);
				// Restores the GC's original font before the bold one is disposed, so the GC is
				// not left holding a disposed font.
				e.gc.setFont(oldFont);
				newFont.dispose();
				
			}
			
		});
    
    addMouseTrackListener(editorBox);  
		
		return editorBox;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor#setCurrentValue(java.lang.String)
	 */
	public void setCurrentValue(String initialValueA) {
		// A null value is shown as an empty field rather than causing a failure.
		String tmpInitialValue = initialValueA == null ? "" : initialValueA;
		firstValText = tmpInitialValue;
		((Text)valTextField.getField()).setText(tmpInitialValue);
		valTextField.getField().update();
	}

	protected Object doGetValue() {
		// Returns the model object, not the edited text; the text reaches the model only through
		// updateDataModel.
		return modelObject;
	}

	protected void doSetFocus() {
		if (valTextField != null && !valTextField.getField().isDisposed()) {
			valTextField.getField().setFont(getFont());
			valTextField.getField().setFocus();
			((Text)valTextField.getField()).selectAll();
		}	
	}


}
