/*
 * Declares the model of one test case: the method name it maps to, a private flag, focused element
 * coordinates, equivalence classes, and a main block plus a trash block, with a link to its test
 * suite behavior.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.common.util.EList;

/**
 * Model interface
 * 
 */
public interface NXTTestCaseBehavior extends NXTDefinitionElement {

  /**
   * BehaviorUtils.getTestCaseBehavior calls equals on this value, so a null method name would
   * throw during that lookup.
   */
  public abstract String getMethodName();

  public abstract void setMethodName(String methodName);

  public abstract boolean isPrivate();

  public abstract void setPrivate(boolean privateAttr);

  public abstract int getFocusedElementX();

  public abstract void setFocusedElementX(int focusedElementX);

  public abstract int getFocusedElementY();

  public abstract void setFocusedElementY(int focusedElementY);

  public abstract NXTTestSuiteBehavior getTestSuiteBehavior();

  public abstract void setTestSuiteBehavior(NXTTestSuiteBehavior value);

  public abstract EList getEquivalenceClasses();

  public abstract EList getNXTEquivalenceClass();

  public abstract NXTBlock getMainBlock();

  public abstract void setMainBlock(NXTBlock value);

  public abstract NXTBlock getTrashBlock();

  public abstract void setTrashBlock(NXTBlock value);
  
  public abstract NXTEquivalenceClass getEquivalenceClassByName(String name); 
  
  public abstract void updateDatas();
  
  public abstract void moveEquivalenceClassesFrom(NXTTestCaseBehavior tcBehavior);
  
  public abstract void purgeOrphans();

}
