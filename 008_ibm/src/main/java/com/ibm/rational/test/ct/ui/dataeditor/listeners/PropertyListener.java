package com.ibm.rational.test.ct.ui.dataeditor.listeners;

import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This listener is set on the editor. It is called every time a property 
 * in the editor changes
 * 
 *
 */
public class PropertyListener implements IPropertyListener {
	
	private TDTView view=null;
	private ITextEditor editor=null;

	/**
	 * Constructor of the listener on the editor changes.
	 * 
	 * @param view
	 * @param editor
	 */
	public PropertyListener (TDTView view, ITextEditor editor) {
		this.view = view;
		this.editor = editor;
	}
	
	/**
	 * The property has changed.
	 * 
	 * @param source
	 * @param propId
	 */
	public void propertyChanged(Object source, int propId) {
		// Every editor property change rechecks the editor state; the true flag is passed here,
		// while cell selection passes false.
		Controller.checkEditorState (view, editor, true);
	}
}
