package com.ibm.xtools.reqpro.ui.internal.dialogs.sync;

import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.dialogs.TableNavigator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

/**
 * This is the property page for the synchronization policy settings. It has
 * one row for each Requirement Type in the project, in which the user can
 * select one of the synchronization policies ('None', element wins,
 * requirement wins or 'Prompt') for that Requirement Type.
 * 
 */
public class SyncPolicyPropertyPage extends PropertyPage implements
    IWorkbenchPropertyPage
{
    private RpProject project;
    /**
     * Maps each RpReqType to a policy key ("None", "ElementWins", "RequirementWins" or "Prompt"),
     * not to a display name.
     */
    private Hashtable syncPolicySettings;
    private TableViewer viewer;
    private String[] columnNames = new String[]
    { ResourceManager.getI18NString("PropertiesDialog.Sync.TypeColumn.text"), //$NON-NLS-1$
        ResourceManager.getI18NString("PropertiesDialog.Sync.PolicyColumn.text") }; //$NON-NLS-1$

    // The values used in the combo box for setting the value in the Sync Policy
    // dialog
    private String[] syncPolicies = new String[]
    { ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.None.text"), //$NON-NLS-1$
        ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.ElementWins.text"), //$NON-NLS-1$
        ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.RequirementWins.text"), //$NON-NLS-1$
        ResourceManager.getI18NString("PropertiesDialog.Sync.Policy.Prompt.text") }; //$NON-NLS-1$
    private Composite parentComposite;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected Control createContents(Composite parent)
    {
        parentComposite = parent;
        // The settings have to be loaded before the viewer's input is set, because the label
        // provider reads syncPolicySettings.
        readProjectSettings(false);

        final GridLayout layout = new GridLayout(1, false);
        // Define container
        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setLayout(layout);

        // create the descriptive text for this dialog, which will wrap if too
        // long.
        final Label syncText = new Label(composite, SWT.WRAP);
        final GridData textData = new GridData();
        syncText.setLayoutData(textData);

        composite.addControlListener(new ControlAdapter()
        {
            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.swt.events.ControlAdapter#controlResized(org.eclipse.swt.events.ControlEvent)
             */
            public void controlResized(ControlEvent e)
            {
                // The wrap width is worked out from the current client area, for example 400 - 2*5
                // = 390 pixels. A wrapping label has no width of its own until one is given.
                textData.widthHint = composite.getClientArea().width
                    - (2 * layout.marginWidth);
                // The text is only set after the first resize, once a width hint exists.
                syncText.setText(ResourceManager
                    .getI18NString("PropertiesDialog.Sync.text")); //$NON-NLS-1$
                composite.layout(true);
            }
        });

        DialogUtil.createVerticalSpace(composite, 15, 1);

        // create the table
        viewer = new TableViewer(composite, SWT.V_SCROLL
            | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
        Table table = viewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        // Create the table columns
        for (int i = 0; i < columnNames.length; i++)
        {
            TableColumn column = new TableColumn(table, SWT.LEFT, i);
            column.setText(columnNames[i]);
            column.pack();
        }

        // set up cell editors
        CellEditor cellEditors[] =
        { null, new ComboBoxCellEditor(table, syncPolicies, SWT.READ_ONLY), };

        // Set up viewer
        viewer.setColumnProperties(columnNames);
        viewer.setContentProvider(new SyncPolicyContentProvider());
        viewer
            .setLabelProvider(new SyncPolicyLabelProvider(
                SyncPolicyPropertyPage.this));
        viewer.setCellEditors(cellEditors);
        viewer.setCellModifier(new SyncPolicyCellModifier(
            SyncPolicyPropertyPage.this, viewer, syncPolicies));

        // Navigating through the table
        viewer.setInput(project);
        // The navigator is created only for its side effect on the viewer, so no reference to it
        // is kept.
        new TableNavigator(viewer);

        return composite;
    }

    /**
     * Loads the synchronization policy of each Requirement Type in the
     * project, or the default policies if defaults is true.
     */
    private void readProjectSettings(boolean defaults)
    {
        // A fresh table replaces the old one, so anything edited and not yet saved is dropped.
        syncPolicySettings = new Hashtable();
        project = ((ProjectProxy)getElement()).getProject();
        Iterator i = project.getReqTypes().iterator();
        while (i.hasNext())
        {
            RpReqType requirementType = (RpReqType)i.next();
            // "None" is kept if the settings lookup throws before it assigns a value.
            String syncPolicy = "None"; //$NON-NLS-1$
            try
            {
                if (defaults)
                {
                    syncPolicy = ProjectSettings.getInstance()
                        .getDefaultSyncPolicy(project, requirementType);
                }
                else
                {
                    syncPolicy = ProjectSettings.getInstance().getSyncPolicy(
                        project, requirementType);
                }
            }
            catch (RpException e)
            {
                ErrorUtil
                    .openError(
                        ResourceManager
                            .getMessage(
                                "_ERROR_PropertiesDialog.Sync.Policy.Error.CantRead.text", //$NON-NLS-1$
                                requirementType.getReqPrefix()), e);
                // After a read error the failing requirement type keeps "None" and the loop goes on
                // with the remaining types.
            }
            syncPolicySettings.put(requirementType, syncPolicy);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
    public boolean performOk()
    {
        // Each entry is written separately, so a failure partway through leaves the earlier ones
        // already saved.
        Enumeration keys = syncPolicySettings.keys();
        while (keys.hasMoreElements())
        {
            RpReqType requirementType = (RpReqType)keys.nextElement();
            try
            {
                ProjectSettings.getInstance().setSyncPolicy(project,
                    requirementType,
                    (String)syncPolicySettings.get(requirementType));
            }
            catch (RpException e)
            {
                ErrorUtil
                    .openError(
                        ResourceManager
                            .getI18NString("_ERROR_PropertiesDialog.Sync.Policy.Error.CantWrite.text"), //$NON-NLS-1$
                        e);
                // Returning false keeps the property dialog open.
                return false;
            }
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.DialogPage#performDefaults()
     */
    protected void performDefaults()
    {
        super.performDefaults();
        readProjectSettings(true);
        // Setting the input again refreshes the table with the default values. They are only saved
        // if performOk runs afterwards.
        viewer.setInput(project);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.PropertyPage#performHelp()
     */
    public void performHelp()
    {
        IContext context = HelpSystem
            .getContext("com.ibm.xtools.reqpro.ui.reqproProjectProperties"); //$NON-NLS-1$
        // The help popup is placed at the top-left corner of the shell.
        PlatformUI.getWorkbench().getHelpSystem().displayContext(context, parentComposite.getShell()
            .getBounds().x, parentComposite.getShell().getBounds().y);
    }

    /**
     * Gets the value of the synchronization policy to use for the Requirement
     * Type when synchronizing the ReqPro database with the modeling tool.
     * 
     * @param requirementType the Requirement Type to get the policy for
     * @return the key for the synchronization policy
     */
    public String getSyncPolicy(RpReqType requirementType)
    {
        return (String)syncPolicySettings.get(requirementType);
    }

    /**
     * Sets the value of the synchronization policy to use for the Requirement
     * Type when synchronizing the ReqPro database with the modeling tool.
     * 
     * @param requirementType the Requirement Type to set the policy for
     * @param policyKey the key for the synchronization policy
     */
    public void setSyncPolicy(RpReqType requirementType, String policyKey)
    {
        syncPolicySettings.put(requirementType, policyKey);
    }

    /**
     * Gets the user name for this synchronization policy.
     * 
     * @param policyKey the key for the synchronization policy
     * @return the synchronization policy user name
     */
    public String getPolicyName(String policyKey)
    {
        // policyKey must not be null. The keys compared here are the stored, untranslated values.
        if (policyKey.equals("ElementWins")) //$NON-NLS-1$
        {
            return ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.ElementWins.text"); //$NON-NLS-1$
        }
        else if (policyKey
            .equals("RequirementWins")) //$NON-NLS-1$
        {
            return ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.RequirementWins.text"); //$NON-NLS-1$
        }
        else if (policyKey.equals("Prompt")) //$NON-NLS-1$
        {
            return ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.Prompt.text"); //$NON-NLS-1$
        }
        else if (policyKey.equals("None")) //$NON-NLS-1$
        {
            return ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.None.text"); //$NON-NLS-1$
        }

        // Unknown keys map to null.
        return null;
    }

    /**
     * Gets the key for this synchronization policy.
     * 
     * @param policyName the user name for the synchronization policy
     * @return the synchronization policy key
     */
    public String getPolicyKey(String policyName)
    {
        // This is the reverse of getPolicyName. It compares against the localized strings, so it
        // depends on the current locale's resources.
        if (policyName
            .equals(ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.ElementWins.text"))) //$NON-NLS-1$
        {
            return "ElementWins"; //$NON-NLS-1$
        }
        else if (policyName
            .equals(ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.RequirementWins.text"))) //$NON-NLS-1$
        {
            return "RequirementWins"; //$NON-NLS-1$
        }
        else if (policyName
            .equals(ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.Prompt.text"))) //$NON-NLS-1$
        {
            return "Prompt"; //$NON-NLS-1$
        }
        else if (policyName
            .equals(ResourceManager
                .getI18NString("PropertiesDialog.Sync.Policy.None.text"))) //$NON-NLS-1$
        {
            return "None"; //$NON-NLS-1$
        }

        // A name that does not match any policy returns null, and setSyncPolicy would then store
        // null, which Hashtable rejects with a NullPointerException.
        return null;
    }
}
