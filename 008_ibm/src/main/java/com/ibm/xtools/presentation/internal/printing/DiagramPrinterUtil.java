package com.ibm.xtools.presentation.internal.printing;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.presentation.internal.ui.actions.DefaultPrintActionHelper;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditor;

/**
 * Prints diagrams of open editors.
 */
public final class DiagramPrinterUtil {

	private DiagramPrinterUtil() {
		// static only
	}

	/**
	 * Prints the diagram of an editor on a printer the user picks. The
	 * diagrams open for printing are given by their display names; the job
	 * takes the name the editor's diagram has there.
	 * 
	 * @param editorPart the editor whose diagram is printed
	 * @param diagramsByName display name to diagram of the open diagrams
	 */
	public static void printWithSettings(IEditorPart editorPart,
			Map diagramsByName) {
		// The editor title is the default job name; it is null with no editor.
		String jobName = editorPart == null ? null : editorPart.getTitle();
		if (editorPart instanceof DiagramEditor && diagramsByName != null) {
			Object diagram = ((DiagramEditor) editorPart).getDiagram();
			for (Iterator i = diagramsByName.entrySet().iterator(); i
				.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				// Matched by identity, not equals. When several names map to the same diagram, the
				// last one in the map's iteration order wins. The null check keeps a null entry
				// from matching an editor without a diagram.
				if (entry.getValue() == diagram && diagram != null)
					jobName = String.valueOf(entry.getKey());
			}
		}
		DefaultPrintActionHelper.doRun(editorPart, jobName);
	}
}
