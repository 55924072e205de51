/*
 * Once constructed, the extension adds one execution client, made by the analyze factory
 * singleton, to the command-line client list it inherits.
 */
package com.ibm.r2a.internal.command.line.mode.client;

import com.ibm.r2a.internal.analyze.AnalyzeFactory;
import com.ibm.r2a.internal.command.line.execution.impl.ISimpleExecutionClientExtensionImpl;

public class ExecutionClientExtension extends ISimpleExecutionClientExtensionImpl {
    
    
    public ExecutionClientExtension() {
        getISimpleCommandLineExecutionClient().add(AnalyzeFactory.eINSTANCE.createIR2AExecutionClient());
    }
    
    
}
