/*
 * Supplies the text and images for the columns of a table whose rows are EJBSDOCreationDataModel
 * objects. Column 0 shows the entity's label and icon, which come from the inherited
 * adapter-factory lookup. Column 1 shows the SDO name. Column 2 shows a check or unchecked icon
 * taken from isReadOnly. Columns 2 and 3 have empty text.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.sbf.ui.EJBSBFUIPlugin;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.etools.ejb.sdo.annotations.gen.SdoCmrCreationDataModel;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ValueObjectRootLabelProvider extends AdapterFactoryLabelProvider
{
   /**
    * The adapter factory is built with a null argument.
    */
   public ValueObjectRootLabelProvider()
   {
      super(new DynamicAdapterFactory(null));
   }

   public Image getColumnImage(Object element, int columnIndex)
   {
      Image returnedImage = null;

      // Columns 1 and 3, and any other index, get no image, so the method returns null for them.
      switch (columnIndex)
      {
         case 0 :
            // This cast assumes the row object is an EJBSDOCreationDataModel.
            returnedImage =
               super.getImage(
                  ((EJBSDOCreationDataModel) element).getContainerManagedEntity());
            break;
         case 2 :
            returnedImage =
               getImage(((EJBSDOCreationDataModel) element).isReadOnly());
            break;
         default :
      }

      return returnedImage;
   }

   public String getColumnText(Object element, int columnIndex) {
      String returnedValue = null;
      // Only these two row types get per-column handling. Any other element falls back to the
      // inherited single-text label.
      if (element instanceof EJBSDOCreationDataModel
         || element instanceof SdoCmrCreationDataModel) {
         switch (columnIndex) {
            case 0:
               returnedValue =
                  super.getText(((EJBSDOCreationDataModel) element).getContainerManagedEntity()); 
               break;
            case 1 :
               returnedValue = ((EJBSDOCreationDataModel) element).getSDOName();
               break;
            // Column 2 is shown only by its icon, so its text is empty.
            case 2 :
               returnedValue = "";
               break;
            case 3 :
               returnedValue = "";
               break;
            default :
               returnedValue = super.getText(element);
         }
      } else {
         returnedValue = super.getText(element);
      }
      return returnedValue;
   }

   private Image getImage(boolean used)
   {
      // A true flag picks the check icon and false picks the unchecked one. The name is handed to
      // the plugin's image lookup.
      return getImage(used ? "icons/check" : "icons/unchecked_obj");
   }

   private Image getImage(String string)
   {
      return EJBSBFUIPlugin.getDefault().getImage(string);
   }

}
