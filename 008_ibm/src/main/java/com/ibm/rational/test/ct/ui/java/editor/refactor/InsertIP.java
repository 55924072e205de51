/*
 * Inserts a ComponentTest call, using command image index 1, that passes a variable the user
 * selects from those visible at an editor offset, and declares that variable first when the dialog
 * returns a new one. The private setUp runs the dialog and records in the static varAlreadyDefined
 * field whether the choice was an existing variable. perform reads that field straight after its
 * own setUp call, so those two steps must stay in that order. The public setUp overloads compute
 * the offset from an action or from a method and add it to the result.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor;

import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;
import com.ibm.rational.test.ct.ui.java.editor.dialogs.SelectVariableDialog;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.ui.texteditor.ITextEditor;

public class InsertIP{

	/**
	 * Shared by every call in the class: it starts true and is overwritten by each setUp that
	 * produces a result, so it reflects only the latest successful selection.
	 */
	private static boolean varAlreadyDefined = true;	// if not, the var is created by this class
														// else the IP statement will reuse the existing one

	public InsertIP(){
		super();
	}

	public static SetupResult setUp( ITextEditor editor, NXTAction action, boolean before ){
		NXTPosition position = null;
		if( action instanceof NXTExpression ){
			position = ((NXTExpression)action).getSemanticPosition();
		} else{
			position = action.getActionPosition();
		}
		// When before is true the action's start offset is used, otherwise its end; expressions
		// use their semantic position.
		int start = before ? position.getStart() : position.getEnd();

		SetupResult result = setUp( editor, start );
		if( result != null ){
			result.addPositionToResults( start );
		}

		return result;
	}

	public static SetupResult setUp( ITextEditor editor, NXTTestCaseBehavior behavior, boolean start ){
		int position = JavaEditorUtils.getStartEndMethodPosition( JavaEditorUtils.getInputAsTestCompilationUnit( editor ), behavior.getMethodName(), start );
		SetupResult result = setUp( editor, position );
		if( result != null ){
			result.addPositionToResults( position );
		}

		return result;
	}

//	Lets the user pick one of the variables visible at the given position
	private static SetupResult setUp( ITextEditor editor, int position ){
		SetupResult result = null;
		ICompilationUnit unit = JavaEditorUtils.getInputAsTestCompilationUnit( editor );
		if( unit != null ){
			List list = JavaEditorUtils.getVisibleVariables( unit, position );

			SelectVariableDialog dialog = new SelectVariableDialog( list );
			dialog.setTitle( TestcodePlugin.getString( "SELECT_IP_DIALOG_TITLE" ) ); //$NON-NLS-1$
			if( dialog.open() == SelectVariableDialog.OK ){
				Object[] obj = dialog.getResult();
				// More than one element is treated as a new variable, with the identifier first
				// and the type second. A single element is an existing identifier whose type is
				// looked up, and a null type leaves result null, so nothing is inserted.
				if( obj.length > 1 ){
					result = new SetupResult( obj );
					varAlreadyDefined = false;
				} else{
					String identifer = (String)obj[0];
					String type = JavaEditorUtils.getType( unit, identifer );
					if( type != null ){
						Object[] o = new Object[2];
						o[0] = identifer;
						o[1] = type;
						result = new SetupResult( o );
						varAlreadyDefined = true;
					}
				}
			}
		}

		return result;
	}

	public static void perform( ITextEditor editor, int selectionStart, int selectionLength ){
		ActionAnalyser.Commands.initialize();
		SetupResult result = setUp(editor, selectionStart);
		if( result != null ){
			Object[] values = result.getResults();
			String identifier = (String)values[0];
			String type = (String)values[1];

			/* Computes the string to be inserted in the test script */
			String indent = JavaEditorUtils.getIndentOfOffset( editor, selectionStart );
			String stringIP;
			if( varAlreadyDefined ){
				stringIP = indent + "ComponentTest." + ActionAnalyser.Commands.image[1] + '(' + identifier + ");"; //$NON-NLS-1$ //$NON-NLS-2$
			} else{
				// For a new variable, for example type int and identifier x, the text becomes the
				// indent, then int x = <generated default>; and a newline, then the indent again
				// and the call, so the declaration and the call land on consecutive lines.
				String definition = indent + type + ' ' + identifier + " = " + ValueGenerator.defaultValueGenerator( type ) + ';' + '\n'; //$NON-NLS-1$
				indent = definition + JavaEditorUtils.getIndentOfOffset( editor, selectionStart );
				stringIP = indent + "ComponentTest." + ActionAnalyser.Commands.image[1] + '(' + identifier + ");"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			/* Inserts the computed string in the editor */
			try {
				// Inserted with length 0 at the start of the line holding selectionStart, so the
				// statements go above that line and the added newline keeps the original line
				// separate.
				JavaEditorUtils.replace( editor, JavaEditorUtils.getLineOffset( editor, selectionStart), 0, stringIP + '\n' );
			} catch (CoreException e) {
				Log.error( NXTUiPlugin.getDefault(), 1715, "Unable to insert an IP ", e ); //$NON-NLS-1$
			}
		}
	}
}
