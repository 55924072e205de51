package com.ibm.xtools.uml.ui.properties.internal.descriptors;

import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IPropertyAction;
import com.ibm.xtools.common.ui.services.properties.internal.extended.MultiButtonCellEditor;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * The <code>SelectElementCellEditor</code> displays a <code>SelectElementDialog</code>
 * used to set a reference feature of an object, along with a button to clear it.
 */
public class SelectElementCellEditor extends MultiButtonCellEditor {
	private static final String REMOVE_LABEL = "X"; //$NON-NLS-1$
	private static final String SET_LABEL = "..."; //$NON-NLS-1$
	private EObject object;
	private EReference feature;
	private boolean contained;
	private org.eclipse.uml2.Package rootPackage;
	private ILabelProvider labelProvider;
	private List choiceOfValues;
	private IChoiceGetter choiceGetter;
	
	/**
	 * Private class used to return a 'null' type value.  Required discrimination
	 * between the following situations:
	 * <UL>Current value is null</UL>
	 * <UL>User wants to 'null' the object out.</UL> 
	 */
	private static class RemoveValue {
		/**
		 * Only the identity of the single REMOVE_VALUE instance matters; it is compared with ==
		 * and never carries data.
		 */
		RemoveValue() {
			super();
		}
	}
	
	/**
	 * Pseudo null which indicates the object is being set to 'null'
	 */
	private static final RemoveValue REMOVE_VALUE =  new RemoveValue(); 
	
	/**
	 * Creates a new <code>SelectElementCellEditor</code> that
	 * displays in a table item on <code>parent</code> that represents
	 * the reference <code>feature</code> of <code>object</code> as well
	 * as the surrounding editor buttons.
	 * 
	 * @param parent		the table item's parent.
	 * @param object		the object who's feature is being displayed/set.
	 * @param feature		the referenced feature to display in the table item.
	 * @param labelProvider The label provider to use for the bound label
	 * @param choiceOfValues A list of the allowed values when choosing
	 *  a value for the content
	 */
	public SelectElementCellEditor(Composite parent, EObject object, EReference feature, ILabelProvider labelProvider, List choiceOfValues) {
		super(parent);
		this.object = object;
		this.feature = feature;
		this.labelProvider = labelProvider;
		// Profile models are passed as the containment flag to every reference check, so they are
		// filtered differently.
		this.contained = ProfileUtil.isProfileModel(getObject());
		EObject rootElement = ResourceUtil.getFirstRoot(getObject().eResource());
		// When the first root of the resource is not a UML package, rootPackage stays null and is
		// passed as null to the reference checks.
		this.rootPackage = rootElement instanceof org.eclipse.uml2.Package ? (org.eclipse.uml2.Package)rootElement : null;
		this.choiceOfValues = choiceOfValues;
	}
	
	/**
	 * Adds the remove button and the button that opens the selection dialog.
	 */
	protected void initButtons() {
		IPropertyAction removeAction = new IPropertyAction() {
			public Object execute(Control cellEditorWindow) {
				// Returns a marker instead of null, because a null result is taken as "dialog
				// cancelled" and would not clear the value.
				return REMOVE_VALUE;
			}
		};

		addButton(REMOVE_LABEL, removeAction);

		IPropertyAction setAction = new IPropertyAction() {
			public Object execute(Control cellEditorWindow) {
				// fetch the allowed values lazily if none were given
				if (choiceOfValues == null && choiceGetter != null) {
					// Only fetched once: after that choiceOfValues is non-null, so later changes
					// to the getter's data are not seen.
					choiceOfValues = choiceGetter.getChoiceOfValues();
				}
				return openDialogBox(cellEditorWindow);
			}
		};

		addButton(SET_LABEL, setAction);		
	}
	
	/**
	 * Opens the <code>SelectElementDialog</code> inside a read operation,
	 * preselecting the current value of the feature.
	 * 
	 * @return <code>null</code> or the newly selected Object. 
	 */
	private Object openDialogBox(Control cellEditorWindow) {
		// A one-element array lets the anonymous runnable pass the selection back out of the read
		// operation.
		final Object[] returnValue = new Object[1];
		OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
			SelectElementDialog dialog = new SelectElementDialog(new CommonLabelProvider()) {
			
				protected boolean isValidSelection(List currentSelectedElements) {
					if (!currentSelectedElements.isEmpty()) {
						// Only the first selected element is checked, matching the single value
						// that is returned.
						return isValidElement(currentSelectedElements.get(0));
					} else {
						return false;
					}
				}
			
				protected boolean isDisplayable(Object element) {
					return isElementDisplayable((EObject) element);
				}
			
				protected boolean isDisplayableRuleRecursive(Object element) {
					return isElementDisplayableRuleRecursive((EObject) element);
				}
			};
			Element initialSelection = getInitialSelection();
			if (initialSelection != null) {
				dialog.setInitialSelectedElement(initialSelection);
			}
			if (dialog.open() == Window.OK) {
				List selectedElements = dialog.getSelectedElements();
				// If OK is pressed with nothing selected, null is returned, which is handled the
				// same as a cancel.
				if (selectedElements.size() > 0) {
					returnValue[0] = selectedElements.get(0);
				}
			}
			return null;
			}
		});
		return returnValue[0];
	}

	/**
	 * Updates the label text using the label provider.
	 */
	protected void updateLabel(Object val) {
		if(getLabel() == null) {
			return;
		}
		if (labelProvider != null) {
			getLabel().setText(labelProvider.getText(val));
		}
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	 */
	protected Object doGetValue() {
		Object val = super.doGetValue();
		// The remove marker is turned back into null so callers never see the internal sentinel.
		return (val == REMOVE_VALUE) ? null : val;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
	 */
	protected void doSetValue(Object val) {
		if (val == REMOVE_VALUE) {
			val = null;
		}
		super.doSetValue(val);
	}

	/**
	 * Checks whether the given selection is a valid value for the feature.
	 */
	protected boolean isValidElement(Object selection) {
		// A Type feature on a Property in a profile model follows the profile's type rules, which
		// take priority over any choice list.
		if (ProfileUtil.isProfileModel(getObject()) && 
			getObject() instanceof Property && 
			getFeature() == UML2Package.eINSTANCE.getTypedElement_Type() &&
			selection instanceof Element) {
			return ProfileUtil.isValidPropertyType((Element)selection);		
		}
		if (choiceOfValues != null) {
			return choiceOfValues.contains(selection);
		}
		// Assumes selection is an EObject; any other object throws a ClassCastException here.
		return MetaModelUtil.canReference(getObject().eClass(), getFeature(), ((EObject)selection).eClass());
	}

	/**
	 * Gets the initially selected element that needs to be edited in the property dialog
	 */
	protected Element getInitialSelection() {
		InternalEObject reference = (InternalEObject) getObject().eGet(getFeature());
		// Proxies are resolved so that the dialog can preselect the real element; the cast fails
		// if the value is not a UML Element.
		return (Element) (reference != null ? ProxyUtil.resolve(reference) : null);
	}
	
	/**
	 * Is the element displayable. The element must be referenceable from the
	 * root package and must be a valid value for the feature.
	 */
	protected boolean isElementDisplayable(EObject element) {
		if (!UMLModelUtil.canReferenceElement(rootPackage, element, false, true, contained)) {
			return false;
		}
		return isValidElement(element);
	}
	
	protected boolean isElementDisplayableRuleRecursive(EObject element) {
		// Only checks reachability, not validity for the feature, so containers of valid elements
		// still show up in the tree.
		return UMLModelUtil.canReferenceElement(rootPackage, element, false, true, contained);
	}
	
	protected EReference getFeature() {
		return feature;
	}
	
	protected EObject getObject() {
		return object;	
	}

	public void open(Control cellEditorWindow) {
		Object newValue = openDialogBox(cellEditorWindow);
		// A null result means cancel or empty selection, so nothing is changed and no apply event
		// is fired.
		if (newValue != null) {
			boolean newValidState = isCorrect(newValue);
			if (newValidState) {
				markDirty();
				doSetValue(newValue);
			} else {
				// The error message template must contain a {0} placeholder, which gets the
				// rejected value's text.
				setErrorMessage(MessageFormat.format(getErrorMessage(), new Object[] { newValue.toString()}));
			}
			// Fired even when validation fails, so listeners see the error state as well.
			fireApplyEditorValue();
		}
	}
	/**
	 * May be used to dynamically set the list of filtered values.
	 */
	public void setChoiceGetter( IChoiceGetter choiceGetter) {
	    this.choiceGetter=choiceGetter; 
	}

}
