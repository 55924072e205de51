package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import org.eclipse.emf.common.util.EList;

/**
 * Model interface
 * 
 */
public interface NXTAction extends NXTDefinitionElement {
	
  public abstract NXTCodeMergeStatus getMergeStatus();

  public abstract void setMergeStatus(NXTCodeMergeStatus mergeStatus);

  /**
   * Return the enclosing block of this item or null if it directly belongs to
   * the TestCaseBehaviour
   * @return
   */
  public abstract NXTBlock getParentBlock();

  public abstract void setParentBlock(NXTBlock parentBlock);

  public abstract EList getHypothesis();

  public abstract NXTPosition getActionPosition();

  public abstract void setActionPosition(NXTPosition actionPosition);

  public abstract NXTBreakpoint getBreakpoint();

  public abstract void setBreakpoint(NXTBreakpoint breakpoint);

  /**
   * Return the enclosing testCase Behaviour of this item or null if it may not
   * be an Action
   * @return
   */
  public abstract NXTTestCaseBehavior getTestCaseBehavior();

  public abstract NXTValuedElement[] getValuedElements();
  
  public abstract void updateDatas();
  
  /**
   * Takes over the data held by the given action, for example when one action replaces another.
   */
  public abstract void moveDatasFrom(NXTAction action);
  
  public abstract void purgeOrphans();
  
}
