/*
 * Checks the Operation rule that only query operations may have a body condition; validate
 * dispatches on the suffix of the current constraint id and treats any other id as satisfied.
 */
package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Map;

import org.eclipse.uml2.Operation;

public class Operations implements IConstraintWithExtractions {
	@Override
public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		
		if(id.endsWith("operations.body")) {
			return bodyForQueries(ctx, extractions);
		}
		
		return true;
	}
	
	/**
	 * [2] Only queries may have body conditions.
	 * 	bodyCondition->notEmpty() implies isQuery=true
	 * 
	 * 	Operation::BodyForQueries
	 */
	private static boolean bodyForQueries(IValidationContext ctx, Map extractions) {
		Operation operation = (Operation)ctx.getTarget();
		
		// An operation without a body condition always passes; one with a body condition passes
		// only when isQuery is true.
		return ConstraintHelper.implies(
				operation.getBodyCondition() != null,
				operation.isQuery());
	}
}
