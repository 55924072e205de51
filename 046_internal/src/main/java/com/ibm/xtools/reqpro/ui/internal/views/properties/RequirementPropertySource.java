package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefInfo;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefPart.Kind;
import com.ibm.xtools.reqpro.core.internal.commands.RpAbstractCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementNameCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementTextCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpAttrValueUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrDataType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.actions.RedoAction;
import com.ibm.xtools.reqpro.ui.internal.actions.UndoAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.sync.ElementWinsSyncPolicy;
import com.ibm.xtools.reqpro.ui.internal.sync.ISynchronizationPolicy;
import com.ibm.xtools.reqpro.ui.internal.sync.SynchronizationService;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.PropertySheet;

/**
 * Property source for Requirement.
 * 
 */
public class RequirementPropertySource
	extends NamedElementPropertySource
{
	// all property ids
	private static final String PROPERTY_ID_NAME = "Name"; //$NON-NLS-1$
	private static final String PROPERTY_ID_TEXT = "Text"; //$NON-NLS-1$
	private static final String PROPERTY_ID_TAG = "Tag"; //$NON-NLS-1$
	private static final String PROPERTY_ID_PARENT = "Parent"; //$NON-NLS-1$
	private static final String PROPERTY_ID_PACKAGE = "Package"; //$NON-NLS-1$
	private static final String PROPERTY_ID_PROJECT = "Project"; //$NON-NLS-1$
	private static final String PROPERTY_ID_DOC_BASED = "Document based"; //$NON-NLS-1$
	private static final String PROPERTY_ID_SYNC_POLICY = "Sync policy"; //$NON-NLS-1$
	private static final String PROPERTY_ID_LINKED_ELEMENT = "Linked element"; //$NON-NLS-1$
	private static final String PROPERTY_ID_LINKED_RESOURCE = "Linked element resource"; //$NON-NLS-1$
	private static final String PROPERTY_ID_LINKED_QUALIFIED_NAME = "Linked element qualified name"; //$NON-NLS-1$

	private static final String noEntryString = ResourceManager
		.getI18NString("Properties.NoEntry.text");  //$NON-NLS-1$

	private RpRequirement requirement;
	private IPropertyDescriptor[] descriptors;
	private RequirementPropertyDescriptor nameDescriptor;
	private RequirementPropertyDescriptor textDescriptor;
	private ISynchronizationPolicy syncPolicy;
	private boolean isSetInProgress;

	private boolean trace = ReqProIntegrationUiPlugin.OPTION_PROPERTIES
		.isEnabled();
	private boolean showHiddenProperties = ReqProIntegrationUiPlugin.OPTION_SHOW_HIDDEN_PROPERTIES
		.isEnabled();
	private Map attrMap;

	/**
	 * Constructor.
	 * 
	 * @param req
	 *            The requirement for which the properties are being shown.
	 */
	public RequirementPropertySource(RpRequirement req) {
		super(req);
		
		this.requirement = req;
	
		
		setGlobalActionHandlers();

		ArrayList<PropertyDescriptor> allDescriptors = new ArrayList<PropertyDescriptor>();
		
		syncPolicy = getSyncPolicy(req);

		// Name and text get a message-dialog descriptor instead of an editable one while the
		// element side wins synchronization and the linked target is available. nameDescriptor and
		// textDescriptor then stay null, and setPropertyValue skips name and text edits.
		if (syncPolicy instanceof ElementWinsSyncPolicy && RequirementUtil.getRequirementLinkage(req)!=null && RequirementUtil.getRequirementLinkage(req).isTargetAvailable()) {
			allDescriptors.add(new MessageDialogPropertyDescriptor(
				PROPERTY_ID_NAME, ResourceManager
					.getI18NString("Properties.Name.text"))); //$NON-NLS-1$
			allDescriptors.add(new MessageDialogPropertyDescriptor(
				PROPERTY_ID_TEXT, ResourceManager
					.getI18NString("Properties.Text.text"))); //$NON-NLS-1$
		} else {
			nameDescriptor = new RequirementPropertyDescriptor(
				PROPERTY_ID_NAME, ResourceManager
					.getI18NString("Properties.Name.text")); //$NON-NLS-1$
			allDescriptors.add(nameDescriptor);

			textDescriptor = new RequirementPropertyDescriptor(PROPERTY_ID_TEXT,
				ResourceManager.getI18NString("Properties.Text.text")); //$NON-NLS-1$
			allDescriptors.add(textDescriptor);
		}
		allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_TAG, ResourceManager
			.getI18NString("Properties.Tag.text"))); //$NON-NLS-1$
		allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_PARENT,
			ResourceManager.getI18NString("Properties.Parent.text"))); //$NON-NLS-1$
		allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_PACKAGE,
			ResourceManager.getI18NString("Properties.Package.text"))); //$NON-NLS-1$
		allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_PROJECT,
			ResourceManager.getI18NString("Properties.Project.text"))); //$NON-NLS-1$
		allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_SYNC_POLICY,
			ResourceManager.getI18NString("Properties.SyncPolicy.text"))); //$NON-NLS-1$
		allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_DOC_BASED,
			ResourceManager.getI18NString("Properties.DocBased.text"))); //$NON-NLS-1$
		if (showHiddenProperties) {
			allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_LINKED_ELEMENT,
				ResourceManager.getI18NString("Properties.LinkedUri.text"))); //$NON-NLS-1$
		}
		if (showHiddenProperties || RequirementUtil.isBrokenLink(req)) {
			// Only this row gets a ResourcePropertyDescriptor; setPropertyValue writes edits to it
			// back through RequirementUtil.setResourcePart.
			allDescriptors.add(new ResourcePropertyDescriptor(PROPERTY_ID_LINKED_RESOURCE,
				ResourceManager.getI18NString("Properties.LinkedResource.text"))); //$NON-NLS-1$
			// These two rows are shown whenever the link is broken, even if hidden properties are
			// off, so the user can see which resource and qualified name no longer resolve.
			allDescriptors.add(new PropertyDescriptor(PROPERTY_ID_LINKED_QUALIFIED_NAME,
				ResourceManager.getI18NString("Properties.LinkedQualifiedName.text"))); //$NON-NLS-1$
		}

		try {
			// get all the attribute values and set the properties
			List attrList = RpAttrValueUtil.getAttrValues(req);
			// A load factor of 1.0 sized to the list means the map holds every attribute without
			// rehashing.
			attrMap = new HashMap(attrList.size(), 1.0F);
			Iterator it = attrList.iterator();
			while (it.hasNext()) {
				RpAttrValue attrValue = (RpAttrValue) it.next();

				boolean isHidden = attrValue.isIsHidden();
				String attrName = attrValue.getName();

				// the ComboBoxPropertyDescriptor requires an array of strings
				List list = attrValue.getListValue();
				// Inserting the no-entry choice at index 0 shifts every real choice by one. For
				// example, choices [High, Low] become [noEntry, High, Low], so "Low" is stored as
				// index 2. setPropertyValue must insert the same entry before indexing, or it
				// would pick the wrong value.
				list.add(0, noEntryString);
				String[] choices = new String[list.size()];
				choices = (String[]) list.toArray(new String[list.size()]);

				PropertyDescriptor attrDesc = null;

				if (attrValue.getDataType() == RpAttrDataType.LIST_LITERAL) {
					attrDesc = new ComboBoxPropertyDescriptor(attrName, attrName, choices);
				} else if (attrValue.getDataType() == RpAttrDataType.MULTISELECT_LITERAL) {
					// need a specialized CellEditor here
					attrDesc = new PropertyDescriptor(attrName, attrName);
				} else {
					attrDesc = new RequirementPropertyDescriptor(attrName, attrName);
				}
				attrDesc.setCategory(ResourceManager
					.getI18NString("Properties.Category.Attributes.text")); //$NON-NLS-1$

				// Hidden attributes get no descriptor and no map entry, so getPropertyValue
				// returns "" for them.
				if (!isHidden) {
					allDescriptors.add(attrDesc);

					// set the value in the map
					String attrValueString = attrValue.getValue();

					if (attrValue.getDataType() == RpAttrDataType.LIST_LITERAL) {
						// A list value that is not among the choices gives indexOf -1, which is
						// stored as is.
						attrMap.put(attrName, new Integer(list.indexOf(attrValueString)));
					} else {
						attrMap.put(attrName, attrValueString);
					}
				}
			}
		} catch (RpException e) {
			// attributes could not be read; fall back to an empty map
			if (attrMap == null) {
				attrMap = new HashMap(0);
			}
		}

		descriptors = new IPropertyDescriptor[allDescriptors.size()];
		int i = 0;
		for (PropertyDescriptor descriptor : allDescriptors) {
			// Every descriptor is marked incompatible, so it is not shown when several elements
			// are selected at once.
			descriptor.setAlwaysIncompatible(true);
			descriptors[i++] = descriptor;
		}
	}

	/**
	 * Returns the property descriptors for Requirement.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return descriptors;
	}

	/**
	 * Returns the requested property's current value.
	 * 
	 * @param id
	 *            The id of the requested property.
	 */
	public Object getPropertyValue(Object id) {
		if (id.equals(PROPERTY_ID_NAME)) {
			return requirement.getName();
		}
		if (id.equals(PROPERTY_ID_TEXT)) {
			return requirement.getText();
		}
		if (id.equals(PROPERTY_ID_TAG)) {
			return requirement.getTag();
		}
		if (id.equals(PROPERTY_ID_PACKAGE)) {
			if (requirement.getPackage() != null) {
				return requirement.getPackage().getName();
			} else {
				return ""; //$NON-NLS-1$
			}
		}
		if (id.equals(PROPERTY_ID_PROJECT)) {
			return requirement.getProject().getName();
		}
		if (id.equals(PROPERTY_ID_PARENT)) {

			if (requirement.getParent() != null) {
				return requirement.getParent().getName();
			} else {
				return ""; //$NON-NLS-1$
			}

		}
		if (id.equals(PROPERTY_ID_SYNC_POLICY)) {
			return getSyncPolicyString(requirement);
		}
		if (id.equals(PROPERTY_ID_DOC_BASED)) {
			if (requirement.isDocBased()) {
				return ResourceManager.getI18NString("Properties.DocBased.Yes.text"); //$NON-NLS-1$
			} else {
				return ResourceManager.getI18NString("Properties.DocBased.No.text"); //$NON-NLS-1$
			}
		}
		if (id.equals(PROPERTY_ID_LINKED_ELEMENT)) {
			if (requirement.getAssociatedElementURL() != null) {
				return requirement.getAssociatedElementURL();
			} else {
				return ""; //$NON-NLS-1$
			}
		}

		// Name, text, tag and the other fixed ids all return before this point. Only linked-URI
		// ids and attribute names reach it.
		ILinkableRefInfo uriInfo = RequirementUtil.getUriInfo(requirement);
		if (id.equals(PROPERTY_ID_LINKED_RESOURCE)) {
			return RequirementUtil.getUriPartValueHelper(uriInfo, Kind.ResourcePath);
		} else if (id.equals(PROPERTY_ID_LINKED_QUALIFIED_NAME)) {
			return RequirementUtil.getUriPartValueHelper(uriInfo, Kind.QualifiedName);
		}

		// Attribute values are served from the cache filled in the constructor and updated by
		// setPropertyValue, not re-read from the requirement.
		Object attrValue = attrMap.get(id);
		if (attrValue == null) {
			attrValue = ""; //$NON-NLS-1$
		}

		return attrValue;
	}

	/**
	 * Sets the requested property to the given value.
	 * 
	 * @param id
	 *            The id of the requested property.
	 * @param value
	 *            The value to set the property to.
	 */
	public void setPropertyValue(Object id, Object value) {
		RequirementCellEditor cellEditor = null;
		if(trace) {
			ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace(new StringBuffer("setPropertyValue id=").append(id).append("   value=").append(value).append("   requirement=").append(requirement.getTag()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// This guard stops a set from re-entering while another is running, for example when a
		// focus change commits the editor again. The flag is cleared in the finally block, so a
		// failing set does not lock out later ones.
		synchronized (this) {
			if (isSetInProgress) {
				return;
			}
			isSetInProgress = true;
		}
		try {
			// The following updates the name of the Requirement in the model
			if (id.equals(PROPERTY_ID_NAME)) {
				if (nameDescriptor != null) {
					cellEditor = nameDescriptor.getCellEditor();
					if (cellEditor != null) {
						// Focus events are muted while the command runs, so a focus loss cannot
						// commit the same value a second time. The finally block turns them back
						// on.
						cellEditor.setFocusListenerEnabled(false);
					}
					setName((String)value);
				}
			}

			// The following updates the text of the Requirement in the model
			else if (id.equals(PROPERTY_ID_TEXT)) {
				if (textDescriptor != null) {
					cellEditor = textDescriptor.getCellEditor();
					if (cellEditor != null) {
						cellEditor.setFocusListenerEnabled(false);
					}
					setText((String)value);
				}
			}

			// The following updates the resource part of the URI of the
			// Requirement in the model
			if (id.equals(PROPERTY_ID_LINKED_RESOURCE)) {
				RequirementUtil.setResourcePart(requirement, (String) value);
			}

			try {
				// The following updates the attribute for the Requirement in the
				// model
				List attrList = RpAttrValueUtil.getAttrValues(requirement);

				Iterator it = attrList.iterator();
				while (it.hasNext()) {
					RpAttrValue attrValue = (RpAttrValue) it.next();
					String attrName = attrValue.getName();

					if (id.equals(attrName)) {
						if (attrValue.getDataType() == RpAttrDataType.LIST_LITERAL
							|| attrValue.getDataType() == RpAttrDataType.MULTISELECT_LITERAL) {
							// convert from the selected index in the combo box
							List list = attrValue.getListValue();
							// This rebuilds the same choice list the constructor built, with the
							// no-entry choice at index 0, so the combo index maps back to the
							// displayed string.
							list.add(0, noEntryString);
							// Multiselect values are also cast to Integer here, even though their
							// descriptor has no combo editor.
							Integer listIndex = (Integer)value;
							String displayValue = (String) list.get(listIndex);

							List newValueList = new ArrayList();
							newValueList.add(displayValue);

							RpRequirementUtil.setAttrValue(requirement, attrName,
								newValueList);

							// The cache is updated only after the model write succeeds. If the
							// write throws, the cache keeps the old value.
							attrMap.put(attrName, listIndex);
						} else {
							// convert from a String
							RpRequirementUtil.setAttrValue(requirement, attrName,
								(String)value);

							attrMap.put(attrName, value);
						}
					}

				}
			} catch (RpException e) {
				// the attribute could not be updated; ignored
			}
		} finally {
			if (cellEditor != null) {
				//allow focus listener now after we are done setting the change
				cellEditor.setFocusListenerEnabled(true);
			}
			synchronized (this) {
				isSetInProgress = false;
			}
		}
	}

	/**
	 * Call the command to change the name of the Requirement.
	 * 
	 * @param name
	 *            The new name to set.
	 */
	private void setName(String name) {

		// ignore the set if the value hasn't changed
		if (requirement.getName().equals(name)) {
			if (trace) {
				ReqProIntegrationUiPlugin.OPTION_PROPERTIES
					.trace(new StringBuffer("ignoring because the name is already = ").append(name).toString()); //$NON-NLS-1$
			}
			return;
		}

		// Set the name
		RpAbstractCommand cmd = new SetRequirementNameCommand(requirement, name);
		CommandManager.getDefault().execute(cmd);
		IStatus status = cmd.getCommandResult().getStatus();
		if (!status.isOK()) {
			ErrorUtil.openError(ResourceManager.getMessage(
				"_ERROR_Properties.Error.CantSet.text", NamedElementUtil
					.getDisplayText(requirement)),
				status.getException());
		}
		// The editor is resynced to the model value whether or not the command succeeded, so a
		// rejected edit shows the old name again.
		updateCellEditor(nameDescriptor, requirement.getName());
	}

	/**
	 * Call the command to change the text of the Requirement.
	 * 
	 * @param text
	 *            The new text to set.
	 */
	private void setText(String text) {
		// ignore the set if the value hasn't changed
		if (requirement.getText().equals(text)) {
			if (trace) {
				ReqProIntegrationUiPlugin.OPTION_PROPERTIES
					.trace(new StringBuffer("ignoring because the text is already = ").append(text).toString()); //$NON-NLS-1$
			}
			return;
		}

		// Set the text
		RpAbstractCommand cmd = new SetRequirementTextCommand(requirement, text);
		CommandManager.getDefault().execute(cmd);
		IStatus status = cmd.getCommandResult().getStatus();
		if (!status.isOK()) {
			ErrorUtil.openError(ResourceManager.getMessage(
				"_ERROR_Properties.Error.CantSet.text", NamedElementUtil
					.getDisplayText(requirement)),
				status.getException());
		}
		// As with the name, the editor shows what the model holds after the command, including
		// when it failed.
		updateCellEditor(textDescriptor, requirement.getText());
	}

	/**
	 * Updates the cell editor to show the requirement text or name value in the
	 * cell editor.
	 * 
	 * @param descriptor
	 *            The descriptor whose cell editor is updated.
	 * @param actualValue
	 *            The requirement text or name.
	 */
	private void updateCellEditor(RequirementPropertyDescriptor descriptor,
			String actualValue) {
		/*
		 * make sure the cell editor shows the name/text that is now actually in
		 * the Requirement
		 */
		RequirementCellEditor cellEditor = descriptor.getCellEditor();
		if (cellEditor != null) {
			Text textWidget = cellEditor.getTextWidget();
			// The widget may already be disposed if the property sheet closed while the set was
			// running.
			if (textWidget != null && !textWidget.isDisposed()) {
				String editorValue = textWidget.getText();
				// Setting the text only on a difference avoids an extra modify event when the
				// editor already matches.
				if (!actualValue.equals(editorValue)) {
					textWidget.setText(actualValue);

					if (trace) {
						ReqProIntegrationUiPlugin.OPTION_PROPERTIES
							.trace(new StringBuffer("updated cell editor to = ").append(actualValue).toString()); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * Returns the synchronization policy for display.
	 * 
	 * @param req
	 *            The requirement whose policy is displayed.
	 */
	private String getSyncPolicyString(RpRequirement req) {
		String policyString = ""; //$NON-NLS-1$
		// A null policy means getSyncPolicy caught an RpException; an error label is shown
		// instead.
		if (syncPolicy != null) {
			SynchronizationService service = SynchronizationService.getInstance();
			policyString = service.getSynchronizationPolicyName(syncPolicy);
		} else {
			policyString = ResourceManager
				.getI18NString("Properties.SyncPolicy.Error.text"); //$NON-NLS-1$
		}
		return policyString;
	}

	/**
	 * Returns the synchronization policy for this requirement
	 * 
	 * @param req
	 *            The RpRequirement for which the policy is needed.
	 */
	private ISynchronizationPolicy getSyncPolicy(RpRequirement req) {
		ISynchronizationPolicy policy = null;
		SynchronizationService service = SynchronizationService.getInstance();
		try {
			// A lookup failure is turned into null, and callers treat null as meaning no policy.
			policy = service.getSynchronizationPolicy(req);
		} catch (RpException e) {
			// no policy available... return null
			policy = null;
		}

		return policy;
	}

	/** Get the view site for the Property View. */
	private IViewSite getPropertyViewSite() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				IViewPart view = page.findView(IPageLayout.ID_PROP_SHEET);
				// A null result means there is no active window, page or property sheet; undo and
				// redo handlers are then left unregistered.
				if (view != null && view instanceof PropertySheet) {
					return view.getViewSite();
				}
			}
		}
		return null; // unexpected
	}

	/** Register the undo/redo action handlers. */

	protected void setGlobalActionHandlers() {
		IViewSite site = getPropertyViewSite();
		if (site != null) {
			site.getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(),
				new UndoAction());
			site.getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(),
				new RedoAction());
		}
	}

	/** Clean-up all resources before releasing the Property Source. */
	public void cleanup() {
		// After cleanup the requirement is null, and any further get or set on this source throws.
		requirement = null;
	}
	
	/** 
	 * Returns true if property value is not default
	 * @param id String attribute name
	 * @return true if property value is not default; false otherwise
	 */
	public boolean isPropertySet(Object id) {
		
		try {
			// The cast assumes the id is an attribute name string.
			return !RpRequirementUtil.hasDefaultAttrValue(requirement, (String) id) ;
		} catch ( Exception ex ) {
			
			ErrorUtil.logError(new StringBuffer("Restore Default Value failed for ").append(id).toString(), ex); //$NON-NLS-1$
			// On any failure, the error is logged and the base class result is used instead.
			return super.isPropertySet(id);
		}
			
	} 
	
	/** 
	 * Reset value of the property to default.
	 * @param id String attribute name
	 */
	public void resetPropertyValue(Object id) {
	
		try {
			// Failures are logged only; on success the cached attribute value is re-read.
			RpRequirementUtil.resetAttrValue(requirement, (String) id);
			Iterator it = RpAttrValueUtil.getAttrValues(requirement).iterator();
			while (it.hasNext()) {
				RpAttrValue attrValue = (RpAttrValue) it.next();
				String attrName = attrValue.getName();
				if (id.equals(attrName) && !attrValue.isIsHidden()) {
					if (attrValue.getDataType() == RpAttrDataType.LIST_LITERAL) {
						List list = attrValue.getListValue();
						list.add(0, noEntryString);
						attrMap.put(attrName, new Integer(list.indexOf(attrValue.getValue())));
					} else {
						attrMap.put(attrName, attrValue.getValue());
					}
				}
			}
		} catch ( Exception ex ) {
			
			ErrorUtil.logError(new StringBuffer("Restore Default Value failed for ").append(id).toString(), ex); //$NON-NLS-1$
		}
	} 
}
