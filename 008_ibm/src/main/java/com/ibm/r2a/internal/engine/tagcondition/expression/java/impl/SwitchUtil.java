/*
 * Counts and tests switch cases that have statements of their own. A SwitchStatement keeps its
 * SwitchCase labels and the statements between them in one flat list, so a case is non-empty when
 * at least one statement follows it before the next label.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;

public class SwitchUtil
{
  private SwitchStatement statement;

  public SwitchUtil(SwitchStatement statement)
  {
    this.statement = statement;
  }

  public SwitchUtil switchVal(SwitchStatement statement)
  {
    return new SwitchUtil(statement);
  }
  
  
  public int getNonEmptyCase()
  {
    List statements = statement.statements();
    int nbNotEmptyStat = 0;

    for (int index=0 ; index < statements.size()  ; index++)
    {
      if (statements.get(index) instanceof SwitchCase)
      {
        if (isNotEmpty(statements, index))
        {
          nbNotEmptyStat += 1;
        }
      }
    }

    return nbNotEmptyStat;
  }

  public boolean isEmptyCase(SwitchStatement statement, SwitchCase switchCase)
  {
    // The empty test uses the switch passed in here rather than the one held by this instance.
    int index = statement.statements().indexOf(switchCase);
    return !isNotEmpty(statement.statements(), index);
  }

  private boolean isNotEmpty(List statements, int index)
  {
    boolean isNotEmpty = false;

    // A case as the last element has nothing after it and is empty. For case 1: case 2: foo();
    // break; case 1 is empty since a label follows it, while case 2 has two statements, so
    // getNonEmptyCase returns 1.
    if (index < (statements.size() - 1))
    {
      if (getAfterBeforeSwitchCase(statements, index+1).length > 0)
      {
        isNotEmpty = true;
      }
    }

    return isNotEmpty;
  }

  private Object[] getAfterBeforeSwitchCase(List statements, int index)
  {
    List result = new Vector();

    for (int i=index ; i < statements.size() ; i++)
    {
      if (statements.get(i) instanceof SwitchCase)
      {
        break;
      }

      result.add(statements.get(i));
    }

    return result.toArray();
  }
}
