package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.common.util.EList;

/**
 * Model interface
 * 
 */
public interface NXTBlock extends NXTDefinitionElement {

	public abstract EList getActions();

	/**
	 * Return the enclosing testCase Behaviour of this item or null if it may
	 * not be an Action
	 * 
	 * @return
	 */
	public abstract NXTTestCaseBehavior getTestCaseBehavior();

	public abstract void updateDatas();
	
	/**
	 * Removes elements that are no longer attached to anything.
	 */
	public abstract void purgeOrphans();

}
