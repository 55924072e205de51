package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpViewType;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for View.
 * 
 */
public class ViewPropertySource extends NamedElementPropertySource {
	// all property ids
	private static final String PROPERTY_ID_NAME = "Name";  //$NON-NLS-1$
	private static final String PROPERTY_ID_TYPE = "Type";  //$NON-NLS-1$
	private static final String PROPERTY_ID_PACKAGE = "Package";  //$NON-NLS-1$
	private static final String PROPERTY_ID_PROJECT = "Project";  //$NON-NLS-1$
	
	private RpView view;
	private IPropertyDescriptor[] descriptors;

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            The view for which the properties are being shown.
	 */
	public ViewPropertySource(RpView view) {
		super(view);
		this.view = view;

		PropertyDescriptor nameDesc = new PropertyDescriptor(PROPERTY_ID_NAME,
			ResourceManager.getI18NString("Properties.Name.text")); //$NON-NLS-1$
		// Every descriptor is marked incompatible, so views show no properties when several are
		// selected. None has a cell editor, so all four are read-only.
		nameDesc.setAlwaysIncompatible(true);
	
		PropertyDescriptor typeDesc = new PropertyDescriptor(PROPERTY_ID_TYPE,
			ResourceManager.getI18NString("Properties.ViewType.text")); //$NON-NLS-1$
		typeDesc.setAlwaysIncompatible(true);

		PropertyDescriptor packageDesc = new PropertyDescriptor(
			PROPERTY_ID_PACKAGE, 
			ResourceManager.getI18NString("Properties.Package.text")); //$NON-NLS-1$
		packageDesc.setAlwaysIncompatible(true);

		PropertyDescriptor projectDesc = new PropertyDescriptor(
			PROPERTY_ID_PROJECT, 
			ResourceManager.getI18NString("Properties.Project.text")); //$NON-NLS-1$
		projectDesc.setAlwaysIncompatible(true);

		descriptors = new IPropertyDescriptor[] {
			nameDesc, typeDesc, packageDesc, projectDesc
		};
	}

	/**
	 * Returns the property descriptors for view.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return descriptors;
	}

	/**
	 * Returns the requested property's current value.
	 * 
	 * @param id
	 *            The id of the requested property.
	 */
	public Object getPropertyValue(Object id) {
		if (id.equals(PROPERTY_ID_NAME)) {
			return view.getName();
		}
		if (id.equals(PROPERTY_ID_TYPE)) {
			return getViewTypeString(view);
		}
		if (id.equals(PROPERTY_ID_PACKAGE)) {
			if (view.getPackage() != null) {
				return view.getPackage().getName();
			} else {
				return ""; //$NON-NLS-1$
			}
		}
		if (id.equals(PROPERTY_ID_PROJECT)) {
			// The project is assumed non-null. Package, by contrast, may be null and is shown as
			// "".
			return view.getProject().getName();
		}
		// Unknown ids give null, where the requirement source gives "".
		return null;
	}

	/**
	 * Returns the string to display for the view type.
	 * 
	 * @param view
	 *            The view for which the type string is needed.
	 */
	private String getViewTypeString(RpView view) {
		// Each view type maps to its own label. Any other type, including null, shows the error
		// label.
		if (view.getViewType() == RpViewType.TRACE_TREE_OUT_LITERAL)
			return ResourceManager
				.getI18NString("Properties.ViewType.TraceTreeOut.text"); //$NON-NLS-1$
		else if (view.getViewType() == RpViewType.TRACE_TREE_IN_LITERAL)
			return ResourceManager
				.getI18NString("Properties.ViewType.TraceTreeIn.text"); //$NON-NLS-1$
		else if (view.getViewType() == RpViewType.TRACE_MATRIX_LITERAL)
			return ResourceManager
				.getI18NString("Properties.ViewType.TraceabilityMatrix.text"); //$NON-NLS-1$
		else if (view.getViewType() == RpViewType.ATTR_MATRIX_LITERAL)
			return ResourceManager
				.getI18NString("Properties.ViewType.AttributeMatrix.text"); //$NON-NLS-1$
		else
			return ResourceManager.getI18NString("Properties.ViewType.Error.text"); //$NON-NLS-1$
	}

	/** Clean-up all resources before releasing the Property Source. */
	public void cleanup() {
		// After cleanup, getPropertyValue throws for every known id.
		view = null;
	}
}
