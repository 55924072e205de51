/*
 * Routes SWT events raised by an AbstractCellEditor's child fields to that editor, deciding for
 * each one whether to move focus, show a field decorator, commit the value (updateDataModel),
 * close the editor (dispose), or do nothing. Mouse down, focus-in and selection events are handled
 * completely in the first switch. Key-down and traverse events fall through to shared code that
 * records the key in editor.lastKeyPressed and either commits and closes or cycles focus among the
 * editor's fields. The keyNavigation flag carries state between events: a key press sets it and a
 * mouse press clears it, and a later selection event reads it.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellExpressionEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellMultipleChoiceEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellPrimitiveEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellSetEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellStringEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellValueManagerEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorFieldListener;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldDecorator;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Text;

/**
 * Implementation of ICellEditorFieldListener.
 * This component handles all events raised by the cell editor fields. 
 * 
 */
public class CellEditorFieldListener implements ICellEditorFieldListener {
    
    // _____________________ Attributes _________________________
    
    AbstractCellEditor editor;
    
    /**
     * Starts true, so a selection that arrives before any mouse press counts as keyboard-driven
     * and does not commit and close the value-manager or multiple-choice editors.
     */
    boolean keyNavigation = true;
    
    // _____________________ Constructors _________________________
    
    public CellEditorFieldListener(AbstractCellEditor editor) {
        // The editor is shared by every handler below, which read its current field, its
        // childrenFieldMap and its fields list, and call its commit and dispose methods.
        this.editor = editor;
    }    

    // _____________________ Methods _________________________
    
    private void showFieldDecorator() {
        // Does nothing when the editor has no current field; otherwise every child field's
        // decorator is shown only if that field is the current one (compared by identity) and
        // hidden otherwise, so at most the current field's decorator stays visible.
        Control field = editor.getCurrentField();
        if (field != null) {
            Iterator it = editor.childrenFieldMap.entrySet().iterator();
            Control _field;
            FieldDecorator decorator;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                _field = ((CellEditorField)entry.getValue()).getField();
                decorator = editor.getDecoratorFromField(_field);
                if (decorator != null) {
                    decorator.setVisible(field == _field);
                    editor.getControl().redraw();
                }
            }
        }
    }
    
    /**
     * Unlike showFieldDecorator, this touches only the current field's decorator and leaves the
     * decorators of the other fields as they are.
     */
    private void _updateFieldDecorator(boolean showDecorator) {
        Control field = editor.getCurrentField();
        if (field != null) {
            FieldDecorator decorator = editor.getDecoratorFromField(field);
            if (decorator != null) {
                decorator.setVisible(showDecorator);
                editor.getControl().redraw();
            }
        }
    }
    
    /**
     * Events handled completely in the first switch return from it; a key-down other than DEL, and
     * every traverse event, leave it with break and continue to the commit and navigation code
     * below.
     */
    public void handleEvent(Event event) {
        
        switch (event.type) {
            case SWT.KeyDown: {
                // Marks the input as keyboard-driven so that a following selection event does not
                // commit and close the editor.
                keyNavigation = true;
                Control field = editor.getCurrentField();
                switch (event.keyCode) {
                    // DEL in a Text field is carried out here by rewriting the text, and the
                    // handler then returns, so a DEL press never reaches the commit or close logic
                    // below.
                    case SWT.DEL:
                        if (field != null && field instanceof Text) {
                            Text widget = (Text)field;
                            String textData = widget.getText();
                            // Caret, length and selection count are read before setText, because
                            // setText replaces the text and its selection.
                            int currentPosition = widget.getCaretPosition();
                            int text_length = widget.getCharCount();
                            int sel_count = widget.getSelectionCount();
                                                        
                            // check if some characters are selected, and then delete them...
                            if (widget.getSelectionCount() > 0) {
                                // Deletes from the selection start: with "abcdef", selection
                                // start 2 and 2 selected, the result is "abef" with the caret at 2.
                                currentPosition = widget.getSelection().x;
                                widget.setText((new StringBuffer())
                                                .append(textData.substring(0,currentPosition))
                                                .append(textData.substring(currentPosition + sel_count))
                                                .toString());
                                
                                // Puts the caret at the start of the removed range, so the next
                                // DEL goes on deleting from the same place.
                                widget.setSelection(currentPosition,currentPosition);
                            }
                            else {
                                // out of bounds case scenarios
                                if (text_length <= 0) return;
                                // With the caret at the end there is no character to its right, so
                                // nothing is deleted.
                                if (currentPosition >= text_length) return;
                                
                                // text is always forward (at the right side of the caret position...)
                                if (currentPosition == 0) {
                                    // With the caret at 0 the first character is removed; a
                                    // single-character text becomes empty.
                                    if (text_length == 1)
                                        widget.setText(""); 
                                    else
                                        widget.setText(textData.substring(1));
                                }
                                else {
                                    // Removes the one character right of the caret: "abcd" with
                                    // the caret at 2 becomes "ab" + "d" = "abd", and the caret is
                                    // put back at 2.
                                    widget.setText((new StringBuffer())
                                                    .append(textData.substring(0,currentPosition))
                                                    .append(textData.substring(currentPosition + 1,text_length))
                                                    .toString());
                                    
                                    widget.setSelection(currentPosition,currentPosition);    
                                }
                            }
                        }
                        // Returns for DEL even when the current field is not a Text, so the key is
                        // ignored there.
                        return;

                    default:
                }
                // Any other key goes on to the handling below, which reads keyCode for the
                // multiple-choice editor and detail for the other editors.
                break;
            }

            // Focus moves only to a clicked Scrollable (such as Text, List or Combo); for other
            // widgets, such as buttons, only the decorators are updated.
            case SWT.MouseDown:
                if (event.widget != null && event.widget instanceof Scrollable) {
                    editor.setFocus((Control)event.widget);
                }
                showFieldDecorator();
                // Marks the input as mouse-driven so that the selection event that follows a click
                // can commit and close the editor.
                keyNavigation = false;
                return;

            // childrenFieldMap is keyed by an Integer holding the widget's hashCode, so the lookup
            // finds the field registered for the widget that raised the selection.
            case SWT.Selection:
                // give the focus back to the field registered for this widget
                if (editor.childrenFieldMap.containsKey(new Integer(event.widget.hashCode()))) {
                    Control field = ((CellEditorField)editor.childrenFieldMap.get(
                        new Integer(event.widget.hashCode()))).getField();
                    
                    // For a button, a left-button MouseDown event is built and sent to it, so its
                    // MouseDown listeners run as if it had been clicked; this is skipped when the
                    // button is disposed.
                    if (field instanceof Button) {
                        Event mouseDownEvent = new Event();
                        mouseDownEvent.type = SWT.MouseDown;
                        mouseDownEvent.button = 1;
                        mouseDownEvent.widget = field;
                        if (field.isDisposed() == false) {
                            ((Button)field).notifyListeners(SWT.MouseDown,mouseDownEvent);
                        }
                    }
                    editor.setFocus(field);
                    showFieldDecorator();
                }
                // a selection made with the mouse commits and closes these editors,
                // keyboard navigation does not.
                if ((editor instanceof CellValueManagerEditor 
                    || editor instanceof CellMultipleChoiceEditor)
                    && keyNavigation == false) {
                    // The value is committed before the editor is disposed, and only when the
                    // selection came from the mouse.
                    editor.updateDataModel();
                    editor.dispose();
                }
                return;

            case SWT.FocusIn:
                showFieldDecorator();
                
                // When a list gains focus it scrolls so that its selected item is visible.
                if (event.widget instanceof List) {
                    ((List)event.widget).showSelection();
                }
                return;

            // Traverse events go on to the shared navigation code below.
            case SWT.Traverse:
                break;

            default:
                // Every other event type is ignored.
                return;
        }

        // key down and traverse events
        if (editor instanceof CellMultipleChoiceEditor) {
            // For the multiple-choice editor only keyCode counts: Enter or keypad Enter commits
            // and closes, Escape closes without committing, and any other key does nothing; it
            // returns before the traversal handling below.
            switch (event.keyCode) {
                case SWT.CR:
                case SWT.KEYPAD_CR:
                    editor.lastKeyPressed = SWT.CR;
                    editor.updateDataModel();
                    editor.dispose();
                    break;

                case SWT.ESC:
                    editor.lastKeyPressed = SWT.ESC;
                    // Clearing doit cancels SWT's default Escape behaviour for this event before
                    // the editor is disposed.
                    event.doit = false;
                    editor.dispose();
                    break;

                default:
            }
            return;
        }

        switch (event.detail) {
            case SWT.TRAVERSE_ESCAPE:
                editor.lastKeyPressed = SWT.ESC;
                event.doit = false;
                editor.dispose();
                break;

            case SWT.TRAVERSE_RETURN:
            case SWT.KEYPAD_CR:
                // A CellSetEditor stays open on Return: the value is neither committed nor is the
                // editor closed.
                if (!(editor instanceof CellSetEditor)) {
                    editor.lastKeyPressed = SWT.CR;
                    editor.updateDataModel();
                    editor.dispose();
                }
                break;

            case SWT.TRAVERSE_TAB_PREVIOUS:
                // These editor types treat Shift+Tab as leaving the cell: the value is committed
                // and ARROW_LEFT is recorded as the last key.
                if (editor instanceof CellStringEditor 
                    || editor instanceof CellMultipleChoiceEditor
                    || editor instanceof CellPrimitiveEditor
                    || editor instanceof CellExpressionEditor) {

                    editor.lastKeyPressed = SWT.ARROW_LEFT;
                    editor.updateDataModel();
                    editor.dispose();

                } else {

                    // The other editors keep Shift+Tab inside themselves, moving focus back one
                    // field and wrapping: with three fields and the event widget at index 0, focus
                    // goes to index 2. A widget missing from fields sends focus to the first
                    // field.
                    event.doit = false;
                    if (!editor.childrenFieldMap.isEmpty()) {
                        // childrenFieldMap must be a TreeMap here, or the cast fails.
                        TreeMap map = (TreeMap) editor.childrenFieldMap;
                        // set the focus to the field
                        if (editor.fields.contains(new Integer(event.widget.hashCode()))) {
                            int index = editor.fields.indexOf(
                                                new Integer(event.widget.hashCode()));
                            editor.setFocus(((CellEditorField)map.get(editor.fields.get(
                                         (index - 1 < 0 ? (editor.fields.size() - 1) : (index - 1))))).getField());
                        }
                        else {
                            editor.setFocus(((CellEditorField)map.get(editor.fields.get(0))).getField());
                        }
                    }
                }
                break;

            case SWT.TRAVERSE_TAB_NEXT:
                if (editor instanceof CellStringEditor 
                    || editor instanceof CellMultipleChoiceEditor
                    || editor instanceof CellPrimitiveEditor
                    || editor instanceof CellExpressionEditor) {

                    // Tab on these editor types commits the value and records ARROW_RIGHT as the
                    // last key.
                    editor.lastKeyPressed = SWT.ARROW_RIGHT;
                    editor.updateDataModel();
                    editor.dispose();

                } else {

                    // Tab moves focus forward one field and wraps: with three fields and the
                    // widget at index 2, focus goes to index 0.
                    event.doit = false;
                    if (!editor.fields.isEmpty()) {
                        TreeMap map = (TreeMap) editor.childrenFieldMap;
                        // set the focus to the field
                        if (editor.fields.contains(new Integer(event.widget.hashCode()))) {
                            int index = editor.fields.indexOf(
                                                new Integer(event.widget.hashCode()));
                            editor.setFocus(((CellEditorField)map.get(editor.fields.get(
                                         (index + 1 >= editor.fields.size() ? 0 : (index + 1))))).getField());
                        }
                        else {
                            editor.setFocus(((CellEditorField)map.get(editor.fields.get(0))).getField());
                        }
                    }
                }
                break;

            case SWT.TRAVERSE_ARROW_PREVIOUS:
            // Returning for a List leaves the arrow key with the list, so it is not treated as
            // leaving the cell.
            case SWT.TRAVERSE_ARROW_NEXT:
                // prevent Up/Down arrow keys from changing the current selected item
                if (editor.currentField != null 
                    && editor.currentField instanceof List) 
                    return;
                
                // Up and Down commit and close the editor, recording the key; Left and Right only
                // record it and leave the editor open; any other key resets lastKeyPressed to 0.
                switch (event.keyCode) {
                    case SWT.ARROW_UP:
                        // prevent the ARROW UP key from opening up the drop-down area of a combo
                        if (editor.currentField != null
                                && editor.currentField instanceof Combo)
                            return;
                        
                        editor.lastKeyPressed = SWT.ARROW_UP;
                        editor.updateDataModel();
                        editor.dispose();
                        break;
                        
                    case SWT.ARROW_DOWN:
                        // prevent the ARROW DOWN key from opening up the drop-down area of a combo
                        if (editor.currentField != null
                                && editor.currentField instanceof Combo)
                            return;
                        
                        editor.lastKeyPressed = SWT.ARROW_DOWN;
                        editor.updateDataModel();
                        editor.dispose();
                        break;
                        
                    case SWT.ARROW_LEFT:
                        editor.lastKeyPressed = SWT.ARROW_LEFT;
                        break;
                        
                    case SWT.ARROW_RIGHT:
                        editor.lastKeyPressed = SWT.ARROW_RIGHT;
                        break;

                    default:
                        editor.lastKeyPressed = 0;
                        break;
                }
                break;

            // Any other traversal detail leaves the editor unchanged.
            default:
        }
    }
}
