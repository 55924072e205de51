/*
 * An Ant task that starts a separate Java process, which runs the Eclipse launcher with the
 * command line mode application against a workspace and passes each nested parameter on as "-name
 * value". Ant calls the setters and addConfiguredParameter before execute, so all fields are set
 * when execute builds the argument array from them. execute then starts the process and copies its
 * stdout and stderr into this JVM on two threads. It waits for the process and fails the build on
 * a nonzero exit value. getCommand builds a space-joined string from the same pieces, and execute
 * only prints it.
 */
package com.ibm.r2a.command.line.mode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Parameter;

/**
 * command line mode.
 * 
 * 
 */
public final class CommandLineModeTask extends Task{

    public CommandLineModeTask() {
		super();
	}
	
	/**
	 * @param string
	 */
	public void setEclipseDirectory(String string) {
		eclipseDirectory = string;
	}
	 
	
	/**
	 * @param string
	 */
	public void setWorkspaceDirectory(String string) {
		workspaceDirectory = string;
	}
	/**
	 * Installation root: startup.jar and an optional jre/bin/java are looked up under it; stays
	 * null if the setter is never called.
	 */
	private String eclipseDirectory = null;
	private String workspaceDirectory=null;
	private String OperatingSystem=null;
    /**
     * Created by threadIo; stopIo needs threadIo to have run first, because both fields are null
     * until then.
     */
    private Thread error;
    private Thread out;
    
     
    /* (non-Javadoc)
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException {
    	 
    	try {
    		Runtime runtime = Runtime.getRuntime();
    		// The command is passed as separate arguments, so a directory or parameter value
    		// containing spaces stays one argument.
    		Process launcher = runtime.exec(getCommandArguments(), null);
    		// The printed text can differ from what runs: here a parameter with an empty value
    		// still leaves two spaces, and unnamed parts are not split.
    		System.out.println(getCommand());
    		
			// The readers start before waitFor because a child process can block once its output
			// pipes fill and nobody drains them.
			threadIo(launcher);
			
			launcher.waitFor();
 			// interrupt only sets each thread's flag; the copy loops never test it, so they end on
 			// end of stream or an exception.
 			stopIo();
			// pid holds the child's exit value, not a process id.
			int pid = launcher.exitValue();
			
			System.out.println(pid);
            
			// Any nonzero exit value fails the build.
			if (pid!=0)    throw new BuildException(new Integer(pid).toString());
		    
            
		} catch (IOException e) {
             // Raised when exec cannot start the process, for example when the chosen java binary
             // does not exist.
             throw new BuildException(e);
		} catch (InterruptedException e) {
			// stop Process, interrupted by the user
		}
    }
    
    /**
     * Starts threads to redirect the output of the process.
     * 
     * @param process
     */
    public void threadIo(Process process) {
        // getErrorStream is the child's stderr; getInputStream, on the next line, is the child's
        // stdout.
        error = new MapIo(this, process.getErrorStream(), System.err);
        out = new MapIo(this, process.getInputStream(), System.out);
        error.start();
        out.start();
    }

    /**
     * Interrupts the I/O redirection threads.
     */
    public void stopIo() {
        error.interrupt();
        out.interrupt();
        
    }

    /**
     * Copies one stream character by character into an output stream; any exception ends the copy
     * without a report.
     */
    private static class MapIo extends Thread {
        private BufferedReader reader;

        private OutputStream out;

        private final CommandLineModeTask task;

        public MapIo(CommandLineModeTask task, InputStream in, OutputStream out) {
            this.task= task;
            this.reader = new BufferedReader(new InputStreamReader(in));
            this.out = out;
        }

        public void run() {
            int next;
            try {
                // read returns -1 only at end of stream, which comes once the child closes that
                // stream.
                while ((next = reader.read()) != -1) {
                    out.write(next);
                }
            } catch (Exception e) {
                
            }
            
        }
    }
    
    /**
     * add a parameter 
     * @param p a Jakarta ant parameter
     */
    public void addConfiguredParameter(Parameter p) {
	    // Parameters are kept in the order Ant adds them, and duplicates are kept too.
	    list.add(p);
	}
	
    /**
     * @return parameterised command
     */
    public String getCommand() {
       // With eclipseDirectory "/e", workspace "/w" and parameter x=y, this yields "<java>
       // <options> -cp /e/startup.jar  org.eclipse.core.launcher.Main -application ...  -data /w
       // -x y ".
       return getStartCommand()+getWorkspaceTarget()+getOthersParameter();
    }

    private String getStartCommand() {
		// An unset eclipseDirectory is concatenated as the text "null", and the same holds for
		// workspaceDirectory below.
		// The installation's own jre is used when it has one, else the JVM running Ant.
		String java = getJava();
		return java+SPACE+JVM_OPTIONS+" -cp "
        +eclipseDirectory+"/startup.jar  "+ECLIPSE_LAUNCHER
        +COMMAND_LINE_APPLICATION
        ;
    }

    private String getJava() {
		// For eclipseDirectory "/e", "/e/jre/bin/java" is used if that file exists, else java.home
		// plus "/bin/java".
		return new java.io.File(eclipseDirectory + "/jre/bin/java").exists() ? eclipseDirectory + "/jre/bin/java"
			: System.getProperty("java.home") + "/bin/java";
    }

    /**
     * For "/e", "/w" and x=y the array is: java, the two -D options, "-cp", "/e/startup.jar", the
     * launcher class, "-application", the application id, "-data", "/w", "-x", "y".
     */
    private String[] getCommandArguments() {
		List args = new ArrayList();
		args.add(getJava());
		// Splitting on a single space works because JVM_OPTIONS has exactly one space between its
		// two options.
		args.addAll(Arrays.asList(JVM_OPTIONS.split(SPACE)));
		args.add("-cp");
		args.add(eclipseDirectory + "/startup.jar");
		// The joined constants hold runs of spaces; trim plus the " +" pattern keep empty strings
		// out of the array.
		args.addAll(Arrays.asList((ECLIPSE_LAUNCHER + COMMAND_LINE_APPLICATION + DATA).trim().split(" +")));
		// String.valueOf turns a null workspace into "null", matching what getCommand prints.
		args.add(String.valueOf(workspaceDirectory));
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Parameter parameter = (Parameter)iter.next();
			if (parameter.getName()!=null)
			{
				args.add(MINUS + parameter.getName());
				String value = extractValue(parameter);
				// A null or empty value adds just the "-name" flag, with no empty argument after
				// it.
				if (value.length() > 0) {
					args.add(value);
				}
			}
		}
		return (String[]) args.toArray(new String[args.size()]);
    }

    private String getWorkspaceTarget() {
		return DATA + workspaceDirectory;
    }

    private String getOthersParameter() {
		// Starts with a space to separate it from the workspace path; each parameter then adds its
		// own trailing space.
		String parameterString=SPACE;
    	Parameter parameter=null;
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
            parameter = (Parameter)iter.next();
			if (parameter.getName()!=null)
			{
				parameterString+= MINUS + parameter.getName()+SPACE+extractValue(parameter)+SPACE;				
			}
		}

		return parameterString ;
    }

    private String extractValue(Parameter parameter) {
		// Maps a null value to "", so callers can test length and concatenate without a null
		// check.
		return (parameter.getValue()!=null)?parameter.getValue():"";
    }


    private List list = new ArrayList(10);
     
    private final static String MINUS = "-";
    
    private final static String SPACE= " ";

    private final static String JVM_OPTIONS = "-Dorg.eclipse.swt.browser.internal.flash -Dorg.eclipse.emf.ecore.EPackage.Registry.INSTANCE=org.eclipse.emf.ecore.impl.EPackageRegistryImpl";
    
    private final static String DCOT = "\"";
    
    private final static String DATA = " -data ";
    
    private final static String COMMAND_LINE_APPLICATION = " -application com.ibm.r2a.command.line.mode.CommandLineModeApplication  ";
    
    private final static String ECLIPSE_LAUNCHER = "org.eclipse.core.launcher.Main";

    
}
