package com.ibm.xtools.emf.query.ocl.conditions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.ParserException;
import org.eclipse.ocl.ecore.OCL;
import org.eclipse.ocl.ecore.OCLExpression;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;

/**
 * A condition that holds for the elements on which a boolean OCL expression
 * (on <code>self</code>) evaluates to <code>true</code>.
 */
public class OclConstraintCondition
	extends EObjectCondition {

	private final String expression;

	private final EClass contextEClass;

	private final IEStructuralFeatureValueGetter getter;

	/**
	 * The queries parsed below are created by this one OCL environment.
	 */
	private final OCL ocl = OCL.newInstance();

	/** The parsed queries, per class of <code>self</code>. */
	private final Map queries = new HashMap();

	/**
	 * @param expression a boolean OCL expression
	 * @param contextEClass the type of <code>self</code>: only its instances
	 *            can satisfy the condition; <code>null</code> takes each
	 *            element's own class, and an element on whose class the
	 *            expression does not parse does not satisfy it
	 * @param getter resolves the elements before they are evaluated; may be
	 *            <code>null</code>
	 * @throws IllegalArgumentException when the expression does not parse on
	 *             <code>contextEClass</code>
	 */
	public OclConstraintCondition(String expression, EClass contextEClass, IEStructuralFeatureValueGetter getter) {
		super();
		this.expression = expression;
		this.contextEClass = contextEClass;
		this.getter = getter;
		// With a fixed context, the expression is parsed now so that a parse error reaches the
		// caller; otherwise each class is parsed when first met.
		if (contextEClass != null) {
			try {
				queries.put(contextEClass, parse(contextEClass));
			} catch (ParserException e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		}
	}

	private OCL.Query parse(EClass eClass)
		throws ParserException {
		OCL.Helper helper = ocl.createOCLHelper();
		helper.setContext(eClass);
		OCLExpression query = helper.createQuery(expression);
		return ocl.createQuery(query);
	}

	/**
	 * @return the OCL expression
	 */
	public String getExpression() {
		return expression;
	}

	public boolean isSatisfied(EObject eObject) {
		if (getter != null) {
			// Resolving first lets a proxy be tested as the element it stands for; a null result
			// fails.
			eObject = getter.resolve(eObject);
		}
		if (eObject == null) {
			return false;
		}
		OCL.Query query;
		if (contextEClass != null) {
			if (!contextEClass.isInstance(eObject)) {
				return false;
			}
			// Always present: the constructor either stored it or threw.
			query = (OCL.Query) queries.get(contextEClass);
		} else {
			EClass eClass = eObject.eClass();
			// containsKey, not get: a class that failed to parse is stored with null, so it is not
			// parsed again and its elements fail.
			if (!queries.containsKey(eClass)) {
				try {
					queries.put(eClass, parse(eClass));
				} catch (ParserException e) {
					queries.put(eClass, null);
				}
			}
			query = (OCL.Query) queries.get(eClass);
		}
		// Only Boolean TRUE holds; false, null or any other result fails.
		return query != null && Boolean.TRUE.equals(query.evaluate(eObject));
	}
}
