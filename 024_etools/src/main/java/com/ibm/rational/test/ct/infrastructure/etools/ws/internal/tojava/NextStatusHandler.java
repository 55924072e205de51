/*
 * Acts as the status sink for environment commands: every report is written to the plugin log, and
 * the plain report(Status) call also decides whether the running command may go on. It throws
 * StatusException unless the severity is 1 or 2. The choice-based report only logs and hands back
 * null, so no choice is selected. reportError and reportInfo log at error and info level and never
 * throw.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.common.Choice;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.Status;
import com.ibm.env.common.StatusException;
import com.ibm.env.common.StatusHandler;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

/**
 * An implementation of StatusHandler that logs reported statuses and
 * throws a StatusException for statuses that are not acceptable.
 */

public class NextStatusHandler implements StatusHandler {

    protected MessageUtils msg = new MessageUtils( "com.ibm.env.common.environment", this );

        public Choice report(Status status, Choice[] choices) {
                
                Log.info( InfrastructureEtoolsPlugin.getDefault(), 5950, "NextStatusHandler reporting Choice report: " + status);
                
                // TODO: repseond appropriately
                return null;
        }

        public void report(Status status) throws StatusException {
                Log.info( InfrastructureEtoolsPlugin.getDefault(), 5951, "NextStatusHandler reporting: " + status);
                
                // Starts false so that any severity not listed below, for example 3 or 8, reaches
                // the throw; only cases 1 and 2 set it true.
                boolean currentCommandStatusOk = false;
                
                // severities 1 and 2 are acceptable; 4 and any other value abort the command
                switch( status.getSeverity() ) {
                    case 1:
                            currentCommandStatusOk = true;
                            break;
                            
                    case 2:
                            currentCommandStatusOk = true;
                            break;
                            
                    case 4:
                            currentCommandStatusOk = false;
                            break;
                }
                
                if ( ! currentCommandStatusOk ) {
                        
                    // Wraps the reported status itself, so a severity of 4 ends this method with a
                    // StatusException instead of a normal return.
                    throw new StatusException( status );
                }                
        }

        public void reportError(Status status) {
                // Passes the status's throwable to the log along with its message; unlike
                // report(Status), this path does not throw whatever the severity.
                Log.error( InfrastructureEtoolsPlugin.getDefault(), 5952, "NextStatusHandler reporting error: " + status.getMessage(), status.getThrowable() );
        }

        public void reportInfo(Status status) {
                Log.info( InfrastructureEtoolsPlugin.getDefault(), 5953, "NextStatusHandler reporting info: " + status.getMessage(), status.getThrowable() );
        }
        
}
