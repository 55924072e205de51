/*
 * Labels tree elements through a workbench label provider rather than through the adapter factory
 * it is built with. It also finds icon files in this plugin's bundle. getImageURL searches each
 * entry of ICON_DIRS in order and returns a URL for the first file that exists. At class
 * initialisation, the EMF IItemLabelProvider interface is loaded by name and stored in a static
 * field.
 */
package com.ibm.etools.ejb.sbf.ui.wizard.old;

import com.ibm.etools.ejb.sbf.ui.EJBSBFUIPlugin;
import com.ibm.etools.ejb.sbf.ui.util.SBFUIMessage;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.osgi.framework.Bundle;

public class ValueObjectLabelProvider  extends AdapterFactoryLabelProvider {
	  protected static final Class IItemLabelProviderClass;
	  
	 // directories, relative to the plugin root, where icons may be kept
	  public static final String[] ICON_DIRS = new String[]{"icons", ""}; //$NON-NLS-1$ //$NON-NLS-2$

	  /**
	   * Each instance owns its own WorkbenchLabelProvider, and both getImage and getText delegate
	   * to it.
	   */
	  protected WorkbenchLabelProvider wbLabelProvider = new WorkbenchLabelProvider();

	public ValueObjectLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	 public Image getImage(Object element) {
        return wbLabelProvider.getImage(element);
	 }
	
	public String getText(Object element) {
  
		return wbLabelProvider.getText(element);
	}

	/**
	 * @return the URL of the first "<baseName>.gif" found in the icon directories, or null
	 */
	public URL getImageURL(String baseName) 
	{
		// For baseName "check" this builds "/check.gif". The loop first tries it under "icons" and
		// then under the bundle root.
		String imageFileName = new StringBuffer().append('/') .append(baseName) .append('.') .append("gif").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		
		Bundle bundle = EJBSBFUIPlugin.getDefault().getBundle();
		
		IPath iconPath = null;

      for (int i = 0; i < ICON_DIRS.length; i++) 
      {
         iconPath = new Path(ICON_DIRS[i]).append(imageFileName);
         // A null result from Platform.find means there is no file at that path in this bundle, so
         // the next directory is tried.
         if (Platform.find(bundle, iconPath) != null) 
         {
            try 
            {
               return new URL(bundle.getEntry("/"), iconPath.toString()); //$NON-NLS-1$
            } 
            catch (MalformedURLException exc) 
            {
               // A malformed URL is logged together with the file name, and the search goes on to
               // the remaining directories.
               Logger.getLogger().logWarning(SBFUIMessage.getResourceString("0")+imageFileName); //$NON-NLS-1$
               exc.printStackTrace();
            }
         }
      }
		return null;
	}
	
	  static Class loadClass(String classname) {
			try {
				return Class.forName(classname);
			}
			catch (ClassNotFoundException ex) {
				// A missing class is rethrown as an error, so class initialisation fails instead
				// of leaving the field null.
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}	
	  static Class cachedItemLabelProviderClass;


	static {
		// When this runs, the cache field has no value yet, so the class is loaded here. The
		// result is stored in both static fields.
		IItemLabelProviderClass = (cachedItemLabelProviderClass == null) ? (cachedItemLabelProviderClass = loadClass("org.eclipse.emf.edit.provider.IItemLabelProvider")) : cachedItemLabelProviderClass; //$NON-NLS-1$
	  }
}
