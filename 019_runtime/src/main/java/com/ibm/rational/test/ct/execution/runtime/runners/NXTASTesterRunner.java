package com.ibm.rational.test.ct.execution.runtime.runners;

import com.ibm.rational.test.ct.execution.runtime.NXTOptions;
import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.hyades.internal.execution.local.common.CommandElement;
import org.eclipse.hyades.internal.execution.local.common.DataProcessor;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentControllerUnavailableException;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.internal.execution.local.control.InactiveAgentException;
import org.eclipse.hyades.internal.execution.local.control.InactiveProcessException;
import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.hyades.internal.execution.local.control.NodeFactory;
import org.eclipse.hyades.internal.execution.local.control.NotConnectedException;
import org.eclipse.hyades.internal.execution.security.LoginFailedException;
import org.eclipse.hyades.internal.execution.security.SecureConnectionRequiredException;
import org.eclipse.hyades.internal.execution.security.UntrustedAgentControllerException;

/**
 * Runs the host main class locally while a remote profiling agent streams events back; run()
 * blocks until that agent signals the end.
 */
public class NXTASTesterRunner implements INXTRunner
{
	private NXTOptions options;
	private INXTEventWriter _writer;
	private boolean endReached = false;
	
	public NXTASTesterRunner( NXTOptions options )
	{
		super();
		this.options = options;
	}

	/**
	 *  Attaches to an AS Tester process, runs the host main class and waits until the execution ends
	 */
	public void run( INXTEventWriter writer ) throws InvocationTargetException
	{
		// Load and init host main class
		Object hostMainInstance = null;
		Method runMethod = null;
		try
		{
			// Invoke init() then run() on the host main class
			final Class<?> c = Class.forName(options.mainClass, true, NXTLocalRunner.class.getClassLoader());
			final Method inits = c.getMethod("init", new Class[] { });
			runMethod = c.getMethod("run", new Class[] { String.class });
			hostMainInstance = c.newInstance();
			inits.invoke(hostMainInstance, new Object[] { });
		}
		catch(Throwable t)
		{
			throw new InvocationTargetException( t, "Unable to invoke host main class's init method" );
		}

		// Attach to remote process
		try
		{
			// The writer must be set before listening starts, because processData may be called as
			// soon as monitoring begins.
			_writer = writer;
			listenToRemoteAgent();
		}
		catch( Exception e )
		{
			throw new InvocationTargetException( e, "Unable to connect to remote agent" );
		}

		// Invoke host main class
		try
		{
			runMethod.invoke(hostMainInstance, new Object[] { Long.toString(options.sessionUniqueId) } );
		}
		catch(Throwable t)
		{
			throw new InvocationTargetException( t, "Unable to invoke host main class's run method" );
		}

		// Wait end of remote profiling process
		waitExecutionEnd();
	}

	/**
	 * Looks for and attaches to the AS Tester process
	 */
	protected void listenToRemoteAgent() throws UnknownHostException, InactiveAgentException
	{
		// Connection and listing failures are only printed; a failed connection then surfaces as
		// the process-not-found error below.
		Node node = NodeFactory.createNode(options.remoteHostName);
		
		try
		{
			node.connect(10002);
		}
		catch (SecureConnectionRequiredException e)
		{
			e.printStackTrace();
		}
		catch (UntrustedAgentControllerException e)
		{
			e.printStackTrace();
		}
		catch (LoginFailedException e)
		{
			e.printStackTrace();
		}
		catch (AgentControllerUnavailableException e)
		{
			e.printStackTrace();
		}

		try
		{
			node.listProcesses();
		}
		catch (NotConnectedException e)
		{
			e.printStackTrace();
		}

		org.eclipse.hyades.internal.execution.local.control.Process proc = node.getProcess(options.remotePid);
		if (proc == null)
		{
			throw new RuntimeException("Process with PID=" + options.remotePid + " not found on remote host");
		}

		// The agent is looked up by this exact name; any other name fails with the error below.
		Agent agent = proc.getAgent("J2EE Request Profiler");
		if (agent == null)
		{
			throw new RuntimeException("Agent not found in remote process");
		}
		agent.setAutoAttach(true);
		try
		{
			agent.attach();
		}
		catch (InactiveAgentException e1)
		{
			e1.printStackTrace();
			throw e1;
		}
		catch (InactiveProcessException e1)
		{
		
			e1.printStackTrace();
			throw new RuntimeException("Remote process is inactive", e1);
		}
		
		// Only byte data is forwarded; character and invalid data are ignored.
		agent.startMonitoring(new DataProcessor() {
			public void incommingData(byte[] data, int length, InetAddress addr) 
			{
				processData( data, length );
			}
			public void incommingData(char[] data, int length, InetAddress peer) {}
			public void invalidDataType(byte[] data, int length, InetAddress peer) {}
			public void waitingForData() {}
		});
		agent.addAgentListener(new AgentListener() {
			public void agentActive(Agent agent) {}
			public void agentInactive(Agent agent) 
			{
				// Agent inactivity ends the wait even when no </EXECUTION> message was received.
				setEndReached( true );
			}
			public void error(Agent agent, String errorId, String errorMessage) {}
			public void handleCommand(Agent agent, CommandElement command) {}

		});
	}
	
	/** Tags we're interested in (whether opening or closing) */
	protected static final byte[][] RECOGNIZED_FRAGMENTS = {
		"nxtExpression".getBytes(),
		"nxtEquivalenceClass".getBytes(),
		"nxtIndividualTest".getBytes(),
		"nxtTestCase".getBytes(),
		"nxtTestSuite".getBytes(),
		"nxtValuedElement".getBytes(),
		"EXECUTION".getBytes()
		};
	/** Tag indicating that the profiling is about to end */
	protected static final byte[] END_FRAGMENT = "</EXECUTION>".getBytes();

	/**
	 * Receives data written by remote agent
	 */
	protected void processData(byte[] data, int length)
	{
		// Only messages starting with '<' are considered. A message matching a recognized tag is
		// written once per match, and the end check runs inside the same loop.
		if( data[0] == '<' )
		{
			for( int i = 0; i < RECOGNIZED_FRAGMENTS.length; i++ )
			{
				if( isFragmentStartingWith( data, length, RECOGNIZED_FRAGMENTS[i] ) )
				{
					_writer.writeEvent( new String( data, 0, length ) );
				}
				if( isEndFragment( data, length ) )
				{
					setEndReached( true );
				}
			}
		}
	}

	/** Checks a given TPTP message starts with given tag 
	 * @param data a TPTP message
	 * @param length
	 * @param startFragment the tag to search for
	 * @return <code>true</code> is the TPTP message starts with given tag
	 */
	protected static boolean isFragmentStartingWith( byte[] data, int length, byte[] startFragment )
	{
		boolean rtnCode = false;
		
		// A leading '/' is skipped so both opening and closing tags match. Example:
		// "</nxtTestCase" matches nxtTestCase at offset 2.
		if( length >= 2 && data[0] == '<' )
		{
			int validPos = 1;
			if (data[1] == '/') validPos = 2;
			
			// The bound adds validPos to length, so the comparison loop can read past length
			// within the data array.
			if (length + validPos >= startFragment.length)
			{
				rtnCode = true;
				for( int i = 0; rtnCode && i < startFragment.length; i++ )
				{
					rtnCode = data[i + validPos] == startFragment[i];
				}
			} 
		}
		return rtnCode;
	}
	/** Checks a given TPTP message is the end of tracing */
	protected static boolean isEndFragment( byte[] data, int length )
	{
		boolean rtnCode = false;
		if( length >= END_FRAGMENT.length )
		{
			rtnCode = true;
			for( int i = 0; rtnCode && i < END_FRAGMENT.length; i++ )
			{
				rtnCode = data[i] == END_FRAGMENT[i];
			}
		}
		return rtnCode;
	}

	/** Waiting until the remote profiling process is finished */
	protected synchronized void waitExecutionEnd()
	{
		// Loops to absorb spurious wakeups and interrupts; only endReached being true ends the
		// wait.
		while ( !endReached )
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				// $JL-NO_STACK_TRACE$
			}
		}
	}

	/**
	 * Signal the remote profiling process is finished
	 */
	protected synchronized void setEndReached(boolean endReached)
	{
		this.endReached = endReached;
		// Wakes waitExecutionEnd(); both methods synchronize on this runner.
		notifyAll();
	}
}
