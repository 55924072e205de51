/*
 * Builds a project property page where, for each linkable domain, a table shows one CreationPolicy
 * per requirement type of the project and lets the user pick the element kind to create and
 * whether to link after creation. readProjectSettings loads the policies of every domain into
 * domainToCreationPolicies before any widget exists. The domain combo then chooses which domain's
 * list is the table input and rebuilds the cell editors for that domain's creatable kinds.
 * performOk writes every policy of every domain through ProjectSettings, not only the shown
 * domain, while performDefaults swaps in default policies in memory only.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.dialogs.TableNavigator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

public class ElementCreationPolicyPropertyPage 
    extends PropertyPage 
    implements IWorkbenchPropertyPage {

    private Composite parentComposite;
    private RpProject project;
    /**
     * Ordered with any "uml" provider domain first; the index of each entry matches the index of
     * its name in domainCombo, which the selection listener relies on.
     */
    ILinkableDomain[] domains;
    ILinkableDomain currentDomain;
    TableViewer viewer;
    private Table table;
    Combo domainCombo;
    /**
     * Maps each domain to an ArrayList of CreationPolicy, one per requirement type in project
     * order; the list of the current domain is the viewer input, and performOk writes whatever
     * these lists hold.
     */
    Hashtable domainToCreationPolicies;
    
    /**
     * The localized header texts also serve as the viewer's column properties, so a cell modifier
     * receives one of these strings as the property name; the third header reuses the key that
     * RequirementCreationPolicyCellModifier matches for its link column.
     */
    private String[] columnNames =                                                        
      { ResourceManager.getI18NString("PropertiesDialog.ElementCreation.SourceRequirementColumn.text"),  //$NON-NLS-1$
        ResourceManager.getI18NString("PropertiesDialog.ElementCreation.ElementKindColumn.text"),        //$NON-NLS-1$
        ResourceManager.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text") };  //$NON-NLS-1$

    

    protected Control createContents(Composite parent) 
    {
        parentComposite = parent;
        
        // Must run before the combo is filled, because getDomainNames reads the domains array that
        // this call builds and reorders.
        readProjectSettings(false); // false -> don't use defaults

        final GridLayout layout = new GridLayout(2, false);
        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setLayout(layout);
        // Create some explanatory text
        //
        Label creationText = new Label(composite, SWT.WRAP);
        final GridData textData = new GridData();
        textData.horizontalSpan = 2;
        creationText.setLayoutData(textData);
        // The wrapping label gets a width hint equal to the client width minus both margins on
        // every resize, so its text wraps to the page; the text itself is set here, so it appears
        // once the first resize event arrives.
        composite.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
                textData.widthHint = composite.getClientArea().width - 2 * layout.marginWidth;
                creationText.setText(ResourceManager.getI18NString("PropertiesDialog.ElementCreation.text")); //$NON-NLS-1$
                composite.layout(true);
            }});
        
        DialogUtil.createVerticalSpace(composite, 15, 2);
        
        // Create Domain selection combo box
        //
        Label domainLabel = new Label(composite, SWT.NONE);
        domainLabel.setText(ResourceManager.getI18NString("PropertiesDialog.ElementCreation.DomainLabel.text")); //$NON-NLS-1$
        domainCombo = new Combo(composite, SWT.READ_ONLY);
        domainCombo.addSelectionListener(new SelectionAdapter() {

            // The combo index is used directly as an index into domains, which works because the
            // combo items come from getDomainNames in the same order.
            public void widgetSelected(SelectionEvent event) {
                int selIndex = domainCombo.getSelectionIndex();
                currentDomain = domains[selIndex];
                setCellEditors(currentDomain);
                // update table 
                viewer.setInput(domainToCreationPolicies.get(currentDomain));
            }});
        domainCombo.setItems(getDomainNames());
        // With at least one domain the first one, the "uml" provider if present, is selected; with
        // none, currentDomain stays unset.
        if (domainCombo.getItems().length > 0) {
            domainCombo.select(0);
            currentDomain = domains[0];
        }
        
        DialogUtil.createVerticalSpace(composite, 15, 2);
        
        // Create the table                                                   
        viewer = new TableViewer(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        table = viewer.getTable();
        GridData tableData = new GridData(GridData.FILL_BOTH);
        tableData.horizontalSpan = 2;
        table.setLayoutData(tableData);
        table.setLinesVisible(true);                                          
        table.setHeaderVisible(true);
        for (int i = 0; i < columnNames.length; i++)
        {
            TableColumn column = new TableColumn(table, SWT.LEFT, i);   
            column.setText(columnNames[i]);
            column.pack();
        }
        viewer.setColumnProperties(columnNames);
        viewer.setContentProvider(new ElementCreationPolicyContentProvider());                   
        viewer.setLabelProvider(new ElementCreationPolicyLabelProvider());                       
        setCellEditors(currentDomain);
        // update table 
        viewer.setInput(domainToCreationPolicies.get(currentDomain));
        new TableNavigator(viewer);
        

        return composite;      
    }
    
    /**
     * Column 0 gets no editor, so the source requirement column can't be edited. The element kinds
     * list goes both to the combo editor and to the cell modifier, so a combo index picks the kind
     * at the same position in the list. For example, index 0 is always the "None" choice. The link
     * column offers Yes at index 0 and No at index 1.
     */
    final void setCellEditors(ILinkableDomain domain)
    {
        ArrayList elementKinds = getElementKinds(domain);   
        CellEditor cellEditors[] = new CellEditor[3];
        cellEditors[1] = new ComboBoxCellEditor(table, getLocalizedElementKindNames(elementKinds), SWT.READ_ONLY);
        cellEditors[2] = new ComboBoxCellEditor(table, getYesNo(), SWT.READ_ONLY);
        viewer.setCellEditors(cellEditors);   
        viewer.setCellModifier(new ElementCreationPolicyCellModifier(viewer, elementKinds));
    }
    
    /*
     * Return a list of all the creatable element kinds plus the "None" choice
     * (CreationPolicy.ELEMENT_KIND_NONE), which comes first.
     */
    private ArrayList getElementKinds(ILinkableDomain domain)
    {
        // For example, a domain with two creatable kinds gives the list [ELEMENT_KIND_NONE, kind1,
        // kind2] of size 3, which is why the capacity is length + 1.
        ILinkableKind kindsArray[] = domain.getCreatableLinkableKinds();
        ArrayList elementKinds = new ArrayList(kindsArray.length + 1);
        elementKinds.add(CreationPolicy.ELEMENT_KIND_NONE);
        for (int i = 0; i < kindsArray.length; i++) {
            elementKinds.add(kindsArray[i]);
        }
        return elementKinds;
    }
    
    /*
     * Return an array of localized strings for the passed list of element kinds.
     */
    private String[] getLocalizedElementKindNames(ArrayList elementKinds)
    {
        ArrayList localizedNames = new ArrayList(elementKinds.size());
        Iterator i = elementKinds.iterator();
        while (i.hasNext()) {
            ILinkableKind kind = (ILinkableKind)i.next();
            // The "None" entry is matched by identity with the shared constant, so it gets a
            // localized label, while each real kind shows its own description.
            if (kind == CreationPolicy.ELEMENT_KIND_NONE) {
                localizedNames.add(ResourceManager.getI18NString("PropertiesDialog.ElementCreation.None.text")); //$NON-NLS-1$
            } else {
                localizedNames.add(kind.getDescription());
            }
        }
        // convert back to array ...
        return (String[])localizedNames.toArray(new String[0]);
    }
    
    
    /**
     * Read the element creation settings for the project of this page.
     * 
     * @param defaults true if we want the default settings, false to use the current settings
     */
    private void readProjectSettings(boolean defaults)
    {
        // The page element is cast to ProjectProxy, so this page only works on elements of that
        // type.
        project = ((ProjectProxy)getElement()).getProject();
        // create a dictionary (hashtable) of domain -> creation policies
        domains = LinkUtil.getDomains(); 
        // A new table replaces the old one on every call, so performDefaults drops all unsaved
        // edits for every domain, not just the shown one.
        domainToCreationPolicies = new Hashtable();
        // put UML provider first 
        ArrayList list = new ArrayList(); 
        for (int i = 0; i < domains.length; i++) {
            ILinkableDomain domain = domains[i]; 
            // Each "uml" domain is inserted at the front, so [A, uml, B] becomes [uml, A, B]. If
            // there are several such domains, the later ones come before the earlier ones.
            if ("uml".equals(domain.getProviderId())) { //$NON-NLS-1$
                list.add(0, domain); 
            } else {
                list.add(domain);
            }
        }
        domains = (ILinkableDomain[])list.toArray(new ILinkableDomain[list.size()]); 
        for (int i = 0; i < domains.length; i++) {
            ILinkableDomain domain = domains[i]; 
            ArrayList creationPolicies = readCreationPolicies(domain, defaults);
            // put the whole creation settings for this domain into a hashtable
            domainToCreationPolicies.put(domain, creationPolicies); 
        }
    }
    
    /**
     * @param domain the linkable domain to read the policies for
     * @param defaults true if we want the default settings, false to use the current settings
     * @return a list of CreationPolicy objects, one per requirement type; empty on a read error
     */
    private ArrayList readCreationPolicies(ILinkableDomain domain, boolean defaults) 
    {
        // get the settings for the current domain for each requirement type
        ArrayList creationPolicySettings = new ArrayList();
        Iterator i = getRequirementTypes().iterator();
        while (i.hasNext()) {
            String requirementType = (String)i.next();
            // The first read failure shows an error and returns an empty list, which drops the
            // policies already read for this domain. The table then has no rows for it, and
            // performOk writes nothing for it.
            try {
                CreationPolicy policy = null;
                // Both calls take the same project, requirement type prefix and domain; they
                // differ only in whether the stored or the default policy comes back.
                if (defaults) {
                    policy = ProjectSettings.getInstance().getDefaultElementCreationPolicy(project, requirementType, domain);
                } else {
                    policy = ProjectSettings.getInstance().getElementCreationPolicy(project, requirementType, domain);  
                }
                creationPolicySettings.add(policy);
            } catch (RpException e) {
                ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_PropertiesDialog.ElementCreation.Error.CantRead.text"), e); //$NON-NLS-1$                
                return new ArrayList();
            }  
        }
        return creationPolicySettings;
    }
    

    /*
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
    public boolean performOk() 
    {
        // Writes go domain by domain in UML-first order. The first failure shows an error and
        // returns false, which keeps the page open, yet the policies already written stay written.
        for (int i = 0; i < domains.length; i++) {
            ArrayList creationPolicySettings = 
                (ArrayList)domainToCreationPolicies.get(domains[i]);
            Iterator j = creationPolicySettings.iterator();
            while (j.hasNext()) {
                CreationPolicy policy = (CreationPolicy)j.next();
                try {
                    ProjectSettings.getInstance().setElementCreationPolicy(project, policy);
                } catch (RpException e) {
                    ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_PropertiesDialog.ElementCreation.Error.CantWrite.text"), e); //$NON-NLS-1$
                    return false;
                }
            }
        }
        return true;
    }

    
    
    /*
     * @see org.eclipse.jface.preference.IPreferencePage#performDefaults()
     */ 
    protected void performDefaults() 
    {
        // Defaults are only loaded into memory here. Nothing reaches ProjectSettings until
        // performOk runs, and the domain already shown stays selected.
        super.performDefaults();
        readProjectSettings(true); // true -> use defaults
        setCellEditors(currentDomain);
        viewer.setInput(domainToCreationPolicies.get(currentDomain));
    }

    /*
     * @see org.eclipse.ui.IWorkbenchPropertyPage#performHelp()
     */
    public void performHelp() 
    {
      // The help context is shown at the top-left corner of the page's shell.
      IContext context = HelpSystem.getContext("com.ibm.xtools.reqpro.ui.reqproProjectProperties"); //$NON-NLS-1$
      PlatformUI.getWorkbench().getHelpSystem().displayContext(context, 
                 parentComposite.getShell().getBounds().x,
                 parentComposite.getShell().getBounds().y);
    }
    
    /*
     * @return ArrayList of Strings with one entry for each requirement type
     */
    private ArrayList getRequirementTypes() 
    {
        // Each entry is the requirement prefix of an RpReqType, in the order the project returns
        // them. These prefixes are the requirementType keys passed to ProjectSettings.
        List requirementTypes = this.project.getReqTypes();  
        ArrayList typeStrings = new ArrayList(requirementTypes.size() + 1); 
        Iterator i = requirementTypes.iterator();
        while (i.hasNext()) {
            typeStrings.add(((RpReqType)i.next()).getReqPrefix());
        }
        return typeStrings;
    }
    

    private String[] getDomainNames(){
        ArrayList domainNames = new ArrayList(); 
        for (int i = 0; i < domains.length; i++) {
            ILinkableDomain domain = domains[i]; 
            domainNames.add(domain.getName()); 
        }
        return (String[])domainNames.toArray(new String[0]);
    }
    
    /**
     * Order matters: Yes is combo index 0 and No is index 1, the mapping used for the
     * link-after-creation column.
     */
    private String[] getYesNo()
    {
        String yesNo[] = {
                ResourceManager.getI18NString("PropertiesDialog.Yes.text"), //$NON-NLS-1$
                ResourceManager.getI18NString("PropertiesDialog.No.text") //$NON-NLS-1$
            };
        return yesNo;
    }

}
