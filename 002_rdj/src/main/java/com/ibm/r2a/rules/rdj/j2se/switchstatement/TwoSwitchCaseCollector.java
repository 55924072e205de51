/*
 * Splits a switch into at most two label groups by passing one list iterator over its statements
 * to two SwitchCaseCollector instances in turn. The first group becomes the then part and the
 * second the else part; any statements past the second group are not read.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import java.util.ListIterator;

import org.eclipse.jdt.core.dom.SwitchStatement;

final class TwoSwitchCaseCollector
{

    public TwoSwitchCaseCollector(SwitchStatement switchStatement)
    {
        ListIterator listIterator = switchStatement.statements().listIterator();
        // The order matters: the first collector advances the shared iterator past its group, so
        // the second one starts at the next label.
        fSwitchCase[0] = new SwitchCaseCollector(listIterator, switchStatement.getExpression());
        fSwitchCase[1] = new SwitchCaseCollector(listIterator, switchStatement.getExpression());
    }

    public ISwitchCaseCollector getThenSwitchCase()
    {
        return fSwitchCase[0];
    }

    public ISwitchCaseCollector getElseSwitchCase()
    {
        return fSwitchCase[1];
    }

    /**
     * An exhausted iterator yields a collector with neither a condition nor a body, and this tells
     * it apart from a real default group that has code.
     */
    public boolean isEmptyCase(ISwitchCaseCollector switchCase)
    {
        return switchCase.getConditionBuilder() == null && switchCase.getStatementsBuilder() == null;
    }

    private final ISwitchCaseCollector[] fSwitchCase = new ISwitchCaseCollector[2];
}
