/*
 * Changes an Eclipse project's natures and build commands, and runs workspace operations
 * synchronously. Each change reads the project description, builds a new nature or build-spec
 * array with ArrayUtils, and writes the description back only when something actually changed.
 * CommandBuilderNameFilter lets ArrayUtils.find locate a build command by its builder name.
 * ResourceChangeListener reduces resource events to a callback for a project about to close.
 * EMPTY_MONITOR is a progress monitor that ignores every call.
 */
package com.ibm.r2a.internal.util;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Eclipse utilities
 */
public class EclipseUtils 
{
   /**
    * Does nothing.
    */
    public static final IProgressMonitor EMPTY_MONITOR = new IProgressMonitor()
    {
        public void beginTask(String name, int totalWork) {}

        public void done() {}

        public void internalWorked(double work) {}

        // Never reports cancellation, so operations given this monitor run to the end.
        public boolean isCanceled() { return false; }

        public void setCanceled(boolean value) {}

        public void setTaskName(String name) {}

        public void subTask(String name) {}

        public void worked(int work) {}        
    };    
   
	/**
	 * Adds a nature to a project.
	 */
	public static void addNature(IProject project, String nature)
	throws CoreException
	{
		// The hasNature check keeps the same nature id from being added twice.
		if (!project.hasNature(nature))
		{
			IProjectDescription description = project.getDescription();
			// ArrayUtils.add makes its new array with the source array's component type, so the
			// result really is a String[] and the cast holds. For example, ["a"] plus "b" gives
			// ["a", "b"].
			description.setNatureIds((String[])ArrayUtils.add(description.getNatureIds(), nature));
			project.setDescription(description, null);	
		}
	}
	
	/**
	 * Removes a nature from a project.
	 */
	public static void removeNature(IProject project, String nature)
	throws CoreException
	{
		if (project.hasNature(nature))
		{
			IProjectDescription description = project.getDescription();
			// ArrayUtils.remove drops every entry equal to the nature id and keeps the String[]
			// type.
			description.setNatureIds((String[])
					ArrayUtils.remove(description.getNatureIds(), nature));
			project.setDescription(description, null);
		}
	}	
	
	/**
	 * Adds a builder to a project, if the builder is not already installed. 
	 */
	public static void addBuilder(IProject project, String builderName)
	throws CoreException
	{
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		
        // A null result means no command in the build spec has this builder name.
        ICommand command = (ICommand)ArrayUtils.find(commands, new CommandBuilderNameFilter(builderName));
		if (command == null)
		{
            command = description.newCommand();
            command.setBuilderName(builderName);
            // The new command goes at the end of the build spec, after the existing builders.
            description.setBuildSpec((ICommand[])ArrayUtils.add(commands, command));
			project.setDescription(description, null);			
		}
	}
	
	/**
	 * Removes a builder from a project. 
	 */
	public static void removeBuilder(IProject project, String builderName)
	throws CoreException
	{
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		ICommand command = (ICommand)ArrayUtils.find(commands, new CommandBuilderNameFilter(builderName));
		if (command != null)
		{
			// The command found above is removed by equals(), along with any other entry equal to
			// it.
			description.setBuildSpec((ICommand[])ArrayUtils.remove(commands, command));
			project.setDescription(description, null);			
		}
	}
   
   /**
    * Calls projectClosing when the type of the event is IResourceChangeEvent.PRE_CLOSE
    * and the resource is an IProject.
    */
   public static abstract class ResourceChangeListener implements IResourceChangeListener 
   {      
      public void resourceChanged(IResourceChangeEvent event) 
      {
         // Events of any other type, or for resources that are not projects, are ignored.
         if (event.getType() == IResourceChangeEvent.PRE_CLOSE && event.getResource() instanceof IProject)
            projectClosing((IProject)event.getResource());
      }
      
      protected abstract void projectClosing(IProject project);
   }
   
   /**
    * Runs a workspace operation on the given monitor and blocks.
    */
   public final static void runBlockingWorkspaceOperation(IResource resourceInScope, IWorkspaceRunnable runnable)
   {
   		try {

    		BlockingProgressMonitor monitor = new BlockingProgressMonitor();
    		// AVOID_UPDATE asks the workspace to hold back resource change notifications while the
    		// runnable executes. No scheduling rule is passed.
    		resourceInScope.getWorkspace().run(runnable, null, IWorkspace.AVOID_UPDATE, monitor);
    	    // The run returns when the operation has ended, but leaves done() to the caller.
    	    monitor.done();
    	    // done() has already been called on the line above, so bDone is true and waitUntilDone
    	    // returns without waiting.
    	    monitor.waitUntilDone();
   		    
        } 
        catch (CoreException e) 
        {
            // The CoreException is logged and not rethrown, so the caller gets no sign that the
            // operation failed.
            R2AGraphPlugin.getDefault().error(e);
        }   	
   }
   
   /**
    * Fiter to find a command for given builer name.
    */
   public static final class CommandBuilderNameFilter extends AbstractFilterImpl
   {
       private String builderName;
       
       public CommandBuilderNameFilter(String builderName)
       {
           this.builderName = builderName;
       }
       
    public boolean satisfies(Object element) 
    {    
        // Elements that are not ICommand are rejected, and so is any command whose builder name
        // differs.
        return element instanceof ICommand && builderName.equals(((ICommand)element).getBuilderName());
    }       
   }
}
