package com.ibm.xtools.uml.ui.properties.internal.descriptors;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.commands.PropertyCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeContainmentUtil;
import com.ibm.xtools.uml.ui.properties.internal.l10n.UMLPropertiesResourceManager;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * UMLContainmentPropertyDescriptor
 */
public class UMLContainmentPropertyDescriptor extends UMLPropertyDescriptor {
	/**
	 * @param object
	 * @param itemPropertyDescriptor
	 * @param category
	 */
	protected UMLContainmentPropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor, String category) {
		super(object, itemPropertyDescriptor, category);
	}
	
	/**
	 * If we are setting a new guard and no value is chosen(i.e NULL is the
	 * choice) then display 'No Guard' as the choice. Do not wrap this
	 * in the general 'New' prefix.
	 */
	protected ILabelProvider instantiateLabelProvider() {
		final ILabelProvider provider = super.instantiateLabelProvider();
		return new LabelProvider() {
			public String getText(Object anObject) {
				// A null choice is only given a special label for guards; for other features it
				// goes to the wrapped provider.
				if (anObject == null && 
						getFeature() == UML2Package.eINSTANCE.getActivityEdge_Guard()) {
						return UMLPropertiesResourceManager.getI18NString("UMLContainmentPropertyDescriptor.noGuardChoice"); //$NON-NLS-1$
				} else if (anObject instanceof UMLType) {
					// UMLType choices are types that have not been created yet, so they are
					// labelled as new elements.
					return CREATE_NEW_ELEMENT+" "+((UMLType)anObject).getDisplayName();  //$NON-NLS-1$
				} else if (anObject instanceof InstanceValue && 
						((InstanceValue)anObject).getInstance() != null) {
					return ((InstanceValue)anObject).getInstance().getName();
				} else if (anObject instanceof InstanceSpecification) {
					return ((InstanceSpecification)anObject).getName();
				}
				return provider.getText(anObject);
			}
			public Image getImage(Object anObject) {
				return provider.getImage(anObject);
			}		
		};
	}
	
	/**
	 * Creates a combo box cell editor.
	 */
	protected CellEditor doCreateEditor(Composite composite) {
		return createComboBoxCellEditor(composite);
	}
	
	/**
	 * If the given value represents a containment-based UML type, 
	 * retrieve/create a value of the type.  Otherwise (if the type 
	 * does not represent a containment, for example a null), simply set the value.
	 * 
	 * If the feature is defaultValue then use the set default value command
	 */
	public void setPropertyValue(Object value) {
		// Default values are routed through a command; any failure falls back to a plain set of
		// the raw value.
		if (getFeature() == UML2Package.eINSTANCE.getProperty_DefaultValue() && 
			getObject() instanceof Property) {
			try {
				ICommand command = value instanceof UMLType ? 
					((UMLType)value).getCreateCommand("", (EObject)getObject(), (EReference)getFeature()) :  //$NON-NLS-1$
					PropertyCommand.setDefaultValue("", (Property)getObject(), value);//$NON-NLS-1$
				command.execute(new NullProgressMonitor());
			} catch (Exception e) {
				super.setPropertyValue(value);
			}
		} else if (value instanceof UMLType) {
			// A chosen type is swapped for an actual element of that type before it is stored.
			super.setPropertyValue(getContainmentValue((UMLType) value));
		} else {
			super.setPropertyValue(value);
		}
	}

	/**
	 * Get the choice of values: the containable types for the feature,
	 * plus <code>null</code>.
	 */
	public List getChoiceOfValues() {
		List types = UMLTypeContainmentUtil.
			getChoiceOfValues((EObject)getObject(), (EReference)getFeature());
		// Adds null to the list returned by the utility, so that list must be modifiable.
		types.add(null);
		return types;
	}
	
	/**
	 * Get a containment value of the given type.
	 * @return	a value of the type
	 * @see UMLType
	 */
	private Object getContainmentValue(final UMLType valueType) {
		EObject value = (EObject) getPropertyValue();
		// Matching the exact EClass reuses the current element instead of replacing it; subclasses
		// do not count as a match.
		if (value != null && value.eClass() == valueType.getEClass()) {
			return value;
		}
		ICommand command;
		try {
			command = valueType.getCreateCommand("", //$NON-NLS-1$
					(EObject)getObject(), 
					(EReference)getFeature());
		} catch (Exception e) {
			// If no create command is available, the element is created directly and named after
			// the feature.
			command = new AbstractModelCommand("", getObject()) {				 //$NON-NLS-1$
				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					EObject newElement = EObjectUtil.create((EObject) UMLContainmentPropertyDescriptor.this.getObject(), (EReference)getFeature(), valueType.getEClass());
					if(newElement instanceof NamedElement) {
						((NamedElement)newElement).setName(MetaModelUtil.getLocalName((EReference)getFeature()));
					}
					return newOKCommandResult(newElement);
				}			
			};
		}
		command.execute(new NullProgressMonitor());
		CommandResult result = command.getCommandResult();
		// A result that is not an EObject becomes null, which then clears the feature.
		return result.getReturnValue() instanceof EObject ? (EObject)result.getReturnValue() : null;
	}

}
