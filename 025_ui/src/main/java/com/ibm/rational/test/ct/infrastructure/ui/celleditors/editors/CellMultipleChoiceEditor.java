/*
 * Edits a cell by choosing from a list of strings or typing into an editable drop-down Combo
 * inside a self-painted composite. setValues stores the choices and setCurrentValue the current
 * text; both call updateEditorFields, which moves the current value to the front, widens the
 * editor to fit the entries and refills the Combo. updateDataModel sends the Combo's text to the
 * listener as a multiple-choice update event. createControl must run before the setters, since
 * they use the Combo it creates.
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
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A cell editor for managing a multiple choice of values
 * 
 * 
 */
public class CellMultipleChoiceEditor extends AbstractCellEditor {
  CellEditorField valComboField;

	String firstValText;
	
	String value;
	
	/**
	 * The same array passed to setValues, not a copy, so the reordering in updateEditorFields also
	 * changes the caller's array.
	 */
	String values[];
	

	
	public CellMultipleChoiceEditor(Composite parent,Object model, int currentCellIndA) {
		super(parent,model,currentCellIndA);
		parent.update();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellEditor#dispose()
	 */
	public void dispose() {
	  if (getControl() == null || getControl().isDisposed()) {
	    return;
	  }
	  if (valComboField == null || valComboField.getField().isDisposed()) {
	    return;
	  }
		getControl().dispose();
		valComboField.getField().dispose() ;
		super.dispose();
	}

	

	public Control createControl(Composite parent) {
		editorBox = new Composite(parent,SWT.NONE);
		setEditorFieldToolTip(new ToolTip(editorBox));

		// SWT.DROP_DOWN without READ_ONLY keeps the Combo editable, so a value outside the list
		// can be typed.
		valComboField = createCellEditorField(new Combo(editorBox,SWT.DROP_DOWN),new int[] {
				                                            31, 1, 3, 15, 16, 13
				                                            },
				                                            new CellEditorFieldListener(this));
		((Combo)valComboField.getField()).select(0);
		setMainField(valComboField.getField());
		resizeAccordingToConstraints(editorBox);
		editorBox.redraw();
		editorBox.pack();
		editorBox.update();
		editorBox.addPaintListener(new  PaintListener() {
			public void paintControl(PaintEvent e) {
				FontData newFontData[] = getFont().getFontData();
				newFontData[0].setStyle(SWT.BOLD);
				Font newFont = new Font(Display.getDefault(),newFontData[0]);
				Rectangle parentBounds = editorBox.getParent().getClientArea();
				
				e.gc.setFont(newFont);
				e.gc.fillRectangle(parentBounds.x,parentBounds.y,parentBounds.width,parentBounds.height);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				e.gc.drawRectangle(parentBounds.x,parentBounds.y,parentBounds.width - 1,parentBounds.height - 1);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				
				// change the size of child fields
				int minSize = 2 * newFontData[0].getHeight();
				FieldDecorator fieldDecorator = getDecoratorFromField(valComboField.getField());
				valComboField.getField().setBounds((fieldDecorator != null && fieldDecorator.isVisible()) ? 11 : 1,1,parentBounds.width - 2 - ((fieldDecorator != null && fieldDecorator.isVisible()) ? 11 : 1),minSize +4);
				// With font height 10, minSize is 20, the Combo gets height 24 and minHeight
				// becomes 30.
				minHeight = minSize + 10;
				resizeAccordingToConstraints(editorBox);
				
				
				

				drawChildrenFieldsDecoration(e.gc,fieldDecorator);
				newFont.dispose();
			}
			
		});
		
		addMouseTrackListener(editorBox);
		return editorBox;

	}

	public void setCurrentValue(String valA) {
		// A null value is stored as the empty string, which updateEditorFields then compares
		// against the first choice.
		value = valA == null ? "" : valA;
		firstValText = value;
		((Combo)valComboField.getField()).setText(value);
		((Combo)valComboField.getField()).update();
		updateEditorFields();
	}

	public void setValues(String valsA[]) {
		// A null list becomes a single empty choice, so values[0] can be read afterwards.
		String valsATmp[] = {""};
		values = valsA == null ? valsATmp : valsA;
		updateEditorFields();		
	}

	protected Object doGetValue() {
		return modelObject;
	}

	protected void doSetFocus() {
		if (valComboField != null && !valComboField.getField().isDisposed()) {
			if (getFont() != null) {
				valComboField.getField().setFont(getFont());
			}
			valComboField.getField().setFocus();
		}		
	}
	
	public void updateEditorFields() {
		// Until setValues has run, only the Combo is redrawn and its items are left as they are.
		if (values != null) {
			String currentValue = value != null ? value : "";
			((Combo)valComboField.getField()).removeAll();
			// When the current value is already first, no reordering or width measuring happens.
			// Otherwise a later match is swapped with the first entry: values {a,b,c} with current
			// value b become {b,a,c}. values must hold at least one entry, since values[0] is
			// read.
			if (!values[0].equals(currentValue)) {
				String valATmp = values[0];
				// Measures with the editor font so widths match the drawn text; the GC is disposed
				// after the loop.
				GC gc = new GC(getControl());
				gc.setFont(getFont());
				int length = values.length;
				for (int i = 0 ; i < length ; i++) {
					if (values[i].equals(currentValue)) {
						values[i] = valATmp;
						values[0] = currentValue;
					}
					int aTextExtension = values[i] == "" ? 0 : gc.stringExtent(values[i]).x + 30; //30 pixels pour le décorator
					// minWidth only grows here; a shorter list never makes the editor narrower.
					minWidth = minWidth < aTextExtension ? aTextExtension : minWidth;
				}
				gc.dispose();
			}
			((Combo)valComboField.getField()).setVisibleItemCount(values.length);
			((Combo)valComboField.getField()).setItems(values);
			// True after a swap or when the value was already first, so that entry is selected;
			// otherwise the value is not in the list and becomes the Combo's typed text.
			if (values[0].equals(currentValue)) {
				((Combo)valComboField.getField()).select(0);
			} else {
				((Combo)valComboField.getField()).setText(currentValue);
			}
		}
		valComboField.getField().update();
	}

	public void updateDataModel() {
	  
	  if (getControl() == null || getControl().isDisposed()) {
	    return;
	  }
	  if (valComboField.getField() == null || valComboField.getField().isDisposed()) {
	    return;
	  }
	  if (listener == null) {
	    return;
	  }
    ArrayList fields = new ArrayList();
		// The Combo's text, chosen or typed, is the only entry sent, with event type
		// CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID, which is 8.
		fields.add(((Combo)valComboField.getField()).getText());
		try {
			listener.handleCellEditorEvent(new ICellEditorEvent(CelleditorsCst.Events.CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID,modelObject,modelObjectIndex,null,fields));
		} catch (Throwable e) {
			// Listener failures are logged with code -1 and not rethrown.
			Log.error(InfrastructureUiPlugin.getDefault(),-1,"model update error",e);
		}

	}


}
