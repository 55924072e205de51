package com.ibm.xtools.viz.ui.internal.requests;

import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest.ViewDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * Request to visualize a PSM element. This provides a simple interface for
 * creating visualizations for elements that have no visualization dependencies.
 * 
 */
public class VisualizePSMElementRequest extends CreateViewRequest {			
	/**
	 * Connectors are updated by default. Only the constructors that take the flag can turn it off.
	 */
	private boolean bUpdateConnectors = true;
	/**
	 * A specific descriptor for semantic elements to adapt
	 */
	public static class PSMElementViewDescriptor extends ViewDescriptor {
		/**
		 * Instantiate a PSMElementViewDescriptor that wraps the given PSMElementDescriptor
		 * @param elementDesc the PSMElementDescriptor to wrap
		 */
		public PSMElementViewDescriptor(
				ElementDescriptor elementDesc) {
			super(elementDesc);
		}
		
		/**
		 * Constructs a PSMElementViewDescriptor for the specified element and target metadata type using
		 * a PSMElementDescriptor
		 * @param psmElement the element to be visualized
		 * @param targetLanguageKind the target metadata type
		 * @return the constructed PSMElementViewDescriptor
		 */
		public static PSMElementViewDescriptor getDescriptor(Object psmElement, EClass targetLanguageKind) {
			return new PSMElementViewDescriptor(
					new PSMElementDescriptor(new AdaptPSMElementRequest(
							psmElement, targetLanguageKind)));
		}
		
		/**
		 * Constructs a PSMElementViewDescriptor for the given VizRef using
		 * a PSMElementDescriptor
		 * @param vr The viz ref to visualize
		 * @return the constructed PSMElementViewDescriptor
		 */
		public static PSMElementViewDescriptor getDescriptor(VizRef vr) {
			return new PSMElementViewDescriptor(
					new PSMElementDescriptor(new AdaptPSMElementRequest(
							vr)));
		}
		
		/**
		 * Return the wrapped PSMElementDescriptor
		 * @return the PSMElementDescriptor for this view descriptor
		 */
		public ElementDescriptor getElementDescriptor() {
			// The cast holds because both factory methods wrap a PSMElementDescriptor. A
			// descriptor passed directly to the constructor might not be one.
			return (ElementDescriptor)getElementAdapter();
		}		
	}

	/**
	 * constructor for general descriptor.
	 */
	public VisualizePSMElementRequest(
			PSMElementViewDescriptor viewAndElementDescriptor) {
		super(VizRequestTypes.REQ_VISUALIZE_PSM_ELEMENT,
				viewAndElementDescriptor);
	}
	
	/**
	 * constructor for general descriptor.
	 */
	public VisualizePSMElementRequest(
			PSMElementViewDescriptor viewAndElementDescriptor, boolean updateConnectors) {
		super(VizRequestTypes.REQ_VISUALIZE_PSM_ELEMENT,
				viewAndElementDescriptor);
		bUpdateConnectors = updateConnectors;
	}

	/**
	 * Constructor for a specific PSM Item.
	 * 
	 * @param psmElement
	 *            the element to be visualized
	 * @param targetLanguageKind
	 *            the target type of the element
	 */
	public VisualizePSMElementRequest(
			Object psmElement, EClass targetLanguageKind) {
		this(PSMElementViewDescriptor.getDescriptor(psmElement, targetLanguageKind));
	}
	
	/**
	 * Constructor for a specific PSM Item.
	 * 
	 * @param psmElement
	 *            the element to be visualized
	 * @param targetLanguageKind
	 *            the target type of the element
	 */
	public VisualizePSMElementRequest(
			Object psmElement, EClass targetLanguageKind, boolean updateConnectors) {
		// The delegated constructor sets the flag to true, so this assignment must come after it
		// to take effect.
		this(PSMElementViewDescriptor.getDescriptor(psmElement, targetLanguageKind));
		bUpdateConnectors = updateConnectors;
	}
	
	/**
	 * Constructor for a VizRef.
	 * 
	 * @param vr
	 *            VizRef to be visualized
	 */
	public VisualizePSMElementRequest(VizRef vr) {
		this(PSMElementViewDescriptor.getDescriptor(vr));
	}
	
	/**
	 * Constructor for a VizRef.
	 * 
	 * @param vr
	 *            VizRef to be visualized
	 */
	public VisualizePSMElementRequest(VizRef vr, boolean updateConnectors) {
		this(PSMElementViewDescriptor.getDescriptor(vr));
		bUpdateConnectors = updateConnectors;
	}

	/**
	 * Constructor for a list of ViewDescriptors. The elements being visualized
	 * must not have dependencies between themselves
	 * 
	 * @param descriptors list of view descriptors
	 */
	public VisualizePSMElementRequest(List descriptors) {
		// No request type is passed here, unlike the single-descriptor constructors.
		super(descriptors);
	}

	/**
	 * Constructor for a list of ViewDescriptors. The elements being visualized
	 * must not have dependencies between themselves
	 * 
	 * @param descriptors list of view descriptors 
	 * @param updateConnectors whether to update connectors
	 */
	public VisualizePSMElementRequest(List descriptors, boolean updateConnectors) {
		super(descriptors);
		bUpdateConnectors = updateConnectors;
	}
	
	/**
	 * Wrapper class for the adapt PSM element request descriptor
	 */
	protected static class PSMElementDescriptor extends ElementDescriptor {
		/**
		 * Instantiate a new PSMElementDescriptor
		 * 
		 * @param adaptPSMElementRequest
		 */
		public PSMElementDescriptor(
				AdaptPSMElementRequest adaptPSMElementRequest) {
			super(adaptPSMElementRequest);
		}
	}
	
	/**
	 * Returns whether or not we can update the containing connectors.
	 * 
	 * @return  true/false as to whether to update connectors
	 */
	public boolean canUpdateConnectors()
	{
		return bUpdateConnectors;
	}	
}
