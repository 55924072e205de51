/*
 * Edits a single text value in a cell with one bordered Text field inside a composite. The paint
 * listener draws the frame and sizes the field on each paint. `setCurrentValue` loads the text,
 * and `updateDataModel` sends the current text as a one-element list in a string-update event,
 * logging any listener failure. Focusing selects all of the text so that typing replaces it.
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
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;

/**
 * A cell editor that manages a basic text cell
 */

public class CellStringEditor extends AbstractCellEditor
{
	CellEditorField valTextField ;
	/**
	 * Initial text from `setCurrentValue`, with null stored as an empty string.
	 */
	String firstValText ;
	/**
	 * Creates a new Editor for the given Composite
	 * 
	 * @param p
	 *            - designates the given SWT parent Composite
	 * @param modelObject
	 * 			  - the current modelObject this cell editor is bound to
	 * @param dataModelIndex
	 *            the index in the current modelObject that this editor is
	 *            used for
	 */
	public CellStringEditor(Composite p, Object modelObject, int dataModelIndex)
	{
		super(p, modelObject, dataModelIndex);
		// Only the width is fixed here; `minHeight` is set on each paint from the font height.
		minWidth = 150 ;
	}
	
	/**
	 * Guarded like the set editor: once the control or the field is disposed, nothing more runs.
	 */
	public void dispose()
	{
		if (getControl() != null 
				&& !getControl().isDisposed() 
				&& valTextField != null
				&& !valTextField.getField().isDisposed()) 
		{
			
			getControl().dispose();
			valTextField.getField().dispose();
			super.dispose() ;
		}
	}

	public void updateDataModel()
	{
		// Sends nothing when there is no listener or a widget is gone. Otherwise the payload is
		// always a one-element list holding the current text, even when it is unchanged.
		if ( getControl() != null && !getControl().isDisposed() && valTextField != null && !valTextField.getField().isDisposed() && listener != null )	
		{
			ArrayList modifs = new ArrayList() ;
			modifs.add(((Text)valTextField.getField()).getText()) ;
			try
			{
				listener.handleCellEditorEvent
				(
						new ICellEditorEvent
						(
								CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID, 
								modelObject,
								modelObjectIndex,
								null,
								modifs
						)
				) ;
			}
			catch (Throwable t)
			{
				Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", t) ;
			}
		}
	}
	
	/**
	 * Creates the text widget
	 * 
	 * @param parent
	 *            the parent of the cell editor
	 * @return the control created
	 */
	public Control createControl(final Composite parent)
	{
		editorBox = new Composite(parent, SWT.NONE);
		setEditorFieldToolTip(new ToolTip(editorBox));
		
		valTextField = createCellEditorField
						(
							new Text(editorBox, SWT.BORDER),
							new int[] {SWT.Traverse, SWT.KeyDown, SWT.MouseDown, SWT.FocusIn, SWT.FocusOut},
							new CellEditorFieldListener(this)
						) ;
		((Text)valTextField.getField()).selectAll() ;
		// The text field is the main field of this editor.
		setMainField(valTextField.getField()) ;
		
		editorBox.addPaintListener(new PaintListener() 
									{
										public void paintControl(PaintEvent e) 
										{
											FontData fontData = getFont().getFontData()[0] ;
											fontData.setStyle(SWT.BOLD) ;
											// A new Font is created on each paint and is
											// disposed at the end of the paint.
											final Font boldFont = new Font(Display.getDefault(), fontData) ;
											Rectangle bounds = editorBox
																		.getParent().getClientArea() ;
											e.gc.setFont(boldFont);
											e.gc.fillRectangle(bounds.x, bounds.y, bounds.width, bounds.height); 
											e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
											e.gc.drawRectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
											e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
											// Example with font height 9: rowHeight is 18, the
											// field is 22 high, and `minHeight` becomes 24,
											// leaving one pixel above and below the field.
											final int rowHeight = 2 * fontData.getHeight()  ;
											FieldDecorator decorator = getDecoratorFromField(valTextField.getField());
											// A visible decorator moves the field from x 1 to x
											// 11, leaving 10 pixels for it; the width shrinks by
											// the same amount so the right edge does not move.
											final int hOffset = decorator != null && decorator.isVisible()? 11: 1;
											
											valTextField.getField().setBounds(hOffset, 
													1, 
													bounds.width - 2 - hOffset, 
													rowHeight + 4) ;
											minHeight = rowHeight + 6 ;
											resizeAccordingToConstraints(editorBox) ;
											drawChildrenFieldsDecoration(e.gc, decorator);
											// The GC font is reset before the bold font is
											// disposed.
											e.gc.setFont(null);
											boldFont.dispose();
										}	
									});
		addMouseTrackListener(editorBox) ;
		return editorBox;
	}
	
	/**
	 * Null becomes an empty string, so the Text widget never receives null.
	 */
	public void setCurrentValue(String v)
	{
		firstValText = v == null ? "" : v ;
		((Text)valTextField.getField()).setText(firstValText) ;
		updateEditorFields() ;
	}
	
	protected Object doGetValue()
	{
		return modelObject;
	}
	
	/**
	 * Applies the editor font if one is set, then focuses and selects all text so that typing
	 * replaces the old value.
	 */
	protected void doSetFocus()
	{
		if (valTextField != null && !valTextField.getField().isDisposed()) 
		{
			if (getFont() != null)
				valTextField.getField().setFont(getFont()) ;
			valTextField.getField().setFocus();
			((Text)valTextField.getField()).selectAll() ;
		}
	}

	public void updateEditorFields() {
		// `Control.update` in SWT processes pending paint requests at once, which runs the paint
		// listener's layout.
		valTextField.getField().update();
	}
}
