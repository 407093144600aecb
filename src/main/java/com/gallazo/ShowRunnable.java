package com.gallazo;

class ShowRunnable implements Runnable {

	ShowRunnable(TopAdvThread parent, FeatureApp featureApp, AdState state) {
		this.parent = parent;
		this.featureApp = featureApp;
		this.state = state;
	}

	final TopAdvThread parent;
	private final FeatureApp featureApp;
	private final AdState state;

	@Override
	public void run() {
		AdConfig.featureApp = featureApp;
		AdConfig.state = state;
		AdConfig.showTopAdvIfReady();
	}

}
