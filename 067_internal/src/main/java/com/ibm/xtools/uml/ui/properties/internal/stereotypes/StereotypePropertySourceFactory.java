/*
 * Builds property-sheet entries for the attribute values of a stereotype applied to a UML element,
 * and writes edits back to that element. The constructor fixes the element, stereotype and
 * EPackage, and derives the category and name prefixes. addProperties stores the target property
 * source and repairer, then walks the stereotype's attributes in addClassProperties. That method
 * filters the attributes and sends each one, by multiplicity and type, to a typed add method,
 * recursing into class-typed values. Each typed method reads the current value with
 * element.getValue(stereotype, modelId), builds a read-only or editable descriptor and registers
 * it through addProperty. Edits reach executeSetCommand, which runs element.setValue inside a
 * model command.
 */
package com.ibm.xtools.uml.ui.properties.internal.stereotypes;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.services.properties.internal.extended.CellValidatorFactory;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedComboboxPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedTextPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyId;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyRepairer;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.ui.internal.views.properties.BooleanPropertyHelper;
import com.ibm.xtools.uml.core.internal.util.ECoreTypeUtil;
import com.ibm.xtools.uml.core.internal.util.PrimitiveTypeName;
import com.ibm.xtools.uml.core.internal.util.UMLClassUtil;
import com.ibm.xtools.uml.core.internal.util.UnlimitedNaturalUtil;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesDebugOptions;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesPlugin;
import com.ibm.xtools.uml.ui.properties.internal.l10n.UMLPropertiesResourceManager;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.CollectionPropertyDescriptor;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.DefaultCollectionItemLabelProvider;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.EnumerationCollectionItemLabelProvider;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.ICollectionItemLabelProvider;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.ICollectionItemSourceFactory;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.MultiplicityDefinition;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections.StereotypeContributedCollectionPage;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;
import com.ibm.xtools.uml2.msl.internal.operations.PropertyOperations;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesStatusCodes;

/**
 * Factory that creates Stereotype based properties in a form that can be consumed by the UML
 * properties view.
 */
public class StereotypePropertySourceFactory
		implements ICollectionItemSourceFactory {

	/**
	 * Separator between property values and sub-properties
	 */
	private static final String DISPLAY_SEPARATOR = UMLPropertiesResourceManager
		.getI18NString("StereotypeProperty.DisplaySeparator");//$NON-NLS-1$

	/**
	 * Format String for the number of entries in a collection
	 */
	private static final String NUM_OF_ENTRIES = UMLPropertiesResourceManager
		.getI18NString("Collection.numberOfEntries");//$NON-NLS-1$

	/**
	 * Separator between model id elements
	 */
	private static final String MODEL_SEPARATOR = "::"; //$NON-NLS-1$

	/**
	 * Value display for a null property value
	 */
	private static final String DISPLAY_NULL_VALUE = UMLPropertiesResourceManager
		.getI18NString("StereotypeProperty.DisplayValue.null");//$NON-NLS-1$

	/**
	 * Undo label for setter commands
	 */
	private static final String UNDO_LABEL = UMLPropertiesResourceManager
		.getI18NString("StereotypeProperty.UndoLabel");//$NON-NLS-1$

	/**
	 * Element whose stereotype values are shown; every read and write in this factory passes it
	 * together with the stereotype to getValue or setValue.
	 */
	Element element;

	/**
	 * Applied stereotype whose attributes become properties; it also supplies the category and the
	 * display and id prefixes.
	 */
	Stereotype stereotype;

	/**
	 * Receives descriptors and values in addProperty; it is replaced on each call to addProperties
	 * or addCollectionPropertyItem, so entries go to whichever source was passed last.
	 */
	private IExtendedPropertySource propertySource;

	/**
	 * Ecore package used to find the EClass or EEnum for a UML class or enumeration; attributes
	 * without a matching Ecore feature are skipped.
	 */
	private EPackage ePackage;

	/**
	 * Category given to every descriptor: the stereotype's category name, or its display name when
	 * that is null or empty.
	 */
	private String category;

	/**
	 * Tracks created properties by category and full name; null while collection items are added,
	 * so addProperty then skips registration.
	 */
	private PropertyRepairer propertyRepairer;

	/**
	 * Owner display name, stereotype display name and two "::" separators, for example
	 * "MyProfile::Persistent::"; addProperty prefixes it to a descriptor's display name for the
	 * repairer.
	 */
	private String displayNamePrefix;

	/**
	 * Stereotype hash code plus "::", for example "12345::"; createPropertyId prepends it so ids
	 * built from the same attribute name stay tied to this stereotype object.
	 */
	private String idPrefix;

	/**
	 * Create a new stereotype property source factory
	 * 
	 * @param element
	 *            The element the stereotype is applied to
	 * @param stereotype
	 *            The target stereotype
	 * @param ePackage
	 *            The stereotypes corresponding ePackage
	 */
	public StereotypePropertySourceFactory(Element element,
			Stereotype stereotype, EPackage ePackage) {
		// Both checks run before any field is set, so a null element or stereotype fails at
		// construction instead of at the first value lookup.
		Assert.isNotNull(element);
		Assert.isNotNull(stereotype);

		this.element = element;
		this.stereotype = stereotype;
		this.ePackage = ePackage;

		// The Ecore package is stored without a check; it is only used later, when EClass and
		// EEnum definitions are looked up.
		category = StereotypeOperations.getCategoryName(stereotype);
		if (category == null || category.length() == 0) {
			category = NamedElementOperations.getDisplayName(stereotype);
		}

		// The owner is cast to NamedElement, so the stereotype must have an owner of that kind for
		// the prefix to be built.
		displayNamePrefix = new StringBuffer().append(
			NamedElementOperations.getDisplayName(((NamedElement) stereotype
				.getOwner()))).append("::").append( //$NON-NLS-1$
			NamedElementOperations.getDisplayName(stereotype)).append("::") //$NON-NLS-1$
			.toString();
		idPrefix = new StringBuffer().append(stereotype.hashCode()).append(
			"::") //$NON-NLS-1$
			.toString();
	}

	/**
	 * Populate the property source with stereotype based properties from the element. For
	 * multi-valued properties, a single listing is provided that can be used to view sub-items and
	 * add handlers for modifying the values.
	 * 
	 * @param thePropertySource
	 *            The PropertySource that will hold the created properties
	 * @param thePropertyRepairer
	 *            The PropertyRepairer that will track restored property values
	 * @param showSuppressed
	 *            True iff properties marked as "suppressed" should be included
	 * 
	 * @see IExtendedPropertySource
	 * @see PropertyRepairer
	 */
	public void addProperties(IExtendedPropertySource thePropertySource,
			PropertyRepairer thePropertyRepairer, boolean showSuppressed) {
		// Both fields must be set before the walk, because addProperty reads them for every entry
		// it creates.
		propertySource = thePropertySource;
		propertyRepairer = thePropertyRepairer;

		// Null name and id mark the top level, so attributes keep their own names instead of being
		// joined to a parent path.
		addClassProperties(stereotype, showSuppressed, null, null);
	}

	// lazily loaded class references used for the instance checks below
	static Class classifierClass;

	/**
	 * Cached InternalEObject class, filled on first use in addClassProperties and reused by every
	 * later call.
	 */
	static Class internalEObjectClass;

	/**
	 * Cached Extension class, used to recognise attributes whose association is an extension.
	 */
	static Class extensionClass;

	/**
	 * Adds one item of a multi-valued attribute as its own entry, named with the item index. For
	 * display "tags" and index 2 the entry is shown as "tags[2]" and keyed by model id "tags[2]";
	 * later reads and writes for that entry pass the indexed id to getValue and setValue.
	 * Primitive, enumeration and class types are handled; any other type adds nothing.
	 */
	public void addCollectionPropertyItem(
			IExtendedPropertySource thePropertySource, String currentDisplayName,
			String currentModelId, Type type, Property property, int index) {

		this.propertySource = thePropertySource;
		// Indexed items are not registered with a repairer, so the repairer from an earlier
		// addProperties call is dropped here.
		propertyRepairer = null;

		// The Classifier class is looked up by name once and cached in a static field; a failed
		// lookup surfaces as NoClassDefFoundError.
		Class classifierCls = classifierClass;
		if (classifierCls == null) {
			try {
				classifierCls = Class.forName("org.eclipse.uml2.Classifier"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException error) {
				throw new NoClassDefFoundError(error.getMessage());
			}

			classifierClass = classifierCls;
		}

		// The owner must be a Classifier because its EClass is looked up next; with any other
		// owner no entry is added.
		if (!classifierCls.isInstance(property.getOwner())) {
			return;
		}

		EClass ecoreClassDefinition = ProfileOperations.getEClass(ePackage,
			(Classifier) property.getOwner());
		// The feature is found by the attribute name, and its changeability decides whether the
		// item can be edited.
		EStructuralFeature eFeature = ecoreClassDefinition
			.getEStructuralFeature(property.getName());

		String displayName = new StringBuffer().append(currentDisplayName).append(
			"[").append(index).append("]").toString(); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

		String modelId = new StringBuffer().append(currentModelId).append(
			"[").append(index).append("]").toString(); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

		if (type instanceof PrimitiveType) {
			addPrimitiveTypeProperty(displayName, modelId, type,
				!eFeature.isChangeable());
		}
		else if (type instanceof Enumeration) {
			addEnumProperty((Enumeration) type, displayName, modelId, !eFeature
				.isChangeable());
		}
		else if (type instanceof org.eclipse.uml2.Class) {
			// Class-typed items are expanded into their own attributes with suppressed attributes
			// shown, nested under the indexed name.
			addClassProperties((org.eclipse.uml2.Class) type, true, displayName,
				modelId);
		}
	}

	/**
	 * Adds one entry per usable attribute of a class, recursing for class-typed single values. An
	 * attribute is dropped when its name is not valid, it has no Ecore feature with the same name,
	 * its association resolves to an Extension, it is suppressed while showSuppressed is false, or
	 * its type or bounds differ from the feature. The rest become collection, enumeration,
	 * primitive or nested class entries.
	 */
	private void addClassProperties(org.eclipse.uml2.Class classDefinition,
			boolean showSuppressed, String currentDisplayName,
			String currentModelId) {
		List propertyList = UMLClassUtil
			.getAllOwnedAttributes(classDefinition);

		EClass ecoreClassDefinition = ProfileOperations.getEClass(ePackage,
			classDefinition);
		// A class with no EClass in the package yields no entries at all.
		if (ecoreClassDefinition == null) {
			return;
		}

		boolean firstLevel = true;
		// A non-empty model id means a nested walk; a null or empty id means the stereotype's own
		// top-level attributes.
		if (currentModelId != null && currentModelId.length() > 0) {
			// Nested names are built from both the parent display name and the parent id, so a
			// non-null display name is required here.
			Assert.isNotNull(currentDisplayName);
			firstLevel = false;
		}

		for (Iterator j = propertyList.iterator(); j.hasNext();) {
			String displayName = null;
			String modelId = null;
			Property nextProperty = (Property) j.next();

			if (!NamedElementOperations.isValidRestrictedName(nextProperty
				.getName())) {
				continue;
			}

			EStructuralFeature eFeature = ecoreClassDefinition
				.getEStructuralFeature(nextProperty.getName());

			if (eFeature == null) {
				continue;
			}

			// Entries whose Ecore feature is not changeable get plain descriptors with no edit
			// support.
			boolean isReadOnly = !eFeature.isChangeable();

			Association association = nextProperty.getAssociation();
			// The cached lookup is reused across iterations; only the first pass pays for
			// Class.forName.
			Class internalCls = internalEObjectClass;
			if (internalCls == null) {
				try {

					internalCls = Class
						.forName("org.eclipse.emf.ecore.InternalEObject"); //$NON-NLS-1$

				}
				catch (ClassNotFoundException error) {
					throw new NoClassDefFoundError(error.getMessage());
				}

				internalEObjectClass = internalCls;
			}

			// skip properties that belong to extensions
			if (internalCls.isInstance(association)) {
				// The association is resolved before the Extension test, so a proxy still pointing
				// at an extension is recognised.
				EObject metaclass = ProxyUtil
					.resolve((InternalEObject) association);
				Class extensionCls = extensionClass;
				if (extensionCls == null) {
					try {

						extensionCls = Class.forName("org.eclipse.uml2.Extension"); //$NON-NLS-1$

					}
					catch (ClassNotFoundException error) {
						throw new NoClassDefFoundError(error.getMessage());
					}

					extensionClass = extensionCls;
				}

				// Extension-typed associations are skipped, so those links never appear as
				// editable stereotype values.
				if (extensionCls.isInstance(metaclass)) {
					continue;
				}
			}

			if (!showSuppressed && PropertyOperations.isSuppressed(nextProperty)) {
				continue;
			}

			// The attribute type is resolved from its proxy before the compatibility check and the
			// dispatch below.
			Type type = (Type) ProxyUtil.resolve((InternalEObject) nextProperty
				.getType());
			// Type and both bounds must agree with the Ecore feature, otherwise the attribute is
			// skipped so values are never read through a feature of another shape; lower 0 against
			// feature lower 1 is enough to skip it.
			if (!isTypeCompatible(eFeature.getEType(), type)
				|| (nextProperty.getLower() != eFeature.getLowerBound())
				|| (nextProperty.getUpper() != eFeature.getUpperBound())) {
				continue;
			}

			if (firstLevel) {
				displayName = NamedElementOperations.getDisplayName(nextProperty);
				modelId = nextProperty.getName();
			}
			else {
				// Nested display names join parent and child with the localized separator, while
				// ids join names with "::"; for example parent id "address" and attribute "street"
				// give id "address::street".
				displayName = new StringBuffer().append(currentDisplayName)
					.append(DISPLAY_SEPARATOR).append(
						NamedElementOperations.getDisplayName(nextProperty))
					.toString();

				modelId = new StringBuffer().append(currentModelId).append(
					MODEL_SEPARATOR).append(nextProperty.getName()).toString();
			}

			// Built from the lower and upper value specifications; an upper value above 1 turns
			// the attribute into a single collection entry.
			MultiplicityDefinition multiDef = new MultiplicityDefinition(
				nextProperty.getLowerValue(), nextProperty.getUpperValue());

			// An attribute with upper value 1 is shown inline, one with upper value 5 as a count
			// of entries with its own page.
			if (multiDef.getUpperValue() > 1) {
				addCollectionProperty(nextProperty, displayName, modelId, type,
					multiDef);
			}
			else {
				if (type instanceof Enumeration) {
					addEnumProperty((Enumeration) type, displayName, modelId,
						isReadOnly);
				}
				else if (type instanceof PrimitiveType) {
					addPrimitiveTypeProperty(displayName, modelId, type,
						isReadOnly);
				}
				else if (type instanceof org.eclipse.uml2.Class) {
					
					// An unset class-typed value gets a placeholder entry; a set value is expanded
					// into its own attributes, shown nested under this name.
					Object value = element.getValue(stereotype, modelId);
					if (value == null) {
						addClassProperty(displayName, modelId);
					}
					else {
						addClassProperties((org.eclipse.uml2.Class) type, true,
							displayName, modelId);
					}
				}
			}
		}
	}

	/**
	 * Static caches for the Class objects used by isTypeCompatible, each filled on its first use.
	 */
	static Class primitiveTypeClass;

	static Class eDataTypeClass;

	static Class enumerationClass;

	static Class eEnumClass;

	static Class umlClassClass;

	static Class eClassClass;

	/**
	 * Decides whether a UML attribute type matches the Ecore type of its feature. Primitive types
	 * match through a table of known names; enumerations and classes match when the Ecore
	 * classifier name equals the name derived from the UML type. Every other pairing gives false,
	 * so addClassProperties skips the attribute.
	 */
	private boolean isTypeCompatible(EClassifier eType, Type type) {
		// check for either null type
		if (eType == null || type == null) {
			// A null type on either side counts as a mismatch, which makes the caller skip the
			// attribute.
			return false;
		}

		Class primitiveCls = primitiveTypeClass;
		if (primitiveCls == null) {
			try {
				primitiveCls = Class.forName("org.eclipse.uml2.PrimitiveType"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException error) {
				throw new NoClassDefFoundError(error.getMessage());
			}

			primitiveTypeClass = primitiveCls;
		}

		// check for primitive type cases
		if (primitiveCls.isInstance(type)) {

			Class eDataTypeCls = eDataTypeClass;
			if (eDataTypeCls == null) {
				try {

					eDataTypeCls = Class.forName("org.eclipse.emf.ecore.EDataType"); //$NON-NLS-1$

				}
				catch (ClassNotFoundException error) {
					throw new NoClassDefFoundError(error.getMessage());
				}

				eDataTypeClass = eDataTypeCls;
			}

			// A primitive UML type only matches an Ecore data type; against any other Ecore type
			// it falls through to the later checks.
			if (eDataTypeCls.isInstance(eType)) {

				PrimitiveTypeName typeName = PrimitiveTypeName.getValue(type
					.getName());
				String eTypeName = eType.getName();
				// A primitive name outside the known table needs an exact name match, for example
				// a UML type "Money" only with an Ecore type "Money".
				if (typeName == null) {
					return eTypeName.equals(type.getName());
				}
				// Integer, int and UnlimitedNatural all match either the primitive or the object
				// form of the Ecore integer type, so an UnlimitedNatural attribute is stored as an
				// integer value.
				if ((typeName == PrimitiveTypeName.UML_INTEGER)
					|| (typeName == PrimitiveTypeName.INT)
					|| (typeName == PrimitiveTypeName.UML_UNLIMITED_NATURAL)) {

					if (eTypeName.equals(PrimitiveTypeName.E_INT.getName())
						|| eTypeName.equals(PrimitiveTypeName.E_INTEGER_OBJECT
							.getName())) {
						return true;
					}

					return false;
				}
				if ((typeName == PrimitiveTypeName.BOOLEAN)
					|| (typeName == PrimitiveTypeName.UML_BOOLEAN)) {
					if (eTypeName.equals(PrimitiveTypeName.E_BOOLEAN.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_BOOLEAN_OBJECT.getName())) {
						return true;
					}

					return false;
				}
				// UML String has only one Ecore counterpart, so there is no object-form
				// alternative here.
				if (typeName == PrimitiveTypeName.UML_STRING) {
					return eTypeName.equals(PrimitiveTypeName.E_STRING.getName());
				}
				if (typeName == PrimitiveTypeName.DOUBLE) {
					if (eTypeName.equals(PrimitiveTypeName.E_DOUBLE.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_DOUBLE_OBJECT.getName())) {
						return true;
					}
					return false;
				}
				if (typeName == PrimitiveTypeName.BYTE) {
					if (eTypeName.equals(PrimitiveTypeName.E_BYTE.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_BYTE_OBJECT.getName())) {
						return true;
					}
					return false;
				}
				if (typeName == PrimitiveTypeName.CHAR) {
					if (eTypeName.equals(PrimitiveTypeName.E_CHAR.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_CHARACTER_OBJECT.getName())) {
						return true;
					}
					return false;
				}
				if (typeName == PrimitiveTypeName.FLOAT) {
					if (eTypeName.equals(PrimitiveTypeName.E_FLOAT.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_FLOAT_OBJECT.getName())) {
						return true;
					}
					return false;
				}
				if (typeName == PrimitiveTypeName.LONG) {
					if (eTypeName.equals(PrimitiveTypeName.E_LONG.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_LONG_OBJECT.getName())) {
						return true;
					}
					return false;
				}
				if (typeName == PrimitiveTypeName.SHORT) {
					if (eTypeName.equals(PrimitiveTypeName.E_SHORT.getName())
						|| eTypeName
							.equals(PrimitiveTypeName.E_SHORT_OBJECT.getName())) {
						return true;
					}
					return false;
				}

				// A known name not handled above still needs an exact name match.
				return eTypeName.equals(type.getName());
			}
		}

		// This lookup writes the static field directly, and the later class and EClass lookups do
		// the same.
		if (enumerationClass == null) {
			try {
				enumerationClass = Class.forName("org.eclipse.uml2.Enumeration"); //$NON-NLS-1$

			}
			catch (ClassNotFoundException error) {
				throw new NoClassDefFoundError(error.getMessage());
			}
		}

		// check for enumeration cases
		if (enumerationClass.isInstance(type)) {
			if (eEnumClass == null) {
				try {
					eEnumClass = Class.forName("org.eclipse.emf.ecore.EEnum"); //$NON-NLS-1$

				}
				catch (ClassNotFoundException error) {
					throw new NoClassDefFoundError(error.getMessage());
				}
			}

			if (eEnumClass.isInstance(eType)) {

				// The expected Ecore name is derived from the UML enumeration and compared with
				// the EEnum name.
				String eName = org.eclipse.uml2.internal.operation.ProfileOperations
					.getEClassifierName((Enumeration) type);
				return eName.equals(eType.getName());
			}
		}

		// check for class cases
		if (umlClassClass == null) {
			try {
				umlClassClass = Class.forName("org.eclipse.uml2.Class"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException error) {
				throw new NoClassDefFoundError(error.getMessage());
			}
		}

		if (umlClassClass.isInstance(type)) {
			if (eClassClass == null) {
				try {
					eClassClass = Class.forName("org.eclipse.emf.ecore.EClass"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException error) {
					throw new NoClassDefFoundError(error.getMessage());
				}
			}

			if (eClassClass.isInstance(eType)) {

				// Class types follow the same rule, matched against the EClass name.
				String eName = org.eclipse.uml2.internal.operation.ProfileOperations
					.getEClassifierName((org.eclipse.uml2.Class) type);
				return eName.equals(eType.getName());
			}
		}

		return false;
	}

	/**
	 * Maps a primitive type name to its typed add method; both UML and Ecore spellings lead to the
	 * same method, for example Integer, int, EInt and EIntegerObject all reach addIntegerProperty.
	 */
	private void addPrimitiveTypeProperty(String displayName, String modelId,
			Type type, boolean isReadOnly) {

		String stringValue;

		PrimitiveTypeName typeName = PrimitiveTypeName.getValue(type.getName());

		try {
			// A type name outside the table gets a read-only text entry showing the value as a
			// string.
			if (typeName == null) {
				addGenericProperty(displayName, modelId);
			}
			else if ((typeName == PrimitiveTypeName.UML_INTEGER)
				|| (typeName == PrimitiveTypeName.INT)
				|| (typeName == PrimitiveTypeName.E_INT)
				|| (typeName == PrimitiveTypeName.E_INTEGER_OBJECT)) {
				addIntegerProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.BOOLEAN)
				|| (typeName == PrimitiveTypeName.UML_BOOLEAN)
				|| (typeName == PrimitiveTypeName.E_BOOLEAN)
				|| (typeName == PrimitiveTypeName.E_BOOLEAN_OBJECT)) {
				addBooleanProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.UML_STRING)
				|| (typeName == PrimitiveTypeName.E_STRING)) {

				// A missing string is shown as an empty string, because addProperty asserts that
				// the value is not null.
				stringValue = (String) element.getValue(stereotype, modelId);
				if (stringValue == null) {
					stringValue = ""; //$NON-NLS-1$
				}
				// Passing null as the validator means any text is accepted for string attributes.
				addTextBasedProperty(displayName, modelId, isReadOnly,
					new SetOperationConverterAdapter(), null, stringValue);
			}
			else if (typeName == PrimitiveTypeName.UML_UNLIMITED_NATURAL) {

				addUnlimitedNaturalProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.DOUBLE)
				|| (typeName == PrimitiveTypeName.E_DOUBLE)
				|| (typeName == PrimitiveTypeName.E_DOUBLE_OBJECT)) {

				addDoubleProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.BYTE)
				|| (typeName == PrimitiveTypeName.E_BYTE)
				|| (typeName == PrimitiveTypeName.E_BYTE_OBJECT)) {

				addByteProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.CHAR)
				|| (typeName == PrimitiveTypeName.E_CHAR)
				|| (typeName == PrimitiveTypeName.E_CHARACTER_OBJECT)) {

				addCharProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.FLOAT)
				|| (typeName == PrimitiveTypeName.E_FLOAT)
				|| (typeName == PrimitiveTypeName.E_FLOAT_OBJECT)) {

				addFloatProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.LONG)
				|| (typeName == PrimitiveTypeName.E_LONG)
				|| (typeName == PrimitiveTypeName.E_LONG_OBJECT)) {

				addLongProperty(displayName, modelId, isReadOnly);
			}
			else if ((typeName == PrimitiveTypeName.SHORT)
				|| (typeName == PrimitiveTypeName.E_SHORT)
				|| (typeName == PrimitiveTypeName.E_SHORT_OBJECT)) {

				addShortProperty(displayName, modelId, isReadOnly);
			}
			else if (typeName == PrimitiveTypeName.E_BIG_DECIMAL) {

				addEBigDecimalProperty(displayName, modelId, isReadOnly);
			}
			else if (typeName == PrimitiveTypeName.E_BIG_INTEGER) {

				addEBigIntegerProperty(displayName, modelId, isReadOnly);
			}
			else if (typeName == PrimitiveTypeName.E_DATE) {

				addEDateProperty(displayName, modelId, isReadOnly);
			}
			else {
				addGenericProperty(displayName, modelId);
			}
		}
		catch (Exception e) {
			// Any exception while reading, casting or converting the value is logged and that
			// attribute gets no entry; the remaining attributes are still processed.
			reportException(e);
		}
	}

	/**
	 * Read-only fallback entry with no editor; a null value is shown as an empty string and
	 * anything else through toString.
	 */
	private void addGenericProperty(String displayName, String modelId) {

		IExtendedPropertyDescriptor propertyDescriptor = new ExtendedPropertyDescriptor(
			createPropertyId(modelId), displayName);

		propertyDescriptor.setCategory(category);

		Object value = element.getValue(stereotype, modelId);
		if (value == null) {
			value = ""; //$NON-NLS-1$
		}

		addProperty(propertyDescriptor, value.toString());
	}

	private void addCharProperty(String displayName, String modelId,
			boolean isReadOnly) {

		// Text of exactly one character becomes that character; any other length, such as "" or
		// "ab", becomes the character '\0'.
		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				String tmp = uiObject.toString();
				char chr = '\0';
				if (tmp.length() == 1) {
					chr = tmp.charAt(0);
				}
				return new Character(chr);
			}
		};

		Character charValue = (Character) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getCharValidator(), charValue.toString());
	}

	private void addDoubleProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Double.valueOf throws NumberFormatException for text it cannot parse; the
				// real-number validator is attached to the descriptor below.
				return Double.valueOf(uiObject.toString());
			}
		};

		// The stored value is shown with Double.toString, so 2.5 appears as "2.5".
		Double doubleValue = (Double) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getRealValidator(), doubleValue.toString());
	}

	private void addByteProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Byte.valueOf accepts -128 to 127 only, so "127" converts but "128" throws
				// NumberFormatException.
				return Byte.valueOf(uiObject.toString());
			}
		};

		Byte byteValue = (Byte) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getByteValidator(), byteValue.toString());
	}

	private void addFloatProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Float.valueOf parses the text; "1e3" becomes 1000.0.
				return Float.valueOf(uiObject.toString());
			}
		};

		Float floatValue = (Float) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getFloatValidator(), floatValue.toString());
	}

	private void addLongProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Long.valueOf takes decimal text only; "12L" throws NumberFormatException.
				return Long.valueOf(uiObject.toString());
			}
		};

		Long longValue = (Long) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getLongValidator(), longValue.toString());
	}

	private void addShortProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Short.valueOf accepts -32768 to 32767; "40000" throws NumberFormatException.
				return Short.valueOf(uiObject.toString());
			}
		};

		Short shortValue = (Short) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getShortValidator(), shortValue.toString());
	}

	private void addEBigDecimalProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {

				// Text is converted by the Ecore type utility, and the matching EBigDecimal
				// validator is attached below.
				return ECoreTypeUtil.convertToEBigDecimal(uiObject.toString());
			}
		};

		BigDecimal decimalValue = (BigDecimal) element.getValue(stereotype,
			modelId);

		// An unset decimal is shown as an empty cell instead of failing the non-null assertion in
		// addProperty.
		String strValue = ""; //$NON-NLS-1$

		if (decimalValue != null) {
			strValue = decimalValue.toString();
		}

		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			ECoreTypeUtil.getEBigDecimalValidator(), strValue);
	}

	private void addEBigIntegerProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {

				return ECoreTypeUtil.convertToEBigInteger(uiObject.toString());
			}
		};

		BigInteger intValue = (BigInteger) element.getValue(stereotype, modelId);

		// An unset big integer is shown as empty, the same as for decimals.
		String strValue = ""; //$NON-NLS-1$

		if (intValue != null) {
			strValue = intValue.toString();
		}

		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			ECoreTypeUtil.getEBigIntegerValidator(), strValue);
	}

	private void addEDateProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {

				// Parsing here and formatting with convertFromEDate below must use the same text
				// form, otherwise an unedited date would not read back unchanged.
				return ECoreTypeUtil.convertToEDate(uiObject.toString());
			}
		};

		Date date = (Date) element.getValue(stereotype, modelId);

		String strValue = ""; //$NON-NLS-1$

		if (date != null) {
			strValue = ECoreTypeUtil.convertFromEDate(date);
		}

		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			ECoreTypeUtil.getEDateValidator(), strValue);
	}

	private void addUnlimitedNaturalProperty(String displayName,
			String modelId, boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Input text is converted to the stored integer form; convertToUmlValue below
				// converts the other way for display.
				return UnlimitedNaturalUtil.convertToImplementationValue(uiObject
					.toString());
			}
		};

		Integer integerValue = (Integer) element.getValue(stereotype, modelId);

		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			UnlimitedNaturalUtil.getUmlUnlimitedNaturalValidator(),
			UnlimitedNaturalUtil.convertToUmlValue(integerValue));
	}

	private void addIntegerProperty(String displayName, String modelId,
			boolean isReadOnly) {

		ISetOperationConverter setConverter = new ISetOperationConverter() {

			public Object convert(Object uiObject) {
				// Integer.valueOf accepts values up to 2147483647; "2147483648" throws
				// NumberFormatException.
				return Integer.valueOf(uiObject.toString());
			}
		};

		Integer integerValue = (Integer) element.getValue(stereotype, modelId);
		addTextBasedProperty(displayName, modelId, isReadOnly, setConverter,
			CellValidatorFactory.getIntegerValidator(), integerValue.toString());
	}

	/**
	 * Adds one summary entry for a multi-valued attribute, showing only its number of items.
	 * Class-typed collections get a plain descriptor; every other type gets a descriptor whose
	 * page receives this factory as ICollectionItemSourceFactory, plus a label provider chosen for
	 * the item type.
	 */
	private void addCollectionProperty(final Property property, final String name,
			final String modelId, final Type collectionType,
			final MultiplicityDefinition multiDefinition) {

		PropertyId id = createPropertyId(modelId);

		String stringValue;
		IExtendedPropertyDescriptor propertyDescriptor = null;

		if (collectionType instanceof org.eclipse.uml2.Class) {
			propertyDescriptor = new ExtendedPropertyDescriptor(id, name);
		}
		else {
			propertyDescriptor = new CollectionPropertyDescriptor(id, name) {

				public List createPropertyPages() {

					// The page is created when property pages are requested, not here, and it
					// captures the name, model id, attribute, item type and multiplicity.
					StereotypeContributedCollectionPage page = new StereotypeContributedCollectionPage(
						getCollectionItemLabelProvider(collectionType),
						StereotypePropertySourceFactory.this, name, modelId,
						property, collectionType, multiDefinition);

					return Arrays.asList(new Object[] {page});
				}
			};
		}

		propertyDescriptor.setCategory(category);

		try {
			// Cardinality is 0 for an unset value, the list size for a List, and 1 for any other
			// single value; a list of three items is formatted as three entries.
			int cardinality = 0;
			Object value = element.getValue(stereotype, modelId);

			if (value != null) {
				if (value instanceof List) {
					cardinality = ((List) value).size();
				}
				else {
					cardinality = 1;
				}
			}

			stringValue = MessageFormat.format(NUM_OF_ENTRIES, new Object[] {new Integer(
				cardinality)});

			addProperty(propertyDescriptor, stringValue);

		}
		catch (Exception e) {
			// A failure while counting or formatting is logged, and no entry is added for this
			// attribute.
			reportException(e);
		}
	}

	/**
	 * Placeholder for an unset class-typed attribute: a plain descriptor showing the localized
	 * null text, with no way to create the value from here.
	 */
	private void addClassProperty(String name, String modelId) {

		PropertyId id = createPropertyId(modelId);

		IExtendedPropertyDescriptor propertyDescriptor = new ExtendedPropertyDescriptor(
			id, name);

		propertyDescriptor.setCategory(category);

		addProperty(propertyDescriptor, DISPLAY_NULL_VALUE);
	}

	/**
	 * Builds a text entry. A read-only attribute gets a plain descriptor with no editor; otherwise
	 * the descriptor turns each edit into a model value with the given converter and runs
	 * executeSetCommand. The current value must be non-null because addProperty asserts it.
	 */
	private void addTextBasedProperty(final String name,
			final String modelId, final boolean isReadOnly,
			final ISetOperationConverter setConverter,
			final ICellEditorValidator validator, Object currentValue) {

		PropertyId id = createPropertyId(modelId);

		IExtendedPropertyDescriptor propertyDescriptor = null;

		if (isReadOnly) {
			propertyDescriptor = new ExtendedPropertyDescriptor(id, name);
		}
		else {
			propertyDescriptor = new ExtendedTextPropertyDescriptor(id, name) {

				public void setPropertyValue(Object value) {
					// Conversion happens before the command is built, so text the converter
					// rejects throws here and no set command runs.
					executeSetCommand(modelId, setConverter.convert(value));
				}
			};
		}

		propertyDescriptor.setCategory(category);

		// Only a non-null validator is attached; the string case passes none.
		if (validator != null) {
			propertyDescriptor.setValidator(validator);
		}

		addProperty(propertyDescriptor, currentValue);
	}

	/**
	 * Builds a boolean entry around BooleanPropertyHelper, which reads the stored Boolean through
	 * getBooleanValue and writes it through setBooleanValue. A read-only attribute gets a plain
	 * descriptor, and the value shown is the Integer returned by the helper's getValue.
	 */
	private void addBooleanProperty(final String name,
			final String modelId, boolean isReadOnly) {

		PropertyId id = createPropertyId(modelId);

		final BooleanPropertyHelper booleanProperty = new BooleanPropertyHelper(
			element) {

			protected void setBooleanValue(boolean value) {
				// Every write from the helper wraps the boolean and goes through the same undoable
				// set command as the text entries.
				executeSetCommand(modelId, new Boolean(value));
			}

			protected boolean getBooleanValue() {
				Boolean tmpValue = (Boolean) element.getValue(stereotype,
					modelId);
				return tmpValue.booleanValue();
			}
		};

		IExtendedPropertyDescriptor propertyDescriptor = null;

		if (isReadOnly) {
			propertyDescriptor = new ExtendedPropertyDescriptor(id, name);
		}
		else {
			propertyDescriptor = new ExtendedBooleanPropertyDescriptor(id, name) {

				public void setPropertyValue(Object value) {
					// Values the helper does not accept are dropped silently, without a command or
					// an error.
					if (booleanProperty.isCompatible(value)) {
						booleanProperty.setValue(value);
					}
				}
			};
		}

		propertyDescriptor.setCategory(category);

		Integer value = booleanProperty.getValue();
		addProperty(propertyDescriptor, value);
	}

	/**
	 * Builds an enumeration entry that offers only the literals also present in the Ecore enum.
	 * The editable form is a combobox whose selected index is mapped back to the UML literal; the
	 * read-only form shows the label text. No entry is added when the EEnum or every matching
	 * literal is missing.
	 */
	private void addEnumProperty(Enumeration enumeration, final String name,
			final String modelId, boolean isReadOnly) {
		PropertyId id = createPropertyId(modelId);
		try {
			List valueLiterals = enumeration.getOwnedLiterals();
			int numOfLiterals = valueLiterals.size();

			final List versionedValueLiterals = new ArrayList();
			EEnum ecoreEnumDef = ProfileOperations.getEEnum(ePackage,
				enumeration);
			if (ecoreEnumDef == null) {
				return;
			}

			for (int i = 0; i < numOfLiterals; i++) {
				EnumerationLiteral literal = (EnumerationLiteral) valueLiterals
					.get(i);

				if (ecoreEnumDef.getEEnumLiteral(literal.getName()) != null) {
					versionedValueLiterals.add(literal);
				}
				// else do not include this value in the list because it is
				// not known in the current metamodel version
			}

			numOfLiterals = versionedValueLiterals.size();
			if (numOfLiterals == 0) {
				return;
			}

			// Labels are built from the filtered list, so label positions and
			// versionedValueLiterals indices stay aligned; for [Red, Blue] the labels are "0 -
			// Red" and "1 - Blue".
			final String[] literalLabels = getValueLiterals(versionedValueLiterals);

			IExtendedPropertyDescriptor propertyDescriptor = null;

			if (isReadOnly) {
				propertyDescriptor = new ExtendedPropertyDescriptor(id, name);
			}
			else {
				propertyDescriptor = new ExtendedComboboxPropertyDescriptor(
					id, name, literalLabels) {

					public void setPropertyValue(Object value) {
						// The combobox delivers an Integer index, and the literal at that index in
						// the filtered list is written.
						int index = ((Integer) value).intValue();

						Object realValue = versionedValueLiterals.get(index);
						executeSetCommand(modelId, realValue);
					}
				};
			}

			propertyDescriptor.setCategory(category);

			Object value = element.getValue(stereotype, modelId);

			// The current literal is matched by name; with no match the index stays 0, and with
			// duplicate names the last match wins. For filtered [Red, Blue] and stored Blue the
			// index is 1.
			String stringValue = ((EnumerationLiteral) value).getName();
			int idx = 0;
			for (int j = 0; j < numOfLiterals; j++) {
				if (((EnumerationLiteral) versionedValueLiterals.get(j)).getName()
					.equals(stringValue)) {
					idx = j;
				}
			}

			// A plain descriptor shows the label text, while the combobox descriptor expects an
			// Integer index as its value.
			if (isReadOnly) {
				addProperty(propertyDescriptor, literalLabels[idx]);
			}
			else {
				addProperty(propertyDescriptor, new Integer(idx));
			}
		}
		catch (Exception e) {
			reportException(e);
		}
	}

	/**
	 * The id key is the stereotype prefix plus the model id, for example "12345::address::street".
	 */
	private PropertyId createPropertyId(String modelId) {
		return new PropertyId(new StringBuffer().append(idPrefix).append(modelId)
			.toString(), null, "stereotype_value_id"); //$NON-NLS-1$	
	}

	/**
	 * Registers a descriptor and its initial value with the current property source under the
	 * descriptor id. Both arguments must be non-null. When a repairer is present, the entry is
	 * also registered with its category, short name and full name, such as
	 * "MyProfile::Persistent::street".
	 */
	private void addProperty(IExtendedPropertyDescriptor propertyDescriptor,
			Object value) {

		Assert.isNotNull(value);
		Assert.isNotNull(propertyDescriptor);

		// The descriptor is added before the value so the value is stored under an id the source
		// already knows.
		propertySource.addPropertyDescriptor(propertyDescriptor);

		propertySource.addProperty(propertyDescriptor.getId(), value);

		if (propertyRepairer != null) {
			String fullDisplayName = new StringBuffer().append(displayNamePrefix)
				.append(propertyDescriptor.getDisplayName()).toString();

			propertyRepairer.register(category, propertyDescriptor
				.getDisplayName(), fullDisplayName, propertyDescriptor.getId());
		}
	}

	/* package */final void executeSetCommand(final String modelId,
			final Object value) {

		// Wraps one setValue call in a model command labelled with the undo text. The method is
		// package-visible, so classes in this package can write values through the same command
		// path.
		AbstractModelCommand command = new AbstractModelCommand(UNDO_LABEL,
			element) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				element.setValue(stereotype, modelId, value);
				return newOKCommandResult();
			}

			protected String getPluginId() {
				return UMLPropertiesPlugin.getPluginId();
			}
		};

		// The command runs at once with a NullProgressMonitor, so no progress is reported and the
		// returned result is not checked.
		command.execute(new NullProgressMonitor());
	}

	/**
	 * Traces the exception and logs it as an ignored warning without rethrowing, so the caller
	 * continues with the next attribute.
	 */
	private void reportException(Exception e) {

		Trace.catching(UMLPropertiesPlugin.getDefault(),
			UMLPropertiesDebugOptions.EXCEPTIONS_CATCHING, getClass(), e
				.getMessage(), e);
		Log.warning(UMLPropertiesPlugin.getDefault(), UMLPropertiesStatusCodes.IGNORED_EXCEPTION_WARNING, e
			.getMessage(), e);
	}

	/* package */final ICollectionItemLabelProvider getCollectionItemLabelProvider(
			Type collectionType) {
		// Picks how collection items are labelled. Boolean items stored as Integer show "true" for
		// 1 and "false" for any other number; UnlimitedNatural integers use the UML text form;
		// enumerations use indexed literal labels. Everything else, class types included, uses the
		// default provider.
		if (collectionType instanceof PrimitiveType) {
			PrimitiveTypeName typeName = PrimitiveTypeName
				.getValue(collectionType.getName());
			if ((typeName == PrimitiveTypeName.BOOLEAN)
				|| (typeName == PrimitiveTypeName.UML_BOOLEAN)) {
				return new ICollectionItemLabelProvider() {

					public String getLabel(Object item, String property) {
						if (item instanceof Integer) {
							if (((Integer) item).intValue() == 1) {
								return Boolean.TRUE.toString();
							}
							return Boolean.FALSE.toString();
						}
						// Items that are not Integer, such as a Boolean, fall back to toString.
						return item.toString();
					}
				};
			}
			else if (typeName == PrimitiveTypeName.UML_UNLIMITED_NATURAL) {
				return new ICollectionItemLabelProvider() {

					public String getLabel(Object item, String property) {
						if (item instanceof Integer) {
							return UnlimitedNaturalUtil
								.convertToUmlValue(((Integer) item));
						}
						return item.toString();
					}
				};
			}
		}
		else if (!(collectionType instanceof org.eclipse.uml2.Class)) {
			if (collectionType instanceof Enumeration) {
				// Labels here cover every owned literal, with no EEnum filtering, so indices
				// follow the full owned-literal order.
				Enumeration enumeration = (Enumeration) ProxyUtil
					.resolve((InternalEObject) collectionType);
				List valueLiterals = enumeration.getOwnedLiterals();
				return new EnumerationCollectionItemLabelProvider(
					getValueLiterals(valueLiterals));
			}
		}
		return new DefaultCollectionItemLabelProvider();
	}

	/**
	 * Builds "index - display name" labels in list order, so ["Red", "Blue"] becomes ["0 - Red",
	 * "1 - Blue"]; an empty list gives an empty array.
	 */
	private String[] getValueLiterals(List valueLiterals) {
		int numOfLiterals = valueLiterals.size();
		String[] literalLabels = new String[numOfLiterals];

		for (int k = 0; k < numOfLiterals; k++) {
			literalLabels[k] = new StringBuffer().append(k).append(" - ").append(
				NamedElementOperations
					.getDisplayName((EnumerationLiteral) valueLiterals.get(k)))
				.toString();
		}
		return literalLabels;
	}

	/**
	 * Accessors for the element and stereotype fixed at construction, which every value read and
	 * write in this factory uses.
	 */
	public Element getElement() {
		return element;
	}

	public Stereotype getStereotype() {
		return stereotype;
	}

}
