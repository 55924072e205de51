/*
 * Maps a content type id to a list of classes and creates one instance of each on request. A list
 * registered in code for the exact id is used alone. Otherwise, descriptors gathered lazily from
 * the extension point are taken from the content type itself, or from its nearest base type that
 * has any. Each call builds a new list of new instances.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.registry;

import com.ibm.xtools.comparemerge.emf.internal.EmfPlugin;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToListMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Content type to classes multiple instance registry. Registration may be
 * programmatic and/or via the extension registry. Content type inheritance is
 * supported.
 * 
 * 
 */
public class ClassesRegistry
    extends ResourceTypeRegistry {

    private String extensionPointId;
    
    //Keys->content types, values->List of ClassDescriptor
    private ObjectToListMap contentTypeToClassDescriptorsMap = 
        new ObjectToListMap();
    
    //Keys->content type, value->List of Class
    private Map  contentTypeToClassesMap = new HashMap();
    
    /**
     * Set once the extensions have been read; while it stays true they are not read again.
     */
    public boolean extensionsRegistered = false;

    /**
     * @param extensionPointId must be non-null
     */
    public ClassesRegistry(String extensionPointId) {
        super();
        Assert.isNotNull(extensionPointId, "Null extension point id"); //$NON-NLS-1$
        this.extensionPointId = extensionPointId;
    }

    /**
     * Appends in call order and keeps duplicates, so a class registered twice is instantiated
     * twice.
     */
    public void register(String contentTypeId, Class clazz) {
        List classes = (List) contentTypeToClassesMap.get(contentTypeId);
        if (classes != null)
            classes.add(clazz);
        else {
            classes = new ArrayList();
            contentTypeToClassesMap.put(contentTypeId, classes);
            classes.add(clazz);
        }
    }
    
    /**
     * Registers an empty list of classes for the given content type.
     * @param contentTypeId
     */
    public void initializeRegistry(String contentTypeId) {
        // Replaces any classes already registered for the id. Once a list exists for an id, even
        // an empty one, getInstances returns from it and never consults the extensions.
        List classes = new ArrayList();
        contentTypeToClassesMap.put(contentTypeId, classes);
    }
    
    /**
     * Keeps every element that has a resolvable content type, several per type, in the order the
     * extension registry gives them.
     */
    private void registerExtensions() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] elements = registry.getConfigurationElementsFor(
        	EmfPlugin.PLUGIN_ID, extensionPointId);
        for (int i = 0; i < elements.length; i++) {
            ClassDescriptor descriptor = new ClassDescriptor(elements[i]);
            IContentType contentType = descriptor.getContentType();
            if (contentType != null)
                contentTypeToClassDescriptorsMap.addObject(contentType, descriptor); 
        }
    }

    public List getInstances(String contentTypeId) {
        Assert.isNotNull(contentTypeId, "Null content type"); //$NON-NLS-1$
        try {
        	List classes = (List) contentTypeToClassesMap.get(contentTypeId);
        	List instances = new ArrayList();
        	// A programmatic list cuts out the extension lookup. If any class cannot be
        	// instantiated, the exception ends the call with null, and the instances made so far
        	// are dropped.
        	if (classes != null) {
    			Iterator i = classes.iterator();
    			while (i.hasNext()) {
    				Class clazz = (Class) i.next();
    				instances.add(clazz.newInstance());
    			}
    			return instances;
        	}
        	if (!extensionsRegistered) {
        		registerExtensions();
        		extensionsRegistered = true;
        	}
            IContentType type = getContentType(contentTypeId);
            // A content type id the platform does not know gives null rather than an empty list.
            if (type == null)
                return null;
            List descriptors = null;
            // Only the exact type, or else the nearest base type that has descriptors,
            // contributes; the lists of further ancestors are not merged in.
            if (!contentTypeToClassDescriptorsMap.getMap().containsKey(type)) {
                for (IContentType parent = type.getBaseType(); parent != null; parent = parent.getBaseType()) {
                    if (contentTypeToClassDescriptorsMap.getMap().containsKey(parent)) {
                        descriptors = (List)contentTypeToClassDescriptorsMap.getMap().get(parent);
                        break;
                    }
                }
            } else
                descriptors = (List)contentTypeToClassDescriptorsMap.getMap().get(type);
            if (descriptors == null)
            	descriptors = contentTypeToClassDescriptorsMap.getList(type);
            Iterator i = descriptors.iterator();
            while (i.hasNext()) {
            	ClassDescriptor descriptor = (ClassDescriptor) i.next();
            	// A descriptor whose creation fails returns null, and that null is added to the
            	// list as it is.
            	instances.add(descriptor.createInstance());
            }
            return instances;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return null;
    }
}
