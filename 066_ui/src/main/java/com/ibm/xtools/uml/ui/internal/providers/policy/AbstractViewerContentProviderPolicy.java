/*
 * Decides whether a viewer content provider applies to a content request, picking a check by
 * operation kind: children, top-level elements or corresponding elements. Each check first
 * requires the viewer to be named by one of the descriptors passed to init. The top-level and
 * corresponding-element checks also require the UML core plug-in to be active. Subclasses supply
 * isPluginConfigurationValid, and any other operation type is declined.
 */
package com.ibm.xtools.uml.ui.internal.providers.policy;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentOperation;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService.GetChildrenOperation;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService.GetCorrespondingElementsOperation;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService.GetElementsOperation;
import com.ibm.xtools.common.core.internal.util.IUpdateable;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.events.EventListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * An abstract class that's supposed to encapsulate the common behavior for the
 * content provider policies.
 */
public abstract class AbstractViewerContentProviderPolicy extends
		AbstractViewerProviderPolicy {
	
	/**
	 * Checks if this policy is able to handle the provided content provider
	 * operation
	 */
	public boolean provides(IOperation operation) {
		if(operation instanceof ViewerContentOperation) {
			final ViewerContentOperation viewerContentOperation = (ViewerContentOperation)operation;
			IViewerElement parentElement = viewerContentOperation.getElement();
			ViewPartInstanceId targetViewerId = viewerContentOperation.getViewPartInstanceId();
			if(viewerContentOperation instanceof GetChildrenOperation) {
				// Children are offered for any parent adapting to EObject; plug-in state is not
				// checked on this path.
				return providesForGetChildren(targetViewerId, parentElement);
				
			} else if(viewerContentOperation instanceof GetElementsOperation) {
				return providesForGetElements(targetViewerId);
				
			} else if(viewerContentOperation instanceof GetCorrespondingElementsOperation) {
				return providesForGetCorrespondingElements(targetViewerId, ((GetCorrespondingElementsOperation)viewerContentOperation).getElementData());
			}
		}
		// Also reached for a ViewerContentOperation of any other kind.
		return false;
	}
	
	/**
	 * Checks if this policy is able to handle the "get corresponding elements"
	 * operation
	 */
	protected boolean providesForGetCorrespondingElements(
			ViewPartInstanceId targetViewerId, Object[] elementData) {
		if(!isTargetViewer(targetViewerId.getViewPartId()) || !isModelServerLoaded() || !isPluginConfigurationValid())
			return false;
		// One handleable entry is enough; an empty array yields false.
		for(int i = 0; i < elementData.length; i++) {
			if (canHandleElementData(elementData[i]))
				return true;
		}
		return false;
	}

	private boolean canHandleElementData(Object elementData) {
		// Accepts an EObject, anything adapting to EObject or IUpdateable, or a file whose
		// extension EventListener supports; the IFile adapter is fetched once to test and again to
		// read the extension.
		return (elementData instanceof EObject) || hasAdapter(elementData, EObject.class) ||
				hasAdapter(elementData, IUpdateable.class) || 
				(hasAdapter(elementData, IFile.class) && EventListener
						.isExtensionSupported(((IFile) getAdapter(elementData,
								IFile.class)).getFileExtension()));
	}

	/**
	 * Checks if this policy is able to handle the "get elements" operation
	 */
	protected boolean providesForGetElements(ViewPartInstanceId targetViewerId) {
		IViewerSettingsDescriptor descr = (IViewerSettingsDescriptor)getDescriptor(targetViewerId.getViewPartId());

		// A viewer without a descriptor, or whose descriptor is not a top-level provider, gets no
		// top-level elements from this policy.
		if(descr == null || !descr.isTopLevelProvider() || !isModelServerLoaded())
			return false;

		// ANY is true, so a valid configuration accepts outright; otherwise acceptance depends on
		// some resource in the shared resource set already being loaded.
		return isPluginConfigurationValid() ? ANY : hasOpenModel();
	}

	/**
	 * Checks if this policy is able to handle the "get children" operation
	 */
	protected boolean providesForGetChildren(ViewPartInstanceId targetViewerId,
			IViewerElement parentElement) {
		
		if(!isTargetViewer(targetViewerId.getViewPartId()))
			return false;
		
		return hasAdapter(parentElement, EObject.class); 
	}

}
