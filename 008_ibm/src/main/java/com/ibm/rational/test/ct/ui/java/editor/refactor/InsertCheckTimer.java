/*
 * Inserts a ComponentTest call, using command image index 4, that names a timer identifier the
 * user picks from those already found in the test compilation unit. The private setUp runs the
 * selection dialog and returns null when there is no test unit, when there are no identifiers or
 * when the dialog is not confirmed. Both public setUp overloads add an editor offset to that
 * result. perform writes the statement as a new line above the line holding selectionStart.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;
import com.ibm.rational.test.ct.ui.java.editor.dialogs.SelectIdentifierDialog;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertCheckTimer {

	public static SetupResult setUp( ITextEditor editor, NXTAction action, boolean before ){
		NXTPosition position = null;
		if( action instanceof NXTExpression ){
			position = ((NXTExpression)action).getSemanticPosition();
		} else{
			position = action.getActionPosition();
		}
		// When before is true the offset is the start of the action, otherwise its end;
		// expressions use their semantic position rather than the action position.
		int start = before ? position.getStart() : position.getEnd();

		SetupResult result = setUp( editor );
		if( result != null ){
			result.addPositionToResults( start );
		}

		return result;
	}

	public static SetupResult setUp( ITextEditor editor, NXTTestCaseBehavior behavior, boolean start ){
		// The offset comes from the method named by the behavior in the editor's test unit, and
		// the start flag selects that method's start or end position.
		int position = JavaEditorUtils.getStartEndMethodPosition( JavaEditorUtils.getInputAsTestCompilationUnit( editor ), behavior.getMethodName(), start );
		SetupResult result = setUp( editor );
		if( result != null ){
			result.addPositionToResults( position );
		}

		return result;
	}

	private static SetupResult setUp( ITextEditor editor ){
		SetupResult result = null;
		List list;
		ICompilationUnit unit = JavaEditorUtils.getInputAsTestCompilationUnit( editor );
		if( unit != null ){
			list = JavaEditorUtils.getTimerIdentifiers( unit );
			// An empty identifier list shows an information message instead of the dialog, so
			// result stays null.
			if( list.size() > 0 ){
				SelectIdentifierDialog dialog = new SelectIdentifierDialog( list, TestcodePlugin.getString( "SELECT_CHECK_TIMER_IDENTIFIER_DIALOG_LABEL" ) ); //$NON-NLS-1$
				dialog.setTitle( TestcodePlugin.getString( "SELECT_CHECK_TIMER_IDENTIFIER_DIALOG_TITLE" ) ); //$NON-NLS-1$
				if( dialog.open() == SelectIdentifierDialog.OK ){
					result = new SetupResult();
					result.setResults( dialog.getResult() );
				}
			} else{
				CommonMessageBox.openInformationMessage( TestcodePlugin.getString( "SELECT_CHECK_TIMER_IDENTIFIER_DIALOG_NO_IDENT_WARN_MESSAGE" ) );
			}
		}

		return result;
	}

	public static void perform( ITextEditor editor, int selectionStart, int selectionLength ){
		ActionAnalyser.Commands.initialize();
		SetupResult result = setUp( editor );
		if( result != null ){
			Object[] values = result.getResults();
			String instruction = "ComponentTest." + ActionAnalyser.Commands.image[4]; //$NON-NLS-1$
			try{
				// A zero-length replace at the line offset inserts rather than overwrites; for
				// identifier t1 the new line is the indent plus ComponentTest.<image[4]>("t1");
				// followed by a newline.
				JavaEditorUtils.replace( editor, 
										JavaEditorUtils.getLineOffset( editor, selectionStart ), 
										0, 
										JavaEditorUtils.getIndentOfOffset( editor, selectionStart ) + instruction + "(\"" + (String)values[0] + "\");\n" ); //$NON-NLS-1$ //$NON-NLS-2$
			
			} catch( CoreException e ){
				Log.error( NXTUiPlugin.getDefault(), 1712, "Unable to insert a check timer action ", e ); //$NON-NLS-1$
			}
		}
	}

}
