/*
 * Wraps one extension configuration element that names a content type id and a class, and turns it
 * into the resolved content type, the loaded Class or a new instance. The registries build one
 * descriptor per element and key it by getContentType. Failures are printed and come back as null
 * instead of being thrown.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.registry;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Descriptor of configurable class. The class must provide a no-arg constructor.
 *
 * 
 */
public class ClassDescriptor {

    protected static String CONTENT_TYPE_ATTRIBUTE = "contentTypeId"; //$NON-NLS-1$

    protected static String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

    protected final IConfigurationElement configuration;

    public ClassDescriptor(IConfigurationElement configuration) {
        super();
        Assert.isNotNull(configuration);
        this.configuration = configuration;
    }

    /**
     * Null when the element has no contentTypeId attribute or when the platform knows no content
     * type with that id; the registries skip such elements.
     */
    protected final IContentType getContentType() {
        String contentTypeId = configuration.getAttribute(CONTENT_TYPE_ATTRIBUTE);
        return contentTypeId != null
        	? Platform.getContentTypeManager().getContentType(contentTypeId)
            : null;
    }

    /**
     * Loads through the contributing plugin's bundle; any failure prints and
     * yields null.
     */
    public Class getClazz() {
        try {
        String className = configuration.getAttribute(CLASS_ATTRIBUTE);
		return Platform.getBundle(configuration.getContributor().getName()).loadClass(className);
        } catch(ClassNotFoundException cnfe) {
        	cnfe.printStackTrace();
        }
		return null;
	}

    /**
     * The platform creates the object named by the class attribute, so each call gives a new
     * instance; a CoreException is printed and null is returned.
     */
    public Object createInstance() {
        try {
        return configuration.createExecutableExtension(CLASS_ATTRIBUTE);
        } catch (CoreException ce) {
        	ce.printStackTrace();
        }
        return null;
    }

    public String toString() {
    	return new StringBuffer("InstanceDescriptor(") //$NON-NLS-1$
    		.append(configuration.getAttribute(CONTENT_TYPE_ATTRIBUTE))
    		.append(" -> ") //$NON-NLS-1$
            .append(configuration.getAttribute(CLASS_ATTRIBUTE))
        	.append(")") //$NON-NLS-1$
    		.toString();
    }
}
