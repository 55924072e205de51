package com.ibm.rational.test.ct.core.facade.stub;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.dependency.IEditableDependencyRegistry;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;

/**
 * An abstract base class that factors out some of the common function of 
 * stub facades.
 * 
 * A facade object is a convenience class that provides simplified access
 * to a lower-level model. In this case, a facade class for a test stub 
 * simplifies access to the stub model {@link TPFTestComponent}.
 * 
 *
 */
public abstract class AbstractStubHandle implements IStubHandle
{
	/**
	 * The wrapped model; every name, description, type and behavior call goes straight to it.
	 */
	private TPFTestComponent testComponent;
	
	/**
	 * The unique test component stub type prefix. This is used to ensure any
	 * test stub component types are globally unique. It is added as a prefix
	 * to each static "TYPE" field of stub facade class.
	 */
	public static final String TEST_COMPONENT_STUB_TYPE_PREFIX = "com.ibm.rational.test.ct.stub."; //$NON-NLS-1$
	/**
	 * Behavior type that marks the property holding the main Java stub path.
	 */
	private static final String STUB_RESOURCE_TYPE_JAVA_SOURCE_STUB = "mainJavaSource"; //$NON-NLS-1$
	
	/**
	 * Constructs a new {@link AbstractStubHandle} from the given model object.
	 * @param testComponent
	 */
	protected AbstractStubHandle(TPFTestComponent testComponent)
	{
		this.testComponent = testComponent;
	}
	
	/*
	 * A stub property backed by a behavior of the test component. The
	 * property type is stored in the behavior description and its value
	 * in the behavior resource.
	 */
	private class BehaviorStubProperty implements StubProperty
	{
		private TPFBehavior behavior;
		protected BehaviorStubProperty(TPFBehavior behavior)
		{
			this.behavior = behavior;
		}
		protected TPFBehavior getBehavior()
		{
			return behavior;
		}
		public String getName()
		{
			return behavior.getName();
		}
		public String getType()
		{
			return behavior.getDescription();
		}
		public IResource getValueAsResource()
		{
			String resource = behavior.getResource();
			// Treats the stored string as a workspace path; returns null when no member exists
			// there.
			return ResourcesPlugin.getWorkspace().getRoot().findMember(resource);
		}
		public IJavaElement getValueAsJavaElement()
		{
			return JavaCore.create(behavior.getResource());
		}
		public String getValueAsString()
		{
			return behavior.getResource();
		}
		public void setName(String name)
		{
			behavior.setName(name);
		}
		public void setType(String type)
		{
			behavior.setDescription(type);
		}
		public void setValue(IResource resource)
		{
			// Stores the full workspace path, which getValueAsResource resolves back.
			behavior.setResource(resource.getFullPath().toString());
		}
		public void setValue(IJavaElement element)
		{
			// Stores the handle identifier, which getValueAsJavaElement passes to JavaCore.create.
			behavior.setResource(element.getHandleIdentifier());
		}
		public void setValue(String value)
		{
			behavior.setResource(value);
		}
		/**
		 * Equality rests on the wrapped behavior, so two wrappers built on the same behavior are
		 * equal; hashCode is not overridden.
		 */
		public boolean equals(Object object)
		{
			if (object instanceof BehaviorStubProperty)
			{
				return ((BehaviorStubProperty)object).behavior.equals(behavior);
			}
			return false;
		}
	}
	
	/**
	 * Interface for accessing properties of a facade object.
	 */
	protected interface StubProperty
	{
		public String getName();
		public String getType();
		public IResource getValueAsResource();
		public IJavaElement getValueAsJavaElement();
		public String getValueAsString();
		public void setName(String name);
		public void setType(String type);
		public void setValue(IResource resource);
		public void setValue(IJavaElement element);
		public void setValue(String contents);
	}
	
	/**
	 * Collects and returns the complete set of behaviors defined for this
	 * test stub component.
	 * 
	 * @return An array of {@link StubProperty} objects. For convenience, this
	 * method returns an empty array instead of <code>null</code> when no properties exist.
	 * Never <code>null</code>.
	 */
	protected StubProperty[] getStubProperties()
	{
		// Builds new wrappers on each call, so the array is a snapshot; changes made after the
		// call do not show in it.
		List behaviors = testComponent.getBehaviors();
		StubProperty[] propertys = new StubProperty[behaviors.size()];
		for(int i = 0; i < propertys.length; i++)
		{
			propertys[i] = new BehaviorStubProperty((TPFBehavior)behaviors.get(i));
		}
		return propertys;
	}
	
	/**
	 * Creates a new behavior on the underlying test component, initialized to the
	 * given type.
	 * 
	 * @param type The initial type of the new property
	 * @return The new property
	 */
	protected StubProperty createStubProperty(String type)
	{
		// The behavior is added to the component before its type is set, so the type lands on a
		// behavior already owned by the model.
		TPFBehavior newBehavior = Common_TestprofileFactory.eINSTANCE.createTPFBehavior();
		StubProperty newProperty = new BehaviorStubProperty(newBehavior);
		testComponent.getBehaviors().add(newBehavior);
		newProperty.setType(type);
		return newProperty;
	}
	
	/**
	 * Removes the given stub property from the underlying test stub model.
	 * 
	 * @param property The stub property to remove
	 * @throws java.lang.UnsupportedOperationException If the property is from another source.
	 */
	protected void removeStubProperty(StubProperty property)
	{
		// Only properties built by this class can be removed; any other implementation throws.
		if(property instanceof BehaviorStubProperty)
		{
			TPFBehavior behavior = ((BehaviorStubProperty)property).getBehavior();
			testComponent.getBehaviors().remove(behavior);
		}
		else
		{
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Gets the stub property with the given type.
	 * 
	 * @param type The type to search for
	 * @param create If no property with the given type exists, and this parameter is <code>
	 * true</code>, creates and returns a new property whose type is a copy of
	 * the given type, and otherwise returns <code>null</code>
	 * @return A {@link StubProperty} with the given type, or <code>null</code> 
	 * if no property has this type and this method was called with the create 
	 * option set to <code>false</code>
	 */
	protected StubProperty getStubProperty(String type, boolean create)
	{
		// Null type is rejected by the assertion. When several properties share a type, the first
		// in behavior order is returned.
		Assert.isNotNull(type);
		StubProperty[] properties = getStubProperties();
		for(int i = 0; i < properties.length; i++)
		{
			//if found already, return that one
			if(type.equals(properties[i].getType()))
			{
				return properties[i];
			}
		}
		//not found: maybe create one instead
		if(create)
		{
			// A created property has only its type set; its name and value stay unset.
			return createStubProperty(type);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Gets all the stub properties authored with the given type.
	 * 
	 * @param type The type to search for
	 * @return An array of all {@link StubProperty} objects having the given
	 * type. When no properties have the given type, this method returns an empty array.
	 * Never <code>null</code>.
	 */
	protected StubProperty[] getStubProperties(String type)
	{
		Assert.isNotNull(type);
		ArrayList result = new ArrayList();
		StubProperty[] properties = getStubProperties();
		for(int i = 0; i < properties.length; i++)
		{
			if(type.equals(properties[i].getType()))
			{
				result.add(properties[i]);
			}
		}
		return (StubProperty[])result.toArray(new StubProperty[result.size()]);
	}
	
	/**
	 * Gets the Java stub file associated with the test component represented
	 * by this {@link AbstractStubHandle}.
	 * @return The Java stub {@link IFile}, or <code>null</code> if none is set
	 */
	public IFile getMainJavaStub()
	{
		StubProperty property = getStubProperty(STUB_RESOURCE_TYPE_JAVA_SOURCE_STUB, false);
		if(property != null)
		{
			// The cast fails with ClassCastException if the stored path names a folder or project
			// instead of a file.
			return (IFile)property.getValueAsResource();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Associates the given {@link IFile}, which must be a Java file, as the 
	 * Java stub file for the test component represented by this 
	 * {@link AbstractStubHandle}.
	 * @param javaStub
	 */
	public void setMainJavaStub(IFile javaStub)
	{
		// Reuses an existing property of this type or creates one, so repeated calls keep a single
		// property.
		StubProperty property = getStubProperty(STUB_RESOURCE_TYPE_JAVA_SOURCE_STUB, true);
		property.setValue(javaStub);
	}
	
	/**
	 * Gets the underlying test component model object of this {@link AbstractStubHandle}.
	 * 
	 * @return A {@link TPFTestComponent}
	 */
	public TPFTestComponent getTestComponent()
	{
		return testComponent;
	}
	
	/**
	 * Gets the resource corresponding to the underlying test stub model of this
	 * {@link AbstractStubHandle}.
	 * 
	 * @return An IFile corresponding to the test component model for this
	 * {@link AbstractStubHandle}. May return <code>null</code> when the underlying
	 * resource cannot be safely resolved
	 */
	public IFile getUnderlyingResource()
	{
		return EMFResourceUtils.getFile(testComponent);
	}
	
	/**
	 * Gets the description of the test component represented by this {@link AbstractStubHandle}.
	 * 
	 * @return A String
	 */
	public String getDescription()
	{
		return testComponent.getDescription();
	}
	
	/**
	 * Gets the name of the test component represented by this {@link AbstractStubHandle}.
	 * 
	 * @return A String
	 */
	public String getName()
	{
		return testComponent.getName();
	}
	
	/**
	 * Gets the type of the test component represented by this {@link AbstractStubHandle}.
	 * 
	 * @return A String
	 */
	public String getType()
	{
		return testComponent.getType();
	}
	
	/**
	 * Sets the description of the test component represented by this
	 * {@link AbstractStubHandle}.
	 * @param description
	 */
	public void setDescription(String description)
	{
		testComponent.setDescription(description);
	}
	
	/**
	 * Sets the name of the test component represented by this
	 * {@link AbstractStubHandle}.
	 * @param name
	 */
	public void setName(String name)
	{
		testComponent.setName(name);
	}
	
	/**
	 * @param monitor
	 */
	protected void deleteResources(IProgressMonitor monitor)
	{
		// Report progress to the monitor
		monitor.beginTask(NXTCore.getString("AbstractStubHandle.monitor.deleteTask"), 2); //$NON-NLS-1$
		// Delete the main Java stub, if any
		try
		{
			IFile javaStub = getMainJavaStub();
			// No stub set, or a file already gone, needs no cleanup.
			if((javaStub != null) && javaStub.exists())
			{
				//destroy all Stub content defined by the model
				ConfigurationUtils.destroyStubFile(javaStub, new SubProgressMonitor(monitor, 1));
				//then delete the Java source file
				javaStub.delete(true, new SubProgressMonitor(monitor, 1));
			}
		}
		catch (CoreException e)
		{
			// Failures are only logged, so the caller goes on even if the stub file remains.
			Log.error(NXTCore.getDefault(), 89, "Caught an exception when deleting Main Java Stub", e); //$NON-NLS-1$
		}
		finally
		{
			// monitor.done() runs even if deletion fails.
			monitor.done();
		}
	}
	
	/**
	 * Checks the test stub component represented by this {@link AbstractStubHandle}
	 * for any errors, warnings or other issues.
	 * @return An {@link IStatus} containing any problems drawn from the underlying
	 * stub model and its realization in the environment (e.g., error, warning or ok).
	 */
	public IStatus getStubStatus()
	{
		IFile javaSource = getMainJavaStub();
		// Error when the Java stub is missing; ok only when the file exists and is recognized as a
		// stub.
		if((javaSource != null) && javaSource.exists())
		{
			if(ConfigurationUtils.isStub(javaSource))
			{
				return makeOkStatus();
			}
			else
			{
				return makeErrorStatus(NXTCore.getString("AbstractStubHandle.diagnostic.missingStubModel")); //$NON-NLS-1$
			}
		}
		else
		{
			return makeErrorStatus(NXTCore.getString("AbstractStubHandle.diagnostic.missingJavaStub")); //$NON-NLS-1$
		}
	}
	
	protected IStatus makeErrorStatus(String message)
	{
		// Error status uses code -1, while warning and ok use 0.
		return new Status(IStatus.ERROR, NXTCore.getDefault().getBundle().getSymbolicName(), -1, message, null);
	}
	
	protected IStatus makeWarningStatus(String message)
	{
		return new Status(IStatus.WARNING, NXTCore.getDefault().getBundle().getSymbolicName(), 0, message, null);
	}
	
	protected IStatus makeOkStatus()
	{
		return new Status(IStatus.OK, NXTCore.getDefault().getBundle().getSymbolicName(), 0, NXTCore.getString("AbstractStubHandle.diagnostic.noError"), null); //$NON-NLS-1$
	}
	
	protected IStatus combineStatuses(IStatus status1, IStatus status2)
	{
		// When status1 is already a MultiStatus it is changed in place and returned; otherwise
		// both go into a new MultiStatus.
		if(status1 instanceof MultiStatus)
		{
			((MultiStatus)status1).add(status2);
			return status1;
		}
		else				
		{
			return new MultiStatus(NXTCore.getDefault().getBundle().getSymbolicName(), -1, new IStatus[] {status1, status2}, NXTCore.getString("AbstractStubHandle.diagnostic.multipleErrors"), null); //$NON-NLS-1$
		}
	}
	
	/**
	 * Two handles are equal when they wrap equal, non-null test components.
	 */
	public boolean equals(Object obj)
	{
		// A handle with a null component never equals anything, even itself; hashCode is not
		// overridden to match.
		boolean result = false;
		if (this.testComponent != null && obj != null)
		{
			if (obj instanceof AbstractStubHandle)
			{
				if ( this.testComponent.equals( ((AbstractStubHandle)obj).testComponent ))
					result = true; 
			}
		}
		return result;
	}
	
	/****
	 * API Implementations.
	 */
	
	/**
	 * Saves the underlying TPFTestComponent.
	 * 
	 * @throws ModelException if the underlying TPFTestComponent could not be saved.
	 */
	public void save() throws ModelException
	{
	   NXTCore.getDefault().getDefaultModelPersister().saveResource(testComponent);
	}
	
	/**
	 * Deletes the old model file, then moves the registration of the component to the new file;
	 * the new file is only registered here, not written.
	 */
	public void move(IContainer destinationContainer, String newName,
		     IProgressMonitor monitor) throws CoreException
    {
		// Delete the existing resource and create a new one
		monitor.beginTask("", 2); //$NON-NLS-1$

		try {
			// Delete the old file
			IFile file = EMFResourceUtils.getFile(testComponent);
			// A missing old file still counts its unit of work, so the two-step progress stays
			// balanced.
			if (file != null && file.exists()) {
				file.delete(true, new SubProgressMonitor(monitor, 1));
			} else {
				monitor.worked(1);
			}

			NXTCore.getDefault().getDefaultModelPersister().unregisterResource(
					testComponent);
			// Create the new file
			IFile newFile = destinationContainer
					.getFile(new Path(newName + "." //$NON-NLS-1$
							+ "testcomponent")); //$NON-NLS-1$
			NXTCore.getDefault().getDefaultModelPersister().registerResource(
					testComponent, newFile);
			monitor.worked(1);
		} finally {
			monitor.done();
		}
    }
	
	/****
	 * Abstract & Defaults
	 */
	
	// must be implemented by extensions.
	abstract void computeDependencies(IEditableDependencyRegistry register, int flags);
	
	/**
	 * @param monitor
	 */
	public void destroy(IProgressMonitor monitor)
	{
		// Report progress to the monitor
		monitor.beginTask(NXTCore.getString("StubFacade.monitor.destroyTask"), 3); //$NON-NLS-1$
		try
		{
			// Clean up the resource holding the test stub model
			try
			{
				IFile testComponentFile = EMFResourceUtils.getFile(testComponent);
				// A null model file reports no progress for that step.
				if(testComponentFile!=null){
					if(testComponentFile.exists()) {
						testComponentFile.delete(true, new SubProgressMonitor(monitor, 1));
					} else{
						monitor.worked(1);
					}
				}
			}
			catch(CoreException ce)
			{
				Log.warning(NXTCore.getDefault(),-1,"Exception caught when attempting to delete stub component resource",ce); //$NON-NLS-1$
			}
	  	    
			try	{
				NXTCore.getDefault().getDefaultModelPersister().unregisterResource(testComponent);
			} catch (ModelException e) {
				Log.warning(NXTCore.getDefault(), -1, "Exception caught when unregistering the stub component", e);
			}
		
			// Throwable is caught so that no error from deleteResources stops the destroy.
			try
			{
				// Delete the resources owned by the stub
				deleteResources(new SubProgressMonitor(monitor, 1));
			}
			catch(Throwable t)
			{
				Log.warning(NXTCore.getDefault(),-1,"Exception caught when deleting stub component owned resources",t); //$NON-NLS-1$
			}

			monitor.worked(1);
		}
		finally
		{
			monitor.done();
		}
	}
}
