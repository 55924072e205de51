/*
 * Shows a dialog where the user picks a requirement type, a target element kind and a proxy type
 * from read-only combos, and on OK builds a LinkPolicy from those picks. createDialogArea fills
 * the combos from the property page's lists and preselects each first entry. okPressed maps the
 * element-kind selection back to LinkUtil's linkable kinds and stores the result, which callers
 * then read through getLinkPolicy.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.link;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for create a new link policy
 * 
 * 
 */
public class AddLinkPolicyDialog
        extends Dialog
{
    /**
     * Stays null until okPressed runs, so it is still null when the dialog is cancelled.
     */
    private LinkPolicy linkPolicy;
    private Combo requirementTypeCombo;
    private Combo elementKindCombo;
    private Combo proxyTypeCombo;

    /**
     * Supplies the entries for all three combos; the dialog keeps no lists of its own.
     */
    private LinkPolicyPropertyPage linkPolicyPropertyPage;

    /**
     * Constructs and initializes an instance of this dialog.
     * 
     * @param parentShell
     *            the parent shell
     * @param linkPolicyPropertyPage
     *            the property page that supplies the requirement, element kind and proxy types
     */
    public AddLinkPolicyDialog(Shell parentShell,
            LinkPolicyPropertyPage linkPolicyPropertyPage) {
        super(parentShell);
        this.linkPolicyPropertyPage = linkPolicyPropertyPage;
    }

    /**
     * Create the dialogs area (from the super class)
     * 
     * @param parent
     *            the parent composite
     * @return the dialogs area
     */
    protected Control createDialogArea(Composite parent) {
        Composite dialogsArea = (Composite) super.createDialogArea(parent);

        GridLayout layout = (GridLayout) dialogsArea.getLayout();
        // Two columns give each row a label followed by its combo; the title and the separator
        // span both columns.
        layout.numColumns = 2;

        getShell().setText(
                ResourceManager.getI18NString("AddLinkPolicyDialog.title"));

        //1. Title label
        Label titleLabel = new Label(dialogsArea, SWT.WRAP);
        titleLabel.setText(ResourceManager
                .getI18NString("AddLinkPolicyDialog.text"));

        GridData titleLabelGridData = new GridData(GridData.FILL_BOTH);
        titleLabelGridData.horizontalSpan = 2;
        titleLabel.setLayoutData(titleLabelGridData);

        //Separator Label
        Label separatorLabel = new Label(dialogsArea, SWT.NONE);
        GridData separatorLabelGridData = new GridData();
        separatorLabelGridData.horizontalSpan = 2;
        // An empty label with a 15-pixel height hint adds vertical space between the title and the
        // first row.
        separatorLabelGridData.heightHint = 15;
        separatorLabel.setLayoutData(separatorLabelGridData);

        //2. Requirement Type Label
        Label requirementTypeLabel = new Label(dialogsArea, SWT.NONE);
        GridData requirementTypeLabelGridData = new GridData();
        // The 30-pixel indent sets the field labels in from the title text.
        requirementTypeLabelGridData.horizontalIndent = 30;
        requirementTypeLabel.setLayoutData(requirementTypeLabelGridData);
        requirementTypeLabel.setText(ResourceManager
                .getI18NString("AddLinkPolicyDialog.RequirementTypeLabel.text"));

        //3. Requirement Type Combo Box
        requirementTypeCombo = new Combo(dialogsArea, SWT.READ_ONLY);
        ArrayList /* String */requirementTypes = linkPolicyPropertyPage
                .getRequirementTypes();
        Iterator requirementTypesIterator = requirementTypes.iterator();
        while (requirementTypesIterator.hasNext()) {
            requirementTypeCombo.add((String) requirementTypesIterator.next());
        }

        // Preselecting the first entry lets okPressed read a non-empty getText without the user
        // touching the combo; an empty list leaves nothing selected.
        if (requirementTypeCombo.getItems().length > 0) {
            requirementTypeCombo.select(0);
        }

        //4. Element Kind Label
        Label elementKindLabel = new Label(dialogsArea, SWT.NONE);
        GridData elementKindLabelGridData = new GridData();
        elementKindLabelGridData.horizontalIndent = 30;
        elementKindLabel.setLayoutData(elementKindLabelGridData);
        elementKindLabel.setText(ResourceManager
                .getI18NString("AddLinkPolicyDialog.ElementKindLabel.text"));

        //5. Element Kind Combo box
        elementKindCombo = new Combo(dialogsArea, SWT.READ_ONLY);
        // okPressed assumes these strings line up index for index with
        // LinkUtil.getLinkableUriTargetKinds(), plus one extra trailing entry that stands for any
        // element kind.
        String elementKindStrings[] = linkPolicyPropertyPage
                .getElementKindsAndDomainsStrings();
        for (int index = 0; index < elementKindStrings.length; index++) {
            elementKindCombo.add(elementKindStrings[index]);
        }

        if (elementKindCombo.getItems().length > 0) {
            elementKindCombo.select(0); //Default value
        }

        //6. Proxy Type Label
        Label proxyTypeLabel = new Label(dialogsArea, SWT.NONE);
        GridData proxyTypeLabelGridData = new GridData();
        proxyTypeLabelGridData.horizontalIndent = 30;
        proxyTypeLabel.setLayoutData(proxyTypeLabelGridData);
        proxyTypeLabel.setText(ResourceManager.
                getI18NString("AddLinkPolicyDialog.ProxyTypeLabel.text"));

        //7. Proxy Type Combo Box
        proxyTypeCombo = new Combo(dialogsArea, SWT.READ_ONLY);
        ArrayList /* String */proxyTypes = linkPolicyPropertyPage.getProxyTypes();
        Iterator proxyTypesIterator = proxyTypes.iterator();
        while (proxyTypesIterator.hasNext()) {
            proxyTypeCombo.add((String) proxyTypesIterator.next());
        }
        if (proxyTypeCombo.getItems().length > 0) {
            proxyTypeCombo.select(0);
        }

        return dialogsArea;
    }

    /**
     * @return the linkPolicy
     */
    public LinkPolicy getLinkPolicy() {
        return linkPolicy;
    }

    /**
     * Creates a new LinkPolicy based on user entries and closes the dialogs
     */
    protected void okPressed() {
        // The list is fetched again here so the combo index can be turned back into an
        // ILinkableKind.
        List elementKindsAndDomains = LinkUtil.getLinkableUriTargetKinds();
        int index = elementKindCombo.getSelectionIndex();
        // With three linkable kinds, index 3 is the trailing entry, so both element kind and
        // domain become the wildcard "*"; indices 0 to 2 take the id and provider id of that kind.
        if (index == elementKindsAndDomains.size()) {
            linkPolicy = new LinkPolicy(requirementTypeCombo.getText(), "*", "*",//$NON-NLS-1$//$NON-NLS-2$
                    proxyTypeCombo.getText());
        } else {
            ILinkableKind elementKindAndDomain = (ILinkableKind) elementKindsAndDomains
                    .get(index);

            // if there is a valid selection
            linkPolicy = new LinkPolicy(requirementTypeCombo.getText(),
                    elementKindAndDomain.getId(), elementKindAndDomain
                            .getDomain().getProviderId(), proxyTypeCombo.getText());
        }

        // The None and Use-element-kind entries are localized display texts, not real requirement
        // types, so they are turned into the policy's flags; any other text stays the proxy type
        // given to the constructor.
        if (proxyTypeCombo.getText().equals(ResourceManager.
                getI18NString("PropertiesDialog.Link.ProxyType.None.text"))) {
            linkPolicy.setProxyRequirementTypeNone();
        } else if (proxyTypeCombo.getText().equals(ResourceManager.
                getI18NString("PropertiesDialog.Link.ProxyType.UseElementKind.text"))) {
            linkPolicy.setProxyRequirementTypeAsElementKind();
        }

        // The policy is built before calling super, because the superclass closes the dialog and
        // its combos are disposed with it.
        super.okPressed();
    }
}
