package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for MLStringExpression.
 * 
 * 
 * @generated
 */
public class MLStringExpressionEditHelper extends MlsdmBaseEditHelper {
}
