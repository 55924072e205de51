/*
 * Builds a collapsible form section whose client is a composite holding a two-column sash form,
 * with a table section of project files in the left column. createCollapsableClient creates the
 * composite, then the sash form and both columns, lays them out, and only then builds and wires
 * the table section, so the left column exists before the section is parented to it. The table
 * section gets a content provider bound to its own viewer, a workbench label provider, and the
 * edit model's project as input. refresh and setInput forward to it once it exists.
 */
package com.ibm.xtools.viz.ejb.ui.internal.presentation;

import com.ibm.etools.emf.workbench.ui.custom.widgets.BackgroundColorSashForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.xtools.viz.ejb.ui.internal.presentation.sections.ClassDiagramSection;
import com.ibm.xtools.viz.ejb.ui.internal.providers.ClassDiagramSectionContentProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.IEditorWebSphereVisualizationConstants;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class SectionOverviewVisualization extends CommonFormSection implements IEditorWebSphereVisualizationConstants
{
	/**
	 * Column containers created by createExtensionSashForm; in this class only the left column
	 * receives a child section.
	 */
	protected Composite rightExtColumnComposite;
	protected Composite leftExtColumnComposite;
	protected Composite extensionComposite;
	/**
	 * Null until initExtensionSections runs; refresh and setInput check for this.
	 */
	protected ClassDiagramSection classDiagramSection;

	public SectionOverviewVisualization(Composite parent, int style, SectionControlInitializer sci)
	{
		super(parent, style, WAS_VISUALIZATION_TITLE, WAS_VISUALIZATION_INFO, sci);		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection#createCollapsableClient(org.eclipse.swt.widgets.Composite)
	 */
	protected Composite createCollapsableClient(Composite parent)
	{

		// Create main overview section
		extensionComposite = getWf().createComposite(parent);
		extensionComposite.setLayout(new GridLayout());
		extensionComposite.setLayoutData(commonGridData());

		// Must run before initExtensionSections, because buildExtensionSection parents the new
		// table section to leftExtColumnComposite, which is created here.
		createExtensionSashForm(extensionComposite);

		layout();

		initExtensionSections();
		
		return extensionComposite;
	}

	protected void buildExtensionSection()
	{
		SectionControlInitializer sci;
		sci = createSectionIntializer(true, false);
		sci.setHasSeparator(false);
		// The nested section shares this section's editing domain and edit model, so both act on
		// the same model.
		sci.setEditingDomain(getEditingDomain());
		sci.setEditModel(getEditModel());
		// Placed in the left column; nothing in this class adds children to the right column.
		classDiagramSection = new ClassDiagramSection(leftExtColumnComposite,0, CLASS_DIAGRAM, CLASS_DIAGRAM_INFO, sci);
		classDiagramSection.setLayoutData( new GridData(GridData.FILL_BOTH));
	}

	protected void createExtensionLeftColumnComposite(Composite parent, Layout layout)
	{

		// A null layout falls back to commonGridLayout(); createExtensionSashForm always passes
		// one, so this only matters for other callers.
		if (layout == null)
			layout = commonGridLayout();

		leftExtColumnComposite = getWf().createComposite(parent);
		leftExtColumnComposite.setLayout(layout);
		leftExtColumnComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	protected void createExtensionRightColumnComposite(Composite parent, Layout layout)
	{
		if (layout == null)
			layout = commonGridLayout();

		rightExtColumnComposite = getWf().createComposite(parent);
		rightExtColumnComposite.setLayout(layout);
		rightExtColumnComposite.setLayoutData( new GridData(GridData.FILL_BOTH));
	}

	protected void initExtensionSections()
	{
		// Left column
		buildExtensionSection();
		// The content provider is built from the section's own viewer so it can refresh that
		// viewer when matching files are added or removed.
		classDiagramSection.setContentProvider(new ClassDiagramSectionContentProvider(classDiagramSection.getStructuredViewer()));
		classDiagramSection.setLabelProvider(new WorkbenchLabelProvider());
		// The content provider asserts that its input is an IProject, so the input must be the
		// project itself.
		classDiagramSection.setInput(getEditModel().getProject());		
	}
	
	public void refresh(){
		// Guards against calls made before createCollapsableClient has built the section.
		if (classDiagramSection != null)
			classDiagramSection.refresh();
	}
	
	protected void setInput(){
		if (classDiagramSection != null){
			classDiagramSection.setInput(getEditModel().getProject());
		}
	}

	protected BackgroundColorSashForm createExtensionSashForm(	Composite parent)
	{

		BackgroundColorSashForm sashForm = primCreateSashForm(parent);
		
		createExtensionLeftColumnComposite(sashForm,commonGridLayout());
	
		createExtensionRightColumnComposite(sashForm,commonGridLayout());
		
		// Equal weights split the sash form's space evenly between the two columns, in the order
		// they were created.
		sashForm.setWeights(new int[]{50,50});
		
		sashForm.SASH_WIDTH = 10;
		return sashForm;

	}

	/**
	 * Getter for <code>extensionComposite</code>.
	 * @return Returns the extensionComposite.
	 */
	public Composite getExtensionComposite()
	{
		return extensionComposite;
	}

	/**
	 * Setter for <code>extensionComposite</code>.
	 * @param extensionComposite The extensionComposite to set.
	 */
	public void setExtensionComposite(Composite extensionComposite)
	{
		// Replacing the composite does not move the sash form or table section, which stay under
		// the composite built in createCollapsableClient.
		this.extensionComposite = extensionComposite;
	}

}
