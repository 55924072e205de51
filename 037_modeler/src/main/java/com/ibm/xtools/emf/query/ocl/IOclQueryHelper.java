package com.ibm.xtools.emf.query.ocl;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Runs OCL queries on models.
 */
public interface IOclQueryHelper {

	/**
	 * Selects, from <code>root</code> and everything it contains, the elements
	 * of type <code>selfType</code> for which the boolean OCL expression
	 * <code>ocl</code> (on <code>self</code>) holds.
	 * 
	 * @param root the element to search from
	 * @param selfType the type of <code>self</code>; <code>null</code> takes
	 *            each element's own class
	 * @param ocl a boolean OCL expression
	 * @param monitor the progress monitor; the query stops when it is cancelled
	 * @return the elements selected, in the order they were met; a failure
	 *         while searching is kept in the result (a
	 *         <code>QueryResultSet</code>)
	 * @throws IllegalArgumentException when the expression does not parse
	 */
	Set executeQueryUsingOclFilter(EObject root, EClass selfType, String ocl, IProgressMonitor monitor);
}
