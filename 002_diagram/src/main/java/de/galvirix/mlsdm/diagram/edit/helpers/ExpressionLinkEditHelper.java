package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for ExpressionLink.
 * 
 * 
 * @generated
 */
public class ExpressionLinkEditHelper extends MlsdmBaseEditHelper {
}
