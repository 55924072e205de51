/*
 * Tells the visualization framework how to handle data-model objects: which diagram kinds accept
 * them, which UML metaclass stands for each one, and which project holds a new diagram. A single
 * handler is reached through getInstance. getDefaultDiagramPath takes the project from the model
 * object or from its IResource adapter. Failing both, it calls createProject, which reuses a
 * workspace project with a matching name (case ignored) or creates and opens a new one.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.datamodel.internal.util.Util;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

public class DataVizUIHandler
    implements IVizUIHandler
{

    /**
     * Created lazily on the first getInstance call; the private constructor leaves this method as
     * the only way to get a handler.
     */
    private static DataVizUIHandler INSTANCE = null;

    private DataVizUIHandler()
    {
    }

    public static DataVizUIHandler getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new DataVizUIHandler();
        }
        return INSTANCE;
    }

    /**
     * Returns the full workspace path of the project, or null when no project could be found or
     * created.
     */
    public IPath getDefaultDiagramPath(Object psmElement,
            UMLDiagramKind diagramKind)
    {
        IProject project = null;
        if (psmElement instanceof EObject)
        {
            project = Util.getProject((EObject) psmElement);
        }
        else if (psmElement instanceof IAdaptable)
        {
            // Uses the IResource adapter when one is given; otherwise a project is created below.
            IResource resource = (IResource) ((IAdaptable)psmElement).getAdapter(IResource.class);
            if (resource != null)
            {
                project = resource.getProject();
            }
        }

        if (project == null)
        {
            project = createProject(psmElement);
        }

        return project != null ? project.getFullPath() : null; 
    }

    private IProject createProject(Object element)
    {
        IProject project = null;
        String sProjectName = null;
        // For a table, the project is named after the database's first connection; with no
        // connection name the default project name is used.
        if (element instanceof RDBTable)
        {
            RDBTable table = (RDBTable) element;
            EList connectionList = table.getDatabase().getConnection();

            if (connectionList != null && connectionList.size() > 0)
            {
                RDBConnection connection = (RDBConnection) connectionList
                        .get(0);
                sProjectName = connection.getName();
            }
        }
        else
        {
            sProjectName = "vizProject1"; //$NON-NLS-1$
        }
        if (sProjectName == null)
        {
            sProjectName = "vizProject1"; //$NON-NLS-1$
        }

        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();

        // check for existing project first
        IProject[] projects = root.getProjects();
        // Names are compared ignoring case. For example, a connection named Sales reuses an
        // existing project named sales instead of creating a second one.
        for (int i = 0; i < projects.length; i++)
        {
            if (sProjectName.compareToIgnoreCase(projects[i].getName()) == 0)
            {
                project = projects[i];
                return project;
            }
        }

        // we need to create a non-existent project
        project = root.getProject(sProjectName);

        IProjectDescription projectDescription = workspace
                .newProjectDescription(sProjectName);
        projectDescription.setName(sProjectName);

        // If create or open throws a CoreException, the stack trace is printed and the handle from
        // getProject is still returned.
        try
        {
            project.create(projectDescription, new NullProgressMonitor());
            project.open(new NullProgressMonitor());

        }
        catch (CoreException e)
        {
            e.printStackTrace();
        }
        return project;
    }

    /**
     * Answers by diagram kind alone: class, freeform and deployment diagrams return true whatever
     * psmElement is.
     */
    public boolean canVisualize(Object psmElement, UMLDiagramKind diagramKind)
    {
        if (diagramKind == UMLDiagramKind.CLASS_LITERAL
            || diagramKind == UMLDiagramKind.FREEFORM_LITERAL
            || diagramKind == UMLDiagramKind.DEPLOYMENT_LITERAL)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns an adaptable input as an immutable one-element list; any other input gives null
     * rather than an empty list.
     */
    public List extractPSMElements(Object input, UMLDiagramKind diagramKind)
    {
        if(DatamodelUIPlugin.canAdapt(input))
        {
            return Collections.singletonList(input);
        }
        return null;
    }

    /**
     * Maps model kinds to UML metaclasses for class and freeform diagrams only. Tables, views,
     * UDFs and stored procedures become Class, schemas become Package, and databases and
     * connections become Component. Deployment diagrams, a null kind and any other object give
     * null.
     */
    public EClass getTargetEClass(Object psmElement, UMLDiagramKind diagramKind)
    {

        if (diagramKind != null
            && (diagramKind == UMLDiagramKind.CLASS_LITERAL || diagramKind == UMLDiagramKind.FREEFORM_LITERAL))
        {

            if (psmElement instanceof RDBTable || psmElement instanceof RDBView
                    || psmElement instanceof RLUDF
                    || psmElement instanceof RLStoredProcedure)
            {
                return UML2Package.eINSTANCE.getClass_();
            }
            else if (psmElement instanceof RDBSchema)
            {
                return UML2Package.eINSTANCE.getPackage();
            }
            else if (psmElement instanceof RDBDatabase
                    || psmElement instanceof RDBConnection)
            {
                return UML2Package.eINSTANCE.getComponent();
            }
        }
        return null;
    }

}
