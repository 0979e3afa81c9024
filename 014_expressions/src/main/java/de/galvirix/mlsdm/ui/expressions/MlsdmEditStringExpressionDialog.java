/*
 * Subclass of MlsdmEditExpressionDialog that only passes on its constructor arguments and adds no
 * behaviour of its own.
 */
package de.galvirix.mlsdm.ui.expressions;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.widgets.Shell;

public class MlsdmEditStringExpressionDialog extends MlsdmEditExpressionDialog
{

	public MlsdmEditStringExpressionDialog(Shell parent, AdapterFactory adapterFactory)
	{
		super(parent, adapterFactory);
	}
}
