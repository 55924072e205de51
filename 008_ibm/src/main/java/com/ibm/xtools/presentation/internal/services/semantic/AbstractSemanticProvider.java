package com.ibm.xtools.presentation.internal.services.semantic;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.MoveElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.ReorientReferenceRelationshipRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.ReorientRelationshipRequest;

/**
 * The base of the semantic providers: a request is provided for when the
 * provider understands it ({@link #understandsRequest}) and supports it
 * ({@link #supportsRequest}, which goes to the <code>supports...</code>
 * method of the request's class); its command comes from the
 * <code>get...Command</code> method of the request's class. Subclasses
 * override those of the requests they handle.
 */
public abstract class AbstractSemanticProvider
	extends AbstractProvider
	implements ISemanticProvider {

	/**
	 * Only command operations are provided for. A request needs both understanding and support, so
	 * a subclass that overrides only the supports methods still provides nothing until
	 * understandsRequest returns true.
	 */
	public boolean provides(IOperation operation) {
		if (!(operation instanceof GetCommandOperation)) {
			return false;
		}
		SemanticRequest request = ((GetCommandOperation) operation)
			.getRequest();
		return understandsRequest(request) && supportsRequest(request);
	}

	/**
	 * @param request a request
	 * @return whether this provider knows the request's kind
	 */
	protected boolean understandsRequest(SemanticRequest request) {
		// False by default, so a subclass provides for no request until it overrides this.
		return false;
	}

	/**
	 * @param request a request this provider understands
	 * @return whether this provider gives a command for it
	 */
	protected boolean supportsRequest(SemanticRequest request) {
		// The instanceof checks run in a fixed order. A request whose class extends another of
		// these kinds goes to the first that matches, and getCommand keeps the same order so
		// support and command agree.
		if (request instanceof CreateComponentElementRequest) {
			return supportsCreateComponentElementRequest((CreateComponentElementRequest) request);
		}
		if (request instanceof CreateRelationshipElementRequest) {
			CreateRelationshipElementRequest relationshipRequest = (CreateRelationshipElementRequest) request;
			// A relationship request with no target yet is asked while the connector is being
			// started, so a provider can accept or refuse on the source alone.
			return supportsCreateRelationshipElementRequest(relationshipRequest,
				relationshipRequest.getTarget() == null);
		}
		if (request instanceof DestroyElementRequest) {
			return supportsDestroyElementRequest((DestroyElementRequest) request);
		}
		if (request instanceof ReorientRelationshipRequest) {
			return supportsReorientRelationshipRequest((ReorientRelationshipRequest) request);
		}
		if (request instanceof ReorientReferenceRelationshipRequest) {
			return supportsReorientReferenceRelationshipRequest((ReorientReferenceRelationshipRequest) request);
		}
		if (request instanceof MoveElementRequest) {
			return supportsMoveElementRequest((MoveElementRequest) request);
		}
		// Any other request class is refused, even when understood.
		return false;
	}

	public ICommand getCommand(SemanticRequest request) {
		if (request instanceof CreateComponentElementRequest) {
			return getCreateComponentElementCommand((CreateComponentElementRequest) request);
		}
		if (request instanceof CreateRelationshipElementRequest) {
			return getCreateRelationshipElementCommand((CreateRelationshipElementRequest) request);
		}
		if (request instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) request);
		}
		if (request instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) request);
		}
		if (request instanceof ReorientReferenceRelationshipRequest) {
			return getReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest) request);
		}
		if (request instanceof MoveElementRequest) {
			return getMoveElementCommand((MoveElementRequest) request);
		}
		// Other request classes never get here through provides, since supportsRequest refuses
		// them.
		return null;
	}

	/** @return whether a command is given for the request */
	protected boolean supportsCreateComponentElementRequest(
			CreateComponentElementRequest request) {
		// Support is true by default, so once a request is understood, a null command from the
		// matching get method is what the caller gets.
		return true;
	}

	/**
	 * @param request the request
	 * @param sourceOnly whether only the source is known yet (the connector
	 *            is being started)
	 * @return whether a command is given for the request
	 */
	protected boolean supportsCreateRelationshipElementRequest(
			CreateRelationshipElementRequest request, boolean sourceOnly) {
		return true;
	}

	/**
	 * @return whether a command is given for the request: by default,
	 *         whether the provider makes one (so that a provider which
	 *         destroys only some elements leaves the others to the rest)
	 */
	protected boolean supportsDestroyElementRequest(
			DestroyElementRequest request) {
		// The command is built once to answer this and again in getCommand, so an override of
		// getDestroyElementCommand runs twice per request.
		return getDestroyElementCommand(request) != null;
	}

	/** @return whether a command is given for the request */
	protected boolean supportsReorientRelationshipRequest(
			ReorientRelationshipRequest request) {
		return true;
	}

	/** @return whether a command is given for the request */
	protected boolean supportsReorientReferenceRelationshipRequest(
			ReorientReferenceRelationshipRequest request) {
		return true;
	}

	/** @return whether a command is given for the request */
	protected boolean supportsMoveElementRequest(MoveElementRequest request) {
		return true;
	}

	/** @return the command of the request, or <code>null</code> */
	protected ICommand getCreateComponentElementCommand(
			CreateComponentElementRequest request) {
		return null;
	}

	/** @return the command of the request, or <code>null</code> */
	protected ICommand getCreateRelationshipElementCommand(
			CreateRelationshipElementRequest request) {
		return null;
	}

	/** @return the command of the request, or <code>null</code> */
	protected ICommand getDestroyElementCommand(DestroyElementRequest request) {
		return null;
	}

	/** @return the command of the request, or <code>null</code> */
	protected ICommand getReorientRelationshipCommand(
			ReorientRelationshipRequest request) {
		return null;
	}

	/** @return the command of the request, or <code>null</code> */
	protected ICommand getReorientReferenceRelationshipCommand(
			ReorientReferenceRelationshipRequest request) {
		return null;
	}

	/** @return the command of the request, or <code>null</code> */
	protected ICommand getMoveElementCommand(MoveElementRequest request) {
		return null;
	}
}
