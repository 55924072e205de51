/*
 * Inserts a ComponentTest call, using command image index 3, that carries a new timer identifier
 * the user types into a dialog; the call goes above the line holding selectionStart. setUp rejects
 * a name already returned by JavaEditorUtils.getTimerIdentifiers with an error message. setUp
 * returns null in that case, on cancel, or when there is no test unit, and perform then changes
 * nothing.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;
import com.ibm.rational.test.ct.ui.java.editor.dialogs.DefineIdentifierDialog;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertStartTimer{

	/**
	 * Scans the list linearly with equals, so matching is exact and case-sensitive; an empty list
	 * always yields false.
	 */
	private static boolean identifierAlreadyExists( ICompilationUnit unit, String ident ){
		List idents = JavaEditorUtils.getTimerIdentifiers( unit );
		Object obj;
		for( int i = 0; i < idents.size(); i++ ){
			obj = idents.get( i );
			if( ident.equals( obj ) ){
				return true;
			}
		}

		return false;
	}

	private static SetupResult setUp( ITextEditor editor ){
		SetupResult result = null;
		ICompilationUnit unit = JavaEditorUtils.getInputAsTestCompilationUnit( editor );
		if( unit != null ){
			DefineIdentifierDialog dialog = new DefineIdentifierDialog( TestcodePlugin.getString( "DEFINE_START_TIMER_IDENTIFIER_DIALOG_LABEL" ) ); //$NON-NLS-1$
			dialog.setTitle( TestcodePlugin.getString( "DEFINE_START_TIMER_IDENTIFIER_DIALOG_TITLE" ) ); //$NON-NLS-1$
			if( dialog.open() == DefineIdentifierDialog.OK ){
				Object[] objects = dialog.getResult();
				// objects[0] is taken as the typed identifier, and only a name not yet in the unit
				// becomes a result.
				if( !identifierAlreadyExists( unit, (String)objects[0] ) ){
					result = new SetupResult();
					result.setResults( objects );
				} else{
					CommonMessageBox.openErrorMessage( TestcodePlugin.getString( "DEFINE_START_TIMER_ALREADY_EXISTS_ERROR_MESSAGE" ) ); //$NON-NLS-1$
				}
			}
		}

		return result;
	}

	public static void perform( ITextEditor editor, int selectionStart, int selectionLength ){
		ActionAnalyser.Commands.initialize();
		SetupResult result = setUp( editor );
		if( result != null ){
			Object[] values = result.getResults();
			String instruction = "ComponentTest." + ActionAnalyser.Commands.image[3]; //$NON-NLS-1$
			try {
				// The identifier goes between quotes as typed; for example, t1 gives the indent
				// plus ComponentTest.<image[3]>("t1"); and a newline, inserted with length 0 at
				// the line offset.
				JavaEditorUtils.replace( editor, JavaEditorUtils.getLineOffset( editor, selectionStart ), 0, JavaEditorUtils.getIndentOfOffset( editor, selectionStart ) + instruction + "(\"" + (String)values[0] + "\");\n" ); //$NON-NLS-1$ //$NON-NLS-2$
	
			} catch( CoreException e ){
				Log.error( NXTUiPlugin.getDefault(), 1717, "Unable to insert a start timer action ", e ); //$NON-NLS-1$
			}
		}
	}
}
