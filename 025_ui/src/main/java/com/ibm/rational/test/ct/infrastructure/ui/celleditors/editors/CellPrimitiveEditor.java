/*
 * A single-line text editor for one primitive value, painted inside a bordered box whose height
 * comes from the current font. createControl builds the box and its text field and installs a
 * paint listener. That listener sizes and positions the field each time the box repaints.
 * setCurrentValue fills the field. updateDataModel later sends the field's text to the registered
 * listener as a primitive-editor update event.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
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
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;

public class CellPrimitiveEditor extends AbstractCellEditor {
	
	
	/**
	 * Assigned only in createControl; dispose, setFocus, setCurrentValue and updateDataModel all
	 * dereference it, so createControl must run before any of them.
	 */
	private CellEditorField valTextField;
	private String firstValText;
	
	public CellPrimitiveEditor(Composite parentComposite,
			                   Object dataModel,
			                   int  dataModelIndex) {
		super(parentComposite, dataModel, dataModelIndex);
		// Lower width bound for the editor; the primitive editor is the narrowest of the editors
		// here (the range editors use 200 and 250).
		minWidth = 150;
	}
	
	//***********************************************************************************
	// dispose
	//***********************************************************************************

	@Override
	public void dispose() {
		// Nothing is released, not even by the superclass dispose, when the control is null or
		// already disposed, so a second call does nothing.
		if (getControl() != null && !getControl().isDisposed()) {
			getControl().dispose();
			valTextField.getField().dispose();
			super.dispose();
		}
					
	}

	//***********************************************************************************
	// updateDataModel
	//***********************************************************************************
	
	// Sends the edited value to the listener.
	
	@Override
	public void updateDataModel() {
		if (getControl() != null && !getControl().isDisposed()) {
			// Both the box and the text widget must still be alive, because reading text from a
			// disposed widget would throw.
			if ((((Text)valTextField.getField())) != null && !(((Text)valTextField.getField())).isDisposed()) {
				if (listener != null) {
					// The event payload is a one-element list holding the raw field text, with no
					// parsing or validation here.
					ArrayList<String> params = new ArrayList<String>();
					params.add(((Text)valTextField.getField()).getText());
					try {
						ICellEditorEvent editorEvent = new ICellEditorEvent(CelleditorsCst.Events.CELL_PRIMITIVE_EDITOR_UPDATE_EVT_TYPE_ID, modelObject, modelObjectIndex, null, params);
						listener.handleCellEditorEvent(editorEvent);
					} catch (Throwable e) {
						// Any failure in the listener is logged rather than propagated, so a bad
						// update cannot break the editor's commit path.
						Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", e);
					}
				}
			}
		}
	}
	
	//***********************************************************************************
	// setFocus
	//***********************************************************************************
	
	@Override
	public void setFocus() {
		if (!(((Text)valTextField.getField())).isDisposed()) {
			// The editor's font is re-applied before focusing so the field matches the font that
			// the paint listener measures from.
			valTextField.getField().setFont(getFont());
			valTextField.getField().setFocus();
		}
	}
		
	//***********************************************************************************
	// createControl
	//***********************************************************************************

	@Override
	public Control createControl(Composite parent) {
		
		editorBox = new Composite(parent, SWT.NONE);
		
		setEditorFieldToolTip(new ToolTip(editorBox));
		
		valTextField = createCellEditorField(new Text(editorBox, SWT.NONE), new int[] {31, 1, 3, 15, 16}, new CellEditorFieldListener(this));
		
		((Text)valTextField.getField()).selectAll();

		// Registers the text widget as the main field for the base class.
		setMainField(valTextField.getField());

		editorBox.addPaintListener(new PaintListener() {
			
			@Override
			public void paintControl(PaintEvent e) {
				// Only the first FontData entry is used; a bold variant of it sets the font for
				// drawing and the height for layout.
				FontData bfd = getFont().getFontData()[0];
				bfd.setStyle(SWT.BOLD);
				// A new Font is built on every paint and disposed at the end of the paint.
				Font bf = new Font(Display.getDefault(), bfd);
				// Saved so the GC's font can be restored after painting, before the temporary bold
				// font is disposed.
				Font oldFont = e.gc.getFont();
				// The parent's client area, not the box's own bounds, sets the fill, the border
				// and the field width.
				Rectangle rect = editorBox.getParent().getClientArea();
				
				e.gc.setFont(bf);                                                                                                              
				e.gc.fillRectangle(rect.x, rect.y, rect.width, rect.height);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				e.gc.drawRectangle(rect.x, rect.y, rect.width-1, rect.height-1);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				
				// The field height follows from the font height, e.g. 9 gives h1 = 18, a field 22
				// high and minHeight 24.
				int h1 = bfd.getHeight()*2;
				
				// A visible decorator shifts the field right to leave room for its icon: with a
				// client width of 150, the field sits at x 11 with width 137, or at x 1 with width
				// 147 when no decorator shows.
				FieldDecorator valTextField_decoratorField = getDecoratorFromField(valTextField.getField());
				
				((Text)valTextField.getField()).setBounds((valTextField_decoratorField != null && valTextField_decoratorField.isVisible())?(11):1, 1, rect.width-2-((valTextField_decoratorField != null && valTextField_decoratorField.isVisible())?(11):1), h1+4);
				
				// minHeight is known only once a font is available, which is why it is set during
				// painting rather than in the constructor.
				minHeight = h1 + 6;
				
				// Called after minHeight is updated so the resize sees the font-derived height.
				resizeAccordingToConstraints(editorBox);
				
				drawChildrenFieldsDecoration(e.gc, valTextField_decoratorField);
				
				e.gc.setFont(oldFont);
				bf.dispose();
			}
		});
		
		addMouseTrackListener(editorBox);
		
		return editorBox;
	}

    //***********************************************************************************
    // setter methods for the target field and input collectors 
    //***********************************************************************************
    
	public void setCurrentValue(String currentValue) {
		// A null value is shown as an empty field, and the shown text is kept in firstValText.
		String displayedValue = (currentValue==null)?"":currentValue;
		
		firstValText = displayedValue;
		
		((Text) valTextField.getField()).setText(displayedValue);
		// Forces pending repaints of the field to run now so the new text appears at once.
		valTextField.getField().update();
		
	}

	//***********************************************************************************
	// doGetValue
	//***********************************************************************************

	@Override
	protected Object doGetValue() {
		// Returns null; the edited value reaches the model only through updateDataModel's event.
		return null;
	}

	@Override
	protected void doSetFocus() {
	}

}
