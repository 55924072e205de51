package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.util.UMLType;

/**
 * Creates a URL: a comment of the element, stereotyped URL (or with the
 * keyword where the stereotype is not applicable), whose body is the address;
 * it may annotate the element.
 */
public class CreateUrlCommand
	extends UmlModelCommand {

	private final Element element;

	private final boolean createReferenceToElement;

	private String urlExpression;

	/**
	 * @param label the label
	 * @param element the owner of the URL
	 * @param createReferenceToElement whether the URL annotates its owner
	 */
	public CreateUrlCommand(String label, Element element, boolean createReferenceToElement) {
		super(label, element);
		this.element = element;
		this.createReferenceToElement = createReferenceToElement;
	}

	/**
	 * Creates a URL of the given address that does not annotate its owner
	 * (e.g. a file dropped on a diagram).
	 * 
	 * @param label the label
	 * @param element the owner of the URL
	 * @param url the address
	 */
	public CreateUrlCommand(String label, Element element, String url) {
		// A URL created with this constructor never annotates its owner.
		this(label, element, false);
		this.urlExpression = url;
	}

	/**
	 * @return the owner of the URL
	 */
	protected Element getElement() {
		return element;
	}

	/**
	 * @param url the address
	 */
	protected void setUrlExpression(String url) {
		this.urlExpression = url;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A null or empty address cancels the command and creates no comment.
		if (urlExpression == null || urlExpression.length() == 0) {
			return newCancelledCommandResult();
		}
		// The comment must exist first, because applicability of the stereotype is asked of the
		// comment itself.
		Comment url = element.createOwnedComment();
		url.setBody(urlExpression);
		String name = UMLType.URL.getStereotypeName();
		Stereotype stereotype = url.getApplicableStereotype(name);
		if (stereotype != null) {
			url.apply(stereotype);
		} else {
			// The keyword is the part of the name after the last ':', so "a:b" gives "b"; a name
			// with no ':' is used whole, since lastIndexOf gives -1.
			url.addKeyword(name.substring(name.lastIndexOf(':') + 1));
		}
		if (createReferenceToElement) {
			// The comment is owned by the element either way; this only adds the annotation link.
			url.getAnnotatedElements().add(element);
		}
		return newOKCommandResult(url);
	}
}
