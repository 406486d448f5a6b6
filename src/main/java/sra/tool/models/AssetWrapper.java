package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.survey.Assessment;
import sra.tool.survey.SRAException;
import sra.tool.util.FileUtil;

/**
 * The asset inventory pseudo section, always done.
 */
public class AssetWrapper extends Action implements Serializable {

	/** The assets, in the order added. */
	private final List<Asset> assets = new ArrayList<>();

	/**
	 * Instantiates the asset section.
	 */
	public AssetWrapper() {
		super(Assessment.ASSET_INFO_ID);
	}

	@Override
	public boolean isDone() {
		return true;
	}

	/**
	 * The assets, as the live list.
	 */
	public List<Asset> getAssets() {
		return assets;
	}

	/**
	 * Replaces in place the asset with the same unique id, or appends it; null is ignored.
	 */
	public void addEditAsset(Asset asset) {
		if (asset == null) {
			return;
		}
		for (int i = 0; i < assets.size(); i++) {
			// Every stored asset needs a non-null unique id, or this comparison throws.
			if (assets.get(i).getUniqueId().equals(asset.getUniqueId())) {
				assets.set(i, asset);
				return;
			}
		}
		assets.add(asset);
	}

	public void deleteAsset(Asset asset) {
		// Asset does not override equals, so only the very same instance is removed, not an
		// equal-looking one.
		assets.remove(asset);
	}

	/**
	 * Appends the assets of a CSV file, numbered after the last asset.
	 */
	public void addAssetsFromCSV(String csvFile) throws SRAException {
		FileUtil.getAssetsFromCSV(assets, csvFile);
	}

	public void saveAssetsToCSV(String csvFile) throws SRAException {
		FileUtil.saveAssetsToCSV(assets, csvFile);
	}

	/**
	 * Writes a CSV file holding only the header.
	 */
	public void downloadAssetTemplate(String csvFile) throws SRAException {
		FileUtil.downloadAssetTemplate(csvFile);
	}
}
