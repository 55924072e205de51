/*
 * Answers "adapt_psm_element" semantic requests with a command that adapts an element to a UML
 * element. supportsRequest needs a request context. It then asks the visualization service whether
 * it can resolve a VizRef or adapt a plain object to the target EClass. getCommand builds the
 * matching AdaptPSMElementCommand. The support check and the command builder branch the same way
 * on whether the element is a VizRef, so the check matches the command that gets built.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.requests.AdaptPSMElementRequest;
import com.ibm.xtools.viz.ui.internal.requests.VizRequestTypes;

import org.eclipse.emf.ecore.EClass;

public class AdaptPSMSemanticProvider
	extends AbstractSemanticProvider
	implements VizRequestTypes {
	
	protected boolean understandsRequest(SemanticRequest request) {
		Object requestType = request.getRequestType();
		// The == test compares String identity, so it matches only when the request type is the
		// same String instance, such as an interned literal or a shared constant. An equal but
		// separate String does not match.
		if ("adapt_psm_element" == requestType)
			return true;

		return false;
	}
	
	public ICommand getCommand(SemanticRequest request) {
		// Requests of this type are cast to AdaptPSMElementRequest. An
		// UnsupportedOperationException raised while building the command is swallowed, and the
		// method falls through to return null.
		try {
			if ("adapt_psm_element" == request.getRequestType())
				return getAdaptPSMElementCommand((AdaptPSMElementRequest) request);
		} catch (UnsupportedOperationException ignore) {
		}
		
		// Null means no command: either another request type, or a build that raised
		// UnsupportedOperationException.
		return null;
	}
	
	private ICommand getAdaptPSMElementCommand(AdaptPSMElementRequest request) {
		AdaptPSMElementRequest.AdaptElementDescriptor descriptor = request.getRequestDescriptor();
		EClass targetElementKind = descriptor.getTargetElementKind();
		Object psm2uml = descriptor.getElementToAdapt();
		// A VizRef is resolved directly, so the target kind is ignored. Any other object needs the
		// target EClass to adapt to.
		if (psm2uml instanceof VizRef) {
			return new AdaptPSMElementCommand(
					"Adapt object to UML Element", 
					(VizRef) psm2uml);
		} else {
			return new AdaptPSMElementCommand(
				"Adapt object to UML Element",
				psm2uml,
				targetElementKind);
		}
	}

	private boolean supportsAdaptPSMElementRequest(AdaptPSMElementRequest request) {
		AdaptPSMElementRequest.AdaptElementDescriptor descriptor = request.getRequestDescriptor();
		EClass targetElementKind = descriptor.getTargetElementKind();
		Object psm2uml = descriptor.getElementToAdapt(); 
		// The VizRef case asks canResolve and every other object asks canAdapt with the target
		// kind, matching the two constructors used in getAdaptPSMElementCommand.
		if (psm2uml instanceof VizRef) {
			return UMLVisualizationService.getInstance().canResolve(
					(VizRef) psm2uml);
		} else {
			return UMLVisualizationService.getInstance().canAdapt(psm2uml,
					targetElementKind);
		}
	}
	
	protected boolean supportsRequest(SemanticRequest request) {
		if ("adapt_psm_element" == request.getRequestType()) {
			AdaptPSMElementRequest aRequest = (AdaptPSMElementRequest) request;
			// A request of this type with no context is never supported.
			if (aRequest.getContext() != null)
				return supportsAdaptPSMElementRequest((AdaptPSMElementRequest) request);
		}

		return false;
	}
}
