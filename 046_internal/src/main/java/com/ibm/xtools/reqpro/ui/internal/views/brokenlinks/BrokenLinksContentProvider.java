package com.ibm.xtools.reqpro.ui.internal.views.brokenlinks;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent;
import com.ibm.xtools.reqpro.ui.internal.util.ProjectUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;
import com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Content provider for Broken Links view.
 */
public class BrokenLinksContentProvider
	extends AbstractContentProvider
	implements IStructuredContentProvider,
		IApplicationListener
{

	private TableViewer tableViewer;
	
	/**
	 * Construct a BrokenLinksContentProvider.
	 */
	public BrokenLinksContentProvider(TableViewer viewer)
	{
		tableViewer = viewer;
		// Registering here means the listener lives until dispose removes it; a provider that is
		// never disposed stays reachable from the application listener list.
		RpApplicationUtil.addApplicationListener(this);
	}
	
	/* ====================================================================== */
	/* IStructuredContentProvider                                             */
	/* ====================================================================== */
	
	/* ====================================================================== */
	/* Method : getElements                                                   */
	/**
	 * Returns all RpRequirement elements that have broken links. 
	 *
	 * @param inputElement The RpApplication.
	 * @return Object[] The list of RpRequirement(s) with broken links.
	 */
	public Object[] getElements(Object inputElement)
	{
		if (inputElement instanceof RpApplication)
		{			
			// A fresh list is built on every call, so each refresh rescans every requirement of
			// every open project.
			return getBrokenRequirements((RpApplication)inputElement).toArray();
		}

		// Any input other than an RpApplication yields null rather than an empty array.
		return null;
	}

	/* ====================================================================== */
	/* AbstractContentProvider                                                */
	/* ====================================================================== */

	/**
	 * Returns the viewer for the Broken Links view.
	 * 
	 * @return The StructuredViewer.
	 */
	public StructuredViewer getViewer()
	{
		return tableViewer;
	}
	
	/**
	 * Call to indicate that this ContentProvider is no longer used and
	 * all resources associated with it can be released.
	 */
	public void dispose()
	{
		// Unregister before the superclass releases its state so no application event reaches a
		// half-disposed provider.
		RpApplicationUtil.removeApplicationListener(this);
		super.dispose();
	}

	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		// Nothing to do in this case
	}
	
	/**
	 * Get all RpRequirements that have broken links in the
	 * given RpApplication.
	 * 
	 * @param application
	 * @return List containing all RpRequirements with broken links. 
	 */
	private List getBrokenRequirements(RpApplication application)
	{
		ArrayList brokenRequirements = new ArrayList();

		List projects = application.getProjects();
		Iterator projectIterator = projects.iterator();
		while (projectIterator.hasNext())
		{
			RpProject nextProject = (RpProject) projectIterator.next();
			// Results keep project order, then the order of each project's requirement map values.
			brokenRequirements.addAll(getBrokenRequirements(nextProject));
		}
		
		return brokenRequirements;
	}
	
	/**
	 * Get all RpRequirements that have broken links in the
	 * given RpProject.
	 * 
	 * @param project
	 * @return List containing all RpRequirements with broken links.
	 */
	private List getBrokenRequirements(RpProject project)
	{
		ArrayList brokenRequirements = new ArrayList();
		
		// Iterate over all the project's RpRequirements
		Iterator requirements = project.getRequirementMap().values().iterator();
		while (requirements.hasNext())
		{
			RpRequirement nextRequirement = (RpRequirement) requirements.next();
			// Only requirements whose link is broken are kept; a project with none contributes an
			// empty list.
			if (RequirementUtil.isBrokenLink(nextRequirement))
			{
				brokenRequirements.add(nextRequirement);
			}
		}
		
		return brokenRequirements;
	}

	/* ====================================================================== */
	/* IApplicationListener                                                   */
	/* ====================================================================== */

	/**
	 * Called when a new RpProject has been opened.
	 * When a project is opened, need to reset the table
	 * data.
	 */
	public void projectOpened(RpProject project)
	{
		// Resetting the input rebuilds the whole table so requirements from the newly opened
		// project appear.
		tableViewer.setInput(ProjectUtil.getApplication());
	}

	/**
	 * Called when an existing RpProject is being closed.
	 * 
	 * @param project RpProject to be closed.
	 */
	public void projectClosing(RpProject project)
	{
		// Nothing to do in this case
	}

	/**
	 * Called when an existing RpProject has been closed.
	 * When a project is closed, need to reset the table
	 * data.
	 *
	 * @param project RpProject that was closed.
	 */
	public void projectClosed(RpProject project)
	{
		// A plain refresh re-runs getElements, which drops rows of projects no longer returned by
		// the application.
		tableViewer.refresh();
	}

	/**
	 * Handle modification to an element.
	 * 
	 * @param event The NamedElementEvent describing what
	 * 			    changed.
	 */
	public void elementChanged(NamedElementEvent event)
	{
		// Events for anything other than a requirement are ignored.
		if (event.getElement() instanceof RpRequirement)
		{
			RpRequirement element = (RpRequirement) event.getElement();
			
			// Check if a RpRequirement has undergone a change of its broken link
			// status. If broken, add to the table. Otherwise, remove from table.
			if (RequirementUtil.isBrokenLink(element))
			{
				// Note that element changed, regardless if it is added to the 
				// table.
				tableViewer.refresh(element);
				
				// The containment check prevents the same requirement from being added as a second
				// row.
				if (!tableContainsRequirement(element))
					tableViewer.add(element);
			}
			else if (tableContainsRequirement(element))
			{
				// Removal happens only when a row exists, so a requirement whose link was never
				// broken causes no viewer call.
				tableViewer.remove(element);
			}
		}
	}
	
	/* ====================================================================== */
	/* Helpers                                                                */
	/* ====================================================================== */

	/**
	 * Returns whether the table contains the given
	 * RpRequirement.
	 * 
	 * @param requirement RpRequirement to check for in the table.
	 * @return True if the requirement is in the table, otherwise returns false.
	 */
	private boolean tableContainsRequirement(RpRequirement requirement)
	{
		Table table = tableViewer.getTable();
		// A missing or disposed table is treated as empty, so callers fall through to add or skip
		// remove.
		if (table == null || table.isDisposed())
		{
			return false;
		}

		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			// Rows are matched by identity, not equals, so a different but equal requirement
			// object counts as absent.
			if (items[i].getData() == requirement)
				return true;
		}
		
		return false;
	}

}
