/*
 * Edits a time constraint as three side-by-side fields in one composite: a read-only operator
 * combo, a text field for the number and a read-only unit combo. createControl builds the fields
 * and a paint listener that lays them out on every repaint. The setters fill the combo item lists
 * and texts, and updateDataModel reports the three current texts to the listener as one event. The
 * setters and updateFields reach into the fields, so createControl must have run first.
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

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;

/**
 * This cell editor allows the user to select the time duration by entering the time duration number, by selecting particular time unit and by selecting comparison operator value from the list.
 */
public class CellTimeConstraintEditor extends AbstractCellEditor {

	/**
	 * minWidth starts at 150 here, and the paint listener later raises it to 200.
	 */
	public CellTimeConstraintEditor(Composite parent, Object object, int index) {
		super(parent, object, index);
		minWidth = 150;
	}

	
	/**
	 * Child fields are disposed before the composite that holds them, then the listener is
	 * removed. A control that is missing or already disposed makes the whole call do nothing.
	 */
	@Override
	public void dispose() {
		if( getControl() == null || getControl().isDisposed() )
			return;
		
		((Text)valTextField.getField()).dispose();
		((Combo)unitComboField.getField()).dispose();
		((Combo)operatorComboField.getField()).dispose();
		getControl().dispose();
		removeListener();
		super.dispose();
	}

	/**
	 * Nothing is sent unless the control and all three fields are alive and a listener is set.
	 */
	public void updateDataModel() {
		if (getControl() == null || getControl().isDisposed() )
			return;
		
		
		if( operatorComboField == null || ((Combo)operatorComboField.getField()).isDisposed() )
			return;
		if( valTextField == null || ((Text)valTextField.getField()).isDisposed() )
			return;
		if( unitComboField == null || ((Combo)unitComboField.getField()).isDisposed() )
			return;
	
		if( listener != null){
			// The list order is operator, then value, then unit.
			ArrayList list = new ArrayList();
			list.add(((Combo)operatorComboField.getField()).getText());
			list.add(((Text)valTextField.getField()).getText());
			list.add(((Combo)unitComboField.getField()).getText());	
			// A failure in the listener is logged here rather than passed on to the caller.
			try {
				listener.handleCellEditorEvent(
						new ICellEditorEvent(CelleditorsCst.Events.CELL_TIME_CONSTRAINT_EDITOR_UPDATE_EVT_TYPE_ID, modelObject, modelObjectIndex, null, list));
			} catch (Throwable e) {
				Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", e);
			}
		}		
	}
	

	public Control createControl(Composite parent) {
		editorBox = new Composite(parent, SWT.NONE);
		setEditorFieldToolTip(new ToolTip(editorBox));

		// All three fields take the same event types, and each gets its own
		// CellEditorFieldListener pointing back to this editor.
		operatorComboField = createCellEditorField(new Combo(editorBox, SWT.READ_ONLY), new int[] { SWT.Traverse, SWT.KeyDown, SWT.MouseDown, SWT.FocusIn, SWT.FocusOut},
				new CellEditorFieldListener(this));
		valTextField = createCellEditorField(new Text(editorBox, SWT.BORDER), new int[] { SWT.Traverse, SWT.KeyDown, SWT.MouseDown, SWT.FocusIn, SWT.FocusOut},
				new CellEditorFieldListener(this));
		unitComboField = createCellEditorField(new Combo(editorBox, SWT.READ_ONLY), new int[] { SWT.Traverse, SWT.KeyDown, SWT.MouseDown, SWT.FocusIn, SWT.FocusOut},
				new CellEditorFieldListener(this));
		
		((Text) valTextField.getField()).selectAll();
		
		setMainField(valTextField.getField());

		resizeAccordingToConstraints(editorBox);

		// Layout is done while painting because the child bounds depend on the parent's client
		// area and on whether the value field's error decorator is visible.
		editorBox.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent event) {
				FontData fontData = getFont().getFontData()[0];
				Rectangle rec = editorBox.getParent().getClientArea();
				event.gc.fillRectangle(rec.x, rec.y, rec.width, rec.height);
				
				// draw border
				event.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				event.gc.drawRectangle(rec.x, rec.y, rec.width-1, rec.height-1);
				// draw shadow
				event.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));

				int height =  2*fontData.getHeight();
				int border = 2;
				// checking if our value text field has errors
				FieldDecorator deco = getDecoratorFromField(valTextField.getField());
				int decoWidth = 0;
				if (deco != null && deco.isVisible())
					decoWidth = 10;

				// With a client width of 300 and no decorator, each column is (300-0-10)/3 = 96,
				// placed at x 7, 105 and 203. With the decorator visible, columns are 93, the text
				// moves to x 112 with width 83, and the unit combo moves to x 197.
				int compboWidth = (rec.width - decoWidth - 10) / 3;
				((Combo)operatorComboField.getField()).setBounds(border + 5, 3, compboWidth, height + 4);
				((Text)valTextField.getField()).setBounds(border + 5 + compboWidth + decoWidth + 2, 3, compboWidth - decoWidth,
						height + 4);
				((Combo)unitComboField.getField()).setBounds(border + 5 + compboWidth + decoWidth + 2 + (compboWidth - decoWidth) + 2, 3, compboWidth,
						height + 4);

				// For a font height of 9, the fields are 22 high and minHeight becomes 32.
				minHeight = height + 4 + 10;
				minWidth = 200;
				resizeAccordingToConstraints(editorBox);
				drawChildrenFieldsDecoration(event.gc, deco);
			}
		});

		addMouseTrackListener(editorBox);

		return editorBox;
	}

	CellEditorField operatorComboField, unitComboField, valTextField;

	String firstValText, firstUnitText, firstOpText;
	String[] units, operators;


	/**
	 * Reapplies the item lists while keeping the visible text. Each combo's text is read before
	 * removeAll, because removeAll clears it. A null list leaves that combo's items unchanged.
	 */
	private void updateFields() {
		if( operators != null ) {
			String opText = ((Combo)operatorComboField.getField()).getText();
			((Combo)operatorComboField.getField()).removeAll();
			((Combo)operatorComboField.getField()).setItems(operators);
			((Combo)operatorComboField.getField()).setText(opText);
		}
		if( units != null ){
			String unitText = ((Combo)unitComboField.getField()).getText();
			((Combo)unitComboField.getField()).removeAll();
			((Combo)unitComboField.getField()).setItems(units);
			((Combo)unitComboField.getField()).setText(unitText);
		
		}		
		unitComboField.getField().update();
		
		operatorComboField.getField().update();

		valTextField.getField().update();
	}

	/**
	 * Null arguments become empty strings. The results are also kept in the first* fields.
	 */
	public void setCurrentValues(String operator, String value, String unit) {
		String opText, valText, unitText;

		opText = operator == null ? "" : operator;
		valText = value == null ? "" : value;
		unitText = unit == null ? "" : unit;

		((Combo)operatorComboField.getField()).setText(opText);
		firstOpText = opText;
		((Text)valTextField.getField()).setText(valText);
		firstValText = valText;
		((Combo)unitComboField.getField()).setText(unitText);
		firstUnitText = unitText;
		updateFields();
	}

	/**
	 * A null array becomes a single empty item, so the combo still gets one entry.
	 */
	public void setComparators(String[] comps) {
		String empty[] = { "" };
		operators = comps == null ? empty : comps;
		updateFields();
	}

	public void setUnits(String units[]) {
		String empty[] = { "" };
		this.units = units == null ? empty : units;
		updateFields();
	}

	public void setComparator(String comp) {
		((Combo)operatorComboField.getField()).setText((comp == null ? "" : comp));
		updateFields();
	}

	public void setValue(String value) {
		((Text)valTextField.getField()).setText((value == null ? "" : value));
		updateFields();
	}

	public void setUnit(String unit) {
		((Combo)unitComboField.getField()).setText((unit == null ? "" : unit));
		updateFields();
	}

	/**
	 * Returns the model object untouched, because the edited texts leave only through
	 * updateDataModel.
	 */
	protected Object doGetValue() {
		return modelObject;
	}

	/**
	 * The editor font is applied to all three fields on each focus request, then focus goes to the
	 * value text.
	 */
	protected void doSetFocus() {
		((Combo)unitComboField.getField()).setFont(getFont());
		((Text)valTextField.getField()).setFont(getFont());
		((Combo)operatorComboField.getField()).setFont(getFont());
		((Text)valTextField.getField()).setFocus();
	}

}
