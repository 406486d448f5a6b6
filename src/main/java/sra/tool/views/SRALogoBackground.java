/*
 * Fills the login backdrop with a grey vertical gradient. From the top-left corner, padded 100
 * pixels, it shows a 400 by 400 logo above a faint upside-down copy that reads as a reflection.
 */
package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.transform.Rotate;

public class SRALogoBackground extends ContentContainer
{
	public SRALogoBackground()
	{
		setStyle("-fx-background-color:linear-gradient(#b4b4b4, #323232);");
		setAlignment(Pos.TOP_LEFT);
		ImageView imageView = new ImageView();
		imageView.setFitHeight(400);
		imageView.setFitWidth(400);
		// getResource resolves the path relative to this class's package and returns null if the
		// file is missing, which makes toExternalForm throw.
		imageView.setImage(new Image(this.getClass().getResource("resources/Icons/menuIcons/dhhs_logo_white_400x400.png").toExternalForm()));
		
		
		
		ImageView imageView2 = new ImageView();
		imageView2.setFitHeight(400);
		imageView2.setFitWidth(400);
		imageView2.setImage(new Image(this.getClass().getResource("resources/Icons/menuIcons/dhhs_logo_white_400x400.png").toExternalForm()));
		// A 180-degree turn about the X axis flips the copy top to bottom; the 0.1 opacity below
		// then makes it a faint mirror.
		imageView2.setRotationAxis(Rotate.X_AXIS);
		imageView2.rotateProperty().setValue(180);
		
		imageView2.setStyle("-fx-opacity:.1;");
		
		VBox v = new VBox();
		v.getChildren().add(imageView);
		v.getChildren().add(imageView2);
		
		v.setPadding(new Insets(100,0,0,100));
		getChildren().add(v);
		
	}
}
