/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc;

import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The data tooling plug-in: the factory of the RDB schema model, saving of database documents,
 * its messages and images. Its messages are the bundle <code>com/ibm/etools/rsc/messages.properties</code>
 * (a <code>%1</code> in a text is replaced by its caller); its images are not here: an image is missing.
 */
public class RSCPlugin {

	private static final RSCPlugin INSTANCE = new RSCPlugin();

	/** The messages of the data tooling. */
	public static final ResourceBundle KEYS = ResourceBundle.getBundle("com.ibm.etools.rsc.messages", Locale.getDefault(), //$NON-NLS-1$
			RSCPlugin.class.getClassLoader());

	public static RSCPlugin getRSCPlugin() {
		return INSTANCE;
	}

	public static String getString(String key) {
		return KEYS.getString(key);
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/** Saves the document (a database, schema or table resource). */
	public static void save(Resource resource) throws IOException {
		resource.save(Collections.EMPTY_MAP);
	}

	public RDBSchemaFactory getRDBSchemaFactory() {
		return RDBSchemaFactoryImpl.INSTANCE;
	}

	public ResourceBundle getResourceBundle() {
		return KEYS;
	}

	/** The image of that name: none (images are not here). */
	public Image getImage(String name) {
		return null;
	}

	public ImageDescriptor getImageDescriptor(String name) {
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
