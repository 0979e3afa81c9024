package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for CallActionExpression.
 * 
 * 
 * @generated
 */
public class CallActionExpressionEditHelper extends MlsdmBaseEditHelper {
}
