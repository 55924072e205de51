package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Reconciles a current model tree (first argument) with an expected one (second argument), and is
 * used together with a MergerUpdate that calls back into it for some child lists.
 */
public class MergerReconcile 
{
	private RefactorStatus currentStatus = null;
	private MergerUpdate updater = null;
	
	public MergerReconcile(RefactorStatus status, MergerUpdate updater)
	{
		this.currentStatus = status;
		this.updater = updater;
	}
	
	public RefactorStatus getStatus()
	{
		return currentStatus;
	}
	
	/**
	 * Updates the first element from the second one and reconciles their child lists.
	 */
	public void reconcileMerger(Object elem1, Object elem2) 
	{
		if (elem1 == null && elem2 == null)
		{
			return;
		}
		
		// A single null side leaves the other element untouched; nothing is created or trashed at
		// this level.
		if (elem1 == null || elem2 == null)
		{
			return;
		}
		
		int kind1 = MergerUtility.getModelElementKind(elem1);
		int kind2 = MergerUtility.getModelElementKind(elem2);
		
		// Elements of different kinds are never merged, so the switch below may cast both sides to
		// the same type.
		if (kind1 != kind2)
		{
			return;
		}
		
		// Kind 0 gets no property update; every other kind is first updated from elem2 and then
		// has its child lists reconciled below.
		if (kind1 != 0)
		{
			// fromTrash is false here, so the size-checked pairwise child updates in MergerUpdate
			// are skipped and the child lists are handled by the reconcile calls below.
			updater.update(elem1, elem2, false);
		}
		
		switch (kind1)
		{
		case 6:
			reconcile(((NXTStubFile) elem1).getStubClasses(),
				      ((NXTStubFile) elem2).getStubClasses(),
				      ((NXTStubFile) elem1).getTrashedClasses());
			break;
		case 5:
			reconcile(((NXTStub) elem1).getMethods(),
				      ((NXTStub) elem2).getMethods(),
				      ((NXTStub) elem1).getTrashedMethods());
			break;
		case 4:
			reconcile(((NXTStubMethod) elem1).getParameters(),
					  ((NXTStubMethod) elem2).getParameters(),
					  ((NXTStubMethod) elem1).getTrashedParameters());
			
			// Lists reconciled with a null trash lose their unmatched elements outright instead of
			// keeping them for later restoration.
			reconcile(((NXTStubMethod) elem1).getThrowableExceptions(),
					  ((NXTStubMethod) elem2).getThrowableExceptions(),
					  null);
			break;
		case 10:
			reconcile(((NXTBlock) elem1).getActions(), 
					  ((NXTBlock) elem2).getActions(),
					  null);
			break;
		case 8:
			reconcile(((NXTTestSuiteBehavior) elem1).getTestCaseBehaviors(), 
				      ((NXTTestSuiteBehavior) elem2).getTestCaseBehaviors(),
				      ((NXTTestSuiteBehavior) elem1).getTrashedTestCaseBehaviors());
			break;
		case 9:
			// A test case keeps its trash as the actions of a separate trash block rather than a
			// dedicated trashed list.
			reconcile(((NXTTestCaseBehavior) elem1).getMainBlock().getActions(), 
					  ((NXTTestCaseBehavior) elem2).getMainBlock().getActions(),
					  ((NXTTestCaseBehavior) elem1).getTrashBlock().getActions());
			break;
		case 16:
			reconcile(((NXTMethod) elem1).getExceptions(),
					  ((NXTMethod) elem2).getExceptions(),
					  null);
			break;
		case 11:
			reconcile(((NXTExpression) elem1).getArguments(),
					  ((NXTExpression) elem2).getArguments(),
					  ((NXTExpression) elem1).getTrashedArguments());
			reconcile(((NXTExpression) elem1).getMethods(),
					  ((NXTExpression) elem2).getMethods(),
					  null);
			break;
		case 18:
			reconcile(((WSStubFileExec) elem1).getStubFile().getStubClasses(),
					  ((WSStubFileExec) elem2).getStubFile().getStubClasses(),
					  null);
			break;
		case 19:
			reconcile(((WSStubAggregate) elem1).getStubExecs(),
					  ((WSStubAggregate) elem2).getStubExecs(),
					  null);
			break;
		}
	}
	
	/**
	 * Makes list1 follow the content and order of list2. Unmatched elements of list1
	 * go to the trash (if any); elements of list2 matching a trashed one are restored from it.
	 */
	public void reconcile(EList list1, EList list2, EList trash)
	{	
		// A null list on either side leaves list1 and the trash unchanged.
		if (list1 == null || list2 == null)
		{
			return;
		}
		
		Object currElem = null;
		int listSize = list1.size();
		Object[] cachedElements = null;
		
		int i = 0;
		
		HashMap aSources = new HashMap();
		HashMap aTargets = new HashMap();
		
		MergerFilter filter = new MergerFilter(this);
		
		MergerMatch matcher = filter.getMatcher();
		// After this call, aSources maps matched list1 elements to their list2 partners and
		// aTargets maps list2 elements back; any element absent from them has no match.
		filter.filterMatching(list1, list2, aSources, aTargets);

		cachedElements = new Object[listSize];
		int removedElements = 0;
		
		// Unmatched elements are collected first and removed in a second loop, because removing
		// while iterating list1 would disturb the iterator.
		for (Iterator iter = list1.iterator(); iter.hasNext(); )
		{
			currElem = iter.next();
			if (aSources.get(currElem) == null)
			{
				// If it is not a matching element in the current list
				cachedElements[removedElements++] = currElem;
			}
		}
		
		// Remove missing elements in the current list and put them in the trash (if any)
		for (int j = 0; j < removedElements; j++)
		{
			currElem = cachedElements[j];
			
			if (trash == null)
			{
				list1.remove(currElem);
			}
			else
			{
				boolean processed = false;
				Object matched = null;
				// At most one trashed element matching the current one is replaced, so the trash
				// holds a single entry per matching element.
				for (Iterator ita = trash.iterator(); ita.hasNext() && !processed; )
				{
					Object elem = ita.next();
					if (matcher.match(currElem, elem, false))
					{
						matched = elem;
						processed = true;
					}
				}
				if (matched != null)
				{
					trash.remove(matched);
				}
				// The element is added to the trash without an explicit removal from list1; any
				// removal from list1 depends on the list implementations.
				trash.add(currElem);
			}	
		}
		
		// Sort the current list
		int sizeArray1 = list2.size();
		// list2 is copied to an array so that inserting into list1 below cannot affect the
		// traversal of the expected order.
		Object[] arrayList = new Object[sizeArray1];
		
		i = 0;
		for (Iterator iter = list2.iterator(); iter.hasNext(); )
		{
			currElem = iter.next();
			arrayList[i++] = currElem;
		}
		
		// We need to move the matching element in the list 1 (current list)
		for (i = 0; i < sizeArray1; i++)
		{
			currElem = arrayList[i];
			Object otherModelElement = aTargets.get(currElem);
			if (otherModelElement == null)
			{
				// If it is not a matching element in the expected list
				if (trash != null)
				{
					boolean processed = false;
					Object matched = null;
					// Check if already exists in the trash
					for (Iterator ita = trash.iterator(); ita.hasNext() && !processed; )
					{
						Object elem = ita.next();
						if (matcher.match(currElem, elem, false))
						{
							matched = elem;
							processed = true;
						}
					}
					if (matched != null)
					{
						// A trashed match is refreshed from the expected element with fromTrash
						// true and reused instead of the new one, which restores it from the
						// trash.
						updater.update(matched, currElem, true);
						currElem = matched;
					}	
				}	
				// The inserted element is taken from list2 or from the trash and is not a copy.
				list1.add(i , currElem);
			}
			else if (i != list1.indexOf(otherModelElement))
			{
				list1.move(i , otherModelElement); // Move the matching object in the current list to the position it has in the expected list
			}		
		}
	}
}
