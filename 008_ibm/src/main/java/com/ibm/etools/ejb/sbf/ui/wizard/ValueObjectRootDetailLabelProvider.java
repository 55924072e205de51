/*
 * Labels tree rows by unwrapping each data model to the EMF object it wraps: the role for a CMR
 * model, the entity for a value object, and the attribute for an attribute selection model. The
 * inherited adapter-factory provider then builds the text and image. Any other element is passed
 * to the superclass unchanged.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.etools.ejb.sdo.annotations.gen.SdoCmpAttributeSelectionModel;
import com.ibm.etools.ejb.sdo.annotations.gen.SdoCmrCreationDataModel;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ValueObjectRootDetailLabelProvider extends AdapterFactoryLabelProvider {
	public ValueObjectRootDetailLabelProvider() {
		super(new DynamicAdapterFactory(null));
	}
	
	/**
	 * The instanceof checks run in this order, so an element matching more than one type takes the
	 * first branch.
	 */
	public Image getImage(Object element) {
		if(element instanceof SdoCmrCreationDataModel)
			return super.getImage(((SdoCmrCreationDataModel)element).getRole());
		else if(element instanceof EJBSDOCreationDataModel)
			return super.getImage(((EJBSDOCreationDataModel)element).getContainerManagedEntity());
		else if(element instanceof SdoCmpAttributeSelectionModel)
			return super.getImage(((SdoCmpAttributeSelectionModel)element).getCMPAttribute());		
		return super.getImage(element);
	}
	
	/**
	 * Mirrors getImage, so a row's text and icon come from the same wrapped object.
	 */
	public String getText(Object element) {
		if(element instanceof SdoCmrCreationDataModel)
			return super.getText(((SdoCmrCreationDataModel)element).getRole());
		else if(element instanceof EJBSDOCreationDataModel)
			return super.getText(((EJBSDOCreationDataModel)element).getContainerManagedEntity());
		else if(element instanceof SdoCmpAttributeSelectionModel)
			return super.getText(((SdoCmpAttributeSelectionModel)element).getCMPAttribute());
		return super.getText(element);
	}
}
