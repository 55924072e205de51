/*
 * Maps a content type id to one class and creates an instance of it on request. A class registered
 * in code for the exact id comes first. Failing that, descriptors read lazily from the extension
 * point are searched by content type and then by its base types, and the default class is the last
 * resort. Every lookup creates a new object.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.registry;

import com.ibm.xtools.comparemerge.emf.internal.EmfPlugin;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Content type to class single instance registry. Registration may be
 * programmatic and/or via the extension registry. Content type inheritance is
 * supported.
 * 
 * 
 */
public class ClassRegistry
    extends ResourceTypeRegistry {

    private String extensionPointId;

    public Class defaultClass;

    //Keys->content types, values->ClassDescriptor
    private Map contentTypeToClassDescriptorMap = new HashMap();

    //Keys->content types, values->Class
    private Map contentTypeToClassMap = new HashMap();

    private boolean extensionsRegistered = false;

    /**
     * @param extensionPointId
     *            must be non-null
     * @param defaultClass
     *            must be non-null
     */
    public ClassRegistry(String extensionPointId, Class defaultClass) {
        super();
        Assert.isNotNull(extensionPointId, "Null extension point id"); //$NON-NLS-1$
        Assert.isNotNull(defaultClass, "Null default type"); //$NON-NLS-1$
        this.extensionPointId = extensionPointId;
        this.defaultClass = defaultClass;
    }

    /**
     * Keyed by the raw id string, so no base type matching applies here; returns the class that
     * was registered for that id before, or null.
     */
    public Object register(String contentTypeId, Class clazz) {
        return contentTypeToClassMap.put(contentTypeId, clazz);
    }

    /**
     * Elements with no resolvable content type are dropped; when two elements name the same type,
     * the later one replaces the earlier.
     */
    private void registerExtensions() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] elements =
            registry.getConfigurationElementsFor(EmfPlugin.PLUGIN_ID,
                extensionPointId);
        for (int i = 0; i < elements.length; i++) {
            ClassDescriptor descriptor = new ClassDescriptor(elements[i]);
            IContentType contentType = descriptor.getContentType();
            if (contentType != null)
                contentTypeToClassDescriptorMap.put(contentType, descriptor);
        }
    }

    public Object getInstance(String contentTypeId) {
        Assert.isNotNull(contentTypeId, "Null content type"); //$NON-NLS-1$
        try {
        	Class clazz = (Class) contentTypeToClassMap.get(contentTypeId);
            if (clazz != null)
                return clazz.newInstance();
            // Extensions are read once, on the first lookup that misses the programmatic map;
            // elements contributed after that are not seen.
            if (!extensionsRegistered) {
                registerExtensions();
                extensionsRegistered = true;
            }
            IContentType type =getContentType(contentTypeId);
            // An id the platform does not know gives null, not the default class.
            if (type == null)
                return null;
            ClassDescriptor descriptor = null;
            if (!contentTypeToClassDescriptorMap.containsKey(type)) {
                // Walks up through the base types to the nearest one that has a descriptor, so a
                // type with no descriptor of its own gets its parent's.
                for (IContentType parent = type.getBaseType(); parent != null; parent = parent
                    .getBaseType()) {
                    if (contentTypeToClassDescriptorMap.containsKey(parent)) {
                        descriptor = (ClassDescriptor) contentTypeToClassDescriptorMap.get(parent);
                        break;
                    }
                }
            } else
                descriptor = (ClassDescriptor) contentTypeToClassDescriptorMap.get(type);
            if (descriptor != null)
                return descriptor.createInstance();
            return defaultClass.newInstance();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return null;
    }
}
