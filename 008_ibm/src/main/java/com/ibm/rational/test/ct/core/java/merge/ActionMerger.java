package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

/**
 * <P><b>ActionMerger</b><P>
 * everything that can be called from the outside to 
 *  do an action merge operation
 * 
 */

public class ActionMerger
{

	/**
	 * merge a modified NXTTestSuiteBehavior with the current NXTTestSuiteBehavior
	 * 
	 * @param initialSuite  the suite with the model
	 * @param modifSuite  the suite with the model and the source changes
	 */
	
	public void mergeSourceChange( NXTTestSuiteBehavior initialSuite, NXTTestSuiteBehavior modifSuite ) throws CoreException
	{
		// search all possible merges situations 
		MergeEvaluator evaluator = new MergeEvaluator();
		// Evaluation runs before any change so that the status code chooses the merge strategy
		// below.
		RefactorStatus status = evaluator.evaluateRefactor( initialSuite, modifSuite );
		MergerUtility.displayRefactorStatus( status );

		// do merge operations
		MergerUpdate mergeUp = new MergerUpdate( status );
		// Updater and reconciler refer to each other, so the reconciler is built from the updater
		// and then set back into it.
		MergerReconcile mergeRec = new MergerReconcile( status, mergeUp );
		mergeUp.setReconcile( mergeRec );
		switch ( status.getStatus() )
		{
		// Status NO_REFACTOR is the only code handled by reconciliation.
		case RefactorStatus.NO_REFACTOR:
			// do a reconciliation
			mergeRec.reconcileMerger( initialSuite, modifSuite );
			break;

		case RefactorStatus.RENAME_TESTCASE:
		case RefactorStatus.RENAME_METHOD:
		case RefactorStatus.RENAME_TYPE:
		case RefactorStatus.RENAME_VARIABLE:
		case RefactorStatus.NO_CHANGE:
		case RefactorStatus.CHANGE_PARAMETER:
		// Status UNKNOWN is absent from this list, so it falls through to the exception like any unknown
		// code.
		case RefactorStatus.RENAME_PACKAGE:

			// do an old to new transformation
			mergeUp.update( initialSuite, modifSuite, true );
			break;
		default :
			Log.throwException(NXTCore.getDefault(), "unknown kind of merge" );
			break;
		}
	}

}
