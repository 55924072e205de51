package com.ibm.xtools.reqpro.ui.internal.decorators;

import com.ibm.xtools.linkage.ui.internal.decoration.BaseLinkableTargetDecorator;

/**
 * Supplies static access to the linkage ui plugin's linkable target decorator.
 */
public class LinkedElementDecorator
{
	/**
	 * Notifies the decorator that the decoration for the target element should be recomputed.
	 * 
	 * @param target
	 *            The target element
	 */
	public static void updateDecoration(Object target)
	{
		BaseLinkableTargetDecorator.updateDecoration(target);
	}
}
