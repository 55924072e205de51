/*
 * Generates the session facade bean class for each SBF model and deletes the generated classes of
 * removed models. Both paths collect SDO root descriptors into sets: roots of generated models go
 * into one set, and roots of deleted models that no other model still uses go into the other.
 * postGenerate passes both sets, with every root in the project, to SDORootGenerator. The sets
 * must therefore be filled before postGenerate runs. initialize must run first, since the deletion
 * filters and getRootSDODescriptors dereference projectSBFModel.
 */
package com.ibm.etools.ejb.sbf.gen;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.sbf.WsSbfModel.AddAbstractSBFJAROperation;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.gen.SDORootGenerator;
import com.ibm.etools.ejb.sdo.handler.EJBAnnotationGenerator;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaCore;

public class SBFGenerator extends EJBAnnotationGenerator
{
    private EJBJar ejbJar;
    private ProjectSBFModel projectSBFModel;
    /**
     * Roots of deleted models that no remaining SBF model references; created on the first delete
     * or supplied through setRemovedRootDescriptors.
     */
    private Collection removedSdoRootDescriptors;
    /**
     * Value objects and generatable queries of every generated model; the HashSet keeps one entry
     * for a root shared by several models.
     */
    private Collection modifiedSdoRootDescriptors;
    /**
     * Union of all value objects and queries across the project's SBF models, built once and then
     * reused.
     */
    private Collection allRoots;
    
    public SBFGenerator(IProject project, Collection sessionBeans, IAnnotationProcessor processor)
    {
        super(project, sessionBeans, processor);
    }

    protected void initialize()
    {
        super.initialize();
        
        // With no EJB nature or no EJB jar, the method returns before projectSBFModel is set,
        // leaving it null.
        if(ejbNature != null)
        	ejbJar = ejbNature.getEJBJar();
        	
        if(ejbJar == null)
            return;
        
        projectSBFModel = WsSbfModelFactory.eINSTANCE.getModel(project);
    }

    protected void doGenerate() throws CoreException
    {
        Iterator iter = models.iterator();
        
        while(iter.hasNext())
            doGenerate((SBFModel) iter.next());

        // Runs once after all models have been generated, not once per model.
        addAbstractSBFJAR();
    }
    
    private void addAbstractSBFJAR()
    {
    	// The client project is preferred; without one, the EJB project itself receives the JAR.
    	IProject actualClientProject = (clientProject == null) ? project : clientProject;
    	AddAbstractSBFJAROperation op = new AddAbstractSBFJAROperation(actualClientProject);
    	try {
			op.run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			Logger.getLogger().logError(e);
		} catch (InterruptedException e) {
		}
    }

    /**
     * Generate the SBF Bean implementation class and collect the SDO roots
     * used by the model.
     */    
    private void doGenerate(SBFModel sbfModel) throws CoreException
    {
    	String srcfolder = "com.ibm.etools.ejb.sbf"; //$NON-NLS-1$

        SBFGenModel model = new SBFGenModel(sbfModel);
        String source = new SBFTemplate().generate(model);
        generateResource(model.getQualifiedBeanName(), source, model.getSourceFile(), true, true, false);
        // Roots are only collected here; SDO root generation happens once in postGenerate for all
        // models together.
        doGenerateSDORoots(model);

        JavaCore.create(project);
    }

    private void doGenerateSDORoots(SBFGenModel model) throws CoreException
    {
        if(modifiedSdoRootDescriptors == null)
            modifiedSdoRootDescriptors = new HashSet();

        modifiedSdoRootDescriptors.addAll(model.getSDOModels());
        modifiedSdoRootDescriptors.addAll(model.getQueryModels());
    }

    protected Collection getRootSDODescriptors()
    {
        if(allRoots == null)
        {
            List models = projectSBFModel.getSbfModels();
            // The empty result is not cached, so a later call builds the set again.
            if(models.isEmpty())
                return Collections.EMPTY_LIST;

            allRoots = new HashSet(models.size() * 2);
            for(int i = 0 ; i < models.size(); i++)
            {
                SBFModel model = (SBFModel) models.get(i);
                allRoots.addAll(model.getValueObjects());
                allRoots.addAll(model.getQueries());
            }
        }

        return allRoots;
    }
    
    protected void doDelete() throws CoreException
    {
        Iterator iter = deletedModels.iterator();
        while(iter.hasNext())
            doDelete((SBFModel) iter.next());
    }

    private void doDelete(SBFModel sbfModel) throws CoreException
    {
        SBFGenModel model = new SBFGenModel(sbfModel);
        doDeleteSBFClasses(sbfModel, model);
        doDeleteSDORoots(sbfModel);
    }

    private void doDeleteSBFClasses(SBFModel sbfModel, SBFGenModel model)
    {
        deleteResource(sbfModel, model.getQualifiedBeanName(), true, false);
        // Client interfaces are deleted only for the view types the model declares, both pairs
        // when it declares both.
        if(sbfModel.hasLocalViewType())
        	doDeleteLocalClientInterfaces(model);
        if(sbfModel.hasRemoteViewType())
        	doDeleteRemoteClientInterfaces(model);
    }

    private void doDeleteRemoteClientInterfaces(SBFGenModel model)
    {
    	deleteResource(null, model.getQualifiedRemoteName(), false, true);
    	deleteResource(null, model.getQualifiedRemoteHomeName(), false, true);
    }
    
    private void doDeleteLocalClientInterfaces(SBFGenModel model)
    {
        deleteResource(null, model.getQualifiedLocalName(), false, true);
        deleteResource(null, model.getQualifiedLocalHomeName(), false, true);
    }

    private void doDeleteSDORoots(SBFModel model) throws CoreException
    {
        if(removedSdoRootDescriptors == null)
            removedSdoRootDescriptors = new HashSet();

        List valueObjects = new ArrayList(model.getValueObjects());
        List queries = new ArrayList(model.getQueries());
        // Clearing must come before filtering; otherwise hasSdoRootReference would find this model
        // still referencing its own roots, and nothing would be scheduled for removal.
        model.getValueObjects().clear();
        model.getQueries().clear();
        // Removes value objects still referenced by any SBF model, so only unshared roots are
        // scheduled for removal. This edits a copy taken before the model's lists were cleared.
        filterNonSharedValueObjects(valueObjects);
        removedSdoRootDescriptors.addAll(valueObjects);

        // Every query is scheduled for removal; only the roots inside each query's root SDO list
        // are filtered.
        filterNonSharedValueObjectsFromQueries(queries);
        removedSdoRootDescriptors.addAll(queries);
    }

    private void filterNonSharedValueObjectsFromQueries(List queries)
    {
        if(queries.isEmpty())
            return;

        projectSBFModel.getSbfModels();

        for(Iterator iterator = queries.iterator(); iterator.hasNext();)
            filterNonSharedValueObjects(((QueryModel) iterator.next()).getRootSDOList());
    }

    private void filterNonSharedValueObjects(Collection valueObjects)   
    {
        if(valueObjects.isEmpty())
            return;

        List sbfModels = projectSBFModel.getSbfModels();
        
        for(Iterator iterator = valueObjects.iterator(); iterator.hasNext();)
        {
            SDOModel sdoModel = (SDOModel) iterator.next();

            // For example, root A used by a query of a remaining model is dropped from the
            // candidates, while root B used by no model stays.
            for(int i = 0; i < sbfModels.size(); i++)
            {
                if(hasSdoRootReference((SBFModel)sbfModels.get(i), sdoModel))
                {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private boolean hasSdoRootReference(SBFModel sbfModel, SDOModel sdoModel)
    {
        // Direct value objects are checked first, then the root list of each query.
        if(sbfModel.getValueObjects().contains(sdoModel))
            return true;
        
        List queries = sbfModel.getQueries();
        for(int i = 0; i < queries.size(); i++)
            if(((QueryModel) queries.get(i)).getRootSDOList().contains(sdoModel))
                return true;

        return false;    
    }

    public void setRemovedRootDescriptors(Collection removedSdoRootDescriptors)
    {
        // Replaces the collection outright, so later deletions add into the caller's collection.
        this.removedSdoRootDescriptors = removedSdoRootDescriptors;
    }

    protected void postGenerate() throws CoreException
    {
        executeSDORootGeneration();
    }

    private void executeSDORootGeneration() throws CoreException
    {
        // Generation runs only if at least one set has content; the other may be passed as null.
        if((modifiedSdoRootDescriptors != null && !modifiedSdoRootDescriptors.isEmpty()) ||
            (removedSdoRootDescriptors != null && !removedSdoRootDescriptors.isEmpty()))
            new SDORootGenerator(project, modifiedSdoRootDescriptors, removedSdoRootDescriptors, getRootSDODescriptors(), processor).generate();
    }
}
