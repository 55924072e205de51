/*
 * Editor provider that claims only inputs whose runtime class is exactly the browse diagram editor
 * input, and routes them to the browse diagram editor. The input class is looked up by name on
 * first use and kept in a static field for later checks.
 */
package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider;
import com.ibm.xtools.modeler.ui.editors.internal.parts.ModelerBrowseDiagramEditor;

import org.eclipse.ui.IEditorInput;

public class ModelerBrowseDiagramEditorProvider
    extends AbstractEditorProvider {

    /**
     * Cached class of the browse diagram editor input; null until canOpen first loads it.
     */
    static Class browseInputClass;
        
    protected String getEditorId(IEditorInput editorInput) {
        return ModelerBrowseDiagramEditor.ID;
    }

    protected boolean canOpen(IEditorInput editorInput) {
        Class editorInputClass = editorInput.getClass();
        Class loadedClass = browseInputClass;
        // If the class cannot be found by name, a ClassNotFoundException becomes
        // NoClassDefFoundError, so callers see an error rather than a false result.
        if (loadedClass == null) {
            try {
                loadedClass = Class.forName("com.ibm.xtools.modeler.ui.editors.internal.parts.ModelerBrowseDiagramEditorInput"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            browseInputClass = loadedClass;
        }

        // Identity comparison, so subclasses of the browse input class are not accepted.
        if (editorInputClass == loadedClass)
            return true;

        return false;
        
    }
}
