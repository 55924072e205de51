/*
 * Runs several UML model checks, choosing one by the suffix of the current constraint id and
 * passing the rest. Each check reads the context target, returns false on a violation and puts
 * named values into the extractions map for the validation message. The literal-type check relies
 * on a static map from literal EClass to library primitive type, which is built on first use and
 * shared by all instances afterwards. The parameter-direction check handles both batch runs (no
 * event) and live change events.
 */
package com.ibm.xtools.uml2.validation.internal.xtools;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.model.ConstraintSeverity;
import com.ibm.xtools.emf.validation.internal.service.ConstraintRegistry;
import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.ParameterDirectionFilter;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationPlugin;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralSpecification;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationStatusCodes;

public class Classes implements IConstraintWithExtractions {

	private static final String PERSPECTIVE_STEREOTYPE = "Default::Perspective"; //$NON-NLS-1$

	/**
	 * Maps each literal EClass to its expected PrimitiveType from the primitive library. It is
	 * null until first lookup and is never rebuilt afterwards.
	 */
	private static Map expectedPrimitiveTypes;

	/**
	 * The suffixes are tested in order and the first match wins; "elementName2" does not end with
	 * "elementName", so it needs its own branch. Ids with no matching suffix pass.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("elementName"))
			return elementName(ctx, extractions);
		if (id.endsWith("elementName2"))
			return elementName(ctx, extractions);
		if (id.endsWith("perspectivePackage"))
			return perspectivePackage(ctx, extractions);
		if (id.endsWith("nameInvalidContent"))
			return nameInvalidContent(ctx, extractions);
		if (id.endsWith("propertyDefaultType"))
			return propertyDefaultType(ctx, extractions);
		if (id.endsWith("primitiveLiteralType"))
			return primitiveLiteralType(ctx, extractions);
		if (id.endsWith("parameterDirections"))
			return parameterDirections(ctx, extractions);
		return true;
	}

	private static boolean elementName(IValidationContext ctx, Map extractions) {

		NamedElement element = (NamedElement) ctx.getTarget();

		boolean result = true;
		boolean shouldCheck;

		// A Behavior's name is only checked when the registry's descriptor for this constraint has
		// WARNING severity; at any other severity a Behavior always passes.
		if (element instanceof Behavior) {
			// Special check for warning configuration of Behavior.name rule
			IConstraintDescriptor metadata = ConstraintRegistry.getInstance()
				.getDescriptor(ctx.getCurrentConstraintId());
			shouldCheck = (metadata.getSeverity() == ConstraintSeverity.WARNING);
		} else if (element instanceof Property) {
			Property property = (Property) element;
			// Properties owned by an association, a Collaboration or an Interaction are exempt, so
			// an unnamed association end passes.
			shouldCheck = (property.getOwningAssociation() == null
					&& !(property.getOwner() instanceof Collaboration) && !(property
				.getOwner() instanceof Interaction));
		} else
			shouldCheck = true;
		// Trimming makes a whitespace-only name fail: for example "  " trims to length 0.
		if (shouldCheck)
			result = (element.getName() != null && element.getName().trim().length() > 0);

		return result;
	}

	private static boolean nameInvalidContent(IValidationContext ctx,
			Map extractions) {
		NamedElement element = (NamedElement) ctx.getTarget();
		boolean result = true;
		if (element.getName() != null) {
			String name = element.getName();
			// A name fails if it contains the element's own separator string anywhere; that
			// separator is reported under "chars".
			if (name.indexOf(element.separator()) >= 0) {
				result = false;
				extractions.put("chars", element.separator());
			}
		}
		return result;
	}

	private static boolean propertyDefaultType(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		Property property = (Property) ctx.getTarget();
		Type type = property.getType();
		ValueSpecification defaultValue = property.getDefaultValue();
		// The check is skipped unless the property type, the default value and the default value's
		// type are all set; then the default's type must conform to the property type.
		if (defaultValue != null && type != null
				&& defaultValue.getType() != null) {
			if (!defaultValue.getType().conformsTo(type)) {
				result = false;
				extractions.put("defaultValue", defaultValue);
			}
		}
		return result;
	}

	private static boolean primitiveLiteralType(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		LiteralSpecification value = (LiteralSpecification) ctx.getTarget();
		Type type = value.getType();
		// A null literal must be untyped; the failure reports null as the expected type.
		if (value instanceof LiteralNull) {
			if (type != null) {
				result = false;
				extractions.put("expectedType", null);
			}
		} else {
			// A null expected type means the map has no entry for this literal class, for example
			// after a failed library load, and the literal passes.
			Type expectedType = getExpectedPrimitiveType(value);
			if (expectedType != null && type != null
					&& !type.conformsTo(expectedType)) {
				result = false;
				extractions.put("expectedType", expectedType);
			}
		}
		return result;
	}

	private static boolean perspectivePackage(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) ctx.getTarget();
		// A package with the Perspective stereotype may own only packages; the loop stops at the
		// first owned element that is not a package.
		if (ElementOperations.isStereotypedAs(pkg,
			PERSPECTIVE_STEREOTYPE)) {
			for (Iterator iter = pkg.getOwnedElements().iterator(); result
					&& iter.hasNext();) {
				result = iter.next() instanceof org.eclipse.uml2.Package;
			}
		}
		return result;
	}

	private static PrimitiveType getExpectedPrimitiveType(
			LiteralSpecification value) {

		// The map is loaded lazily on the first literal check.
		if (expectedPrimitiveTypes == null)
			initExpectedPrimitiveTypes();

		return (PrimitiveType) expectedPrimitiveTypes.get(value.eClass());
	}

	private static void initExpectedPrimitiveTypes() {

		// The map is assigned before loading, so a failed load leaves it empty but non-null; it is
		// not retried, and later lookups return null, which makes literal checks pass.
		expectedPrimitiveTypes = new HashMap();
		try {
			String uri = "pathmap://UML2_LIBRARIES/UML2PrimitiveTypes.library.uml2"; //$NON-NLS-1$

			Resource resource = ResourceUtil.getResourceSet().getResource(
				URI.createURI(uri), true);

			// Each entry stores the library root's owned member with that name, which is cast to
			// PrimitiveType when it is looked up.
			org.eclipse.uml2.Package root = (org.eclipse.uml2.Package) ResourceUtil.getFirstRoot(resource);

			expectedPrimitiveTypes.put(UML2Package.eINSTANCE.getLiteralBoolean(),
				root.getOwnedMember("Boolean")); //$NON-NLS-1$
			expectedPrimitiveTypes.put(UML2Package.eINSTANCE.getLiteralInteger(),
				root.getOwnedMember("Integer")); //$NON-NLS-1$
			expectedPrimitiveTypes.put(UML2Package.eINSTANCE.getLiteralString(),
				root.getOwnedMember("String")); //$NON-NLS-1$
			expectedPrimitiveTypes.put(UML2Package.eINSTANCE
				.getLiteralUnlimitedNatural(), root
				.getOwnedMember("UnlimitedNatural")); //$NON-NLS-1$
		} catch (Exception e) {
			// Any exception during the load is logged as a warning instead of being thrown, so
			// validation goes on with whatever entries were stored.
			Log.warning(Uml2ValidationPlugin.getDefault(), Uml2ValidationStatusCodes.PRIMITIVE_LIBRARY_LOAD, ResourceManager
				.getLocalizedString("primitiveLibrary.load_WARN_"), e); //$NON-NLS-1$
		}
	}

	private static boolean parameterDirections(IValidationContext ctx,
			Map extractions) {
		boolean result = true;
		EObject target = ctx.getTarget();
		List parmsToCheck = null;
		BehavioralFeature feature = null;
		EStructuralFeature collection = null;
		// A batch run on a behavioral feature checks its formal parameters and its return results
		// against their own collections.
		if (ctx.getEventType().isNull()
				&& target instanceof BehavioralFeature) {
			feature = (BehavioralFeature) target;
			result = checkParameterDirections(
				feature,
				feature.getFormalParameters(),
				UML2Package.eINSTANCE.getBehavioralFeature_FormalParameter(),
				extractions);
			// Short-circuiting means return results are only checked when the formal parameters
			// pass, so the extractions describe only the first failing collection.
			result = result && checkParameterDirections(
				feature,
				feature.getReturnResults(),
				UML2Package.eINSTANCE.getBehavioralFeature_ReturnResult(),
				extractions);
		} else if (!ctx.getEventType().isNull()) {
			// For a live event on a feature, the new value of the changed feature is checked in
			// that collection; for a target inside a feature, the target itself is checked in its
			// containing feature. Any other target leaves parmsToCheck null and passes.
			if (target instanceof BehavioralFeature) {
				feature = (BehavioralFeature) target;
				collection = ctx.getFeature();
				parmsToCheck = ConstraintHelper.asList(ctx.getFeatureNewValue());
			} else if (target.eContainer() instanceof BehavioralFeature) {
				feature = (BehavioralFeature) target.eContainer();
				collection = target.eContainingFeature();
				parmsToCheck = ConstraintHelper.asList(target);
			}

			if (parmsToCheck != null)
				result = checkParameterDirections(
					feature,
					parmsToCheck,
					collection,
					extractions);
		}
		return result;
	}

	private static boolean checkParameterDirections(
			BehavioralFeature feature,
			List parameters,
			EStructuralFeature collection,
			Map extractions) {
		boolean result = true;
		List badParms;
		// The return-result list is filtered with FORMAL and every other collection with RETURN;
		// whatever the filter returns counts as misplaced parameters.
		if (collection == UML2Package.eINSTANCE
			.getBehavioralFeature_ReturnResult())
			badParms = ParameterDirectionFilter.FORMAL.filter(parameters);
		else
			badParms = ParameterDirectionFilter.RETURN.filter(parameters);

		if (!badParms.isEmpty()) {
			result = false;

			// Only the first misplaced parameter is reported, along with its direction and the
			// collection's display name.
			Parameter badExample = (Parameter) badParms.get(0);

			extractions.put("feature", feature);
			extractions.put("parameter", badExample);
			extractions.put("direction", badExample.getDirection());
			extractions.put("collection", MetaModelUtil
				.getDisplayName(collection));
		}
		return result;
	}
}
