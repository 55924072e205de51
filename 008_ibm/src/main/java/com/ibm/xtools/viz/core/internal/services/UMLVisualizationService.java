package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * Adaptation from PSM elements to UML elements.
 *  
 */
public final class UMLVisualizationService extends Service implements IUMLVisualizationProvider {
	public static final String EXT_POINT = "UMLVisualizationProviders"; //$NON-NLS-1$
	
	// Ext pt tags.
	private static final String SUPPORTEDADAPTREQUEST	= "SupportedAdaptRequest";		//$NON-NLS-1$
	private static final String SUPPORTEDRESOLVEREQUEST	= "SupportedResolveRequest";	//$NON-NLS-1$

	// Tags for supported adapt requests.
	private static final String PSMELEMENTTYPE = "PSMElementType";	//$NON-NLS-1$
	private static final String UMLLANGUAGEKIND = "UMLLanguageKind";//$NON-NLS-1$

	// Singleton
	private static final UMLVisualizationService instance = new UMLVisualizationService();
	
	// The UMLVisualizationService can only be constructed once.
	private UMLVisualizationService() { super(true); }
	
	public static UMLVisualizationService getInstance() {
		return instance;
	}

	/**
	 * Adapts the psmElement without a lang kind.
	 */
	public EObject adapt(Object psmElement) {
		return adapt(psmElement, null);
	}
	
	/**
	 * @param psmElement may be null
	 * @return true if an adapter is registered for psmElement and umlMetaClass
	 */
	public boolean canAdapt(Object psmElement, EClass umlMetaClass) {
		if (psmElement == null)
			return false;
		
		// The check-only request runs as a read operation. Anything but Boolean.TRUE, including
		// null, counts as false.
		MRunnable runnable = new ExecuteFirst(this, new AdaptOperation(psmElement, umlMetaClass, true));
		
		Object retVal = OperationUtil.runAsRead(runnable);
		
		return Boolean.TRUE.equals(retVal);
	}

	/**
	 * @param psmElement may be null
	 * @return null if the psmElement cannot be adapted
	 * 
	 * We will adapt this element to an org.eclipse.uml2.uml.Element, but we declare
	 * the return type to be EObject so that we don't force the UML2 plugin to be loaded
	 * as a pre-requisite for computing a return value.
	 */
	public EObject adapt(Object psmElement, EClass umlMetaClass) {
		if (psmElement == null)
			return null;
		
		MRunnable runnable = new ExecuteFirst(this, new AdaptOperation(psmElement, umlMetaClass, false));

		// The same option value is used for adapt and resolve, and both run through runWithOptions
		// rather than runAsRead.
		int options = 30;

		return (EObject) OperationUtil.runWithOptions(runnable, options);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider#resolve(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public EObject resolve(VizRef vr) {
		if (vr == null)
			return null;

		MRunnable runnable = new ExecuteFirst(this, new ResolveOperation(vr, false));

		int options = 30;

		return (EObject) OperationUtil.runWithOptions(runnable, options);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider#canResolve(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public boolean canResolve(VizRef vr) {
		if (vr == null)
			return false;
		
		MRunnable runnable = new ExecuteFirst(this, new ResolveOperation(vr, true));
		
		Object retVal = OperationUtil.runAsRead(runnable);
		
		return Boolean.TRUE.equals(retVal);
	}
	
	// Execute the operation to return the first result.
	Object executeFirst(IOperation operation) {
		// FIRST stops at the first provider that matches, and only its result is returned.
		return executeUnique(ExecutionStrategy.FIRST, operation);
	}
	
	// Runs the operation on the service and returns the first result.
	private static class ExecuteFirst extends MRunnable {
		private final IOperation operation;
		final UMLVisualizationService service;
		
		public ExecuteFirst(UMLVisualizationService service, IOperation operation) {
			this.service = service;
			this.operation = operation;
		}
		
		public Object run() {
			return service.executeFirst(operation);
		}
	}

	/**
	 * ProviderInfo wraps an Extension Point info for UMLVisualizationProviders.
	 */
	private static class ProviderInfo extends ProviderDescriptor {
		public ProviderInfo(IConfigurationElement element) {
			super(element);
		}

		/**
		 * Only adapt and resolve operations are expected. Any other kind trips the assertion
		 * before returning false.
		 */
		public boolean provides(IOperation operation) {
			if (operation instanceof AdaptOperation) {
				return provides((AdaptOperation)operation);
			} else if (operation instanceof ResolveOperation) {
				return provides((ResolveOperation)operation);
			} else {
				Assert.isTrue(false);
				return false;
			}
		}
		
		private boolean provides(AdaptOperation operation) {
			Object object = operation.psmElement;
			if( object == null )
				return false;
				
			ClassLoader loader = object.getClass().getClassLoader();
			EClass langKind = operation.langKind;
			
			// With no lang kind requested, the UMLLanguageKind attribute of a request is not
			// checked at all.
			String langKindString = (langKind != null)
				? VizCoreUtil.getStringID(langKind) : null;
			
			IConfigurationElement[] supportedRequests = getElement().
				getChildren(SUPPORTEDADAPTREQUEST);

			for (int i = 0; i < supportedRequests.length; i++) {
				IConfigurationElement supported = supportedRequests[i];

				String supportedType = supported.getAttribute(PSMELEMENTTYPE);
				
				if (supportedType == null)
					continue;

				if (langKindString != null) {
					String kindString = supported.getAttribute(UMLLANGUAGEKIND);
					
					// A request with no UMLLanguageKind attribute accepts any requested kind.
					if ((kindString != null) && !kindString.equals(langKindString))
						continue;
				}
				
				try {
					// The named type is loaded through the element's own class loader without
					// initializing it, so the match is instanceof, and subtypes also match. A type
					// that cannot be found skips that request and does not fail.
					if (Class.forName(supportedType, false, loader).isInstance(object)) {
						return true;
					}
				} catch (ClassNotFoundException e) {
					if (Trace.shouldTrace(UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING)) {
						Trace.catching(UMLVizCorePlugin.getDefault(),
							UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, UMLVisualizationService
								.getInstance().getClass(), "isAssignable", e); //$NON-NLS-1$
					}
					continue;
				}
			}

			return false;
		}

		/**
		 * Resolve requires both a handler id and a lang kind, each matched exactly against a
		 * SupportedResolveRequest entry. Unlike adapt, an entry with no UMLLanguageKind never
		 * matches.
		 */
		private boolean provides(ResolveOperation operation) {
			String handlerId = operation.getHandlerId();

			// Cannot resolve a vizref with no handler id.
			if (handlerId == null)
				return false;
			
			EClass langKind = operation.getLangKind();
			
			// vizrefs should have a lang kind.
			if (langKind == null)
				return false;
			
			String langKindString = VizCoreUtil.getStringID(langKind);
			
			IConfigurationElement[] supportedRequests = getElement().
				getChildren(SUPPORTEDRESOLVEREQUEST);

			for (int i = 0; i < supportedRequests.length; i++) {
				IConfigurationElement supported = supportedRequests[i];

				// This literal is the same name as ICodeProvider.HANDLER_ID_TAG.
				String supportedId = supported.getAttribute("VizRefHandlerId"); //$NON-NLS-1$
				
				if (handlerId.equals(supportedId)) {
					String supportedKind = supported.getAttribute(UMLLANGUAGEKIND);
					
					if (langKindString.equals(supportedKind)) {
						return true;
					}
				}
			}

			return false;
		}
	}
	
	/**
	 * Returns whether the object is an instance of the named type, loaded
	 * through the object's class loader.
	 */
	public static boolean typeMatches(Object o, String type) {
		try {
			// o must not be null. A type the loader cannot find gives false and is traced only
			// when exception tracing is on.
			ClassLoader loader = o.getClass().getClassLoader();
			return Class.forName(type, false, loader).isInstance(o);
		} catch (ClassNotFoundException e) {
			if (Trace.shouldTrace(UMLVizCorePlugin.getDefault(),
				UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING)) {
				Trace.catching(UMLVizCorePlugin.getDefault(),
					UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, UMLVisualizationService
						.getInstance().getClass(), "typeMatches", e); //$NON-NLS-1$
			}
			return false;
		}
	}

	protected ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new ProviderInfo(element);
	}
}
