/*
 * Edits an ordered list of strings inside a table cell, using a text field for typing a value, a
 * list showing the current values, and add, delete, up and down icon buttons. The `values` list is
 * the model. Every add, delete or move changes it first, then `updateFields` rebuilds the list
 * widget from it, so row indices in the widget match indices in `values`. `updateDataModel` sends
 * the whole list to the listener as one update event. Focus listeners switch the buttons between
 * normal and grayed icons, and the layout is recomputed on each paint. `setCurrentValues` uses the
 * widgets, so it expects `createControl` to have run.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorEvent;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldDecorator;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorField;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorFieldListener;
import com.ibm.rational.test.ct.infrastructure.ui.util.ToolTip;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;

/**
 * A cell editor used to change a set of values, displayed in a list field.
 */

public class CellSetEditor extends AbstractCellEditor 
{
	/**
	 * Working copy of the edited values, in display order; it holds Strings only, since
	 * `updateFields` casts each element to String. It is replaced by a new list on each
	 * `setCurrentValues` call.
	 */
	ArrayList values = new ArrayList() ;
	/**
	 * The array last passed to `setCurrentValues`; edits go to `values`, which was filled element
	 * by element, so the array itself is not changed.
	 */
	String[] firstValues ;
	
	/**
	 * Entry field for new values; it is the main field and the usual target of focus.
	 */
	CellEditorField valueTextField ;
	CellEditorField valuesListField ;
	CellEditorField addButtonField ;
	CellEditorField delButtonField ;
	CellEditorField upButtonField ;
	CellEditorField downButtonField ;
	
	/**
	 * Each button has a normal icon and a grayed icon; the focus listeners in `createControl` pick
	 * one by which field has focus and whether the text field is empty.
	 */
	Image upIcon;
	Image downIcon;
	Image delIcon;
	Image addIcon;
	Image upIconGrayed;
	Image downIconGrayed;
	Image delIconGrayed;
	Image addIconGrayed;
	Cursor cursor ;
    boolean button1Pressed = false;
    
	/**
	 * Creates a new Editor for the given Composite
	 * 
	 * @param p
	 *            - designates the given SWT parent Composite
	 * @param modelObject
	 * 			  - the current modelObject this cell editor is bound to
	 * @param dataModelIndex
	 *            the index in the current modelObject
	 */
	public CellSetEditor(Composite p, Object modelObject, int dataModelIndex)
	{
		super(p, modelObject, dataModelIndex);
		// Starting size only; `drawEditorBox` overwrites `minWidth` and `minHeight` on every
		// paint.
		minWidth = 250 ;
		minHeight = 150 ;
	}
	
	/**
	 * Runs only while both the control and the list are alive, so a second call does nothing and
	 * `super.dispose()` is reached at most once per live editor.
	 */
	public void dispose()
	{
		if (getControl() != null 
				&& !getControl().isDisposed() 
				&& valuesListField != null
				&& !valuesListField.getField().isDisposed()) {
			
			getControl().dispose();
			valuesListField.getField().dispose();
			super.dispose() ;
		}
	}

	/**
	 * Rebuilds the list widget and then sends the `values` list itself as the event payload. Any
	 * Throwable from the listener is logged here instead of being thrown to the caller.
	 */
	public void updateDataModel()
	{
		try
		{
			if ( getControl() != null 
					&& !getControl().isDisposed() 
					&& valuesListField != null
					&& !valuesListField.getField().isDisposed() ) 
			{
				updateFields();
				
				if (listener != null)				
				{
					listener.handleCellEditorEvent
					(
						new ICellEditorEvent(CelleditorsCst.Events.CELL_SET_EDITOR_UPDATE_EVT_TYPE_ID, 
											 modelObject, 
											 modelObjectIndex,
											 null,
											 values
											)
					) ;
				}
			}
		}
		catch (Throwable t)
		{
			Log.error(InfrastructureUiPlugin.getDefault(), -1, "model update error", t) ;
		}
	}
	
	public void setFocus()
	{
		// Focus goes to the entry field, not to the list, so typing starts a new value.
		if (valueTextField != null && !valueTextField.getField().isDisposed()) {
			valueTextField.getField().setFocus() ;
		}
	}
	
	protected void setLastKeyPressed(int c)
	{
		lastKeyPressed = c ;
	}
	
	/**
	 * Creates the cell editor
	 * 
	 * @param parent
	 *            the parent of the cell editor
	 * @return the control created
	 */
	public Control createControl(final Composite parent)
	{
		editorBox = new Composite(parent, 16);
		setEditorFieldToolTip(new ToolTip(editorBox));
		
		// The eight icons are loaded on each `createControl` call: one normal and one grayed image
		// per button.
		upIcon = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/up_obj.gif"
					) ;
		downIcon = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/down_obj.gif"
					) ;
		delIcon = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/del_obj.gif"
					) ;
		addIcon = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/add_obj.gif"
					) ;
		upIconGrayed = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/up_gray_obj.gif"
					) ;
		downIconGrayed = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/down_gray_obj.gif"
					) ;
		delIconGrayed = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/del_gray_obj.gif"
					) ;
		addIconGrayed = CommonPluginImages.createImage
					( 
						InfrastructureUiPlugin.getDefault(),
						"icons/obj16/add_gray_obj.gif"
					) ;
		// One shared `CellEditorFieldListener` receives the registered events of all six fields.
		CellEditorFieldListener manager = new CellEditorFieldListener(this) ;
		
		valueTextField = createCellEditorField
							(
								new Text(editorBox, SWT.BORDER),
								new int[] {SWT.MouseDown, SWT.Selection, SWT.FocusIn, SWT.FocusOut, SWT.Traverse},
								manager
							) ;
		addButtonField = createCellEditorField
							(
								new Button(editorBox, SWT.CENTER),
								new int[] {SWT.Traverse, SWT.KeyDown, SWT.Selection},
								manager
							) ;
		// `SWT.SINGLE` ensures `getSelectionIndex` refers to at most one row, which the delete and
		// move methods rely on.
		valuesListField = createCellEditorField
							(
								new List(editorBox, SWT.CENTER | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE),
								new int[] {SWT.Traverse},
								manager
							) ;
		delButtonField = createCellEditorField
							(
								new Button(editorBox, SWT.CENTER),
								new int[] {SWT.Traverse, SWT.KeyDown, SWT.Selection},
								manager
							) ;
		upButtonField = createCellEditorField
							(
								new Button(editorBox, SWT.PUSH),
								new int[] {SWT.Traverse, SWT.KeyDown, SWT.Selection},
								manager
							) ;
		downButtonField = createCellEditorField
							(
								new Button(editorBox, SWT.PUSH),
								new int[] {SWT.Traverse, SWT.KeyDown, SWT.Selection},
								manager
							) ;	
		

		
		// Enter or keypad Enter adds the typed value and cancels the key so it goes no further.
		// Escape deactivates and disposes the editor without going through `addValueToList`.
		Listener listen = new Listener()
							{
								public void handleEvent(Event e) 
								{
									switch( e.type )
									{							
										case SWT.KeyDown :
										{
											switch(e.keyCode)
											{
												case 13: // enter key
												case 16777296: // num enter key
													addValueToList() ;
													e.keyCode = -1 ;
													e.doit = false ;
													break ;
												case 27: // escape key
													deactivate() ;
													dispose() ;
													e.doit = false ;
											}
											
											break ;
										}
									}
								}
							} ;
		valueTextField.addFieldListener(SWT.KeyDown, listen) ;
		
		// One selection listener serves all four buttons and picks the action by comparing
		// `e.widget` with each button. The move buttons pass false, so the selection follows the
		// moved item.
		listen = new Listener()
				{
					public void handleEvent(Event e) 
					{
						switch( e.type )
						{							
							case SWT.Selection :	
							{
								if (e.widget == addButtonField.getField())
								{
									addValueToList() ;
								}
								else if (e.widget == delButtonField.getField())
								{
									delValueFromList() ;
								}
								else if (e.widget == upButtonField.getField())
								{
									upValueIntoList(false) ;
								}
								else	
									if (e.widget == downButtonField.getField())
									{
										downValueIntoList(false) ;
									}
								break ;
							}
						}
					}
				} ;
		addButtonField.getField().addListener(SWT.Selection, listen) ;
		delButtonField.getField().addListener(SWT.Selection, listen) ;
		upButtonField.getField().addListener(SWT.Selection, listen) ;
		downButtonField.getField().addListener(SWT.Selection, listen) ;
			
		setMainField(valueTextField.getField()) ;
		
		getControl().addTraverseListener(new TraverseListener()
													{
														public void keyTraversed(TraverseEvent e) 
														{
															// we do not use this because we don't want the
                                                            // tab or return keys to deactivate
															// the editor ; the ESC key will do that				
															e.doit = false ;
														}
													}
		) ;
		((Text)valueTextField.getField()).addKeyListener(new KeyListener()
		{
			// Delegating to `keyReleased` refreshes the add icon on both press and release.
			public void keyPressed(KeyEvent e) 
			{
				keyReleased(e);
			}

			public void keyReleased(KeyEvent e) 
			{
				Text f = (Text)valueTextField.getField() ;
				// This only turns the add icon on while the field has text and focus; an empty
				// field is grayed by the focus handlers instead.
				if (!f.isDisposed() && f.getText().length() != 0 && f.isFocusControl())
                {
					Button b = (Button)addButtonField.getField() ;
					if (!b.isDisposed()) {
						b.setImage(addIcon) ;
					} else {
						b.setImage(addIconGrayed) ;
					}
                }
			}		
		}) ;
		((Text)valueTextField.getField()).addFocusListener(new FocusListener()
		{
			// With focus in the entry field, no list row is the target, so delete and move are
			// grayed and add reflects whether any text was typed.
			public void focusGained(FocusEvent e) 
			{
				if (((Text)valueTextField.getField()).getText().length() != 0)
					((Button)addButtonField.getField()).setImage(addIcon) ;
				else
					((Button)addButtonField.getField()).setImage(addIconGrayed) ;
				((Button)upButtonField.getField()).setImage(upIconGrayed);
				((Button)downButtonField.getField()).setImage(downIconGrayed);
				((Button)delButtonField.getField()).setImage(delIconGrayed);
			}

			public void focusLost(FocusEvent e) 
			{
				if (((Text)valueTextField.getField()).getText().length() == 0)
					((Button)addButtonField.getField()).setImage(addIconGrayed) ;
				else
					((Button)addButtonField.getField()).setImage(addIcon) ;
				((Button)upButtonField.getField()).setImage(upIconGrayed);
				((Button)downButtonField.getField()).setImage(downIconGrayed);
				((Button)delButtonField.getField()).setImage(delIconGrayed);
			}
		}) ;
		((Button)addButtonField.getField()).addFocusListener(new FocusListener()
		{
			// Gaining focus on the add button gives the same icon states as focus in the entry
			// field.
			public void focusGained(FocusEvent e) 
			{
				if (((Text)valueTextField.getField()).getText().length() != 0)
					((Button)addButtonField.getField()).setImage(addIcon) ;
				else
					((Button)addButtonField.getField()).setImage(addIconGrayed) ;
				((Button)upButtonField.getField()).setImage(upIconGrayed);
				((Button)downButtonField.getField()).setImage(downIconGrayed);
				((Button)delButtonField.getField()).setImage(delIconGrayed);
			}

			// Unlike the entry field's `focusLost`, leaving the add button shows delete, up and
			// down as active.
			public void focusLost(FocusEvent e) 
			{
				if (((Text)valueTextField.getField()).getText().length() == 0)
					((Button)addButtonField.getField()).setImage(addIconGrayed) ;
				else
					((Button)addButtonField.getField()).setImage(addIcon) ;
				((Button)upButtonField.getField()).setImage(upIcon);
				((Button)downButtonField.getField()).setImage(downIcon);
				((Button)delButtonField.getField()).setImage(delIcon);
			}
		}) ;
		((List)valuesListField.getField()).addFocusListener(new FocusListener()
		{
			// Focus in the list makes the row actions active and grays add. `focusLost` does
			// nothing, so the icons keep this state until another field's handler changes them.
			public void focusGained(FocusEvent e) 
			{
				((Button)upButtonField.getField()).setImage(upIcon);
				((Button)downButtonField.getField()).setImage(downIcon);
				((Button)delButtonField.getField()).setImage(delIcon);
				((Button)addButtonField.getField()).setImage(addIconGrayed) ;
			}
			public void focusLost(FocusEvent e) { }
		}) ;
		((List)valuesListField.getField()).addKeyListener(new KeyListener()
		{
			public void keyReleased(KeyEvent e) {}
			// Delete removes the selected row, and Ctrl+Down or Ctrl+Up moves it, passing true so
			// the selection index stays where it was. `stateMask` must equal `SWT.CTRL` exactly,
			// so Ctrl+Shift does not match. Setting `keyCode` to -1 after a down move stops the
			// following up check from matching the same event.
			public void keyPressed(KeyEvent e) 
			{
				if (e.keyCode == SWT.DEL)
				{
					delValueFromList() ;
				}
				else
					if (e.keyCode == SWT.ARROW_DOWN && e.stateMask == SWT.CTRL)
					{
						downValueIntoList(true) ;
						e.keyCode = -1 ;
					}
					if (e.keyCode == SWT.ARROW_UP && e.stateMask == SWT.CTRL)
					{
						upValueIntoList(true) ;
						e.keyCode = -1 ;
					}
			}		
		}) ;
		
		((Button)upButtonField.getField()).setImage(upIconGrayed);
		((Button)downButtonField.getField()).setImage(downIconGrayed);
		((Button)addButtonField.getField()).setImage(addIconGrayed);
		((Button)delButtonField.getField()).setImage(delIconGrayed);
		
		// The layout of all children is recomputed on each paint, not once at creation.
		getControl().addPaintListener(new PaintListener() 
								{
									public void paintControl(PaintEvent e) 
									{
										drawEditorBox(e) ;				
									}	
								});
		addMouseTrackListener(editorBox) ;
		return editorBox;
	}
	
	/**
	 * Fills and borders the parent's client area, then places the children. Example with font
	 * height 9 and width 250: rowHeight is 18 and WIDTH is 250-18-6=226. The text field sits at x
	 * 2 with width 226 and height 20, and the list starts at y 22. The buttons sit at x 229 with
	 * width 19 and y 2, 20, 38 and 56.
	 */
	private void drawEditorBox(PaintEvent e)
	{
		FontData fontData = getFont().getFontData()[0] ;
		fontData.setStyle(SWT.BOLD) ;
		// A new Font is created on every paint and is disposed at the end of this method.
		Font boldFont = new Font(Display.getDefault(), fontData) ;
		Rectangle bounds = editorBox
									.getParent()
									.getClientArea() ;
		e.gc.setFont(boldFont);
		e.gc.fillRectangle(bounds.x, bounds.y, bounds.width, bounds.height); 
		e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
		e.gc.drawRectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
		e.gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		final int BTN_WIDTH = 18 ;
		FieldDecorator decorator = this.getDecoratorFromField(valueTextField.getField());
		// A visible decorator shifts the text field 10 pixels right, leaving room for it at the
		// left.
		final int hPos = decorator != null && decorator.isVisible() ? 10 : 0;
		final int rowHeight = 2 * fontData.getHeight()  ;
		final int WIDTH = bounds.width - BTN_WIDTH - 6 ;
		final int LIST_HEIGHT = bounds.height - rowHeight - 5 ;
		valueTextField.getField().setBounds(hPos + 2, 2, WIDTH - hPos, rowHeight + 2) ;
		valuesListField.getField().setBounds(2, 2 + rowHeight + 2, WIDTH, LIST_HEIGHT) ;
		addButtonField.getField().setBounds(WIDTH + 3, 0 * rowHeight + 2, BTN_WIDTH + 1, rowHeight);
		delButtonField.getField().setBounds(WIDTH + 3, 1 * rowHeight + 2, BTN_WIDTH + 1, rowHeight);
		upButtonField.getField().setBounds(WIDTH + 3, 2 * rowHeight + 2, BTN_WIDTH + 1, rowHeight);
		downButtonField.getField().setBounds(WIDTH + 3, 3 * rowHeight + 2, BTN_WIDTH + 1, rowHeight);
		// Always 171, whatever the bounds.
		minWidth = 153 + BTN_WIDTH;
		// Setting `maxHeight` and `minHeight` together fixes the height by value count. With
		// rowHeight 18: up to 3 values gives 4*19=76, 4 values gives 95, and more gives 114.
		if (values.size()<= 3) {
			maxHeight = minHeight = 4 * (rowHeight + 1);	
		}
		else if (values.size()<= 4) {
			maxHeight = minHeight = 5 * (rowHeight + 1);	
		}
		else
			maxHeight = minHeight = 6 * (rowHeight + 1);	
		this.resizeAccordingToConstraints(editorBox) ;
		drawChildrenFieldsDecoration(e.gc, decorator) ;
		boldFont.dispose() ;
	}

	private void setCursor(Cursor cursor)
	{
		this.cursor = cursor ;
		editorBox.setCursor(cursor) ;
	}

	/**
	 * Empty text commits and closes: the model is updated, `lastKeyPressed` is reset and the
	 * editor is disposed. Otherwise the text is cleared and the value is inserted after the
	 * selected row, or appended when no row is selected; duplicates are kept. Example: [a,b] with
	 * row 0 selected and "x" typed gives [a,x,b].
	 */
	protected void addValueToList()
	{
		String newVal = ((Text)valueTextField.getField()).getText() ;
		if (newVal.equals("") && (!getControl().isDisposed()))
		{
			updateDataModel() ;
			lastKeyPressed = 0 ;
			dispose() ;
			return ;
		}
		((Text)valueTextField.getField()).setText("") ;
		int currentIndex = ((List)valuesListField.getField()).getSelectionIndex() ;
		values.add(currentIndex == -1 ? values.size() : currentIndex + 1, newVal) ;
		// Rebuilding the list with `removeAll` drops the selection, so consecutive adds without
		// reselecting append at the end.
		updateFields() ;
		// Focus returns to the entry field so the next value can be typed at once.
		valueTextField.getField().setFocus() ;
		valueTextField.getField().forceFocus() ;
	}
	
	/**
	 * Does nothing without a selection. After removal the previous row is selected, or row 0 when
	 * the first row was removed. Example: deleting row 2 of [a,b,c] selects row 1, and deleting
	 * row 0 selects the new first item, b.
	 */
	protected void delValueFromList()
	{
		int currentIndex = ((List)valuesListField.getField()).getSelectionIndex() ;
		
		if (currentIndex == -1)
			return;

		values.remove(currentIndex) ;
		updateFields() ;
		
		if (((List)valuesListField.getField()).getItemCount() > 0)
		{
			((List)valuesListField.getField()).setSelection(currentIndex > 0 ? currentIndex - 1 : currentIndex) ;
		}
	}
	
	/**
	 * No selection or the first row means there is nothing to move. Example: [a,b,c] with row 2
	 * moved up becomes [a,c,b]; a button press selects row 1 (c), while Ctrl+Up leaves row 2 (b)
	 * selected.
	 */
	protected void upValueIntoList(boolean computeIndexes)
	{
		int currentIndex = ((List)valuesListField.getField()).getSelectionIndex() ;
		
		if (currentIndex < 0 || currentIndex == 0)
		{
			return ;
		}
		
		// The item is read from the widget, which matches `values` because `updateFields` keeps
		// the two in step.
		String showValue = ((List)valuesListField.getField()).getItem(currentIndex) ;
		values.remove(currentIndex) ;
		values.add(currentIndex - 1, showValue) ;
		
		updateFields() ;
		((List)valuesListField.getField()).setSelection(currentIndex - (computeIndexes ? 0 : 1)) ; 
		((List)valuesListField.getField()).setFocus() ;
	}

	/**
	 * No selection or the last row means there is nothing to move. Example: [a,b,c] with row 0
	 * moved down becomes [b,a,c], and a button press then selects row 1 (a).
	 */
	protected void downValueIntoList(boolean computeIndexes)
	{
		int currentIndex = ((List)valuesListField.getField()).getSelectionIndex() ;
		
		if (currentIndex < 0 || currentIndex >= (((List)valuesListField.getField()).getItemCount() - 1))
		{
			return ;
		}
		
		String showValue = ((List)valuesListField.getField()).getItem(currentIndex) ;
		values.remove(currentIndex) ;
		values.add(currentIndex + 1, showValue) ;
		
		updateFields() ;
		((List)valuesListField.getField()).setSelection(currentIndex + (computeIndexes ? 0 : 1)) ; 
		valuesListField.getField().setFocus() ;
	}
	
	/**
	 * Clears the widget and adds every element of `values` in order. This drops any selection, so
	 * callers that need one set it again afterwards.
	 */
	private void updateFields()
	{
		if (values != null)
		{
			getControl().update() ;
			getControl().getParent().update() ;
			((List)valuesListField.getField()).removeAll() ;
			Iterator j = values.iterator();
			while (j.hasNext()) {
				String currentVal = (String)j.next() ;
				((List)valuesListField.getField()).add(currentVal); 
			}
			valuesListField.getField().setVisible(true); 	
		}
	}
	
	/**
	 * A null array leaves an empty list and returns before `updateFields`, so the widget and
	 * `firstValues` are not touched.
	 */
	public void setCurrentValues(String[] vals) 
	{
		values = new ArrayList() ;
		if (vals == null) return ;
		for (int i = 0 ; i<vals.length ; i++)
		{
			values.add(vals[i]) ;
		}
		firstValues = vals ;
		updateFields();
	}
	
	protected Object doGetValue()
	{
		// The edited values leave through the `updateDataModel` event, not through this return
		// value.
		return modelObject;
	}
	
	protected void doSetFocus()
	{

	}

}
