/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a link from a doclet object to model objects made after all doclets were read. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.transform;

import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Links a doclet object to the model objects that {@link #doRun()} finds, once every doclet of
 * the pass has been turned into model objects.
 */
public abstract class DeferredLinker {

	private final EObject doclet;

	/**
	 * @param doclet the doclet object to link
	 */
	public DeferredLinker(EObject doclet) {
		this.doclet = doclet;
	}

	/**
	 * @return the doclet object this linker links
	 */
	protected EObject getSource() {
		return doclet;
	}

	/**
	 * @return the model objects to link the doclet object to (none for an empty array)
	 */
	protected abstract EObject[] doRun();

	/**
	 * Runs {@link #doRun()} and links the doclet object to what it returns.
	 */
	public void run() {
		EObject[] models = doRun();
		for (int i = 0; models != null && i < models.length; i++)
			AnnotationUtil.INSTANCE.linkDomains(doclet, models[i]);
	}
}
