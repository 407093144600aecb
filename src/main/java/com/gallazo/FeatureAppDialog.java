package com.gallazo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melrolio.kingdom.R;

class FeatureAppDialog extends Dialog implements View.OnClickListener {

	public FeatureAppDialog(Context context, FeatureApp featureApp) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.featureApp = featureApp;

		setContentView(R.layout.ou_custom_featured_dialog);

		bindContent();
	}

	private FeatureApp featureApp;

	void bindContent() {
		TextView appTitle = (TextView) findViewById(R.id.app_title);
		appTitle.setText(featureApp.title);
		TextView appDescription = (TextView) findViewById(R.id.app_description);
		appDescription.setText(featureApp.description);
		findViewById(R.id.btnDownload).setOnClickListener(this);
		findViewById(R.id.btnClose).setOnClickListener(this);
		OUAppIcon appIcon = (OUAppIcon) findViewById(R.id.app_icon);
		appIcon.setFeatureApp(featureApp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.btnDownload) {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featureApp.mcUrl)));
		}
	}
}
