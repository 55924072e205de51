package com.ibm.xtools.viz.j2se.ui.internal.wizards;

import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicCreationWizard;
import com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.UML2Package;

/**
 * Select Topic Context wizard page for selecting an operation for generating an
 * interaction diagram.
 */

@SuppressWarnings("restriction")
public class InteractionContextSelectionPage
	extends WizardPage
	implements ITopicWizardPage {
	
	/**
	 * Looked up once when the class loads, so a later locale change does not affect this message.
	 */
	protected static String INVALID_CONTEXT = J2SEResourceManager.getI18NString("Sequence.SelectInteractionContextPage.InvalidContext");	//$NON-NLS-1$

	private static final String DEFAULT_ID = "com.ibm.xtools.viz.ui.internal.wizards.SelectTopicContextWizardPage";//$NON-NLS-1$

	private IStructuredSelection selection;

	private Composite composite;
	
	private SelectionComposite selectionComposite;

	

	/**
	 * Creates the wizard page.
	 * 
	 * @param selection
	 *            The current workbench resource selection, possibly
	 *            <code>null</code> or <code>empty</code>.
	 */
	public InteractionContextSelectionPage(IStructuredSelection selection) {
		// The localized title doubles as the page name, so the page name changes with the locale.
		super(J2SEResourceManager.getI18NString("Sequence.SelectInteractionContextPage.Title")); //$NON-NLS-1$
		setTitle(J2SEResourceManager.getI18NString("Sequence.SelectInteractionContextPage.Title")); //$NON-NLS-1$
		setDescription(J2SEResourceManager.getI18NString("Sequence.SelectInteractionContextPage.Description")); //$NON-NLS-1$
		this.selection = selection;
		// Starts complete so Finish is not blocked before the controls exist; createControl
		// recomputes this.
		setPageComplete(true);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		// The selection composite shows the tree of workspace resources so the user can select one.
		selectionComposite = new SelectionComposite(
				parent, SWT.NULL, DEFAULT_ID, getTitle(), false, 
				new ArrayList(), new CommonLabelProvider()) {
				// Order matters: the wizard context is updated first, because validatePage reads
				// it to decide completeness.
				public void handleSelection(boolean isValid) {
					handleNewContext();
					boolean valid = validatePage();
					if (!valid) {
						setErrorMessage (INVALID_CONTEXT);
					} else {
						setErrorMessage(null);
					}
					setPageComplete (valid);
				}

				/* (non-Javadoc)
				 * @see com.ibm.xtools.common.ui.internal.widgets.SelectionComposite#isDisplayableRuleRecursive(java.lang.Object)
				 */
				protected boolean isDisplayableRuleRecursive(Object element) {
					// Non-project elements are always shown; only projects are filtered.
					boolean retVal = true;
					if (element instanceof IProject)
					{
						try {
							// Only Java projects are listed; a project whose nature cannot be read
							// is hidden instead of failing.
							retVal = ((IProject)element).hasNature("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$
						}
						catch (CoreException ex) {
							retVal = false;
						}
					}
					return retVal;
				}


				/* (non-Javadoc)
				 * @see com.ibm.xtools.common.ui.internal.widgets.SelectionComposite#isValidSelection(java.util.List)
				 */
				protected boolean isValidSelection(List currentSelectedElements) {
					return validate(currentSelectedElements);
				}				
			};
			
			
			
		// The anonymous subclass above must be built before this call, which creates its widgets.
		composite = selectionComposite.createComposite(parent);

		setControl(composite);

		// Reflects a context the wizard already holds, such as one set from the workbench
		// selection.
		setPageComplete (validatePage());
	}

	/**
	 * Not a true context validator, just the context validator as it pertains to 
	 * engaging the "Finish" button at the bottom of the wizard.
	 */
	protected boolean validatePage () {
		// True only when the wizard context's first element is a method, so the page requires that
		// wizard type.
		return ((AbstractTopicCreationWizard) getWizard()).isTopicsAvailable();
	}

	/**
	 * Accepts every list, including an empty one, so getSelectedElements always returns the
	 * composite's selection.
	 */
	protected boolean validate(List selectedElements) {

		// Every selection is currently accepted.
		return true;
	}

	/**
	 * Replaces the wizard context on every selection change, so the wizard reads whatever is
	 * selected now.
	 */
	protected void handleNewContext() {
		((AbstractTopicCreationWizard) getWizard()).setContext(
			new StructuredSelection(selectionComposite.getSelectedElements()));
	}
	

	/**
	 * @return List of selected elements
	 */
	public List getSelectedElements ()	{
		// The fallback to selection is reached only if validate rejects; the wizard builds this
		// page with a null selection.
		List compositeSelection = selectionComposite.getSelectedElements(); 
		if (validate (compositeSelection) ) {
			return compositeSelection;
		} else 	{
			return selection.toList();
		}				
	}	
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible)	{
		super.setVisible(visible);
		if (visible) {
			composite.setFocus();
		}
	}
	
	/*
	 * @return The selection composite underlying the UI
	 */
	protected SelectionComposite getSelectionComposite () {
		return selectionComposite;
	}

	/**
	 * Do nothing.
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage#populateFromQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	public void populateFromQuery(TopicQuery query) {
		
	}

	/**
	 * Do nothing.
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage#populateFromContext(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void populateFromContext(IStructuredSelection context) {
		
	}

	/**
	 * Adds an interaction proxy for the selected method to the query context.
	 * @see com.ibm.xtools.presentation.internal.services.topic.ITopicWizardPage#finish(com.ibm.xtools.topic.TopicQuery)
	 */
	public boolean finish(TopicQuery query) {
		
		// The wizard's context is the method: the one selected as the wizard opened (this page is
		// then skipped), or the one selected here since (handleNewContext); Finish needs it.
		IMethod target = (IMethod) ((AbstractTopicCreationWizard) getWizard()).getContext().getFirstElement();
		VizRef vr = VizRefManager.createVizRef(target);
		
		// The adapted class must be set on the reference before its URI fragment is serialized
		// below.
		VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getInteraction());
		InternalEObject proxy = (InternalEObject) VizCoreUtil
				.create(UML2Package.eINSTANCE.getInteraction());

		String uriFragment = VizRefSerializer.getURIfragment (vr);
		// The interaction is added as a proxy addressed by the reference URI, not as resolved
		// content.
		proxy.eSetProxyURI(VizConstants.VIZREF_URI.appendFragment(uriFragment));
		query.getContext().add(proxy);					

		return true;
	}

}
