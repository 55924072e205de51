/*
 * Labels table rows for CMR models. Column 0 shows the relationship role through the inherited EMF
 * label provider, column 1 the SDO name, and column 2 a checked or unchecked icon for the
 * contained flag. Columns 2 and 3 have empty text.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sbf.ui.EJBSBFUIPlugin;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.etools.ejb.sdo.annotations.gen.SdoCmrCreationDataModel;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ValueObjectCMRLabelProvider extends AdapterFactoryLabelProvider {

	public ValueObjectCMRLabelProvider() {
		super(new DynamicAdapterFactory(null));
	}
	
 	private Image getImage(boolean checked){
 	  // true selects the check icon and false the unchecked one; both are loaded through
 	  // EJBSBFUIPlugin.getImage.
 	  return getImage((checked ? "icons/check" : "icons/unchecked_obj"));  //$NON-NLS-1$ //$NON-NLS-2$  
 	}
	 
 	private Image getImage(String imageName){
	   return EJBSBFUIPlugin.getDefault().getImage(imageName);
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		// Elements of other types, and columns 1 and 3, get no image.
		if(element instanceof SdoCmrCreationDataModel)
			switch(columnIndex){			
			 case 2 : return getImage(((SdoCmrCreationDataModel)element).getContained());
			 case 0 : return super.getImage(((SdoCmrCreationDataModel)element).getRole());
			 default : break;
			}
		return null;
	}
	

	public String getColumnText(Object element, int columnIndex) {
		// Elements of neither type, and column indexes above 3, fall through to the inherited
		// getText.
		if(element instanceof EJBSDOCreationDataModel || element instanceof SdoCmrCreationDataModel)
			switch(columnIndex){
			 case 0 : return ((SdoCmrCreationDataModel)element).getAbsoluteCMRName(".", " : "); //$NON-NLS-1$ //$NON-NLS-2$
			 case 1 : return ((EJBSDOCreationDataModel)element).getSDOName();
			 case 2 : return "";   //$NON-NLS-1$
			 case 3 : return "";   //$NON-NLS-1$
			}
		  return super.getText(element);
	}
}
