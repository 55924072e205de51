/*
 * Supplies form sections by ID to an editor extension: only OVERVIEW_CLASSDIAGRAM_ID yields a
 * section, a SectionOverviewVisualization with no style bits, and any other ID gets null.
 */
package com.ibm.xtools.viz.ejb.ui.internal.presentation;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.wtp.editor.extensions.SectionExtensionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class WSEjbSectionVisualizationFactory extends SectionExtensionFactory
{
	public static final String OVERVIEW_CLASSDIAGRAM_ID = "com.ibm.xtools.viz.ejb.ui.classdiagram.section"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wtp.editor.extensions.SectionExtensionFactory#createSection(org.eclipse.swt.widgets.Composite, com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer,
	 * java.lang.String)
	 */
	public CommonFormSection createSection(Composite parent, SectionControlInitializer sci, String sectionID)
	{
		// Calling equals on the constant means a null sectionID returns null instead of throwing.
		if (OVERVIEW_CLASSDIAGRAM_ID.equals(sectionID)){
			return new SectionOverviewVisualization(parent, SWT.NONE, sci);		
		}
		// Null tells the caller that this factory has no section for the requested ID.
		return null;
	}
}
