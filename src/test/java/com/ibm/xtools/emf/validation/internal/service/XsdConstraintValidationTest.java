/*
 * Checks that the XSD transform's constraints are picked up by the batch validator once its
 * plugin.xml and the validation plug-in's plugin.xml are loaded into a new extension registry. The
 * test builds that registry and hands its constraint-provider elements to the validation service
 * singleton. It then validates UML2 elements built in memory: a property with and without a type,
 * and a class before and after it is marked as an enumeration. Each result is filtered down to
 * failures whose constraint id carries the transform's prefix, and the test looks for the expected
 * messages among them.
 */
package com.ibm.xtools.emf.validation.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.model.IConstraintStatus;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Factory;
import org.junit.Test;

/**
 * The XSD transform's rules, as its plug-in declares them on the validation service's constraint
 * providers, report a model element that breaks one of them.
 */
public class XsdConstraintValidationTest {

	/**
	 * Reads a plugin.xml from a path relative to the working directory and adds it under a
	 * contributor named by the plug-in id. The test fails if the registry refuses the
	 * contribution, and the finally block closes the stream in either case.
	 */
	private static void contribute(IExtensionRegistry registry, String pluginXml, String pluginId) throws Exception {
		InputStream in = new FileInputStream(pluginXml);
		try {
			assertTrue(registry.addContribution(in, ContributorFactorySimple.createContributor(pluginId), false,
				pluginXml, null, null));
		} finally {
			in.close();
		}
	}

	/** The messages of the failures of the XSD rules in a validation result. */
	private static List xsdFailures(IStatus result) {
		List messages = new ArrayList();
		// A result that is not a multi-status is treated as its own single child, so a lone
		// failing status is still checked.
		IStatus[] children = result.isMultiStatus() ? result.getChildren() : new IStatus[] {result};
		for (int i = 0; i < children.length; i++) {
			// Only failed statuses from a constraint whose descriptor id starts with the
			// transform's prefix are kept. OK statuses and failures from other plug-ins'
			// constraints are skipped.
			if (!children[i].isOK() && children[i] instanceof IConstraintStatus && ((IConstraintStatus) children[i])
				.getConstraint().getDescriptor().getId().startsWith("com.ibm.xtools.transform.uml2.xsd.")) { //$NON-NLS-1$
				messages.add(children[i].getMessage());
			}
		}
		return messages;
	}

	@Test
	public void elementsTheTransformRejectsBreakTheXsdRules() throws Exception {
		// The registry is a standalone one, so the providers configured below come only from the
		// two contributions made here.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, null, null);
		contribute(registry, "035_internal/plugins/com.ibm.xtools.emf.validation/plugin.xml", "com.ibm.xtools.emf.validation"); //$NON-NLS-1$ //$NON-NLS-2$
		contribute(registry, "055_xsd/plugins/com.ibm.xtools.transform.uml2.xsd/plugin.xml", "com.ibm.xtools.transform.uml2.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		// The provider elements are looked up through the validation plug-in's
		// constraint-providers extension point, under that plug-in's namespace. The validator made
		// next is obtained from the service configured with them.
		ModelValidationService.getInstance().configureProviders(
			registry.getConfigurationElementsFor("com.ibm.xtools.emf.validation", //$NON-NLS-1$
				ModelValidationService.CONSTRAINT_PROVIDERS_EXT_P_NAME));
		IBatchValidator validator = (IBatchValidator) ModelValidationService.getInstance().newValidator(
			EvaluationMode.BATCH);

		Property price = UML2Factory.eINSTANCE.createProperty();
		price.setName("price"); //$NON-NLS-1$
		// The property has no type set, so the transform's rule must report it by name.
		List failures = xsdFailures(validator.validate(price, null));
		assertTrue(String.valueOf(failures), failures.contains("price breaks the XSD rule: attribute has type")); //$NON-NLS-1$

		PrimitiveType decimal = UML2Factory.eINSTANCE.createPrimitiveType();
		decimal.setName("decimal"); //$NON-NLS-1$
		Property amount = UML2Factory.eINSTANCE.createProperty();
		amount.setName("amount"); //$NON-NLS-1$
		// Once a primitive type is set, that rule must no longer report the property; the other
		// XSD rules may still say what they like.
		amount.setType(decimal);
		failures = xsdFailures(validator.validate(amount, null));
		assertFalse(String.valueOf(failures), failures.contains("amount breaks the XSD rule: attribute has type")); //$NON-NLS-1$
		// The whole result for the untyped property has ERROR severity, not a warning.
		assertEquals(IStatus.ERROR, validator.validate(price, null).getSeverity());

		// a plain class (its property an element) is no enumeration nor simple type; marked as an enumeration,
		// it needs its base
		org.eclipse.uml2.Class invoice = UML2Factory.eINSTANCE.createClass();
		invoice.setName("Invoice"); //$NON-NLS-1$
		org.eclipse.uml2.Class customer = UML2Factory.eINSTANCE.createClass();
		customer.setName("Customer"); //$NON-NLS-1$
		org.eclipse.uml2.Package shop = UML2Factory.eINSTANCE.createPackage();
		shop.getOwnedMembers().add(invoice);
		shop.getOwnedMembers().add(customer);
		Property customerEnd = invoice.createOwnedAttribute();
		customerEnd.setName("customer"); //$NON-NLS-1$
		customerEnd.setType(customer);
		// The class's only property is typed by another class, and no XSD rule fails. The empty
		// list compares equal to a new ArrayList.
		assertEquals(new ArrayList(), xsdFailures(validator.validate(invoice, null)));
		// The keyword alone marks the class as an enumeration. Because the class has no
		// generalization, the enumeration rule now fails.
		invoice.addKeyword("enumeration"); //$NON-NLS-1$
		failures = xsdFailures(validator.validate(invoice, null));
		assertTrue(String.valueOf(failures), failures.contains("Invoice breaks the XSD rule: enumeration generalization")); //$NON-NLS-1$
	}
}
