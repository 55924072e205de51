/*
 * Opens a workspace file in an editor on the active workbench page and puts the caret at a
 * character offset. It registers with a LinkActionManager under the URL prefix "r2a" and the
 * action name "GotoFile", and that manager calls handle with the link's parameters.
 */
package com.ibm.r2a.internal.engine.view.details;

import com.ibm.r2a.internal.util.ui.LinkActionManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.browser.Browser;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

public class GotoFileLinkHandler implements LinkActionManager.LinkHandler {
	
    public String getUrlPrefix() {
        return "r2a";
    }

    public String getActionName() {
        return "GotoFile";
    }

    /**
     * params[0] is a path resolved against the workspace root, and params[1] is a decimal
     * character offset. If there are fewer than two params, an ArrayIndexOutOfBoundsException is
     * thrown. The offset is parsed only after the editor has opened, so a non-numeric offset
     * throws NumberFormatException while the file stays open.
     */
    public void handle(Browser browser, String[] params, String search) throws Exception {
        String relFilename = params[0];
        IFile a_file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(relFilename));
		if (a_file != null) {
			ITextEditor editor = (ITextEditor) IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), a_file, true); //editor for the file that was opened
			int offset = Integer.parseInt(params[1]);
			// A length of 0 places the caret at the offset and scrolls it into view without
			// selecting any text.
			editor.selectAndReveal(offset, 0);
		}
    }
}
