package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Assert;

/**
 * This is singleton service used to load and provide access to classes that
 * implement the {@link IVizUIHandler} interfaces. The services defines the
 * loading rules based on element contribution from the vizUIHandler extension
 * point. The filter rules defined in the extension point drive when
 * implementors of the {@link IVizUIHandler} interface are loaded.
 */
public class VizUIService extends Service implements IVizUIProvider {

	private static final String VIZ_UI_HANDLER = "VizUIHandler"; //$NON-NLS-1$

	private static final String VIZ_UI_HANDLED_CLASS = "uiObjectClass"; //$NON-NLS-1$

	private static final String VIZ_SHOW_RELATED_ELEMENTS_HANDLER = "VizShowRelatedElementsHandler"; //$NON-NLS-1$

	private static final String VIZ_BROWSE_DIAGRAM_HANDLER = "VizBrowseDiagramHandler"; //$NON-NLS-1$
	
	private static final String OPEN_VIZREF_HANDLER = "OpenVizRefHandler"; //$NON-NLS-1$
	
	private static final String VIZREF_HANDLER_ID =  "VizRefHandlerId"; //$NON-NLS-1$
	
	private static final String VIZREF_ID_DESC = "id";  //$NON-NLS-1$
	
	private static final String DIAGRAM_KIND = "DiagramKind"; //$NON-NLS-1$
	
	private static final String KIND_ATTRIBUTE = "kind"; //$NON-NLS-1$

	protected static class ProviderDescriptor extends
			Service.ProviderDescriptor {

		/**
		 * Map containing handled UI object class names mapped to diagram kinds
		 * the VizUIHandler should be applied to
		 */
		private Map vizUIHandlers = new HashMap();

		/**
		 * List containing VizRefHandler ids that are executed for the
		 * viz:show elements.
		 */
		private List vizSREHandlers = new Vector();

		/**
		 * List containing VizRefHandler ids that are executed for the
		 * viz:browse diagram.
		 */
		private List vizBDHandlers = new Vector();

		/**
		 * List containing VizRefHandler ids that are executed for the
		 * viz:open element(s).
		 */
		private List openVizRefHandlers = new Vector();

		/**
		 * Option map used like a cache
		 */
		private static WeakHashMap successMap = new WeakHashMap();

		private static WeakHashMap failureMap = new WeakHashMap();

		/**
		 * Parameterized constructor. Extension point definition set for a
		 * vizUIProvider extension
		 * 
		 * @param element
		 *            extension definition of vizUIProvider
		 */
		public ProviderDescriptor(IConfigurationElement element) {
			super(element);
			init(element);
		}

		/**
		 * Children with any other element name are ignored. A handler declared twice for the same
		 * class replaces the earlier entry of diagram kinds.
		 */
		private void init(IConfigurationElement element) {
			IConfigurationElement allHandlers[] = element.getChildren();
			if (allHandlers != null) {
				for (int i = 0; i < allHandlers.length; i++) {
					IConfigurationElement thisHandler = allHandlers[i];
					String handlerName = thisHandler.getName();
					if (VIZ_UI_HANDLER.equals(handlerName)) {
						IConfigurationElement uiHandler = thisHandler;
						// Required field
						String handledClass = uiHandler
								.getAttribute(VIZ_UI_HANDLED_CLASS);
						// See if any specific node kinds are indicated
						// These are optional. If not set the operation will
						// use
						// default methods
						IConfigurationElement diagramTypes[] = uiHandler
								.getChildren(DIAGRAM_KIND);
						// An empty list means the handler applies to every diagram kind, as
						// checked in isSupportedVizUIHandlerOperation.
						List allDiagramKinds = new Vector();
						for (int j = 0; j < diagramTypes.length; j++) {
							IConfigurationElement diagramType = diagramTypes[j];
							String diagramKind = diagramType
									.getAttribute(KIND_ATTRIBUTE);
							allDiagramKinds.add(diagramKind);
						}
						vizUIHandlers.put(handledClass, allDiagramKinds);
					} else {
						if (VIZ_SHOW_RELATED_ELEMENTS_HANDLER
								.equals(handlerName)) {
							IConfigurationElement sreHandler = thisHandler;
							IConfigurationElement vizrefIds[] = sreHandler
									.getChildren(VIZREF_HANDLER_ID);
							for (int j = 0; j < vizrefIds.length; j++) {
								IConfigurationElement vizRefId = vizrefIds[j];
								String handledvizref = vizRefId.getAttribute(VIZREF_ID_DESC);
								vizSREHandlers.add(handledvizref);
							}
						} else {
							if (VIZ_BROWSE_DIAGRAM_HANDLER.equals(handlerName)) {
								IConfigurationElement bdHandler = thisHandler;
								IConfigurationElement vizrefIds[] = bdHandler
										.getChildren(VIZREF_HANDLER_ID);
								for (int j = 0; j < vizrefIds.length; j++) {
									IConfigurationElement vizRefId = vizrefIds[j];
									String handledvizref = vizRefId.getAttribute(VIZREF_ID_DESC);
									vizBDHandlers.add(handledvizref);
								}
							} else {
								if (OPEN_VIZREF_HANDLER.equals(handlerName)) {
									IConfigurationElement openVizRefHandler = thisHandler;
									IConfigurationElement vizrefIds[] = openVizRefHandler
											.getChildren(VIZREF_HANDLER_ID);
									for (int j = 0; j < vizrefIds.length; j++) {
										IConfigurationElement vizRefId = vizrefIds[j];
										String handledvizref = vizRefId.getAttribute(VIZREF_ID_DESC);
										openVizRefHandlers.add(handledvizref);
									}
								}
							}
						}
					}
				}
			}
		}
		
		/**
		 * Failed names are remembered per class loader, because the same name can resolve under
		 * one loader and not under another.
		 */
		private static void addLoadFailedClass(ClassLoader clsLoader, String className) {
			List failedClasses = (List)failureMap.get(clsLoader);
			if (failedClasses == null) {
				failedClasses = new Vector();
			}
			if (!failedClasses.contains(className)) {
				failedClasses.add(className);
			}
			failureMap.put(clsLoader, failedClasses);			
		}

		private static boolean didLoadFail(ClassLoader clsLoader, String className) {
			List failedClasses = (List)failureMap.get(clsLoader);
			if (failedClasses == null) {
				return false;
			}
			return failedClasses.contains(className);
		}

		/**
		 * The class is held through a WeakReference so the cache does not keep it alive; the outer
		 * map is also weak on the loader.
		 */
		private static void addLoadedClass(ClassLoader clsLoader, Class loadedClass) {
			Map loadedClassMap = (Map)successMap.get(clsLoader);
			if (loadedClassMap == null) {
				loadedClassMap = new HashMap();
			}
			String className = loadedClass.getName();
			// The first reference stored for a name is kept even if it has since been cleared, so
			// a reloaded class is not recorded again and later lookups keep missing.
			if (!loadedClassMap.containsKey(className)) {
				loadedClassMap.put(className, new WeakReference(loadedClass));
			}
			successMap.put(clsLoader, loadedClassMap);
		}

		/**
		 * Returns null both when nothing was cached and when the weakly held class has been
		 * collected; callers treat either case as a miss.
		 */
		private static Class getLoadedClass(ClassLoader clsLoader, String className) {
			Map loadedClassMap = (Map)successMap.get(clsLoader);
			if (loadedClassMap == null) {
				return null;
			}
			if (loadedClassMap.containsKey(className)) {
				WeakReference value = (WeakReference)loadedClassMap.get(className);
				return (Class)value.get();
			}
			return null;
		}
		
		/**
		 * Determines if the operation will be performed by this providerdescriptor.
		 * 
		 * First this sees if the operation applies to any of the
		 * registered handlers (whether someone will respond). If they could
		 * respond then the IVizProvider (model editorintegration code) gets
		 * asked if it could provide an IVizUIHandler Maintains a WeakHashMap
		 * that stores class names against the class loader
		 * 
		 * @param operation
		 *            The operation to apply to the service layers
		 * @return true if the operation applies otherwise false
		 */
		public boolean provides(IOperation operation) {
			if (operation instanceof GetVizShowElementsHandlerOperation) {
				GetVizShowElementsHandlerOperation vsreOperation = (GetVizShowElementsHandlerOperation) operation;
				String vrefHId = vsreOperation.getVRefHandlerID();
				return isSupportedVRefHandlerIDForSRE(vrefHId);
			}
			if (operation instanceof GetVizBrowseDiagramHandlerOperation) {
				GetVizBrowseDiagramHandlerOperation bdOperation = (GetVizBrowseDiagramHandlerOperation) operation;
				String vrefHId = bdOperation.getVRefHandlerID();
				// Browse diagram ids are matched exactly against the ids declared for this
				// provider; a null id never matches.
				return vizBDHandlers.contains(vrefHId);
			}
			if (operation instanceof GetVizUIHandlerOperation) {
				GetVizUIHandlerOperation vuiOperation = (GetVizUIHandlerOperation) operation;
				return isSupportedVizUIHandlerOperation(vuiOperation);
			}
			if (operation instanceof GetVizRefOpenHandlerOperation) {
				GetVizRefOpenHandlerOperation vrOpenHandlerOp = (GetVizRefOpenHandlerOperation) operation;
				String vrefHId = vrOpenHandlerOp.getVRefHandlerID();
				return isSupportedVRefHandlerIDForOpen(vrefHId);
			}
			// Operations of any other type are never claimed by this provider.
			return false;
		}

		private Class loadClass(String className, ClassLoader cLoader) {
			Class loadedClass = getLoadedClass(cLoader, className);
			// The failure list is consulted only on a cache miss, so a class that failed once for
			// a loader is never retried for that loader, while a class whose weak reference was
			// cleared is loaded again.
			if (loadedClass == null && !didLoadFail(cLoader, className)) {
				try {
					// Passing false leaves the class uninitialized; only isInstance is needed, so
					// no static initializer of the handled class runs here.
					loadedClass = Class.forName(className, false, cLoader);
					addLoadedClass(cLoader, loadedClass);
				} catch (ClassNotFoundException e) {
					addLoadFailedClass(cLoader, className);
					loadedClass = null;
				}
				
			}
			return loadedClass;
		}
		
		private boolean isSupportedVizUIHandlerOperation(GetVizUIHandlerOperation vuiOperation) {
			Object uiObject = vuiOperation.getUIObject();
			UMLDiagramKind notationDiagramType = vuiOperation.getDiagramKindType();
			// getName is called before the null check below, so a null diagram kind throws here
			// rather than returning false.
			String diagramTypeStr = notationDiagramType.getName();
			if (uiObject == null || notationDiagramType == null) {
				return false;
			}
			// Handler class names are resolved through the loader of the UI object, so the match
			// depends on the object's own class loader.
			ClassLoader cloader = uiObject.getClass().getClassLoader();

			Iterator vizUIHandlerClsIter = vizUIHandlers.keySet().iterator();
			
			while (vizUIHandlerClsIter.hasNext()) {
				String vizUIHandlerClsName = (String) vizUIHandlerClsIter.next();
				Class vizHandlerClass = loadClass(vizUIHandlerClsName, cloader);
				// Only the first handler class that the object is an instance of and whose kinds
				// match decides; further entries are not tried.
				if (vizHandlerClass != null && vizHandlerClass.isInstance(uiObject)) {
					List diagramKinds = (List) vizUIHandlers.get(vizUIHandlerClsName);
					if (diagramKinds == null || diagramKinds.size() <= 0) {
						// Declaring no diagram kinds matches any kind; the provider still gets the
						// final say.
						return getProvider().provides(vuiOperation);
					}
					if (diagramKinds.contains(diagramTypeStr)) {
						return getProvider().provides(vuiOperation);
					}
				}
			}
			return false;
		}
		
		private boolean isSupportedVRefHandlerIDForSRE(String vrefHandlerID) {
			return vizSREHandlers.contains(vrefHandlerID);
		}
		
		private boolean isSupportedVRefHandlerIDForOpen(String vrefHandlerID) {
			return openVizRefHandlers.contains(vrefHandlerID);
		}
	}

	/**
	 * Singleton instance
	 */
	private static final VizUIService instance;
	static {
		// Created eagerly during class initialization, so getInstance never returns null.
		instance = new VizUIService();
	}

	/**
	 * @return Singleton instance
	 */
	public static VizUIService getInstance() {
		return instance;
	}

	/**
	 * Initializes the service with content contributed from the
	 * vizUIHandler extension point
	 * 
	 * @param elements
	 *            set of extension configuration elements
	 */
	public static void configure(IConfigurationElement elements[]) {
		instance.configureProviders(elements);
	}

	/**
	 * Provided a non-null compatible ui object a {@link IVizUIHandler} is
	 * returned if one is available
	 * 
	 * @param uiObject
	 *            object participating down stream in a visualizer operation
	 * @param diagramKind
	 *            kind of the diagram the handler applies to
	 * @return instance of a IVizUIHandler or null if none could be loaded
	 */
	public IVizUIHandler getVizUIHandler(Object uiObject, UMLDiagramKind diagramKind) {

		Assert.isNotNull(uiObject);
		Assert.isNotNull(diagramKind);
		// FIRST stops at the first provider that answers, so provider order decides which handler
		// is returned.
		return (IVizUIHandler) executeUnique(ExecutionStrategy.FIRST,
				new GetVizUIHandlerOperation(uiObject, diagramKind));

	}

	/**
	 * Provided a non-null compatible ui object a list of {@link IVizUIHandler} is
	 * returned if one is available
	 * 
	 * @param uiObject
	 *            object participating down stream in a visualizer operation
	 * @param diagramKind
	 *            kind of the diagram the handlers apply to
	 * @return instance of a list of IVizUIHandler or null if none could be loaded
	 */
	public List getVizUIHandlers(Object uiObject, UMLDiagramKind diagramKind) {
		Assert.isNotNull(uiObject);
		Assert.isNotNull(diagramKind);
		List results = execute(ExecutionStrategy.FORWARD, new GetVizUIHandlerOperation(uiObject, diagramKind));
		// An empty result is turned into null, so callers test for null rather than for an empty
		// list.
		return results.isEmpty() ? null : results;
	}
	
	/**
	 * Provided a non-empty handler id, the list of show related elements
	 * handlers registered for it is returned
	 * 
	 * @param psmHandlerID
	 *            id of the VizRef handler
	 * @return List of the handlers found
	 */
	public List getVizShowRelatedElementsHandlers(String psmHandlerID) {
		// The id must be non-empty; an empty id fails the assertion instead of matching nothing.
		Assert.isNotNull(psmHandlerID);
		Assert.isTrue(psmHandlerID.length() > 0);
		return execute(ExecutionStrategy.FORWARD,
				new GetVizShowElementsHandlerOperation(psmHandlerID));
	}
	
	/**
	 * Provided a non-empty handler id, a {@link IVizShowElementsHandler} is
	 * returned if one is available
	 * 
	 * @param psmHandlerID
	 *            id of the VizRef handler
	 * @return instance of a IVizShowElementsHandler or null if none could be loaded
	 */
	public IVizShowElementsHandler getVizShowElementsHandler(String psmHandlerID) {
		Assert.isNotNull(psmHandlerID);
		Assert.isTrue(psmHandlerID.length() > 0);
		return (IVizShowElementsHandler) executeUnique(ExecutionStrategy.FIRST,
				new GetVizShowElementsHandlerOperation(psmHandlerID));
	}

	/**
	 * Provides a Factory method for creating a provider descriptor
	 * 
	 * @param element
	 *            configuration element
	 * @return an instance of providerdescriptor
	 */
	protected Service.ProviderDescriptor newProviderDescriptor(
			IConfigurationElement element) {
		return new ProviderDescriptor(element);
	}

	/**
	 * Provided a non-null handler id, a {@link IVizRefOpenHandler} is
	 * returned if one is available
	 * 
	 * @param psmHandlerID
	 *            id of the VizRef handler
	 * @return instance of a IVizRefOpenHandler or null if none could be loaded
	 */
	public IVizRefOpenHandler getVizRefOpenHandler(String psmHandlerID) {
		// Unlike the other id lookups, an empty id is accepted here and simply matches no
		// provider.
		Assert.isNotNull(psmHandlerID);
		return (IVizRefOpenHandler) executeUnique(ExecutionStrategy.FIRST,
				new GetVizRefOpenHandlerOperation(psmHandlerID));
	}
	
	/**
	 * Provided a non-empty handler id, a {@link IVizMakeBrowseDiagramHandler} is
	 * returned if one is available
	 * 
	 * @param psmHandlerID
	 *            id of the VizRef handler
	 * @return instance of a IVizMakeBrowseDiagramHandler or null if none could be loaded
	 */
	public IVizMakeBrowseDiagramHandler getVizBrowseDiagramHandler(
			String psmHandlerID) {
		Assert.isNotNull(psmHandlerID);
		Assert.isTrue(psmHandlerID.length() > 0);
		return (IVizMakeBrowseDiagramHandler) executeUnique(
				ExecutionStrategy.FIRST,
				new GetVizBrowseDiagramHandlerOperation(psmHandlerID));
	}

	/**
	 * Constructor is private so that only a singleton of this
	 * class can be created.
	 */
	private VizUIService() {
		// The flag passed to the base Service is fixed for the single instance.
		super(true);
	}
}
