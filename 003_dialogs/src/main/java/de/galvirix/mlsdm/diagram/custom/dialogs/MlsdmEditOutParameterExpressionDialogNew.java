package de.galvirix.mlsdm.diagram.custom.dialogs;

import de.galvirix.mlsdm.ui.expressions.MlsdmEditExpressionDialog;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.swt.widgets.Shell;

/**
 * The expression dialog for the value of an out parameter, as the out parameter dialogs open it. The
 * model has no generated item providers, so it brings EMF's reflective ones and disposes them when
 * it closes.
 */
public class MlsdmEditOutParameterExpressionDialogNew extends MlsdmEditExpressionDialog
{
	public MlsdmEditOutParameterExpressionDialogNew(Shell parent)
	{
		// The dialog owns this factory and disposes it in close().
		super(parent, new ReflectiveItemProviderAdapterFactory());
	}

	@Override
	public boolean close()
	{
		// The dialog closes first, so its widgets are gone before the adapters are removed.
		boolean closed = super.close();
		// Removes the item providers' adapters from the model objects.
		((ReflectiveItemProviderAdapterFactory) this.adapterFactory).dispose();
		return closed;
	}
}
