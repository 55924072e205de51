/*
 * Checks that Parameters still flags an input parameter set after it has validated an output-only
 * set with the same validation context. The activity holds an OUT parameter in one set, an IN
 * parameter in another, and a second IN parameter in no set. The context is a
 * java.lang.reflect.Proxy that answers by method name: a fixed constraint id, the current target
 * field, and constraint data kept between calls, so whatever the first validate stores is seen by
 * the second.
 */
package com.ibm.xtools.uml2.validation.internal.activities;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.UML2Factory;
import org.junit.Test;

import com.ibm.xtools.emf.validation.IValidationContext;

public class ParametersTest {

	/**
	 * Constraint data stored through putCurrentConstraintData and returned by
	 * getCurrentConstraintData; shared by both validate calls.
	 */
	private Object data;

	private Object target;

	@Test
	public void inputSetAfterOutputOnlySetIsStillChecked() {
		Activity activity = UML2Factory.eINSTANCE.createActivity();
		ParameterSet outSet = addSet(activity, addParameter(activity, ParameterDirectionKind.OUT_LITERAL));
		ParameterSet inSet = addSet(activity, addParameter(activity, ParameterDirectionKind.IN_LITERAL));
		addParameter(activity, ParameterDirectionKind.IN_LITERAL);
		IValidationContext ctx = (IValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {IValidationContext.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) {
					String name = m.getName();
					if (name.equals("getCurrentConstraintId")) {
						return "x.parameterSetStreamingInputs";
					} else if (name.equals("putCurrentConstraintData")) {
						data = args[0];
					}
					return name.equals("getTarget") ? target : name.equals("getCurrentConstraintData") ? data : null;
				}
			});
		Parameters parameters = new Parameters();
		target = outSet;
		// This call's result is not checked; it runs so that any constraint data it stores is
		// present when inSet is validated.
		parameters.validate(ctx, new HashMap());
		target = inSet;
		assertFalse(parameters.validate(ctx, new HashMap()));
	}

	private static Parameter addParameter(Activity activity, ParameterDirectionKind direction) {
		Parameter parameter = activity.createParameter();
		parameter.setDirection(direction);
		return parameter;
	}

	private static ParameterSet addSet(Activity activity, Parameter parameter) {
		ParameterSet set = UML2Factory.eINSTANCE.createParameterSet();
		activity.getOwnedParameterSets().add(set);
		set.getParameters().add(parameter);
		return set;
	}
}
