package com.ibm.rational.test.ct.execution.stubsessions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * NXTStubSession that is responsible for running all types of Stubs
 * It takes care of the instantiation of the sub stubsessions of specific types with factories.
 *
 * The idea is that if we write a new type of Stub, we don't modify this factory, and let the extension point know
 * that this type of Stub can be handled by a specific sub factory, that is a new kind of NXTStubSession
 */
public class NXTMixedStubSession implements INXTStubSession {

	  /**
	   * The Specialized stubsessions that are part of the Mixed StubSession
	   */
	  private INXTStubSession[] stubSessions;


	  /**
	   * All the stubs known for this test
	   */
	  private IStubHandle[] stubs;
	  
	  /**
	   * List of factories used to instantiate new instances of StubSessions 
	   * indexed by StubTypes
	   */
	  
	  private static Map factories;
	  
	
	  
	  public NXTMixedStubSession(INXTExecutionSession execSession)
	        throws CoreException {
		 // Factories are read from the extension registry once per JVM and shared by all mixed
		 // sessions afterwards.
		 initializeFactories();
	    this.stubs = StubFacade.getStubs(execSession.getTestSuite());
	    // One sub-session is created per distinct stub type, holding only the stubs of that type.
	    Map stubsByType = collectStubsByType(stubs);
	    Set stubsTypes = stubsByType.keySet();
	    stubSessions = new INXTStubSession[stubsTypes.size()];

	    int index = 0;
	    for (Iterator it = stubsTypes.iterator(); it.hasNext(); ) {
	      String type = (String) it.next();
	      // Throws through Log.throwException when no factory handles the type, so construction
	      // fails rather than silently dropping stubs.
	      INXTStubSessionFactory sessionFactory = getStubSessionFactory(type);
	      List stubList = (List) stubsByType.get(type);
	      IStubHandle[] stubOfSameType = new IStubHandle[stubList.size()];
	      stubList.toArray(stubOfSameType);

	      // A factory may return null, as the Java factory does for a non-Java execution session;
	      // such a null is not kept as a sub-session.
	      INXTStubSession session = sessionFactory.createStubSession(stubOfSameType,
	          execSession);

	      // The order of sub-sessions follows HashMap key iteration, so run and setup order across
	      // types is not defined.
	      if (session != null) {
	        stubSessions[index++] = session;
	      }
	    }
	    if (index < stubSessions.length) {
	      INXTStubSession[] created = new INXTStubSession[index];
	      System.arraycopy(stubSessions, 0, created, 0, index);
	      stubSessions = created;
	    }

	  }

	  public IStubHandle[] getStubs() {
	    return stubs;
	  }
	
	  public void cleanupDeploymentProjects(IProgressMonitor monitor) {
	    // One progress unit per sub-session, each handed out as a SubProgressMonitor of 1.
	    monitor.beginTask(NXTExecutionCore.
	                      getString("NXTMixedStubSession.cleanStubsTask"),
	                      stubSessions.length);

	    for (int i = 0; i < stubSessions.length; i++) {
	      try {
	        stubSessions[i].cleanupDeploymentProjects(new SubProgressMonitor(monitor, 1));
	      }
	      catch (Throwable e) {
	        Log.error(NXTExecutionCore.getDefault(), 3548,
	                  "Caught an exception when cleaning up Stub Deployment Project", e);
	      }
	    }

	    monitor.done();
	  }

	  public void run(IProgressMonitor monitor) throws CoreException {

	    monitor.beginTask(NXTExecutionCore.
	                      getString("NXTMixedStubSession.runStubsTask"),
	                      stubSessions.length);

	    // Unlike cleanup and stop, the first failing sub-session aborts the loop and the rest are
	    // not run.
	    for (int i = 0; i < stubSessions.length; i++) {
	      stubSessions[i].run(new SubProgressMonitor(monitor, 1));
	    }

	    monitor.done();

	  }

	 

	public void setupDeploymentProjects(IProgressMonitor monitor)
			throws CoreException {
		monitor.beginTask(NXTExecutionCore.
	                      getString("NXTMixedStubSession.setupStubsTask"),
	                      stubSessions.length);

	    // The first CoreException stops setup; sub-sessions after it are left unprepared.
	    for (int i = 0; i < stubSessions.length; i++) {
	      stubSessions[i].setupDeploymentProjects(new SubProgressMonitor(monitor, 1));
	    }

	    monitor.done();
		
	}

	public void stop(IProgressMonitor monitor) {
	    monitor.beginTask(NXTExecutionCore.getString("NXTMixedStubSession.stopStubsTask"),
				stubSessions.length);

		for (int i = 0; i < stubSessions.length; i++) {
			try {
				stubSessions[i].stop(new SubProgressMonitor(monitor, 1));
			} catch (Throwable e) {
				Log.error(NXTExecutionCore.getDefault(), 3549, "Caught an exception when stopping a Stub",e);
			}
		}

		monitor.done();
	}

	
	/**
	 * Performs general validation of various Stub Session parameters
	 * @return a list of error messages
	 */
	public List validateBeforeExecution(){
		List result=new ArrayList();
		// actually gather stuff from all stubsessions
		for (int i=0;i<stubSessions.length;i++){
			List messages = stubSessions[i].validateBeforeExecution();
			// Null results from a sub-session are tolerated and skipped.
			if (messages !=null){
				result.addAll(messages);
			}
		}
		return result;
	}
	
	  /* (non-Javadoc)
	   * @see com.ibm.rational.test.ct.execution.stubsessions.INXTStubSession#validateBeforeGeneration()
	   */
	  public List validateBeforeGeneration() {
		    List result=new ArrayList();
		    // actually gather stuff from all stubsessions
			for (int i=0;i<stubSessions.length;i++){
				List messages = stubSessions[i].validateBeforeGeneration();
				if (messages !=null){
					result.addAll(messages);
				}
			}
			return result;
	  }



	  /**
	   * Collect all the Stubs by different type
	   * @return Map that indexes Stubs with their type
	   */
	  private Map collectStubsByType(IStubHandle[] stubs) {
	    Map stubsByType = new HashMap();

	    for (int i = 0; i < stubs.length; i++) {
	      // getType is the map key; stubs with equal type strings share one list and keep their
	      // input order.
	      Object o = stubsByType.get(stubs[i].getType());
	      List list;
	      if (o == null) {
	        list = new LinkedList();
	        stubsByType.put(stubs[i].getType(), list);
	      }
	      else {
	        list = (List) o;
	      }
	      list.add(stubs[i]);
	    }

	    return stubsByType;
	  }
	  /**
	   * Extension point has given us this information:
	   * the StubSessionFactory for Stub of Type "handledStubType"
	   */
	  private static void initializeFactories() {
	    // Not synchronized; two threads arriving together could each build a map, with one
	    // replacing the other.
	    if (factories != null) {
	      return;
	    }
	    factories = new HashMap();

	    IExtensionRegistry registry = Platform.getExtensionRegistry();
	    IExtensionPoint extensionPoint = registry.getExtensionPoint(
	        NXTExecutionCore.getDefault().getBundle().getSymbolicName(),
	        "stubSessionFactory");

	    // A missing extension point leaves the map empty, so every stub type will then be reported
	    // as unhandled.
	    if (extensionPoint != null) {
	      IConfigurationElement[] elements =
	          extensionPoint.getConfigurationElements();

	      for (int i = 0; i < elements.length; i++) {
	        IConfigurationElement element = elements[i];
	        // Several elements may declare the same handledStubType; all are kept and tried in
	        // declaration order.
	        String stubType = element.getAttribute("handledStubType");
	        addFactory(stubType, element);
	      }
	    }
	  }

	  private static List getStubSessionFactories(String stubtype) {
		    Object o = factories.get(stubtype);
		    // Looking up an unknown type inserts an empty list for it, so the map also grows with
		    // queried types.
		    if (o == null) {
		      o = new LinkedList();
		      factories.put(stubtype, o);
		      return (List) o;
		    }
		    else {
		      return ((List) o);
		    }
		  }
		  private static void addFactory(String stubType, IConfigurationElement factory) {
				getStubSessionFactories(stubType).add(factory);
		  }


		  /**
		   * Given Stub of type stubType, gives me a StubSession factory that can
		   * handle those types
		 * @throws CoreException
		   */
		  private static INXTStubSessionFactory
		      getStubSessionFactory(String stubType) throws CoreException {
		    List factories2 = getStubSessionFactories(stubType);
		    INXTStubSessionFactory result = null;

		    Object[] array = factories2.toArray();
		    // Iterates over a snapshot because the live list is modified inside the loop.
		    for (int i = 0; i < array.length; i++) {
		      if (array[i] instanceof IConfigurationElement) {
		        IConfigurationElement elem = (IConfigurationElement) array[i];

		        try {
		          Object o = elem.createExecutableExtension("class");
		          result = (INXTStubSessionFactory) o;
		          // Replace the configuration element by the instantiated factory
		          factories2.remove(elem);
		          factories2.add(result);
		        }
		        catch (CoreException e) {
		          Log.error(NXTExecutionCore.getDefault(),
		                    3550,
		                    new StringBuffer().append(
		                        "Caught an exception when attempting to instantiate class ").
		                    append(elem.getAttribute(
		                        "class")).
		                    append(". This factory is disabled.").
		                    toString(), e);
		          // remove from the list so that we don't complain next time
		          factories2.remove(elem);
		          // A factory that fails to load is removed, and the next candidate is tried.
		          continue;
		        }
		      }
		      else if (array[i] instanceof INXTStubSessionFactory) {
		        // Already instantiated on an earlier lookup, so it is reused directly.
		        result=(INXTStubSessionFactory)array[i];
		      }
		      else {
		        Log.throwException(NXTExecutionCore.getDefault(),
		                           "Internal error in getStubSessionFactory");
		      }
		      if (result!=null){
		    	  return result;
		      }

		    }

		    // Out of the loop, that means no plugins has been found that handles this type of Stub.
		    // So the project is in an illegal state
		    Log.throwException(NXTExecutionCore.getDefault(),
		            new StringBuffer().append("The type of Stub ").append(stubType).append(
		            		" is not handled.").toString());
		    // Reached only if Log.throwException returns normally.
		    return null;

		  }

}
