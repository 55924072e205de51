package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Creates a comment owned by the context element, or, where the context is no
 * UML element (a visualizer diagram, which no element owns), kept in the
 * context's file.
 */
public class CreateCommentCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner
	 */
	public CreateCommentCommand(String label, EObject elementContext) {
		super(label, elementContext, UML2Package.eINSTANCE.getComment());
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// The kind and slot are ignored; a context that is not a UML element needs a resource,
		// because the comment is added to its contents.
		return anElementContext instanceof Element || anElementContext.eResource() != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject context = getElementContext();
		// A UML element owns the new comment; any other context gets a free comment that becomes a
		// root of the context's resource.
		Comment comment = context instanceof Element ? ((Element) context).createOwnedComment()
			: UML2Factory.eINSTANCE.createComment();
		if (!(context instanceof Element))
			context.eResource().getContents().add(comment);
		// The body starts as an empty string rather than unset.
		comment.setBody(""); //$NON-NLS-1$
		return newOKCommandResult(comment);
	}
}
