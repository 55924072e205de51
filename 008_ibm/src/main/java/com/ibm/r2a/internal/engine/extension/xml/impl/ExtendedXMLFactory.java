package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.IXMLFactory;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Extended factory (factories that create objects using xml but uses other
 * factories to process xml).
 *
 */
public class ExtendedXMLFactory implements IExtendedXMLFactory {

    /**
     * add a factory of object
     *
     * @param targetType -
     *            the class of object that this factory creates
     * @param factory -
     *            the factory that is used to create object from this type
     */
    public void addXMLFactory(Class targetType, IXMLFactory factory) {
        // One factory per exact type; registering the same type again replaces the earlier
        // factory.
        factoryMap.put(targetType, factory);
    }

    /**
     * return an object that is compatible with targetType from doc
     */
    public Object getObject(Class requiredTargetType, Document xmldefinition) {
        IXMLFactory[] factories = getCompatibleFactory(requiredTargetType);
        Object result = null;
        // The order in which factories are tried follows HashMap iteration order, so when several
        // factories match there is no fixed priority.
        for (int i = 0; i < factories.length; i++) {
            try {
                result = factories[i].getObject(xmldefinition);
                if (result != null)
                    return result;
            } catch (Exception e) {
                //do nothing
            }
        }
        return result;
    }

    /**
     * return an object compatible with requiredTargetType from a path
     */
    public Object getObject(Class requiredTargetType, File file) {
        IXMLFactory[] factories = getCompatibleFactory(requiredTargetType);
        Object result = null;
        for (int i = 0; i < factories.length; i++) {
            try {
                result = factories[i].getObject(file);
                if (result != null)
                    return result;
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }
        return result;
    }

    private Map factoryMap = new HashMap();

    /**
     * return all the factories that produce object compatible with
     * requiredTargetType
     */
    private IXMLFactory[] getCompatibleFactory(Class requiredTargetType) {
        Iterator it = factoryMap.keySet().iterator();
        List l = new Vector();
        while (it.hasNext()) {
            Class type = (Class) it.next();
            // This matches factories whose type is the required type or a subtype of it. For
            // example, a request for Object selects every factory.
            if (requiredTargetType.isAssignableFrom(type)) {
                l.add(factoryMap.get(type));
            }
        }
        return (IXMLFactory[]) l.toArray(new IXMLFactory[] {});
    }

    /**
     * return an object compatible with requiredTargetType from an input stream
     */
    public Object getObject(Class requiredTargetType, InputStream is) {
        IXMLFactory[] factories = getCompatibleFactory(requiredTargetType);
        Object result = null;
        for (int i = 0; i < factories.length; i++) {
            try {
                // All factories share the same stream, so a factory that fails after reading part
                // of it leaves later factories reading from that position.
                result = factories[i].getObject(is);
                if (result != null)
                    return result;
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }
        return result;
    }

}
