package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.swt.widgets.Display;

/**
 * Keeps one content provider per view part, recreating it whenever the view's editing domain
 * changes.
 */
public abstract class ExplorerContentProviderManager
	extends BaseViewerContentProvider {

	/**
	 * Maps a viewer identifier to the a model viewer content provider
	 */
	private Map viewPartToProviderMap = new WeakHashMap();
	
	/**
	 * Maps an an editing domain to the a model viewer content provider
	 */
	private Map editDomainToProviderMap = new WeakHashMap();
	
	/**
	 * May return null; every caller then treats the view part as having no provider.
	 */
	protected abstract ModelExplorerContentProvider createContentProvider(MEditingDomain editDomain);
	
	/**
	 * Returns the editing domain for the specified view part.
	 * 
	 * @param viewPart
	 * @return the editing domain, or null
	 */
	protected abstract MEditingDomain getEditingDomain(ViewPartInstanceId viewPart);
	
	/**
	 * Returns null when the view has no editing domain or provider creation fails; callers fall
	 * back to null or false results.
	 */
	private ModelExplorerContentProvider getContentProvider(final ViewPartInstanceId viewPart) {
		
		MEditingDomain editingDomain = getEditingDomain(viewPart);
		if (editingDomain == null) {
			return null;
		}
		
		// First request for this view part creates, initializes and records a provider in both
		// maps.
		if (!getViewPartToProviderMap().containsKey(viewPart)) {
			// the view doesn't have a ContentProvider for the inerited EditDomain so create one and map it to the new editdomain
			final ModelExplorerContentProvider cp = createContentProvider(editingDomain);
			if (cp != null) {
				cp.initProvider(getProviderId(), getTargetViewersIds(), getProviderData());
				getViewPartToProviderMap().put(viewPart, cp);
				getEditDomainToProviderMap().put(editingDomain, cp);
			}
			return cp;
		} else {
			// the view has an existing ContentProvider, retrieve it
			final ModelExplorerContentProvider cp = (ModelExplorerContentProvider) getViewPartToProviderMap()
				.get(viewPart);

			// A changed editing domain invalidates the cached provider, so it is torn down and
			// replaced.
			if (cp.getEditingDomain().equals(editingDomain)) {
				return cp;
			} else {
				// new editing domain doesn't match existing contentProvider so remove the old content provider, and create then map a new one 
				getViewPartToProviderMap().remove(viewPart);
				// Listening stops right away so the old provider reacts to no further events while
				// its dispose is still queued.
				getEditDomainToProviderMap().remove(cp.getEditingDomain());
				if (cp.getEventListener() != null) {
					cp.getEventListener().stopListening();
				}
				// queue up to dispose the old content provider
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						// Disposal is deferred to the UI thread, after the current event, so the
						// viewer is not torn down mid-call.
						cp.dispose(viewPart);
					}
				});
				
				ModelExplorerContentProvider cp2 = createContentProvider(editingDomain);
				if (cp2 != null) {
					cp2.initProvider(getProviderId(), getTargetViewersIds(), getProviderData());
					getViewPartToProviderMap().put(viewPart, cp2);
					getEditDomainToProviderMap().put(editingDomain, cp2);
					return cp2;
				} else {
					return null;
				}
			}

		}
	}
	
	/**
	 * Delegates to the content provider of the specified view part.
	 */
	public IViewerElement[] getElements(ViewPartInstanceId viewPartId) {
		ModelExplorerContentProvider cp = getContentProvider(viewPartId);
		return (cp != null) ? cp.getElements(viewPartId) : null;
	}

	/**
	 * Disposes of the content provider mapped to the specified view part.
	 */
	public void dispose(ViewPartInstanceId viewPart) {
		// Does nothing if the view part has no provider.
		ModelExplorerContentProvider cp = (ModelExplorerContentProvider) getViewPartToProviderMap().get(viewPart);
		if (cp != null) {	
			getViewPartToProviderMap().remove(viewPart);
			// The domain entry is dropped only when no other view part still shares this provider.
			if (!getViewPartToProviderMap().containsValue(cp)) {
				getEditDomainToProviderMap().remove(cp.getEditingDomain());
			}
			if (cp.getEventListener() != null) {
				cp.getEventListener().stopListening();
			}
			cp.dispose(viewPart);
		}
	}
	
	/**
	 * Creates an instance of targeted descriptor implementation.
	 * 
	 * @param settings
	 * @return
	 */
	protected BaseViewerSettingsDescriptor makeViewerSettingsDescriptor(
		IViewerSettingsDescriptor settings) {
		return new ModelExplorerViewerSettingsDescriptor(settings);
	}

	/**
	 * Delegates to the contained content provider to help determine if it can provide children
	 * for the specified (potential) parent element.
	 * 
	 * @param viewPart must not be null
	 * @param parent must not be null
	 * @return flag
	 */
	protected boolean providesForGetChildren(ViewPartInstanceId viewPart, IViewerElement parent) {
		ModelExplorerContentProvider cp = getContentProvider(viewPart);
		return (cp != null) ? cp.providesForGetChildren(viewPart, parent) : false;
	}
	
	/**
	 * Determines if the contained content providers support the following element data.
	 * 
	 * @param viewPart viewer identifier
	 * @param elementData
	 * @return flag will be <code>true</code> if this provider supports this data
	 */
	protected boolean providesForGetCorrespondingElements(ViewPartInstanceId viewPart, Object[] elementData) {
		// False when no provider can be obtained for the view part.
		ModelExplorerContentProvider cp = getContentProvider(viewPart);
		return (cp != null) ? cp.providesForGetCorrespondingElements(viewPart, elementData) : false;
	}
	
	/**
	 * Obtains the children for the specified viewer element. Normal implementation will just return
	 * the children but it is possible that an <code>IViewerElement</code> has not had it's children
	 * initialized and that will be done here.
	 * 
	 * @param parent
	 * @return
	 */
	public IViewerElement[] getChildren(ViewPartInstanceId viewPart, IViewerElement parent) {
		ModelExplorerContentProvider cp = getContentProvider(viewPart);
		return (cp != null) ? cp.getChildren(viewPart, parent) : null;
	}
	
	/**
	 * Locate and return the viewer elements (if they exist) that correspond to the specified elements
	 * <i>which must be <b>one or more of</b> the elements data that will support the 
	 * <code>providesForCorrespondingElements()</code> method</i>. 
	 * 
	 * @param viewPart non-null viewer identifier
	 * @param elements one or more elements
	 * @return the list of viewer elements which have matching data elements
	 */
	public IViewerElement[] getCorrespondingElements(ViewPartInstanceId viewPart, Object[] elements, boolean create) {
		ModelExplorerContentProvider cp = getContentProvider(viewPart);
		return (cp != null) ? cp.getCorrespondingElements(viewPart, elements, create) : null;
	}

	private Map getEditDomainToProviderMap() {
		return editDomainToProviderMap;
	}

	private Map getViewPartToProviderMap() {
		return viewPartToProviderMap;
	}
	
    /**
     * Overriden to let the content provider know what the viewer is so that direct calls on 
     * the viewer can be made (e.g. refresh).
     * 
     * @param target identifies the viewer
     * @param viewer
     */
    public void setViewer(ViewPartInstanceId target, IAbstractTreeViewer viewer) {
    	// May create a provider as a side effect if the view part has none yet.
    	ModelExplorerContentProvider cp = getContentProvider(target);
    	if (cp != null) {
    		cp.setViewer(target, viewer);
    	}
    }

}
