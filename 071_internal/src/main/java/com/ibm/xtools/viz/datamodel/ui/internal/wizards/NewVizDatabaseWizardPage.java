/*
 * Wizard page that builds a new database object lazily: the first time the next page is asked for
 * while this page is complete. It first makes sure a target container exists, prompting the user
 * to create a folder when none is selected. It then gets a database from the schema factory and
 * sets its vendor domain from the chosen database type. The result is cached in db and handed out
 * by getDatabase.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.ui.wizards.NewDatabaseWizardPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

public class NewVizDatabaseWizardPage
    extends NewDatabaseWizardPage
{
    RDBDatabase db = null;

    public NewVizDatabaseWizardPage(String pageName, String title)
    {
        super(pageName, title);
    }

    private RDBDatabase createDatabase()
    {
        IContainer container = (IContainer) getSelectedContainer();
        if (container == null)
        {
            try
            {
                container =
                    RSCCoreUIUtil
                        .promptCreateFolder(getShell(), getContainerName());
            }
            catch (CoreException e)
            {
                String err =
                    TString
                        .change(RSCCoreUIPlugin.getString("CUI_CONTAINER_EXC_"), "%1", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
                MessageDialog.openError(getShell(), RSCCoreUIPlugin
                    .getString("Create.Error.Title"), //$NON-NLS-1$
                    err);
                // A failed folder creation is shown to the user and returns null, so db stays null
                // and the next getNextPage call tries again.
                return null;
            }
            if (container == null)
                return null;
        }

        db =
            RSCPlugin.getRSCPlugin().getRDBSchemaFactory()
                .createRDBDatabase();
        db.setDomain(RDBSchemaFactoryImpl
            .getVendorFor(getDatabaseType()));

        return db;
    }

    public boolean canFlipToNextPage()
    {
        return isPageComplete() && super.getNextPage() != null;
    }

    public IWizardPage getNextPage()
    {
        // Checking db for null means later next-page requests reuse the cached database instead of
        // building a second one.
        if (super.isPageComplete() && db == null)
        {
            db = createDatabase();
        }

        return super.getNextPage();
    }

    public RDBDatabase getDatabase()
    {
        return db;
    }

    public void createControl(Composite parent)
    {
        super.createControl(parent);
    }
}
