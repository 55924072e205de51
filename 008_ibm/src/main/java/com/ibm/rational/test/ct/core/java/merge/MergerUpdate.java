/*
 * Copies property values from a source model element (elem2) into a target element (elem1) of the
 * same kind, choosing the typed overload from the kind number returned by
 * MergerUtility.getModelElementKind. MergerReconcile.reconcileMerger calls the dispatcher with
 * fromTrash false for each matched pair, and MergerReconcile.reconcile calls it with true when it
 * revives a trashed element. Only with fromTrash true do the overloads recurse into child lists,
 * pairing children by position and only when both lists have the same size. For argument and stub
 * parameter lists under certain refactor statuses, the work goes back to
 * MergerReconcile.reconcile, so the two classes call into each other.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class MergerUpdate 
{
	/**
	 * Read only by the NXTExpression and NXTStubMethod overloads, which use its status to choose a
	 * full reconcile over a pairwise update.
	 */
	private RefactorStatus status = null;
	/**
	 * Null until setReconcile is called; any path that reaches reconcile.reconcile needs it set
	 * first. MergerReconcile receives this updater in its constructor, so this setter closes the
	 * link in the other direction.
	 */
	private MergerReconcile reconcile = null;
	
	public MergerUpdate(RefactorStatus status)
	{
		this.status = status;
	}
	
	public void setReconcile(MergerReconcile reconcile)
	{
		this.reconcile = reconcile;
	}
	
	/**
	 * Returns without change on a null side or differing kinds, and does nothing for kinds with no
	 * case here (for example 0, for which MergerReconcile never calls it). Because both parameters
	 * are Object, the casts below choose the typed overload at compile time; kinds 1, 2, 7, 12 to
	 * 15 and 17 go to two-argument overloads that ignore fromTrash.
	 */
	public void update(Object elem1, Object elem2, boolean fromTrash)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		int kind1 = MergerUtility.getModelElementKind(elem1);
		int kind2 = MergerUtility.getModelElementKind(elem2);
		
		if (kind1 != kind2)
		{
			return;
		}
		
		switch (kind1)
		{
		case 6:
			update((NXTStubFile) elem1, (NXTStubFile) elem2, fromTrash);
			break;
		case 5:
			update((NXTStub) elem1, (NXTStub) elem2, fromTrash);
			break;
		case 4:
			update((NXTStubMethod) elem1, (NXTStubMethod) elem2, fromTrash);
			break;
		case 12:
			update((NXTInitializationPoint) elem1, (NXTInitializationPoint) elem2);
			break;	
		case 13:
			update((NXTVerificationPoint) elem1, (NXTVerificationPoint) elem2);
			break;	
		case 14:
			update((NXTTimerInitializationPoint) elem1, (NXTTimerInitializationPoint) elem2);
			break;	
		case 15:
			update((NXTTimerVerificationPoint) elem1, (NXTTimerVerificationPoint) elem2);
			break;	
		case 18:
			update((WSStubFileExec) elem1, (WSStubFileExec) elem2, fromTrash);
			break;	
		case 19:
			update((WSStubAggregate) elem1, (WSStubAggregate) elem2, fromTrash);
			break;	
		case 10:
			update((NXTBlock) elem1, (NXTBlock) elem2, fromTrash);
			break;	
		case 7:
			update((NXTException) elem1, (NXTException) elem2);
			break;	
		case 1:
			update((NXTPosition) elem1, (NXTPosition) elem2);
			break;	
		case 8:
			update((NXTTestSuiteBehavior) elem1, (NXTTestSuiteBehavior) elem2, fromTrash);
			break;	
		case 9:
			update((NXTTestCaseBehavior) elem1, (NXTTestCaseBehavior) elem2, fromTrash);
			break;	
		case 11:
			update((NXTExpression) elem1, (NXTExpression) elem2, fromTrash);
			break;
		case 17:
			update((NXTArgument) elem1, (NXTArgument) elem2);
			break;
		case 16:
			update((NXTMethod) elem1, (NXTMethod) elem2, fromTrash);
			break;
		case 2:
			update((NXTStubParameter) elem1, (NXTStubParameter) elem2);
			break;
		}
	}
	
	/**
	 * Changes nothing unless fromTrash is true; otherwise MergerReconcile reconciles the test case
	 * behaviors itself. With 3 and 3 children, the first pairs with the first and so on; with 3
	 * and 4, it returns before touching any child.
	 */
	public void update(NXTTestSuiteBehavior elem1, NXTTestSuiteBehavior elem2, boolean fromTrash) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		List list1 = elem1.getTestCaseBehaviors();
		List list2 = elem2.getTestCaseBehaviors();
		
		if (list1.size() != list2.size())
		{
			return;
		}
		
		if (fromTrash)
		{
			Iterator tcIter1 = list1.iterator();
			Iterator tcIter2 = list2.iterator();
			while (tcIter1.hasNext() && tcIter2.hasNext())
			{
				Object currElem1 = tcIter1.next();
				Object currElem2 = tcIter2.next();
				update((NXTTestCaseBehavior) currElem1, (NXTTestCaseBehavior) currElem2, fromTrash);
			}
		}
	}
	
	public void update(NXTTestCaseBehavior elem1, NXTTestCaseBehavior elem2, boolean fromTrash) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		// Method name and privacy are copied whether or not fromTrash is set; only the main block
		// recursion depends on it.
		elem1.setMethodName(elem2.getMethodName());
		elem1.setPrivate(elem2.isPrivate());

		if (fromTrash)
		{
			// Merge main block actions
			update(elem1.getMainBlock(), elem2.getMainBlock(), fromTrash);
		}
	}
	
	/**
	 * Each pair of actions goes through the generic dispatcher, so a pair of different kinds at
	 * the same position is skipped by its kind check rather than failing a cast.
	 */
	public void update(NXTBlock elem1, NXTBlock elem2, boolean fromTrash) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		List list1 = elem1.getActions();
		List list2 = elem2.getActions();
		
		if (list1.size() != list2.size())
		{
			return;
		}
		
		if (fromTrash)
		{
			Iterator calledIter1 = list1.iterator();
			Iterator calledIter2 = list2.iterator();
			while (calledIter1.hasNext() && calledIter2.hasNext())
			{
				Object calledElem1 = calledIter1.next();
				Object calledElem2 = calledIter2.next();
				update(calledElem1, calledElem2, fromTrash);
			}
		}
	}
	
	/**
	 * Positions and description are copied unconditionally; the later steps can return early, so
	 * their order decides what still gets merged.
	 */
	public void update(NXTExpression elem1, NXTExpression elem2, boolean fromTrash)
	{	
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getActionPosition(), elem2.getActionPosition());
		elem1.setDescription(elem2.getDescription());
		update(elem1.getSemanticPosition(), elem2.getSemanticPosition());

		EList list1 = elem1.getArguments();
		EList list2 = elem2.getArguments();
		
		if (fromTrash)
		{		
			// For status CHANGE_PARAMETER the arguments are realigned with a full reconcile using the argument
			// trash. In every other case they are updated pairwise, and only when the counts
			// match.
			if (status.getStatus() == RefactorStatus.CHANGE_PARAMETER)
			{
				// The reconcile makes the argument list follow elem2 in content and order, moving
				// unmatched arguments to the trashed arguments and reviving matching trashed ones,
				// each of which comes back through update with fromTrash true.
				reconcile.reconcile(list1,
					                list2,
					                elem1.getTrashedArguments());
			}
			else
			{
				// This return also skips the method list, the mandatory and last flags and the
				// expected exception: for example, 2 arguments against 3 under any other status
				// leaves all of those unchanged.
				if (list1.size() != list2.size())
				{
					return;
				}
				
				Iterator argIter1 = list1.iterator();
				Iterator argIter2 = list2.iterator();
				while (argIter1.hasNext() && argIter2.hasNext())
				{
					Object currElem1 = argIter1.next();
					Object currElem2 = argIter2.next();
					update((NXTArgument) currElem1, (NXTArgument) currElem2);
				}
			}
		}
		
		// Retrieve the list of methods
		EList methodList1 = elem1.getMethods();
		EList methodList2 = elem2.getMethods();
		
		// Unlike the argument check, this one runs even when fromTrash is false, so a differing
		// method count always prevents the mandatory and last flags and the expected exception
		// from being copied.
		if (methodList1.size() != methodList2.size())
		{
			return;
		}
		
		if (fromTrash)
		{
			Iterator methodIter1 = methodList1.iterator();
			Iterator methodIter2 = methodList2.iterator();
			while (methodIter1.hasNext() && methodIter2.hasNext())
			{
				Object currElem1 = methodIter1.next();
				Object currElem2 = methodIter2.next();
				update((NXTMethod) currElem1, (NXTMethod) currElem2, fromTrash);
			}
		}
		
		// Retrieve the expression control properties
		elem1.setMandatory(elem2.isMandatory());
		elem1.setLast(elem2.isLast());
		
		// Only the variable position of the expected exception is merged.
		update(elem1.getExpectedException(), elem2.getExpectedException());
	}

	public void update(NXTExpectedException elem1, NXTExpectedException elem2) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getVariablePosition(), elem2.getVariablePosition());
	}
	
	/**
	 * Action position, name, type and variable position are copied in that order; a null position
	 * on either side is skipped by the position overload.
	 */
	public void update(NXTInitializationPoint elem1, NXTInitializationPoint elem2) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getActionPosition(), elem2.getActionPosition());
		elem1.setName(elem2.getName());
		elem1.setType(elem2.getType());
		update(elem1.getVariablePosition(), elem2.getVariablePosition());

	}
	
	public void update(NXTVerificationPoint elem1, NXTVerificationPoint elem2) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getActionPosition(), elem2.getActionPosition());
		elem1.setName(elem2.getName());
		elem1.setType(elem2.getType());
		update(elem1.getVariablePosition(), elem2.getVariablePosition());
	}
	
	public void update(NXTTimerInitializationPoint elem1, NXTTimerInitializationPoint elem2) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getActionPosition(), elem2.getActionPosition());
		elem1.setTimerName(elem2.getTimerName());
	}
	
	public void update(NXTTimerVerificationPoint elem1, NXTTimerVerificationPoint elem2) 
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getActionPosition(), elem2.getActionPosition());
		elem1.setName(elem2.getName());
		update(elem1.getVariablePosition(), elem2.getVariablePosition());
	}
	
	/**
	 * The name is always copied; the exceptions are copied pairwise by position only with
	 * fromTrash true and equal counts.
	 */
	public void update(NXTMethod elem1, NXTMethod elem2, boolean fromTrash)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		elem1.setName(elem2.getName());
		
		List exceptionList1 = elem1.getExceptions();
		List exceptionList2 = elem2.getExceptions();
		
		if (exceptionList1.size() != exceptionList2.size())
		{
			return;
		}
		
		if (fromTrash)
		{		
			// Update the exceptions
			Iterator exIter1 = exceptionList1.iterator();
			Iterator exIter2 = exceptionList2.iterator();
			while (exIter1.hasNext() && exIter2.hasNext())
			{
				Object currElem1 = exIter1.next();
				Object currElem2 = exIter2.next();
				update((NXTException) currElem1, (NXTException) currElem2);
			}
		}
	}
	
	/**
	 * Called only from the dispatcher or from the pairwise argument loop in the expression
	 * overload, never with the trashed-argument reconcile.
	 */
	public void update(NXTArgument elem1, NXTArgument elem2)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getVariablePosition(), elem2.getVariablePosition());
		elem1.setName(elem2.getName());
		elem1.setType(elem2.getType());
	}
	
	/**
	 * Copies end and then start; a missing position on either side leaves the target untouched.
	 */
	public void update(NXTPosition elem1, NXTPosition elem2)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		elem1.setEnd(elem2.getEnd());
		elem1.setStart(elem2.getStart());
	}
	
	public void update(NXTStubParameter elem1, NXTStubParameter elem2)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		elem1.setName(elem2.getName());
		elem1.setType(elem2.getType());
		elem1.setKind(elem2.getKind());
		elem1.setGeneratedVariableKind(elem2.getGeneratedVariableKind());
		update(elem1.getVariablePosition(), elem2.getVariablePosition());
	}
	
	public void update(NXTException elem1, NXTException elem2)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		elem1.setQualifiedName(elem2.getQualifiedName());
	}
	
	/**
	 * The kind dispatcher has no case for this overload, so it runs only through a direct call
	 * whose declared argument types select it.
	 */
	public void update(NXTStubException elem1, NXTStubException elem2)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		update(elem1.getVariablePosition(), elem2.getVariablePosition());
	}
	
	/*
	 * Copies the properties of the second stub method into the first one. The parameters
	 * and throwable exceptions are merged only when fromTrash is true.
	 */
	public void update(NXTStubMethod elem1, NXTStubMethod elem2, boolean fromTrash)
	{
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		// Name, lookup call position, lookup table flag, thrown exception and unique name are
		// copied whatever fromTrash is.
		elem1.setName(elem2.getName());
		update(elem1.getLookupCallPosition(), elem2.getLookupCallPosition());
		elem1.setLookupTableUsed(elem2.isLookupTableUsed());
		update(elem1.getThrownException(), elem2.getThrownException());
		elem1.setUniqueName(elem2.getUniqueName()); // For overloading method name
		
		// Retrieve the list of parameters
		EList parametersList1 = elem1.getParameters();
		EList parametersList2 = elem2.getParameters();
		
		if (fromTrash)
		{
			// Status CHANGE_STUB_PARAMETER_NUMBER makes the parameters follow elem2 through a full reconcile that uses the
			// parameter trash; otherwise they are updated pairwise and only when the counts match.
			if (status.getStatus() == RefactorStatus.CHANGE_STUB_PARAMETER_NUMBER)
			{
				// Under this status the parameter list is made to follow elem2 through
				// MergerReconcile, with removed parameters going to the trashed parameters and
				// matching trashed ones revived through update with fromTrash true.
				reconcile.reconcile(parametersList1, 
						            parametersList2,
						            elem1.getTrashedParameters());
			}
			else
			{
				if (parametersList1.size() != parametersList2.size())
				{
					// Returning here also skips the throwable exceptions merge below.
					return;
				}

				// Update the input parameters
				Iterator paramIter1 = parametersList1.iterator();
				Iterator paramIter2 = parametersList2.iterator();
				while (paramIter1.hasNext() && paramIter2.hasNext())
				{
					Object currElem1 = paramIter1.next();
					Object currElem2 = paramIter2.next();
					update((NXTStubParameter) currElem1, (NXTStubParameter) currElem2);
				}
			}
		}
		
		List exceptionList1 = elem1.getThrowableExceptions();
		List exceptionList2 = elem2.getThrowableExceptions();
		
		// This count check runs even without fromTrash; a mismatch ends the update, and
		// MergerReconcile.reconcileMerger then reconciles the throwable exceptions itself.
		if (exceptionList1.size() != exceptionList2.size())
		{
			return;
		}
		
		if (fromTrash)
		{
			// Update the throwable exceptions
			Iterator exceptIter1 = exceptionList1.iterator();
			Iterator exceptIter2 = exceptionList2.iterator();
			while (exceptIter1.hasNext() && exceptIter2.hasNext())
			{
				Object currElem1 = exceptIter1.next();
				Object currElem2 = exceptIter2.next();
				update((NXTException) currElem1, (NXTException) currElem2);
			}
		}
	}
	
	/**
	 * The class name is always copied; the direct methods are updated pairwise, passing fromTrash
	 * on, only when it is true and the counts match.
	 */
	public void update(NXTStub elem1, NXTStub elem2, boolean fromTrash)
	{	
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		elem1.setClassName(elem2.getClassName());
		
		// Retrieve the list of direct methods
		List methodList1 = elem1.getMethods();
		List methodList2 = elem2.getMethods();
		
		if (methodList1.size() != methodList2.size())
		{
			return;
		}
		
		if (fromTrash)
		{
			// Update the direct methods
			Iterator methIter1 = methodList1.iterator();
			Iterator methIter2 = methodList2.iterator();
			while (methIter1.hasNext() && methIter2.hasNext())
			{
				Object currElem1 = methIter1.next();
				Object currElem2 = methIter2.next();
				update((NXTStubMethod) currElem1, (NXTStubMethod) currElem2, fromTrash);
			}
		}
	}
	
	/**
	 * Copies no property of its own; with fromTrash true and equal class counts it only recurses
	 * into each stub class by position.
	 */
	public void update(NXTStubFile elem1, NXTStubFile elem2, boolean fromTrash)
	{	
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		List classList1 = elem1.getStubClasses();
		List classList2 = elem2.getStubClasses();
		
		if (classList1.size() != classList2.size())
		{
			return;
		}
		
		if (fromTrash)
		{
			Iterator classIter1 = classList1.iterator();
			Iterator classIter2 = classList2.iterator();
			while (classIter1.hasNext() && classIter2.hasNext())
			{
				Object currElem1 = classIter1.next();
				Object currElem2 = classIter2.next();
				update((NXTStub) currElem1, (NXTStub) currElem2, fromTrash);
			}
		}
	}
}
