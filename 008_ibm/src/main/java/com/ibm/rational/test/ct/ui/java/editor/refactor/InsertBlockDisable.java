/*
 * Wraps the selected editor text between two generated ComponentTest calls, taken from
 * ActionAnalyser.Commands.image at indices 5 and 6, and writes the combined text back over the
 * selection. The selected text is read from the editor's document first, so a bad range logs an
 * error and ends the edit before anything changes.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertBlockDisable{

	public static void perform(	ITextEditor 	editor, 
											int 			selectionStart, 
											int 			selectionLength )
	{
		ActionAnalyser.Commands.initialize();
		String object = "ComponentTest";
		String indent = JavaEditorUtils.getIndentOfOffset( editor, selectionStart );
		String disableText = 	indent + object + '.' + ActionAnalyser.Commands.image[5] + "();\n";
		
		IDocument document = editor.getDocumentProvider().getDocument( editor.getEditorInput() );
		try{
			disableText += document.get( selectionStart, selectionLength );
		}catch( BadLocationException e ){
			Log.error( NXTUiPlugin.getDefault(), 1710, "unable to change the content of the editor", e ); //$NON-NLS-1$
			return;
		}
		
		// The closing line takes its indent from the last selected character, at selectionStart +
		// selectionLength - 1; for example, start 100 and length 10 read offset 109, so the
		// closing call lines up with the block's final line.
		disableText += '\n' + JavaEditorUtils.getIndentOfOffset( editor, selectionStart + selectionLength - 1 ) + object + '.' + ActionAnalyser.Commands.image[6] + "();";

		try {
			JavaEditorUtils.replace( editor, selectionStart, selectionLength, disableText );
		} catch (CoreException e) {
			Log.error( NXTUiPlugin.getDefault(), 1711, "unable to change the content of the editor", e ); //$NON-NLS-1$
		}
	}
}
