package com.ibm.xtools.viz.core.internal.vizref;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The VizRef manager finds the appropriate handlers to create VizRefs from PSM
 * elements, resolve VizRefs to PSM elements and get information about VizRefs.
 */
public class VizRefManager
{
    /**
     * Configuration element name for the element specifying the Id of a 
     * VizRefManager handler
     */
    public static final String VIZREFHANDLERID = "VizRefHandlerId"; //$NON-NLS-1$
    
    //
    // Configuration element names
    //
    private static final String EXT_POINT = "VizRefHandlers"; //$NON-NLS-1$

    /**
     * Attribute that names both the handler implementation class and a PSM element type class.
     */
    private static final String CLASS = "class"; //$NON-NLS-1$
    
    private static final String PSMELEMENTTYPE = "PSMElementType"; //$NON-NLS-1$
    
    private static final String ID = "id"; //$NON-NLS-1$

    /**
     * A map of Id's to HandlerInfo
     */
    private static Map idToHandler;
    
    /**
     * A map of PSM element types to HandlerInfo
     */
    private static Map psmTypeToHandler;

    /**
     * Holds the extension's configuration element and lazily creates the
     * handler it declares.
     */
    private static class HandlerInfo
    {
        /**
         * The extension provided to request an instance of a handler.
         */
        IConfigurationElement confElement;

        /**
         * Handler that the extension provides access to.
         */
        IVizRefHandler handler;

        /**
         * Constructor.
         * 
         * @param confElement
         */
        HandlerInfo(IConfigurationElement confElement)
        {
            // The handler is not created here. It is created on first use by getHandler, so unused
            // handlers never load their classes.
            this.confElement = confElement;
        }

        /**
         * Obtains the Handler specified in the extension.
         * 
         * @return The handler specified in the extension.
         */
        IVizRefHandler getHandler()
        {
            // A failed creation leaves handler null, so creation is tried again on each later
            // call.
            if (handler == null)
            {
                try
                {
                    handler = (IVizRefHandler) confElement.createExecutableExtension(CLASS);
                }
                catch (CoreException e)
                {
                    // The failure is only traced; the handler stays null.
                    if (Trace.shouldTrace(UMLVizCorePlugin.getDefault(), UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING))
                    {
                        Trace.catching(UMLVizCorePlugin.getDefault(), UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, HandlerInfo.class, "getHandler", e); //$NON-NLS-1$
                    }
                }
            }
            return handler;
        }
    }

    /**
     * Initialize the HandlerInfo container maps from our configuration elements
     */
    private static void initMaps()
    {
        // Built only once, on the first lookup. There is no synchronization, so concurrent first
        // calls could each build the maps.
        if (idToHandler != null)
        {
            return;
        }

        idToHandler = new HashMap();
        psmTypeToHandler = new HashMap();

        IConfigurationElement[] elements = UMLVizCorePlugin.getConfigurationElements(EXT_POINT);
        for (int i = 0; i < elements.length; i++)
        {
            IConfigurationElement element = elements[i];
            // One HandlerInfo is shared by all ids and types of an extension, so its handler is
            // created once. If a key appears twice, the later extension wins.
            HandlerInfo info = new HandlerInfo(element);

            IConfigurationElement[] els = element.getChildren(VIZREFHANDLERID);
            for (int j = 0; j < els.length; j++)
            {
                String id = els[j].getAttribute(ID);
                if (id != null)
                {
                    idToHandler.put(id, info);
                }
            }

            els = element.getChildren(PSMELEMENTTYPE);
            for (int j = 0; j < els.length; j++)
            {
                String clazz = els[j].getAttribute(CLASS);
                if (clazz != null)
                {
                    psmTypeToHandler.put(clazz, info);
                }
            }
        }
    }

    /**
     * Find the handler for the class of the given psm element
     * 
     * @param psmElement
     * @return the handler or null
     */
    private static IVizRefHandler findHandlerByPsmType(Object psmElement)
    {
        // The lookup is by exact runtime class name first. If that fails, it falls back to a scan
        // of the registered types.
        if (psmElement != null)
        {
            initMaps();

            String className = psmElement.getClass().getName();

            HandlerInfo info = (HandlerInfo) psmTypeToHandler.get(className);
            if (info == null)
            {
                // When several registered types match, the first one in HashMap iteration order is
                // used, so the choice is not fixed.
                Iterator it = psmTypeToHandler.keySet().iterator();
                while (it.hasNext())
                {
                    String type = (String) it.next();
                    if (UMLVisualizationService.typeMatches(psmElement, type))
                    {
                        // Cache the result for next time
                        info = (HandlerInfo) psmTypeToHandler.get(type);
                        // Storing the concrete class name here makes the next lookup an exact hit.
                        // This changes the map's keys, so it must stay after the iteration ends.
                        psmTypeToHandler.put(className, info);

                        break; // from while()
                    }
                }

            }

            if (info != null)
            {
                return info.getHandler();
            }
        }

        return null;
    }

    /**
     * Given a VizRef of Id type, find the appropriate handler
     * 
     * @param vr
     * @return The appropriate handler or null.
     */
    private static IVizRefHandler findHandlerForVizRef(VizRef vr)
    {
        IVizRefHandler handler = null;

        if (vr != null)
        {
            initMaps();

            // Handlers for existing VizRefs are found by the VizRef's handler id, not by PSM type.
            HandlerInfo info = (HandlerInfo) idToHandler.get(vr.getHandlerId());
            if (info != null)
            {
                handler = info.getHandler();
            }
        }

        return handler;
    }

    /**
     * Create a VizRef for the specified PSM element.
     * 
     * @param psmElement
     * @return A VizRef or null.
     */
    public static VizRef createVizRef(Object psmElement)
    {
        IVizRefHandler handler = findHandlerByPsmType(psmElement);

        // Null when no handler is registered for the element, or when the handler could not be
        // created.
        return handler == null ? null : handler.createVizRef(psmElement);
    }

    /**
     * Resolve the specified VizRef to a PSM element.
     * 
     * @param vr
     *            object that is resolved to a PSM element
     * @return a PSM element or null.
     */
    public static Object resolveToPSMElement(VizRef vr)
    {
        IVizRefHandler handler = findHandlerForVizRef(vr);

        return handler == null ? null : handler.resolveToPSMElement(vr);
    }

    /**
     * Retrieve information about the PSM element corresponding to the specified VizRef.
     * 
     * @param vr the VizRef object to query for info 
     * @param infoName
     *        Name of the information to retrieve
     * 
     * @return the information corresponding to the key or null
     */
    public static Object getInfo(VizRef vr, String infoName)
    {
        IVizRefHandler handler = findHandlerForVizRef(vr);

        return handler == null ? null : handler.getInfo(vr, infoName);
    }
}
