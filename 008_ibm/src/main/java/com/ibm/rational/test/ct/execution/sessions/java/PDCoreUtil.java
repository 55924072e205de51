/*
 * Launches a Java class through the agent controller, with optional logging and profiling agents,
 * and records the run under a named trace monitor in a workspace project; later it saves the
 * profiling documents. launchTrace connects to the host, finds or creates the monitor through
 * readMonitors, builds the node, process and agents from the preference store, sets the command
 * line and environment, launches, and adds a ProcessAdapter to the given launch. Every project
 * launchTrace touches goes into profileUsed, which saveProfiling walks to open closed projects,
 * save, and close them again. readMonitors caches monitors loaded from .trcmxmi files per project
 * in fMonitors.
 */
package com.ibm.rational.test.ct.execution.sessions.java;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.batch.launch.CTABatchClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentConfiguration;
import org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry;
import org.eclipse.hyades.internal.execution.local.control.AgentFactory;
import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.hyades.internal.execution.local.control.ProcessFactory;
import org.eclipse.hyades.internal.execution.local.control.ProcessListener;
import org.eclipse.hyades.internal.execution.local.control.Variable;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.hyades.models.hierarchy.util.SaveUtil;
import org.eclipse.hyades.trace.internal.ui.TraceUIManager;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;
import org.eclipse.hyades.trace.ui.internal.piclient.PIProcessListener;
import org.eclipse.hyades.trace.ui.internal.util.FilterTableElement;
import org.eclipse.hyades.trace.ui.internal.util.ProcessAdapter;
import org.eclipse.hyades.trace.ui.internal.util.ProcessMap;
import org.eclipse.hyades.trace.ui.internal.util.TString;
import org.eclipse.hyades.ui.HyadesUIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;

public class PDCoreUtil {

/**
 * Projects used by launchTrace; saveProfiling drops the ones already open, so after that call it
 * holds only projects it had to open and then closes.
 */
private static Set profileUsed = new HashSet();

/**
 * Cache from container to an ArrayList of TRCMonitor objects read from its .trcmxmi files; the
 * shown code only adds entries, and only when at least one monitor was found.
 */
private static Hashtable fMonitors = new Hashtable();

/**
 * Returns false if the node connection fails or any step throws (errors go to the logger), true
 * once the process is launched. fProfilingFilterData must hold FilterTableElement items and
 * fDefaultOptionsData AgentConfigurationEntry items; both are used only when the "prof_option"
 * preference is set.
 */
public static final boolean launchTrace(TraceArguments traceArgs, ArrayList fProfilingFilterData,
		Vector fDefaultOptionsData, String projectName, String monitorName, ILaunch launcher, CTABatchClient logger) {

	  HierarchyResourceSetImpl.getInstance();
	  final IPreferenceStore preferenceStore = UIPlugin.getDefault().getPreferenceStore();
	try {
		
	  Node pdNode = org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil.profileConnect(traceArgs.getHostName(), String.valueOf(traceArgs.getPortNumber()));
        
      // No connection means nothing else is created, not even the project entry in profileUsed.
      if (pdNode == null){
    	  return false;
      }      
        
      
      final String nodeName = pdNode.getName();

      IContainer project = org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil.createContainer(new Path(projectName));
      
      // Recorded before any further step, so saveProfiling will handle this project even if the
      // launch later fails.
      profileUsed.add(project);
      ArrayList monitors = readMonitors(project);
      
      TRCMonitor profileMonitor = null;
      // readMonitors also returns IFolder members, hence the instanceof test; the first monitor
      // whose name matches is reused, otherwise a new one is created.
      for (int i = 0; i < monitors.size(); i++) {
          Object m = monitors.get(i);
          if (m instanceof TRCMonitor) {
              if (((TRCMonitor) m).getName().equals(monitorName)) {
                  profileMonitor = (TRCMonitor) m;
                  break;
              }
          }
      }
      if (profileMonitor == null){
          profileMonitor = org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil.createMonitor(project, monitorName);
      }
      
      TRCNode newOne = org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil.createNode(profileMonitor, nodeName, String.valueOf(traceArgs
                .getPortNumber()));
              final PIProcessListener processListener = new PIProcessListener(newOne);
              processListener.monitor(true);
              final org.eclipse.hyades.internal.execution.local.control.Process newProcess = ProcessFactory.createProcess(pdNode);
              newProcess.setLocation(traceArgs.getLocation());
              newProcess.addProcessListener(processListener);
              processListener.setLaunchMode(1);
              processListener.setAutoMonitoring(traceArgs.isAutoMonitoring());
              boolean tracingProfile = false;
              Agent fPIAgent;

              // The "log_agents" preference is comma separated; for "A,B" the first pass finds the
              // comma at 1, creates agent "A" and leaves "B", and the second pass finds no comma,
              // creates "B" and sets location to -1, ending the loop.
              if (preferenceStore.getBoolean("log_option")) {
                  // get the names of the log agents that we are configured for
                  String agents = preferenceStore.getString("log_agents");
                  // if the string is null or empty don't create any agents
                  if (agents != null && !agents.equals("")) {
                      int location;
                      location = 0;

                      // the agent names are separated by commas
                      while (location != -1) {
                          location = agents.indexOf(",");
                          // if we found a comma location now contains it's position
                          if (location != -1) {
                              Agent fTracingAgent = AgentFactory.createAgent(newProcess, agents
                                      .substring(0, location), "Logging");
                              fTracingAgent.addAgentListener(processListener);
                              fTracingAgent.setAutoAttach(true);
                              // Truncate the agent string
                              agents = agents.substring(location + 1);
                          } else {
                              // not more commas
                              Agent fTracingAgent = AgentFactory.createAgent(newProcess, agents, "Logging");
                              fTracingAgent.addAgentListener(processListener);
                              fTracingAgent.setAutoAttach(true);
                          }
                      }
                  }
              }
              if (preferenceStore.getBoolean("prof_option")) {
                  tracingProfile = true;
                  // The configuration is cleared before filters and then options are added, so
                  // only the data passed to this call reaches the agent.
                  fPIAgent = AgentFactory.createAgent(newProcess, "Java Profiling Agent", "Profiler");
                  fPIAgent.addAgentListener(processListener);
                  fPIAgent.setAutoAttach(true);
                  if (fPIAgent.getConfiguration() == null) {
                      AgentConfiguration configuration = new AgentConfiguration();
                      fPIAgent.setConfiguration(configuration);
                  }
                  fPIAgent.getConfiguration().clear();

                  if (traceArgs.isToProfileFile()) {
                      fPIAgent.setProfileFile(traceArgs.getProfileFile());
                  }
                  addDefaultProfileData(fPIAgent, fProfilingFilterData);
                  addDefaultOptionsData(fPIAgent, fDefaultOptionsData);
              }

              // command line: [vm arguments] classname [parameters]
              StringBuffer classvector = new StringBuffer().append(traceArgs.getClassName());
              if(traceArgs.getVMArguments() != null && !traceArgs.getVMArguments().equals("")){
                  classvector.insert(0, " ").insert(0, traceArgs.getVMArguments());   
               }
              if(traceArgs.getParameters() != null && !traceArgs.getParameters().equals("")){
                  classvector.append(" ").append(traceArgs.getParameters());   
               }

              final String javaExe = "java.exe";
                if (tracingProfile) {
                    newProcess.setExecutable(javaExe);
                    StringBuffer temp = new StringBuffer();
                    // With profiling the example becomes "-XrunpiAgent:server=controlled -Xmx256m
                    // Main a b".
                    temp.append("-XrunpiAgent:server=controlled").append(" ").append(classvector.toString());
                    newProcess.setParameters(temp.toString());

                } else {
                    newProcess.setExecutable(javaExe);
                    newProcess.setParameters(classvector.toString());

                }
                // CLASSPATH gets the class path with new-line characters stripped, while
                // UICLASSPATH keeps it as given and is also recorded in the listener's variable
                // list.
                newProcess.addEnvironmentVariable(new Variable("CLASSPATH", TString.stripNewLineChar(traceArgs
                        .getClassPath())));
                newProcess.addEnvironmentVariable(new Variable("UICLASSPATH", traceArgs.getClassPath()));
                processListener.getProcessVariableList().add(
                        new Variable("UICLASSPATH", traceArgs.getClassPath()));
      
              
              
          // User variables are added after the class path ones, each entry split on "="; see
          // setEnvironmentVariable.
          setEnvironmentVariable(newProcess, traceArgs
                  .getEnvironmentVariable(), processListener);
              
              
              // Failures from here on are reported with the localized launch-error text and the
              // class name; failures in the setup above reach the outer catch and log only the
              // exception message.
              try {
                  newProcess.launch();
                  // wrap the process in a ProcessAdapter and add it to the launch
                    ProcessAdapter adapter = new ProcessAdapter(newProcess,launcher,true);
                    // The adapter joins the launch now; the exit listener below deregisters it
                    // from the trace UI manager and fires a TERMINATE debug event so debug views
                    // update when the process ends.
                    registerLaunchProcess(adapter);
                    newProcess.addProcessListener(new ProcessListener() {
                        public void processLaunched(org.eclipse.hyades.internal.execution.local.control.Process process) {}
                        public void processExited(org.eclipse.hyades.internal.execution.local.control.Process process) {
                            final TraceUIManager manager = TraceUIManager.getTraceUIManager();
                            manager.deregisterLaunchProcess(adapter);
                            DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] {
                                    new DebugEvent(adapter, DebugEvent.TERMINATE)
                                  });
                        }
                    });
                    
             
                  // A process id that is not a number throws here, which the catch below turns
                  // into a false result even though the process was started.
                  int iPid = Integer.parseInt(newProcess.getProcessId());
                  Iterator proxies = newOne.getProcessProxies().iterator();
                  while (proxies.hasNext()) {
                      TRCProcessProxy p = (TRCProcessProxy) proxies.next();
                      // Only an active proxy with the same pid is mapped to the adapter, and only
                      // the first such one; with no match ProcessMap is left unchanged.
                      if (iPid == p.getPid() && p.isActive()) {
                          ProcessMap.put(p, adapter);
                          break;
                      }
                  }
              } catch (Exception e) {
                  String statusTXTINFO = UIPlugin.getResourceString("PROCESS_LAUNCH_ERRTEXT_INFO_");
                  String statusTXTMsg = UIPlugin.getResourceString("PROCESS_LAUNCH_ERROR_");
                  statusTXTMsg = TString.change(statusTXTMsg, "%1", traceArgs.getClassName());
                  int errorCode = 566;
                  String pluginID = ResourcesPlugin.PI_RESOURCES;
                  // The warning status is built only to be printed with the message; it is not
                  // logged through the plugin.
                  Status statusERR = new Status(IStatus.WARNING, pluginID, errorCode, statusTXTINFO, null);

                  System.out.println(statusTXTMsg + " : " + statusERR);
                  HyadesUIPlugin.logError(e);
                  logger.error(NXTExecutionCore.getDefault(), -1, statusTXTMsg);
                  return false;
              }
              

	} catch (Exception  e) {
		logger.error(NXTExecutionCore.getDefault(), -1, e.getMessage());
		return false;
	}


    return true;
}

/**
 * Returns the project's existing folders plus its TRCMonitor objects, or an empty list for a null
 * or missing project. Folders are listed on every call, while monitors come from fMonitors when
 * cached and are otherwise loaded from the project's .trcmxmi files.
 */
public static ArrayList readMonitors(IContainer project) {  
    ArrayList monitors = new ArrayList();
    
    if (project == null || !project.exists()){ return monitors;}
    
    try {
		
    	 // check for folders
        IResource[] resourceList = project.members();
        for (int i = 0; i < resourceList.length; i++) {
          IResource iResource = resourceList[i];
          // Folders are added ahead of any monitors, so callers that want monitors must filter by
          // type.
          if (iResource != null && iResource.exists() && iResource instanceof IFolder) {
              monitors.add(iResource);
          }
        }
       
    }catch(Exception e){
        e.printStackTrace();      
    }

      
    
  Object o = fMonitors.get(project);
    
  if (o == null){
	// check for files
	  try {
		  IResource[] resourceList = project.members();
		  for (int i = 0; i < resourceList.length; i++) {
			  IResource iResource = resourceList[i];
			  if (iResource != null && iResource.exists() && iResource instanceof IFile) {
				  String extension = iResource.getFileExtension();
				  if(extension != null && extension.equals("trcmxmi")){
					  getMonitors(iResource, monitors);
				  }
			  }
		  }
	  } catch (CoreException e) {
		  e.printStackTrace();
	}
	  
	  // cache only the monitors, not the folders
	  if (monitors.size() > 0) {
		  ArrayList m = new ArrayList();
		  for (int i = 0; i < monitors.size(); i++) {
              Object mon = monitors.get(i);
              if (mon instanceof TRCMonitor) {
             	 m.add(mon);
              }
		  }
		  // Save only if we have at least one monitor
		  if (m.size() > 0) {
			  fMonitors.put(project, m);
		  }
	  }
	  // On a cache miss the list is returned here; only the cache-hit path reaches the final empty
	  // check below.
	  return monitors;
  } else {
      // Cached monitors are copied one by one into the new list, so a caller changing the returned
      // list does not change the cache.
      for (int i = 0; i < ((ArrayList)o).size(); i++){
	  monitors.add(((ArrayList)o).get(i));
      }
  }
  
	  if (monitors == null || monitors.size() == 0)
		  return new ArrayList();
	  else
		  return monitors;
      }
    


/**
 * Loads the file into the plugin's shared resource set with demand loading, e.g.
 * "/Proj/run.trcmxmi" becomes "platform:/resource/Proj/run.trcmxmi", and appends only the
 * top-level TRCMonitor objects. Any load error is printed and swallowed, leaving whatever was
 * added before it.
 */
private static void getMonitors(IResource iResource, ArrayList monitors) {
	ResourceSet rs = UIPlugin.getDefault().getResourceSet();
 	Resource res = null;
 	EList contents = null;
 	try {
 		String path = iResource.getFullPath().toString();
		URI uri = URI.createURI("platform:/resource" + path);
		res = rs.getResource(uri, true);
	 	contents = res.getContents();
 		
        Iterator elements = contents.iterator();
        while (elements.hasNext()) { // While there are contents
            Object o = elements.next();
            if (o instanceof TRCMonitor) {
            	monitors.add(o);
            }
        }
        
	} catch (Exception e) {
		
		e.printStackTrace();
	}
     
}

/**
 * Projects must be open for SaveUtil.saveDocuments to write into them, so closed ones are opened
 * first, saved, and closed again; already open projects are dropped from profileUsed so they stay
 * open. The workspace is refreshed at the end, and any exception is logged rather than thrown.
 */
public static void saveProfiling(CTABatchClient logger){
    try{
        // open the closed projects for saving; already open ones are left as they are
        for(Iterator iter = profileUsed.iterator();iter.hasNext();){
            
            IContainer container = (IContainer)iter.next();
            if(container.getProject().isOpen()){
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the set.
                iter.remove();
            }else
                container.getProject().open(new NullProgressMonitor());
        }
        
        SaveUtil.saveDocuments();
        
        // Only the projects this method opened remain in the set, so only those are closed.
        for(Iterator iter = profileUsed.iterator();iter.hasNext();){
            
            IContainer container = (IContainer)iter.next();
           container.getProject().close(new NullProgressMonitor()); 
        }
        
        UIPlugin.getPluginWorkbench().getRoot().refreshLocal(IResource.DEPTH_INFINITE,null);
    }
    catch(CoreException e){
    	logger.error(NXTExecutionCore.getDefault(), -1, "exception : " + e.getMessage());

    }catch(Exception e){
    	logger.error(NXTExecutionCore.getDefault(), -1, "exception : " + e.getMessage());

    }
        
}

/**
 * Only ProcessAdapter instances whose launch is non-null are added; any other IProcess is ignored.
 */
public static void registerLaunchProcess(IProcess process){
    if (process instanceof ProcessAdapter) {
      ProcessAdapter adapter = (ProcessAdapter)process;
      ILaunch launch = adapter.getLaunch();
      if (launch != null)
        launch.addProcess(adapter);
    }
  }


/**
 * Each entry is expected as "NAME=VALUE": "PATH=/bin" yields PATH and /bin. The tokenizer treats
 * runs of "=" as one separator and keeps only the first two tokens, so "A=b=c" yields value "b";
 * an entry with no value throws NoSuchElementException, which is logged, and that entry is skipped
 * while the rest are still added.
 */
private static void setEnvironmentVariable(
        org.eclipse.hyades.internal.execution.local.control.Process p, String[] variables, PIProcessListener processListener) {
      if (variables != null && p != null) {
        for (int i = 0; i < variables.length; i++) {
          try {
            StringTokenizer st = new StringTokenizer(variables[i], "=");
            String varname = st.nextToken();
            String value = st.nextToken();
            p.addEnvironmentVariable(new Variable(varname, value));
            processListener.getProcessVariableList().add(new Variable(varname, value));
          } catch (Exception e) {
                HyadesUIPlugin.logError(e);
          }

        }
      }
    }

/**
 * Relies on launchTrace having set a configuration on the agent; an element that is not an
 * AgentConfigurationEntry throws ClassCastException, which reaches launchTrace's outer catch and
 * makes it return false.
 */
private static void addDefaultOptionsData(Agent agent, Vector fDefaultOptionsData) {
    AgentConfiguration aConfig = agent.getConfiguration();
    for (int i = 0; i < fDefaultOptionsData.size(); i++) {
        aConfig.addEntry((AgentConfigurationEntry) fDefaultOptionsData.elementAt(i));
    }
}

/**
 * A filter with an empty method becomes a SETFILTER entry named by its text; otherwise a
 * SETMETHODFILTER entry named "text method", e.g. "com.foo.* run". The value is INCLUDE only when
 * the visibility equals the localized STR_INCLUDE string, anything else gives EXCLUDE, and every
 * entry is enabled.
 */
private static void addDefaultProfileData(Agent agent, ArrayList fProfilingFilterData) {
    AgentConfiguration aConfig = agent.getConfiguration();
    for (int i = 0; i < fProfilingFilterData.size(); i++) {
        FilterTableElement fce = (FilterTableElement) fProfilingFilterData.get(i);
        AgentConfigurationEntry entry = new AgentConfigurationEntry();
        if (fce.getMethod().equals("")) {
            entry.setName(fce.getText());
            entry.setType("SETFILTER");
        } else {
            entry.setName(fce.getText() + ' ' + fce.getMethod());
            entry.setType("SETMETHODFILTER");
        }
        String state = fce.getVisibility();
        if (state.equals(UIPlugin.getResourceString("STR_INCLUDE")))
            entry.setValue("INCLUDE");
        else
            entry.setValue("EXCLUDE");
        entry.setEnabled(true);
        aConfig.addEntry(entry);
    }
}



}
