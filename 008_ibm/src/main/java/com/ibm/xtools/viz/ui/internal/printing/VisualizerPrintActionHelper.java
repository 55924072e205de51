/*
 * Prints the diagram shown in an editor part. On systems whose os.name does not start with WIN, it
 * hands the editor to the default print helper and stops there. Otherwise it collects the diagram
 * of every registered diagram editor into a map keyed by a readable name. It then passes that map,
 * with the active editor, to the diagram printer utility.
 */
package com.ibm.xtools.viz.ui.internal.printing;

import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.StringUtil;
import com.ibm.xtools.common.ui.internal.actions.IPrintActionHelper;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.printing.DiagramPrinterUtil;
import com.ibm.xtools.presentation.internal.ui.actions.DefaultPrintActionHelper;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditor;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditorInput;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;

public class VisualizerPrintActionHelper implements IPrintActionHelper{

	public void doPrint(IWorkbenchPart workbenchPart) {		
		// Precondition: the part must be an editor part, or Eclipse's Assert throws an
		// AssertionFailedException before anything prints.
		Assert.isTrue(workbenchPart instanceof IEditorPart);

		IEditorPart editorPart = (IEditorPart) workbenchPart;

        // The name is upper-cased before the prefix test, so a value such as "Windows" becomes
        // "WINDOWS" and takes the map-building path.
        String operatingSystem = System.getProperty("os.name").toUpperCase();

        if (!operatingSystem.startsWith("WIN")) {
            DefaultPrintActionHelper.doRun(editorPart);
            return;
        }

        // Raw map from display name to Diagram; two editors with the same name keep only the
        // diagram put last, since HashMap.put replaces the value.
        Map diaMap = new HashMap();
        List editorParts = EditorService.getInstance().getRegisteredEditorParts();
        for (Iterator it = editorParts.iterator(); it.hasNext();) {
            Object editor = it.next();
            // Registered parts that are not diagram editors are skipped, as are diagram editors
            // whose input is neither kind tested below.
            if (editor instanceof DiagramEditor) {
                DiagramEditor diaEditor = (DiagramEditor) editor;
                IEditorInput input = diaEditor.getEditorInput();
                if (input instanceof FileEditorInput) {
                    FileEditorInput fileInput = (FileEditorInput) diaEditor.getEditorInput();
                    IPath fullPath = fileInput.getFile().getFullPath();

                    // Drops one leading FILE_SEPARATOR, then replaces each remaining one with
                    // "::". With a separator of "\", the path "\proj\dia.ext" becomes
                    // "proj::dia.ext".
                    String name = fullPath.toOSString();
                    if (name.startsWith(StringStatics.FILE_SEPARATOR))
                        name = name.substring(1, name.length());

                    name = StringUtil.replaceAll(name, StringStatics.FILE_SEPARATOR, "::", false);

                    Diagram diagram = diaEditor.getDiagram();
                    diaMap.put(name, diagram);

                } else if (input instanceof UMLVisualizerBrowseDiagramEditorInput) {
                    Diagram diagram = diaEditor.getDiagram();
                    String name = input.getName();
                    diaMap.put(name, diagram);
                }
            }
        }

        // The active editor and the map of all collected diagrams go to the printer together.
        DiagramPrinterUtil.printWithSettings(editorPart, diaMap);	}

	/**
	 * Always answers true to callers that ask whether this helper listens to selection.
	 */
	protected boolean isSelectionListener() {
		return true;
	}
}
