/*
 * Inserts a ComponentTest call, using command image index 2, that passes a variable the user picks
 * from those visible at an editor offset, and adds a declaration first when the dialog supplies a
 * new variable. The private setUp shows the dialog and stores in the static varAlreadyDefined
 * field whether an existing variable was chosen. perform depends on reading that field immediately
 * after its own setUp call. The public setUp overloads derive the offset from an action or from a
 * method and add it to the result when there is one.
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

public class InsertVP{

	/**
	 * Defaults to false, unlike the matching flag in InsertIP; each setUp that yields a result
	 * overwrites it, so a cancelled dialog leaves the previous value in place.
	 */
	private static boolean varAlreadyDefined;	// if not, the var is created by this class
												// else the VP statement will reuse the existing one

	public static SetupResult setUp( ITextEditor editor, NXTAction action, boolean before ){
		NXTPosition position = null;
		if( action instanceof NXTExpression ){
			position = ((NXTExpression)action).getSemanticPosition();
		} else{
			position = action.getActionPosition();
		}
		// When before is true the action's start offset is used, otherwise its end; expressions
		// contribute their semantic position instead of the action position.
		int start = before ? position.getStart() : position.getEnd();

		SetupResult result = setUp( editor, start );
		if( result != null ){
			result.addPositionToResults( start );
		}

		return result;
	}

	public static SetupResult setUp( ITextEditor editor, NXTTestCaseBehavior behavior, boolean start ){
		// The start flag picks the start or the end of the method named by the behavior in the
		// editor's test unit.
		int position = JavaEditorUtils.getStartEndMethodPosition( JavaEditorUtils.getInputAsTestCompilationUnit( editor ), behavior.getMethodName(), start );
		SetupResult result = setUp( editor, position );
		if( result != null ){
			result.addPositionToResults( position );
		}

		return result;
	}

	private static SetupResult setUp( ITextEditor editor, int position ){
		SetupResult result = null;
		ICompilationUnit unit = JavaEditorUtils.getInputAsTestCompilationUnit( editor );
		if( unit != null ){
			List list = JavaEditorUtils.getVisibleVariables( unit, position );

			SelectVariableDialog dialog = new SelectVariableDialog( list );
			dialog.setTitle( TestcodePlugin.getString( "SELECT_VP_DIALOG_TITLE" ) ); //$NON-NLS-1$
			if( dialog.open() == SelectVariableDialog.OK ){
				Object[] obj = dialog.getResult();

				// Several elements mean a new variable, read as identifier then type. One element
				// is an existing identifier whose type is looked up, and a null type leaves result
				// null, so no VP is inserted.
				if( obj.length > 1 ){
					result = new SetupResult( obj );
					varAlreadyDefined = false;
				} else{
					String identifer = (String)obj[0];
					String type = JavaEditorUtils.getType( unit, identifer );
					if( type!= null ){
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
		SetupResult result = setUp( editor, selectionStart );
		if( result != null ){
			Object[] values = result.getResults();
			String identifier = (String)values[0];
			String type = (String)values[1];

			/* Computes the string to be inserted in the test script */
			String indent = JavaEditorUtils.getIndentOfOffset( editor, selectionStart );
			String stringVP;
			if( varAlreadyDefined ){
				stringVP = indent + "ComponentTest." + ActionAnalyser.Commands.image[2] + '(' + identifier + ");"; //$NON-NLS-1$ //$NON-NLS-2$
			} else{
				// For example, type String and identifier s give the indent, then String s =
				// <generated default>; and a newline, followed by the indent and
				// ComponentTest.<image[2]>(s); on the next line.
				String definition = indent + type + ' ' + identifier + " = " + ValueGenerator.defaultValueGenerator( type ) + ';' + '\n'; //$NON-NLS-1$
				indent = definition + JavaEditorUtils.getIndentOfOffset( editor, selectionStart );
				stringVP = indent + "ComponentTest." + ActionAnalyser.Commands.image[2] + '(' + identifier + ");"; //$NON-NLS-1$  //$NON-NLS-2$
			}
			/* Inserts the computed string in the test script */
			try {
				// A zero-length replace at the start of selectionStart's line inserts the
				// statements above it; the added newline keeps that line on its own.
				JavaEditorUtils.replace( editor, JavaEditorUtils.getLineOffset( editor, selectionStart ), 0, stringVP + '\n' );
			} catch (CoreException e) {
				Log.error( NXTUiPlugin.getDefault(), 1718, "Unable to insert a VP ", e ); //$NON-NLS-1$
			}
		}
	}
}
