/*
 * Edits a single value chosen from a read-only combo inside a bordered composite. setValues and
 * setCurrentValue store the choices and the current value, and both call updateEditorFields. That
 * method moves the current value to the top of the list, selects it and widens minWidth to fit the
 * entries. A paint listener sizes the combo to the parent's client area on each repaint, and
 * updateDataModel reports the combo text to the listener as a one-element list. The setters reach
 * into the combo, so createControl must have run first.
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
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;

public class CellValueManagerEditor extends AbstractCellEditor {
 
	/**
	 * parent.update() processes the parent's pending paint requests straight away.
	 */
	public CellValueManagerEditor(Composite parent, Object object, int index) {
		super(parent, object, index);
		parent.update();
	}

	/**
	 * Both the control and the combo must still be alive. Otherwise the call returns without
	 * disposing anything, super.dispose included.
	 */
	@Override
	public void dispose() {
		if( getControl() == null || getControl().isDisposed() )
			return;
		
		if( valComboField == null || ((Combo)valComboField.getField()).isDisposed() )
			return;
		
		getControl().dispose();
		((Combo)valComboField.getField()).dispose();
		
		super.dispose();
	}

	public Control createControl(Composite parent) {
		editorBox = new Composite(parent, SWT.NONE);
		setEditorFieldToolTip(new ToolTip(editorBox));
		
		// Unlike the other fields, this combo also listens for Selection, so picking an item
		// reaches the CellEditorFieldListener.
		valComboField = createCellEditorField(new Combo(editorBox, SWT.READ_ONLY), new int[] { SWT.Traverse, SWT.KeyDown, SWT.MouseDown, SWT.FocusIn, SWT.FocusOut, SWT.Selection},
				new CellEditorFieldListener(this));
		
		((Combo)valComboField.getField()).select(0);

		setMainField(valComboField.getField());
		
		resizeAccordingToConstraints(editorBox);
		
		editorBox.redraw();
		
		editorBox.pack();

		editorBox.update();
		
		editorBox.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent event) {						
				FontData fontData = getFont().getFontData()[0];
				fontData.setStyle(SWT.BOLD);
				// A new bold Font is created on every paint and disposed at the end of it.
				Font font = new Font(Display.getDefault(), fontData);
				Rectangle rec = editorBox.getParent().getClientArea();
				
				event.gc.setFont(font);
				
				event.gc.fillRectangle(rec.x, rec.y,rec.width,rec.height);
				
				// draw border
				event.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
				event.gc.drawRectangle(rec.x, rec.y, rec.width-1, rec.height-1);
				// draw shadow
				event.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
				
				int height =  2*(fontData.getHeight());
							
				// checking if our value text field has errors
				FieldDecorator deco = getDecoratorFromField(valComboField.getField());
				// The combo starts at x 1, or at x 11 when the decorator is visible. For a client
				// width of 200, it is 193 wide, or 183 with the decorator.
				valComboField.getField().setBounds((deco != null && deco.isVisible()) ? 10+1 : 1, 1, 
						rec.width-6-((deco != null && deco.isVisible()) ? 10+1 : 1),
						height+10);

				minHeight = height + 10;
				
				resizeAccordingToConstraints(editorBox);
				
				drawChildrenFieldsDecoration(event.gc, deco);
				
				font.dispose();
			}
		});
		addMouseTrackListener(editorBox);
		return editorBox;
	}

	CellEditorField valComboField;
	String firstValText,value;
	String[] values;
	
	/**
	 * Null becomes an empty string, which is stored as both the current value and the first value.
	 */
	public void setCurrentValue(String value) {
		String v;
		v = value != null ? value : "";
		this.value = v;
		firstValText = v;
		updateEditorFields();
	}

	/**
	 * The array reference itself is stored, so the swap in updateEditorFields reorders the
	 * caller's array in place.
	 */
	public void setValues(String[] values) {
		String empty[] = { "" };
		String[] v;
		v = values != null ? values : empty;
		this.values = v;
		updateEditorFields();

	}
	
	protected Object doGetValue() {
		return modelObject;
	}

	protected void doSetFocus() {
		if( valComboField == null || ((Combo)valComboField.getField()).isDisposed() )
			return;
		if ( getFont() != null)
			((Combo)valComboField.getField()).setFont(getFont());
		((Combo)valComboField.getField()).setFocus();
		((Combo)valComboField.getField()).select(0);
	}

	/**
	 * Does nothing to the items until setValues has been called. The current value must sit at
	 * index 0 so that selecting index 0 shows it.
	 */
	public void updateEditorFields(){
		String tmp;
		
		if (values != null) {
			final String value = this.value != null ? this.value : "";
			
			((Combo)valComboField.getField()).removeAll();
			
			/**
			 * To open the Combo Popup List always showing all items, the value selected must be in position 0 of the table. If not we swap them.
			 */
			if(!values[0].equals(value)){
				// The old first entry is saved so that it can take the place where the current
				// value was found.
				tmp = values[0];
				GC gc = new GC(getControl());
				gc.setFont(getFont());
				// For values {"a","b","c"} and value "c", the swap at index 2 gives {"c","b","a"}.
				// Each entry is measured after any swap at its index.
				for (int i = 0, icnt = values.length; i < icnt; i++) {					
					if (values[i].equals(value)) {
						values[i] = tmp;
						values[0] = value;
					}
					// The width needed is the text extent plus 30 pixels, so an extent of 70 asks
					// for 100. minWidth only ever grows here.
					int currentExtent = (values[i] == "" ? 0 : gc.stringExtent(values[i]).x + 30);
					minWidth = minWidth < currentExtent ? currentExtent : minWidth;						
				}
				gc.dispose();
			}
			((Combo)valComboField.getField()).setVisibleItemCount(values.length);
			((Combo)valComboField.getField()).setItems(values);
			((Combo)valComboField.getField()).select(0);
		}
		valComboField.getField().update();
	}
	
	/**
	 * Nothing is sent unless the control and the combo are alive and a listener is set.
	 */
	public void updateDataModel() {
		if (getControl() == null || getControl().isDisposed() )
			return;
		
		if( valComboField == null || ((Combo)valComboField.getField()).isDisposed() )
			return;
		
		if( listener != null ) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(((Combo)valComboField.getField()).getText());
			// A failure in the listener is logged here rather than passed on to the caller.
			try {
				listener.handleCellEditorEvent(
						new ICellEditorEvent(CelleditorsCst.Events.CELL_VALUE_MANAGER_EDITOR_UPDATE_EVT_TYPE_ID, modelObject, modelObjectIndex, null, list));
			} catch (Throwable e) {
				Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", e);
			}
		}
	}

}
