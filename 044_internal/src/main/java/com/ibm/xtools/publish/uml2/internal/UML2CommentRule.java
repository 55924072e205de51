package com.ibm.xtools.publish.uml2.internal;

import com.ibm.xtools.common.core.internal.util.FileCopyUtil;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Comment;
import org.w3c.dom.Element;

/*
 * This class extends the general decorating rule to add additional
 * comment attributes.
 */

class UML2CommentRule
	extends UML2PublishDecoratingRule
{

	public static final String BODY_ATTR = "body"; //$NON-NLS-1$
	public static final String IS_DOCUMENTATION_ATTR = "isDocumentation"; //$NON-NLS-1$
	public static final String IS_URL_ATTR = "isURL"; //$NON-NLS-1$
	public static final String ANNOTATED_ELEM_ATTR = "annotatedElement"; //$NON-NLS-1$
	// Owner of comment is specified differently
	public static final String OWNED_COMMENT = "ownedComment"; //$NON-NLS-1$

	/**
	 * The source must be a Comment. The base decorating attributes are written before the
	 * comment-specific ones.
	 */
	protected void addAttributes(Element target, ITransformContext context) {
		Object source = context.getSource();
		Assert.isTrue(source instanceof EObject);
		Assert.isTrue(source instanceof Comment);

		super.addAttributes(target, context);

		Comment comment = (Comment) source;

		String comment_body = comment.getBody();
		target.setAttribute(BODY_ATTR, comment_body);

		EList eList = comment.getAnnotatedElements();
		// Each loop pass overwrites the same attribute, so only the last annotated element's id
		// remains on the node.
		for (int i = 0; i < eList.size(); i++) {
			EObject obj = (EObject) eList.get(i);
			String xmiId = EObjectUtil.getID(obj);
			target.setAttribute(ANNOTATED_ELEM_ATTR, xmiId);
		}

		if (ElementOperations.isStereotypedAs(comment, "Default::Documentation")) { //$NON-NLS-1$
			target.setAttribute(IS_DOCUMENTATION_ATTR, "true"); //$NON-NLS-1$
		}
		if (ElementOperations.isStereotypedAs(comment, "Default::URL")) { //$NON-NLS-1$
			target.setAttribute(IS_URL_ATTR, "true"); //$NON-NLS-1$
			// For URL comments this may replace the body attribute with just the name of the
			// copied file.
			makeRelativeFileURL(target, comment, context, BODY_ATTR);
		}
	}

	public static boolean makeRelativeFileURL(Element target, Comment comment,
				ITransformContext context, String urlAttributeName)
	{
		boolean result = false;

		// Check if this is a relative file URL.
		// This code only works with fully qualified file URLs.
		String location = comment.getBody();
		if (location != null && location.startsWith("file://")) { //$NON-NLS-1$
			// It is a file URL so, copy the file to the transformation output
			// directory.
			try {
				// Create a URI from the location string
				URI locationURI = URI.createURI(location);

				// Use the URI to get a System local file name.
				String locationPath = locationURI.toFileString();

				// Make sure the file exists.
				File file = new File(locationPath);
				if (file.isFile()) {
					// Get the output directory from the publish context.
					String contentLoc = null;
					IPublisherContext context2 = (IPublisherContext) context.getPropertyValue(
						"uml2.publish.property.publish_context"); //$NON-NLS-1$
					contentLoc = (String) context2.getPropertyValue(
						"CONTENT_PATH"); //$NON-NLS-1$
					// With no content path the file is not copied, and the attribute keeps the
					// full body set earlier.
					if (contentLoc == null) {
						// If the output location is not set, skip adding any
						// attribute to the XML file and do not copy the file.
					} else {
						FileCopyUtil.copyFile(file.getAbsolutePath(), contentLoc);

						// Add an attribute to the XML specifying the file only with no
						// path, since it was copied to the content directory.
						target.setAttribute(urlAttributeName, file.getName());
						result = true;
					}
				}
			} catch (FileNotFoundException e) {
				// Catch the fileUtil exceptions. Nothing can be done to recover.
				// Trace the exception.
				Trace.catching(UML2PublishPlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					UML2CommentRule.class,
					e.getMessage(), e);
				String[] args = {location};
				UML2PublishPlugin.logException("UML2Publish_ERROR_fileCopyFailure", args, //$NON-NLS-1$
					4, e);
			} catch (IOException e) {
				// Catch the fileUtil exceptions. Nothing can be done to recover.
				// Trace the exception.
				Trace.catching(UML2PublishPlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					UML2CommentRule.class,
					e.getMessage(), e);
				String[] args = {location};
				UML2PublishPlugin.logException("UML2Publish_ERROR_fileCopyFailure", args, //$NON-NLS-1$
					4, e);
			}
		}

		// Return the result.
		return result;
	}

	/**
	 * Comments never get an entry in the elements document.
	 */
	protected void postExecute(ITransformContext context){
		// Overriding this to prevent creation of element in elements table.
	}

}
