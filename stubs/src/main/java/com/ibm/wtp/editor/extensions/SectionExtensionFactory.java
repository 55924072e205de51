/*
 * Stands in for the outside J2EE tooling's editor section extensions, which no registry serves:
 * written from their callers.
 */
package com.ibm.wtp.editor.extensions;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;

import org.eclipse.swt.widgets.Composite;

/**
 * Makes the sections that a plug-in adds to an editor's pages (extension point
 * <code>com.ibm.wtp.editor.sections</code>: <code>section</code> elements with the
 * <code>editorID</code>, the <code>sectionID</code> and the factory <code>class</code>).
 */
public abstract class SectionExtensionFactory {

	/**
	 * @param parent the page's composite
	 * @param sci what the section edits
	 * @param sectionID the id of the section declared
	 * @return the section, or <code>null</code> for an id the factory does not make
	 */
	public abstract CommonFormSection createSection(Composite parent, SectionControlInitializer sci, String sectionID);
}
