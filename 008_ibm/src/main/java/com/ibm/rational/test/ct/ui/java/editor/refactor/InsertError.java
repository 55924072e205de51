/*
 * Inserts a ComponentTest call built from command image index 18 with an empty string argument, on
 * a new line above the line holding selectionStart and with that line's indent; failures to edit
 * are logged under code 1713.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertError{

	public static void perform( ITextEditor editor, int selectionStart, int selectionLength ){
		ActionAnalyser.Commands.initialize();
		String error = "ComponentTest." + ActionAnalyser.Commands.image[18] + "(\"\");"; //$NON-NLS-1$ //$NON-NLS-2$
		
		try {
			// Length 0 turns the replace into an insertion, so the existing line is pushed down
			// and not overwritten.
			JavaEditorUtils.replace( editor, JavaEditorUtils.getLineOffset( editor, selectionStart ), 0, JavaEditorUtils.getIndentOfOffset( editor, selectionStart ) + error + '\n' );
		} catch (CoreException e) {
			Log.error( NXTUiPlugin.getDefault(), 1713, "Unable to insert a fail action ", e ); //$NON-NLS-1$
		}
	}
}
