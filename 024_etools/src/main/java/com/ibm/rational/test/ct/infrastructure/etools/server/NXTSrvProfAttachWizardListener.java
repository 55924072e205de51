package com.ibm.rational.test.ct.infrastructure.etools.server;

import com.ibm.etools.pd.server.util.IAttachWizardListener;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.wtp.server.core.IServer;

/**
 * This class is a WAS profile attach wizard listener class ( for attaching WAS
 * profile) that is used to call the WAS profile attach wizard appropriate
 * methods
 * 
 */
public class NXTSrvProfAttachWizardListener implements IAttachWizardListener {

	/**
	 * Static, so a single server is watched across all listener instances; set it before the
	 * wizard starts or finish events are ignored.
	 */
	private static IServer listenedServer = null;

	private static final Object key = new Object();

	public NXTSrvProfAttachWizardListener() {
	}

	/**
	 * This method is called when WAS profile attach wizard finish
	 */
	public void attachWizardFinish(IServer server, int status, int result) {
		// Only the finish event for the watched server wakes the waiter; events for other servers
		// are dropped.
		IServer serv = getListenedServer();		
		if ( serv != null && serv.equals(server) ){
			synchronized (key) {
				// notify() wakes one thread; a finish that arrives before anyone waits is lost,
				// and the waiter then runs to the full timeout.
				key.notify();
			}
		}		
	}

	/**
	 * This method is call to wait WAS profile attach wizard finish
	 */
	public static void waitUntilWizardClosed() {
		// Blocks for at most 180000 ms (3 minutes) for the finish signal, then always pauses
		// another 20 s, so the call can take up to 200 s.
		try {
			// Use MSEC in the wait method
			synchronized (key) {
				key.wait(180000);
			}
			Thread.sleep(20000);
		} catch (InterruptedException e) {
			Log.error(InfrastructureEtoolsPlugin.getDefault(), -1, "Interrupted", e);
		}
	}

	/**
	 * This method is called when WAS profile attach wizard start
	 */
	public void attachWizardStart(IServer server, int status) {		
	}

	public static IServer getListenedServer() {
		return listenedServer;
	}

	public static void setListenedServer(IServer listenedServer) {
		NXTSrvProfAttachWizardListener.listenedServer = listenedServer;
	}
}
