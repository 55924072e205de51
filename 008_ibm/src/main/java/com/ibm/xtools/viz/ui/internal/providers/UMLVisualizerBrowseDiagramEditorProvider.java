/*
 * Routes browse-diagram inputs to the browse-diagram editor, and getEditorId always returns that
 * editor's ID. canOpen accepts an input only when its runtime class equals
 * UMLVisualizerBrowseDiagramEditorInput exactly, so subclasses are rejected. That class is loaded
 * by name on first use and cached in a static field shared by all instances.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor;

import org.eclipse.ui.IEditorInput;

public class UMLVisualizerBrowseDiagramEditorProvider
        extends AbstractEditorProvider {

    protected String getEditorId(IEditorInput editorInput) {
        return UMLVisualizerBrowseDiagramEditor.ID;
    }

	static Class cachedClass;
    protected boolean canOpen(IEditorInput editorInput) {
    	Class inputClass = editorInput.getClass();
    	if (cachedClass == null) {
			try {
				cachedClass = Class.forName("com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditorInput");
			} catch (ClassNotFoundException e) {
				// A missing input class is rethrown as an Error, not reported as false.
				throw new NoClassDefFoundError(e.getMessage());
            }
    	}
        return inputClass.equals(cachedClass);
    }
}
