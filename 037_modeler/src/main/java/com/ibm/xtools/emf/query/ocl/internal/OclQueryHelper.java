/*
 * Runs an OCL query by wrapping the expression in an OclConstraintCondition and executing a SELECT
 * over everything under the root, with that condition as its WHERE clause.
 */
package com.ibm.xtools.emf.query.ocl.internal;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.emf.query.ocl.IOclQueryHelper;
import com.ibm.xtools.emf.query.ocl.conditions.OclConstraintCondition;

/**
 * Runs OCL queries as select statements whose condition is the OCL
 * expression.
 */
public class OclQueryHelper
	implements IOclQueryHelper {

	/**
	 * Constructs the helper.
	 */
	public OclQueryHelper() {
		super();
	}

	public Set executeQueryUsingOclFilter(EObject root, EClass selfType, String ocl, IProgressMonitor monitor) {
		// When selfType is not null, the expression is parsed here. A bad expression then throws
		// IllegalArgumentException before any search starts. With no getter, elements are
		// evaluated as they are met.
		OclConstraintCondition condition = new OclConstraintCondition(ocl, selfType, null);
		return new SELECT(0, true, new FROM(root), new WHERE(condition), monitor).execute();
	}
}
