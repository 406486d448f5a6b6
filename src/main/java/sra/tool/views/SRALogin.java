/*
 * Stacks the logo background, login panel and footer, with later children drawn above earlier
 * ones.
 */
package sra.tool.views;

import javafx.scene.layout.StackPane;

public class SRALogin extends StackPane
{
	public SRALogin()
	{
		getChildren().add(new SRALogoBackground());
		getChildren().add(new SRALoginPanel());
		getChildren().add(new SRALoginFooter());
	}
}
