package com.ibm.rational.test.ct.infrastructure.ui;

import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * Utility class for management of Images
 *
 */
public class CommonPluginImages {
  
	/**
	 * Returns the ImageDescriptor for the specified fileName.
	 */
	private static ImageDescriptor getImageDescriptor(Bundle bundle, String fileName) {
		// Resolves fileName against the bundle root entry; returns null and logs when the URL
		// cannot be built.
		Object ret = null;

		URL url = null;
		try {
		  url = new URL(bundle.getEntry("/"), fileName); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			Log.error(InfrastructureUiPlugin.getDefault(),7401,"NXTPluginImages: bad specified protocol"); //$NON-NLS-1$
			return null;
		}
		return ImageDescriptor.createFromURL(url);
	}
	
	/**
	 * Caches the descriptor in the plugin registry under path, so later calls with the same path
	 * return the first descriptor.
	 */
	public static ImageDescriptor createImageDescriptor(AbstractUIPlugin plugin,String path) {
	  ImageRegistry registry = plugin.getImageRegistry();
	  ImageDescriptor result = registry.getDescriptor(path);
	  if (result != null) {
	    return result;
	  }
	  else {
	    // A null descriptor from a bad URL is also put into the registry.
	    result = getImageDescriptor(plugin.getBundle(),path);
	    registry.put(path,result);
	  }
	  
	  return result;
	}
	 
	/**
	 * Returns the image registered under <b>path</b> in the plugin's image registry,
	 * registering its descriptor first if needed.
	 * @param plugin
	 * @param path
	 * @return the Image
	 */
	public static Image createImage(AbstractUIPlugin plugin,String path) {
	  // Images come from the registry, which owns and disposes them; callers must not dispose the
	  // returned image.
	  ImageRegistry registry = plugin.getImageRegistry();
	  Image img = registry.get(path);
	  if (img != null) {
	    return img;
	  }
	  else {
	    // Registers the descriptor so that registry.get can create the image lazily.
	    createImageDescriptor(plugin,path);
	  }
	  return registry.get(path);
	}
	

	

	/**
	 * Shorthand for createImage(AbstractUIPlugin,String) 
	 *
	 */
	public static Image create(AbstractUIPlugin plugin, String path) {
		return createImage(plugin,path);
	}


 
	/**
	 * Returns the ImageDescriptor of a bundle resource. 
	 * <br>A bundle has a resources directory, and those resources are named with <b>bundle</b> and <b>path</b>. 
	 * @param <b>bundle</b>
	 * @param <b>path</b>
	 *<br>
	 * @return the ImageDescriptor 
	 */
	public static ImageDescriptor create(Bundle bundle, String path) {
		return getImageDescriptor(bundle,path);
	}


	/**
	 * Returns the ImageDescriptor of a bundle resource. 
	 * <br>A bundle has a resources directory, and those resources are named with <b>bundle</b> and <b>path</b>. 
	 * @param <b>bundle</b>
	 * @param <b>dir</b>
	 * @param <b>name</b>
	 * <br>
	 * @return the ImageDescriptor 
	 */
	public static ImageDescriptor create(Bundle bundle,String dir, String name) {
		// Joins with a single slash, so a dir of "icons/" gives "icons//name".
		StringBuffer buf = new StringBuffer(dir);
		buf.append('/');
		buf.append(name);
		return getImageDescriptor(bundle,buf.toString());
	}

	/**
	 * Register a new Image into the shared image registry. 
	 * <br>A bundle has a resources directory, and those resources are named with <b>bundle</b> and <b>path</b>. 
	 * @param <b>bundle</b>
	 * @param <b>path</b>
	 *<br>
	 * @return the Image 
	 */
	public  static Image createImage(Bundle bundle, String path) {
		
	  // Uses this plugin's shared registry, not one belonging to the bundle, so two bundles with
	  // the same relative path share one entry.
	  ImageRegistry registry = InfrastructureUiPlugin.getDefault().getImageRegistry();
		Image img = registry.get(path);
    	if (img != null) {
    	  return img;
    	}
   	  else {
   	    registry.put(path,getImageDescriptor(bundle,path));
   	  }
    	
	  img = registry.get(path);
 
	  return img; 
	}
}
