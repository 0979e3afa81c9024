package de.galvirix.mlcallactions;

import de.galvirix.mlexpressions.MLExpression;

import org.eclipse.emf.common.util.EList;

public interface CallActionExpression extends MLExpression {
    /**
     * The language of every call action expression (getExpressionLanguage()); it selects the
     * interpreter that runs the call actions.
     */
    String LANGUAGE_ID = "CallActions";

    /**
     * These actions are owned by this expression. Adding one moves it out of its former container.
     */
    EList<CallAction> getCallActions();
}
