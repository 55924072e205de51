/*
 * Supplies property-sheet entries for UML model elements: it picks a cell editor for each feature,
 * labels values, narrows the choice lists, and routes some edits through commands. The label
 * provider is built once in the constructor and shared by the combo and reference editors.
 * doCreateEditor sends unlimited-natural values to a validating text editor and single-valued
 * references to a selection editor that calls back into getChoiceOfValues. Everything else goes to
 * the superclass. setPropertyValue handles type and instance assignments with commands, falling
 * back to a plain set on any exception, and adds follow-up steps for operations and messages.
 */
package com.ibm.xtools.uml.ui.properties.internal.descriptors;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedComboBoxCellEditor;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourcePropertyDescriptor;
import com.ibm.xtools.uml.core.internal.commands.InstanceValueCommand;
import com.ibm.xtools.uml.core.internal.commands.PropertyCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeContainmentUtil;
import com.ibm.xtools.uml.core.internal.util.UnlimitedNaturalUtil;
import com.ibm.xtools.uml.ui.properties.internal.l10n.UMLPropertiesResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class UMLPropertyDescriptor
		extends EMFCompositeSourcePropertyDescriptor
		implements IChoiceGetter {

	/**
	 * Created once in the constructor by instantiateLabelProvider, then returned by
	 * getLabelProvider and handed to both the combo and the reference cell editors.
	 */
	protected ILabelProvider labelProvider;
	/**
	 * Localized text looked up once from the resource bundle when the class loads.
	 */
	protected static final String CREATE_NEW_ELEMENT = UMLPropertiesResourceManager
		.getInstance().getString(
			"UMLPropertyDescriptor.createNewElement.text"); //$NON-NLS-1$

	protected UMLPropertyDescriptor(Object object,
			IItemPropertyDescriptor itemPropertyDescriptor, String category) {
		super(object, itemPropertyDescriptor, category);
		// Starts with an empty filter-flag array; UMLPropertySource may add flags afterwards
		// through addFilterFlag.
		filterFlags = new String[0];
		labelProvider = instantiateLabelProvider();
	}

	protected ILabelProvider instantiateLabelProvider() {

		// The default EMF provider is kept as the fallback for every value the wrapper below does
		// not handle itself.
		final ILabelProvider provider = EMFCompositeSourcePropertyDescriptor
			.createLabelProvider(itemPropertyDescriptor);
		ILabelProvider myProvider = new LabelProvider() {

			public String getText(Object anObject) {

				if (anObject instanceof ENamedElement) {
					// Ecore named elements are shown by their metamodel display name rather than
					// by the default provider's text.
					return MetaModelUtil.getDisplayName((ENamedElement) anObject);
				} else if (UMLPropertyDescriptor.this.getFeature() == UML2Package.eINSTANCE
					.getLiteralUnlimitedNatural_Value()) {
					// For the unlimited-natural value feature the cast assumes an Integer, which
					// is converted to its UML text form.
					return UnlimitedNaturalUtil.convertToUmlValue((Integer) anObject);
				} else {
					return provider.getText(anObject);
				}
			}

			public Image getImage(Object anObject) {

				if (anObject instanceof UMLType) {
					// UMLType values take their icon from IconService; all other objects use the
					// default provider's image.
					return IconService.getInstance().getIcon((UMLType) anObject);
				} else {
					return provider.getImage(anObject);
				}
			}
		};
		return myProvider;
	}

	/**
	 * create CellEditor depending of the type of the property
	 */
	protected CellEditor doCreateEditor(Composite composite) {

		// Unlimited-natural literals get free text that UnlimitedNaturalCellEditor validates and
		// converts, instead of a combo.
		if (getFeature() == UML2Package.eINSTANCE.getLiteralUnlimitedNatural_Value()) {
			return new UnlimitedNaturalCellEditor(composite);
		} else if (
			!UMLPropertySource.isCollections((EStructuralFeature) getFeature())
				&& UMLPropertySource.isReference((EStructuralFeature) getFeature())) {
			// Only single-valued references reach this branch; many-valued references fall through
			// to the superclass.
			return createReferenceCellEditor(composite);
		} else {
			return super.doCreateEditor(composite);
		}
	}

	protected CellEditor createComboBoxCellEditor(Composite composite) {

		// choices
		List types = getChoiceOfValues();

		// sometimes has meta data information value but not is included in eNum list
		// e.g. Property (class org::eclipse::uml2::Property), isDerived: (EAttribute: EBoolean)
		if (!types.contains(getPropertyValue())) {
			// If the current value is missing from the choices, for example a value outside the
			// enum list, it is inserted at index 0 so the combo can still show and keep it.
			types.add(0, getPropertyValue());
		}
		// READ_ONLY lets the user pick only listed entries, not type new text.
		CellEditor editor = new ExtendedComboBoxCellEditor(composite, types, getLabelProvider(),
			SWT.READ_ONLY);
		editor.setValidator(getValidator());
		return editor;
	}

	/**
	 * e.g. Property.Type, Message.Signature and so on
	 */
	protected CellEditor createReferenceCellEditor(Composite composite) {

		SelectElementCellEditor editor = new SelectElementCellEditor(composite, (EObject) getObject(),
			(EReference) getFeature(), getLabelProvider(), null);
		// The editor obtains its choices through IChoiceGetter, so the filtering in
		// getChoiceOfValues decides what it offers.
		editor.setChoiceGetter(this);
		// Seeded with the current value so the editor opens showing it.
		editor.setValue(getEditableValue());
		return editor;
	}

	/**
	 * label provider
	 */
	public ILabelProvider getLabelProvider() {

		return labelProvider;
	}

	public Object getPropertyValue() {

		// Used by the combo editor to insert a missing current value and by setPropertyValue to
		// name a message after its signature.
		return getEditableValue();
	}

	public List getChoiceOfValues() {

		EStructuralFeature feature = (EStructuralFeature) getFeature();
		List choiceOfValues;
		// Stays null unless the object is an EObject for which EObjectUtil.getContainer finds a
		// NamedElement; while null, reference features skip the containment-based choices below.
		NamedElement ns = null;
		if (getObject() instanceof EObject) {
			EObject object = ((EObject) getObject());
			ns = (NamedElement) EObjectUtil.getContainer(object,
				UML2Package.eINSTANCE.getNamedElement());
		}

		// The class is looked up on each call; a missing class is rethrown as
		// NoClassDefFoundError.
		Class referenceClassCache = null;
		if (referenceClassCache == null) {
			try {
				referenceClassCache = Class.forName("org.eclipse.emf.ecore.EReference"); //$NON-NLS-1$
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
		}
		// References on elements that have a named container take their choices from
		// UMLTypeContainmentUtil and never reach the superclass list.
		if (referenceClassCache.isInstance(feature) && ns != null) {
			choiceOfValues = UMLTypeContainmentUtil.getChoiceOfValues(
				(EObject) getObject(), (EReference) feature);

			return choiceOfValues;
		}

		Class parameterClassCache = null;
		if (parameterClassCache == null) {
			try {
				parameterClassCache = Class.forName("org.eclipse.uml2.Parameter");
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
		}
		// Only a Parameter's direction feature gets a narrowed list.
		if (parameterClassCache.isInstance(getObject())
			&& getFeature() == UML2Package.eINSTANCE.getParameter_Direction()) {
			Class operationClassCache = null;
			if (operationClassCache == null) {
				try {
					operationClassCache = Class.forName("org.eclipse.uml2.Operation");
				} catch (ClassNotFoundException x) {
					throw new NoClassDefFoundError(x.getMessage());
				}
			}

			// Parameters not owned by an Operation fall through to the superclass choices.
			if (operationClassCache.isInstance(((Parameter) getObject()).getOwner())) {
				Parameter parameter = (Parameter) getObject();
				Operation op = (Operation) parameter.getOwner();
				// A parameter in the operation's owned parameters may take any direction except
				// return. Any other operation-owned parameter, such as a return result, is offered
				// only RETURN.
				if (op.getOwnedParameters().contains(parameter)) {
					// Copied so that RETURN can be removed without touching the static VALUES
					// list.
					List result = new ArrayList<Object>(ParameterDirectionKind.VALUES);
					result.remove(ParameterDirectionKind.RETURN_LITERAL);
					return result;
				} else {
					List result = new ArrayList<Object>();
					result.add(ParameterDirectionKind.RETURN_LITERAL);
					return result;
				}
			}
		}
		return super.getChoiceOfValues();
	}

	/**
	 * <e1>class TestClass { +opertation }</e1> will result in <e1>TestClass</e1> having a new
	 * parameter which has a return type of <e1>void</e1>, so need to create a new Parameter object.
	 */
	public void setPropertyValue(Object value) {

		// Property types are set through PropertyCommand, and anything it throws falls back to a
		// plain superclass set. Both paths return early and skip the message naming at the end.
		if (getFeature() == UML2Package.eINSTANCE.getTypedElement_Type()
			&& getObject() instanceof Property) {
			try {
				ICommand cmd = PropertyCommand.setPropertyType("", //$NON-NLS-1$
					(Property) getObject(), value);
				// Executed at once with a NullProgressMonitor, so no progress is reported.
				cmd.execute(new NullProgressMonitor());
			} catch (Exception e) {
				super.setPropertyValue(value);
			}
			return;
		} else if (getFeature() == UML2Package.eINSTANCE.getInstanceValue_Instance()
			&& getObject() instanceof InstanceValue) {
			try {
				// Same command-then-fallback pattern for the instance of an InstanceValue.
				ICommand cmd = InstanceValueCommand.setInstance("", //$NON-NLS-1$
					(InstanceValue) getObject(), value);
				cmd.execute(new NullProgressMonitor());
			} catch (Exception e) {
				super.setPropertyValue(value);
			}
			return;
		} else if (getFeature() == UML2Package.eINSTANCE.getTypedElement_Type()
			&& getObject() instanceof Operation) {

			Operation operation = (Operation) getObject();
			// Makes sure a return result with RETURN direction exists before the superclass
			// applies the type, as the method comment describes; an existing return result is left
			// as is.
			if (operation.getReturnResults().size() == 0) {
				Parameter param = (Parameter) operation
					.createReturnResult(UML2Package.eINSTANCE.getParameter());
				param.setDirection(ParameterDirectionKind.RETURN_LITERAL);
			}
		}

		// Reached for every case except the two command-driven branches above.
		super.setPropertyValue(value);

		// After a signature is set, the message takes its name: a signature named foo renames the
		// message to foo. Clearing the signature leaves the name unchanged. The cast assumes the
		// object is a Message.
		if (getFeature() == UML2Package.eINSTANCE.getMessage_Signature()
			&& getPropertyValue() != null) {

			((Message) getObject()).setName(((NamedElement) getPropertyValue()).getName());
		}
	}
}
