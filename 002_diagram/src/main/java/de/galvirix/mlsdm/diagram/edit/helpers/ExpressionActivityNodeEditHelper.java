package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for ExpressionActivityNode.
 * 
 * 
 * @generated
 */
public class ExpressionActivityNodeEditHelper extends MlsdmBaseEditHelper {
}
