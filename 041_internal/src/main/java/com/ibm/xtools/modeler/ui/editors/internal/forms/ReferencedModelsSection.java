package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.common.ui.internal.util.OverlayImageDescriptor;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.modeler.internal.profile.migration.ResourceOpenedListener;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.IManagedForm;

/**
 * Displays all imported (referenced) models.
 * 
 */
public class ReferencedModelsSection
		extends TableButtonSection {

	private static final String TITLE = ResourceManager.getInstance()
		.getString("ReferencedModelsSection.Title"); //$NON-NLS-1$

	private static final String DESCRIPTION = ResourceManager.getInstance()
		.getString("ReferencedModelsSection.Description"); //$NON-NLS-1$
	
	private static final String WARNING = "warning.gif"; //$NON-NLS-1$
	
	private Hashtable imagePool = new Hashtable();

	/**
	 * Constructor
	 * 
	 * @param modelEditor
	 * @param managedForm
	 * @param parent
	 */
	public ReferencedModelsSection(ModelEditor modelEditor, IManagedForm managedForm,
			Composite parent) {
		super(modelEditor, managedForm, parent);

	}

	protected void createSectionControls() {
		super.createSectionControls();
		// The base class creates the button disabled until a row is selected; here it is enabled
		// at once because refreshing does not depend on a selection.
		getTableButton().setEnabled(true);
	}

	/**
	 * Provides this section's title.
	 */
	protected String getTitle() {
		return TITLE;
	}

	/**
	 * Provides this section's description.
	 */
	protected String getDescription() {
		return DESCRIPTION;
	}

	/**
	 * Populates the table with an entry for each imported model.
	 */
	public void refresh() {
		super.refresh();
		// Rows are rebuilt from scratch on every refresh, so any selection is lost.
		getTable().removeAll();
		Collection imports = ResourceUtil.getImports(getModelEditor().getModel());
		// Shared by both branches so that at most one self-referencing href row appears per
		// refresh.
		boolean reportedSelfReferencingHref = false;
		for (Iterator i = imports.iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			String filepath = MSLUtil.getFilePath(resource);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// Null when the import's location is not inside the workspace; such imports fall
			// through to the missing-file handling below.
			IResource file = workspaceRoot.getFileForLocation(new Path(filepath));
			
			if (file != null) {
				String text = file.getLocation().toOSString();

				// If it's a self referencing href, display message that informs
				// the user as such.
				if (ResourceOpenedListener.isSelfReferencingHRef(resource.getURI())) {
					// Only report one self referencing href, and a message explaining
					// what it is.
					if (reportedSelfReferencingHref) {
						continue; // don't report
					}

					reportedSelfReferencingHref = true;
					text = ResourceOpenedListener.getSelfReferencingHRefMessage(resource.getURI());
				}
				// Create a label for displaying the model contained in the file.
				TableItem item = new TableItem(getTable(), SWT.NONE);
				// Get the appropriate image for the model's file.
				// Create a table item for each imported model.
				IResource memberResource = workspaceRoot.findMember(file.getFullPath());
				// The location maps to a workspace path but nothing exists there, so the row gets
				// the warning overlay.
				if (memberResource == null) {
					// invalid resource 
					item.setImage(createMissingModelImage(getLabelProvider().getImage(file)));
				} else {
					item.setImage(getLabelProvider().getImage(file));
				}
				item.setText(text);
				// Workspace-located imports are done here and never reach the missing-file
				// handling.
				continue;
			}
			// If it exists outside the workspace, skip it.  
			Path path = new Path(filepath);
			// A file that exists outside the workspace is not listed at all.
			if (path.toFile().exists()) {
				continue;
			}

			if (ResourceOpenedListener.isSelfReferencingHRef(resource.getURI())) {
				// Only report one self referencing href.
				if (reportedSelfReferencingHref) {
					continue; // don't report
				}
				
				reportedSelfReferencingHref = true;
			}

			// A null path means nothing can be shown for this import, so no row is added.
			filepath = ResourceOpenedListener.getMissingFilePathFromURI(resource);
			if (filepath == null) {
				continue;
			}
			// Create a label for displaying the model contained in the file.
			TableItem item = new TableItem(getTable(), SWT.NONE);
			item.setText(filepath);
			// The missing model has no file of its own, so the icon of the edited model's file is
			// used as the base for the overlay.
			item.setImage(createMissingModelImage(getLabelProvider().getImage(
					EObjectResourceUtil.getFile(getModelEditor().getModel()))));
		}
	}

	/**
	 * Refreshes the table when the imported models change.
	 */
	public void handleEvent(Notification notification) {
		Object notifier = notification.getNotifier();
		if (notifier instanceof Resource) {
			Resource model = (Resource) notification.getNotifier();
			// Any event of type 1004 on a resource refreshes the table unconditionally.
			if (notification.getEventType() == 1004) {
				refresh();
			} else if (notification.getEventType() == Notification.REMOVE
					|| notification.getEventType() == Notification.ADD) {
				Collection imports = ResourceUtil.getImports(getModelEditor().getModel());
				// Add and remove events only matter when they come from a resource that is
				// currently imported.
				if (imports.contains(model)) {
					refresh();
				}
			}
		}

	}

	protected String getButtonLabel() {
		return ResourceManager.getI18NString("ModelEditor.referencedmodel.refresh"); //$NON-NLS-1$
	}

	protected void handleButtonClick(TableItem[] items) {
		refresh();
	}

	/**
	 * Create the label for missing model
	 * 
	 * @param sourceImage
	 *            image for valid model
	 * @return image for missing model
	 */
	private Image createMissingModelImage(Image sourceImage) {
		Image result = null;
		// Cache key is the source image's hash code plus the overlay name, so one overlay image is
		// built per distinct base image.
		String key = new StringBuffer(String.valueOf(sourceImage.hashCode())).append(WARNING)
			.toString();
		result = (Image) imagePool.get(key);

		if (result != null) {
			return result;
		}

		ImageDescriptor warningDesc = ResourceManager.getInstance().createImageDescriptor(WARNING);
		if (warningDesc != null) {
			OverlayImageDescriptor overlayDesc = new OverlayImageDescriptor(sourceImage, warningDesc);
			result = overlayDesc.createImage();
			if (result != null) {
				imagePool.put(key, result);
			}
		}
		// If the warning icon or overlay cannot be created, the plain image is returned and
		// nothing is cached.
		return result != null ? result : sourceImage;
	}

	public void dispose() {
		// Only pooled overlay images are disposed here; images from the label provider are not
		// owned by this section.
		Collection c = imagePool.values();
		for (Iterator i = c.iterator(); i.hasNext();) {
			Image image = (Image) i.next();
			if (!image.isDisposed()) {
				image.dispose();
			}
		}
		super.dispose();
	}
}
