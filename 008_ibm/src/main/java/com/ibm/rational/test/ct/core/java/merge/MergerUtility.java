/*
 * Classifies merge-model objects into integer kind codes, moves test actions between a block and
 * its test case's trash block, and recursively empties trash lists across a model tree.
 * removeAction and insertAction both reach the trash through the action or block, then the owning
 * test case, then its trash block. Both search the trash with a matcher built around a fresh
 * NO_CHANGE status, and stop at the first trashed action the matcher accepts. cleanUndoList
 * dispatches on getModelElementKind to decide which child lists to descend into and which trash
 * lists to clear. The static UNDER_DBUG flag, false here, gates every DBUG print, including those
 * from displayRefactorStatus.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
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
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class MergerUtility
{
  /**
   * Not final, so debug output can be switched on at runtime; while false, DBUG prints nothing.
   */
  private static boolean UNDER_DBUG = false;

  /**
   * Kind codes returned by getModelElementKind and switched on in cleanUndoList; they are separate
   * from the numbers returned by getActionKind.
   */
  public static final int KIND_UNKNOW = 0;
  public static final int KIND_POSITION = 1;
  public static final int KIND_STUB_PARAMETER = 2;
  public static final int KIND_STUB_METHOD = 4;
  public static final int KIND_STUB = 5;
  public static final int KIND_STUB_FILE = 6;
  public static final int KIND_EXCEPTION = 7;
  public static final int KIND_TEST_SUITE = 8;
  public static final int KIND_TEST_CASE = 9;
  public static final int KIND_BLOCK = 10;
  public static final int KIND_EXPRESSION = 11;
  public static final int KIND_IP = 12;
  public static final int KIND_VP = 13;
  public static final int KIND_TIMER_IP = 14;
  public static final int KIND_TIMER_VP = 15;
  public static final int KIND_METHOD = 16;
  public static final int KIND_ARGUMENT = 17;
  public static final int KIND_WS_STUB_FILEEXEC = 18;
  public static final int KIND_WS_STUB_AGGREGATE = 19;

  /**
   * The first instanceof test that succeeds decides the result, so if one model type extends
   * another listed earlier, the earlier code wins. A null argument fails every test and yields
   * KIND_UNKNOW.
   */
  public static int getModelElementKind(Object o)
  {
  	if (o instanceof NXTPosition)
  		return KIND_POSITION;
    else if (o instanceof NXTStubParameter)
      return KIND_STUB_PARAMETER;
    else if (o instanceof NXTStubMethod)
      return KIND_STUB_METHOD;
    else if (o instanceof NXTStub)
      return KIND_STUB;
    else if (o instanceof NXTStubFile)
      return KIND_STUB_FILE;
    else if (o instanceof NXTException)
      return KIND_EXCEPTION;
    else if (o instanceof NXTTestSuiteBehavior)
      return KIND_TEST_SUITE;
    else if (o instanceof NXTTestCaseBehavior)
      return KIND_TEST_CASE;
    else if (o instanceof NXTBlock)
      return KIND_BLOCK;
    else if (o instanceof NXTExpression)
      return KIND_EXPRESSION;
    else if (o instanceof NXTInitializationPoint)
    	return KIND_IP;
    else if (o instanceof NXTVerificationPoint)
    	return KIND_VP;
    else if (o instanceof NXTTimerInitializationPoint)
    	return KIND_TIMER_IP;
    else if (o instanceof NXTTimerVerificationPoint)
    	return KIND_TIMER_VP;
    else if (o instanceof NXTMethod)
    	return KIND_METHOD;
    else if (o instanceof NXTArgument)
    	return KIND_ARGUMENT;
    else if (o instanceof WSStubFileExec)
    	return KIND_WS_STUB_FILEEXEC;
    else if (o instanceof WSStubAggregate)
    	return KIND_WS_STUB_AGGREGATE;
    return KIND_UNKNOW;
  }

  /**
   * Each call returns a new status preset to NO_CHANGE, so separate matchers and updaters never
   * share one status object.
   */
  private static RefactorStatus getMeADefaultStatus()
  {
  	RefactorStatus r_status = new RefactorStatus();
  	r_status.setStatus(RefactorStatus.NO_CHANGE);
  	return r_status;
  }

  private static MergerUpdate getMeADefaultUpdater()
  {
  	return new MergerUpdate(getMeADefaultStatus());
  }

  /**
   * The matcher is taken from a filter wrapping a reconcile step that holds its own default status
   * and the given updater.
   */
  private static MergerMatch getMeADefaultMatcher(MergerUpdate m_updater)
  {
  	MergerFilter m_filter = new MergerFilter(new MergerReconcile(getMeADefaultStatus(), m_updater));
  	return m_filter.getMatcher();
  }

  private static MergerMatch getMeADefaultMatcher()
  {
  	return getMeADefaultMatcher(getMeADefaultUpdater());
  }

  /**
   * Returns null as soon as any link is missing: no action, no parent block, no test case, or no
   * trash block. For example, an action whose parent block has no test case yields null, and
   * callers then do nothing.
   */
  private static EList getTrashList(NXTAction nextAction)
  {
  	if (null == nextAction)
  		return null;
    NXTBlock parent = nextAction.getParentBlock();
    if (null == parent)
      return null;
    NXTTestCaseBehavior test_case = parent.getTestCaseBehavior();
    if (null == test_case)
      return null;
    NXTBlock trash = test_case.getTrashBlock();
    if (null == trash)
      return null;
    return trash.getActions();
  }

  /**
   * Same lookup as the action overload, starting one step later from the block itself.
   */
  private static EList getTrashList(NXTBlock nextBlock)
  {
  	if (null == nextBlock)
  		return null;
    NXTTestCaseBehavior test_case = nextBlock.getTestCaseBehavior();
    if (null == test_case)
      return null;
    NXTBlock trash = test_case.getTrashBlock();
    if (null == trash)
      return null;
    return trash.getActions();
  }

  /**
   * Puts the action into its test case's trash list. If a trashed action already matches it, only
   * that first match is removed, so the trash keeps one entry for the action. With no match, the
   * action is simply appended. The method returns without changes when the trash cannot be
   * reached.
   */
  public static void removeAction(NXTAction nextAction)
  {
  	EList list = getTrashList(nextAction);
  	if (null == list)
  		return;
    boolean found = false;
    Object finder = null;
    MergerMatch matcher = getMeADefaultMatcher();
    Iterator it = list.iterator();
    // The loop ends at the first match; any later matching entries stay in the trash.
    while (it.hasNext() && !found)
    {
      Object next = it.next();
      if (matcher.match(nextAction, next, false))
      {
        found = true;
        finder = next;
      }
    }
    if (null != finder)
      list.remove(finder);
    // Appending happens whether or not a match was found, so the given action always ends up last
    // in the trash list.
    list.add(nextAction);
  }

  /**
   * Inserts an action into the block at the given index, reusing a matching trashed action when
   * there is one. It does nothing if the block is null, its trash list or action list is null, or
   * the position is -1. Other out-of-range positions reach List.add(int, Object), which throws
   * IndexOutOfBoundsException.
   */
  public static void insertAction(int position, NXTAction toInsert, NXTBlock block)
  {
  	if (null == block)
  		return;
  	EList list = getTrashList(block);
  	if (null == list)
  		return;
  	EList block_list = block.getActions();
  	if (null == block_list)
  		return;
  	if (-1 == position)
  		return;
  	boolean found = false;
  	NXTAction finder = null;
    NXTAction next_action = toInsert;
    MergerMatch matcher = getMeADefaultMatcher();
    Iterator it = list.iterator();
    while (it.hasNext() && !found)
    {
      // Every trash entry is cast to NXTAction, so a trash list holding any other type throws
      // ClassCastException here.
      NXTAction next = (NXTAction)it.next();
      if (matcher.match(next_action, next, false))
      {
        found = true;
        finder = next;
      }
    }
    // On a match, the trashed action is updated from the new one and inserted in its place, so the
    // earlier trashed object is the one placed back into the block.
    if (null != finder)
    {
    	getMeADefaultUpdater().update(finder, next_action, true);
    	next_action = finder;
    }
    block_list.add(position, next_action);
  }
  public static void DBUG(String str)
  {
    if (UNDER_DBUG)
      System.out.println("############ "+str+" ##############");
  }

  /**
   * Maps each status to a label through DBUG, so nothing appears unless UNDER_DBUG is true.
   * NO_REFACTOR prints as "CLASSIC MERGE", and UNKNOWN and any unlisted value share the same
   * label. A null argument throws NullPointerException.
   */
  public static void displayRefactorStatus(RefactorStatus r_status)
  {
    switch (r_status.getStatus())
    {
      case RefactorStatus.NO_REFACTOR:
      {
        DBUG("CLASSIC MERGE");
        break;
      }
      case RefactorStatus.RENAME_TESTCASE:
      {
        DBUG("RENAME TESTCASE");
        break;
      }
      case RefactorStatus.RENAME_METHOD:
      {
        DBUG("RENAME METHOD");
        break;
      }
      case RefactorStatus.RENAME_TYPE:
      {
        DBUG("RENAME TYPE");
        break;
      }
      case RefactorStatus.RENAME_VARIABLE:
      {
        DBUG("RENAME VARIABLE");
        break;
      }
      case RefactorStatus.NO_CHANGE:
      {
        DBUG("NO CHANGE");
        break;
      }
      case RefactorStatus.UNKNOWN:
      {
        DBUG("UNKNOW MERGE");
        break;
      }
      case RefactorStatus.CHANGE_PARAMETER:
      {
        DBUG("CHANGE PARAMETER");
        break;
      }
      case RefactorStatus.RENAME_PACKAGE:
      {
        DBUG("RENAME PACKAGE");
        break;
      }
      case RefactorStatus.CHANGE_STUB_PARAMETER_NUMBER:
      {
        DBUG("CHANGE STUB PARAMETER NUMBER");
        break;
      }
      default :
      {
        DBUG("UNKNOW MERGE");
        break;
      }
    }
    DBUG("oldname : "+r_status.getOldName()+" newname : "+r_status.getNewName());
  }

  // Returns the action kind code of the given action, or -1 when it has none.
  public static int getActionKind(NXTAction n_Action)
  {
  	// These codes differ from the KIND_* constants. For example, an expression gives 14 here but
  	// KIND_EXPRESSION (11) from getModelElementKind.
  	if (n_Action instanceof NXTExpression)
      return 14;
    else if (n_Action instanceof NXTInitializationPoint)
      return 7;
    else if (n_Action instanceof NXTVerificationPoint)
      return 8;
    else if (n_Action instanceof NXTTimerInitializationPoint)
      return 5;
    else if (n_Action instanceof NXTTimerVerificationPoint)
      return 6;
    return -1;

  }

  /**
   * Null and already-empty lists are left untouched.
   */
  private static void cleanTrash(List trash)
  {
    if (null != trash)
      if (0 != trash.size())
        trash.clear();
  }

  /**
   * Walks a model tree depth-first. Each element of a List is processed in turn, nested lists
   * included. For each model element, child lists are walked, and each trashed-children list met
   * on the way is cleared without being walked. A null source returns at once.
   */
  public static void cleanUndoList(Object source)
  {
  	if (null == source)
  		return;
  	if (source instanceof List)
  	{
  		List list = (List)source;
  		Iterator it = list.iterator();
  		while (it.hasNext())
  		{
  			Object next = it.next();
  			cleanUndoList(next);
  		}
  		return;
  	}
  	// Kinds not handled below, such as the two WS stub kinds and KIND_UNKNOW, fall to default and
  	// are left alone.
  	int kind = MergerUtility.getModelElementKind(source);
    switch (kind)
    {
      case KIND_EXPRESSION :
      {
      	cleanUndoList(((NXTExpression)source).getArguments());
      	cleanTrash(((NXTExpression)source).getTrashedArguments());
        cleanUndoList(((NXTExpression)source).getMethods());
        break;
      }
      // Leaf kinds own no child list or trash list that this walk visits.
      case KIND_STUB_PARAMETER :
      case KIND_ARGUMENT :
      case KIND_POSITION :
      case KIND_EXCEPTION :
      case KIND_IP :
      case KIND_VP :
      case KIND_TIMER_IP :
      case KIND_TIMER_VP :
      {
        break;
      }
      case KIND_METHOD:
      {
      	// Exceptions classify as KIND_EXCEPTION, a leaf kind, so this walk visits them without
      	// changing anything.
      	cleanUndoList(((NXTMethod)source).getExceptions());
      	break;
      }
      case KIND_STUB_METHOD :
      {
      	cleanUndoList(((NXTStubMethod)source).getParameters());
      	cleanTrash(((NXTStubMethod)source).getTrashedParameters());
      	cleanUndoList(((NXTStubMethod)source).getThrowableExceptions());
        break;
      }
      case KIND_STUB :
      {
      	cleanUndoList(((NXTStub)source).getMethods());
      	cleanTrash(((NXTStub)source).getTrashedMethods());
        break;
      }
      case KIND_STUB_FILE :
      {
      	cleanUndoList(((NXTStubFile)source).getStubClasses());
      	cleanTrash(((NXTStubFile)source).getTrashedClasses());
        break;
      }
      case KIND_TEST_SUITE :
      {
      	cleanUndoList(((NXTTestSuiteBehavior)source).getTestCaseBehaviors());
      	cleanTrash(((NXTTestSuiteBehavior)source).getTrashedTestCaseBehaviors());
        break;
      }
      case KIND_TEST_CASE :
      {
      	NXTTestCaseBehavior n_TestCase = (NXTTestCaseBehavior)source;
      	// Expects the test case to have a main block. A missing main block causes a
      	// NullPointerException here; a missing trash block is skipped.
      	cleanUndoList(n_TestCase.getMainBlock().getActions());
      	// The trash block's actions are cleared directly and not walked, so nested trash inside
      	// trashed actions is not visited.
      	NXTBlock trash = n_TestCase.getTrashBlock();
      	if (null != trash)
      	  cleanTrash(trash.getActions());
        break;
      }
      case KIND_BLOCK :
      {
      	NXTBlock n_Block = (NXTBlock)source;
        cleanUndoList(n_Block.getActions());
        break;
      }
      default:
        break;
    }
  }
}
