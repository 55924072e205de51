/*
 * Lets a user add CMP fields to an entity bean from its UML view, then keeps the UML properties
 * and the bean's CMP attributes in step. The outer command resolves the bean behind the context
 * element and opens the add-fields wizard with running its operation turned off. It then creates
 * one UML Property per entered field and passes each property, with the shared data model, to
 * EJBCodeProvider.storeHelper. CodeProviderPortion takes that model as its helper. On redo it runs
 * the operation cached in the model, then binds each still-unbound property to the CMP attribute
 * of the same name; on undo it deactivates those properties and removes the matching attributes.
 * Names are the only link between the two sides.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.creation.CMPField;
import com.ibm.etools.ejb.creation.model.wizard.AddCMPFieldsWizard;
import com.ibm.etools.ejb.impl.LocalModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.operations.AddCMPFieldsDataModel;
import com.ibm.etools.ejb.ui.actions.standalone.RemovePersistentAttributeAction;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCMPAttributeVizAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.providers.EJBCodeProvider;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * EJB-specific command that creates the UML visualization for each member of the CMP attribute
 * list. Each created UML Property will then be associated with the PSM CMP attributes created by
 * the underlying create operation.
 */
public class CreateCMPAttributeCommand
    extends AbstractModelCommand {

    /**
     * The UML element being edited: it is cast to IVizElement so its VizRef can be resolved to a
     * ContainerManagedEntity, and it also owns the new properties.
     */
    private EObject context;

    /**
     * Create an instance of <code>CreateCMPAttributeCommand</code>
     * 
     * @param context
     */
    public CreateCMPAttributeCommand(EObject context) {
        super(EJBResourceManager.getI18NString("Command.Create_CMP_Field"), null); //$NON-NLS-1$
        this.context = context;
    }

    /**
     * Opens the AddCMPFieldsWizard and creates a UML Property for each CMP field entered
     * 
     * @param monitor
     * @return CommandResult with the result of the Command's execution
     */
    protected CommandResult doExecute(IProgressMonitor monitor) {
        Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
            "CreateCMPFieldCommand.doExecute - Entering"); //$NON-NLS-1$

        // Throws ClassCastException if context is not an IVizElement or its VizRef resolves to
        // something other than a ContainerManagedEntity.
        ContainerManagedEntity bean = (ContainerManagedEntity)VizRefManager.resolveToPSMElement(((IVizElement)context).getVizRef());
        IProject project = ProjectUtilities.getProject(bean);

        AddCMPFieldsDataModel model = new AddCMPFieldsDataModel();
        model.setProperty(
                "EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
                project.getName());
        // Turns off running the operation from the wizard; CodeProviderPortion.doRedo instead
        // looks for a delayed operation cached in this same model and runs it itself.
        model.setBooleanProperty(
                "WTPOperationDataModel.RUN_OPERATION", false); //$NON-NLS-1$
        model.setProperty("AddCMPFieldsDataModel.ENTERPRISE_BEAN", bean); //$NON-NLS-1$

        AddCMPFieldsWizard addwiz = new AddCMPFieldsWizard(model);
        WizardDialog cmpdialog = new WizardDialog(EJBUIUtil.getShell(), addwiz);
        // create() builds the dialog's controls before open() shows it and blocks until the user
        // finishes or cancels.
        cmpdialog.create();

        // If the AddCMPFieldsWizard was canceled, return a new cancel command result
        if (cmpdialog.open() == Window.CANCEL) {
            Trace.trace(
                    UMLEjbUIPlugin.getDefault(),
                    UMLEjbUIDebugOptions.METHODS_EXITING,
                    "CreateCMPFieldCommand.doExecute - Exiting"); //$NON-NLS-1$
            monitor.setCanceled(true);
            return newCancelledCommandResult();
        }

        // An empty field list creates no properties and still returns an OK result.
        List properties = model.getCMPFields();
        Iterator iter = properties.iterator();
        while (iter.hasNext()) {

            //Create the Property here
            CMPField field = (CMPField)iter.next();

            // Adds a new Property to the context's ownedAttribute feature, so it becomes one of
            // the classifier's owned attributes.
            Property property = (Property)EObjectUtil.create(
                    context,
                    UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
                    UML2Package.eINSTANCE.getProperty());
            // This name is the only key later used to pair the property with its CMP attribute in
            // doRedo and doUndo.
            property.setName(field.getName());

			// Every property is stored with the same model instance, which carries the field list
			// and the cached operation.
			EJBCodeProvider.storeHelper(property, model);
        }

        Trace.trace(
                UMLEjbUIPlugin.getDefault(),
                UMLEjbUIDebugOptions.METHODS_EXITING,
                "CreateCMPFieldCommand.doExecute - Exiting"); //$NON-NLS-1$

        return newOKCommandResult();
    }

    /**
     * Inner class that is responsible for synchronization of UML Properties to their associated PSM
     * CMP Attributes.
     */
    public static class CodeProviderPortion
        extends AbstractCommand {

        Component umlBean;
        private VizRef beanVizRef;
        private AddCMPFieldsDataModel dataModel;

        /**
         * The helper must be the AddCMPFieldsDataModel from the wizard, or the cast throws
         * ClassCastException. The bean's VizRef is saved so doRedo and doUndo can resolve the PSM
         * bean again each time, rather than holding the bean object.
         */
        public CodeProviderPortion(Component umlBean, Object helper) {
            super(""); //$NON-NLS-1$
            this.umlBean = umlBean;
            this.beanVizRef = ((IVizElement)umlBean).getVizRef();
            dataModel = (AddCMPFieldsDataModel)helper;
        }

        protected CommandResult doExecute(IProgressMonitor monitor) {
            Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "CreateCMPFieldCommand.CodeProviderPortion.doExecute"); //$NON-NLS-1$
            // The first run goes through redo() so it shares doRedo's logic; the result returned
            // is whatever getCommandResult() holds afterward.
            redo();
            Trace
                .trace(
                    UMLEjbUIPlugin.getDefault(),
                    UMLEjbUIDebugOptions.METHODS_EXITING,
                    "CreateCMPFieldCommand.CodeProviderPortion.doExecute - Exiting"); //$NON-NLS-1$
            return getCommandResult();
        }

        protected CommandResult doRedo() {
            Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "CreateCMPFieldCommand.CodeProviderPortion.doRedo"); //$NON-NLS-1$

            // With no data model, or no cached operation in it, nothing is run and an OK result is
            // returned.
            if (dataModel != null) {

                WTPOperation wtpOp = (WTPOperation)dataModel
                    .getProperty("WTPOperationDataModel.CACHED_DELAYED_OPERATION"); //$NON-NLS-1$

                if (wtpOp != null) {
                    IRunnableWithProgress runnable = WTPUIPlugin
                        .getRunnableWithProgress(wtpOp);

                    try {
                        // A progress dialog on the current shell serves as the context that runs
                        // the operation.
                        IRunnableContext context = new ProgressMonitorDialog(
                            EJBUIUtil.getShell());

                        // Synchronization of the UML bean stays off while the operation runs and
                        // properties are bound, and the finally block turns it back on even if
                        // run() throws.
                        try {
                            ((IVizElement)umlBean).enableSynchronization(false);
                            // Runs in the UI thread (fork false) and can be cancelled; failures
                            // arrive as InvocationTargetException or InterruptedException, which
                            // are traced and reported as an error result.
                            context.run(false, true, runnable);

                            // add CMP attributes to existing properties for this operation
                            ContainerManagedEntity bean = (ContainerManagedEntity)VizRefManager
                                .resolveToPSMElement(beanVizRef);
                            // Persistent attributes are read after the operation ran, so they
                            // include the fields it just added.
                            ContainerManagedEntityExtension ext = (ContainerManagedEntityExtension)EjbExtensionsHelper
                                .getEjbExtension(bean);

                            // Copies the filtered attributes into a fresh list, which is then
                            // scanned once per unbound property.
                            List cmpAttributes = new ArrayList();
                            cmpAttributes
                                .addAll(ext
                                    .getFilteredFeatures(LocalModelledPersistentAttributeFilter
                                        .singleton()));

                            Iterator ownedAttIter = umlBean.getOwnedAttributes()
                                .iterator();

                            // Only properties without a VizRef are bound, so properties already
                            // linked are left alone. Example: properties id (bound) and name
                            // (unbound) with attributes id and name; only name gets a VizRef to
                            // the name attribute.
                            while (ownedAttIter.hasNext()) {
                                Property property = (Property)ownedAttIter.next();
                                if (null == ((IVizElement)property).getVizRef()) {
                                    Iterator iter = cmpAttributes.iterator();

                                    while (iter.hasNext()) {
                                        CMPAttribute attr = (CMPAttribute)iter.next();
                                        // Matching is by exact, case-sensitive name; a property
                                        // with no equally named attribute stays unbound.
                                        if (attr.getName().equals(property.getName())) {
                                            // Creates a VizRef for the attribute as a UML
                                            // Property, activates the property with it, and caches
                                            // the property in SemanticCache.
                                            VizRef attrRef = EJBCMPAttributeVizAdapter
                                                .getInstance().createVizRef(
                                                    attr,
                                                    UML2Package.eINSTANCE.getProperty());
                                            ((IVizElement)property).activate(
                                                UMLEJBVisualizationProvider.getInstance(),
                                                attrRef);
                                            SemanticCache.cache(property);
                                            // Final copies let the anonymous MRunnable reach the
                                            // current attribute and property.
                                            final CMPAttribute attribute = attr;
                                            final Property uml2Property = property;
                                            // Initializes the property's UML values from the
                                            // attribute inside OperationUtil.runWithOptions.
                                            OperationUtil
                                                .runWithOptions(
                                                    new MRunnable() {

                                                        public Object run() {
                                                            EJBCMPAttributeVizAdapter
                                                                .getInstance()
                                                                .initUML2Property(
                                                                    uml2Property,
                                                                    attribute);
                                                            return null;
                                                        }
                                                    },
                                                    14);
                                            // Stops at the first attribute with a matching name,
                                            // so each property binds to at most one attribute.
                                            break;
                                        }
                                    }
                                }
                            }
                        } finally {
                            ((IVizElement)umlBean).enableSynchronization(true);
                        }

                        // Reached only when the run and the binding finished without exception.
                        return newOKCommandResult();

                    } catch (InvocationTargetException e) {
                        // Both failure kinds are traced and return the same error result;
                        // synchronization has already been turned back on by the finally block.
                        Trace.catching(UMLEjbUIPlugin.getDefault(),
                            UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                            "doExecute", e); //$NON-NLS-1$
                        return newErrorCommandResult("Failed to create the PSM Element"); //$NON-NLS-1$
                    } catch (InterruptedException e) {
                        Trace.catching(UMLEjbUIPlugin.getDefault(),
                            UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                            "doExecute", e); //$NON-NLS-1$
                        return newErrorCommandResult("Failed to create the PSM Element"); //$NON-NLS-1$
                    }
                }
            }

            return newOKCommandResult();
        }

        protected CommandResult doUndo() {
            Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.DEBUG,
                "CreateCMPFieldCommand.CodeProviderPortion.doUndo"); //$NON-NLS-1$

            // Names come from the wizard's field list in the data model, not from the UML
            // properties.
            List fields = (List)dataModel
                .getProperty("AddCMPFieldsDataModel.CMP_FIELD_LIST"); //$NON-NLS-1$
            List fieldNames = new ArrayList();
            int fieldsSize = fields.size();
            for (int x = 0; x < fieldsSize; x++) {
                CMPField field = ((CMPField)fields.get(x));
                fieldNames.add(field.getName());
            }

            // The bean is resolved again from the saved VizRef, so undo works on its current
            // attributes.
            ContainerManagedEntity bean = (ContainerManagedEntity)VizRefManager
                .resolveToPSMElement(beanVizRef);
            ContainerManagedEntityExtension ext = (ContainerManagedEntityExtension)EjbExtensionsHelper
                .getEjbExtension(bean);
            List fCMPFields = new ArrayList();

            fCMPFields.addAll(ext
                .getFilteredFeatures(LocalModelledPersistentAttributeFilter
                    .singleton()));

            List selectedCMPFields = new ArrayList();

            int cmpFieldsSize = fCMPFields.size();
            // Keeps only the bean's persistent attributes whose names appear in the field list.
            // Example: fields [a, b] and attributes [a, b, c] select a and b.
            for (int i = 0; i < cmpFieldsSize; i++) {
                CMPAttribute cmpAttr = (CMPAttribute)fCMPFields.get(i);

                if (fieldNames.contains(cmpAttr.getName())) {
                    selectedCMPFields.add(cmpAttr);
                }
            }

            // Deactivate the matching properties of the defined bean.
            Iterator ownedAttIter = umlBean.getOwnedAttributes().iterator();
            // Every owned property whose name is in the field list is deactivated, whether or not
            // doRedo bound it.
            while (ownedAttIter.hasNext()) {
                Property property = (Property)ownedAttIter.next();
                if (fieldNames.contains(property.getName())) {
                    ((IVizElement)property).deactivate();
                }
            }

            // selectionChanged must come before run so the shared action works on the selected
            // attributes.
            RemovePersistentAttributeAction action = RemovePersistentAttributeAction
                .getInstance();

            StructuredSelection selectedFields = new StructuredSelection(
                selectedCMPFields);

            // An empty selection is still passed to the action when no names match.
            action.selectionChanged(selectedFields);
            action.run();

            return newOKCommandResult();
        }

        /**
         * Redo and undo are always reported as available, with no check on the current state.
         */
        public boolean isRedoable() {
            return true;
        }

        public boolean isUndoable() {
            return true;
        }

    }
}
