package sra.tool.views;

import javafx.scene.layout.Region;

/**
 * The backdrop of the home screen: a blue band at the top, behind the foreground's white
 * headline, and white below.
 */
public class HomeScreenBackground extends ContentContainer {

	public HomeScreenBackground() {
		// The white fill is on the container itself, so all the area below the 125 px band shows
		// white.
		setStyle("-fx-background-color:white;");
		// HomeScreenForeground puts its headline 60 down plus 20 of label padding; the band
		// reaches just past it.
		Region band = new Region();
		band.setMinHeight(125);
		band.setPrefHeight(125);
		band.setStyle("-fx-background-color:#176ea3;");
		getChildren().add(band);
	}
}
