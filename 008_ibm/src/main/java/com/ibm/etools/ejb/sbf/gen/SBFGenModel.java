/*
 * Adapts one SBFModel for the code template: it exposes bean and interface names, package and SDO
 * naming, and filtered lists of value objects and queries. The source type, project, project SDO
 * model and the two filtered lists are fetched lazily on first use and never refreshed. An
 * instance therefore reflects the model as it was at first access, and a new instance is needed to
 * see later changes. SDO naming comes from the project SDO model, which is looked up by the
 * project of the wrapped SBF model.
 */
package com.ibm.etools.ejb.sbf.gen;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SBFGenModel
{
    private SBFModel sbfModel;
    private IType type;
    private IProject project;
    private ProjectSDOModel projectSDOModel;
    /**
     * Null until the first call to the matching getter, which fills it with a filtered snapshot of
     * the model's list.
     */
    protected List sdoModels;
    protected List queryModels;

    public SBFGenModel(SBFModel model)
    {
        sbfModel = model;
    }

    public String getPackageName()
    {
        return getSourceType().getPackageFragment().getElementName();
    }

    public String getQualifiedBeanName()
    {
        return sbfModel.getQualifiedBeanName();    
    }

    public String getQualifiedRemoteName()
    {
        return sbfModel.getQualifiedRemoteName();
    }

    public String getQualifiedRemoteHomeName()
    {
        return sbfModel.getQualifiedRemoteHomeName();
    }

    public String getQualifiedLocalName()
    {
        return sbfModel.getQualifiedLocalName();
    }

    public String getQualifiedLocalHomeName()
    {
        return sbfModel.getQualifiedLocalHomeName();
    }

    public IType getSourceType()
    {
        // Only a non-null result is cached; a null source type is fetched again on every call.
        if(type == null)
            type = sbfModel.getSourceType();

        return type;
    }

    public String getPrimarySourceTypeName()
    {
        return getSourceType().getElementName();
    }

    public IFile getSourceFile()
    {
        try
        {
            // The cast assumes the type's resource is a file; a JavaModelException returns null,
            // so callers must handle a null file.
            return (IFile) getSourceType().getUnderlyingResource();
        }
        catch(JavaModelException e)
        {
            return null;
        }
    }

    private IProject getProject()
    {
        if(project == null)
            project = sbfModel.getProject();

        return project;
    }

    private ProjectSDOModel getProjectSDOModel()
    {
        if(projectSDOModel == null)
            projectSDOModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(getProject());

        return projectSDOModel;
    }

    public String getSDOPackageName()
    {
        return getProjectSDOModel().getSDOPackageName();
    }

    public String getSDOPackageQualifiedName()
    {
        return getProjectSDOModel().getSDOPackageQualifiedName();
    }

    public String getSDOClientFactoryName()
    {
        return getProjectSDOModel().getSDOClientFactoryName();
    }

    public String getSDOClientFactoryQualifiedName()
    {
        return getProjectSDOModel().getSDOClientFactoryQualifiedName();
    }

    public List getSDOModels()
    {
        if(sdoModels == null)
        {
            // The new list is sized to the full model list even though proxies are dropped below.
            List models = sbfModel.getValueObjects();
            sdoModels = new ArrayList(models.size());
            
            for(int i = 0; i < models.size(); i++)
            {
                EObject eObject = (EObject) models.get(i);
                // Unresolved EMF proxies are skipped; for example, 3 value objects with 1
                // unresolved give a list of 2.
                if(!eObject.eIsProxy())
                    sdoModels.add(eObject);    
            }
        }

        return sdoModels;
    }

    public List getQueryModels()
    {
        if(queryModels == null)
        {
            List models = sbfModel.getQueries();
            queryModels = new ArrayList(models.size());
            
            for(int i = 0; i < models.size(); i++)
            {
                QueryModel query = (QueryModel) models.get(i);
                // Only queries whose canGenerate() is true are kept, so the template never sees
                // the others.
                if(query.canGenerate())
                    queryModels.add(query);    
            }
        }

        return queryModels;

    }

    public String getName()
    {
        return sbfModel.getName();
    }

    public SessionFacadeClass getDoclet()
    {
        return sbfModel.getSessionFacadeDoclet();
    }

    public Collection getCMPsFromValueObjects()
    {
        // Unlike getSDOModels, this reads the raw list, so proxies are not filtered and each entry
        // is cast to SDOModel.
        List models = sbfModel.getValueObjects();

        // An empty model returns the shared immutable empty list instead of a new set.
        if(models.isEmpty())
            return Collections.EMPTY_LIST;

        // The set collapses duplicates; two value objects on the same entity yield one entry.
        Set set = new HashSet();

        for(int i = 0; i < models.size(); i++)
            set.add(((SDOModel) models.get(i)).getContainerManagedEntity());

        return set;
    }

    public String getViewType()
    {
        return sbfModel.getViewType();
    }
    
    public boolean hasRemoteViewType()
    {
        return sbfModel.hasRemoteViewType();
    }
    
    public boolean hasLocalViewType()
    {
        return sbfModel.hasLocalViewType();
    }
    
    /**
     * Indicates whether EJB implementation class uses value object CRUD
     * for related beans
     * 
     * @return boolean true if it does
     */
    public boolean usesValueObjectCRUD()
    {
        // This counts proxies too, so it can be true while getSDOModels() is empty.
        return !sbfModel.getValueObjects().isEmpty();
    }

    /**
     * Determine if all SDO models and query models of the Session Bean model
     *  are read-only.
     * 
     * @return true if every SDO model and query model is read-only.
     */
    public boolean hasOnlyReadModels()
    {
        // This local shadows the field, but getSDOModels() fills and returns that same list.
        List sdoModels = getSDOModels();
        
        // Only the filtered lists are checked, so proxies and non-generatable queries never make
        // this false; when both lists are empty the method returns true.
        for(int i = 0; i < sdoModels.size(); i++ )
        {
            SDOModel model = (SDOModel)sdoModels.get(i);
            if(!model.isReadOnly())
            {
              return false;          
            }
        }
        
        List queryModels = getQueryModels();
        for(int i = 0; i < queryModels.size(); i++ )
        {
            QueryModel model = (QueryModel)queryModels.get(i);
            if(!model.isReadOnly())
            {
              return false;          
            }
        }

        return true;
    }
}
