/*
 * An editor for a range with a step, drawn as "[ min .. max ]/ step" with three centered text
 * fields in a bordered box. createControl builds the fields and a paint listener that lays them
 * out in one row of equal widths. Setters fill the fields and record the value lists.
 * updateDataModel sends the min, max and step texts, in that order, to the listener in one
 * range-with-step event. A field with a visible decorator gives up 10 pixels of its width to the
 * decoration.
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

public class CellRangeWithStepEditor extends AbstractCellEditor {

	CellEditorField minTextField;
	CellEditorField maxTextField;
	CellEditorField stepTextField;
	String firstMinValue;
	String firstMaxValue;
	String firstStepValue;
	/**
	 * Null until the matching setter runs; updateFields uses only their nullness, never their
	 * contents.
	 */
	String[] minValues;
	String[] maxValues;
	String[] stepValues;
	
	public CellRangeWithStepEditor(
			Composite parentComposite,
			Object dataModel,
			int dataModelIndex) {
		super(parentComposite, dataModel, dataModelIndex);
		// Widest of the editors here, leaving room for a third field.
		minWidth = 250;
	}
	
	//***********************************************************************************
	// createControl
	//***********************************************************************************

	@Override
	public Control createControl(Composite parent) {
		
		editorBox = new Composite(parent, SWT.NONE);
		editorBox.moveAbove(parent);
		
		setEditorFieldToolTip(new ToolTip(editorBox));

		minTextField = createCellEditorField(new Text(editorBox, SWT.CENTER | SWT.BORDER), new int[] {31, 1, 3, 15, 16}, new CellEditorFieldListener(this));
		maxTextField = createCellEditorField(new Text(editorBox, SWT.CENTER | SWT.BORDER), new int[] {31, 1, 3, 15, 16}, new CellEditorFieldListener(this));
		// All three fields are built with the same style and listener; the paint listener sets
		// their positions.
		stepTextField = createCellEditorField(new Text(editorBox, SWT.CENTER | SWT.BORDER), new int[] {31, 1, 3, 15, 16}, new CellEditorFieldListener(this));
		
		((Text) minTextField.getField()).selectAll();

		setMainField(minTextField.getField());
		
		resizeAccordingToConstraints(editorBox);

		editorBox.addPaintListener(new PaintListener() {
			
			@Override
			public void paintControl(PaintEvent e) {
				FontData bfd = getFont().getFontData()[0];
				bfd.setStyle(SWT.BOLD);
				Font bf = new Font(Display.getDefault(), bfd);
				Rectangle rect = editorBox.getParent().getClientArea();
				
				e.gc.setFont(bf);                                                                                                              
				e.gc.fillRectangle(rect.x, rect.y, rect.width, rect.height);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				e.gc.drawRectangle(rect.x, rect.y, rect.width-1, rect.height-1);
				e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				
				int h1 = bfd.getHeight()*2;
				
				int h2 = e.gc.stringExtent("[..").y;

				// Centres glyph text on fields drawn at y 3 and h1 + 4 high; with h1 = 18 and a
				// glyph height of 15, the glyphs draw at y 5.
				int h3 = ((h1 + 4) / 2) - (h2 / 2) + 1;
				
				int h4 = e.gc.stringExtent("[").x;
				
				int h5 = e.gc.stringExtent("..").x;
				
				// Width of the "/" before the step field; it shares one drawText call with the
				// closing bracket.
				int h6 = e.gc.stringExtent("/").x;

				int x1 = 5;
				
				FieldDecorator minTextField_decoratorField = getDecoratorFromField(minTextField.getField());
				FieldDecorator maxTextField_decoratorField = getDecoratorFromField(maxTextField.getField());
				FieldDecorator stepTextField_decoratorField = getDecoratorFromField(stepTextField.getField());
				
				int wdec = ((minTextField_decoratorField != null && minTextField_decoratorField.isVisible())?(10):(0));
				int vdec = ((maxTextField_decoratorField != null && maxTextField_decoratorField.isVisible())?(10):(0));
				int udec = ((stepTextField_decoratorField != null && stepTextField_decoratorField.isVisible())?(10):(0));
				
				// Each field's share after the margin, glyphs, gaps and a 10-pixel reserve: with a
				// width of 250, h5 = 8, h4 = 4 and h6 = 4, x11 = (250 - 5 - 8 - 8 - 4 - 4 - 4 -
				// 10) / 3 = 69.
				int x11 = ((rect.width - 5 - h5 - (h4 * 2) - h6 - 4 - 4 - 10) / 3);

				
				e.gc.drawText("[", x1, h3, true);
				// Like the basic range editor, the cursor advances past each glyph plus a 2-pixel
				// gap, plus any decorator allowance for the next field.
				x1 += h4 + 2 + wdec;
				minTextField.getField().setBounds(x1, 3, x11-wdec, h1+4);
				x1 += x11 - wdec;
				x1 += 2;
				e.gc.drawText("..", x1, h3, true);
				x1 += h5 + 2 + vdec;
				maxTextField.getField().setBounds(x1, 3, x11-vdec, h1+4);
				x1 += x11 - vdec;
				// "]/" is drawn as one string 2 pixels after the max field; in the example the min
				// field sits at 11 and the max field at 92.
				e.gc.drawText("]/", x1 + 2, h3, true);
				// Skips the "]" and "/" widths plus a gap, so the step field starts at 171 in the
				// example and ends at 240.
				x1 += h6 + h4 + 2 + udec;
				stepTextField.getField().setBounds(x1, 3, x11-udec, h1+4);
				
				// Same height rule as the basic range editor, applied by the resize call that
				// follows.
				minHeight = h1 + 10;
				
				resizeAccordingToConstraints(editorBox);
				
				drawChildrenFieldsDecoration(e.gc, minTextField_decoratorField);
				drawChildrenFieldsDecoration(e.gc, maxTextField_decoratorField);
				drawChildrenFieldsDecoration(e.gc, stepTextField_decoratorField);
				bf.dispose();
			}
		});
		
		addMouseTrackListener(editorBox);
		
		return editorBox;
	}
	
	//***********************************************************************************
	// updateFields
	//***********************************************************************************

	
	private void updateFields() {

		String valueMin = "";
		String valueMax = "";
		String valueStep = "";
		
		// Each field's text is read and set back only once its value array has been assigned; all
		// three fields are then updated so they repaint at once.
		if (minValues != null) {
			valueMin = ((Text)minTextField.getField()).getText();
			
			((Text)minTextField.getField()).setText(valueMin);
		}
		
		if (maxValues != null) {
			valueMax = ((Text)maxTextField.getField()).getText();
			((Text)maxTextField.getField()).setText(valueMax);
		}
		
		if (stepValues != null) {
			valueStep = ((Text)stepTextField.getField()).getText();
			((Text)stepTextField.getField()).setText(valueStep);
		}
		
		minTextField.getField().update();
		maxTextField.getField().update();
		stepTextField.getField().update();
	}
	
    //***********************************************************************************
    // setter methods for the target field and input collectors 
    //***********************************************************************************
    
	public void setCurrentMin(String operation) {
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
	
	/**
	 * Null shows as an empty step field; the shown text is also kept as firstStepValue.
	 */
	public void setCurrentStep(String operation) {
		String displayedValue = (operation==null)?"":operation;
		((Text)stepTextField.getField()).setText(displayedValue);
		firstStepValue = displayedValue;
		updateFields();
	}
	
	
	public void setMinValues(String[] values) {
		String[] displayedValues = {""};
		minValues = (values == null)?displayedValues:values;
		updateFields();
	}

	public void setMaxValues(String[] values) {
		String[] displayedValues = {""};
		maxValues = (values == null)?displayedValues:values;
		updateFields();
	}
	
	/**
	 * A null list is stored as a one-element list holding the empty string, so stepValues is
	 * non-null afterwards.
	 */
	public void setStepValues(String[] values) {
		String[] displayedValues = {""};
		stepValues = (values == null)?displayedValues:values;
		updateFields();
	}
	
		
	//***********************************************************************************
	// dispose
	//***********************************************************************************

	@Override
	public void dispose() {
		// The control and the three fields are disposed only while the control is alive; the
		// superclass dispose runs in either case.
		if (getControl() != null && !getControl().isDisposed()) {
			getControl().dispose();
			minTextField.getField().dispose();
			maxTextField.getField().dispose();
			stepTextField.getField().dispose();
		}
		super.dispose();
					
	}
	
	@Override
	public void updateDataModel() {
		if (getControl() != null && !getControl().isDisposed()) {
			if (minTextField != null && !minTextField.getField().isDisposed() && maxTextField != null && !maxTextField.getField().isDisposed() && stepTextField != null && !stepTextField.getField().isDisposed()) {
				if (listener != null) {
					// Payload order is min, max, step, matching the order of the fields on screen.
					ArrayList<String> params = new ArrayList<String>();
					params.add(((Text)minTextField.getField()).getText());
					params.add(((Text)maxTextField.getField()).getText());
					params.add(((Text)stepTextField.getField()).getText());
					try {
						ICellEditorEvent editorEvent = new ICellEditorEvent(CelleditorsCst.Events.CELL_RANGE_WITH_STEP_EDITOR_UPDATE_EVT_TYPE_ID, modelObject, modelObjectIndex, null, params);
						listener.handleCellEditorEvent(editorEvent);
					} catch (Throwable e) {
						Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", e);
					}
				}
			}
		}
	}
	
	@Override
	protected Object doGetValue() {
		// Returns the model object itself, not the field texts.
		return modelObject;
	}

	@Override
	protected void doSetFocus() {
		if (minTextField != null && !minTextField.getField().isDisposed()) {
			minTextField.getField().setFont(getFont());
			maxTextField.getField().setFont(getFont());
			stepTextField.getField().setFont(getFont());
			// Unlike the basic range editor, focus goes to the base class's current field, which
			// need not be the min field.
			getCurrentField().setFocus();
		}

	}
}
