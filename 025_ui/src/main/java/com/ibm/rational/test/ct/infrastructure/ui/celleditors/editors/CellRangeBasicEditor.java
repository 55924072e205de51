/*
 * An editor for a closed range, drawn as "[ min .. max ]" with two centered text fields inside a
 * bordered box. createControl builds both fields and installs a paint listener. The listener draws
 * the bracket and separator glyphs and splits the free width equally between the fields. The
 * setters fill the fields and record the value lists. updateDataModel sends the min and max texts,
 * in that order, to the listener as a range update event. Focus goes to the min field.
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

public class CellRangeBasicEditor extends AbstractCellEditor {
	
	/**
	 * Both fields are created in createControl, which must precede the setters, updateDataModel
	 * and doSetFocus.
	 */
	CellEditorField minTextField;
	CellEditorField maxTextField;
	String firstMinValue;
	String firstMaxValue;
	/**
	 * Null until setMinValues or setMaxValues runs; updateFields only checks whether each is null
	 * and never reads the array contents.
	 */
	String[] minValues;
	String[] maxValues;
	
	public CellRangeBasicEditor(Composite parentComposite,
			                    Object dataModel,
			                    int  dataModelIndex) {
		super(parentComposite, dataModel, dataModelIndex);
		// Wider than the primitive editor because two fields plus three glyph runs share the row.
		minWidth = 200;
	}
	
	//***********************************************************************************
	// createControl
	//***********************************************************************************

	@Override
	public Control createControl(Composite parent) {
		
		editorBox = new Composite(parent, SWT.NONE);
		editorBox.moveAbove(parent);
				
		setEditorFieldToolTip(new ToolTip(editorBox));
		
		// The two fields are built identically; only their position, set during painting, differs.
		minTextField = createCellEditorField(new Text(editorBox, SWT.CENTER | SWT.BORDER), new int[] {31, 1, 3, 15, 16}, new CellEditorFieldListener(this));
		maxTextField = createCellEditorField(new Text(editorBox, SWT.CENTER | SWT.BORDER), new int[] {31, 1, 3, 15, 16}, new CellEditorFieldListener(this));
		
		((Text) minTextField.getField()).selectAll();

		setMainField(minTextField.getField());
		
		// Applies the size constraints once before the first paint; painting applies them again
		// after minHeight is known.
		resizeAccordingToConstraints(editorBox);

		editorBox.addPaintListener(new PaintListener() {
			
			@Override
			public void paintControl(PaintEvent e) {
				// A bold copy of the editor font sets both the glyph drawing and the text extents
				// measured below.
				FontData bfd = getFont().getFontData()[0];
				bfd.setStyle(SWT.BOLD);
				Font bf = new Font(Display.getDefault(), bfd);
				Rectangle rect = editorBox.getParent().getClientArea();
				
				e.gc.setFont(bf);                                                                                                              
				e.gc.fillRectangle(rect.x, rect.y, rect.width, rect.height);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				e.gc.drawRectangle(rect.x, rect.y, rect.width-1, rect.height-1);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				
				// Field height is h1 + 4, e.g. a font height of 9 gives fields 22 high.
				int h1 = bfd.getHeight()*2;
				
				int h2 = e.gc.stringExtent("[..").y;

				// Vertical offset that centres the glyphs on a field drawn at y 3: with h1 = 18
				// and a glyph height of 15, h3 = 11 - 7 + 1 = 5.
				int h3 = ((h1 + 4) / 2) - (h2 / 2) + 1;
				
				int h4 = e.gc.stringExtent("[").x;
				
				int h5 = e.gc.stringExtent("..").x;

				int x1 = 5;
				
				// Each field's share of the width after the left margin, the "[", "]" and ".."
				// glyphs, 6 pixels of gaps and a 10-pixel reserve: with a width of 200, h5 = 8 and
				// h4 = 4, x11 = (200 - 5 - 8 - 8 - 6 - 10) / 2 = 81.
				int x11 = (rect.width - 5 - h5 - (h4 * 2) - 6 - 10) / 2;

				FieldDecorator minTextField_decoratorField = getDecoratorFromField(minTextField.getField());
				FieldDecorator maxTextField_decoratorField = getDecoratorFromField(maxTextField.getField());
				
				// A visible decorator takes 10 pixels out of its own field, so the total row width
				// does not change.
				int wdec = ((minTextField_decoratorField != null && minTextField_decoratorField.isVisible())?(10):(0));
				int vdec = ((maxTextField_decoratorField != null && maxTextField_decoratorField.isVisible())?(10):(0));
				
				// The x1 cursor walks left to right, placing each glyph and field after the
				// previous one.
				e.gc.drawText("[", x1, h3, true);
				x1 += h4 + 2 + wdec;
				// With the values above and a visible min decorator, the min field is at x 21 with
				// width 71; the max field then starts at 104 with width 81.
				minTextField.getField().setBounds(x1, 3, x11-wdec, h1+4);
				x1 += x11 - wdec;
				x1 += 2;
				e.gc.drawText("..", x1, h3, true);
				x1 += h5 + 2 + vdec;
				maxTextField.getField().setBounds(x1, 3, x11-vdec, h1+4);
				x1 += x11 - vdec;
				// The closing bracket follows the max field after a 2-pixel gap, e.g. at x 187 in
				// the example above.
				e.gc.drawText("]", x1 + 2, h3, true);
				                                                                                                                                   
				// Four pixels more than the primitive editor, since the fields start at y 3 and
				// draw a border.
				minHeight = h1 + 10;
				
				resizeAccordingToConstraints(editorBox);
				
				drawChildrenFieldsDecoration(e.gc, minTextField_decoratorField);
				drawChildrenFieldsDecoration(e.gc, maxTextField_decoratorField);
				// Clears the GC font before the temporary bold font is disposed, so the GC no
				// longer holds it.
				e.gc.setFont(null);
				bf.dispose();
			}
		});
		
		addMouseTrackListener(editorBox);
		
		return editorBox;
	}

	//***********************************************************************************
	// updateFields
	//***********************************************************************************
	
	// Re-applies the current texts and redraws the fields.
	
	private void updateFields() {
		
		String valueMin = "";
		String valueMax = "";
		
		// Each field's text is read and set back only once its value array has been assigned; both
		// fields are then updated so they repaint at once.
		if (minValues != null) {
			valueMin = ((Text)minTextField.getField()).getText();
			
			((Text)minTextField.getField()).setText(valueMin);

		}

		if (maxValues != null) {
			valueMax = ((Text)maxTextField.getField()).getText();
			((Text)maxTextField.getField()).setText(valueMax);
		}
		
		minTextField.getField().update();
		maxTextField.getField().update();
	}
	
    //***********************************************************************************
    // setter methods for the target field and input collectors 
    //***********************************************************************************
    
	public void setCurrentMin(String operation) {
		// Null shows as an empty field; the shown text is also kept as firstMinValue.
		String displayedValue = (operation==null)?"":operation;
		((Text)minTextField.getField()).setText(displayedValue);
		firstMinValue = displayedValue;
		updateFields();
	}

	public void setCurrentMax(String operation) {
		String displayedValue = (operation==null)?"":operation;
		((Text)maxTextField.getField()).setText(displayedValue);
		firstMaxValue = displayedValue;
		updateFields();
	}
	
	public void setMinValues(String[] values) {
		// A null list is stored as a one-element list holding the empty string, so minValues is
		// never null after this call.
		String[] displayedValues = {""};
		minValues = (values == null)?displayedValues:values;
		updateFields();
	}

	public void setMaxValues(String[] values) {
		String[] displayedValues = {""};
		maxValues = (values == null)?displayedValues:values;
		updateFields();
	}
	
	//***********************************************************************************
	// updateDataModel
	//***********************************************************************************
	
	// Sends the edited min and max values to the listener.

	@Override
	public void updateDataModel() {
		if (getControl() != null && !getControl().isDisposed()) {
			if (minTextField != null && !((Text)minTextField.getField()).isDisposed() && maxTextField != null && !((Text)maxTextField.getField()).isDisposed()) {
				if (listener != null) {
					// Payload order is min, then max; a receiving handler depends on this
					// position.
					ArrayList<String> params = new ArrayList<String>();
					params.add(((Text)minTextField.getField()).getText());
					params.add(((Text)maxTextField.getField()).getText());
					try {
						ICellEditorEvent editorEvent = new ICellEditorEvent(CelleditorsCst.Events.CELL_RANGE_BASIC_EDITOR_UPDATE_EVT_TYPE_ID, modelObject, modelObjectIndex, null, params);
						listener.handleCellEditorEvent(editorEvent);
					} catch (Throwable e) {
						Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", e);
					}
				}
			}
		}
	}
	
	//***********************************************************************************
	// dispose
	//***********************************************************************************

	@Override
	public void dispose() {
		// Disposing the box also disposes its child text fields, as SWT does for a Composite's
		// children; the superclass dispose runs even when the box is already gone.
		if (editorBox != null && !editorBox.isDisposed()) {
			editorBox.dispose();
		}
		super.dispose();
	}
	
	@Override
	protected Object doGetValue() {
		// Returns the model object itself, not the field texts.
		return modelObject;
	}

	@Override
	protected void doSetFocus() {
		// Both fields take the editor's font before focus moves to the min field.
		if (minTextField != null && !((Text) minTextField.getField()).isDisposed()) {
			((Text) minTextField.getField()).setFont(getFont());
			((Text) maxTextField.getField()).setFont(getFont());
			minTextField.getField().setFocus();
		}
	}
}
