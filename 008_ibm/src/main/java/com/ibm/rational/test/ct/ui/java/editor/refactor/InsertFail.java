/*
 * Adds a line above the one containing selectionStart, indented to match it, that calls the
 * ComponentTest command at image index 14 with an empty string; if the editor cannot be changed
 * the error is logged under code 1714.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertFail{

	public static void perform( ITextEditor editor, int selectionStart, int selectionLength ){
		ActionAnalyser.Commands.initialize();
		String fail = "ComponentTest." + ActionAnalyser.Commands.image[14] + "(\"\");"; //$NON-NLS-1$ //$NON-NLS-2$
		
		try {
			// The trailing newline closes the inserted statement so the original line keeps its
			// own line after the zero-length insertion.
			JavaEditorUtils.replace( editor, JavaEditorUtils.getLineOffset( editor, selectionStart ), 0, JavaEditorUtils.getIndentOfOffset( editor, selectionStart ) + fail + '\n' );
		} catch (CoreException e) {
			Log.error( NXTUiPlugin.getDefault(), 1714, "Unable to insert a fail action ", e ); //$NON-NLS-1$
		}
	}
}
