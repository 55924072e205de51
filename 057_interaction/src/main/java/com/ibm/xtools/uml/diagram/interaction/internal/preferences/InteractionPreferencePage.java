/*
 * Builds a preference page of four checkboxes, grouped under one title, that edit boolean
 * preferences in the store the base page returns from getPreferenceStore(). getPluginInstance ties
 * the page to the interaction plug-in. addFields lays out the group, creates one
 * BooleanFieldEditor per preference key, registers each with addField, and then sets defaults for
 * those same keys through initDefaults. Each key string in addFields must match its counterpart in
 * initDefaults exactly, or that editor's key gets no default from this page.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.preferences;

import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage;
import com.ibm.xtools.uml.diagram.interaction.internal.InteractionPlugin;
import com.ibm.xtools.uml.diagram.interaction.internal.l10n.InteractionResourceManager;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Preference Page for Interaction Diagram, presenting the 
 * Global Interaction Diagram message preferences.
 */
public class InteractionPreferencePage
    extends AbstractPreferencePage {

    /**
     * The five labels are static, so they are resolved once when the class is initialised and are
     * shared by every instance of the page.
     */
    private static String MESSAGES_GROUP = InteractionResourceManager
        .getI18NString("InteractionPreferencePage.Messages");  //$NON-NLS-1$
    
    private static String RETURN_MESSAGES = InteractionResourceManager
        .getI18NString("InteractionPreferencePage.CreateReturnMessages");  //$NON-NLS-1$
    
    private static String OPERATION_SIGNATURES = InteractionResourceManager
    	.getI18NString("InteractionPreferencePage.ShowOperationSignatures");  //$NON-NLS-1$
    
    private static String ALWAYS_SHOW_SIGNATURES = InteractionResourceManager
        .getI18NString("InteractionPreferencePage.AlwaysShowSignatures");  //$NON-NLS-1$
    
    private static String USE_PARAMETER_NAMES = InteractionResourceManager
        .getI18NString("InteractionPreferencePage.UseParameterNames");  //$NON-NLS-1$
    
    /**
     * Each editor stays null until addFields creates it and hands it to addField.
     */
    private BooleanFieldEditor createReturnMessages = null;
    
    private BooleanFieldEditor showOperationSignatures = null;
    
    private BooleanFieldEditor alwaysShowSignatures = null;
    
    private BooleanFieldEditor useParameterNames = null;

    /*
     * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#getPluginInstance()
     */
    @Override
    protected XToolsUIPlugin getPluginInstance() {
        return InteractionPlugin.getInstance();
    }

    /*
     * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#addFields(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void addFields(Composite parent) {
        Group generalGlobalGroup = new Group(parent, SWT.NONE);
        // The group gets two columns of unequal width. The horizontalSpan of 2 below lets it fill
        // both columns when the parent uses a two-column GridLayout.
        GridLayout gridLayout = new GridLayout(2, false);
        generalGlobalGroup.setLayout(gridLayout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalSpan = 2;
        generalGlobalGroup.setLayoutData(gridData);
        generalGlobalGroup.setText(MESSAGES_GROUP);

        // Field editors put their own GridLayout on the parent they are given. Placing them on
        // this inner composite keeps the group's two-column layout set above.
        Composite composite = new Composite(generalGlobalGroup, SWT.NONE);
        createReturnMessages = new BooleanFieldEditor("create return messages", //$NON-NLS-1$
            RETURN_MESSAGES, composite);
        addField(createReturnMessages);
        
        showOperationSignatures = new BooleanFieldEditor("show operation signatures", //$NON-NLS-1$
        		OPERATION_SIGNATURES, composite);
        addField(showOperationSignatures);
        
        alwaysShowSignatures = new BooleanFieldEditor("default show signatures", //$NON-NLS-1$
        		ALWAYS_SHOW_SIGNATURES, composite);
        addField(alwaysShowSignatures);
        
        useParameterNames = new BooleanFieldEditor("use parameter names", //$NON-NLS-1$
        		USE_PARAMETER_NAMES, composite);
        addField(useParameterNames);
        
        // Defaults are registered on each call of addFields. setDefault changes only the default,
        // so a value the user already stored is kept, and a key never stored reads as the default
        // given here.
        initDefaults(getPreferenceStore());
    }
    
    /*
     * @see com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage#initHelp()
     */
    @Override
    protected void initHelp() {
    }
    
    /**
     * Initialize the default values of the prefs
     */
    private void initDefaults(IPreferenceStore store) {
    	// Only return-message creation defaults to on. The other three options default to off.
    	store.setDefault("create return messages", true);  //$NON-NLS-1$
    	store.setDefault("show operation signatures", false);  //$NON-NLS-1$
    	store.setDefault("default show signatures", false);  //$NON-NLS-1$
    	store.setDefault("use parameter names", false);  //$NON-NLS-1$
    }
}
