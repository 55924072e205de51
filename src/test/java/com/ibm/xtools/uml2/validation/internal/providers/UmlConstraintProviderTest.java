/*
 * Builds a UML2 metamodel, a profile that marks constraints with an evaluation mode and a
 * severity, a persistence profile whose «Entity» stereotype owns an OCL rule, and a model whose
 * classes apply that stereotype, all in memory. It then runs batch validation through the
 * validation service and checks that exactly one error comes back, aimed at the non-persistent
 * class. Each profile is defined before the next step applies it. A second test checks that a
 * stereotype nested in a package of its profile resolves to that profile.
 */
package com.ibm.xtools.uml2.validation.internal.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.Test;

import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.service.IBatchValidator;
import com.ibm.xtools.emf.validation.internal.service.ModelValidationService;

/**
 * Batch validation of a model reports the class whose stereotype's OCL
 * constraint fails, and only that class.
 */
public class UmlConstraintProviderTest {

	private static final UML2Factory F = UML2Factory.eINSTANCE;

	/**
	 * Looks the metaclass up by name in the metamodel and creates it only when absent, so
	 * stereotypes that extend the same metaclass share one. It then links the stereotype to the
	 * metaclass through an extension: the extension's own end is typed by the stereotype, and the
	 * stereotype's base attribute is the other member end.
	 */
	private static Stereotype createStereotype(Profile profile, Model metamodel, String name, String metaclassName) {
		org.eclipse.uml2.Class metaclass = (org.eclipse.uml2.Class) metamodel.getOwnedMember(metaclassName);
		if (metaclass == null) {
			metaclass = (org.eclipse.uml2.Class) metamodel.createOwnedMember(UML2Package.eINSTANCE.getClass_());
			metaclass.setName(metaclassName);
		}
		Stereotype stereotype = (Stereotype) profile.createOwnedMember(UML2Package.eINSTANCE.getStereotype());
		stereotype.setName(name);
		Extension extension = (Extension) profile.createOwnedMember(UML2Package.eINSTANCE.getExtension());
		Property base = stereotype.createOwnedAttribute();
		// For metaclassName "Class" this gives the attribute base_Class.
		base.setName("base_" + metaclassName); //$NON-NLS-1$
		base.setType(metaclass);
		Property end = extension.createOwnedEnd(UML2Package.eINSTANCE.getExtensionEnd());
		end.setType(stereotype);
		// an optional extension: the stereotype is applied only where it is applied
		((org.eclipse.uml2.LiteralInteger) end.createLowerValue(UML2Package.eINSTANCE.getLiteralInteger())).setValue(0);
		// Adding the base attribute as a member end pairs it with the extension end created above,
		// which completes the link between metaclass and stereotype.
		extension.getMemberEnds().add(base);
		return stereotype;
	}

	private static Property createProperty(Stereotype stereotype, String name, org.eclipse.uml2.Type type) {
		Property property = stereotype.createOwnedAttribute();
		property.setName(name);
		property.setType(type);
		return property;
	}

	/**
	 * Literals are created in array order, so the literals of Severity read info, warning, error;
	 * an empty array gives an enumeration with no literals.
	 */
	private static Enumeration createEnumeration(Profile profile, String name, String[] literals) {
		Enumeration enumeration = (Enumeration) profile.createOwnedMember(UML2Package.eINSTANCE.getEnumeration());
		enumeration.setName(name);
		for (int i = 0; i < literals.length; i++) {
			enumeration.createOwnedLiteral().setName(literals[i]);
		}
		return enumeration;
	}

	/**
	 * Scans linearly and returns the first literal with that name, or null when none matches.
	 */
	private static EnumerationLiteral literal(Enumeration enumeration, String name) {
		for (int i = 0; i < enumeration.getOwnedLiterals().size(); i++) {
			EnumerationLiteral literal = (EnumerationLiteral) enumeration.getOwnedLiterals().get(i);
			if (name.equals(literal.getName())) {
				return literal;
			}
		}
		return null;
	}

	@Test
	public void failingStereotypeConstraintIsReported() {
		// The resource is never saved. Metamodel, profiles and model all go into this one
		// resource, which the next line places in a resource set.
		Resource resource = new XMIResourceImpl(org.eclipse.emf.common.util.URI.createURI("memory:/shop.emx")); //$NON-NLS-1$
		new ResourceSetImpl().getResources().add(resource);
		Model metamodel = F.createModel();
		metamodel.setName("UML"); //$NON-NLS-1$
		resource.getContents().add(metamodel);

		// the profile that marks a constraint of a profile, with its evaluation mode, severity and message
		Profile profileBase = F.createProfile();
		profileBase.setName("ProfileBase"); //$NON-NLS-1$
		resource.getContents().add(profileBase);
		Stereotype profileConstraint = createStereotype(profileBase, metamodel, "ProfileConstraint", "Constraint"); //$NON-NLS-1$ //$NON-NLS-2$
		Enumeration mode = createEnumeration(profileBase, "EvaluationMode", new String[] {"batch", "live"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Enumeration severity = createEnumeration(profileBase, "Severity", new String[] {"info", "warning", "error"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		createProperty(profileConstraint, "evaluationMode", mode); //$NON-NLS-1$
		createProperty(profileConstraint, "severity", severity); //$NON-NLS-1$
		PrimitiveType string = (PrimitiveType) profileBase.createOwnedMember(UML2Package.eINSTANCE.getPrimitiveType());
		string.setName("String"); //$NON-NLS-1$
		createProperty(profileConstraint, "messageKey", string); //$NON-NLS-1$
		createProperty(profileConstraint, "message", string); //$NON-NLS-1$
		profileBase.define();

		// «Entity» with a Boolean 'persistent' and the constraint that an entity is persistent
		Profile persistence = F.createProfile();
		persistence.setName("Persistence"); //$NON-NLS-1$
		resource.getContents().add(persistence);
		PrimitiveType bool = (PrimitiveType) persistence.createOwnedMember(UML2Package.eINSTANCE.getPrimitiveType());
		bool.setName("Boolean"); //$NON-NLS-1$
		Stereotype entity = createStereotype(persistence, metamodel, "Entity", "Class"); //$NON-NLS-1$ //$NON-NLS-2$
		createProperty(entity, "persistent", bool); //$NON-NLS-1$
		persistence.apply(profileBase);
		// The rule is owned by the stereotype and constrains it, so it is meant to be checked on
		// each element that has «Entity» applied.
		Constraint rule = entity.createOwnedRule();
		rule.setName("entityIsPersistent"); //$NON-NLS-1$
		rule.getConstrainedElements().add(entity);
		OpaqueExpression body = (OpaqueExpression) rule.createSpecification(UML2Package.eINSTANCE
			.getOpaqueExpression());
		body.setLanguage("OCL"); //$NON-NLS-1$
		// Order sets persistent to true and passes; Draft sets false and fails.
		body.setBody("self.persistent = true"); //$NON-NLS-1$
		rule.apply(profileConstraint);
		rule.setValue(profileConstraint, "evaluationMode", literal(mode, "batch")); //$NON-NLS-1$ //$NON-NLS-2$
		rule.setValue(profileConstraint, "severity", literal(severity, "error")); //$NON-NLS-1$ //$NON-NLS-2$
		persistence.define();

		// a package with three classes, two of them entities, one not persistent
		Model model = F.createModel();
		model.setName("Shop"); //$NON-NLS-1$
		resource.getContents().add(model);
		model.apply(persistence);
		org.eclipse.uml2.Package orders = (org.eclipse.uml2.Package) model.createOwnedMember(UML2Package.eINSTANCE
			.getPackage());
		orders.setName("orders"); //$NON-NLS-1$
		org.eclipse.uml2.Class order = (org.eclipse.uml2.Class) orders.createOwnedMember(UML2Package.eINSTANCE
			.getClass_());
		order.setName("Order"); //$NON-NLS-1$
		org.eclipse.uml2.Class draft = (org.eclipse.uml2.Class) orders.createOwnedMember(UML2Package.eINSTANCE
			.getClass_());
		draft.setName("Draft"); //$NON-NLS-1$
		((org.eclipse.uml2.Class) orders.createOwnedMember(UML2Package.eINSTANCE.getClass_())).setName("Item"); //$NON-NLS-1$
		order.apply(entity);
		order.setValue(entity, "persistent", Boolean.TRUE); //$NON-NLS-1$
		draft.apply(entity);
		draft.setValue(entity, "persistent", Boolean.FALSE); //$NON-NLS-1$

		// The service gets its provider only through this configuration element, whose
		// createExecutableExtension hands back a UmlConstraintProvider.
		ModelValidationService.getInstance().configureProviders(new IConfigurationElement[] {provider()});
		IBatchValidator validator = (IBatchValidator) ModelValidationService.getInstance().newValidator(
			EvaluationMode.BATCH);
		IStatus status = validator.validate(model, new NullProgressMonitor());

		assertFalse(status.isOK());
		// A multi-status is unpacked into its children and a single status becomes a one-element
		// array, so the count below works either way.
		IStatus[] failures = status.isMultiStatus() ? status.getChildren() : new IStatus[] {status};
		assertEquals(1, failures.length);
		assertEquals(IStatus.ERROR, failures[0].getSeverity());
		// The status is cast to IConstraintStatus to read its target. assertSame demands the very
		// Draft instance, not merely an equal one.
		assertSame(draft, ((com.ibm.xtools.emf.validation.internal.model.IConstraintStatus) failures[0])
			.getTarget());
	}

	/** A stereotype in a package nested in its profile is defined by that profile, whose strings localize its messages. */
	@Test(timeout = 10000)
	public void stereotypeInANestedPackageFindsItsProfile() {
		// The profile is not put in any resource, and the timeout fails the test if the lookup
		// runs past ten seconds.
		Profile persistence = F.createProfile();
		org.eclipse.uml2.Package entities = (org.eclipse.uml2.Package) persistence.createOwnedMember(UML2Package.eINSTANCE
			.getPackage());
		Stereotype entity = (Stereotype) entities.createOwnedMember(UML2Package.eINSTANCE.getStereotype());
		// The stereotype's owner is the package entities, not the profile, so the expected profile
		// sits one level above.
		assertSame(persistence, StereotypeUtil.getDefiningProfile(entity));
	}

	/** The configuration element of the constraint provider, as the platform would read it. */
	private static IConfigurationElement provider() {
		// A dynamic proxy stands in for the platform's element. Every call to
		// createExecutableExtension builds a new UmlConstraintProvider.
		return (IConfigurationElement) Proxy.newProxyInstance(UmlConstraintProviderTest.class.getClassLoader(),
			new Class[] {IConfigurationElement.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					if ("createExecutableExtension".equals(method.getName())) { //$NON-NLS-1$
						return new UmlConstraintProvider();
					}
					// Every other method returns null. For a method declared with a primitive
					// return type, the proxy turns that null into a NullPointerException.
					return null;
				}
			});
	}
}
