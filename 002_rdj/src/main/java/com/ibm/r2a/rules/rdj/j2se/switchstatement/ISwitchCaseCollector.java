/*
 * Describes one label group of a switch: its if-style condition, its copied body, whether it
 * breaks, and whether it is the default.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;

interface ISwitchCaseCollector
{
    boolean hasBreak();
    IStatementBuilder getStatementsBuilder();
    IExpressionBuilder getConditionBuilder();
    boolean hasDefault();
}
