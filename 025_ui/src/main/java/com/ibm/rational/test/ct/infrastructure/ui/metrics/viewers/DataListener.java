package com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers;

import java.util.List;

/**
 * This interface is used to register some listeners on the datatree
 * Whenever new datas for the tree are available, the method dataModified of the listeners 
 * is called.
 * 
 *
 */
public interface DataListener {
	/**
	 * This method is invoked whenever new datas are modified in the tree
	 * @param dataModified  
	 */
	public void dataModified(List dataModified);
}
