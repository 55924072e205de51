package com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus;

import java.util.List;

import org.eclipse.jface.action.IMenuCreator;

/**
 * <code>ICellMenu</code> is an object associated to the Cell Action
 * Context menu.
 */
public interface ICellMenu extends IMenuCreator{
	
	/**
	 * Entries are Action objects or null; a null entry becomes a separator in the built menu.
	 */
	List getActions();
}
